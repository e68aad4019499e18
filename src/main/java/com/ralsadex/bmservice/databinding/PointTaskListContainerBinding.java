/*
 * Binding for point_task_list_container with three LinearLayout references and two nullable
 * Boolean variables, isShowNewer and isShowDaily. The subclass implements the abstract setters:
 * each stores the value, marks it dirty and requests a rebind. The getters here just return the
 * stored value. The static inflate and bind overloads resolve to this layout id and default the
 * component to DataBindingUtil.getDefaultComponent().
 */
package com.ralsadex.bmservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

public abstract class PointTaskListContainerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final LinearLayout layoutDaily;

  @NonNull
  public final LinearLayout layoutNewer;

  /**
   * Boxed and null at first; the implementation treats null as false when it turns the value into
   * a visibility.
   */
  @Bindable
  protected Boolean mIsShowNewer;

  @Bindable
  protected Boolean mIsShowDaily;

  protected PointTaskListContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutContainer, LinearLayout layoutDaily,
      LinearLayout layoutNewer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContainer = layoutContainer;
    this.layoutDaily = layoutDaily;
    this.layoutNewer = layoutNewer;
  }

  /**
   * Setting the value through this method, rather than writing the field, is what marks the
   * binding dirty and triggers a rebind.
   */
  public abstract void setIsShowNewer(@Nullable Boolean isShowNewer);

  @Nullable
  public Boolean getIsShowNewer() {
    // Returns null if no value has been set yet.
    return mIsShowNewer;
  }

  public abstract void setIsShowDaily(@Nullable Boolean isShowDaily);

  @Nullable
  public Boolean getIsShowDaily() {
    return mIsShowDaily;
  }

  @NonNull
  public static PointTaskListContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PointTaskListContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot chooses between adding the view to root and using root only for layout
    // parameters.
    return ViewDataBinding.<PointTaskListContainerBinding>inflateInternal(inflater, R.layout.point_task_list_container, root, attachToRoot, component);
  }

  @NonNull
  public static PointTaskListContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PointTaskListContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PointTaskListContainerBinding>inflateInternal(inflater, R.layout.point_task_list_container, null, false, component);
  }

  public static PointTaskListContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PointTaskListContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from point_task_list_container.
    return (PointTaskListContainerBinding)bind(component, view, R.layout.point_task_list_container);
  }
}
