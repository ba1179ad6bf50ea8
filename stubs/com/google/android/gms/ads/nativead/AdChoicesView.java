// Stand-in for com.google.android.gms.ads.nativead.AdChoicesView (Google Mobile Ads SDK, not on Maven Central).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

/** The AdChoices icon of a native ad; here a plain container. */
public final class AdChoicesView extends FrameLayout {

    public AdChoicesView(Context context) {
        super(context);
    }
}
