/*
 * Binding for service_artical_fragment that exposes its MySmartRefreshLayout and RecyclerView as
 * final fields assigned once in the constructor. Its inflate and bind overloads all pass this
 * layout id to inflateInternal or bind. Those without a component argument substitute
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
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.bmcomm.ui.view.MySmartRefreshLayout;
import com.ralsadex.libaarwrapper.R;

public abstract class ServiceArticalFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MySmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvTcl;

  /**
   * Subclasses supply the two views already found in the inflated hierarchy, and _localFieldCount
   * sizes the base class's tracking of observable fields.
   */
  protected ServiceArticalFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MySmartRefreshLayout refreshLayout, RecyclerView rvTcl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvTcl = rvTcl;
  }

  @NonNull
  public static ServiceArticalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceArticalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters and the view is not added
    // to it.
    return ViewDataBinding.<ServiceArticalFragmentBinding>inflateInternal(inflater, R.layout.service_artical_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ServiceArticalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceArticalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as root and false for attachToRoot, which gives an unattached view.
    return ViewDataBinding.<ServiceArticalFragmentBinding>inflateInternal(inflater, R.layout.service_artical_fragment, null, false, component);
  }

  public static ServiceArticalFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServiceArticalFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view inflated from service_artical_fragment.
    return (ServiceArticalFragmentBinding)bind(component, view, R.layout.service_artical_fragment);
  }
}
