package com.meldatro.apps.dutchpaycalculator.ui.main

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import app.binding.CalculatorFragmentBinding
import com.meldatro.apps.dutchpaycalculator.AppHost
import com.meldatro.apps.dutchpaycalculator.R
import com.meldatro.apps.dutchpaycalculator.data.CalculationData
import com.meldatro.apps.dutchpaycalculator.data.MemberData
import common.utils.AppUtils
import common.utils.JsonSerializer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h731dp")
class ExpensesTest {
    private lateinit var main: MainActivity
    private lateinit var fragment: CalculatorFragment

    @Before
    fun setUp() {
        // Two members, saved the way the calculator saves them.
        val start = CalculationData().apply { members.addAll(listOf(MemberData("Kim"), MemberData("Lee"))) }
        AppUtils.putString(AppHost.app, "CALCULATION_INFO_JSON", start.toJsonString())
        main = AppHost.start(MainActivity::class.java)
        fragment = main.supportFragmentManager.fragments.filterIsInstance<CalculatorFragment>().single()
    }

    @After
    fun tearDown() = stopKoin()

    private val calculator get() = fragment.binding as CalculatorFragmentBinding

    private fun saved(): CalculationData = JsonSerializer.getInstance()!!
        .fromJson(AppUtils.getPreferenceString(main, "CALCULATION_INFO_JSON", ""), com.meldatro.apps.dutchpaycalculator.ui.main.CalculatorFragmentInitComponents1())!!

    /** The texts of the expense rows in the calculator. */
    private fun rows(): List<List<String>> = (0 until calculator.recyclerView.childCount)
        .map { AppHost.texts(calculator.recyclerView.getChildAt(it), onScreen = false) }

    private fun shareInput(screen: ExpenseInputActivity, row: Int): EditText? =
        screen.binding.itemList.findViewHolderForAdapterPosition(row)?.itemView?.findViewById(R.id.commaInput)

    private fun typeShare(screen: ExpenseInputActivity, row: Int, text: String) {
        AppHost.waitUntil { shareInput(screen, row) != null }
        shareInput(screen, row)!!.setText(text)
        AppHost.idle()
    }

    /** Waits for the member row's share field to show the text. */
    private fun waitForShare(screen: ExpenseInputActivity, row: Int, text: String) =
        AppHost.waitUntil { shareInput(screen, row)?.text?.toString() == text }

    /** Opens the input screen from the add control and fills title and amount. */
    private fun openNew(title: String, amount: String): ExpenseInputActivity {
        calculator.buttonFour.performClick()
        val screen = AppHost.next(main, ExpenseInputActivity::class.java)
        screen.binding.memoInput.setText(title)
        screen.binding.amountInput.setText(amount)
        AppHost.idle()
        return screen
    }

    private fun confirm(screen: ExpenseInputActivity) {
        screen.binding.backButton.performClick()
        AppHost.returnResult(main, screen)
    }

    @Test
    fun addsAnEvenlySplitExpenseAndOneWithTypedShares() {
        val even = openNew("Dinner", "30000")
        waitForShare(even, 1, "15,000")
        confirm(even)
        AppHost.waitUntil { rows().size == 1 && rows()[0].isNotEmpty() }
        assertEquals(listOf("Detail 1 Dinner", "Expenditure : 30,000", "Participants : 2", "Kim : 15,000\nLee : 15,000"), rows()[0].filter { it.contains(":") || it.startsWith("Detail") })

        val typed = openNew("Taxi", "9000")
        typed.binding.switchCompat.isChecked = false
        waitForShare(typed, 0, "4,500")
        typeShare(typed, 0, "10000")
        typed.binding.backButton.performClick()
        // The typed share is more than the amount: the screen says so and stays.
        assertEquals(typed.getString(R.string.expense_input_message_exceed), ShadowToast.getTextOfLatestToast())
        assertTrue(!typed.isFinishing)

        typeShare(typed, 0, "6,000")
        waitForShare(typed, 1, "3,000")
        confirm(typed)
        AppHost.waitUntil { rows().size == 2 }
        assertTrue(rows()[1].contains("Kim : 6,000\nLee : 3,000"))
        assertEquals(listOf("Dinner", "Taxi"), saved().expenseDetailsList.map { it.title })
    }
}
