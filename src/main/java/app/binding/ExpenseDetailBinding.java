package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.meldatro.apps.dutchpaycalculator.data.ExpenseDetailsData;

import app.viewholder.ExpenseViewHolder;

/**
 * The constructor is positional. nameView, amountView and statusView share a type, as do payerRow
 * and shareRow, so a swapped argument compiles but binds the wrong view.
 */
public abstract class ExpenseDetailBinding extends androidx.databinding.ViewDataBinding {

	public ExpenseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
			,AppCompatImageView iconView,AppCompatButton removeButton,AppCompatTextView nameView,AppCompatTextView amountView,LinearLayout payerRow,LinearLayout shareRow,AppCompatTextView statusView,TextView noteView
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.iconView = iconView;
		this.removeButton = removeButton;
		this.nameView = nameView;
		this.amountView = amountView;
		this.payerRow = payerRow;
		this.shareRow = shareRow;
		this.statusView = statusView;
		this.noteView = noteView;
	}
	 public ExpenseDetailsData mExpenseDetails;
	 /**
	  * Read when a click arrives, not when binding; while it is null, clicks do nothing.
	  */
	 public ExpenseViewHolder mPresenter;

	 public final AppCompatImageView iconView;
	 public final AppCompatButton removeButton;
	 public final AppCompatTextView nameView;
	 public final AppCompatTextView amountView;
	 public final LinearLayout payerRow;
	 public final LinearLayout shareRow;
	 public final AppCompatTextView statusView;
	 public final TextView noteView;
}
