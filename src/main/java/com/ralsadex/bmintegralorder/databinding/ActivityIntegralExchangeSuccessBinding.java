package com.ralsadex.bmintegralorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** The binding of activity_integral_exchange_success (written by hand: there is no data-binding compiler in this build). */
public abstract class ActivityIntegralExchangeSuccessBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivImage;

  @NonNull
  public final android.widget.LinearLayout llCouponCode;

  @NonNull
  public final android.widget.TextView tvCopyCode;

  @NonNull
  public final android.widget.TextView tvCouponCode;

  @NonNull
  public final android.widget.TextView tvExchangeProductTitle;

  @NonNull
  public final android.widget.TextView tvGoUse;

  @NonNull
  public final android.widget.TextView tvLookExchanged;

  @NonNull
  public final android.widget.TextView tvNoUse;

  @NonNull
  public final android.widget.TextView tvRemainIntegral;

  @NonNull
  public final android.widget.TextView tvTips;

  @Bindable
  protected com.ralsadex.bmintegralorder.ui.activity.IntegralExchangeSuccessActivity.HandlerEvents mHandlers;

  protected ActivityIntegralExchangeSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivImage, android.widget.LinearLayout llCouponCode, android.widget.TextView tvCopyCode, android.widget.TextView tvCouponCode, android.widget.TextView tvExchangeProductTitle, android.widget.TextView tvGoUse, android.widget.TextView tvLookExchanged, android.widget.TextView tvNoUse, android.widget.TextView tvRemainIntegral, android.widget.TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.llCouponCode = llCouponCode;
    this.tvCopyCode = tvCopyCode;
    this.tvCouponCode = tvCouponCode;
    this.tvExchangeProductTitle = tvExchangeProductTitle;
    this.tvGoUse = tvGoUse;
    this.tvLookExchanged = tvLookExchanged;
    this.tvNoUse = tvNoUse;
    this.tvRemainIntegral = tvRemainIntegral;
    this.tvTips = tvTips;
  }

  public abstract void setHandlers(@Nullable com.ralsadex.bmintegralorder.ui.activity.IntegralExchangeSuccessActivity.HandlerEvents handlers);

  @Nullable
  public com.ralsadex.bmintegralorder.ui.activity.IntegralExchangeSuccessActivity.HandlerEvents getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static ActivityIntegralExchangeSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityIntegralExchangeSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIntegralExchangeSuccessBinding>inflateInternal(inflater, R.layout.activity_integral_exchange_success, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntegralExchangeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityIntegralExchangeSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityIntegralExchangeSuccessBinding>inflateInternal(inflater, R.layout.activity_integral_exchange_success, null, false, component);
  }

  public static ActivityIntegralExchangeSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityIntegralExchangeSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityIntegralExchangeSuccessBinding) bind(component, view, R.layout.activity_integral_exchange_success);
  }
}
