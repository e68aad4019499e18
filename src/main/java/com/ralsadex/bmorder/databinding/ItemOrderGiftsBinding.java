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

/** The binding of item_order_gifts (written by hand: there is no data-binding compiler in this build). */
public abstract class ItemOrderGiftsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivPhotoGifts;

  @NonNull
  public final android.widget.TextView tvStyleGifts;

  @NonNull
  public final android.widget.TextView tvTitleGifts;

  protected ItemOrderGiftsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivPhotoGifts, android.widget.TextView tvStyleGifts, android.widget.TextView tvTitleGifts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhotoGifts = ivPhotoGifts;
    this.tvStyleGifts = tvStyleGifts;
    this.tvTitleGifts = tvTitleGifts;
  }

  @NonNull
  public static ItemOrderGiftsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOrderGiftsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOrderGiftsBinding>inflateInternal(inflater, R.layout.item_order_gifts, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrderGiftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOrderGiftsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemOrderGiftsBinding>inflateInternal(inflater, R.layout.item_order_gifts, null, false, component);
  }

  public static ItemOrderGiftsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemOrderGiftsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemOrderGiftsBinding) bind(component, view, R.layout.item_order_gifts);
  }
}
