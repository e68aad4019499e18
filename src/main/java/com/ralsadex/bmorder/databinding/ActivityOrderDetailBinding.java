/*
 * Provides a typed handle to the order-detail screen's layout. Final fields hold its views and six
 * nested include bindings, and protected fields hold seven order-detail entities. Static inflate
 * and bind methods create instances, and callers use them instead of the protected constructor.
 * The entity setters are abstract, so a subclass decides how a new entity marks state and
 * refreshes the views; the getters only return the last stored value. The constructor stores every
 * view reference and registers each include binding as contained, so the parent binding can drive
 * and observe its children.
 */
package com.ralsadex.bmorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailAddressEntity;
import com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailBottomEntity;
import com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailInfoEntity;
import com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailLogisticsEntity;
import com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailPreSalePriceEntity;
import com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailPriceEntity;
import com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailStatusEntity;
import com.ralsadex.libaarwrapper.R;

/**
 * Subclasses supply the entity setters, and the included child layouts are reached through the
 * include fields rather than through the root view.
 */
public abstract class ActivityOrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView cyOrder;

  @NonNull
  public final LayoutOrderDetailBottomBinding includeBottom;

  @NonNull
  public final LayoutOrderInformationBinding includeInformationLayout;

  @NonNull
  public final LayoutLogisticsBinding includeLogistics;

  @NonNull
  public final LayoutOrderPriceBinding includeOrderPrice;

  @NonNull
  public final LayoutPresaleOrderPriceBinding includePresaleOrderPrice;

  @NonNull
  public final ChildAddressBinding includeShippingAddress;

  @NonNull
  public final ImageView ivBigRed;

  @NonNull
  public final NestedScrollView nsvParent;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvStatusTime;

  @NonNull
  public final View viewBlank;

  @NonNull
  public final View viewBottomBg;

  /**
   * Each entity field stays null until its setter runs, and the getters return it as is, so any
   * getter can return null.
   */
  @Bindable
  protected OrderDetailAddressEntity mOrderDetailAddressEntity;

  @Bindable
  protected OrderDetailBottomEntity mOrderDetailBottomEntity;

  @Bindable
  protected OrderDetailInfoEntity mOrderDetailInfoEntity;

  @Bindable
  protected OrderDetailLogisticsEntity mOrderDetailLogisticsEntity;

  @Bindable
  protected OrderDetailPreSalePriceEntity mOrderDetailPreSalePriceEntity;

  @Bindable
  protected OrderDetailPriceEntity mOrderDetailPriceEntity;

  @Bindable
  protected OrderDetailStatusEntity mOrderDetailStatusEntity;

  /**
   * _localFieldCount tells the base class how many observable local fields this binding tracks;
   * the implementation passes 6, one slot per include binding.
   */
  protected ActivityOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView cyOrder, LayoutOrderDetailBottomBinding includeBottom,
      LayoutOrderInformationBinding includeInformationLayout, LayoutLogisticsBinding includeLogistics,
      LayoutOrderPriceBinding includeOrderPrice, LayoutPresaleOrderPriceBinding includePresaleOrderPrice,
      ChildAddressBinding includeShippingAddress, ImageView ivBigRed, NestedScrollView nsvParent,
      TextView tvOrderStatus, TextView tvStatusTime, View viewBlank, View viewBottomBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cyOrder = cyOrder;
    this.includeBottom = includeBottom;
    // setContainedBinding links the child to this parent, so rebinding and change tracking can
    // flow from here; each include field is assigned before it is registered so the call sees the
    // stored child.
    setContainedBinding(this.includeBottom);
    this.includeInformationLayout = includeInformationLayout;
    setContainedBinding(this.includeInformationLayout);
    this.includeLogistics = includeLogistics;
    setContainedBinding(this.includeLogistics);
    this.includeOrderPrice = includeOrderPrice;
    setContainedBinding(this.includeOrderPrice);
    this.includePresaleOrderPrice = includePresaleOrderPrice;
    setContainedBinding(this.includePresaleOrderPrice);
    this.includeShippingAddress = includeShippingAddress;
    setContainedBinding(this.includeShippingAddress);
    this.ivBigRed = ivBigRed;
    this.nsvParent = nsvParent;
    this.tvOrderStatus = tvOrderStatus;
    this.tvStatusTime = tvStatusTime;
    this.viewBlank = viewBlank;
    this.viewBottomBg = viewBottomBg;
  }

  /**
   * Null is accepted, and the subclass decides what a null entity does to the views.
   */
  public abstract void setOrderDetailAddressEntity(@Nullable OrderDetailAddressEntity orderDetailAddressEntity);

  public OrderDetailAddressEntity getOrderDetailAddressEntity() {
    return mOrderDetailAddressEntity;
  }

  public abstract void setOrderDetailBottomEntity(@Nullable OrderDetailBottomEntity orderDetailBottomEntity);

  public OrderDetailBottomEntity getOrderDetailBottomEntity() {
    return mOrderDetailBottomEntity;
  }

  public abstract void setOrderDetailInfoEntity(@Nullable OrderDetailInfoEntity orderDetailInfoEntity);

  public OrderDetailInfoEntity getOrderDetailInfoEntity() {
    return mOrderDetailInfoEntity;
  }

  public abstract void setOrderDetailLogisticsEntity(@Nullable OrderDetailLogisticsEntity orderDetailLogisticsEntity);

  public OrderDetailLogisticsEntity getOrderDetailLogisticsEntity() {
    return mOrderDetailLogisticsEntity;
  }

  public abstract void setOrderDetailPreSalePriceEntity(@Nullable OrderDetailPreSalePriceEntity orderDetailPreSalePriceEntity);

  public OrderDetailPreSalePriceEntity getOrderDetailPreSalePriceEntity() {
    return mOrderDetailPreSalePriceEntity;
  }

  public abstract void setOrderDetailPriceEntity(@Nullable OrderDetailPriceEntity orderDetailPriceEntity);

  public OrderDetailPriceEntity getOrderDetailPriceEntity() {
    return mOrderDetailPriceEntity;
  }

  public abstract void setOrderDetailStatusEntity(@Nullable OrderDetailStatusEntity orderDetailStatusEntity);

  public OrderDetailStatusEntity getOrderDetailStatusEntity() {
    return mOrderDetailStatusEntity;
  }

  /**
   * Uses the default binding component; attachToRoot works as in LayoutInflater.inflate, adding
   * the new view to root when true.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_order_detail, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_order_detail with the given component and returns
    // the binding for it, typed to this class.
    return ViewDataBinding.<ActivityOrderDetailBinding>inflateInternal(inflater, R.layout.activity_order_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout params are applied to the
   * root view.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_order_detail, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOrderDetailBinding>inflateInternal(inflater, R.layout.activity_order_detail, null, false, component);
  }

  /**
   * The view is expected to be the root of R.layout.activity_order_detail; binding uses the
   * default component.
   */
  public static ActivityOrderDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityOrderDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view by layout id and casts the result to this type.
    return (ActivityOrderDetailBinding)bind(component, view, R.layout.activity_order_detail);
  }
}
