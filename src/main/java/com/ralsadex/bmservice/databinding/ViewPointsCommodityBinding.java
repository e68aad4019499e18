/*
 * Base binding for the points commodity layout. It exposes the layout's views: title, price,
 * points with its unit, limit, a button, a divider and a FixedRatioImageView, plus a
 * ConstraintLayout. It also declares two bindable variables, a PointsCommodityEntity and a
 * showDivider flag. Subclasses supply the setters, and the getters read mEntity and mShowDivider
 * directly. Static factories either inflate view_points_commodity or bind a view already inflated
 * from it, using the default component unless one is given.
 */
package com.ralsadex.bmservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmcomm.bean.PointsCommodityEntity;
import com.ralsadex.bmcomm.ui.view.FixedRatioImageView;
import com.ralsadex.libaarwrapper.R;

public abstract class ViewPointsCommodityBinding extends ViewDataBinding {
  @NonNull
  public final TextView button;

  @NonNull
  public final View divider;

  @NonNull
  public final FixedRatioImageView image;

  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final TextView limit;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView pointsUnit;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  /**
   * Read by getEntity, which returns null until something assigns this field.
   */
  @Bindable
  protected PointsCommodityEntity mEntity;

  /**
   * Boxed, so null is a third state besides true and false. getShowDivider returns it without
   * unboxing.
   */
  @Bindable
  protected Boolean mShowDivider;

  /**
   * Called by the concrete binding with the views it found. _localFieldCount tells the parent how
   * many observable fields to track.
   */
  protected ViewPointsCommodityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView button, View divider, FixedRatioImageView image, ConstraintLayout layout_2,
      TextView limit, TextView points, TextView pointsUnit, TextView price, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.divider = divider;
    this.image = image;
    this.layout_2 = layout_2;
    this.limit = limit;
    this.points = points;
    this.pointsUnit = pointsUnit;
    this.price = price;
    this.title = title;
  }

  /**
   * Abstract, so the concrete binding decides how the value is stored and when the views are
   * refreshed.
   */
  public abstract void setEntity(@Nullable PointsCommodityEntity entity);

  @Nullable
  public PointsCommodityEntity getEntity() {
    return mEntity;
  }

  public abstract void setShowDivider(@Nullable Boolean showDivider);

  @Nullable
  public Boolean getShowDivider() {
    return mShowDivider;
  }

  @NonNull
  public static ViewPointsCommodityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewPointsCommodityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate forms end here or in the parent-less variant, and both inflate
    // R.layout.view_points_commodity.
    return ViewDataBinding.<ViewPointsCommodityBinding>inflateInternal(inflater, R.layout.view_points_commodity, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPointsCommodityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewPointsCommodityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must add getRoot() to a hierarchy.
    return ViewDataBinding.<ViewPointsCommodityBinding>inflateInternal(inflater, R.layout.view_points_commodity, null, false, component);
  }

  public static ViewPointsCommodityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPointsCommodityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of a view_points_commodity layout.
    return (ViewPointsCommodityBinding)bind(component, view, R.layout.view_points_commodity);
  }
}
