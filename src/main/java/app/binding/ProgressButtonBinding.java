/*
 * Declares a button layout holding a progress bar and an image button, with an EmptyMemberHolder
 * presenter variable. ProgressButtonBindingImpl passes the three views in constructor order, and
 * the first three arguments go to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.viewholder.EmptyMemberHolder;

public abstract class ProgressButtonBinding extends androidx.databinding.ViewDataBinding {

	public ProgressButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
			,ProgressBar progressBar,ImageButton actionButton,RelativeLayout buttonLayout
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.progressBar = progressBar;
		this.actionButton = actionButton;
		this.buttonLayout = buttonLayout;
	}
	 public EmptyMemberHolder mPresenter;

	 public final ProgressBar progressBar;
	 public final ImageButton actionButton;
	 public final RelativeLayout buttonLayout;
}
