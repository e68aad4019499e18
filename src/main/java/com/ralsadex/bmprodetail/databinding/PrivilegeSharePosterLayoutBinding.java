package com.ralsadex.bmprodetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** Binding for privilege_share_poster_layout: the views its users look up, found by id. */
public abstract class PrivilegeSharePosterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivAvatar;

  @NonNull
  public final android.widget.ImageView ivProduct;

  @NonNull
  public final android.widget.ImageView ivQrcode;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvProductName;

  protected PrivilegeSharePosterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivAvatar,
      android.widget.ImageView ivProduct,
      android.widget.ImageView ivQrcode,
      android.widget.TextView tvName,
      android.widget.TextView tvProductName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivProduct = ivProduct;
    this.ivQrcode = ivQrcode;
    this.tvName = tvName;
    this.tvProductName = tvProductName;
  }

  @NonNull
  public static PrivilegeSharePosterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrivilegeSharePosterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PrivilegeSharePosterLayoutBinding>inflateInternal(inflater, R.layout.privilege_share_poster_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PrivilegeSharePosterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static PrivilegeSharePosterLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrivilegeSharePosterLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PrivilegeSharePosterLayoutBinding)bind(component, view, R.layout.privilege_share_poster_layout);
  }
}
