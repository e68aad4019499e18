/*
 * Holds typed references to the views of the route item layout and offers static ways to create
 * them, either by inflating that layout or by binding to a view already inflated from it. Each
 * inflate or bind overload without a component argument passes the library's default binding
 * component to the matching overload that takes one. The concrete subclass fills the view fields
 * through the protected constructor, so callers reach the circle, line and text views directly
 * rather than looking them up by id.
 */
package com.ralsadex.bmlogistics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

public abstract class ItemLogisticsRouteBinding extends ViewDataBinding {
  public final ConstraintLayout clTop;

  public final ImageView ivImage;

  public final View outLine1;

  public final View outLine2;

  public final TextView tvTime;

  public final TextView tvTitle;

  public final View viewBlank;

  public final View viewGrayCircle;

  public final View viewRedCircle;

  public final View viewTopMiddle;

  /**
   * Called only by a subclass, with views already found in the inflated tree; each field is
   * assigned once here and never changes afterwards.
   */
  protected ItemLogisticsRouteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTop, ImageView ivImage, View outLine1, View outLine2, TextView tvTime,
      TextView tvTitle, View viewBlank, View viewGrayCircle, View viewRedCircle,
      View viewTopMiddle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTop = clTop;
    this.ivImage = ivImage;
    this.outLine1 = outLine1;
    this.outLine2 = outLine2;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewBlank = viewBlank;
    this.viewGrayCircle = viewGrayCircle;
    this.viewRedCircle = viewRedCircle;
    this.viewTopMiddle = viewTopMiddle;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated view is not
   * added to it; with true, the inflated view is added to root.
   */
  public static ItemLogisticsRouteBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLogisticsRouteBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemLogisticsRouteBinding>inflateInternal(inflater, R.layout.item_logistics_route, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no layout parameters from a container.
   */
  public static ItemLogisticsRouteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLogisticsRouteBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ItemLogisticsRouteBinding>inflateInternal(inflater, R.layout.item_logistics_route, null, false, component);
  }

  /**
   * The view must come from the route item layout; the cast on the result assumes a binding of
   * this type is returned for that layout id.
   */
  public static ItemLogisticsRouteBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLogisticsRouteBinding bind(View view, Object component) {
    return (ItemLogisticsRouteBinding)bind(component, view, R.layout.item_logistics_route);
  }
}
