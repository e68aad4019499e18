/*
 * Gives typed access to the refresh layout and the recycler of the mall_fragment layout and
 * creates or attaches bindings for it. The three-argument and one-argument inflate overloads pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal with the layout id; bind works the same way through
 * ViewDataBinding.bind. The library then chooses the concrete subclass that fills the two fields.
 */
package com.ralsadex.bmmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmcomm.ui.view.MySmartRefreshLayout;
import com.ralsadex.bmcomm.ui.view.ParentRecyclerView;
import com.ralsadex.libaarwrapper.R;

public abstract class MallFragmentBinding extends ViewDataBinding {

  @NonNull
  public final ParentRecyclerView recycler;

  @NonNull
  public final MySmartRefreshLayout refreshLayout;

  protected MallFragmentBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final ParentRecyclerView recycler,
      final MySmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static MallFragmentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MallFragmentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // With attachToRoot true the inflated tree is added to root; the binding is returned in either
    // case.
    return ViewDataBinding.<MallFragmentBinding>inflateInternal(inflater, R.layout.mall_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MallFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MallFragmentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // A null parent with false leaves the root detached, so the caller must place the returned
    // root view.
    return ViewDataBinding.<MallFragmentBinding>inflateInternal(inflater, R.layout.mall_fragment, null, false, component);
  }

  public static MallFragmentBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MallFragmentBinding bind(@NonNull final View view, @Nullable final Object component) {
    // The cast is valid only when view was inflated from mall_fragment, since the library resolves
    // the binding class by that layout id.
    return (MallFragmentBinding)bind(component, view, R.layout.mall_fragment);
  }
}
