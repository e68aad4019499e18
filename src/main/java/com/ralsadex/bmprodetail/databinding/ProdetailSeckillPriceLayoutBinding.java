package com.ralsadex.bmprodetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** Binding for prodetail_seckill_price_layout: the views its users look up, found by id. */
public abstract class ProdetailSeckillPriceLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.ralsadex.bmprodetail.ui.view.countdownview.CountdownView countdownView;

  @NonNull
  public final android.widget.TextView tvLineatePrice;

  @NonNull
  public final android.widget.TextView tvPrice;

  @NonNull
  public final android.widget.TextView tvTips;

  protected ProdetailSeckillPriceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.ralsadex.bmprodetail.ui.view.countdownview.CountdownView countdownView,
      android.widget.TextView tvLineatePrice,
      android.widget.TextView tvPrice,
      android.widget.TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countdownView = countdownView;
    this.tvLineatePrice = tvLineatePrice;
    this.tvPrice = tvPrice;
    this.tvTips = tvTips;
  }

  @NonNull
  public static ProdetailSeckillPriceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProdetailSeckillPriceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProdetailSeckillPriceLayoutBinding>inflateInternal(inflater, R.layout.prodetail_seckill_price_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ProdetailSeckillPriceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ProdetailSeckillPriceLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProdetailSeckillPriceLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProdetailSeckillPriceLayoutBinding)bind(component, view, R.layout.prodetail_seckill_price_layout);
  }
}
