package com.ralsadex.bmprodetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** Binding for prodetail_bottom_seckill_layout: the views its users look up, found by id. */
public abstract class ProdetailBottomSeckillLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvBuyNow;

  protected ProdetailBottomSeckillLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvBuyNow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBuyNow = tvBuyNow;
  }

  @NonNull
  public static ProdetailBottomSeckillLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProdetailBottomSeckillLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProdetailBottomSeckillLayoutBinding>inflateInternal(inflater, R.layout.prodetail_bottom_seckill_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ProdetailBottomSeckillLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ProdetailBottomSeckillLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProdetailBottomSeckillLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProdetailBottomSeckillLayoutBinding)bind(component, view, R.layout.prodetail_bottom_seckill_layout);
  }
}
