/*
 * Runs the app's main screen, a two-page pager with a calculator page at position 0 and a history
 * page at position 1, tied to a tab bar, with a banner ad shown unless the "remove_ads" preference
 * is true. onInit registers back handling and initializes the SDK, then setupContent applies
 * window insets, the toolbar, the optional ad, the pager and a billing query. The public entry
 * points post work to the main looper, get the page fragment from the adapter and then switch
 * tabs. currentTabPosition is set by the tab listeners and read by refreshCurrentFragment. A local
 * broadcast receiver is registered in onResume and removed in onPause.
 */
package com.meldatro.apps.dutchpaycalculator.ui.main

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import base.BaseActivity

import com.meldatro.apps.dutchpaycalculator.R
import com.meldatro.apps.dutchpaycalculator.data.CalculationData
import com.meldatro.apps.dutchpaycalculator.data.ExpenseDetailsData
import com.meldatro.apps.dutchpaycalculator.manager.BillingManager
import com.meldatro.apps.dutchpaycalculator.ui.purchase.RemoveAdsActivity
import com.meldatro.apps.dutchpaycalculator.ui.setting.SettingActivity
import com.meldatro.apps.dutchpaycalculator.ui.splash.SplashActivity
import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.tabs.TabLayout

import common.utils.AppUtils
import common.utils.JsonSerializer

import consent.ConsentHelper

import app.binding.MainLayoutBase

import logging.AppLog

import purchase.PurchaseManager

import receiver.NotificationReceiver

import sdk.SdkManager

import app.result.list.MainViewModel

/**
 * Implements RefreshListener so the base activity can ask the visible page to refresh through
 * refreshCurrentFragment.
 */
class MainActivity : BaseActivity<MainLayoutBase, MainViewModel>(R.layout.activity_main, MainViewModel::class), BaseActivity.RefreshListener {

    /**
     * Non-null only between registerNotificationReceiver and a successful
     * unregisterNotificationReceiver.
     */
    private var notificationReceiver: NotificationReceiver? = null
    /**
     * Assigned in setupViewPager, so any method that uses it before onInit has run setupContent
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentAdapter: MainPagerAdapter
    /**
     * Holds the selected tab index, 0 for the calculator and 1 for history, kept in step by the
     * tab listeners.
     */
    private var currentTabPosition: Int = 0

    /**
     * The callback stays enabled, so when isPurchased returns true a back press is consumed
     * without finishing the activity.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!PurchaseManager.isPurchased()) {
                finish()
            }
        }
    }

    /**
     * The launchers are created as field initializers because the Activity Result API requires
     * registration before the activity reaches STARTED.
     */
    private val settingLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            navigateToSplashOnResult(this, result)
        }

    private val alternativeResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            consumeActivityResultAlt(result)
        }

    private val removeAdsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            consumeActivityResult(result)
        }

    /**
     * Back handling is bound to this lifecycle first, and the SDK is initialized before any
     * content or ad is built.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        initSdkManager()
        setupActivityHelper()
        setupPlaceholder()
        setupContent()
    }

    override fun onPostInit(savedInstanceState: Bundle?) {
    }

    fun getCurrentTabPosition(): Int = currentTabPosition


    private fun setupActivityHelper() {
        setCurrentActivity(this)
    }

    private fun initSdkManager() {
        SdkManager.init(this)
    }

    private fun loadBannerAd() {
        // Clearing the container first keeps repeated calls from stacking several ad views.
        binding.adContainer.removeAllViews()
        val adView = AdView(this)
        // The listener only logs each ad event and changes no layout or state.
        adView.adListener = object : AdListener() {
            override fun onAdClicked() {
                super.onAdClicked()
                AppLog.log("onAdClicked")
            }

            override fun onAdClosed() {
                super.onAdClosed()
                AppLog.log("onAdClosed")
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                AppLog.log("onAdFailedToLoad")
            }

            override fun onAdImpression() {
                super.onAdImpression()
                AppLog.log("onAdImpression")
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                AppLog.log("onAdLoaded")
            }

            override fun onAdOpened() {
                super.onAdOpened()
                AppLog.log("onAdOpened")
            }
        }
        // The size and unit id are set before loadAd, because the ads SDK needs both before a
        // request is made.
        adView.adSize = AppUtils.getAdSize(this)
        adView.adUnitId = AppUtils.getStringResource(this, "admob_banner_ad_unitId")

        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        binding.adContainer.addView(adView, layoutParams)

        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }


    private fun setupContent() {
        // Pads the root with margins equal to the combined status bar, cutout and navigation bar
        // insets, for example a 24px top and a 48px bottom give topMargin 24 and bottomMargin 48,
        // and returns CONSUMED so children get no further insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout) { v, insets ->
            val barsInsets = insets.getInsets(
                WindowInsetsCompat.Type.statusBars()
                        or WindowInsetsCompat.Type.displayCutout()
                        or WindowInsetsCompat.Type.navigationBars()
            )
            val mlp = v.layoutParams as ViewGroup.MarginLayoutParams
            mlp.leftMargin = barsInsets.left
            mlp.topMargin = barsInsets.top
            mlp.rightMargin = barsInsets.right
            mlp.bottomMargin = barsInsets.bottom
            v.layoutParams = mlp
            WindowInsetsCompat.CONSUMED
        }

        setupToolbar()

        // The ad is only requested here, and onResume later hides the container if the flag turns
        // true.
        if (!AppUtils.getBoolean(this@MainActivity, "remove_ads", false)) {
            loadBannerAd()
        }
        setupViewPager()


        BillingManager.instance.getPlayStoreBillingInfo(this)
    }


    private fun setupPlaceholder() {
    }

    private fun setupToolbar() {
        setToolbar(binding.toolbar)
    }

    /**
     * The adapter's instantiateItem is used to reach the page at index 0; the cast throws
     * ClassCastException if that page is not a CalculatorFragment.
     */
    private fun passExpenseDetails(mainActivity: MainActivity, expenseDetailsData: ExpenseDetailsData) {
        val calculatorFragment =
            mainActivity.fragmentAdapter.instantiateItem(mainActivity.binding.viewPager, 0) as CalculatorFragment
        calculatorFragment.onEditExpenseClick(expenseDetailsData)
    }

    /**
     * A null JSON string or a failed parse skips the restore, but the pager still switches to the
     * calculator tab.
     */
    private fun restoreCalculation(mainActivity: MainActivity, calculationDataJson: String?) {
        val calculatorFragment =
            mainActivity.fragmentAdapter.instantiateItem(mainActivity.binding.viewPager, 0) as CalculatorFragment
        if (calculationDataJson != null) {
            val calculationData = JsonSerializer.getInstance()?.fromJson(
                calculationDataJson,
                object : TypeReference<CalculationData>() {})
            if (calculationData != null) {
                calculatorFragment.restoreCalculation(calculationData)
            }
        }
        mainActivity.binding.viewPager.setCurrentItem(0, true)
    }

    private fun consumeActivityResultAlt(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }
    }

    private fun consumeActivityResult(result: ActivityResult) {

        if (result.resultCode != Activity.RESULT_OK) {
            return
        }
    }

    /**
     * Reloads the history data before switching to tab 1, so the page is current when shown.
     */
    private fun refreshHistoryFragment(mainActivity: MainActivity) {
        val historyFragment =
            mainActivity.fragmentAdapter.instantiateItem(mainActivity.binding.viewPager, 1) as HistoryFragment
        historyFragment.loadHistory()
        mainActivity.binding.viewPager.setCurrentItem(1, true)
    }

    /**
     * Both the start of SplashActivity and this activity's finish are followed by
     * overridePendingTransition(0, 0), which turns off the open and close animations.
     */
    private fun navigateToSplashOnResult(activity: MainActivity, result: ActivityResult) {
        // Result code 5 restarts the app from the splash screen
        if (result.resultCode != 5) {
            return
        }

        val intent = Intent(activity, SplashActivity::class.java)
        activity.startActivity(intent)
        activity.overridePendingTransition(0, 0)
        activity.finish()
        activity.overridePendingTransition(0, 0)
    }

    fun setupViewPager() {
        val tabTitles = resources.getStringArray(R.array.tab_title_arrays)
        val tabIcons = arrayOf(R.drawable.tab_calculator, R.drawable.tab_history)

        fragmentAdapter = MainPagerAdapter(supportFragmentManager, tabTitles)
        binding.viewPager.adapter = fragmentAdapter
        // A limit of 2 keeps both pages retained, so instantiateItem calls from the entry points
        // find the existing fragments.
        binding.viewPager.offscreenPageLimit = 2
        // setupWithViewPager rebuilds the tabs from the adapter titles, so the custom tab views
        // are applied after it by the loop below.
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    setCurrentTabPosition(tab.position)
                    AppLog.log("onTabSelected pos >>> $currentTabPosition")
                    AppUtils.hideKeyboard(this@MainActivity)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            // Reselecting a tab refreshes its page instead of switching, and the !! assumes the
            // tab is never null.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                val currentPosition = tab?.position
                setCurrentTabPosition(currentPosition!!)
                AppLog.log("onTabReselected pos >>> $currentPosition")
                refreshCurrentFragment()
            }
        })

        binding.viewPager.currentItem = 0
        // Assumes exactly two tabs and at least two titles, and the casts throw if tab_main lacks
        // tabTv or tabImg.
        for (i in 0..1) {
            val tab = binding.tabLayout.getTabAt(i)
            tab?.setCustomView(R.layout.tab_main)
            (tab?.customView?.findViewById<View>(R.id.tabTv) as TextView).text = tabTitles[i]
            (tab?.customView?.findViewById<View>(R.id.tabImg) as ImageView).setImageResource(tabIcons[i])
        }
    }

    /**
     * The calculator page scrolls to its bottom and the history page to its first item, while any
     * other fragment type is ignored.
     */
    override fun refreshCurrentFragment() {
        when (val currentFragment = fragmentAdapter.instantiateItem(binding.viewPager, currentTabPosition)) {
            is CalculatorFragment -> currentFragment.scrollToBottom()
            is HistoryFragment -> currentFragment.scrollToPosition(0)
        }
    }

    /**
     * Posting with zero delay runs the work after the current main-thread message finishes, and
     * the try only guards the posting, not the deferred call.
     */
    fun showExpenseDetails(expenseDetailsData: ExpenseDetailsData) {
        try {
            val mainActivity = this

            Handler(Looper.getMainLooper()).postDelayed({
                passExpenseDetails(mainActivity, expenseDetailsData)
            }, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called from onResume and paired with the unregister in onPause, and only broadcasts sent
     * locally with this exact action reach the receiver.
     */
    fun registerNotificationReceiver() {
        val filter = IntentFilter("com.meldatro.apps.dutchpaycalculator.NOTIFICATION_RECEIVER")
        notificationReceiver = NotificationReceiver()
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver!!, filter)
    }

    /**
     * Same deferred pattern as showExpenseDetails, handing the JSON to restoreCalculation on a
     * later main-thread turn.
     */
    fun requestCalculatorFragment(calculationDataJson: String?) {
        try {
            val mainActivity = this

            Handler(Looper.getMainLooper()).postDelayed({
                restoreCalculation(mainActivity, calculationDataJson)
            }, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Defers the history reload and tab switch to a later main-thread turn.
     */
    fun showHistory() {
        try {
            val mainActivity = this

            Handler(Looper.getMainLooper()).postDelayed({
                refreshHistoryFragment(mainActivity)
            }, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setCurrentTabPosition(position: Int) {
        currentTabPosition = position
    }

    fun onClickRemoveAds(view: View) {
        val intent = Intent(this, RemoveAdsActivity::class.java)
        removeAdsLauncher.launch(intent)
    }

    fun onClickSetting(view: View) {
        val intent = Intent(this, SettingActivity::class.java)
        settingLauncher.launch(intent)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * The toolbar's home button runs the same logic as the system back press.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressedCallback.handleOnBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        unregisterNotificationReceiver()
    }

    /**
     * Reading the flag on every resume hides the ad container and the remove-ads button when the
     * flag became true while this activity was paused, for example after a purchase in
     * RemoveAdsActivity.
     */
    override fun onResume() {
        super.onResume()

        registerNotificationReceiver()
        ConsentHelper.check(applicationContext)

        val removeAds = AppUtils.getBoolean(this@MainActivity, "remove_ads", false)
        AppLog.log("removeAds : $removeAds")
        if (removeAds) {
            binding.adContainer.visibility = View.GONE
            binding.removeAdsButton.visibility = View.GONE
        }
    }

    /**
     * On IllegalArgumentException the error is logged and the field keeps its reference, so the
     * next call tries again.
     */
    fun unregisterNotificationReceiver() {
        if (notificationReceiver != null) {
            try {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(
                    notificationReceiver!!
                )
                notificationReceiver = null
            } catch (e: IllegalArgumentException) {
                AppLog.error(e, "unRegisterNotificationBroadCastReceiver IllegalArgumentException")
            }
        }
    }
}
