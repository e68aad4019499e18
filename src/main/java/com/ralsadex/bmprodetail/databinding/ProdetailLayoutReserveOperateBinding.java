/*
 * Wraps the prodetail_layout_reserve_operate layout as a binding that exposes its one TextView as
 * tvText. Its factory methods either inflate that layout or attach to a view already inflated from
 * it. Each non-deprecated overload fills in DataBindingUtil's default component and forwards to a
 * deprecated overload, which hands the layout id to ViewDataBinding. The layout id comes from the
 * R class of the libaarwrapper package.
 */
package com.ralsadex.bmprodetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

public abstract class ProdetailLayoutReserveOperateBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvText;

  protected ProdetailLayoutReserveOperateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvText = tvText;
  }

  @NonNull
  public static ProdetailLayoutReserveOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root lets LayoutInflater size the new view from root's layout params even when
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProdetailLayoutReserveOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProdetailLayoutReserveOperateBinding>inflateInternal(inflater, R.layout.prodetail_layout_reserve_operate, root, attachToRoot, component);
  }

  @NonNull
  public static ProdetailLayoutReserveOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProdetailLayoutReserveOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, layout_ attributes on the layout's root element are not
    // applied, so a caller adding the view later must set its layout params.
    return ViewDataBinding.<ProdetailLayoutReserveOperateBinding>inflateInternal(inflater, R.layout.prodetail_layout_reserve_operate, null, false, component);
  }

  public static ProdetailLayoutReserveOperateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProdetailLayoutReserveOperateBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ProdetailLayoutReserveOperateBinding)bind(component, view, R.layout.prodetail_layout_reserve_operate);
  }
}
