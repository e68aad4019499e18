/*
 * Declares the view handles of the coupon_share_activity layout, including a nested
 * CouponDetailLayoutBinding for its included detail section, plus static factories that inflate or
 * bind that layout. No bindable variables are declared here. Each inflate and bind overload ends
 * in a ViewDataBinding call with R.layout.coupon_share_activity, and the shorter overloads supply
 * DataBindingUtil's default component.
 */
package com.ralsadex.bmservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

public abstract class CouponShareActivityBinding extends ViewDataBinding {
  /**
   * Binding of the included detail layout rather than a plain view; its views are reached through
   * this object.
   */
  @NonNull
  public final CouponDetailLayoutBinding detailLayout;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final RelativeLayout llError;

  @NonNull
  public final LinearLayout shareLl;

  @NonNull
  public final TextView tvErrorBtn;

  @NonNull
  public final TextView tvErrorTips;

  @NonNull
  public final TextView tvGoUse;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final View vCenter;

  /**
   * Receives views and the nested binding already resolved by the subclass; the order of
   * parameters must match the subclass's call.
   */
  protected CouponShareActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CouponDetailLayoutBinding detailLayout, ImageView ivError,
      LinearLayout llButton, RelativeLayout llError, LinearLayout shareLl, TextView tvErrorBtn,
      TextView tvErrorTips, TextView tvGoUse, TextView tvShare, View vCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailLayout = detailLayout;
    // Registers the nested binding with this one so it is handled as a child of this binding.
    setContainedBinding(this.detailLayout);
    this.ivError = ivError;
    this.llButton = llButton;
    this.llError = llError;
    this.shareLl = shareLl;
    this.tvErrorBtn = tvErrorBtn;
    this.tvErrorTips = tvErrorTips;
    this.tvGoUse = tvGoUse;
    this.tvShare = tvShare;
    this.vCenter = vCenter;
  }

  @NonNull
  public static CouponShareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponShareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated tree is added to root.
    return ViewDataBinding.<CouponShareActivityBinding>inflateInternal(inflater, R.layout.coupon_share_activity, root, attachToRoot, component);
  }

  @NonNull
  public static CouponShareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponShareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root view is detached.
    return ViewDataBinding.<CouponShareActivityBinding>inflateInternal(inflater, R.layout.coupon_share_activity, null, false, component);
  }

  @NonNull
  public static CouponShareActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponShareActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from coupon_share_activity for the cast to this type to hold.
    return (CouponShareActivityBinding)bind(component, view, R.layout.coupon_share_activity);
  }
}
