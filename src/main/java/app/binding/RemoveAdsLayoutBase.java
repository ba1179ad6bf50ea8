/*
 * Abstract holder for the remove-ads screen's views and its activity and view-model references.
 * RemoveAdsBinding supplies the views from slots 8, 7, 9, 0, 5, 6, 3 and 4, in parameter order.
 * This constructor stores them after forwarding the component, the root and the observed-field
 * count to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.dutchpaycalculator.custom.toolbar.CustomToolbar;
import com.meldatro.apps.dutchpaycalculator.ui.purchase.RemoveAdsActivity;

import purchase.RemoveAdsViewModel;

public abstract class RemoveAdsLayoutBase extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView noticeText;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final LinearLayout linearContainer;
    @NonNull
    public final CustomToolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    /**
     * Null until the subclass setter runs; clicks are dropped while it is null.
     */
    public RemoveAdsActivity mActivity;
    public RemoveAdsViewModel mViewModel;

    /**
     * The first three parameters share the type TextView, so the compiler cannot catch a swapped
     * order. The subclass's slot order 8, 7, 9 alone decides which view becomes titleText,
     * amountText and noticeText.
     */
    public RemoveAdsLayoutBase(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView amountText, TextView noticeText, ConstraintLayout contentLayout, NestedScrollView scrollView, LinearLayout linearContainer, CustomToolbar toolbar, TextView toolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.amountText = amountText;
        this.noticeText = noticeText;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.linearContainer = linearContainer;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }
}
