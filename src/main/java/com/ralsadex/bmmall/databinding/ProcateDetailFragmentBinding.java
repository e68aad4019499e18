/*
 * Gives typed access to the detail recycler and the refresh layout of the procate_detail_fragment
 * layout and creates or attaches bindings for it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id. The library then
 * picks the concrete subclass, which scans the tree once and fills both fields through the
 * protected constructor.
 */
package com.ralsadex.bmmall.databinding;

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

public abstract class ProcateDetailFragmentBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerDetail;

  @NonNull
  public final MySmartRefreshLayout refreshLayout;

  protected ProcateDetailFragmentBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final RecyclerView recyclerDetail,
      final MySmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerDetail = recyclerDetail;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ProcateDetailFragmentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProcateDetailFragmentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // When attachToRoot is true the inflated tree is added to root; the binding is returned in
    // either case.
    return ViewDataBinding.<ProcateDetailFragmentBinding>inflateInternal(inflater, R.layout.procate_detail_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ProcateDetailFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProcateDetailFragmentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // A null parent with false leaves the root detached for the caller to place.
    return ViewDataBinding.<ProcateDetailFragmentBinding>inflateInternal(inflater, R.layout.procate_detail_fragment, null, false, component);
  }

  public static ProcateDetailFragmentBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProcateDetailFragmentBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // The cast is valid only for a view inflated from procate_detail_fragment, since the library
    // resolves the binding class by that layout id.
    return (ProcateDetailFragmentBinding)bind(component, view, R.layout.procate_detail_fragment);
  }
}
