/*
 * Holds a header row's icon, the layout around it and its title text as final fields. The
 * constructor forwards the first three arguments to ViewDataBinding and stores the views as given.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemHeaderBaseBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final RelativeLayout headerLayout;
    public final TextView titleText;

    public ItemHeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView iconView, RelativeLayout headerLayout, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
    }
}
