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

/** The binding of layout_order_detail_bottom (written by hand: there is no data-binding compiler in this build). */
public abstract class LayoutOrderDetailBottomBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llReceiveOrder;

  @NonNull
  public final android.widget.RelativeLayout rlPayLast;

  @NonNull
  public final android.widget.TextView tvCheckLogistics;

  @NonNull
  public final android.widget.TextView tvMustPay;

  @NonNull
  public final android.widget.TextView tvOrderCancel;

  @NonNull
  public final android.widget.TextView tvPayNow;

  @NonNull
  public final android.widget.TextView tvPayTime;

  @NonNull
  public final android.widget.TextView tvReceiveOrder;

  @Bindable
  protected com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailBottomEntity mEntity;

  protected LayoutOrderDetailBottomBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llReceiveOrder, android.widget.RelativeLayout rlPayLast, android.widget.TextView tvCheckLogistics, android.widget.TextView tvMustPay, android.widget.TextView tvOrderCancel, android.widget.TextView tvPayNow, android.widget.TextView tvPayTime, android.widget.TextView tvReceiveOrder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llReceiveOrder = llReceiveOrder;
    this.rlPayLast = rlPayLast;
    this.tvCheckLogistics = tvCheckLogistics;
    this.tvMustPay = tvMustPay;
    this.tvOrderCancel = tvOrderCancel;
    this.tvPayNow = tvPayNow;
    this.tvPayTime = tvPayTime;
    this.tvReceiveOrder = tvReceiveOrder;
  }

  public abstract void setEntity(@Nullable com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailBottomEntity entity);

  @Nullable
  public com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailBottomEntity getEntity() {
    return mEntity;
  }

  @NonNull
  public static LayoutOrderDetailBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutOrderDetailBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutOrderDetailBottomBinding>inflateInternal(inflater, R.layout.layout_order_detail_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOrderDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutOrderDetailBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutOrderDetailBottomBinding>inflateInternal(inflater, R.layout.layout_order_detail_bottom, null, false, component);
  }

  public static LayoutOrderDetailBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutOrderDetailBottomBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutOrderDetailBottomBinding) bind(component, view, R.layout.layout_order_detail_bottom);
  }
}
