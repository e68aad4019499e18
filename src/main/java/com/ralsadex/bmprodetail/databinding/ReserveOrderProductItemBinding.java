package com.ralsadex.bmprodetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** Binding for reserve_order_product_item: the views its users look up, found by id. */
public abstract class ReserveOrderProductItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivPhoto;

  @NonNull
  public final android.widget.TextView tvCount;

  @NonNull
  public final android.widget.TextView tvPrice;

  @NonNull
  public final android.widget.TextView tvStyle;

  @NonNull
  public final android.widget.TextView tvTitle;

  protected ReserveOrderProductItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivPhoto,
      android.widget.TextView tvCount,
      android.widget.TextView tvPrice,
      android.widget.TextView tvStyle,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoto = ivPhoto;
    this.tvCount = tvCount;
    this.tvPrice = tvPrice;
    this.tvStyle = tvStyle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ReserveOrderProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReserveOrderProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReserveOrderProductItemBinding>inflateInternal(inflater, R.layout.reserve_order_product_item, root, attachToRoot, component);
  }

  @NonNull
  public static ReserveOrderProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ReserveOrderProductItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReserveOrderProductItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReserveOrderProductItemBinding)bind(component, view, R.layout.reserve_order_product_item);
  }
}
