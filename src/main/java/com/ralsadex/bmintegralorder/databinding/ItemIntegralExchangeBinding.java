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

/** The binding of item_integral_exchange (written by hand: there is no data-binding compiler in this build). */
public abstract class ItemIntegralExchangeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivImage;

  @NonNull
  public final android.widget.TextView tvBuyNum;

  @NonNull
  public final android.widget.TextView tvIntegral;

  @NonNull
  public final android.widget.TextView tvTitle;

  @Bindable
  protected com.ralsadex.bmintegralorder.model.bean.IntegralExchangeBean mBean;

  protected ItemIntegralExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivImage, android.widget.TextView tvBuyNum, android.widget.TextView tvIntegral, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.tvBuyNum = tvBuyNum;
    this.tvIntegral = tvIntegral;
    this.tvTitle = tvTitle;
  }

  public abstract void setBean(@Nullable com.ralsadex.bmintegralorder.model.bean.IntegralExchangeBean bean);

  @Nullable
  public com.ralsadex.bmintegralorder.model.bean.IntegralExchangeBean getBean() {
    return mBean;
  }

  @NonNull
  public static ItemIntegralExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemIntegralExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemIntegralExchangeBinding>inflateInternal(inflater, R.layout.item_integral_exchange, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIntegralExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemIntegralExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemIntegralExchangeBinding>inflateInternal(inflater, R.layout.item_integral_exchange, null, false, component);
  }

  public static ItemIntegralExchangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemIntegralExchangeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemIntegralExchangeBinding) bind(component, view, R.layout.item_integral_exchange);
  }
}
