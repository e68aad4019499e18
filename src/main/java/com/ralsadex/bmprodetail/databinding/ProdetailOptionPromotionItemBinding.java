package com.ralsadex.bmprodetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** Binding for prodetail_option_promotion_item: the views its users look up, found by id. */
public abstract class ProdetailOptionPromotionItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvPromotion;

  @NonNull
  public final android.widget.TextView tvPromotionName;

  @NonNull
  public final android.widget.TextView tvTypeName;

  protected ProdetailOptionPromotionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvPromotion,
      android.widget.TextView tvPromotionName,
      android.widget.TextView tvTypeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPromotion = tvPromotion;
    this.tvPromotionName = tvPromotionName;
    this.tvTypeName = tvTypeName;
  }

  @NonNull
  public static ProdetailOptionPromotionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProdetailOptionPromotionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProdetailOptionPromotionItemBinding>inflateInternal(inflater, R.layout.prodetail_option_promotion_item, root, attachToRoot, component);
  }

  @NonNull
  public static ProdetailOptionPromotionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ProdetailOptionPromotionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProdetailOptionPromotionItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProdetailOptionPromotionItemBinding)bind(component, view, R.layout.prodetail_option_promotion_item);
  }
}
