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

/** The binding of layout_goods_address (written by hand: there is no data-binding compiler in this build). */
public abstract class LayoutGoodsAddressBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clOrderAddress;

  @NonNull
  public final android.widget.ImageView ivAddressMore;

  @NonNull
  public final android.widget.RelativeLayout rlAddGoodsAddress;

  @NonNull
  public final android.widget.TextView tvBuyerAddress;

  @NonNull
  public final android.widget.TextView tvBuyerName;

  @NonNull
  public final android.widget.TextView tvBuyerPhone;

  protected LayoutGoodsAddressBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clOrderAddress, android.widget.ImageView ivAddressMore, android.widget.RelativeLayout rlAddGoodsAddress, android.widget.TextView tvBuyerAddress, android.widget.TextView tvBuyerName, android.widget.TextView tvBuyerPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clOrderAddress = clOrderAddress;
    this.ivAddressMore = ivAddressMore;
    this.rlAddGoodsAddress = rlAddGoodsAddress;
    this.tvBuyerAddress = tvBuyerAddress;
    this.tvBuyerName = tvBuyerName;
    this.tvBuyerPhone = tvBuyerPhone;
  }

  @NonNull
  public static LayoutGoodsAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutGoodsAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutGoodsAddressBinding>inflateInternal(inflater, R.layout.layout_goods_address, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGoodsAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutGoodsAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutGoodsAddressBinding>inflateInternal(inflater, R.layout.layout_goods_address, null, false, component);
  }

  public static LayoutGoodsAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutGoodsAddressBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutGoodsAddressBinding) bind(component, view, R.layout.layout_goods_address);
  }
}
