package com.ralsadex.bmprodetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** Binding for prodetail_presale_price_layout: the views its users look up, found by id. */
public abstract class ProdetailPresalePriceLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvEndPayTime;

  @NonNull
  public final android.widget.TextView tvFirstCost;

  @NonNull
  public final android.widget.TextView tvPrice;

  protected ProdetailPresalePriceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvEndPayTime,
      android.widget.TextView tvFirstCost,
      android.widget.TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEndPayTime = tvEndPayTime;
    this.tvFirstCost = tvFirstCost;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static ProdetailPresalePriceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProdetailPresalePriceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProdetailPresalePriceLayoutBinding>inflateInternal(inflater, R.layout.prodetail_presale_price_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ProdetailPresalePriceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ProdetailPresalePriceLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProdetailPresalePriceLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProdetailPresalePriceLayoutBinding)bind(component, view, R.layout.prodetail_presale_price_layout);
  }
}
