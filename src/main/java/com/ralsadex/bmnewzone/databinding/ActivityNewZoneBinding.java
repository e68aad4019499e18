/*
 * Declares the typed view handles of the activity_new_zone layout and the static ways to get a
 * binding for it. The constructor receives each view and stores it in a final field, so callers
 * reach views through fields instead of by findViewById. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_new_zone, and every bind overload ends in
 * ViewDataBinding.bind with the same id. The concrete object that is returned is built by a
 * subclass.
 */
package com.ralsadex.bmnewzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.libaarwrapper.R;

public abstract class ActivityNewZoneBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final NestedScrollView nsvPage;

  @NonNull
  public final RecyclerView rvCoupons;

  @NonNull
  public final TextView tvBackMallHome;

  @NonNull
  public final TextView tvCheckCoupons;

  @NonNull
  public final TextView tvNewAccountTips;

  @NonNull
  public final TextView tvReceiveNow;

  @NonNull
  public final TextView tvUseNow;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewTop;

  /**
   * Called only by the subclass, which passes the views in this parameter order. _localFieldCount
   * is the number of observable fields the subclass tracks.
   */
  protected ActivityNewZoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBottom, ImageView ivTop, NestedScrollView nsvPage, RecyclerView rvCoupons,
      TextView tvBackMallHome, TextView tvCheckCoupons, TextView tvNewAccountTips,
      TextView tvReceiveNow, TextView tvUseNow, View viewBottom, View viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottom = clBottom;
    this.ivTop = ivTop;
    this.nsvPage = nsvPage;
    this.rvCoupons = rvCoupons;
    this.tvBackMallHome = tvBackMallHome;
    this.tvCheckCoupons = tvCheckCoupons;
    this.tvNewAccountTips = tvNewAccountTips;
    this.tvReceiveNow = tvReceiveNow;
    this.tvUseNow = tvUseNow;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
  }

  /**
   * Uses DataBindingUtil's default component; attachToRoot decides whether the inflated root is
   * added to the given parent.
   */
  @NonNull
  public static ActivityNewZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as a plain Object, which is passed on unchanged to
   * inflateInternal.
   */
  @Deprecated
  @NonNull
  public static ActivityNewZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewZoneBinding>inflateInternal(inflater, R.layout.activity_new_zone, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must attach the returned root
   * itself.
   */
  @NonNull
  public static ActivityNewZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNewZoneBinding>inflateInternal(inflater, R.layout.activity_new_zone, null, false, component);
  }

  /**
   * For a view that was already inflated from activity_new_zone. The cast in the overload below
   * relies on the mapper returning this layout's type.
   */
  @NonNull
  public static ActivityNewZoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewZoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Goes through the mapper table, so a root view without the expected layout tag throws there.
    return (ActivityNewZoneBinding)bind(component, view, R.layout.activity_new_zone);
  }
}
