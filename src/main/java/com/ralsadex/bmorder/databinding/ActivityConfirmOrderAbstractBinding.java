/*
 * Abstract data-binding class for activity_confirm_order_abstract. It exposes the layout's views
 * as public final fields: a content container, an included goods-address binding, a bottom bar, an
 * order list, a shadow view, and text views for the payable amount and order submission. It
 * declares no bindable variables. Every inflate and bind factory resolves to this layout, and
 * those without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.ralsadex.bmorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.bmcomm.ui.view.TabShadowView;
import com.ralsadex.libaarwrapper.R;

public abstract class ActivityConfirmOrderAbstractBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  /**
   * The only included layout here. It is the only field passed to setContainedBinding; the other
   * fields are plain views.
   */
  @NonNull
  public final LayoutGoodsAddressBinding includeGoodsAddress;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RecyclerView rvOrder;

  @NonNull
  public final TabShadowView shadowView;

  @NonNull
  public final TextView tvAmountPayable;

  @NonNull
  public final TextView tvSubmitOrders;

  protected ActivityConfirmOrderAbstractBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clContent,
      LayoutGoodsAddressBinding includeGoodsAddress, RelativeLayout rlBottom, RecyclerView rvOrder,
      TabShadowView shadowView, TextView tvAmountPayable, TextView tvSubmitOrders) {
    // The local field count is supplied by the concrete subclass and passed straight through.
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.includeGoodsAddress = includeGoodsAddress;
    setContainedBinding(this.includeGoodsAddress);
    this.rlBottom = rlBottom;
    this.rvOrder = rvOrder;
    this.shadowView = shadowView;
    this.tvAmountPayable = tvAmountPayable;
    this.tvSubmitOrders = tvSubmitOrders;
  }

  @NonNull
  public static ActivityConfirmOrderAbstractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with an optional parent; attachToRoot decides whether the view is added to that
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfirmOrderAbstractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityConfirmOrderAbstractBinding>inflateInternal(inflater, R.layout.activity_confirm_order_abstract, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConfirmOrderAbstractBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent overload: a null root and attachToRoot false are used.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfirmOrderAbstractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityConfirmOrderAbstractBinding>inflateInternal(inflater, R.layout.activity_confirm_order_abstract, null, false, component);
  }

  public static ActivityConfirmOrderAbstractBinding bind(@NonNull View view) {
    // Uses the default component for an already inflated view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConfirmOrderAbstractBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only matches when the view was inflated from activity_confirm_order_abstract.
    return (ActivityConfirmOrderAbstractBinding)bind(component, view, R.layout.activity_confirm_order_abstract);
  }
}
