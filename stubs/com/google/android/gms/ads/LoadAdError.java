// Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads SDK, not on Maven Central).
package com.google.android.gms.ads;

/** Why an ad failed to load. */
public final class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}

