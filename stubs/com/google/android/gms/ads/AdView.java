// Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads SDK, not on Maven Central).
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner view. No ad is served: each load is reported to the listener as failed, on the main
 * thread, so the app's failure path runs.
 */
public class AdView extends FrameLayout {

    private AdListener adListener;
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Reports the load as failed. */
    public void loadAd(AdRequest adRequest) {
        // The request is ignored; the SDK fetches an ad and may call onAdLoaded instead.
        post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = adListener;
                if (listener != null) {
                    listener.onAdFailedToLoad(new LoadAdError("No ad to show."));
                }
            }
        });
    }
}
