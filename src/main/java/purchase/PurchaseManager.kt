/*
 * A successful purchase or restore is recorded in preferences and is never cleared here, so
 * isPurchased stays true from then on. A false answer leaves any earlier record in place.
 * isPurchased is false until init has run.
 */
package purchase

import android.content.Context
import billing.BillingService
import common.utils.AppUtils

/**
 * The ad-removal purchase: asks the store's billing service and stores remove_ads only when the
 * service answers that the product is paid for. isPurchased answers from that stored state.
 */
object PurchaseManager {
    const val REMOVE_ADS_PRODUCT_ID = "remove_ads"
    private var appContext: Context? = null

    fun init(context: Context) {
        // Keeps the application context so that isPurchased needs no context from its caller.
        appContext = context.applicationContext
    }

    fun isPurchased(): Boolean = appContext?.let { AppUtils.getBoolean(it, "remove_ads", false) } ?: false

    /** Buys the product; returns whether it is paid for. */
    fun purchase(context: Context): Boolean = store(context, BillingService.purchase(REMOVE_ADS_PRODUCT_ID))

    /** Asks the store for an earlier purchase; returns whether it is paid for. */
    fun restore(context: Context): Boolean = store(context, BillingService.isPurchased(REMOVE_ADS_PRODUCT_ID))

    private fun store(context: Context, paid: Boolean): Boolean {
        if (paid) {
            AppUtils.putBoolean(context, "remove_ads", true)
        }
        return paid
    }
}
