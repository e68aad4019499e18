package com.ralsadex.bmprodetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** Binding for prodetail_suit_item: the views its users look up, found by id. */
public abstract class ProdetailSuitItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivPlus;

  @NonNull
  public final android.widget.ImageView ivProduct;

  @NonNull
  public final android.widget.TextView tvProductName;

  @NonNull
  public final android.widget.TextView tvProductPrice;

  protected ProdetailSuitItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivPlus,
      android.widget.ImageView ivProduct,
      android.widget.TextView tvProductName,
      android.widget.TextView tvProductPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlus = ivPlus;
    this.ivProduct = ivProduct;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
  }

  @NonNull
  public static ProdetailSuitItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProdetailSuitItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProdetailSuitItemBinding>inflateInternal(inflater, R.layout.prodetail_suit_item, root, attachToRoot, component);
  }

  @NonNull
  public static ProdetailSuitItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ProdetailSuitItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProdetailSuitItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProdetailSuitItemBinding)bind(component, view, R.layout.prodetail_suit_item);
  }
}
