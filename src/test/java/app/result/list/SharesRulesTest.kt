/*
 * Calls MainViewModel.balanceMemberPrices on a three-member expense in which the first two members
 * are selected. It checks the shares it writes back and the sign of the value it returns.
 */
package app.result.list

import com.meldatro.apps.dutchpaycalculator.AppHost
import com.meldatro.apps.dutchpaycalculator.data.ExpenseDetailsData
import com.meldatro.apps.dutchpaycalculator.data.MemberData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The share rules the expense screen rests on. */
@RunWith(RobolectricTestRunner::class)
class SharesRulesTest {
    @After
    fun tearDown() = AppHost.close()

    /**
     * Builds a new view model on each access; the test keeps no state in it.
     */
    private val model get() = MainViewModel(AppHost.app)

    /**
     * selected gives each member's isSelect in order and needs one entry per member.
     */
    private fun expense(amount: Double, vararg selected: Int) = ExpenseDetailsData().apply {
        expenditure = amount
        members = arrayListOf(MemberData("Kim"), MemberData("Lee"), MemberData("Choi"))
        members!!.forEachIndexed { i, m -> m.isSelect = selected[i] }
    }

    @Test
    fun balanceKeepsTypedSharesSplitsTheRestAndSaysWhichWayItIsOff() {
        val data = expense(10000.0, 1, 1, 0)
        data.members!![0].editPrice = 4000.0
        val rows = ArrayList<Any>()
        // With 10000 and a typed 4000, the other selected member gets the remaining 6000, the
        // unselected member gets 0, and the result 0 means the shares are balanced; three members
        // give three rows.
        assertEquals(0, model.balanceMemberPrices(AppHost.app, rows, data))
        assertEquals(listOf(4000.0, 6000.0, 0.0), data.members!!.map { it.editPrice })
        assertEquals(3, rows.size)

        data.members!![1].editPrice = 1000.0
        // 4000 + 1000 falls short of 10000 and returns -1; 4000 + 7000 goes over it and returns 1.
        assertEquals(-1, model.balanceMemberPrices(AppHost.app, rows, data))
        data.members!![1].editPrice = 7000.0
        assertEquals(1, model.balanceMemberPrices(AppHost.app, rows, data))
    }
}
