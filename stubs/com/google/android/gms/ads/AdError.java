// Stand-in for com.google.android.gms.ads.AdError (Google Mobile Ads SDK, not on Maven Central).
package com.google.android.gms.ads;

/** Why an ad operation failed. */
public class AdError {

    private final String message;

    /**
     * Holds only a message; the SDK's AdError also carries a code and a domain.
     */
    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
