/*
 * Drives the history tab from end to end. Each test writes a calculation as JSON under the
 * preference key, starts MainActivity and looks up its calculator and history fragments.
 * calculate() restarts with a given calculation, presses calculate, then waits until the pager
 * shows the history page and the list rows match the stored count. Tests then check the title
 * counter, the row texts, the delete dialogs, the share intents and loading a row back into the
 * calculator. setUp and tearDown both clear the database singleton, so each test begins with no
 * saved results.
 */
package com.meldatro.apps.dutchpaycalculator.ui.main

import android.content.Intent
import app.binding.CalculatorFragmentBinding
import com.meldatro.apps.dutchpaycalculator.AppHost
import com.meldatro.apps.dutchpaycalculator.data.CalculationData
import com.meldatro.apps.dutchpaycalculator.data.ExpenseDetailsData
import com.meldatro.apps.dutchpaycalculator.data.MemberData
import com.meldatro.apps.dutchpaycalculator.room.database.DatabaseManager
import common.utils.AppUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Pins the screen to 411 by 731 dp, so every test here lays out at the same size.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h731dp")
class HistoryTest {
    /**
     * All three are reassigned by start(); after a restart, any reference taken earlier still
     * points at the finished activity and its fragments.
     */
    private lateinit var main: MainActivity
    private lateinit var calculator: CalculatorFragment
    private lateinit var history: HistoryFragment

    @Before
    fun setUp() {
        // Drops any database instance left from another test before the activity starts, so
        // count() never sees results saved elsewhere.
        DatabaseManager.setInstance(null)
        // Two members and no expenses is the state calculatingWithoutExpensesSavesNothing relies
        // on; the other tests restart with their own data.
        start(CalculationData().apply { members.addAll(listOf(MemberData("Kim"), MemberData("Lee"))) })
    }

    @After
    fun tearDown() {
        // Closes the open database before forgetting it; the safe call covers a test that never
        // opened one.
        DatabaseManager.getInstance()?.close()
        DatabaseManager.setInstance(null)
        AppHost.close()
    }

    private fun start(data: CalculationData) {
        // The calculation is written under the preference key before the activity starts, so the
        // calculator opens with it.
        AppUtils.putString(AppHost.app, "CALCULATION_INFO_JSON", data.toJsonString())
        main = AppHost.start(MainActivity::class.java)
        // single() fails the test if the fragment manager holds none, or more than one, of each
        // fragment type.
        calculator = main.supportFragmentManager.fragments.filterIsInstance<CalculatorFragment>().single()
        history = main.supportFragmentManager.fragments.filterIsInstance<HistoryFragment>().single()
    }

    /**
     * Builds one expense split evenly between Kim and Lee; for example, 30000.0 gives each of them
     * a price and an editPrice of 15000.0.
     */
    private fun withExpense(title: String, amount: Double) = CalculationData().apply {
        members.addAll(listOf(MemberData("Kim"), MemberData("Lee")))
        expenseDetailsList.add(ExpenseDetailsData().apply {
            this.title = title
            expenditure = amount
            members = arrayListOf(MemberData("Kim"), MemberData("Lee"))
            // members is nullable on the expense, hence the !! right after it was assigned.
            members!!.forEach { it.price = amount / 2; it.editPrice = amount / 2 }
        })
    }

    /**
     * The cast to the binding type exposes the button fields the tests press.
     */
    private val buttons get() = calculator.binding as CalculatorFragmentBinding
    /**
     * Reads the number of stored results straight from the DAO, apart from what the list shows.
     */
    private fun count() = DatabaseManager.getInstance(main)!!.getResultDao().count()
    /**
     * Only children whose texts include "Load" count as rows; onScreen = false also picks up texts
     * that are off screen.
     */
    private fun historyRows() = (0 until history.binding!!.historyList.childCount)
        .map { history.binding!!.historyList.getChildAt(it) }
        .filter { AppHost.texts(it, onScreen = false).contains("Load") }
    private fun title() = history.binding!!.titleLabel.text.toString()

    /** Restarts with this calculation and saves it through the calculate control. */
    private fun calculate(data: CalculationData) {
        // Finishes the current activity first, so that only the new one is driven afterwards.
        main.finish()
        start(data)
        buttons.calculateButton.performClick()
        // Waits for both the switch to page 1 and the list matching the database, so that
        // assertions never run against a list that is only half refreshed.
        AppHost.waitUntil { main.binding.viewPager.currentItem == 1 && historyRows().size == count() }
    }

    @Test
    fun calculatingWithoutExpensesSavesNothing() {
        // With members but no expense, the press only shows a toast; nothing is saved and the
        // pager stays on page 0.
        buttons.calculateButton.performClick()
        AppHost.idle()
        assertEquals("Add members and expenses first.", ShadowToast.getTextOfLatestToast())
        assertEquals(0, count())
        assertEquals(0, main.binding.viewPager.currentItem)
    }

    @Test
    fun calculatingSavesTheResultAndShowsItInTheHistory() {
        // Two saves in a row: row 0 must be the later one, so the history lists the newest first.
        calculate(withExpense("Dinner", 30000.0))
        calculate(withExpense("Taxi", 9000.0))

        assertEquals(2, count())
        assertEquals("History(2)", title())
        assertTrue(history.binding!!.deleteAllButton.isEnabled)
        val newest = AppHost.texts(historyRows()[0], onScreen = false)
        // 9000 split between two members gives 4,500 each, shown with a thousands separator and
        // one line per member.
        assertTrue(newest.toString(), newest.contains("Detail 1 Taxi\nExpenditure : 9,000\nParticipants : 2\nKim : 4,500\nLee : 4,500"))
        // One text of the row must be a timestamp: a date, some middle part, then a time of day.
        assertTrue(newest.any { Regex("""\d{4}-\d{2}-\d{2} .+ \d{2}:\d{2}:\d{2}""").matches(it) })
    }

    @Test
    fun sharingTheResultHandsItsTextToTheShareSheet() {
        main.finish()
        start(withExpense("Dinner", 30000.0))
        buttons.shareButton.performClick()
        // The first started activity is the chooser; the actual send intent rides inside it as
        // EXTRA_INTENT.
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The expected text comes from an equal, freshly built calculation, so the share format is
        // not written out in the test.
        assertEquals(withExpense("Dinner", 30000.0).calculationResultShareText, send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun rowsCanBeDeletedOneByOneOrAll() {
        calculate(withExpense("Dinner", 30000.0))
        calculate(withExpense("Taxi", 9000.0))

        // Deletes the newest row (Taxi) and confirms the dialog; the one row left must be Dinner.
        AppHost.withText(historyRows()[0], "Delete").performClick()
        AppHost.tap(AppHost.dialog())
        AppHost.waitUntil { count() == 1 && title() == "History(1)" && historyRows().size == 1 }
        assertTrue(AppHost.texts(historyRows()[0], onScreen = false).any { it.startsWith("Detail 1 Dinner") })

        history.binding!!.deleteAllButton.performClick()
        AppHost.tap(AppHost.dialog())
        // With nothing saved, the title drops its counter ("History", not "History(0)") and
        // delete-all turns off.
        AppHost.waitUntil { count() == 0 && historyRows().isEmpty() && title() == "History" }
        assertFalse(history.binding!!.deleteAllButton.isEnabled)
        assertTrue(AppHost.texts(history.requireView(), onScreen = false).contains("No saved calculations"))
    }

    @Test
    fun aRowReopensInTheCalculatorOrIsShared() {
        calculate(withExpense("Dinner", 30000.0))
        main.finish()
        // Restarts with an empty calculation so that loading the row has a visible effect; nothing
        // was calculated, so the test moves to page 1 itself.
        start(CalculationData())
        main.binding.viewPager.currentItem = 1
        AppHost.waitUntil { historyRows().size == 1 }

        AppHost.withText(historyRows()[0], "Share").performClick()
        val send = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(withExpense("Dinner", 30000.0).calculationResultShareText, send.getStringExtra(Intent.EXTRA_TEXT))

        AppHost.withText(historyRows()[0], "Load").performClick()
        // Loading returns to page 0 and rebuilds the two member tags before the expense is
        // checked.
        AppHost.waitUntil { main.binding.viewPager.currentItem == 0 && calculator.binding!!.hashtagView.childCount == 2 }
        assertEquals("Dinner", calculator.calculationData.expenseDetailsList.single().title)
    }
}
