package com.ralsadex.bmaftersales.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** The binding of layout_refund_detail_info (written by hand: there is no data-binding compiler in this build). */
public abstract class LayoutRefundDetailInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvAfterSalesNoRight;

  @NonNull
  public final android.widget.TextView tvApplyTimeRight;

  @NonNull
  public final com.ralsadex.bmcomm.ui.view.ServiceView tvCustomerService;

  @NonNull
  public final android.widget.TextView tvNumRight;

  @NonNull
  public final android.widget.TextView tvOrderMoneyRight;

  @NonNull
  public final android.widget.TextView tvOrderNoRight;

  @NonNull
  public final android.widget.TextView tvRefundReasonRight;

  protected LayoutRefundDetailInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvAfterSalesNoRight, android.widget.TextView tvApplyTimeRight, com.ralsadex.bmcomm.ui.view.ServiceView tvCustomerService, android.widget.TextView tvNumRight, android.widget.TextView tvOrderMoneyRight, android.widget.TextView tvOrderNoRight, android.widget.TextView tvRefundReasonRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAfterSalesNoRight = tvAfterSalesNoRight;
    this.tvApplyTimeRight = tvApplyTimeRight;
    this.tvCustomerService = tvCustomerService;
    this.tvNumRight = tvNumRight;
    this.tvOrderMoneyRight = tvOrderMoneyRight;
    this.tvOrderNoRight = tvOrderNoRight;
    this.tvRefundReasonRight = tvRefundReasonRight;
  }

  @NonNull
  public static LayoutRefundDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutRefundDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutRefundDetailInfoBinding>inflateInternal(inflater, R.layout.layout_refund_detail_info, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRefundDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutRefundDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutRefundDetailInfoBinding>inflateInternal(inflater, R.layout.layout_refund_detail_info, null, false, component);
  }

  public static LayoutRefundDetailInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutRefundDetailInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutRefundDetailInfoBinding) bind(component, view, R.layout.layout_refund_detail_info);
  }
}
