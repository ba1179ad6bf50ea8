/*
 * Covers MainActivity's store and ad paths. These include the remove-ads screen priced from stored
 * product JSON and a restore that succeeds only once BillingService reports the product paid. Also
 * covered are the banner and the app-open-ad counter kept in preferences, notifications sent by
 * local broadcast, and BillingManager reading stored subscription products. tearDown resets
 * BillingService's test state, so a paid mark never carries into the next test. Preference keys
 * and the broadcast action are written out as literals, so they must match what the app reads.
 */
package com.meldatro.apps.dutchpaycalculator.ui.purchase

import android.app.NotificationManager
import android.content.Intent
import android.os.Parcelable
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.binding.MainBinding
import app.binding.RemoveAdsBinding
import billing.BillingService
import com.google.android.gms.ads.AdView
import com.meldatro.apps.dutchpaycalculator.AppHost
import com.meldatro.apps.dutchpaycalculator.R
import com.meldatro.apps.dutchpaycalculator.data.NotificationData
import com.meldatro.apps.dutchpaycalculator.data.OfferDetails
import com.meldatro.apps.dutchpaycalculator.data.ProductDetailsData
import com.meldatro.apps.dutchpaycalculator.manager.BillingManager
import com.meldatro.apps.dutchpaycalculator.ui.main.MainActivity
import common.utils.AppUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StoreAndAdsTest {
    @After
    fun tearDown() {
        BillingService.resetForTest()
        AppHost.close()
    }

    private fun openRemoveAds(main: MainActivity): RemoveAdsActivity {
        (main.binding as MainBinding).removeAdsButton.performClick()
        return AppHost.next(main, RemoveAdsActivity::class.java)
    }

    @Test
    fun removingAdsNeedsAPaidAnswerFromTheStore() {
        // Stored product details keyed by product id; the screen shows formattedPrice as the
        // amount.
        AppUtils.putString(AppHost.app, "PLAY_STORE_IN_APP_BILLING_INFO",
            """{"remove_ads":{"productId":"remove_ads","title":"Remove ads","formattedPrice":"3,300 KRW"}}""")
        val main = AppHost.start(MainActivity::class.java)
        // Without the remove_ads flag, a banner AdView is the first child of the ad container.
        assertTrue(main.binding.adContainer.getChildAt(0) is AdView)

        val screen = openRemoveAds(main)
        val binding = screen.binding as RemoveAdsBinding
        assertEquals("3,300 KRW", binding.amountText.text.toString())
        binding.removeAdsButton.performClick()
        binding.restorePurchaseButton.performClick()
        // Neither buying nor restoring succeeds while the store reports no payment: a toast
        // appears, the screen stays open and the flag stays false.
        assertEquals(screen.getString(R.string.remove_ads_not_paid), ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
        assertFalse(AppUtils.getBoolean(main, "remove_ads", false))

        BillingService.markPaidForTest("remove_ads")
        binding.restorePurchaseButton.performClick()
        // Hands the remove-ads screen's result back to main; the pause and resume that follow make
        // main apply it, hiding both the banner and the button.
        AppHost.returnResult(main, screen)
        AppHost.controller(main).pause().resume()
        assertEquals(View.GONE, main.binding.adContainer.visibility)
        assertEquals(View.GONE, main.binding.removeAdsButton.visibility)

        // Purchased: back no longer leaves the app (MainActivity's rule).
        main.onBackPressedDispatcher.onBackPressed()
        assertFalse(main.isFinishing)
    }

    @Test
    fun aPaidStartShowsNoBannerAndNoAppOpenAd() {
        AppUtils.putBoolean(AppHost.app, "remove_ads", true)
        val main = AppHost.start(MainActivity::class.java)
        assertEquals(0, main.binding.adContainer.childCount)
        assertEquals(View.GONE, main.binding.adContainer.visibility)
        // Reading back the default of 1 shows the counter was never written on this paid start.
        assertEquals(1, AppUtils.getInt(main, "RANDOM_OPEN_AD_COUNT", 1)) // the splash took no ad slot
    }

    /** Sends the app to the background and brings it back. */
    private fun backgroundAndBack(main: MainActivity) {
        // Stops and restarts with a second of idle on each side, so that delayed work on the main
        // looper runs.
        AppHost.controller(main).pause().stop()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        AppHost.controller(main).restart().resume()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun everyThirdReturnFromTheBackgroundTriesAnAppOpenAd() {
        val main = AppHost.start(MainActivity::class.java)
        val count = { AppUtils.getInt(main, "RANDOM_OPEN_AD_COUNT", 1) }
        // The counter starts from its default of 1, the splash moves it to 2, and the first return
        // moves it to 3.
        assertEquals(2, count()) // the splash took the first slot
        backgroundAndBack(main)
        assertEquals(3, count())
        // This return takes the slot; no ad is ready, so the slot is given back and a load starts.
        backgroundAndBack(main)
        assertEquals(3, count())

        AppUtils.putBoolean(main, "remove_ads", true)
        backgroundAndBack(main)
        // With remove_ads set, a return leaves the counter untouched.
        assertEquals(3, count())
    }

    @Test
    fun aBroadcastNotificationIsShownWhileTheMainScreenIsOn() {
        val main = AppHost.start(MainActivity::class.java)
        val manager = main.getSystemService(NotificationManager::class.java)
        // The notification channel exists as soon as the main screen has started.
        assertTrue(manager.getNotificationChannel("GENERAL_NOTIFICATION") != null)

        val data = NotificationData().apply { title = "Payday"; message = "Settle up"; timeStamp = 7L }
        // The cast to Parcelable selects the matching putExtra overload.
        val intent = Intent("com.meldatro.apps.dutchpaycalculator.NOTIFICATION_RECEIVER").putExtra("NOTIFICATION_DATA", data as Parcelable)
        // sendBroadcastSync delivers before it returns, so the notification can be checked right
        // away.
        LocalBroadcastManager.getInstance(main).sendBroadcastSync(intent)
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("Payday", shadowOf(shown).contentTitle)
        assertEquals("GENERAL_NOTIFICATION", shown.channelId)

        AppHost.controller(main).pause()
        // While paused, a second broadcast with another timeStamp posts nothing, leaving the count
        // at 1.
        LocalBroadcastManager.getInstance(main).sendBroadcastSync(intent.putExtra("NOTIFICATION_DATA", NotificationData().apply { timeStamp = 8L } as Parcelable))
        assertEquals(1, shadowOf(manager).allNotifications.size)
    }

    @Test
    fun storedSubscriptionProductsAreReadWithTheirOffers() {
        // Subscription JSON nests pricingPhaseList as an object that holds a list of the same
        // name.
        AppUtils.putString(AppHost.app, "PLAY_STORE_SUBS_BILLING_INFO",
            """{"monthly":{"productId":"monthly","subscriptionOfferDetails":[{"basePlanId":"base","offerIdToken":"t",""" +
                """"pricingPhaseList":{"pricingPhaseList":[{"formattedPrice":"1,100 KRW","priceAmountMicros":1100000000,"billingPeriod":"P1M"}]}}]}}""")
        // Parses the stored preference into BillingManager's subscription map, which the next line
        // reads.
        BillingManager.instance.getPlayStoreBillingInfo(AppHost.app)
        val product = BillingManager.subsInventoryProductMap["monthly"] as ProductDetailsData
        val offer: OfferDetails = product.subscriptionOfferDetails.single()
        assertEquals("base", offer.basePlanId)
        assertEquals("1,100 KRW", offer.pricingPhases.pricingPhaseList.single().formattedPrice)
    }
}
