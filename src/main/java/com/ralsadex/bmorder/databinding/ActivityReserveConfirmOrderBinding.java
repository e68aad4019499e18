package com.ralsadex.bmorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** The binding of activity_reserve_confirm_order (written by hand: there is no data-binding compiler in this build). */
public abstract class ActivityReserveConfirmOrderBinding extends ViewDataBinding {
  @NonNull
  public final com.ralsadex.bmorder.databinding.LayoutConfirmOrderMiddleBinding includeMiddleInfo;

  @NonNull
  public final com.ralsadex.bmorder.databinding.LayoutConfirmOrderPriceBinding includePrice;

  protected ActivityReserveConfirmOrderBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ralsadex.bmorder.databinding.LayoutConfirmOrderMiddleBinding includeMiddleInfo, com.ralsadex.bmorder.databinding.LayoutConfirmOrderPriceBinding includePrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeMiddleInfo = includeMiddleInfo;
    this.includePrice = includePrice;
  }

  @NonNull
  public static ActivityReserveConfirmOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReserveConfirmOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReserveConfirmOrderBinding>inflateInternal(inflater, R.layout.activity_reserve_confirm_order, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReserveConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReserveConfirmOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityReserveConfirmOrderBinding>inflateInternal(inflater, R.layout.activity_reserve_confirm_order, null, false, component);
  }

  public static ActivityReserveConfirmOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityReserveConfirmOrderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityReserveConfirmOrderBinding) bind(component, view, R.layout.activity_reserve_confirm_order);
  }
}
