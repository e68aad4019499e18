package com.ralsadex.bmprodetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** Binding for prodetail_layout_normal_operate: the views its users look up, found by id. */
public abstract class ProdetailLayoutNormalOperateBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvAddToCart;

  @NonNull
  public final android.widget.TextView tvBuyNow;

  protected ProdetailLayoutNormalOperateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvAddToCart,
      android.widget.TextView tvBuyNow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAddToCart = tvAddToCart;
    this.tvBuyNow = tvBuyNow;
  }

  @NonNull
  public static ProdetailLayoutNormalOperateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProdetailLayoutNormalOperateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProdetailLayoutNormalOperateBinding>inflateInternal(inflater, R.layout.prodetail_layout_normal_operate, root, attachToRoot, component);
  }

  @NonNull
  public static ProdetailLayoutNormalOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ProdetailLayoutNormalOperateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProdetailLayoutNormalOperateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProdetailLayoutNormalOperateBinding)bind(component, view, R.layout.prodetail_layout_normal_operate);
  }
}
