// Stand-in for androidx.databinding.adapters.ViewBindingAdapter (data binding adapters, not on Maven Central).
package androidx.databinding.adapters;

import android.view.View;

/** Binding adapters for View padding, one side at a time; the sides are start/end relative. */
public class ViewBindingAdapter {

    /**
     * Takes whole pixels; the real adapters take a float and round it.
     */
    public static void setPaddingStart(View view, int padding) {
        view.setPaddingRelative(padding, view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom());
    }

    public static void setPaddingTop(View view, int padding) {
        view.setPaddingRelative(view.getPaddingStart(), padding, view.getPaddingEnd(), view.getPaddingBottom());
    }

    public static void setPaddingEnd(View view, int padding) {
        view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(), padding, view.getPaddingBottom());
    }

    public static void setPaddingBottom(View view, int padding) {
        view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(), view.getPaddingEnd(), padding);
    }
}
