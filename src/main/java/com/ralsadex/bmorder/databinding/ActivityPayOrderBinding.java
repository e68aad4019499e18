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

/** The binding of activity_pay_order (written by hand: there is no data-binding compiler in this build). */
public abstract class ActivityPayOrderBinding extends ViewDataBinding {
  @NonNull
  public final com.ralsadex.bmprodetail.ui.view.countdownview.CountdownView countDownTime;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvPayInstallment;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvPayWays;

  @NonNull
  public final android.widget.TextView tvConfirmPay;

  @NonNull
  public final android.widget.TextView tvOrderMoney;

  protected ActivityPayOrderBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ralsadex.bmprodetail.ui.view.countdownview.CountdownView countDownTime, androidx.recyclerview.widget.RecyclerView rvPayInstallment, androidx.recyclerview.widget.RecyclerView rvPayWays, android.widget.TextView tvConfirmPay, android.widget.TextView tvOrderMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countDownTime = countDownTime;
    this.rvPayInstallment = rvPayInstallment;
    this.rvPayWays = rvPayWays;
    this.tvConfirmPay = tvConfirmPay;
    this.tvOrderMoney = tvOrderMoney;
  }

  @NonNull
  public static ActivityPayOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPayOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPayOrderBinding>inflateInternal(inflater, R.layout.activity_pay_order, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPayOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPayOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityPayOrderBinding>inflateInternal(inflater, R.layout.activity_pay_order, null, false, component);
  }

  public static ActivityPayOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPayOrderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPayOrderBinding) bind(component, view, R.layout.activity_pay_order);
  }
}
