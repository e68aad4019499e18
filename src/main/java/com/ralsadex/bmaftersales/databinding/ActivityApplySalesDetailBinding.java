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

/** The binding of activity_apply_sales_detail (written by hand: there is no data-binding compiler in this build). */
public abstract class ActivityApplySalesDetailBinding extends ViewDataBinding {
  @NonNull
  public final com.ralsadex.bmaftersales.databinding.LayoutRefundDetailInfoBinding includeRefundDetailInfo;

  @NonNull
  public final android.widget.LinearLayout llRefundWay;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvRefundList;

  @NonNull
  public final android.widget.TextView tvApplyAgain;

  @NonNull
  public final android.widget.TextView tvApplyCancel;

  @NonNull
  public final android.widget.TextView tvApplyStatus;

  @NonNull
  public final android.widget.TextView tvRefundMoneyNum;

  protected ActivityApplySalesDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ralsadex.bmaftersales.databinding.LayoutRefundDetailInfoBinding includeRefundDetailInfo, android.widget.LinearLayout llRefundWay, androidx.recyclerview.widget.RecyclerView rvRefundList, android.widget.TextView tvApplyAgain, android.widget.TextView tvApplyCancel, android.widget.TextView tvApplyStatus, android.widget.TextView tvRefundMoneyNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeRefundDetailInfo = includeRefundDetailInfo;
    this.llRefundWay = llRefundWay;
    this.rvRefundList = rvRefundList;
    this.tvApplyAgain = tvApplyAgain;
    this.tvApplyCancel = tvApplyCancel;
    this.tvApplyStatus = tvApplyStatus;
    this.tvRefundMoneyNum = tvRefundMoneyNum;
  }

  @NonNull
  public static ActivityApplySalesDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityApplySalesDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityApplySalesDetailBinding>inflateInternal(inflater, R.layout.activity_apply_sales_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityApplySalesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityApplySalesDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityApplySalesDetailBinding>inflateInternal(inflater, R.layout.activity_apply_sales_detail, null, false, component);
  }

  public static ActivityApplySalesDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityApplySalesDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityApplySalesDetailBinding) bind(component, view, R.layout.activity_apply_sales_detail);
  }
}
