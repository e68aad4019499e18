/*
 * Binding for point_task_list_activity, which exposes no views or variables beyond the root held
 * by ViewDataBinding. Its static inflate and bind overloads all resolve to inflateInternal or bind
 * with that layout id. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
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

public abstract class PointTaskListActivityBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding, and the implementation passes 0 observable fields.
   */
  protected PointTaskListActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PointTaskListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PointTaskListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or whether root only
    // provides layout parameters.
    return ViewDataBinding.<PointTaskListActivityBinding>inflateInternal(inflater, R.layout.point_task_list_activity, root, attachToRoot, component);
  }

  @NonNull
  public static PointTaskListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PointTaskListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the view detached, with no parent view.
    return ViewDataBinding.<PointTaskListActivityBinding>inflateInternal(inflater, R.layout.point_task_list_activity, null, false, component);
  }

  public static PointTaskListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PointTaskListActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that was inflated from point_task_list_activity.
    return (PointTaskListActivityBinding)bind(component, view, R.layout.point_task_list_activity);
  }
}
