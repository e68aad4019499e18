package com.ralsadex.bmprodetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** Binding for prodetail_layout_presale_operate: the views its users look up, found by id. */
public abstract class ProdetailLayoutPresaleOperateBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvBargainPrice;

  @NonNull
  public final android.widget.TextView tvPay;

  protected ProdetailLayoutPresaleOperateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvBargainPrice,
      android.widget.TextView tvPay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBargainPrice = tvBargainPrice;
    this.tvPay = tvPay;
  }

  @NonNull
  public static ProdetailLayoutPresaleOperateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProdetailLayoutPresaleOperateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProdetailLayoutPresaleOperateBinding>inflateInternal(inflater, R.layout.prodetail_layout_presale_operate, root, attachToRoot, component);
  }

  @NonNull
  public static ProdetailLayoutPresaleOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ProdetailLayoutPresaleOperateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProdetailLayoutPresaleOperateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProdetailLayoutPresaleOperateBinding)bind(component, view, R.layout.prodetail_layout_presale_operate);
  }
}
