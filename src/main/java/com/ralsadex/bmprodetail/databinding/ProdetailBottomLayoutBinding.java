/*
 * Declares the typed view holder for prodetail_bottom_layout, with static inflate and bind
 * factories. It exposes the cart, mall and service views, two text views and a NormalOperateView,
 * plus three included sub-layouts held as their own bindings. The constructor registers those
 * includes as contained bindings, so their rebinds run through this binding. This binding itself
 * sits inside ProdetailActivityBinding as bottomInclude.
 */
package com.ralsadex.bmprodetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmprodetail.ui.view.operateview.NormalOperateView;
import com.ralsadex.libaarwrapper.R;

public abstract class ProdetailBottomLayoutBinding extends ViewDataBinding {
  /**
   * The three included layouts are exposed as bindings, so their child views are reached through
   * those bindings' own fields.
   */
  @NonNull
  public final ProdetailBottomPresellLayoutBinding bottomPresaleInclude;

  @NonNull
  public final ProdetailBottomReserveLayoutBinding bottomReserveInclude;

  @NonNull
  public final ProdetailBottomSeckillLayoutBinding bottomSeckillInclude;

  @NonNull
  public final ConstraintLayout clCart;

  @NonNull
  public final ImageView ivCart;

  @NonNull
  public final LinearLayout llMall;

  @NonNull
  public final LinearLayout llService;

  @NonNull
  public final NormalOperateView normalOperateView;

  @NonNull
  public final TextView tvCartCount;

  @NonNull
  public final TextView tvUserOrderState;

  protected ProdetailBottomLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProdetailBottomPresellLayoutBinding bottomPresaleInclude,
      ProdetailBottomReserveLayoutBinding bottomReserveInclude,
      ProdetailBottomSeckillLayoutBinding bottomSeckillInclude, ConstraintLayout clCart,
      ImageView ivCart, LinearLayout llMall, LinearLayout llService,
      NormalOperateView normalOperateView, TextView tvCartCount, TextView tvUserOrderState) {
    // The Impl passes 3, one observed slot per include, matching the cases in its onFieldChange.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomPresaleInclude = bottomPresaleInclude;
    // Makes this binding the include's parent, so the include's rebind requests are forwarded here
    // and, from here, to the activity binding.
    setContainedBinding(this.bottomPresaleInclude);
    this.bottomReserveInclude = bottomReserveInclude;
    setContainedBinding(this.bottomReserveInclude);
    this.bottomSeckillInclude = bottomSeckillInclude;
    setContainedBinding(this.bottomSeckillInclude);
    this.clCart = clCart;
    this.ivCart = ivCart;
    this.llMall = llMall;
    this.llService = llService;
    this.normalOperateView = normalOperateView;
    this.tvCartCount = tvCartCount;
    this.tvUserOrderState = tvUserOrderState;
  }

  @NonNull
  public static ProdetailBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached tree (null parent, not attached) with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProdetailBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The layout id is fixed to prodetail_bottom_layout; with no parent, the root gets no layout
    // params from a container.
    return ViewDataBinding.<ProdetailBottomLayoutBinding>inflateInternal(inflater, R.layout.prodetail_bottom_layout, null, false, bindingComponent);
  }

  @NonNull
  public static ProdetailBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout params, and attachToRoot decides whether the tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProdetailBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ProdetailBottomLayoutBinding>inflateInternal(inflater, R.layout.prodetail_bottom_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ProdetailBottomLayoutBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProdetailBottomLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from prodetail_bottom_layout.
    return (ProdetailBottomLayoutBinding)bind(bindingComponent, view, R.layout.prodetail_bottom_layout);
  }
}
