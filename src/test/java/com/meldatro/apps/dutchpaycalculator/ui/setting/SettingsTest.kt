/*
 * Opens SettingActivity from MainActivity's menu button before each test, then checks its labels,
 * the theme and language choices, what happens when its result reaches MainActivity, and the
 * intents behind the store, share, mail and blog items. tearDown restores AppCompatDelegate's
 * default night mode. That setting is process-wide, so a theme chosen here would otherwise carry
 * into later tests.
 */
package com.meldatro.apps.dutchpaycalculator.ui.setting

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import app.binding.MainBinding
import app.binding.SettingBinding
import app.binding.WebViewActivityBinding
import com.meldatro.apps.dutchpaycalculator.AppHost
import com.meldatro.apps.dutchpaycalculator.ui.main.MainActivity
import com.meldatro.apps.dutchpaycalculator.ui.splash.SplashActivity
import com.meldatro.apps.dutchpaycalculator.ui.webview.WebViewActivity
import common.utils.AppUtils
import locale.LocaleManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var main: MainActivity
    private lateinit var settings: SettingActivity

    @Before
    fun setUp() {
        main = AppHost.start(MainActivity::class.java)
        (main.binding as MainBinding).menuButton.performClick()
        // AppHost.next returns the SettingActivity that the menu click started.
        settings = AppHost.next(main, SettingActivity::class.java)
    }

    @After
    fun tearDown() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        AppHost.close()
    }

    private val binding get() = settings.binding as SettingBinding

    @Test
    fun showsThemeLanguageAndVersion() {
        assertEquals("System default", binding.themeText.text.toString())
        assertEquals("System default", binding.languageText.text.toString())
        // The version label is "ver " followed by the version name.
        assertEquals("ver 1.0", binding.versionText.text.toString())
    }

    @Test
    fun choosingAThemeStoresAndAppliesItAndRestartsThroughTheSplash() {
        // Light: Robolectric's screen is already light, so no activity is recreated on the spot.
        binding.themeItemContainer.performClick()
        // Option 1 in the theme list is light: it is stored as "light" and applied as
        // MODE_NIGHT_NO.
        AppHost.choose(AppHost.dialog(), 1)
        assertEquals("light", AppUtils.getPreferenceString(main, "THEME_PREF", "default"))
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())

        // When the settings result reaches main, main starts the splash screen and finishes
        // itself.
        AppHost.returnResult(main, settings)
        assertEquals(SplashActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)
    }

    @Test
    fun choosingALanguageStoresItAndRestarts() {
        binding.languageItemContainer.performClick()
        AppHost.choose(AppHost.dialog(), 1)
        assertEquals("en", LocaleManager.instance.getLanguage())
        // The choice is kept by LocaleManager as "en", and the settings screen sets result code 5.
        assertEquals(5, shadowOf(settings).resultCode)
    }

    @Test
    fun backWithoutAChoiceDoesNotRestart() {
        settings.onBackPressedDispatcher.onBackPressed()
        // Leaving without a choice sends main nothing it restarts for: no activity starts and main
        // stays open.
        AppHost.returnResult(main, settings)
        assertNull(shadowOf(main).nextStartedActivity)
        assertFalse(main.isFinishing)
    }

    @Test
    fun storeShareAndMailOpenTheirIntents() {
        binding.ratingText.performClick()
        // Rating opens the Play Store details page for this package.
        assertEquals("https://play.google.com/store/apps/details?id=${main.packageName}", shadowOf(settings).nextStartedActivity.dataString)
        binding.shareText.performClick()
        // The share text is wrapped in a chooser and ends with the store id of this package.
        val share = shadowOf(settings).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=${main.packageName}"))
        binding.sendEmailText.performClick()
        assertEquals("mailto", shadowOf(settings).nextStartedActivity.data!!.scheme)
    }

    @Test
    fun blogOpensInTheWebPageScreen() {
        binding.blogText.performClick()
        val page = AppHost.next(settings, WebViewActivity::class.java)
        val web = page.binding as WebViewActivityBinding
        assertEquals("Blog", web.titleText.text.toString())
        assertEquals("https://example.com/blog", shadowOf(web.webView).lastLoadedUrl)

        // Calling the client's callbacks directly drives the progress bar without any network
        // load.
        shadowOf(web.webView).webViewClient.onPageStarted(web.webView, "https://example.com/blog", null)
        assertEquals(View.VISIBLE, web.progressBar.visibility)
        shadowOf(web.webView).webViewClient.onPageFinished(web.webView, "https://example.com/blog")
        assertEquals(View.GONE, web.progressBar.visibility)

        // The page's own back button finishes the web screen.
        web.backButton.performClick()
        assertTrue(page.isFinishing)
    }
}
