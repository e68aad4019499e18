package com.ralsadex.bmintegralorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** The binding of item_my_integral_exchange (written by hand: there is no data-binding compiler in this build). */
public abstract class ItemMyIntegralExchangeBinding extends ViewDataBinding {
  @NonNull
  public final com.ralsadex.bmintegralorder.databinding.ItemIntegralExchangeBinding includeIntegralExchange;

  @NonNull
  public final android.widget.TextView tvOrderNo;

  @NonNull
  public final android.widget.TextView tvRight;

  @NonNull
  public final android.widget.TextView tvStatus;

  @NonNull
  public final android.widget.TextView tvTime;

  @Bindable
  protected com.ralsadex.bmintegralorder.model.bean.IntegralExchangeBean mBean;

  protected ItemMyIntegralExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ralsadex.bmintegralorder.databinding.ItemIntegralExchangeBinding includeIntegralExchange, android.widget.TextView tvOrderNo, android.widget.TextView tvRight, android.widget.TextView tvStatus, android.widget.TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeIntegralExchange = includeIntegralExchange;
    this.tvOrderNo = tvOrderNo;
    this.tvRight = tvRight;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  public abstract void setBean(@Nullable com.ralsadex.bmintegralorder.model.bean.IntegralExchangeBean bean);

  @Nullable
  public com.ralsadex.bmintegralorder.model.bean.IntegralExchangeBean getBean() {
    return mBean;
  }

  @NonNull
  public static ItemMyIntegralExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMyIntegralExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMyIntegralExchangeBinding>inflateInternal(inflater, R.layout.item_my_integral_exchange, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyIntegralExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMyIntegralExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemMyIntegralExchangeBinding>inflateInternal(inflater, R.layout.item_my_integral_exchange, null, false, component);
  }

  public static ItemMyIntegralExchangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMyIntegralExchangeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMyIntegralExchangeBinding) bind(component, view, R.layout.item_my_integral_exchange);
  }
}
