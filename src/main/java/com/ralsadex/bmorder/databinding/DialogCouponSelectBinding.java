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

/** The binding of dialog_coupon_select (written by hand: there is no data-binding compiler in this build). */
public abstract class DialogCouponSelectBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etCouponNo;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.LinearLayout llEmpty;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvCoupon;

  @NonNull
  public final android.widget.TextView tvExchange;

  @NonNull
  public final android.widget.TextView tvNotUse;

  @Bindable
  protected com.ralsadex.bmorder.ui.dialog.CouponSelectDialog.HandlerEvents mHandlers;

  protected DialogCouponSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etCouponNo, android.widget.ImageView ivBack, android.widget.LinearLayout llEmpty, androidx.recyclerview.widget.RecyclerView rvCoupon, android.widget.TextView tvExchange, android.widget.TextView tvNotUse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCouponNo = etCouponNo;
    this.ivBack = ivBack;
    this.llEmpty = llEmpty;
    this.rvCoupon = rvCoupon;
    this.tvExchange = tvExchange;
    this.tvNotUse = tvNotUse;
  }

  public abstract void setHandlers(@Nullable com.ralsadex.bmorder.ui.dialog.CouponSelectDialog.HandlerEvents handlers);

  @Nullable
  public com.ralsadex.bmorder.ui.dialog.CouponSelectDialog.HandlerEvents getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static DialogCouponSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCouponSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCouponSelectBinding>inflateInternal(inflater, R.layout.dialog_coupon_select, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCouponSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCouponSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogCouponSelectBinding>inflateInternal(inflater, R.layout.dialog_coupon_select, null, false, component);
  }

  public static DialogCouponSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogCouponSelectBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCouponSelectBinding) bind(component, view, R.layout.dialog_coupon_select);
  }
}
