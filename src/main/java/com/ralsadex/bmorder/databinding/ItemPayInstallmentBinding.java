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

/** The binding of item_pay_installment (written by hand: there is no data-binding compiler in this build). */
public abstract class ItemPayInstallmentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clParent;

  @NonNull
  public final android.widget.ImageView ivBg;

  @NonNull
  public final android.widget.TextView tvLeftTips;

  @NonNull
  public final android.widget.TextView tvPoundage;

  @NonNull
  public final android.widget.TextView tvTitle;

  protected ItemPayInstallmentBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clParent, android.widget.ImageView ivBg, android.widget.TextView tvLeftTips, android.widget.TextView tvPoundage, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clParent = clParent;
    this.ivBg = ivBg;
    this.tvLeftTips = tvLeftTips;
    this.tvPoundage = tvPoundage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemPayInstallmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPayInstallmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPayInstallmentBinding>inflateInternal(inflater, R.layout.item_pay_installment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPayInstallmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPayInstallmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemPayInstallmentBinding>inflateInternal(inflater, R.layout.item_pay_installment, null, false, component);
  }

  public static ItemPayInstallmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPayInstallmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPayInstallmentBinding) bind(component, view, R.layout.item_pay_installment);
  }
}
