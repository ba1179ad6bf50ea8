/*
 * Loads cached store product details from app preferences into two static maps, one for one-time
 * purchases and one for subscriptions. getPlayStoreBillingInfo reads each preference string, and
 * when it is non-empty, parses it as JSON into a map from key to ProductDetailsData.
 * getInventoryProductMap then hands out the one-time map. Both maps are static and start empty, so
 * every caller shares the same data.
 */
package com.meldatro.apps.dutchpaycalculator.manager;

import utils.StringUtils;

import android.content.Context;

import common.utils.AppUtils;
import common.utils.JsonSerializer;

import com.meldatro.apps.dutchpaycalculator.data.ProductDetailsData;
import com.fasterxml.jackson.core.type.TypeReference;

import logging.AppLog;

import java.util.HashMap;

public final class BillingManager {
    public static final BillingManager instance = new BillingManager();

    public static HashMap inventoryProductMap = new HashMap<>();

    public static HashMap subsInventoryProductMap = new HashMap<>();

    /**
     * Returns the shared static map rather than a copy, so changes made by callers are seen
     * everywhere.
     */
    public final HashMap getInventoryProductMap() {
        return BillingManager.inventoryProductMap;
    }

    public final void getPlayStoreBillingInfo(Context context) {

        String playStoreInAppBillingInfo = AppUtils.Companion.getPreferenceString(context, "PLAY_STORE_IN_APP_BILLING_INFO", "");
        AppLog.Companion.log("playStoreInAppBillingInfo : " + playStoreInAppBillingInfo);
        // An empty preference, which is also the default when the key is missing, leaves the
        // current map untouched; if no serializer instance exists the map is set to null instead.
        if (!StringUtils.isEmpty(playStoreInAppBillingInfo)) {

            JsonSerializer jsonSerializer = JsonSerializer.Companion.getInstance();
            // The anonymous TypeReference subclass carries the full generic type into fromJson.
            BillingManager.inventoryProductMap = jsonSerializer != null ?

                    (HashMap) jsonSerializer.fromJson(playStoreInAppBillingInfo, new TypeReference<HashMap<String, ProductDetailsData>>() {
                    })

                    :

                    null;
        }

        AppLog.Companion.log("inventoryProductMap : " + BillingManager.inventoryProductMap);

        // 정기결제
        String playStoreSubsBillingInfo = AppUtils.Companion.getPreferenceString( context,  "PLAY_STORE_SUBS_BILLING_INFO","");
        AppLog.Companion.log("playStoreSubsBillingInfo : " + playStoreSubsBillingInfo);
        // Same rule as the one-time branch: empty text keeps whatever map was there before.
        if (!StringUtils.isEmpty(playStoreSubsBillingInfo)) {

            JsonSerializer jsonSerializer = JsonSerializer.Companion.getInstance();
            BillingManager.subsInventoryProductMap = jsonSerializer != null ?

                    (HashMap) jsonSerializer.fromJson(playStoreSubsBillingInfo, new TypeReference<HashMap<String, ProductDetailsData>>() {
                    })

                    :

                    null;
        }
        
        AppLog.Companion.log("subsInventoryProductMap : " + BillingManager.subsInventoryProductMap);

    }

}
