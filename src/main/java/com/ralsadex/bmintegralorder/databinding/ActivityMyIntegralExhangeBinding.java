package com.ralsadex.bmintegralorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** The binding of activity_my_integral_exhange (written by hand: there is no data-binding compiler in this build). */
public abstract class ActivityMyIntegralExhangeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvAllOrder;

  @NonNull
  public final android.widget.TextView tvHasCompleted;

  @NonNull
  public final android.widget.TextView tvWaitReceive;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager2;

  @Bindable
  protected com.ralsadex.bmintegralorder.ui.activity.MyIntegralExchangeActivity.HandlerEvents mHandlers;

  @Bindable
  protected Integer mIndex;

  protected ActivityMyIntegralExhangeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvAllOrder, android.widget.TextView tvHasCompleted, android.widget.TextView tvWaitReceive, androidx.viewpager2.widget.ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAllOrder = tvAllOrder;
    this.tvHasCompleted = tvHasCompleted;
    this.tvWaitReceive = tvWaitReceive;
    this.viewPager2 = viewPager2;
  }

  public abstract void setHandlers(@Nullable com.ralsadex.bmintegralorder.ui.activity.MyIntegralExchangeActivity.HandlerEvents handlers);

  @Nullable
  public com.ralsadex.bmintegralorder.ui.activity.MyIntegralExchangeActivity.HandlerEvents getHandlers() {
    return mHandlers;
  }

  public abstract void setIndex(@Nullable Integer index);

  @Nullable
  public Integer getIndex() {
    return mIndex;
  }

  @NonNull
  public static ActivityMyIntegralExhangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyIntegralExhangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyIntegralExhangeBinding>inflateInternal(inflater, R.layout.activity_my_integral_exhange, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyIntegralExhangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyIntegralExhangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyIntegralExhangeBinding>inflateInternal(inflater, R.layout.activity_my_integral_exhange, null, false, component);
  }

  public static ActivityMyIntegralExhangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMyIntegralExhangeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyIntegralExhangeBinding) bind(component, view, R.layout.activity_my_integral_exhange);
  }
}
