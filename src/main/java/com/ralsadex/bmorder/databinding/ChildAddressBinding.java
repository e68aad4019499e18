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

/** The binding of child_address (written by hand: there is no data-binding compiler in this build). */
public abstract class ChildAddressBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvBuyerAddress;

  @NonNull
  public final android.widget.TextView tvBuyerName;

  @NonNull
  public final android.widget.TextView tvBuyerPhone;

  @Bindable
  protected com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailAddressEntity mEntity;

  protected ChildAddressBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvBuyerAddress, android.widget.TextView tvBuyerName, android.widget.TextView tvBuyerPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBuyerAddress = tvBuyerAddress;
    this.tvBuyerName = tvBuyerName;
    this.tvBuyerPhone = tvBuyerPhone;
  }

  public abstract void setEntity(@Nullable com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailAddressEntity entity);

  @Nullable
  public com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailAddressEntity getEntity() {
    return mEntity;
  }

  @NonNull
  public static ChildAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChildAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChildAddressBinding>inflateInternal(inflater, R.layout.child_address, root, attachToRoot, component);
  }

  @NonNull
  public static ChildAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChildAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ChildAddressBinding>inflateInternal(inflater, R.layout.child_address, null, false, component);
  }

  public static ChildAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ChildAddressBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChildAddressBinding) bind(component, view, R.layout.child_address);
  }
}
