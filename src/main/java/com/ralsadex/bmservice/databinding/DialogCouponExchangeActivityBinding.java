/*
 * Binding class for the dialog_coupon_exchange_activity layout that holds no view fields and no
 * variables, only static factories that inflate or bind the layout through ViewDataBinding, the
 * shorter overloads adding DataBindingUtil's default component.
 */
package com.ralsadex.bmservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

public abstract class DialogCouponExchangeActivityBinding extends ViewDataBinding {
  /**
   * No views or variables are passed on; only the root and the local field count reach
   * ViewDataBinding.
   */
  protected DialogCouponExchangeActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogCouponExchangeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCouponExchangeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated tree is added to root.
    return ViewDataBinding.<DialogCouponExchangeActivityBinding>inflateInternal(inflater, R.layout.dialog_coupon_exchange_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCouponExchangeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCouponExchangeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root view is detached.
    return ViewDataBinding.<DialogCouponExchangeActivityBinding>inflateInternal(inflater, R.layout.dialog_coupon_exchange_activity, null, false, component);
  }

  @NonNull
  public static DialogCouponExchangeActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCouponExchangeActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from dialog_coupon_exchange_activity for the cast to this type to hold.
    return (DialogCouponExchangeActivityBinding)bind(component, view, R.layout.dialog_coupon_exchange_activity);
  }
}
