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

/** The binding of activity_pay_success (written by hand: there is no data-binding compiler in this build). */
public abstract class ActivityPaySuccessBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivTopRedBg;

  @NonNull
  public final android.widget.RelativeLayout rlContent;

  protected ActivityPaySuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivTopRedBg, android.widget.RelativeLayout rlContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTopRedBg = ivTopRedBg;
    this.rlContent = rlContent;
  }

  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPaySuccessBinding>inflateInternal(inflater, R.layout.activity_pay_success, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityPaySuccessBinding>inflateInternal(inflater, R.layout.activity_pay_success, null, false, component);
  }

  public static ActivityPaySuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPaySuccessBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPaySuccessBinding) bind(component, view, R.layout.activity_pay_success);
  }
}
