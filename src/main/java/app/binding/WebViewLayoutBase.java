/*
 * Holds the views of a screen built around a WebView, plus fields for its activity and view model.
 * A concrete binding supplies each view already cast, and this constructor stores them in final
 * fields after passing the component, the root and the observed-field count to ViewDataBinding.
 * The activity and view-model fields are not assigned here and start null.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.dutchpaycalculator.custom.toolbar.CustomToolbar;
import com.meldatro.apps.dutchpaycalculator.ui.webview.WebViewActivity;

import webview.WebViewModel;

public abstract class WebViewLayoutBase extends ViewDataBinding {
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CustomToolbar toolbar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final WebView webView;
    /**
     * These are left null by this class; whatever binds the screen must set them before they are
     * read.
     */
    public WebViewActivity mActivity;
    public WebViewModel mViewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the concrete binding will
     * register.
     */
    public WebViewLayoutBase(Object _bindingComponent, View _root, int _localFieldCount, ImageButton backButton, ProgressBar progressBar, ConstraintLayout rootLayout, CustomToolbar toolbar, TextView titleText, LinearLayout container, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.container = container;
        this.webView = webView;
    }
}
