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

/** The binding of layout_confirm_order_price (written by hand: there is no data-binding compiler in this build). */
public abstract class LayoutConfirmOrderPriceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout rlCoupons;

  @NonNull
  public final android.widget.RelativeLayout rlIntegral;

  @NonNull
  public final android.widget.RelativeLayout rlPreferentialActivities;

  @NonNull
  public final android.widget.TextView tvAffixMoney;

  @NonNull
  public final android.widget.TextView tvCoupons;

  @NonNull
  public final android.widget.TextView tvIntegralMoney;

  @NonNull
  public final android.widget.TextView tvPreferentialActivities;

  @NonNull
  public final android.widget.TextView tvTotalPrice;

  protected LayoutConfirmOrderPriceBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout rlCoupons, android.widget.RelativeLayout rlIntegral, android.widget.RelativeLayout rlPreferentialActivities, android.widget.TextView tvAffixMoney, android.widget.TextView tvCoupons, android.widget.TextView tvIntegralMoney, android.widget.TextView tvPreferentialActivities, android.widget.TextView tvTotalPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlCoupons = rlCoupons;
    this.rlIntegral = rlIntegral;
    this.rlPreferentialActivities = rlPreferentialActivities;
    this.tvAffixMoney = tvAffixMoney;
    this.tvCoupons = tvCoupons;
    this.tvIntegralMoney = tvIntegralMoney;
    this.tvPreferentialActivities = tvPreferentialActivities;
    this.tvTotalPrice = tvTotalPrice;
  }

  @NonNull
  public static LayoutConfirmOrderPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutConfirmOrderPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutConfirmOrderPriceBinding>inflateInternal(inflater, R.layout.layout_confirm_order_price, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutConfirmOrderPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutConfirmOrderPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutConfirmOrderPriceBinding>inflateInternal(inflater, R.layout.layout_confirm_order_price, null, false, component);
  }

  public static LayoutConfirmOrderPriceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutConfirmOrderPriceBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutConfirmOrderPriceBinding) bind(component, view, R.layout.layout_confirm_order_price);
  }
}
