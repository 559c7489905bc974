/*
 * Stand-in for the androidx.databinding runtime, which no registry serves: only the members that
 * the app calls.
 */
package androidx.databinding;

/**
 * Supplies binding adapters to the bindings; the app has none.
 */
public interface DataBindingComponent {
}
