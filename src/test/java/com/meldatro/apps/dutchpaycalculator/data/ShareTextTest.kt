/*
 * Builds CalculationData by hand and checks calculationResultShareText. The text is a header line,
 * then one block per expense with its number, title, amount, participant count and shares, and the
 * blocks are separated by a blank line.
 */
package com.meldatro.apps.dutchpaycalculator.data

import com.meldatro.apps.dutchpaycalculator.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The share text reads its labels from resources by their fixed ids. */
@RunWith(RobolectricTestRunner::class)
class ShareTextTest {
    @After
    fun tearDown() = AppHost.close()

    /**
     * Each pair sets both editPrice and price to the share. The expected text assumes members
     * start out selected.
     */
    private fun expense(title: String, amount: Double, vararg shares: Pair<String, Double>) = ExpenseDetailsData().apply {
        this.title = title
        expenditure = amount
        members = ArrayList(shares.map { (name, share) -> MemberData(name).apply { editPrice = share; price = share } })
    }

    @Test
    fun listsEachExpenseWithItsSelectedMembersShares() {
        val data = CalculationData()
        data.expenseDetailsList.add(expense("Dinner", 30000.0, "Kim" to 15000.0, "Lee" to 15000.0))
        // The blank title is expected to show as "-", and only the selected member is listed and
        // counted. 10000.5 keeps its decimal as 10,000.5, while whole amounts show no decimals.
        data.expenseDetailsList.add(expense("", 10000.5, "Kim" to 10000.5, "Lee" to 0.0).apply { members!![1].isSelect = 0 })

        assertEquals(
            "[Calculation result]\n" +
                "Detail 1 Dinner\nExpenditure : 30,000\nParticipants : 2\nKim : 15,000\nLee : 15,000\n\n" +
                "Detail 2 -\nExpenditure : 10,000.5\nParticipants : 1\nKim : 10,000.5",
            data.calculationResultShareText
        )
    }

    @Test
    fun anExpenseWithoutAMemberListStillGivesItsBlock() {
        val data = CalculationData()
        data.expenseDetailsList.add(expense("Taxi", 9000.0).apply { members = null })

        // Only the start of the text is checked, so what the participant count shows without a
        // member list is left open.
        assertTrue(data.calculationResultShareText.startsWith("[Calculation result]\nDetail 1 Taxi\nExpenditure : 9,000\nParticipants : "))
    }
}
