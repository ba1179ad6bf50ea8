/*
 * Drives the calculator screen and the expense input screen end to end on Robolectric. Each test
 * starts from a calculation saved to preferences and then checks both the rows the list shows and
 * the JSON saved back. The helpers open the input screen from a control and wait on the looper
 * until fields fill in. They also hand the input screen's result back to the main activity, since
 * AppHost delivers results only when asked. tearDown destroys the activities between tests.
 */
package com.meldatro.apps.dutchpaycalculator.ui.main

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import app.binding.CalculatorFragmentBinding
import com.meldatro.apps.dutchpaycalculator.AppHost
import com.meldatro.apps.dutchpaycalculator.R
import com.meldatro.apps.dutchpaycalculator.data.CalculationData
import com.meldatro.apps.dutchpaycalculator.data.ExpenseDetailsData
import com.meldatro.apps.dutchpaycalculator.data.MemberData
import common.utils.AppUtils
import common.utils.JsonSerializer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The fixed screen size keeps row heights and positions the same from run to run, and the drag and
 * swipe tests depend on them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h731dp")
class ExpensesTest {
    private lateinit var main: MainActivity
    private lateinit var fragment: CalculatorFragment

    @Before
    fun setUp() {
        // Two members, saved the way the calculator saves them.
        val start = CalculationData().apply { members.addAll(listOf(MemberData("Kim"), MemberData("Lee"))) }
        // Written under the key the app reads, and before start, so the first screen loads these
        // two members.
        AppUtils.putString(AppHost.app, "CALCULATION_INFO_JSON", start.toJsonString())
        main = AppHost.start(MainActivity::class.java)
        // single fails unless exactly one CalculatorFragment is attached.
        fragment = main.supportFragmentManager.fragments.filterIsInstance<CalculatorFragment>().single()
    }

    @After
    fun tearDown() = AppHost.close()

    private val calculator get() = fragment.binding as CalculatorFragmentBinding

    /**
     * Parses the calculation the app saved last, so checks see what is stored rather than what is
     * shown.
     */
    private fun saved(): CalculationData = JsonSerializer.getInstance()!!
        .fromJson(AppUtils.getPreferenceString(main, "CALCULATION_INFO_JSON", ""), com.meldatro.apps.dutchpaycalculator.ui.main.CalculationDataTypeReference())!!

    /** The texts of the expense rows in the calculator. */
    private fun rows(): List<List<String>> = (0 until calculator.recyclerView.childCount)
        .map { AppHost.texts(calculator.recyclerView.getChildAt(it), onScreen = false) }

    /**
     * Returns null until the list has bound that row, which is why callers wait for it.
     */
    private fun shareInput(screen: ExpenseInputActivity, row: Int): EditText? =
        screen.binding.itemList.findViewHolderForAdapterPosition(row)?.itemView?.findViewById(R.id.commaInput)

    private fun typeShare(screen: ExpenseInputActivity, row: Int, text: String) {
        AppHost.waitUntil { shareInput(screen, row) != null }
        shareInput(screen, row)!!.setText(text)
        // Runs whatever the text change posted, such as working out the other shares again.
        AppHost.idle()
    }

    /** Waits for the member row's share field to show the text. */
    private fun waitForShare(screen: ExpenseInputActivity, row: Int, text: String) =
        AppHost.waitUntil { shareInput(screen, row)?.text?.toString() == text }

    /** Opens the input screen from the add control and fills title and amount. */
    private fun openNew(title: String, amount: String): ExpenseInputActivity {
        calculator.addExpenseButton.performClick()
        val screen = AppHost.next(main, ExpenseInputActivity::class.java)
        screen.binding.memoInput.setText(title)
        screen.binding.amountInput.setText(amount)
        // Lets the screen react to the title and amount before the caller reads the share fields.
        AppHost.idle()
        return screen
    }

    private fun confirm(screen: ExpenseInputActivity) {
        // Saving finishes the input screen; returnResult then hands its result to the main
        // activity and settles it.
        screen.binding.saveButton.performClick()
        AppHost.returnResult(main, screen)
    }

    @Test
    fun addsAnEvenlySplitExpenseAndOneWithTypedShares() {
        val even = openNew("Dinner", "30000")
        // 30000 split between two selected members shows 15,000 in each share field, grouped with
        // commas.
        waitForShare(even, 1, "15,000")
        confirm(even)
        AppHost.waitUntil { rows().size == 1 && rows()[0].isNotEmpty() }
        // Keeps only the labelled texts and the title line; the shares arrive as one text with a
        // line per member.
        assertEquals(listOf("Detail 1 Dinner", "Expenditure : 30,000", "Participants : 2", "Kim : 15,000\nLee : 15,000"), rows()[0].filter { it.contains(":") || it.startsWith("Detail") })

        val typed = openNew("Taxi", "9000")
        // The switch is turned off before shares are typed, and the fields still start at the even
        // split, 9000 / 2 = 4,500.
        typed.binding.switchCompat.isChecked = false
        waitForShare(typed, 0, "4,500")
        typeShare(typed, 0, "10000")
        typed.binding.saveButton.performClick()
        // The typed share is more than the amount: the screen says so and stays.
        assertEquals(typed.getString(R.string.expense_input_message_exceed), ShadowToast.getTextOfLatestToast())
        // The failed save leaves the input screen open, so it can be corrected.
        assertTrue(!typed.isFinishing)

        // A 6,000 share leaves 9000 - 6000 = 3,000, which the screen fills in for the other
        // member.
        typeShare(typed, 0, "6,000")
        waitForShare(typed, 1, "3,000")
        confirm(typed)
        AppHost.waitUntil { rows().size == 2 }
        // The new expense is added after the first one, and the first row's shares stay as they
        // were.
        assertTrue(rows()[1].contains("Kim : 6,000\nLee : 3,000"))
        assertTrue(rows()[0].contains("Kim : 15,000\nLee : 15,000"))
        // The saved order matches the order in which the expenses were added.
        assertEquals(listOf("Dinner", "Taxi"), saved().expenseDetailsList.map { it.title })
    }

    /** Starts again with saved expenses among Kim and Lee, and Choi added after them. */
    private fun restartWithExpenses(vararg titles: String = arrayOf("Dinner", "Taxi")) {
        // Finishes the current main activity; AppHost.start settles it and builds a new one, which
        // reads the calculation saved next.
        main.finish()
        fun expense(title: String, amount: Double) = ExpenseDetailsData().apply {
            this.title = title
            expenditure = amount
            members = arrayListOf(MemberData("Kim"), MemberData("Lee"))
            // Each expense is split evenly between the first two members. The third member is
            // added only to the calculation and is in no expense.
            members!!.forEach { it.price = amount / 2; it.editPrice = amount / 2 }
        }
        val start = CalculationData().apply {
            members.addAll(listOf(MemberData("Kim"), MemberData("Lee"), MemberData("Choi")))
            // The first expense is 30000 and every later one is 9000.
            titles.forEachIndexed { i, title -> expenseDetailsList.add(expense(title, if (i == 0) 30000.0 else 9000.0)) }
        }
        AppUtils.putString(AppHost.app, "CALCULATION_INFO_JSON", start.toJsonString())
        main = AppHost.start(MainActivity::class.java)
        fragment = main.supportFragmentManager.fragments.filterIsInstance<CalculatorFragment>().single()
        // Waits until every row has bound its texts.
        AppHost.waitUntil { rows().size == titles.size && rows().last().isNotEmpty() }
    }

    /**
     * The !! throws when the row at index is not laid out.
     */
    private fun row(index: Int) = calculator.recyclerView.findViewHolderForAdapterPosition(index)!!.itemView

    /** Opens the input screen from the row's Edit control. */
    private fun openEdit(index: Int): ExpenseInputActivity {
        // Finds the row's control by its visible label, so the test depends on those label
        // strings.
        AppHost.withText(row(index), "Edit").performClick()
        AppHost.idle()
        return AppHost.next(main, ExpenseInputActivity::class.java)
    }

    @Test
    fun editingReplacesTheExpenseAndOffersMembersAddedSince() {
        restartWithExpenses()
        val screen = openEdit(1)
        assertEquals("Taxi", screen.binding.memoInput.text.toString())
        // Three member rows: the two saved with the expense plus the member added to the
        // calculation after it.
        AppHost.waitUntil { screen.binding.itemList.childCount == 3 }
        val choi = screen.binding.itemList.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<android.widget.CheckBox>(R.id.checkBox)
        assertEquals("Choi", choi.text)
        // A member added later starts unchecked in an existing expense.
        assertTrue(!choi.isChecked)

        choi.isChecked = true
        screen.binding.amountInput.setText("12000")
        // 12000 among three selected members gives 4,000 each.
        waitForShare(screen, 2, "4,000")
        confirm(screen)
        AppHost.waitUntil { rows()[1].contains("Participants : 3") }
        assertTrue(rows()[1].contains("Kim : 4,000\nLee : 4,000\nChoi : 4,000"))
        // The edit replaces the second expense in place, and the first one keeps its 30000.
        assertEquals(listOf(30000.0, 12000.0), saved().expenseDetailsList.map { it.expenditure })
    }

    @Test
    fun cancellingAnEditLeavesTheExpenseAsItWas() {
        restartWithExpenses()
        val screen = openEdit(0)
        screen.binding.amountInput.setText("45000")
        AppHost.idle()
        (AppHost.withText(screen.binding.root, "Cancel").parent as android.view.View).performClick()
        // The cancelled screen's result is handed back as well; the check is that it changes
        // nothing.
        AppHost.returnResult(main, screen)
        // Reads the fragment's in-memory data, not the saved JSON.
        val dinner = fragment.calculationData.expenseDetailsList[0]
        assertEquals(30000.0, dinner.expenditure, 0.0)
        // The 30000 stays split as 15000 for each of the two members.
        assertEquals(listOf(15000.0, 15000.0), dinner.members!!.take(2).map { it.price })
    }

    @Test
    fun deletingAnExpenseDropsItsRowAndSavesTheRest() {
        restartWithExpenses()
        AppHost.withText(row(0), "Delete").performClick()
        // Delete asks first; tap presses the dialog's positive button.
        AppHost.tap(AppHost.dialog())
        AppHost.waitUntil { saved().expenseDetailsList.size == 1 }
        assertEquals("Taxi", saved().expenseDetailsList[0].title)
        // The remaining row is numbered again from 1.
        AppHost.waitUntil { rows().size == 1 && rows()[0].contains("Detail 1 Taxi") }
    }

    @Test
    fun theMembersButtonTogglesTheSharesAndCopyUsesTheClipboard() {
        restartWithExpenses()
        // statusView is the row's list of shares, which the Members control shows and hides.
        val shares = row(0).findViewById<TextView>(R.id.statusView)
        assertEquals(android.view.View.VISIBLE, shares.visibility)
        AppHost.withText(row(0), "Members").performClick()
        assertEquals(android.view.View.GONE, shares.visibility)
        AppHost.withText(row(0), "Members").performClick()
        assertEquals(android.view.View.VISIBLE, shares.visibility)

        (AppHost.withText(row(0), "Copy").parent as android.view.View).performClick()
        // Reads the system clipboard that the Copy control wrote to.
        val clipboard = main.getSystemService(android.content.ClipboardManager::class.java)
        assertEquals(main.getString(R.string.txt_member_remove), clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun clearingExpensesAndResettingAskFirstAndKeepOtherSettings() {
        restartWithExpenses()
        // Set so the test can check that reset leaves this unrelated setting alone.
        AppUtils.putBoolean(main, "remove_ads", true)
        calculator.clearExpensesButton.performClick()
        AppHost.tap(AppHost.dialog())
        AppHost.waitUntil { saved().expenseDetailsList.isEmpty() }
        // Clearing drops the expenses only, and the three members stay.
        assertEquals(3, saved().members.size)
        // With no expenses, the list shows a single placeholder row.
        AppHost.waitUntil { rows().single().contains("Add members and expenses first.") }

        calculator.resetButton.performClick()
        AppHost.tap(AppHost.dialog())
        // The reset has run once hashtagView has no children left.
        AppHost.waitUntil { fragment.binding!!.hashtagView.childCount == 0 }
        // Reset writes an empty string under the calculation key, so the "x" default is not
        // returned.
        assertEquals("", AppUtils.getPreferenceString(main, "CALCULATION_INFO_JSON", "x"))
        assertTrue(AppUtils.getBoolean(main, "remove_ads", false))

        // Nothing left to lose: no confirmation.
        val shown = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // With nothing left to lose, both controls open no dialog, so the latest dialog stays the
        // same object.
        calculator.resetButton.performClick()
        calculator.clearExpensesButton.performClick()
        assertTrue(shown === org.robolectric.shadows.ShadowDialog.getLatestDialog())
    }

    /** Sends one touch event to the expense list at (x, y) in its own coordinates. */
    private fun touch(action: Int, x: Float, y: Float) {
        val now = android.os.SystemClock.uptimeMillis()
        // The coordinates are relative to the list, because the event goes straight to its
        // dispatchTouchEvent; each call uses the same time for the down time and the event time.
        calculator.recyclerView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, x, y, 0))
        // Waits for any layout the event requested before the next event is sent.
        AppHost.waitUntil { !calculator.recyclerView.isLayoutRequested }
    }

    @Test
    fun draggingARowByItsHandleReordersAndSavesTheExpenses() {
        restartWithExpenses("Dinner", "Taxi", "Hotel")
        // The Members control also acts as the row's drag handle.
        val handle = AppHost.withText(row(0), "Members")
        val x = handle.left + handle.width / 2f
        // The handle's centre in list coordinates, with the handle's top measured within the row.
        val y = row(0).top + handle.top + handle.height / 2f
        touch(android.view.MotionEvent.ACTION_DOWN, x, y)
        // The long press on the handle is what starts the drag, since long-press dragging on the
        // row itself is turned off.
        handle.performLongClick()
        // Down by a bit more than one row, staying inside the list.
        val step = row(1).height * 1.2f / 4
        // Four moves of 0.3 of a row each add up to 1.2 rows, which carries the first row past the
        // second.
        for (i in 1..4) touch(android.view.MotionEvent.ACTION_MOVE, x, y + step * i)
        touch(android.view.MotionEvent.ACTION_UP, x, y + step * 4)

        // The first two expenses swap, and the third stays where it was.
        AppHost.waitUntil { saved().expenseDetailsList.map { it.title } == listOf("Taxi", "Dinner", "Hotel") }
        AppHost.waitUntil { rows()[0].contains("Detail 1 Taxi") }
    }

    @Test
    fun swipingARowAwayRemovesItRenumbersAndSaves() {
        restartWithExpenses("Dinner", "Taxi", "Hotel")
        // Touches the vertical middle of the first row, 10 px in from the list's left edge.
        val y = row(0).top + row(0).height / 2f
        val width = calculator.recyclerView.width.toFloat()
        touch(android.view.MotionEvent.ACTION_DOWN, 10f, y)
        // Eight moves of a tenth of the width each end at 10 px plus 80% of the width, beyond
        // ItemTouchHelper's default swipe threshold of half the width.
        for (i in 1..8) touch(android.view.MotionEvent.ACTION_MOVE, 10f + width * i / 10, y)
        touch(android.view.MotionEvent.ACTION_UP, 10f + width * 0.8f, y)

        AppHost.waitUntil { saved().expenseDetailsList.map { it.title } == listOf("Taxi", "Hotel") }
        // The remaining rows are numbered again as 1 and 2.
        AppHost.waitUntil { rows().size == 2 && rows()[0].contains("Detail 1 Taxi") && rows()[1].contains("Detail 2 Hotel") }
    }
}
