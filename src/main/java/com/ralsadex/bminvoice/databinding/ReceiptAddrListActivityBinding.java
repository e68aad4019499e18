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

/** The binding of activity_receipt_addr_list (written by hand: there is no data-binding compiler in this build). */
public abstract class ReceiptAddrListActivityBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerview;

  @NonNull
  public final android.widget.LinearLayout rootView;

  protected ReceiptAddrListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerview, android.widget.LinearLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
    this.rootView = rootView;
  }

  @NonNull
  public static ReceiptAddrListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReceiptAddrListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReceiptAddrListActivityBinding>inflateInternal(inflater, R.layout.activity_receipt_addr_list, root, attachToRoot, component);
  }

  @NonNull
  public static ReceiptAddrListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReceiptAddrListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ReceiptAddrListActivityBinding>inflateInternal(inflater, R.layout.activity_receipt_addr_list, null, false, component);
  }

  public static ReceiptAddrListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ReceiptAddrListActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReceiptAddrListActivityBinding) bind(component, view, R.layout.activity_receipt_addr_list);
  }
}
