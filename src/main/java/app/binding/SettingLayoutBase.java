/*
 * Abstract holder for the settings screen's shared views and its activity and view-model
 * references. SettingBinding passes the views already cast, and this constructor stores them after
 * forwarding the component, the root and the observed-field count to ViewDataBinding. The subclass
 * setters write mActivity and mViewModel, and its bind and click code reads them.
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
import com.meldatro.apps.dutchpaycalculator.ui.setting.SettingActivity;

import setting.SettingViewModel;

public abstract class SettingLayoutBase extends ViewDataBinding {
    @NonNull
    public final TextView headerText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final LinearLayout linearContainer;
    @NonNull
    public final TextView themeText;
    @NonNull
    public final CustomToolbar toolbar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout copyrightContainer;
    @NonNull
    public final TextView versionText;
    /**
     * Both start null. A null view model leaves the theme text without a value, and a null
     * activity makes clicks do nothing.
     */
    public SettingActivity mActivity;
    public SettingViewModel mViewModel;

    /**
     * headerText, themeText, titleText and versionText are all TextView, so a misordered call
     * still compiles. SettingBinding passes them from slots 16, 2, 13 and 11 respectively.
     */
    public SettingLayoutBase(Object _bindingComponent, View _root, int _localFieldCount, TextView headerText, ConstraintLayout rootLayout, NestedScrollView scrollView, LinearLayout linearContainer, TextView themeText, CustomToolbar toolbar, TextView titleText, LinearLayout copyrightContainer, TextView versionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.linearContainer = linearContainer;
        this.themeText = themeText;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.copyrightContainer = copyrightContainer;
        this.versionText = versionText;
    }
}
