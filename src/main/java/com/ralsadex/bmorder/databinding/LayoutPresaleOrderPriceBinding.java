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

/** The binding of layout_presale_order_price (written by hand: there is no data-binding compiler in this build). */
public abstract class LayoutPresaleOrderPriceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvAffixMoney;

  @NonNull
  public final android.widget.TextView tvBalanceMoney;

  @NonNull
  public final android.widget.TextView tvFirstMoney;

  @NonNull
  public final android.widget.TextView tvPhaseFirst;

  @NonNull
  public final android.widget.TextView tvPhaseSecond;

  @Bindable
  protected com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailPreSalePriceEntity mEntity;

  protected LayoutPresaleOrderPriceBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvAffixMoney, android.widget.TextView tvBalanceMoney, android.widget.TextView tvFirstMoney, android.widget.TextView tvPhaseFirst, android.widget.TextView tvPhaseSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAffixMoney = tvAffixMoney;
    this.tvBalanceMoney = tvBalanceMoney;
    this.tvFirstMoney = tvFirstMoney;
    this.tvPhaseFirst = tvPhaseFirst;
    this.tvPhaseSecond = tvPhaseSecond;
  }

  public abstract void setEntity(@Nullable com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailPreSalePriceEntity entity);

  @Nullable
  public com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailPreSalePriceEntity getEntity() {
    return mEntity;
  }

  @NonNull
  public static LayoutPresaleOrderPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPresaleOrderPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPresaleOrderPriceBinding>inflateInternal(inflater, R.layout.layout_presale_order_price, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPresaleOrderPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPresaleOrderPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutPresaleOrderPriceBinding>inflateInternal(inflater, R.layout.layout_presale_order_price, null, false, component);
  }

  public static LayoutPresaleOrderPriceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutPresaleOrderPriceBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutPresaleOrderPriceBinding) bind(component, view, R.layout.layout_presale_order_price);
  }
}
