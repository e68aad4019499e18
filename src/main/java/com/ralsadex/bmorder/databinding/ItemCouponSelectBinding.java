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

/** The binding of item_coupon_select (written by hand: there is no data-binding compiler in this build). */
public abstract class ItemCouponSelectBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvCouponCondition;

  @NonNull
  public final android.widget.TextView tvCouponDenomination;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvRange;

  @NonNull
  public final android.widget.TextView tvTag;

  @NonNull
  public final android.widget.TextView tvUnit;

  @NonNull
  public final android.widget.TextView tvValidDate;

  protected ItemCouponSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvCouponCondition, android.widget.TextView tvCouponDenomination, android.widget.TextView tvName, android.widget.TextView tvRange, android.widget.TextView tvTag, android.widget.TextView tvUnit, android.widget.TextView tvValidDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCouponCondition = tvCouponCondition;
    this.tvCouponDenomination = tvCouponDenomination;
    this.tvName = tvName;
    this.tvRange = tvRange;
    this.tvTag = tvTag;
    this.tvUnit = tvUnit;
    this.tvValidDate = tvValidDate;
  }

  @NonNull
  public static ItemCouponSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCouponSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCouponSelectBinding>inflateInternal(inflater, R.layout.item_coupon_select, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCouponSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCouponSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemCouponSelectBinding>inflateInternal(inflater, R.layout.item_coupon_select, null, false, component);
  }

  public static ItemCouponSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCouponSelectBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCouponSelectBinding) bind(component, view, R.layout.item_coupon_select);
  }
}
