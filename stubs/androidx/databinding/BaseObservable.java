// Stand-in for androidx.databinding.BaseObservable (data binding runtime, not on Maven Central).
package androidx.databinding;

/**
 * Base of ViewDataBinding. The real class tells registered property callbacks about changes; no
 * code here registers one, so the notifications have nobody to reach.
 */
public class BaseObservable {

    /** Reports that the property with this BR id changed. No callbacks are registered. */
    public void notifyPropertyChanged(int fieldId) {
    }
}
