/*
 * Gives typed access to the single LinearLayout of the search activity layout, which has no
 * bindable variables. The static inflate methods build R.layout.search_activity and its binding in
 * one call, and bind wraps views already inflated from that layout. Both fall back to
 * DataBindingUtil's default component.
 */
package com.ralsadex.bmsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

public abstract class SearchActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout outLayout;

  /**
   * Only stores the view passed in; _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected SearchActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout outLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.outLayout = outLayout;
  }

  /**
   * When attachToRoot is true the inflated layout joins root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchActivityBinding>inflateInternal(inflater, R.layout.search_activity, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root view itself.
   */
  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchActivityBinding>inflateInternal(inflater, R.layout.search_activity, null, false, component);
  }

  /**
   * Creates no views; it binds to a tree that must have been inflated from search_activity.
   */
  public static SearchActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  public static SearchActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchActivityBinding)bind(component, view, R.layout.search_activity);
  }
}
