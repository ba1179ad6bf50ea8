/*
 * Declares the card views and two variables, a title string and an ExtraItemHolder presenter, that
 * ExpenseCardBindingImpl stores. The constructor passes its first three arguments to
 * ViewDataBinding and keeps the content, card and outer layout views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import app.viewholder.ExtraItemHolder;

public abstract class ExpenseCardBinding extends androidx.databinding.ViewDataBinding {

	public ExpenseCardBinding(Object _bindingComponent, View _root, int _localFieldCount
			,LinearLayout cardContent,CardView cardView,RelativeLayout cardLayout
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.cardContent = cardContent;
		this.cardView = cardView;
		this.cardLayout = cardLayout;
	}
	 public String mTitleText;
	 public ExtraItemHolder mPresenter;

	 public final LinearLayout cardContent;
	 public final CardView cardView;
	 public final RelativeLayout cardLayout;
}
