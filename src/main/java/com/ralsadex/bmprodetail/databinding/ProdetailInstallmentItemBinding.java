package com.ralsadex.bmprodetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** Binding for prodetail_installment_item: the views its users look up, found by id. */
public abstract class ProdetailInstallmentItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvFreePeriods;

  @NonNull
  public final android.widget.TextView tvPurchase;

  @NonNull
  public final android.widget.TextView tvRate;

  protected ProdetailInstallmentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvFreePeriods,
      android.widget.TextView tvPurchase,
      android.widget.TextView tvRate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFreePeriods = tvFreePeriods;
    this.tvPurchase = tvPurchase;
    this.tvRate = tvRate;
  }

  @NonNull
  public static ProdetailInstallmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProdetailInstallmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProdetailInstallmentItemBinding>inflateInternal(inflater, R.layout.prodetail_installment_item, root, attachToRoot, component);
  }

  @NonNull
  public static ProdetailInstallmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ProdetailInstallmentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProdetailInstallmentItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProdetailInstallmentItemBinding)bind(component, view, R.layout.prodetail_installment_item);
  }
}
