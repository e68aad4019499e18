/*
 * Binding for point_task_list_fragment whose one exposed view, container, is the TaskListContainer
 * at the layout's root. It has no variables. Its inflate and bind overloads pass the layout id to
 * inflateInternal or bind, and those without a component argument use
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

import com.ralsadex.bmservice.ui.view.TaskListContainer;
import com.ralsadex.libaarwrapper.R;

public abstract class PointTaskListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TaskListContainer container;

  /**
   * The container argument is also the binding's root view, since the implementation takes it from
   * slot 0.
   */
  protected PointTaskListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TaskListContainer container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static PointTaskListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PointTaskListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the view is added to root or whether root only supplies layout
    // parameters.
    return ViewDataBinding.<PointTaskListFragmentBinding>inflateInternal(inflater, R.layout.point_task_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PointTaskListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PointTaskListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view is returned unattached.
    return ViewDataBinding.<PointTaskListFragmentBinding>inflateInternal(inflater, R.layout.point_task_list_fragment, null, false, component);
  }

  public static PointTaskListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PointTaskListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from point_task_list_fragment.
    return (PointTaskListFragmentBinding)bind(component, view, R.layout.point_task_list_fragment);
  }
}
