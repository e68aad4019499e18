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

/** The binding of activity_choose_sales_type (written by hand: there is no data-binding compiler in this build). */
public abstract class ActivityChooseSalesTypeBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.LinearLayout rlRefundGoods;

  @NonNull
  public final android.widget.LinearLayout rlRefundMoney;

  protected ActivityChooseSalesTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.LinearLayout rlRefundGoods, android.widget.LinearLayout rlRefundMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.rlRefundGoods = rlRefundGoods;
    this.rlRefundMoney = rlRefundMoney;
  }

  @NonNull
  public static ActivityChooseSalesTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChooseSalesTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChooseSalesTypeBinding>inflateInternal(inflater, R.layout.activity_choose_sales_type, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChooseSalesTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChooseSalesTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityChooseSalesTypeBinding>inflateInternal(inflater, R.layout.activity_choose_sales_type, null, false, component);
  }

  public static ActivityChooseSalesTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityChooseSalesTypeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChooseSalesTypeBinding) bind(component, view, R.layout.activity_choose_sales_type);
  }
}
