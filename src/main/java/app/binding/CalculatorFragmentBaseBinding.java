/*
 * Holds the calculator screen's views as final fields, plus two variable slots, mViewModel and
 * mFragment, for a subclass to fill. The constructor passes the binding component, root view and
 * observed-field count to ViewDataBinding, then stores each view exactly as given. A subclass must
 * therefore have found every view before it calls super.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.meldatro.apps.dutchpaycalculator.custom.recyclerview.KRecyclerView;
import com.meldatro.apps.dutchpaycalculator.ui.main.CalculatorFragment;
import com.meldatro.apps.dutchpaycalculator.view.ScrollArrowView;
import com.greenfrvr.hashtagview.HashtagView;

import androidx.databinding.ViewDataBinding;
import app.result.list.MainViewModel;

public abstract class CalculatorFragmentBaseBinding extends ViewDataBinding {
    /**
     * Neither slot is final and both start null. The subclass setters assign them after
     * construction, and click handling reads mFragment at the moment of each click.
     */
    public MainViewModel mViewModel;
    public CalculatorFragment mFragment;
    public final KRecyclerView recyclerView;
    public final AppCompatButton clearExpensesButton;
    public final TextView resultText;
    public final HashtagView hashtagView;
    public final ConstraintLayout rootLayout;
    public final ScrollArrowView scrollArrow;
    public final NestedScrollView scrollView;
    public final LinearLayout contentLayout;

    /**
     * _localFieldCount goes straight to ViewDataBinding. The subclass shown here passes 0, so no
     * fields are observed.
     */
    public CalculatorFragmentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        KRecyclerView recyclerView, AppCompatButton clearExpensesButton, TextView resultText,
        HashtagView hashtagView, ConstraintLayout rootLayout, ScrollArrowView scrollArrow,
        NestedScrollView scrollView, LinearLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.clearExpensesButton = clearExpensesButton;
        this.resultText = resultText;
        this.hashtagView = hashtagView;
        this.rootLayout = rootLayout;
        this.scrollArrow = scrollArrow;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
    }
}
