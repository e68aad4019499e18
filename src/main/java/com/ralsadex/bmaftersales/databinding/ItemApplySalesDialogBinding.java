package com.ralsadex.bmaftersales.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** The binding of item_apply_sales_dialog (written by hand: there is no data-binding compiler in this build). */
public abstract class ItemApplySalesDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvName;

  @Bindable
  protected com.ralsadex.bmaftersales.model.bean.ApplySalesDialogEntity.DataBean mBean;

  protected ItemApplySalesDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  public abstract void setBean(@Nullable com.ralsadex.bmaftersales.model.bean.ApplySalesDialogEntity.DataBean bean);

  @Nullable
  public com.ralsadex.bmaftersales.model.bean.ApplySalesDialogEntity.DataBean getBean() {
    return mBean;
  }

  @NonNull
  public static ItemApplySalesDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemApplySalesDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemApplySalesDialogBinding>inflateInternal(inflater, R.layout.item_apply_sales_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ItemApplySalesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemApplySalesDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemApplySalesDialogBinding>inflateInternal(inflater, R.layout.item_apply_sales_dialog, null, false, component);
  }

  public static ItemApplySalesDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemApplySalesDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemApplySalesDialogBinding) bind(component, view, R.layout.item_apply_sales_dialog);
  }
}
