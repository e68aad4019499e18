package com.ralsadex.bmprodetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** Binding for shipping_address_layout: the views its users look up, found by id. */
public abstract class ShippingAddressLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clOrderAddress;

  @NonNull
  public final android.widget.RelativeLayout rlAddGoodsAddress;

  @NonNull
  public final android.widget.TextView tvBuyerAddress;

  @NonNull
  public final android.widget.TextView tvBuyerName;

  @NonNull
  public final android.widget.TextView tvBuyerPhone;

  protected ShippingAddressLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clOrderAddress,
      android.widget.RelativeLayout rlAddGoodsAddress,
      android.widget.TextView tvBuyerAddress,
      android.widget.TextView tvBuyerName,
      android.widget.TextView tvBuyerPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clOrderAddress = clOrderAddress;
    this.rlAddGoodsAddress = rlAddGoodsAddress;
    this.tvBuyerAddress = tvBuyerAddress;
    this.tvBuyerName = tvBuyerName;
    this.tvBuyerPhone = tvBuyerPhone;
  }

  @NonNull
  public static ShippingAddressLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShippingAddressLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShippingAddressLayoutBinding>inflateInternal(inflater, R.layout.shipping_address_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ShippingAddressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ShippingAddressLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShippingAddressLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ShippingAddressLayoutBinding)bind(component, view, R.layout.shipping_address_layout);
  }
}
