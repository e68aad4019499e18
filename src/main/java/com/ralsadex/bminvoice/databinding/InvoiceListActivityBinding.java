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

/** The binding of activity_invoice_list (written by hand: there is no data-binding compiler in this build). */
public abstract class InvoiceListActivityBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerview;

  @NonNull
  public final android.widget.RelativeLayout rootView;

  @NonNull
  public final android.widget.TextView tvAddInvoice;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvDeleteInvoice;

  @Bindable
  protected com.ralsadex.bminvoice.ui.activity.InvoiceListActivity.HandlerEvent mHandler;

  protected InvoiceListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerview, android.widget.RelativeLayout rootView, android.widget.TextView tvAddInvoice, android.widget.TextView tvCancel, android.widget.TextView tvDeleteInvoice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
    this.rootView = rootView;
    this.tvAddInvoice = tvAddInvoice;
    this.tvCancel = tvCancel;
    this.tvDeleteInvoice = tvDeleteInvoice;
  }

  public abstract void setHandler(@Nullable com.ralsadex.bminvoice.ui.activity.InvoiceListActivity.HandlerEvent handler);

  @Nullable
  public com.ralsadex.bminvoice.ui.activity.InvoiceListActivity.HandlerEvent getHandler() {
    return mHandler;
  }

  @NonNull
  public static InvoiceListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InvoiceListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InvoiceListActivityBinding>inflateInternal(inflater, R.layout.activity_invoice_list, root, attachToRoot, component);
  }

  @NonNull
  public static InvoiceListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InvoiceListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<InvoiceListActivityBinding>inflateInternal(inflater, R.layout.activity_invoice_list, null, false, component);
  }

  public static InvoiceListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static InvoiceListActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (InvoiceListActivityBinding) bind(component, view, R.layout.activity_invoice_list);
  }
}
