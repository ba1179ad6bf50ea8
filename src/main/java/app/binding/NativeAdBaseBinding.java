/*
 * Holds a native ad card's views as sixteen final fields, plus an mViewData slot. These include
 * the ad container, media, headline, body, icon, call-to-action button, ad choices marker and
 * several grouping layouts. The constructor forwards the binding component, root and
 * observed-field count to ViewDataBinding, then stores each view in parameter order. A subclass
 * must therefore pass the looked-up views in exactly that order.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.AdChoicesView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import data.NativeAdData;
import androidx.databinding.ViewDataBinding;

public abstract class NativeAdBaseBinding extends ViewDataBinding {
    /**
     * Not final and initially null. The subclass only assigns it and never reads it during
     * binding.
     */
    public NativeAdData mViewData;
    public final AdChoicesView adChoices;
    public final TextView headlineText;
    public final TextView bodyText;
    public final ImageView iconImage;
    public final ProgressBar progressBar;
    public final ConstraintLayout contentLayout;
    public final Button callToActionButton;
    public final LinearLayout actionLayout;
    public final NativeAdView nativeAdView;
    public final MediaView mediaView;
    public final TextView priceText;
    public final TextView storeText;
    public final RelativeLayout ratingLayout;
    public final ImageView advertiserImage;
    public final RelativeLayout badgeLayout;
    public final LinearLayout footerLayout;

    /**
     * Sixteen view parameters follow the three ViewDataBinding arguments. A swapped pair of
     * same-typed views, such as the four TextViews, would still compile but would fill the wrong
     * fields.
     */
    public NativeAdBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AdChoicesView adChoices, TextView headlineText, TextView bodyText, ImageView iconImage,
        ProgressBar progressBar, ConstraintLayout contentLayout, Button callToActionButton,
        LinearLayout actionLayout, NativeAdView nativeAdView, MediaView mediaView,
        TextView priceText, TextView storeText, RelativeLayout ratingLayout,
        ImageView advertiserImage, RelativeLayout badgeLayout, LinearLayout footerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adChoices = adChoices;
        this.headlineText = headlineText;
        this.bodyText = bodyText;
        this.iconImage = iconImage;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.callToActionButton = callToActionButton;
        this.actionLayout = actionLayout;
        this.nativeAdView = nativeAdView;
        this.mediaView = mediaView;
        this.priceText = priceText;
        this.storeText = storeText;
        this.ratingLayout = ratingLayout;
        this.advertiserImage = advertiserImage;
        this.badgeLayout = badgeLayout;
        this.footerLayout = footerLayout;
    }
}
