/*
 * Declares the typed view holder for the prodetail_activity layout, with static inflate and bind
 * factories that build it. It has one public final field for each view with an id in that layout.
 * The four included sub-layouts are held as their own binding objects and registered as contained
 * bindings, so their rebinds run through this binding. ProdetailActivityBindingImpl does the
 * actual construction: it maps the inflated view tree and passes each view into the protected
 * constructor.
 */
package com.ralsadex.bmprodetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralsadex.bmcomm.ui.view.MySmartRefreshLayout;
import com.ralsadex.libaarwrapper.R;

public abstract class ProdetailActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * Included sub-layouts are exposed as binding objects rather than raw views, so callers reach
   * their children through that binding's own fields.
   */
  @NonNull
  public final ProdetailBottomLayoutBinding bottomInclude;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FloatingActionButton fabBackToTop;

  @NonNull
  public final ProdetailIntroLayoutBinding introInclude;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final MySmartRefreshLayout refreshLayout;

  @NonNull
  public final ProdetailTopLayoutBinding topInclude;

  @NonNull
  public final ProdetailTopLayout2Binding topInclude2;

  @NonNull
  public final TextView tvNoProduct;

  protected ProdetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, ProdetailBottomLayoutBinding bottomInclude,
      CoordinatorLayout coordinatorLayout, FloatingActionButton fabBackToTop,
      ProdetailIntroLayoutBinding introInclude, RecyclerView recyclerview,
      MySmartRefreshLayout refreshLayout, ProdetailTopLayoutBinding topInclude,
      ProdetailTopLayout2Binding topInclude2, TextView tvNoProduct) {
    // _localFieldCount sizes the base class's table of observed fields; the Impl passes 4, one
    // slot per included binding, matching the cases in its onFieldChange.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.bottomInclude = bottomInclude;
    // setContainedBinding makes this binding the include's parent, so the include's rebind
    // requests and pending work are driven from here rather than scheduled on their own.
    setContainedBinding(this.bottomInclude);
    this.coordinatorLayout = coordinatorLayout;
    this.fabBackToTop = fabBackToTop;
    this.introInclude = introInclude;
    setContainedBinding(this.introInclude);
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.topInclude = topInclude;
    setContainedBinding(this.topInclude);
    this.topInclude2 = topInclude2;
    setContainedBinding(this.topInclude2);
    this.tvNoProduct = tvNoProduct;
  }

  @NonNull
  public static ProdetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached tree (null parent, not attached) using the default component set on
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProdetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The layout id is fixed to prodetail_activity from the imported R; with no parent, the root
    // view gets no layout params from a container.
    return ViewDataBinding.<ProdetailActivityBinding>inflateInternal(inflater, R.layout.prodetail_activity, null, false, bindingComponent);
  }

  @NonNull
  public static ProdetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When a parent is given, the root's layout params come from it, and attachToRoot=true also
    // adds the tree to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProdetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ProdetailActivityBinding>inflateInternal(inflater, R.layout.prodetail_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ProdetailActivityBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProdetailActivityBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from prodetail_activity, since the binding class is
    // chosen from that layout id.
    return (ProdetailActivityBinding)bind(bindingComponent, view, R.layout.prodetail_activity);
  }
}
