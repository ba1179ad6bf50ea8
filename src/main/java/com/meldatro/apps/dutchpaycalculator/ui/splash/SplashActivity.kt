/*
 * Launches the intro once and uses its result to either close the app or move on to the main
 * screen. On a positive result, moveMain reads the remove_ads preference and either hands a
 * completion listener to the application's app-open ad call or goes straight on. startMain is the
 * single way out: it opens the main screen and finishes the splash.
 */
package com.meldatro.apps.dutchpaycalculator.ui.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.meldatro.apps.dutchpaycalculator.application.BaseApplication
import com.meldatro.apps.dutchpaycalculator.ui.intro.IntroActivity
import com.meldatro.apps.dutchpaycalculator.ui.main.MainActivity
import common.utils.AppUtils

/**
 * The launcher: shows the intro, then (after an app-open ad when one is due) the main screen.
 * Leaving the intro with back closes the app.
 */
class SplashActivity : AppCompatActivity() {

    /**
     * Registered as a property so it exists before the activity starts, as the result API
     * requires. A recreated splash receives the intro's result through this new registration.
     */
    private val introLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            moveMain()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a fresh start launches the intro. After recreation the intro is already running,
        // and launching again would stack a second copy.
        if (savedInstanceState == null) {
            introLauncher.launch(Intent(this, IntroActivity::class.java))
        }
    }

    private fun moveMain() {
        // As BaseApplication.onStart: no app-open ad once remove_ads is set.
        val removeAds = AppUtils.instance.getBoolean(this, "remove_ads", false)
        val shown = !removeAds && (application as BaseApplication).tryShowAppOpenAd(this, object : BaseApplication.OnShowAdCompleteListener {
            override fun onShowAdComplete() {
                startMain()
            }
        })
        // The listener is only called when an ad slot was chosen.
        if (!shown) {
            startMain()
        }
    }

    private fun startMain() {
        // A call that comes after finish() returns here, so the main screen opens only once.
        if (isFinishing) return
        startActivity(Intent(this, MainActivity::class.java))
        // Zero for both animations removes the transition between the splash and the main screen.
        overridePendingTransition(0, 0)
        finish()
    }
}
