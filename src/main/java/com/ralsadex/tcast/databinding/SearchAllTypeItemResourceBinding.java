/*
 * Declares the abstract data binding for a search section layout that holds a title TextView and a
 * RecyclerView, with no bindable variables. The inflate and bind overloads forward to
 * ViewDataBinding helpers with R.layout.search_all_type_item_resource. Those without a component
 * argument use DataBindingUtil's default component.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.tcast.R;

public abstract class SearchAllTypeItemResourceBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView searchTypeRecyclerview;

  @NonNull
  public final TextView searchTypeTxt;

  /**
   * _localFieldCount is passed through to ViewDataBinding; the subclass passes 0 because it
   * watches no observable fields.
   */
  protected SearchAllTypeItemResourceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView searchTypeRecyclerview, TextView searchTypeTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchTypeRecyclerview = searchTypeRecyclerview;
    this.searchTypeTxt = searchTypeTxt;
  }

  @NonNull
  public static SearchAllTypeItemResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether inflateInternal adds the inflated layout to root; the binding
    // is built either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchAllTypeItemResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchAllTypeItemResourceBinding>inflateInternal(inflater, R.layout.search_all_type_item_resource, root, attachToRoot, component);
  }

  @NonNull
  public static SearchAllTypeItemResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchAllTypeItemResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<SearchAllTypeItemResourceBinding>inflateInternal(inflater, R.layout.search_all_type_item_resource, null, false, component);
  }

  public static SearchAllTypeItemResourceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchAllTypeItemResourceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns the binding for this layout id, which is cast here to this type.
    return (SearchAllTypeItemResourceBinding)bind(component, view, R.layout.search_all_type_item_resource);
  }
}
