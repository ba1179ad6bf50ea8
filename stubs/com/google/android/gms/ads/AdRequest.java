// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK, not on Maven Central).
package com.google.android.gms.ads;

/** An ad request; the app sets no targeting on it. */
public class AdRequest {

    /** Error code of a load that got no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
