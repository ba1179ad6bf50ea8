/*
 * Declares the views of one member row in expense input: a check box, a price button, an amount
 * field, a label and their two layouts. Its variables are the expense details and a
 * MemberPriceHolder presenter. ExpenseInputItemBindingImpl supplies the views in constructor order
 * and sets the variables.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import com.meldatro.apps.dutchpaycalculator.data.ExpenseDetailsData;
import com.fauji.commaseparated.widget.CommaSeparatedEditText;

import app.viewholder.MemberPriceHolder;

/**
 * The constructor is positional. priceButton is a plain View, so any view passed in that slot
 * compiles.
 */
public abstract class ExpenseInputItemBinding extends androidx.databinding.ViewDataBinding {

	public ExpenseInputItemBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
			,AppCompatCheckBox checkBox,View priceButton,CommaSeparatedEditText amountInput,RelativeLayout inputLayout,AppCompatTextView labelView,LinearLayout rowLayout
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.checkBox = checkBox;
		this.priceButton = priceButton;
		this.amountInput = amountInput;
		this.inputLayout = inputLayout;
		this.labelView = labelView;
		this.rowLayout = rowLayout;
	}
	 /**
	  * These fields are assigned directly by the Impl's setters, and only a presenter change marks
	  * the binding dirty there.
	  */
	 public ExpenseDetailsData mExpenseDetails;
	 public MemberPriceHolder mPresenter;

	 public final AppCompatCheckBox checkBox;
	 public final View priceButton;
	 public final CommaSeparatedEditText amountInput;
	 public final RelativeLayout inputLayout;
	 public final AppCompatTextView labelView;
	 public final LinearLayout rowLayout;
}
