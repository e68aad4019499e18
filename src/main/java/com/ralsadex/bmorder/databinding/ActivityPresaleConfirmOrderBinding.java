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

/** The binding of activity_presale_confirm_order (written by hand: there is no data-binding compiler in this build). */
public abstract class ActivityPresaleConfirmOrderBinding extends ViewDataBinding {
  @NonNull
  public final com.ralsadex.bmorder.databinding.LayoutConfirmOrderMiddleBinding includeMiddleInfo;

  @NonNull
  public final android.widget.TextView tvBalanceMoney;

  @NonNull
  public final android.widget.TextView tvDepositMoney;

  @NonNull
  public final android.widget.TextView tvTimeInterval;

  protected ActivityPresaleConfirmOrderBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ralsadex.bmorder.databinding.LayoutConfirmOrderMiddleBinding includeMiddleInfo, android.widget.TextView tvBalanceMoney, android.widget.TextView tvDepositMoney, android.widget.TextView tvTimeInterval) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeMiddleInfo = includeMiddleInfo;
    this.tvBalanceMoney = tvBalanceMoney;
    this.tvDepositMoney = tvDepositMoney;
    this.tvTimeInterval = tvTimeInterval;
  }

  @NonNull
  public static ActivityPresaleConfirmOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPresaleConfirmOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPresaleConfirmOrderBinding>inflateInternal(inflater, R.layout.activity_presale_confirm_order, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPresaleConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPresaleConfirmOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityPresaleConfirmOrderBinding>inflateInternal(inflater, R.layout.activity_presale_confirm_order, null, false, component);
  }

  public static ActivityPresaleConfirmOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPresaleConfirmOrderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPresaleConfirmOrderBinding) bind(component, view, R.layout.activity_presale_confirm_order);
  }
}
