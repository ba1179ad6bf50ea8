/*
 * Holds an icon view and the two relative layouts beside it as final fields. The constructor
 * forwards the first three arguments to ViewDataBinding and stores the three views as given.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemIconBaseBinding extends ViewDataBinding {
    public final AppCompatImageView iconView;
    public final RelativeLayout leftLayout;
    public final RelativeLayout rightLayout;

    public ItemIconBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView iconView, RelativeLayout leftLayout, RelativeLayout rightLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }
}
