/*
 * Gives typed access to the root LinearLayout and the list recycler of the procate_activity layout
 * and creates or attaches bindings for it. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, each bind overload in ViewDataBinding.bind,
 * and the overloads without a component argument fill in DataBindingUtil.getDefaultComponent().
 * The library picks the concrete subclass that supplies the two views.
 */
package com.ralsadex.bmmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.libaarwrapper.R;

public abstract class ProcateActivityBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final RecyclerView recyclerList;

  protected ProcateActivityBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final LinearLayout layout_2, final RecyclerView recyclerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout_2 = layout_2;
    this.recyclerList = recyclerList;
  }

  @NonNull
  public static ProcateActivityBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProcateActivityBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // attachToRoot decides whether the tree is added to root; the binding is returned either way.
    return ViewDataBinding.<ProcateActivityBinding>inflateInternal(inflater, R.layout.procate_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ProcateActivityBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProcateActivityBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // Passes a null parent and false, so the returned root is not attached to any view group.
    return ViewDataBinding.<ProcateActivityBinding>inflateInternal(inflater, R.layout.procate_activity, null, false, component);
  }

  public static ProcateActivityBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProcateActivityBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // The cast holds only for a view inflated from procate_activity, since the library resolves
    // the binding class by that layout id.
    return (ProcateActivityBinding)bind(component, view, R.layout.procate_activity);
  }
}
