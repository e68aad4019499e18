package com.ralsadex.bmprodetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** Binding for mall_minus_plus: the views its users look up, found by id. */
public abstract class MallMinusPlusBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivMinus;

  @NonNull
  public final android.widget.ImageView ivPlus;

  @NonNull
  public final android.widget.TextView tvCount;

  protected MallMinusPlusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivMinus,
      android.widget.ImageView ivPlus,
      android.widget.TextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.tvCount = tvCount;
  }

  @NonNull
  public static MallMinusPlusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MallMinusPlusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MallMinusPlusBinding>inflateInternal(inflater, R.layout.mall_minus_plus, root, attachToRoot, component);
  }

  @NonNull
  public static MallMinusPlusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static MallMinusPlusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MallMinusPlusBinding bind(@NonNull View view, @Nullable Object component) {
    return (MallMinusPlusBinding)bind(component, view, R.layout.mall_minus_plus);
  }
}
