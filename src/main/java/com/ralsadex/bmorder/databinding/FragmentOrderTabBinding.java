/*
 * Declares the typed view handle for R.layout.fragment_order_tab, exposing a RecyclerView and a
 * MySmartRefreshLayout with no bindable variables. The subclass passes both views to the protected
 * constructor. Callers use the inflate overloads to create the view tree or bind to wrap an
 * existing root, and the short overloads supply DataBindingUtil.getDefaultComponent() before
 * delegating.
 */
package com.ralsadex.bmorder.databinding;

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

public abstract class FragmentOrderTabBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MySmartRefreshLayout smartRefreshLayout;

  /**
   * Both fields are final and set only here, so each binding keeps the same two views for its
   * lifetime.
   */
  protected FragmentOrderTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, MySmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  /**
   * With attachToRoot false, root only provides layout parameters and the inflated tree is left
   * for the caller to add.
   */
  @NonNull
  public static FragmentOrderTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderTabBinding>inflateInternal(inflater, R.layout.fragment_order_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderTabBinding>inflateInternal(inflater, R.layout.fragment_order_tab, null, false, component);
  }

  /**
   * Returns the binding already registered on the view when one is present, so repeated calls on
   * one root share a single instance.
   */
  @NonNull
  public static FragmentOrderTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOrderTabBinding)bind(component, view, R.layout.fragment_order_tab);
  }
}
