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

/** The binding of child_apply_sales_list (written by hand: there is no data-binding compiler in this build). */
public abstract class ChildApplySalesListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivImage;

  @NonNull
  public final com.ralsadex.bmcomm.ui.view.OrderMoneyView omvPrice;

  @NonNull
  public final android.widget.TextView tvNum;

  @NonNull
  public final android.widget.TextView tvRefundMoney;

  @NonNull
  public final android.widget.TextView tvStyle;

  @NonNull
  public final android.widget.TextView tvTitle;

  protected ChildApplySalesListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivImage, com.ralsadex.bmcomm.ui.view.OrderMoneyView omvPrice, android.widget.TextView tvNum, android.widget.TextView tvRefundMoney, android.widget.TextView tvStyle, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.omvPrice = omvPrice;
    this.tvNum = tvNum;
    this.tvRefundMoney = tvRefundMoney;
    this.tvStyle = tvStyle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ChildApplySalesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChildApplySalesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChildApplySalesListBinding>inflateInternal(inflater, R.layout.child_apply_sales_list, root, attachToRoot, component);
  }

  @NonNull
  public static ChildApplySalesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChildApplySalesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ChildApplySalesListBinding>inflateInternal(inflater, R.layout.child_apply_sales_list, null, false, component);
  }

  public static ChildApplySalesListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ChildApplySalesListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChildApplySalesListBinding) bind(component, view, R.layout.child_apply_sales_list);
  }
}
