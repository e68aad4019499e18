/*
 * Gives typed access to the views of R.layout.view_commodity_grid, plus one bindable
 * CommodityEntity. The factory methods inflate the layout, or wrap an existing view, through
 * ViewDataBinding, which builds the concrete subclass and passes the located views in.
 * setCommodity is abstract, so the subclass can mark its bindings dirty and write the entity's
 * values into the views. getCommodity returns the stored field, which starts null.
 */
package com.ralsadex.bmcomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmcomm.bean.CommodityEntity;
import com.ralsadex.bmcomm.ui.view.FixedRatioImageView;
import com.ralsadex.libaarwrapper.R;

public abstract class ViewCommodityGridBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardLayout;

  @NonNull
  public final TextView currentPrice;

  @NonNull
  public final FixedRatioImageView image;

  /**
   * In the concrete binding this holds the view whose id is R.id.layout, despite the field name.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final ImageView smallIcon;

  @NonNull
  public final TextView symbolMoney;

  @NonNull
  public final LinearLayout tips;

  @NonNull
  public final TextView title;

  /**
   * Written by the subclass setter. It is read back by getCommodity and by the subclass when it
   * rebinds.
   */
  @Bindable
  protected CommodityEntity mCommodity;

  protected ViewCommodityGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardLayout, TextView currentPrice, FixedRatioImageView image,
      ConstraintLayout layout_2, TextView originalPrice, ImageView smallIcon, TextView symbolMoney,
      LinearLayout tips, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLayout = cardLayout;
    this.currentPrice = currentPrice;
    this.image = image;
    this.layout_2 = layout_2;
    this.originalPrice = originalPrice;
    this.smallIcon = smallIcon;
    this.symbolMoney = symbolMoney;
    this.tips = tips;
    this.title = title;
  }

  /**
   * Implementations store the entity and schedule a rebind; a null entity is accepted.
   */
  public abstract void setCommodity(@Nullable CommodityEntity commodity);

  @Nullable
  public CommodityEntity getCommodity() {
    return mCommodity;
  }

  /**
   * Inflates under the default component. With attachToParent true, the root is added to parent;
   * parent may be null.
   */
  @NonNull
  public static ViewCommodityGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCommodityGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ViewCommodityGridBinding>inflateInternal(inflater, R.layout.view_commodity_grid, parent, attachToParent, component);
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root view.
   */
  @NonNull
  public static ViewCommodityGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCommodityGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewCommodityGridBinding>inflateInternal(inflater, R.layout.view_commodity_grid, null, false, component);
  }

  /**
   * Binds a view that was already inflated from R.layout.view_commodity_grid.
   */
  public static ViewCommodityGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCommodityGridBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewCommodityGridBinding)bind(component, view, R.layout.view_commodity_grid);
  }
}
