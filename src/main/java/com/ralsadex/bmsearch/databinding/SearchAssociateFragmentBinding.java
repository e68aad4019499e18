/*
 * Gives typed access to the RecyclerView in the search associate fragment layout, which has no
 * bindable variables. The static inflate methods create R.layout.search_associate_fragment and its
 * binding in one step, and bind wraps views already inflated from that layout. When no component
 * is passed, DataBindingUtil's default component is used.
 */
package com.ralsadex.bmsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.libaarwrapper.R;

public abstract class SearchAssociateFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Only stores the RecyclerView passed in; _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected SearchAssociateFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
  }

  /**
   * When attachToRoot is true the layout is added to root; when false, root only supplies layout
   * parameters for the inflated root.
   */
  @NonNull
  public static SearchAssociateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static SearchAssociateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchAssociateFragmentBinding>inflateInternal(inflater, R.layout.search_associate_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned view is not attached anywhere until the caller adds
   * it.
   */
  @NonNull
  public static SearchAssociateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static SearchAssociateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchAssociateFragmentBinding>inflateInternal(inflater, R.layout.search_associate_fragment, null, false, component);
  }

  /**
   * Creates no views; the view passed in must come from search_associate_fragment.
   */
  public static SearchAssociateFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  public static SearchAssociateFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id, which selects a SearchAssociateFragmentBinding for this
    // layout.
    return (SearchAssociateFragmentBinding)bind(component, view, R.layout.search_associate_fragment);
  }
}
