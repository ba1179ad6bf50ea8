// Stand-in for androidx.databinding.DataBinderMapper (data binding runtime, not on Maven Central).
package androidx.databinding;

import android.view.View;

/**
 * Builds the binding class for an inflated layout. The app supplies
 * androidx.databinding.DataBinderMapperImpl, which DataBindingUtil loads by name.
 */
public abstract class DataBinderMapper {

    /** Returns the binding for the root view of layoutId, or null if the layout is not mapped. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);
}
