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

/** The binding of item_order_product (written by hand: there is no data-binding compiler in this build). */
public abstract class ItemOrderProductBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clOrder;

  @NonNull
  public final android.widget.ImageView ivPhoto;

  @NonNull
  public final com.ralsadex.bmcomm.ui.view.OrderMoneyView omvPrice;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvGifts;

  @NonNull
  public final android.widget.TextView tvApplySales;

  @NonNull
  public final android.widget.TextView tvCount;

  @NonNull
  public final android.widget.TextView tvProductLogo;

  @NonNull
  public final android.widget.TextView tvStyle;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.view.View viewBlank;

  @NonNull
  public final android.view.View viewLine;

  protected ItemOrderProductBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clOrder, android.widget.ImageView ivPhoto, com.ralsadex.bmcomm.ui.view.OrderMoneyView omvPrice, androidx.recyclerview.widget.RecyclerView rvGifts, android.widget.TextView tvApplySales, android.widget.TextView tvCount, android.widget.TextView tvProductLogo, android.widget.TextView tvStyle, android.widget.TextView tvTitle, android.view.View viewBlank, android.view.View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clOrder = clOrder;
    this.ivPhoto = ivPhoto;
    this.omvPrice = omvPrice;
    this.rvGifts = rvGifts;
    this.tvApplySales = tvApplySales;
    this.tvCount = tvCount;
    this.tvProductLogo = tvProductLogo;
    this.tvStyle = tvStyle;
    this.tvTitle = tvTitle;
    this.viewBlank = viewBlank;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ItemOrderProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOrderProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOrderProductBinding>inflateInternal(inflater, R.layout.item_order_product, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrderProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOrderProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemOrderProductBinding>inflateInternal(inflater, R.layout.item_order_product, null, false, component);
  }

  public static ItemOrderProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemOrderProductBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemOrderProductBinding) bind(component, view, R.layout.item_order_product);
  }
}
