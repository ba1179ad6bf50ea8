// Stand-in for com.google.android.gms.ads.nativead.MediaView (Google Mobile Ads SDK, not on Maven Central).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

/** The media (image or video) of a native ad; here a plain container. */
public final class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }
}
