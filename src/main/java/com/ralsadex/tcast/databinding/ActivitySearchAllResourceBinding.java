/*
 * Declares twelve typed view fields for the activity_search_all_resource layout, among them a
 * RecyclerView, a TagFlowLayout, a progress bar and two LinearLayouts, and offers static inflate
 * and bind entry points for it. Every entry point delegates to ViewDataBinding with this layout's
 * id, which yields the concrete subclass cast to this abstract type. Overloads that take no
 * component use DataBindingUtil's default component, while the deprecated overloads take one
 * explicitly.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.search.view.SearchButton;
import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class ActivitySearchAllResourceBinding extends ViewDataBinding {
  @NonNull
  public final Button clear;

  @NonNull
  public final Button failButton;

  @NonNull
  public final LinearLayout failLayout;

  @NonNull
  public final TagFlowLayout flowLayout;

  @NonNull
  public final TextView historyTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout layoutMain;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final LinearLayout noNetworkLayout;

  @NonNull
  public final RecyclerView referenceRecyclerView;

  @NonNull
  public final SearchButton searchEdit;

  @NonNull
  public final RelativeLayout searchHistoryLayout;

  /**
   * Only subclasses call this. The view parameters come in a fixed order that the subclass must
   * follow when it takes views from its bindings array, and _localFieldCount sets how many
   * observable fields the base class watches.
   */
  protected ActivitySearchAllResourceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button clear, Button failButton, LinearLayout failLayout,
      TagFlowLayout flowLayout, TextView historyTitle, ImageView ivBack, RelativeLayout layoutMain,
      ProgressBar loading, LinearLayout noNetworkLayout, RecyclerView referenceRecyclerView,
      SearchButton searchEdit, RelativeLayout searchHistoryLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clear = clear;
    this.failButton = failButton;
    this.failLayout = failLayout;
    this.flowLayout = flowLayout;
    this.historyTitle = historyTitle;
    this.ivBack = ivBack;
    this.layoutMain = layoutMain;
    this.loading = loading;
    this.noNetworkLayout = noNetworkLayout;
    this.referenceRecyclerView = referenceRecyclerView;
    this.searchEdit = searchEdit;
    this.searchHistoryLayout = searchHistoryLayout;
  }

  /**
   * Uses the default component and adds the inflated view to root only when attachToRoot is true.
   */
  @NonNull
  public static ActivitySearchAllResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchAllResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen together in inflateInternal, keyed on
    // activity_search_all_resource. The result has this type only because that layout id selects
    // this binding.
    return ViewDataBinding.<ActivitySearchAllResourceBinding>inflateInternal(inflater, R.layout.activity_search_all_resource, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchAllResourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchAllResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchAllResourceBinding>inflateInternal(inflater, R.layout.activity_search_all_resource, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_search_all_resource, using the default component.
   */
  public static ActivitySearchAllResourceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchAllResourceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base-class bind chooses the binding by the given layout id. The cast assumes the view
    // was inflated from that layout.
    return (ActivitySearchAllResourceBinding)bind(component, view, R.layout.activity_search_all_resource);
  }
}
