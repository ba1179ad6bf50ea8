/*
 * Sets up app-wide services when the process starts: logging, the app initializer, the Mobile Ads
 * SDK on a background coroutine, the saved theme, Koin and notification channels. It then watches
 * the whole process's lifecycle so that it can show an app open ad when the app comes back from
 * the background. Activity callbacks keep the last started activity, and that activity is the one
 * the ad is shown over. A preference counter under "RANDOM_OPEN_AD_COUNT" decides which return
 * gets an ad. The inner AppOpenAdManager holds at most one loaded ad, loads one only after a show
 * attempt finds none, and treats an ad older than four hours as unavailable.
 */
package com.meldatro.apps.dutchpaycalculator.application

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import com.meldatro.apps.dutchpaycalculator.ui.splash.SplashActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import common.utils.AppUtils
import config.AdConfig
import di.appModule
import di.featureModule
import helper.AppLifecycleManager
import helper.ThemeHelper
import logging.AppLog
import notification.NotificationChannelHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import startup.AppInitializer
import java.util.Date

class BaseApplication : Application(), DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Created at the end of onCreate; onActivityStarted reads its adShowing flag and onStart shows
     * ads through it.
     */
    private lateinit var appOpenAdManager: AppOpenAdManager
    /**
     * The last activity that started while no app open ad was on screen; the delayed ad in onStart
     * is shown over this activity.
     */
    private var currentActivity: Activity? = null
    // 백그라운드에서 돌아왔는지 여부를 저장하는 변수
    private var wasInBackground = false

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // load on older API levels.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super<Application>.onCreate()

        // Registered first so every activity start is seen and currentActivity is tracked from the
        // beginning.
        registerActivityLifecycleCallbacks(this)

        AppLog.instance.log("DEBUG false")
        AppInitializer.initialize(this)

        // The SDK is initialized on an IO coroutine so onCreate does not wait for it; the empty
        // lambda ignores the completion status.
        CoroutineScope(Dispatchers.IO).launch {
            MobileAds.initialize(this@BaseApplication) {}
        }

        // If no theme was saved, "default" is used; the elvis operator below also covers a null
        // return.
        val themePref = AppUtils.instance.getPreferenceString(this, "THEME_PREF", "default")
        AppLog.instance.log("themePref : $themePref")
        ThemeHelper.applyTheme(themePref ?: "default")
        // initKoin gives Koin the application context and the two modules.
        startKoin {
            initKoin(this@BaseApplication, this)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // API 26 이상에서 알림 채널 생성
            NotificationChannelHelper.createChannels(this)
        }

        // Process lifecycle events arrive once for the whole app: onStart when the first activity
        // starts and onStop when the last one stops. They do not arrive for each activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        appOpenAdManager = AppOpenAdManager()
    }

    override fun onCreate(owner: LifecycleOwner) {
        AppLog.instance.log("DefaultLifecycleObserver onCreate")
    }

    override fun onStart(owner: LifecycleOwner) {
        // 앱이 실행되거나 백그라운드에서 나올 때 실행되는 곳
        AppLog.instance.log("DefaultLifecycleObserver onStart (App in foreground)")

        // remove_ads 값이 false인 경우에만 광고 표시 실행
        val removeAds = AppUtils.instance.getBoolean(this, "remove_ads", false)
        // An ad is tried only on a return from the background and only while the "remove_ads"
        // preference is false.
        if (wasInBackground && !removeAds) {
            val ca = AppLifecycleManager.getCurrentActivity()
            // On the splash screen nothing happens, and the ad counter is not advanced.
            if (ca is SplashActivity) {
                // 스플래시 액티비티에서는 광고 표시 no
            } else {
                AppLog.instance.log("ca : ${ca?.javaClass?.name}")
                // The activity recorded by onActivityStarted is used, not the one from
                // AppLifecycleManager. If it is null, nothing is shown.
                currentActivity?.let { it ->
                    AppLog.instance.log("currentActivity : ${it.javaClass.name}")
                    // The counter is advanced on every call, whether or not an ad comes out of it.
                    if (shouldShowRandomAd(it, "RANDOM_OPEN_AD_COUNT")) {
                        // The ad is shown on the main looper 300 ms later, over the activity
                        // captured now.
                        Handler(Looper.getMainLooper()).postDelayed({
                            showDelayedAppOpenAd(this, it)
                        }, 300)
                    }
                }
            }
        }
        // 백그라운드에서 돌아왔음을 표시
        wasInBackground = false
    }

    /**
     * Marks the next onStart as a return from the background.
     */
    override fun onStop(owner: LifecycleOwner) {
        // 앱이 백그라운드로 가거나 종료될 때
        AppLog.instance.log("DefaultLifecycleObserver onStop (App in background)")

        // 앱이 백그라운드로 가거나 종료될 때
        wasInBackground = true
    }

    override fun onDestroy(owner: LifecycleOwner) {
        AppLog.instance.log("DefaultLifecycleObserver onDestroy")
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // While an ad is on screen, activity starts are ignored, so currentActivity keeps the
        // activity the ad was shown over.
        if (!appOpenAdManager.adShowing) {
            currentActivity = activity
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle,
    ) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onLowMemory() {
        // Drops Glide's whole in-memory cache.
        super.onLowMemory()
        // 시스템 메모리가 충분하지 않을 때
        // 이 메소드에서 모든 캐시를 비울 수 있습니다.
        com.bumptech.glide.Glide.get(this).clearMemory()
    }

    override fun onTrimMemory(level: Int) {
        // Glide frees as much memory as the given level calls for.
        super.onTrimMemory(level)
        // 시스템이 메모리를 해제하도록 허용할 때
        // 이 메소드에서 메모리 해제 작업을 수행할 수 있습니다.
        com.bumptech.glide.Glide.get(this).trimMemory(level)
    }


    /**
     * Reads the counter, with 1 as the default, and returns true when it divides evenly by
     * AdConfig.randomAdInterval(). It always stores counter + 1. For an interval of 3, the first
     * three calls read 1, 2 and 3, so they return false, false and true, and the stored value ends
     * at 4. The interval must not be zero, or the modulo throws ArithmeticException.
     */
    fun shouldShowRandomAd(
        context: Context,
        key: String,
    ): Boolean {
        val randomOpenCount = AppUtils.instance.getInt(context, key, 1)
        AppLog.instance.log("randomOpenCount : $randomOpenCount, randomInterstitialCount % : ${randomOpenCount % AdConfig.randomAdInterval()}")
        val isShow = randomOpenCount % AdConfig.randomAdInterval() == 0
        AppUtils.instance.setInt(context, key, randomOpenCount + 1)
        return isShow
    }



    /**
     * Goes through showIfAvailable, so no caller listener is told when the ad ends.
     */
    private fun showDelayedAppOpenAd(
        app: BaseApplication,
        activity: Activity,
    ) {
        app.appOpenAdManager.showIfAvailable(activity)
    }

    /**
     * The result only says whether the counter chose this turn. If no ad is loaded, showAd undoes
     * the counter step and calls the listener at once, yet true is still returned.
     */
    fun tryShowAppOpenAd(
        activity: Activity,
        onShowAdCompleteListener: OnShowAdCompleteListener,
    ): Boolean {
        val isShow = shouldShowRandomAd(activity, "RANDOM_OPEN_AD_COUNT")
        if (isShow) {
            appOpenAdManager.showAd(activity, onShowAdCompleteListener)
        }
        return isShow
    }

    /** Interface definition for a callback to be invoked when an app open ad is complete. */
    interface OnShowAdCompleteListener {
        /**
         * Called when the ad is dismissed or fails to show, or at once when no ad is ready. It is
         * not called if an ad is already showing.
         */
        fun onShowAdComplete()
    }

    /**
     * Inner class that loads and shows app open ads.
     */
    private inner class AppOpenAdManager {
        /**
         * Set by a successful load and cleared to null after the ad is dismissed or fails to show.
         */
        private var appOpenAd: AppOpenAd? = null
        /**
         * Stops a second load from starting while one is in flight.
         */
        private var isLoadingAd = false
        /**
         * True from the call to show until the ad is dismissed or fails to show.
         */
        private var isAdShowing = false
        /**
         * Wall-clock milliseconds of the last successful load, checked by the four-hour expiry.
         */
        private var loadTime: Long = 0

        /**
         * Does nothing while a load is running or a fresh ad is held. Otherwise it requests a new
         * ad for the unit id stored in the "admob_app_open_ad_unitId" string resource.
         */
        private fun loadAd(context: Context) {
            if (isLoadingAd || adAvailable) {
                return
            }

            isLoadingAd = true
            val request: AdRequest = AdRequest.Builder().build()
            AppOpenAd.load(
                context,
                AppUtils.instance.getStringResource(context, "admob_app_open_ad_unitId"),
                request,
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        // Only the loading flag is cleared. No retry is scheduled; the next showAd
                        // that finds no ad starts a new load.
                        isLoadingAd = false
                        AppLog.instance.log("onAdFailedToLoad: ${loadAdError.message}")
                    }

                    override fun onAdLoaded(ad: AppOpenAd) {
                        appOpenAd = ad
                        isLoadingAd = false
                        // Timestamped so that adAvailable can expire the ad.
                        loadTime = Date().time
                        AppLog.instance.log("onAdLoaded.")
                    }
                },
            )
        }

        val adShowing: Boolean
            get() = isAdShowing

        private val adAvailable: Boolean
            get() {
                // A held ad older than four hours counts as unavailable, and loadAd may then
                // replace it.
                return (appOpenAd != null) && wasLoadTimeLessThanNHoursAgo(4)
            }

        private fun setAdShowing(showing: Boolean) {
            isAdShowing = showing
        }

        fun showIfAvailable(activity: Activity) {
            // The no-op listener is used because callers of this path need no completion notice.
            showAd(activity, NoOpAdCompleteListener())
        }

        fun showAd(
            activity: Activity,
            onShowAdCompleteListener: OnShowAdCompleteListener,
        ) {
            // Returns without calling the listener.
            if (adShowing) {
                AppLog.instance.log("The app open ad is already showing.")
                return
            } else {
                // The counter is stepped back so that the turn is not used up. With interval 3:
                // shouldShowRandomAd read 3 and stored 4, this sets it back to 3, and the next
                // check reads 3 and tries again. A load then starts for that next attempt.
                if (!adAvailable) {
                    var randomOpenCount = AppUtils.instance.getInt(applicationContext, "RANDOM_OPEN_AD_COUNT", 1)
                    randomOpenCount -= 1
                    AppLog.instance.log("-# randomOpenCount : $randomOpenCount, randomInterstitialCount % : ${randomOpenCount % AdConfig.randomAdInterval()}")
                    AppUtils.instance.setInt(applicationContext, "RANDOM_OPEN_AD_COUNT", randomOpenCount)
                    AppLog.instance.log("The app open ad is not ready yet.")
                    onShowAdCompleteListener.onShowAdComplete()
                    loadAd(activity)
                    return
                } else {
                    AppLog.instance.log("Will show ad.")

                    val fullScreenContentCallback: FullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            // Dismissal clears the ad, notifies the caller and preloads a
                            // replacement.
                            override fun onAdDismissedFullScreenContent() {
                                // Set the reference to null so adAvailable returns false.
                                appOpenAd = null
                                setAdShowing(false)
                                AppLog.instance.log("onAdDismissedFullScreenContent.")
                                onShowAdCompleteListener.onShowAdComplete()
                                loadAd(activity)
                            }

                            // Handled like a dismissal: the ad is dropped, the caller is notified
                            // and a new load starts.
                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                // Set the reference to null so adAvailable returns false.
                                appOpenAd = null
                                setAdShowing(false)
                                AppLog.instance.log("onAdFailedToShowFullScreenContent: ${adError.message}")
                                onShowAdCompleteListener.onShowAdComplete()
                                loadAd(activity)
                            }

                            override fun onAdShowedFullScreenContent() {
                                AppLog.instance.log("onAdShowedFullScreenContent.")
                            }
                        }
                    // adAvailable has just confirmed that appOpenAd is non-null. The callback is
                    // attached before show so that dismissal and failure events reach it.
                    appOpenAd!!.setFullScreenContentCallback(fullScreenContentCallback)
                    // Set before show, so onActivityStarted for the ad's own screen already sees
                    // adShowing as true.
                    isAdShowing = true
                    appOpenAd!!.show(activity)
                }
            }
        }

        private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
            // Example: an ad loaded 3 h ago gives 10,800,000 ms, which is under 4 × 3,600,000 =
            // 14,400,000, so the result is true. At 5 h it is false.
            val dateDifference: Long = (Date().time) - loadTime
            val numMilliSecondsPerHour: Long = 3600000
            return (dateDifference < (numMilliSecondsPerHour * numHours))
        }
    }
}

private fun initKoin(application: BaseApplication, koinApplication: KoinApplication) {
    // The Android context is set before the modules are registered.
    koinApplication.androidContext(application)
    koinApplication.modules(listOf(appModule, featureModule))
}
