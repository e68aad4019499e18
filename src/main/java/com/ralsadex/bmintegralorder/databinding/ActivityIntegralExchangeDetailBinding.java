/*
 * Holds typed references to the views of the integral exchange detail screen and offers the static
 * ways to obtain them. The inflate overloads build the view tree from
 * activity_integral_exchange_detail and return the binding, while bind wraps a view tree that
 * already exists. The overloads that take no component fill in DataBindingUtil's default component
 * and forward to the deprecated forms, which call the shared ViewDataBinding helpers. The concrete
 * subclass hands the mapped views to the protected constructor, which stores each one in a final
 * field and links the included address section.
 */
package com.ralsadex.bmintegralorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.bmcomm.ui.view.ServiceView;
import com.ralsadex.libaarwrapper.R;

/**
 * Abstract so that the concrete subclass owns the dirty flags and the rebinding, while this type
 * only exposes the views and the entry points.
 */
@SuppressWarnings("unused")
public abstract class ActivityIntegralExchangeDetailBinding extends ViewDataBinding {
  /**
   * This is the binding of the included address layout rather than a plain view; the constructor
   * registers it as contained in this binding.
   */
  @NonNull
  public final LayoutIntegralExchangeDetailBinding includeAddressInfo;

  @NonNull
  public final ImageView ivBigRed;

  @NonNull
  public final LinearLayout llAffixNo;

  @NonNull
  public final LinearLayout llCompleteTime;

  @NonNull
  public final LinearLayout llOpenOrderTime;

  @NonNull
  public final LinearLayout llOrderInfo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvAffixNo;

  @NonNull
  public final TextView tvAffixNoCopy;

  @NonNull
  public final TextView tvCompleteTime;

  @NonNull
  public final ServiceView tvCustomerService;

  @NonNull
  public final TextView tvGoUse;

  @NonNull
  public final TextView tvOpenOrderTime;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvOrderNoCopy;

  @NonNull
  public final TextView tvOrderStatus;

  /**
   * Only the subclass calls this, with views already cast from the mapped bindings array;
   * _localFieldCount tells the base class how many observable slots to track, and the subclass
   * passes 1 for the included binding.
   */
  protected ActivityIntegralExchangeDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutIntegralExchangeDetailBinding includeAddressInfo,
      ImageView ivBigRed, LinearLayout llAffixNo, LinearLayout llCompleteTime,
      LinearLayout llOpenOrderTime, LinearLayout llOrderInfo, RecyclerView recyclerView,
      Space space, TextView tvAffixNo, TextView tvAffixNoCopy, TextView tvCompleteTime,
      ServiceView tvCustomerService, TextView tvGoUse, TextView tvOpenOrderTime, TextView tvOrderNo,
      TextView tvOrderNoCopy, TextView tvOrderStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeAddressInfo = includeAddressInfo;
    // Must come after the assignment because it reads the field; it links the included binding to
    // this one as its container.
    setContainedBinding(this.includeAddressInfo);
    this.ivBigRed = ivBigRed;
    this.llAffixNo = llAffixNo;
    this.llCompleteTime = llCompleteTime;
    this.llOpenOrderTime = llOpenOrderTime;
    this.llOrderInfo = llOrderInfo;
    this.recyclerView = recyclerView;
    this.space = space;
    this.tvAffixNo = tvAffixNo;
    this.tvAffixNoCopy = tvAffixNoCopy;
    this.tvCompleteTime = tvCompleteTime;
    this.tvCustomerService = tvCustomerService;
    this.tvGoUse = tvGoUse;
    this.tvOpenOrderTime = tvOpenOrderTime;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderNoCopy = tvOrderNoCopy;
    this.tvOrderStatus = tvOrderStatus;
  }

  @NonNull
  public static ActivityIntegralExchangeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with whatever DataBindingUtil holds as its default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIntegralExchangeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root, and root may be null.
    return ViewDataBinding.<ActivityIntegralExchangeDetailBinding>inflateInternal(inflater, R.layout.activity_integral_exchange_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntegralExchangeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIntegralExchangeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the tree comes back detached for the caller to attach
    // itself.
    return ViewDataBinding.<ActivityIntegralExchangeDetailBinding>inflateInternal(inflater, R.layout.activity_integral_exchange_detail, null, false, component);
  }

  public static ActivityIntegralExchangeDetailBinding bind(@NonNull View view) {
    // The view passed must already be inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntegralExchangeDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the layout id resolves to this layout's binding type.
    return (ActivityIntegralExchangeDetailBinding)bind(component, view, R.layout.activity_integral_exchange_detail);
  }
}
