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

/** The binding of layout_confirm_order_discount (written by hand: there is no data-binding compiler in this build). */
public abstract class LayoutConfirmOrderDiscountBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox cbIntegral;

  @NonNull
  public final android.widget.RelativeLayout rlCouponsChoice;

  @NonNull
  public final android.widget.RelativeLayout rlEmployeeDiscounts;

  @NonNull
  public final android.widget.RelativeLayout rlIntegral;

  @NonNull
  public final android.widget.TextView tvAvailableIntegral;

  @NonNull
  public final android.widget.TextView tvCouponsChoice;

  @NonNull
  public final android.widget.TextView tvCouponsNot;

  @NonNull
  public final android.widget.TextView tvEmployeeDiscounts;

  protected LayoutConfirmOrderDiscountBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox cbIntegral, android.widget.RelativeLayout rlCouponsChoice, android.widget.RelativeLayout rlEmployeeDiscounts, android.widget.RelativeLayout rlIntegral, android.widget.TextView tvAvailableIntegral, android.widget.TextView tvCouponsChoice, android.widget.TextView tvCouponsNot, android.widget.TextView tvEmployeeDiscounts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbIntegral = cbIntegral;
    this.rlCouponsChoice = rlCouponsChoice;
    this.rlEmployeeDiscounts = rlEmployeeDiscounts;
    this.rlIntegral = rlIntegral;
    this.tvAvailableIntegral = tvAvailableIntegral;
    this.tvCouponsChoice = tvCouponsChoice;
    this.tvCouponsNot = tvCouponsNot;
    this.tvEmployeeDiscounts = tvEmployeeDiscounts;
  }

  @NonNull
  public static LayoutConfirmOrderDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutConfirmOrderDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutConfirmOrderDiscountBinding>inflateInternal(inflater, R.layout.layout_confirm_order_discount, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutConfirmOrderDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutConfirmOrderDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutConfirmOrderDiscountBinding>inflateInternal(inflater, R.layout.layout_confirm_order_discount, null, false, component);
  }

  public static LayoutConfirmOrderDiscountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutConfirmOrderDiscountBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutConfirmOrderDiscountBinding) bind(component, view, R.layout.layout_confirm_order_discount);
  }
}
