// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK, not on Maven Central).
package com.google.android.gms.ads;

/** An ad request; the app sets no targeting on it. */
public class AdRequest {

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
