/*
 * Shows the ad-removal price and runs a purchase or restore. onInit asks the billing manager to
 * load store info. It then reads the remove-ads product from the inventory map and shows its
 * formatted price. Both buttons pass their Boolean result to finishIfPaid.
 */
package com.meldatro.apps.dutchpaycalculator.ui.purchase

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.binding.RemoveAdsLayoutBase
import base.BaseActivity
import com.meldatro.apps.dutchpaycalculator.R
import com.meldatro.apps.dutchpaycalculator.data.ProductDetailsData
import com.meldatro.apps.dutchpaycalculator.manager.BillingManager
import common.utils.AppUtils
import purchase.PurchaseManager
import purchase.RemoveAdsViewModel

/**
 * The ad-removal offer with its stored price. Buying or restoring goes through the store; only a
 * paid answer removes the ads (RESULT_OK), otherwise the screen says so.
 */
class RemoveAdsActivity : BaseActivity<RemoveAdsLayoutBase, RemoveAdsViewModel>(R.layout.activity_remove_ads, RemoveAdsViewModel::class) {

    override fun onInit(savedInstanceState: Bundle?) {
        setToolbar(binding.toolbar)
        BillingManager.instance.getPlayStoreBillingInfo(this)
        // A null map, an absent product or an empty price all show the fallback text.
        val product = BillingManager.instance.inventoryProductMap?.get(PurchaseManager.REMOVE_ADS_PRODUCT_ID) as ProductDetailsData?
        binding.amountText.text = product?.formattedPrice?.takeIf { it.isNotEmpty() } ?: getString(R.string.remove_ads_price_unknown)
    }

    override fun onPostInit(savedInstanceState: Bundle?) {
    }

    fun onClickRemoveAds(view: View) {
        finishIfPaid(PurchaseManager.purchase(this))
    }

    fun onClickRestorePurchase(view: View) {
        finishIfPaid(PurchaseManager.restore(this))
    }

    private fun finishIfPaid(paid: Boolean) {
        if (paid) {
            // RESULT_OK only for a paid result; otherwise the screen stays open with a message.
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            AppUtils.showMessage(this, getString(R.string.remove_ads_not_paid))
        }
    }
}
