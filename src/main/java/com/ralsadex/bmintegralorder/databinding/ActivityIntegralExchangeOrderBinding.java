/*
 * Declares the views and the two bindable variables of the integral exchange order screen: a
 * handler object for click events and a customer address shown in the included address chooser.
 * Callers set both through setHandlers and setAddress, which the concrete subclass implements by
 * storing the value and scheduling a rebind, and the getters return the stored fields. The static
 * inflate and bind methods create or attach the binding for activity_integral_exchange_order, and
 * the component-free overloads pass DataBindingUtil's default component.
 */
package com.ralsadex.bmintegralorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.bmcomm.bean.CustomerAddress;
import com.ralsadex.bmintegralorder.ui.activity.IntegralExchangeOrderActivity;
import com.ralsadex.libaarwrapper.R;

@SuppressWarnings("unused")
public abstract class ActivityIntegralExchangeOrderBinding extends ViewDataBinding {
  /**
   * Binding of the included address chooser; on each rebind the subclass pushes the address and
   * the handlers into it.
   */
  @NonNull
  public final LayoutChooseAddressBinding includeChooseAddress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvExchangeProduct;

  @NonNull
  public final View viewLine2;

  @Bindable
  protected IntegralExchangeOrderActivity.HandlerEvents mHandlers;

  /**
   * May be null, and the subclass forwards the stored value, null included, to the included
   * address chooser.
   */
  @Bindable
  protected CustomerAddress mAddress;

  protected ActivityIntegralExchangeOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutChooseAddressBinding includeChooseAddress,
      RecyclerView recyclerView, TextView tvExchangeProduct, View viewLine2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeChooseAddress = includeChooseAddress;
    // Links the included binding to this one as its container once the field is set.
    setContainedBinding(this.includeChooseAddress);
    this.recyclerView = recyclerView;
    this.tvExchangeProduct = tvExchangeProduct;
    this.viewLine2 = viewLine2;
  }

  /**
   * The implementation sets the field, marks its dirty bit and requests a rebind, so the confirm
   * click listener is rebuilt on the next pass.
   */
  public abstract void setHandlers(@Nullable IntegralExchangeOrderActivity.HandlerEvents handlers);

  @Nullable
  public IntegralExchangeOrderActivity.HandlerEvents getHandlers() {
    return mHandlers;
  }

  /**
   * The implementation marks a separate dirty bit, so only the address branch of the rebind runs.
   */
  public abstract void setAddress(@Nullable CustomerAddress address);

  @Nullable
  public CustomerAddress getAddress() {
    return mAddress;
  }

  @NonNull
  public static ActivityIntegralExchangeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIntegralExchangeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIntegralExchangeOrderBinding>inflateInternal(inflater, R.layout.activity_integral_exchange_order, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntegralExchangeOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and attachToRoot false, so the tree comes back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIntegralExchangeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityIntegralExchangeOrderBinding>inflateInternal(inflater, R.layout.activity_integral_exchange_order, null, false, component);
  }

  public static ActivityIntegralExchangeOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntegralExchangeOrderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from this layout for the cast to hold.
    return (ActivityIntegralExchangeOrderBinding)bind(component, view, R.layout.activity_integral_exchange_order);
  }
}
