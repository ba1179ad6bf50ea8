/*
 * Declares every view of the expense input screen, plus two variables for the hosting
 * ExpenseInputActivity and a MainViewModel. The views run from the app bar, collapsing toolbar and
 * switch to the amount and memo inputs, item list, scroll arrow, card and save button. The class
 * has no binding logic of its own: a concrete subclass passes the views to the constructor. The
 * constructor forwards the first three arguments to ViewDataBinding and stores the rest as final
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.meldatro.apps.dutchpaycalculator.custom.recyclerview.KRecyclerView;
import com.meldatro.apps.dutchpaycalculator.custom.toolbar.CustomToolbar;
import com.meldatro.apps.dutchpaycalculator.ui.main.ExpenseInputActivity;
import com.meldatro.apps.dutchpaycalculator.view.ScrollArrowView;
import com.fauji.commaseparated.widget.CommaSeparatedEditText;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.result.list.MainViewModel;

public abstract class ExpenseInputActivityBinding extends androidx.databinding.ViewDataBinding {

	/**
	 * Arguments are positional and must come in exactly this order. Several share a type
	 * (amountText and titleText, contentLayout and scrollContent, amountLayout and memoLayout), so
	 * a swap compiles yet binds the wrong view. The assignment order below differs from the
	 * parameter order, which is harmless because each value goes to its own field.
	 */
	public ExpenseInputActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
			,RelativeLayout rootLayout,AppBarLayout appBar,SwitchCompat switchCompat,CollapsingToolbarLayout collapsingToolbar,CoordinatorLayout coordinator,TextView amountText,CommaSeparatedEditText amountInput,TextInputLayout amountLayout,LinearLayout contentLayout,AppCompatImageButton saveButton,KRecyclerView itemList,ConstraintLayout contentRoot,ScrollArrowView arrowView,NestedScrollView scrollView,LinearLayout scrollContent,TextInputEditText memoInput,TextInputLayout memoLayout,CardView cardView,CustomToolbar toolbar,TextView titleText
		) {
		// Only these three arguments reach ViewDataBinding, where _localFieldCount sizes its table
		// of observed local fields.
		super(_bindingComponent, _root, _localFieldCount);
		this.rootLayout = rootLayout;
		this.appBar = appBar;
		this.switchCompat = switchCompat;
		this.collapsingToolbar = collapsingToolbar;
		this.coordinator = coordinator;
		this.itemList = itemList;
		this.amountText = amountText;
		this.amountInput = amountInput;
		this.amountLayout = amountLayout;
		this.contentLayout = contentLayout;
		this.saveButton = saveButton;
		this.contentRoot = contentRoot;
		this.arrowView = arrowView;
		this.scrollView = scrollView;
		this.scrollContent = scrollContent;
		this.memoInput = memoInput;
		this.memoLayout = memoLayout;
		this.cardView = cardView;
		this.toolbar = toolbar;
		this.titleText = titleText;
	}
	 /**
	  * Both variables are plain public fields, and nothing in this class reacts when they are
	  * assigned.
	  */
	 public ExpenseInputActivity mActivity;
	 public MainViewModel mViewModel;

	 /**
	  * Every view field is final, set once in the constructor and never replaced afterwards.
	  */
	 public final RelativeLayout rootLayout;
	 public final AppBarLayout appBar;
	 public final SwitchCompat switchCompat;
	 public final CollapsingToolbarLayout collapsingToolbar;
	 public final CoordinatorLayout coordinator;
	 public final KRecyclerView itemList;
	 public final TextView amountText;
	 public final CommaSeparatedEditText amountInput;
	 public final TextInputLayout amountLayout;
	 public final LinearLayout contentLayout;
	 public final AppCompatImageButton saveButton;
	 public final ConstraintLayout contentRoot;
	 public final ScrollArrowView arrowView;
	 public final NestedScrollView scrollView;
	 public final LinearLayout scrollContent;
	 public final TextInputEditText memoInput;
	 public final TextInputLayout memoLayout;
	 public final CardView cardView;
	 public final CustomToolbar toolbar;
	 public final TextView titleText;
}
