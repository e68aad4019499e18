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

/** The binding of item_employee_discounts (written by hand: there is no data-binding compiler in this build). */
public abstract class ItemEmployeeDiscountsBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View bgView;

  @NonNull
  public final android.widget.ImageView ivSelect;

  @NonNull
  public final android.widget.TextView tvTitle;

  protected ItemEmployeeDiscountsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View bgView, android.widget.ImageView ivSelect, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.ivSelect = ivSelect;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemEmployeeDiscountsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEmployeeDiscountsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEmployeeDiscountsBinding>inflateInternal(inflater, R.layout.item_employee_discounts, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEmployeeDiscountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEmployeeDiscountsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemEmployeeDiscountsBinding>inflateInternal(inflater, R.layout.item_employee_discounts, null, false, component);
  }

  public static ItemEmployeeDiscountsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemEmployeeDiscountsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemEmployeeDiscountsBinding) bind(component, view, R.layout.item_employee_discounts);
  }
}
