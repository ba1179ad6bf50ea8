// Stand-in for com.google.android.gms.ads.AdSize (Google Mobile Ads SDK, not on Maven Central).
package com.google.android.gms.ads;

/** A banner size in density-independent pixels; no ad is drawn, so nothing reads it. */
public final class AdSize {

    /**
     * Drops both sizes; the SDK's AdSize keeps them for getWidth and getHeight.
     */
    public AdSize(int width, int height) {
    }
}
