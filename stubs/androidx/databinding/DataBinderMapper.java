/*
 * Stand-in for the androidx.databinding runtime, which no registry serves: only the members that
 * the app calls.
 */
package androidx.databinding;

import android.view.View;

/**
 * Creates the binding of a layout; the app supplies one as <package>.databinding.DataBinderMapperImpl.
 */
public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);
}
