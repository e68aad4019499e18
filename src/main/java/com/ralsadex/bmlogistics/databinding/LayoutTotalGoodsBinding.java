/*
 * Holds typed references to the total goods layout's list, shadow view and goods count text, and
 * offers inflate and bind entry points for that layout. Overloads without a component argument
 * pass the default binding component to the ones that take it, and the concrete subclass supplies
 * the three views through the protected constructor; the layout has no bindable variables.
 */
package com.ralsadex.bmlogistics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.bmcomm.ui.view.TabShadowView;
import com.ralsadex.libaarwrapper.R;

public abstract class LayoutTotalGoodsBinding extends ViewDataBinding {
  public final RecyclerView rvGoods;

  public final TabShadowView tsView;

  public final TextView tvGoodsCount;

  /**
   * Each view field is set once here from views the subclass found in the inflated tree.
   */
  protected LayoutTotalGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvGoods, TabShadowView tsView, TextView tvGoodsCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvGoods = rvGoods;
    this.tsView = tsView;
    this.tvGoodsCount = tvGoodsCount;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the result is not added to
   * it.
   */
  public static LayoutTotalGoodsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTotalGoodsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<LayoutTotalGoodsBinding>inflateInternal(inflater, R.layout.layout_total_goods, root, attachToRoot, component);
  }

  public static LayoutTotalGoodsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTotalGoodsBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<LayoutTotalGoodsBinding>inflateInternal(inflater, R.layout.layout_total_goods, null, false, component);
  }

  /**
   * The view must come from the total goods layout; the result is cast to this type.
   */
  public static LayoutTotalGoodsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTotalGoodsBinding bind(View view, Object component) {
    return (LayoutTotalGoodsBinding)bind(component, view, R.layout.layout_total_goods);
  }
}
