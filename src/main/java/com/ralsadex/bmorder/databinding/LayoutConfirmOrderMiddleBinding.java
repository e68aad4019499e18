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

/** The binding of layout_confirm_order_middle (written by hand: there is no data-binding compiler in this build). */
public abstract class LayoutConfirmOrderMiddleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout rlInvoice;

  @NonNull
  public final android.widget.TextView tvBusinessesMessage;

  @NonNull
  public final android.widget.TextView tvDistribution;

  @NonNull
  public final android.widget.TextView tvInvoice;

  protected LayoutConfirmOrderMiddleBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout rlInvoice, android.widget.TextView tvBusinessesMessage, android.widget.TextView tvDistribution, android.widget.TextView tvInvoice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlInvoice = rlInvoice;
    this.tvBusinessesMessage = tvBusinessesMessage;
    this.tvDistribution = tvDistribution;
    this.tvInvoice = tvInvoice;
  }

  @NonNull
  public static LayoutConfirmOrderMiddleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutConfirmOrderMiddleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutConfirmOrderMiddleBinding>inflateInternal(inflater, R.layout.layout_confirm_order_middle, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutConfirmOrderMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutConfirmOrderMiddleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutConfirmOrderMiddleBinding>inflateInternal(inflater, R.layout.layout_confirm_order_middle, null, false, component);
  }

  public static LayoutConfirmOrderMiddleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutConfirmOrderMiddleBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutConfirmOrderMiddleBinding) bind(component, view, R.layout.layout_confirm_order_middle);
  }
}
