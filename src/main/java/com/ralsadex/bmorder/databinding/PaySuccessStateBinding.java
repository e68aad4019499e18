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

/** The binding of pay_success_state (written by hand: there is no data-binding compiler in this build). */
public abstract class PaySuccessStateBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView icon;

  @NonNull
  public final android.widget.TextView tvPaySuccess;

  protected PaySuccessStateBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView icon, android.widget.TextView tvPaySuccess) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.tvPaySuccess = tvPaySuccess;
  }

  @NonNull
  public static PaySuccessStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PaySuccessStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PaySuccessStateBinding>inflateInternal(inflater, R.layout.pay_success_state, root, attachToRoot, component);
  }

  @NonNull
  public static PaySuccessStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PaySuccessStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PaySuccessStateBinding>inflateInternal(inflater, R.layout.pay_success_state, null, false, component);
  }

  public static PaySuccessStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PaySuccessStateBinding bind(@NonNull View view, @Nullable Object component) {
    return (PaySuccessStateBinding) bind(component, view, R.layout.pay_success_state);
  }
}
