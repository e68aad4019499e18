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

/** The binding of item_integral_order (written by hand: there is no data-binding compiler in this build). */
public abstract class ItemIntegralOrderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivImage;

  @NonNull
  public final android.widget.TextView tvBuyNum;

  @NonNull
  public final android.widget.TextView tvIntegral;

  @NonNull
  public final android.widget.TextView tvPrice;

  @NonNull
  public final android.widget.TextView tvTitle;

  @Bindable
  protected com.ralsadex.bmintegralorder.model.bean.IntegralOrderBean mBean;

  protected ItemIntegralOrderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivImage, android.widget.TextView tvBuyNum, android.widget.TextView tvIntegral, android.widget.TextView tvPrice, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.tvBuyNum = tvBuyNum;
    this.tvIntegral = tvIntegral;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  public abstract void setBean(@Nullable com.ralsadex.bmintegralorder.model.bean.IntegralOrderBean bean);

  @Nullable
  public com.ralsadex.bmintegralorder.model.bean.IntegralOrderBean getBean() {
    return mBean;
  }

  @NonNull
  public static ItemIntegralOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemIntegralOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemIntegralOrderBinding>inflateInternal(inflater, R.layout.item_integral_order, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIntegralOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemIntegralOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemIntegralOrderBinding>inflateInternal(inflater, R.layout.item_integral_order, null, false, component);
  }

  public static ItemIntegralOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemIntegralOrderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemIntegralOrderBinding) bind(component, view, R.layout.item_integral_order);
  }
}
