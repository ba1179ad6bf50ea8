/*
 * Declares the summary views and the summary-model variable that AmountSummaryBindingImpl binds.
 * The constructor hands its first three arguments to ViewDataBinding and stores the four views,
 * and the argument order must match the Impl's casts.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import model.SummaryModel;

public abstract class AmountSummaryBinding extends androidx.databinding.ViewDataBinding {

	public AmountSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
			,ImageView iconView,LinearLayout container,TextView titleView,TextView valueView
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.iconView = iconView;
		this.container = container;
		this.titleView = titleView;
		this.valueView = valueView;
	}
	 public SummaryModel mSummaryModel;

	 public final ImageView iconView;
	 public final LinearLayout container;
	 public final TextView titleView;
	 public final TextView valueView;
}
