// Stand-in for androidx.databinding.DataBindingComponent (data binding runtime, not on Maven Central).
package androidx.databinding;

/**
 * Supplies binding adapter instances in the real library. The app's bindings take it in their
 * constructors but use no instance adapters, so it has no members.
 */
public interface DataBindingComponent {
}
