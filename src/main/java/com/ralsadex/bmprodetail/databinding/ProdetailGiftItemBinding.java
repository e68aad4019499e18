/*
 * Typed holder for the prodetail_gift_item layout. It gives direct access to two LinearLayout
 * containers, the gift ImageView, the gift name TextView and a FlexboxLayout, all final and set
 * once in the constructor. inflate builds a new tree from the layout, and bind wraps a tree
 * already built from it. The overloads without a component delegate to the deprecated ones using
 * DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.ralsadex.libaarwrapper.R;

public abstract class ProdetailGiftItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout giftLeftLl;

  @NonNull
  public final LinearLayout giftRightTopLl;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final FlexboxLayout specValueGroupView;

  @NonNull
  public final TextView tvGiftName;

  /**
   * Parameters are ordered alphabetically by field name, which differs from the order of the views
   * in the layout. The subclass is responsible for passing each array slot to the matching
   * argument.
   */
  protected ProdetailGiftItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout giftLeftLl, LinearLayout giftRightTopLl, ImageView ivGift,
      FlexboxLayout specValueGroupView, TextView tvGiftName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftLeftLl = giftLeftLl;
    this.giftRightTopLl = giftRightTopLl;
    this.ivGift = ivGift;
    this.specValueGroupView = specValueGroupView;
    this.tvGiftName = tvGiftName;
  }

  @NonNull
  public static ProdetailGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root still provides layout params for the row's top view without
    // adding it, and the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProdetailGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProdetailGiftItemBinding>inflateInternal(inflater, R.layout.prodetail_gift_item, root, attachToRoot, component);
  }

  @NonNull
  public static ProdetailGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProdetailGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout attributes cannot be turned into layout params, so the
    // returned view has none until it is added to a parent.
    return ViewDataBinding.<ProdetailGiftItemBinding>inflateInternal(inflater, R.layout.prodetail_gift_item, null, false, component);
  }

  public static ProdetailGiftItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProdetailGiftItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by prodetail_gift_item, so view must be the root of that layout.
    return (ProdetailGiftItemBinding)bind(component, view, R.layout.prodetail_gift_item);
  }
}
