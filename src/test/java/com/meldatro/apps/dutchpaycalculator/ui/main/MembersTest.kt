/*
 * Exercises member management on the calculator page through its dialogs. Members can be added as
 * one comma-separated list, renamed or deleted by tapping their tag, or cleared all at once, and
 * they must survive a restart. tags() reads the hashtag view's children as strings, and saved()
 * reads the stored calculation JSON to prove that each change was written to preferences. These
 * tests run on the default screen size.
 */
package com.meldatro.apps.dutchpaycalculator.ui.main

import android.view.View
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.meldatro.apps.dutchpaycalculator.AppHost
import com.meldatro.apps.dutchpaycalculator.R
import common.utils.AppUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MembersTest {
    private lateinit var main: MainActivity
    private lateinit var fragment: CalculatorFragment

    @Before
    fun setUp() {
        main = AppHost.start(MainActivity::class.java)
        fragment = main.supportFragmentManager.fragments.filterIsInstance<CalculatorFragment>().single()
    }

    @After
    fun tearDown() = AppHost.close()

    private val binding get() = fragment.binding!!
    private fun tags() = (0 until binding.hashtagView.childCount).map { (binding.hashtagView.getChildAt(it) as android.widget.TextView).text.toString() }
    private fun saved() = AppUtils.getPreferenceString(main, "CALCULATION_INFO_JSON", "")!!

    /**
     * The same binding, cast to the generated type that exposes the add and clear buttons.
     */
    private val calculator get() = binding as app.binding.CalculatorFragmentBinding

    /** Types text into the open member dialog's name field; returns whether OK is enabled. */
    private fun type(text: String): Boolean {
        AppHost.dialog().findViewById<android.widget.EditText>(R.id.inputEdit).setText(text)
        return AppHost.dialog().getActionButton(WhichButton.POSITIVE).isEnabled
    }

    private fun addMembers(names: String) {
        calculator.addMemberButton.performClick()
        // While the name field is still empty, OK must be disabled.
        assertFalse(AppHost.dialog().getActionButton(WhichButton.POSITIVE).isEnabled)
        assertTrue(type(names))
        AppHost.tap(AppHost.dialog())
        // "Kim,,Lee" splits into three pieces, two of them non-empty, so the wait is for exactly
        // two tags; the empty piece adds no member.
        AppHost.waitUntil { tags().size == names.split(",").count { it.isNotEmpty() } }
    }

    private fun tapTag(index: Int) {
        // Idling lets the tapped tag's dialog appear before the test looks it up.
        binding.hashtagView.getChildAt(index).performClick()
        AppHost.idle()
    }

    @Test
    fun addingANameListAddsEachMemberAndHidesTheHint() {
        assertEquals(View.VISIBLE, binding.resultText.visibility)
        addMembers("Kim,,Lee")

        assertEquals(listOf("Kim", "Lee"), tags())
        assertEquals(View.GONE, binding.resultText.visibility)
        assertTrue(saved().contains("\"Kim\"") && saved().contains("\"Lee\""))
    }

    @Test
    fun renamingChangesOnlyTheTappedMember() {
        addMembers("Kim,Lee")
        tapTag(1)
        // Option 0 on a tag opens the name dialog filled with that member's name; option 1 deletes
        // the member (see the next test).
        AppHost.choose(AppHost.dialog(), 0)
        assertEquals("Lee", AppHost.dialog().findViewById<android.widget.EditText>(R.id.inputEdit).text.toString())
        type("Park")
        AppHost.tap(AppHost.dialog())

        AppHost.waitUntil { tags() == listOf("Kim", "Park") }
        // The old name must be gone from the stored JSON, not merely hidden from the tags.
        assertTrue(saved().contains("\"Park\"") && !saved().contains("\"Lee\""))
    }

    @Test
    fun deletingAndClearingMembersRemoveTheirTags() {
        addMembers("Kim,Lee,Choi")
        tapTag(0)
        AppHost.choose(AppHost.dialog(), 1)
        AppHost.tap(AppHost.dialog())
        AppHost.waitUntil { tags() == listOf("Lee", "Choi") }

        calculator.clearMembersButton.performClick()
        AppHost.tap(AppHost.dialog())
        AppHost.waitUntil { tags().isEmpty() }
        // Once the last member is gone, the hint text comes back.
        assertEquals(View.VISIBLE, binding.resultText.visibility)

        // With no members there is nothing to confirm.
        val shown = ShadowDialog.getLatestDialog()
        calculator.clearMembersButton.performClick()
        assertTrue(shown === ShadowDialog.getLatestDialog())
    }

    @Test
    fun membersAreKeptAcrossARestart() {
        addMembers("Kim,Lee")
        main.finish()

        val again = AppHost.start(MainActivity::class.java)
        // fragment must be replaced, because binding and tags() read through it.
        fragment = again.supportFragmentManager.fragments.filterIsInstance<CalculatorFragment>().single()
        AppHost.waitUntil { tags() == listOf("Kim", "Lee") }
        assertEquals(View.GONE, binding.resultText.visibility)
    }
}
