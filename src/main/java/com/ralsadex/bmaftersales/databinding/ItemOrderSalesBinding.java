package com.ralsadex.bmaftersales.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** The binding of item_order_sales (written by hand: there is no data-binding compiler in this build). */
public abstract class ItemOrderSalesBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivImage;

  @NonNull
  public final com.ralsadex.bmcomm.ui.view.OrderMoneyView omvPrice;

  @NonNull
  public final android.widget.TextView tvTitle;

  @Bindable
  protected com.ralsadex.bmaftersales.model.bean.OrderSalesEntity mBean;

  protected ItemOrderSalesBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivImage, com.ralsadex.bmcomm.ui.view.OrderMoneyView omvPrice, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.omvPrice = omvPrice;
    this.tvTitle = tvTitle;
  }

  public abstract void setBean(@Nullable com.ralsadex.bmaftersales.model.bean.OrderSalesEntity bean);

  @Nullable
  public com.ralsadex.bmaftersales.model.bean.OrderSalesEntity getBean() {
    return mBean;
  }

  @NonNull
  public static ItemOrderSalesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOrderSalesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOrderSalesBinding>inflateInternal(inflater, R.layout.item_order_sales, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrderSalesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOrderSalesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemOrderSalesBinding>inflateInternal(inflater, R.layout.item_order_sales, null, false, component);
  }

  public static ItemOrderSalesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemOrderSalesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemOrderSalesBinding) bind(component, view, R.layout.item_order_sales);
  }
}
