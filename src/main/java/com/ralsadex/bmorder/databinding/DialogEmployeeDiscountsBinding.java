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

/** The binding of dialog_employee_discounts (written by hand: there is no data-binding compiler in this build). */
public abstract class DialogEmployeeDiscountsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCancel;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected DialogEmployeeDiscountsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivCancel, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCancel = ivCancel;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static DialogEmployeeDiscountsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogEmployeeDiscountsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogEmployeeDiscountsBinding>inflateInternal(inflater, R.layout.dialog_employee_discounts, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEmployeeDiscountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogEmployeeDiscountsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogEmployeeDiscountsBinding>inflateInternal(inflater, R.layout.dialog_employee_discounts, null, false, component);
  }

  public static DialogEmployeeDiscountsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogEmployeeDiscountsBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogEmployeeDiscountsBinding) bind(component, view, R.layout.dialog_employee_discounts);
  }
}
