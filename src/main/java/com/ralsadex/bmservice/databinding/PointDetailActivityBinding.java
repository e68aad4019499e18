/*
 * Defines the binding type for the point_detail_activity layout, which exposes no views and
 * declares no variables. The inflate overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads. Those call inflateInternal with this layout id. bind
 * casts what ViewDataBinding.bind returns.
 */
package com.ralsadex.bmservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

public abstract class PointDetailActivityBinding extends ViewDataBinding {
  /**
   * No view fields exist, so only the base-class arguments are forwarded.
   */
  protected PointDetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PointDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PointDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Whether the new view joins root depends on attachToRoot.
    return ViewDataBinding.<PointDetailActivityBinding>inflateInternal(inflater, R.layout.point_detail_activity, root, attachToRoot, component);
  }

  @NonNull
  public static PointDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PointDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned view stays detached.
    return ViewDataBinding.<PointDetailActivityBinding>inflateInternal(inflater, R.layout.point_detail_activity, null, false, component);
  }

  public static PointDetailActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PointDetailActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding.bind pick this binding's implementation for the view.
    return (PointDetailActivityBinding)bind(component, view, R.layout.point_detail_activity);
  }
}
