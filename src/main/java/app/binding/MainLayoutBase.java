/*
 * Abstract holder for the main screen's views and its two binding variables. The subclass
 * constructor supplies every view already cast, and this constructor stores them in final fields
 * after passing the component, the root and the observed-field count to ViewDataBinding. mActivity
 * and mViewModel start null and are set by the subclass setters. The subclass onClick reads
 * mActivity on each click.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.meldatro.apps.dutchpaycalculator.custom.toolbar.CustomToolbar;
import com.meldatro.apps.dutchpaycalculator.ui.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

import app.result.list.MainViewModel;

public abstract class MainLayoutBase extends ViewDataBinding {
    @NonNull
    public final RelativeLayout adContainer;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final AppCompatButton removeAdsButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageButton menuButton;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final CustomToolbar toolbar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ViewPager viewPager;
    /**
     * While this is null, the subclass's onClick ignores clicks.
     */
    public MainActivity mActivity;
    public MainViewModel mViewModel;

    /**
     * MainBinding passes 0 for the field count, so no observable fields are tracked. The views
     * come from slots 8, 3, 1, 0, 2, 7, 5, 6 and 4, in parameter order.
     */
    public MainLayoutBase(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout adContainer, CoordinatorLayout coordinatorLayout, AppCompatButton removeAdsButton, ConstraintLayout rootLayout, ImageButton menuButton, TabLayout tabLayout, CustomToolbar toolbar, TextView titleText, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.coordinatorLayout = coordinatorLayout;
        this.removeAdsButton = removeAdsButton;
        this.rootLayout = rootLayout;
        this.menuButton = menuButton;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }
}
