/*
 * Binding for service_artical_activity that adds no view fields or variables to ViewDataBinding.
 * Each static inflate and bind overload passes that layout id to inflateInternal or bind. The
 * overloads that lack a component argument fill in DataBindingUtil.getDefaultComponent().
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

public abstract class ServiceArticalActivityBinding extends ViewDataBinding {
  /**
   * Forwards to ViewDataBinding unchanged, and the implementation passes 0 local fields.
   */
  protected ServiceArticalActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ServiceArticalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceArticalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only for layout parameters and the view is not
    // added to it.
    return ViewDataBinding.<ServiceArticalActivityBinding>inflateInternal(inflater, R.layout.service_artical_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ServiceArticalActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceArticalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the result is not attached anywhere.
    return ViewDataBinding.<ServiceArticalActivityBinding>inflateInternal(inflater, R.layout.service_artical_activity, null, false, component);
  }

  public static ServiceArticalActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServiceArticalActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting is valid only when the view came from service_artical_activity.
    return (ServiceArticalActivityBinding)bind(component, view, R.layout.service_artical_activity);
  }
}
