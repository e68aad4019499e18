package com.ralsadex.bmprodetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** Binding for prodetail_dialog_header_info: the views its users look up, found by id. */
public abstract class ProdetailDialogHeaderInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView productIv;

  @NonNull
  public final android.widget.TextView tvPrice;

  @NonNull
  public final com.ralsadex.bmprodetail.ui.view.PriceTagView tvPriceTag;

  @NonNull
  public final android.widget.TextView tvProductSpec;

  @NonNull
  public final android.widget.TextView tvStock;

  @NonNull
  public final android.view.View viewProductSpec;

  protected ProdetailDialogHeaderInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack,
      android.widget.ImageView productIv,
      android.widget.TextView tvPrice,
      com.ralsadex.bmprodetail.ui.view.PriceTagView tvPriceTag,
      android.widget.TextView tvProductSpec,
      android.widget.TextView tvStock,
      android.view.View viewProductSpec) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.productIv = productIv;
    this.tvPrice = tvPrice;
    this.tvPriceTag = tvPriceTag;
    this.tvProductSpec = tvProductSpec;
    this.tvStock = tvStock;
    this.viewProductSpec = viewProductSpec;
  }

  @NonNull
  public static ProdetailDialogHeaderInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProdetailDialogHeaderInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProdetailDialogHeaderInfoBinding>inflateInternal(inflater, R.layout.prodetail_dialog_header_info, root, attachToRoot, component);
  }

  @NonNull
  public static ProdetailDialogHeaderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ProdetailDialogHeaderInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProdetailDialogHeaderInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProdetailDialogHeaderInfoBinding)bind(component, view, R.layout.prodetail_dialog_header_info);
  }
}
