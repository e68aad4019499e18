/*
 * Abstract binding for the integral exchange detail layout. It exposes eleven views, the address,
 * virtual-item and effective-date containers with their text and icon views, as final fields, and
 * declares no bindable variables. Static inflate and bind factories resolve the fixed layout
 * resource through ViewDataBinding's inflateInternal or bind, using DataBindingUtil's default
 * component unless one is given.
 */
package com.ralsadex.bmintegralorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

public abstract class LayoutIntegralExchangeDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAddress;

  @NonNull
  public final ConstraintLayout clEffectiveDate;

  @NonNull
  public final ConstraintLayout clVirtual;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCodeCopy;

  @NonNull
  public final TextView tvCouponCode;

  @NonNull
  public final TextView tvEffectiveDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  /**
   * The subclass resolves every view before calling this. Because the fields are final, they are
   * fixed for the life of the binding.
   */
  protected LayoutIntegralExchangeDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clAddress, ConstraintLayout clEffectiveDate,
      ConstraintLayout clVirtual, ImageView ivLocation, TextView tvAccount, TextView tvAddress,
      TextView tvCodeCopy, TextView tvCouponCode, TextView tvEffectiveDate, TextView tvName,
      TextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAddress = clAddress;
    this.clEffectiveDate = clEffectiveDate;
    this.clVirtual = clVirtual;
    this.ivLocation = ivLocation;
    this.tvAccount = tvAccount;
    this.tvAddress = tvAddress;
    this.tvCodeCopy = tvCodeCopy;
    this.tvCouponCode = tvCouponCode;
    this.tvEffectiveDate = tvEffectiveDate;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  /**
   * When attachToRoot is true, the inflated tree is added to root. Otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static LayoutIntegralExchangeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   */
  @NonNull
  @Deprecated
  public static LayoutIntegralExchangeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutIntegralExchangeDetailBinding>inflateInternal(inflater, R.layout.layout_integral_exchange_detail, root, attachToRoot, component);
  }

  /**
   * Delegates with a null parent and attachToRoot false, so the returned tree has no parent.
   */
  @NonNull
  public static LayoutIntegralExchangeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   */
  @NonNull
  @Deprecated
  public static LayoutIntegralExchangeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutIntegralExchangeDetailBinding>inflateInternal(inflater, R.layout.layout_integral_exchange_detail, null, false, component);
  }

  /**
   * For a view already inflated from this layout, this attaches a binding without inflating again.
   */
  public static LayoutIntegralExchangeDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   */
  @Deprecated
  public static LayoutIntegralExchangeDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, hence the cast.
    return (LayoutIntegralExchangeDetailBinding)bind(component, view, R.layout.layout_integral_exchange_detail);
  }
}
