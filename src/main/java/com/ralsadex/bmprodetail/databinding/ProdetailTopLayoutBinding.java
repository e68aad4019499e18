package com.ralsadex.bmprodetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** Binding for prodetail_top_layout: the views its users look up, found by id. */
public abstract class ProdetailTopLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView shareIv;

  @NonNull
  public final android.widget.FrameLayout topFl;

  protected ProdetailTopLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack,
      android.widget.ImageView shareIv,
      android.widget.FrameLayout topFl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.shareIv = shareIv;
    this.topFl = topFl;
  }

  @NonNull
  public static ProdetailTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProdetailTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProdetailTopLayoutBinding>inflateInternal(inflater, R.layout.prodetail_top_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ProdetailTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ProdetailTopLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProdetailTopLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProdetailTopLayoutBinding)bind(component, view, R.layout.prodetail_top_layout);
  }
}
