// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (Google Mobile Ads SDK, not on Maven Central).
package com.google.android.gms.ads.initialization;

/** The state of the ad SDK after initialization; the app reads nothing from it. */
public interface InitializationStatus {
}
