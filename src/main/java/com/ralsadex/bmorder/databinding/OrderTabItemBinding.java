package com.ralsadex.bmorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** The binding of order_tab_item (written by hand: there is no data-binding compiler in this build). */
public abstract class OrderTabItemBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clOrderTab;

  @NonNull
  public final android.widget.ImageView ivComplete;

  @NonNull
  public final android.widget.LinearLayout llOrderList;

  @NonNull
  public final android.widget.TextView tvCancelOrder;

  @NonNull
  public final android.widget.TextView tvCheckLogistics;

  @NonNull
  public final android.widget.TextView tvMustPay;

  @NonNull
  public final android.widget.TextView tvOrderNo;

  @NonNull
  public final android.widget.TextView tvOrderStatus;

  @NonNull
  public final android.widget.TextView tvOrderType;

  @NonNull
  public final android.widget.TextView tvPreSaleTime;

  @NonNull
  public final android.widget.TextView tvTotalPrice;

  protected OrderTabItemBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clOrderTab, android.widget.ImageView ivComplete, android.widget.LinearLayout llOrderList, android.widget.TextView tvCancelOrder, android.widget.TextView tvCheckLogistics, android.widget.TextView tvMustPay, android.widget.TextView tvOrderNo, android.widget.TextView tvOrderStatus, android.widget.TextView tvOrderType, android.widget.TextView tvPreSaleTime, android.widget.TextView tvTotalPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clOrderTab = clOrderTab;
    this.ivComplete = ivComplete;
    this.llOrderList = llOrderList;
    this.tvCancelOrder = tvCancelOrder;
    this.tvCheckLogistics = tvCheckLogistics;
    this.tvMustPay = tvMustPay;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderType = tvOrderType;
    this.tvPreSaleTime = tvPreSaleTime;
    this.tvTotalPrice = tvTotalPrice;
  }

  @NonNull
  public static OrderTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrderTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderTabItemBinding>inflateInternal(inflater, R.layout.order_tab_item, root, attachToRoot, component);
  }

  @NonNull
  public static OrderTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrderTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OrderTabItemBinding>inflateInternal(inflater, R.layout.order_tab_item, null, false, component);
  }

  public static OrderTabItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static OrderTabItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrderTabItemBinding) bind(component, view, R.layout.order_tab_item);
  }
}
