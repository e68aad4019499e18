/*
 * Gives typed access to the two views in the recommend fragment layout: a NestedRecScrollView and
 * a RecyclerView. The layout has no bindable variables. The static inflate methods create
 * R.layout.recommend_fragment and its binding together, and bind wraps a view tree already
 * inflated from it. Both use DataBindingUtil's default component unless one is passed.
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

import com.ralsadex.bmcomm.ui.view.NestedRecScrollView;
import com.ralsadex.libaarwrapper.R;

public abstract class RecommendFragmentBinding extends ViewDataBinding {
  @NonNull
  public final NestedRecScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Only stores the two views as given; _localFieldCount is passed on to ViewDataBinding
   * unchanged.
   */
  protected RecommendFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedRecScrollView nestedScrollView, RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nestedScrollView = nestedScrollView;
    this.recyclerview = recyclerview;
  }

  /**
   * When attachToRoot is true the layout is added to root; when false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static RecommendFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static RecommendFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecommendFragmentBinding>inflateInternal(inflater, R.layout.recommend_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned view has no container layout parameters until it is
   * added somewhere.
   */
  @NonNull
  public static RecommendFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static RecommendFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecommendFragmentBinding>inflateInternal(inflater, R.layout.recommend_fragment, null, false, component);
  }

  /**
   * Wraps existing views instead of inflating, so the view must come from recommend_fragment.
   */
  public static RecommendFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  public static RecommendFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecommendFragmentBinding)bind(component, view, R.layout.recommend_fragment);
  }
}
