package com.ralsadex.bmprodetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** Binding for prodetail_preseckill_price_layout: the views its users look up, found by id. */
public abstract class ProdetailPreseckillPriceLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.ralsadex.bmprodetail.ui.view.countdownview.CountdownView countdownView;

  @NonNull
  public final android.widget.TextView tvLineatePrice;

  @NonNull
  public final android.widget.TextView tvPrice;

  @NonNull
  public final android.widget.TextView tvSeckillPrice;

  @NonNull
  public final android.widget.TextView tvTips;

  protected ProdetailPreseckillPriceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.ralsadex.bmprodetail.ui.view.countdownview.CountdownView countdownView,
      android.widget.TextView tvLineatePrice,
      android.widget.TextView tvPrice,
      android.widget.TextView tvSeckillPrice,
      android.widget.TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countdownView = countdownView;
    this.tvLineatePrice = tvLineatePrice;
    this.tvPrice = tvPrice;
    this.tvSeckillPrice = tvSeckillPrice;
    this.tvTips = tvTips;
  }

  @NonNull
  public static ProdetailPreseckillPriceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProdetailPreseckillPriceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProdetailPreseckillPriceLayoutBinding>inflateInternal(inflater, R.layout.prodetail_preseckill_price_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ProdetailPreseckillPriceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ProdetailPreseckillPriceLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProdetailPreseckillPriceLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProdetailPreseckillPriceLayoutBinding)bind(component, view, R.layout.prodetail_preseckill_price_layout);
  }
}
