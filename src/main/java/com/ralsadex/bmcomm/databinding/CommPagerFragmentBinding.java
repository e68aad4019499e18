package com.ralsadex.bmcomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralsadex.bmcomm.ui.view.ChildRecyclerView;
import com.ralsadex.libaarwrapper.R;

/**
 * Typed holder for R.layout.comm_pager_fragment: the list of one Tangram pager tab.
 */
public abstract class CommPagerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ChildRecyclerView simpleRecycler;

  protected CommPagerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChildRecyclerView simpleRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.simpleRecycler = simpleRecycler;
  }

  @NonNull
  public static CommPagerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommPagerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommPagerFragmentBinding>inflateInternal(inflater, R.layout.comm_pager_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CommPagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommPagerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CommPagerFragmentBinding>inflateInternal(inflater, R.layout.comm_pager_fragment, null, false, component);
  }

  public static CommPagerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommPagerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommPagerFragmentBinding)bind(component, view, R.layout.comm_pager_fragment);
  }
}
