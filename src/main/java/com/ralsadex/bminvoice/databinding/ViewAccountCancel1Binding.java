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

/** The binding of view_account_cancel1 (written by hand: there is no data-binding compiler in this build). */
public abstract class ViewAccountCancel1Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnLeftCancel;

  @NonNull
  public final android.widget.TextView btnRightEnsure;

  @NonNull
  public final android.widget.TextView tvTipContent1;

  @NonNull
  public final android.widget.TextView tvTipContent2;

  @NonNull
  public final android.widget.TextView tvTipTitle;

  protected ViewAccountCancel1Binding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnLeftCancel, android.widget.TextView btnRightEnsure, android.widget.TextView tvTipContent1, android.widget.TextView tvTipContent2, android.widget.TextView tvTipTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeftCancel = btnLeftCancel;
    this.btnRightEnsure = btnRightEnsure;
    this.tvTipContent1 = tvTipContent1;
    this.tvTipContent2 = tvTipContent2;
    this.tvTipTitle = tvTipTitle;
  }

  @NonNull
  public static ViewAccountCancel1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewAccountCancel1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewAccountCancel1Binding>inflateInternal(inflater, R.layout.view_account_cancel1, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAccountCancel1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewAccountCancel1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewAccountCancel1Binding>inflateInternal(inflater, R.layout.view_account_cancel1, null, false, component);
  }

  public static ViewAccountCancel1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewAccountCancel1Binding bind(@NonNull View view, @Nullable Object component) {
    return (ViewAccountCancel1Binding) bind(component, view, R.layout.view_account_cancel1);
  }
}
