// Stand-in for com.google.android.gms.ads.nativead.NativeAdView (Google Mobile Ads SDK, not on Maven Central).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

/** The root view of a native ad layout; here a plain container, since no native ad is served. */
public final class NativeAdView extends FrameLayout {

    public NativeAdView(Context context) {
        super(context);
    }
}
