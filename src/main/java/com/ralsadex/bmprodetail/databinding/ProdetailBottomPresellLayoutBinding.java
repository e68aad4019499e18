package com.ralsadex.bmprodetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** Binding for prodetail_bottom_presell_layout: the views its users look up, found by id. */
public abstract class ProdetailBottomPresellLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flBuyNow;

  @NonNull
  public final android.widget.TextView tvEndTime;

  @NonNull
  public final android.widget.TextView tvFirstCost;

  protected ProdetailBottomPresellLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout flBuyNow,
      android.widget.TextView tvEndTime,
      android.widget.TextView tvFirstCost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBuyNow = flBuyNow;
    this.tvEndTime = tvEndTime;
    this.tvFirstCost = tvFirstCost;
  }

  @NonNull
  public static ProdetailBottomPresellLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProdetailBottomPresellLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProdetailBottomPresellLayoutBinding>inflateInternal(inflater, R.layout.prodetail_bottom_presell_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ProdetailBottomPresellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ProdetailBottomPresellLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProdetailBottomPresellLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProdetailBottomPresellLayoutBinding)bind(component, view, R.layout.prodetail_bottom_presell_layout);
  }
}
