/*
 * Typed data-binding handle for layout_mr_crypto_screen_two. It exposes that layout's six views
 * with IDs as final fields, set once by the generated subclass constructor. The static bind and
 * inflate overloads pass the default binding component to ViewDataBinding, which builds the
 * concrete implementation for this layout resource and returns it cast to this type.
 */
package com.ralvarel.pumawallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvarel.pumawallet.R;

public abstract class LayoutMrCryptoScreenTwoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView action;

  @NonNull
  public final TextView description;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final TextView title;

  /**
   * Called only by the generated implementation, which passes the views it found in the inflated
   * hierarchy in this parameter order.
   */
  protected LayoutMrCryptoScreenTwoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView action, TextView description, Guideline guideline, ImageView image,
      ImageView leftArrow, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.description = description;
    this.guideline = guideline;
    this.image = image;
    this.leftArrow = leftArrow;
    this.title = title;
  }

  public static LayoutMrCryptoScreenTwoBinding bind(@NonNull View view) {
    // The view must be the root of an inflated layout_mr_crypto_screen_two, or the cast in the
    // two-argument overload fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link DataBindingUtil#bind(DataBindingComponent, View, int)}
   */
  @Deprecated
  public static LayoutMrCryptoScreenTwoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutMrCryptoScreenTwoBinding)bind(component, view, R.layout.layout_mr_crypto_screen_two);
  }

  @NonNull
  public static LayoutMrCryptoScreenTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMrCryptoScreenTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the root only supplies layout parameters and the returned binding's
    // root is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static LayoutMrCryptoScreenTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutMrCryptoScreenTwoBinding)inflateInternal(inflater, R.layout.layout_mr_crypto_screen_two, root, attachToRoot, component);
  }

  /**
   * @deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static LayoutMrCryptoScreenTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view gets no parent layout parameters.
    return (LayoutMrCryptoScreenTwoBinding)inflateInternal(inflater, R.layout.layout_mr_crypto_screen_two, null, false, component);
  }
}
