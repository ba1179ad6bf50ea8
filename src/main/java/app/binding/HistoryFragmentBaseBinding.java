/*
 * Holds the history screen's views as final fields, plus mViewModel and mFragment slots for a
 * subclass to fill. The constructor forwards the binding component, root and observed-field count
 * to ViewDataBinding and stores each view as given. The subclass must have found every view before
 * calling super.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.meldatro.apps.dutchpaycalculator.custom.recyclerview.KRecyclerView;
import com.meldatro.apps.dutchpaycalculator.ui.main.HistoryFragment;
import com.meldatro.apps.dutchpaycalculator.view.ScrollArrowView;

import androidx.databinding.ViewDataBinding;
import app.result.list.MainViewModel;

public abstract class HistoryFragmentBaseBinding extends ViewDataBinding {
    /**
     * Neither slot is final. The subclass setters assign them, and onClick reads mFragment on each
     * tap.
     */
    public MainViewModel mViewModel;
    public HistoryFragment mFragment;
    public final AppCompatButton deleteAllButton;
    public final LinearLayout emptyLayout;
    public final KRecyclerView historyList;
    public final ConstraintLayout summaryLayout;
    public final ScrollArrowView scrollArrow;
    public final NestedScrollView scrollView;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView titleLabel;

    /**
     * The argument order here decides which looked-up view lands in which field.
     */
    public HistoryFragmentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatButton deleteAllButton, LinearLayout emptyLayout, KRecyclerView historyList,
        ConstraintLayout summaryLayout, ScrollArrowView scrollArrow, NestedScrollView scrollView,
        SwipeRefreshLayout refreshLayout, TextView titleLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteAllButton = deleteAllButton;
        this.emptyLayout = emptyLayout;
        this.historyList = historyList;
        this.summaryLayout = summaryLayout;
        this.scrollArrow = scrollArrow;
        this.scrollView = scrollView;
        this.refreshLayout = refreshLayout;
        this.titleLabel = titleLabel;
    }
}
