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

/** The binding of layout_logistics (written by hand: there is no data-binding compiler in this build). */
public abstract class LayoutLogisticsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llLogistics;

  @NonNull
  public final android.widget.TextView tvLogisticsInfo;

  @NonNull
  public final android.widget.TextView tvLogisticsTime;

  @Bindable
  protected com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailLogisticsEntity mEntity;

  protected LayoutLogisticsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llLogistics, android.widget.TextView tvLogisticsInfo, android.widget.TextView tvLogisticsTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llLogistics = llLogistics;
    this.tvLogisticsInfo = tvLogisticsInfo;
    this.tvLogisticsTime = tvLogisticsTime;
  }

  public abstract void setEntity(@Nullable com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailLogisticsEntity entity);

  @Nullable
  public com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailLogisticsEntity getEntity() {
    return mEntity;
  }

  @NonNull
  public static LayoutLogisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutLogisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutLogisticsBinding>inflateInternal(inflater, R.layout.layout_logistics, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLogisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutLogisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutLogisticsBinding>inflateInternal(inflater, R.layout.layout_logistics, null, false, component);
  }

  public static LayoutLogisticsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutLogisticsBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutLogisticsBinding) bind(component, view, R.layout.layout_logistics);
  }
}
