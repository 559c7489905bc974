/*
 * Turns a layout id into its binding for the data-binding library. Only the screen-two layout is
 * known here; every other id, including layouts without data binding, gives null.
 */
package com.ralvarel.pumawallet.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvarel.pumawallet.R;

/**
 * Maps the app's data-binding layouts to their bindings, as the data-binding compiler generates it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.layout_mr_crypto_screen_two) {
            return new LayoutMrCryptoScreenTwoBindingImpl(component, view);
        }
        return null;
    }
}
