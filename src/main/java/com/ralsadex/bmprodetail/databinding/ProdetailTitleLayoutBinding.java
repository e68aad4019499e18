package com.ralsadex.bmprodetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** Binding for prodetail_title_layout: the views its users look up, found by id. */
public abstract class ProdetailTitleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flFoldOperate;

  @NonNull
  public final android.widget.ImageView ivFoldOperate;

  @NonNull
  public final android.widget.ImageView ivNewUserEntrance;

  @NonNull
  public final android.widget.TextView productName;

  @NonNull
  public final android.widget.TextView productSellingPoints;

  @NonNull
  public final android.widget.TextView tvTipsInfo;

  protected ProdetailTitleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout flFoldOperate,
      android.widget.ImageView ivFoldOperate,
      android.widget.ImageView ivNewUserEntrance,
      android.widget.TextView productName,
      android.widget.TextView productSellingPoints,
      android.widget.TextView tvTipsInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flFoldOperate = flFoldOperate;
    this.ivFoldOperate = ivFoldOperate;
    this.ivNewUserEntrance = ivNewUserEntrance;
    this.productName = productName;
    this.productSellingPoints = productSellingPoints;
    this.tvTipsInfo = tvTipsInfo;
  }

  @NonNull
  public static ProdetailTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProdetailTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProdetailTitleLayoutBinding>inflateInternal(inflater, R.layout.prodetail_title_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ProdetailTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ProdetailTitleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProdetailTitleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProdetailTitleLayoutBinding)bind(component, view, R.layout.prodetail_title_layout);
  }
}
