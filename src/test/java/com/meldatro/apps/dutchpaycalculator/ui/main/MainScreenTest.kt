/*
 * Checks MainActivity's frame: the two tabs with their first texts, the calculator tab scrolling
 * to its bottom when reselected, and back finishing the app while nothing is purchased. Each test
 * starts its own activity, and tearDown closes it through AppHost. Fragments are found by type in
 * the support fragment manager.
 */
package com.meldatro.apps.dutchpaycalculator.ui.main

import android.os.Looper
import com.meldatro.apps.dutchpaycalculator.AppHost
import com.meldatro.apps.dutchpaycalculator.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h731dp")
class MainScreenTest {
    @After
    fun tearDown() = AppHost.close()

    private fun calculator(main: MainActivity) =
        main.supportFragmentManager.fragments.filterIsInstance<CalculatorFragment>().single()

    @Test
    fun launcherLeadsThroughTheIntroToBothTabs() {
        val main = AppHost.start(MainActivity::class.java)

        val tabs = main.binding.tabLayout
        assertEquals(2, tabs.tabCount)
        // Tab labels live in each tab's custom view under tabTv, not in the tab's own text.
        assertEquals("Calculator", tabs.getTabAt(0)!!.customView!!.findViewById<android.widget.TextView>(R.id.tabTv).text)
        val texts = AppHost.texts(main.window.decorView)
        // Texts are gathered from the whole window; the list is passed as the failure message so a
        // mismatch shows what was on screen.
        assertTrue(texts.toString(), texts.containsAll(listOf("Add members to start.", "Add members and expenses first.", "Calculate")))

        tabs.getTabAt(1)!!.select()
        assertEquals(1, main.binding.viewPager.currentItem)
        val history = main.supportFragmentManager.fragments.filterIsInstance<HistoryFragment>().single()
        assertTrue(AppHost.texts(history.requireView(), onScreen = false).containsAll(listOf("History", "No saved calculations")))
    }

    @Test
    @Config(qualifiers = "w360dp-h400dp")
    fun reselectingTheCalculatorTabScrollsToItsBottom() {
        val main = AppHost.start(MainActivity::class.java)
        val scrollView = calculator(main).binding!!.scrollView
        // The deepest scrollY is content height minus viewport height; for example, 700 px of
        // content in a 400 px view gives 300.
        val bottom = scrollView.getChildAt(0).height - scrollView.height
        assertTrue(bottom > 0)

        // Past NestedScrollView's 250 ms gap the scroll animates, and only a draw (here computeScroll) moves it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.binding.tabLayout.getTabAt(0)!!.select()
        // Each poll calls computeScroll, which advances the animated scroll until it lands exactly
        // on the bottom.
        AppHost.waitUntil { scrollView.computeScroll(); scrollView.scrollY == bottom }
    }

    @Test
    fun backFinishesWhileNothingIsPurchased() {
        val main = AppHost.start(MainActivity::class.java)
        // With no purchase recorded, back finishes the activity; StoreAndAdsTest checks the
        // purchased case.
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
