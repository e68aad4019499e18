package com.ralsadex.bminvoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** The binding of view_account_cancel3 (written by hand: there is no data-binding compiler in this build). */
public abstract class ViewAccountCancel3Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnCenter;

  @NonNull
  public final android.widget.TextView tvCount;

  @NonNull
  public final android.widget.TextView tvSubTitleValue;

  protected ViewAccountCancel3Binding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnCenter, android.widget.TextView tvCount, android.widget.TextView tvSubTitleValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCenter = btnCenter;
    this.tvCount = tvCount;
    this.tvSubTitleValue = tvSubTitleValue;
  }

  @NonNull
  public static ViewAccountCancel3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewAccountCancel3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewAccountCancel3Binding>inflateInternal(inflater, R.layout.view_account_cancel3, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAccountCancel3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewAccountCancel3Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewAccountCancel3Binding>inflateInternal(inflater, R.layout.view_account_cancel3, null, false, component);
  }

  public static ViewAccountCancel3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewAccountCancel3Binding bind(@NonNull View view, @Nullable Object component) {
    return (ViewAccountCancel3Binding) bind(component, view, R.layout.view_account_cancel3);
  }
}
