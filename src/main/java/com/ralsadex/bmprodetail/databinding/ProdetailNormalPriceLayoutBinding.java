/*
 * Declares the binding for prodetail_normal_price_layout and exposes four of its views as final
 * fields. Three are TextViews named lineatePrice, price and tvMoney, and the fourth is a
 * PriceTagView from the ui.view package. Static methods create the binding by inflating the layout
 * or by binding an existing view from it. The variants without a component pass DataBindingUtil's
 * default one to the deprecated variants that call ViewDataBinding.
 */
package com.ralsadex.bmprodetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmprodetail.ui.view.PriceTagView;
import com.ralsadex.libaarwrapper.R;

public abstract class ProdetailNormalPriceLayoutBinding extends ViewDataBinding {

  @NonNull
  public final TextView lineatePrice;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final PriceTagView tvPriceTag;

  /**
   * Arguments arrive in the same order as the fields are declared; three of them share the
   * TextView type, so swapping two would still compile yet attach a view to the wrong field.
   */
  protected ProdetailNormalPriceLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView lineatePrice, TextView price, TextView tvMoney,
      PriceTagView tvPriceTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineatePrice = lineatePrice;
    this.price = price;
    this.tvMoney = tvMoney;
    this.tvPriceTag = tvPriceTag;
  }

  @NonNull
  public static ProdetailNormalPriceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProdetailNormalPriceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProdetailNormalPriceLayoutBinding>inflateInternal(inflater, R.layout.prodetail_normal_price_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ProdetailNormalPriceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProdetailNormalPriceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach: the root's layout_ attributes are ignored, so whoever adds the
    // view to a parent has to set its layout params.
    return ViewDataBinding.<ProdetailNormalPriceLayoutBinding>inflateInternal(inflater, R.layout.prodetail_normal_price_layout, null, false, component);
  }

  public static ProdetailNormalPriceLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProdetailNormalPriceLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ProdetailNormalPriceLayoutBinding)bind(component, view, R.layout.prodetail_normal_price_layout);
  }
}
