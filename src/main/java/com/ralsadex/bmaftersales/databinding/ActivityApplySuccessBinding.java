package com.ralsadex.bmaftersales.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** The binding of activity_apply_success (written by hand: there is no data-binding compiler in this build). */
public abstract class ActivityApplySuccessBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvSuccess;

  protected ActivityApplySuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvSuccess) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSuccess = tvSuccess;
  }

  @NonNull
  public static ActivityApplySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityApplySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityApplySuccessBinding>inflateInternal(inflater, R.layout.activity_apply_success, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityApplySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityApplySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityApplySuccessBinding>inflateInternal(inflater, R.layout.activity_apply_success, null, false, component);
  }

  public static ActivityApplySuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityApplySuccessBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityApplySuccessBinding) bind(component, view, R.layout.activity_apply_success);
  }
}
