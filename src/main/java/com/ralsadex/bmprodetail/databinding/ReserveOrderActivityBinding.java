package com.ralsadex.bmprodetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** Binding for reserve_order_activity: the views its users look up, found by id. */
public abstract class ReserveOrderActivityBinding extends ViewDataBinding {
  @NonNull
  public final com.ralsadex.bmprodetail.databinding.ShippingAddressLayoutBinding includeShippingAddress;

  @NonNull
  public final android.widget.LinearLayout llProductList;

  @NonNull
  public final android.widget.TextView tvCreateReserve;

  @NonNull
  public final android.widget.TextView tvPrice;

  protected ReserveOrderActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.ralsadex.bmprodetail.databinding.ShippingAddressLayoutBinding includeShippingAddress,
      android.widget.LinearLayout llProductList,
      android.widget.TextView tvCreateReserve,
      android.widget.TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeShippingAddress = includeShippingAddress;
    this.llProductList = llProductList;
    this.tvCreateReserve = tvCreateReserve;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static ReserveOrderActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReserveOrderActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReserveOrderActivityBinding>inflateInternal(inflater, R.layout.reserve_order_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ReserveOrderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ReserveOrderActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReserveOrderActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReserveOrderActivityBinding)bind(component, view, R.layout.reserve_order_activity);
  }
}
