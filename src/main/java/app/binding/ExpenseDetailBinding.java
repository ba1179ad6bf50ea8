/*
 * Declares the expense-detail views plus two variables, the expense details data and an
 * ExpenseViewHolder presenter, which ExpenseDetailBindingImpl sets. The constructor forwards its
 * first three arguments to ViewDataBinding and stores eight views. The edit, delete and share
 * views are declared only in the Impl.
 */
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
 * The constructor is positional. nameView, amountView and statusView share a type, as do infoLayout
 * and rootLayout, so a swapped argument compiles but binds the wrong view.
 */
public abstract class ExpenseDetailBinding extends androidx.databinding.ViewDataBinding {

	public ExpenseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
			,AppCompatImageView expandIcon,AppCompatButton membersButton,AppCompatTextView nameView,AppCompatTextView amountView,LinearLayout infoLayout,LinearLayout rootLayout,AppCompatTextView statusView,TextView titleLabel
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.expandIcon = expandIcon;
		this.membersButton = membersButton;
		this.nameView = nameView;
		this.amountView = amountView;
		this.infoLayout = infoLayout;
		this.rootLayout = rootLayout;
		this.statusView = statusView;
		this.titleLabel = titleLabel;
	}
	 /**
	  * Both variables are public and are assigned directly by the Impl's setters. Only a presenter
	  * change raises a dirty bit there.
	  */
	 public ExpenseDetailsData mExpenseDetails;
	 public ExpenseViewHolder mPresenter;

	 public final AppCompatImageView expandIcon;
	 public final AppCompatButton membersButton;
	 public final AppCompatTextView nameView;
	 public final AppCompatTextView amountView;
	 public final LinearLayout infoLayout;
	 public final LinearLayout rootLayout;
	 public final AppCompatTextView statusView;
	 public final TextView titleLabel;
}
