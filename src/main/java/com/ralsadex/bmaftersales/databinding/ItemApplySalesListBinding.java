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

/** The binding of item_apply_sales_list (written by hand: there is no data-binding compiler in this build). */
public abstract class ItemApplySalesListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llApplySales;

  @NonNull
  public final android.widget.TextView tvApplyCancel;

  @NonNull
  public final android.widget.TextView tvApplyNo;

  @NonNull
  public final android.widget.TextView tvApplyType;

  @NonNull
  public final android.widget.TextView tvRight;

  @Bindable
  protected com.ralsadex.bmaftersales.model.bean.ApplySalesListEntity mBean;

  protected ItemApplySalesListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llApplySales, android.widget.TextView tvApplyCancel, android.widget.TextView tvApplyNo, android.widget.TextView tvApplyType, android.widget.TextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llApplySales = llApplySales;
    this.tvApplyCancel = tvApplyCancel;
    this.tvApplyNo = tvApplyNo;
    this.tvApplyType = tvApplyType;
    this.tvRight = tvRight;
  }

  public abstract void setBean(@Nullable com.ralsadex.bmaftersales.model.bean.ApplySalesListEntity bean);

  @Nullable
  public com.ralsadex.bmaftersales.model.bean.ApplySalesListEntity getBean() {
    return mBean;
  }

  @NonNull
  public static ItemApplySalesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemApplySalesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemApplySalesListBinding>inflateInternal(inflater, R.layout.item_apply_sales_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemApplySalesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemApplySalesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemApplySalesListBinding>inflateInternal(inflater, R.layout.item_apply_sales_list, null, false, component);
  }

  public static ItemApplySalesListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemApplySalesListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemApplySalesListBinding) bind(component, view, R.layout.item_apply_sales_list);
  }
}
