// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads SDK, not on Maven Central).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Ad SDK entry point. This stand-in has nothing to set up; ads are not served. */
public class MobileAds {

    private MobileAds() {
    }

    /** Reports completion to listener on the main thread, as the SDK does. */
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The status is empty; the SDK's reports the state of each adapter.
                listener.onInitializationComplete(new InitializationStatus() {
                });
            }
        });
    }
}
