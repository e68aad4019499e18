/*
 * Abstract binding for the choose-address layout. It exposes seven inflated views as final fields
 * and holds two bindable inputs, a handler object and a customer address, which a concrete
 * subclass writes into those views. Every static inflate and bind factory ends in
 * ViewDataBinding's inflateInternal or bind with the one fixed layout resource. The overloads
 * without a component pass DataBindingUtil's default component.
 */
package com.ralsadex.bmintegralorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmcomm.bean.CustomerAddress;
import com.ralsadex.bmintegralorder.ui.activity.IntegralExchangeOrderActivity;
import com.ralsadex.libaarwrapper.R;

public abstract class LayoutChooseAddressBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clChooseAddress;

  @NonNull
  public final ConstraintLayout clChooseAddressRoot;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RelativeLayout rlChooseAddress;

  @NonNull
  public final TextView tvDetailAddress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  /**
   * Set only through the subclass's setHandlers. getHandlers returns it as stored, so it stays
   * null until a handler is bound.
   */
  @Bindable
  protected IntegralExchangeOrderActivity.HandlerEvents mHandlers;

  /**
   * Set only through the subclass's setAddress. It stays null until an address is bound, and
   * getAddress returns it unchanged.
   */
  @Bindable
  protected CustomerAddress mAddress;

  /**
   * The views arrive already resolved by the subclass. _localFieldCount tells the base class how
   * many observable fields to track.
   */
  protected LayoutChooseAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clChooseAddress, ConstraintLayout clChooseAddressRoot, ImageView ivMore,
      RelativeLayout rlChooseAddress, TextView tvDetailAddress, TextView tvName, TextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clChooseAddress = clChooseAddress;
    this.clChooseAddressRoot = clChooseAddressRoot;
    this.ivMore = ivMore;
    this.rlChooseAddress = rlChooseAddress;
    this.tvDetailAddress = tvDetailAddress;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  /**
   * Implementations store the handler and request a rebind, so listeners change on the next
   * binding pass rather than during this call.
   */
  public abstract void setHandlers(
      @Nullable IntegralExchangeOrderActivity.HandlerEvents handlers);

  @Nullable
  public IntegralExchangeOrderActivity.HandlerEvents getHandlers() {
    return mHandlers;
  }

  /**
   * Like setHandlers, the new address reaches the text views only when the next binding pass runs.
   */
  public abstract void setAddress(@Nullable CustomerAddress address);

  @Nullable
  public CustomerAddress getAddress() {
    return mAddress;
  }

  /**
   * When attachToRoot is true, the inflated tree is added to root. Otherwise root only supplies
   * layout parameters, following LayoutInflater's usual contract.
   */
  @NonNull
  public static LayoutChooseAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   */
  @NonNull
  @Deprecated
  public static LayoutChooseAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutChooseAddressBinding>inflateInternal(inflater, R.layout.layout_choose_address, root, attachToRoot, component);
  }

  /**
   * Delegates with a null parent and attachToRoot false, so the new tree is detached and gets no
   * parent layout parameters.
   */
  @NonNull
  public static LayoutChooseAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   */
  @NonNull
  @Deprecated
  public static LayoutChooseAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutChooseAddressBinding>inflateInternal(inflater, R.layout.layout_choose_address, null, false, component);
  }

  /**
   * For a view already inflated from this layout, this attaches a binding instead of inflating a
   * new tree.
   */
  public static LayoutChooseAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   */
  @Deprecated
  public static LayoutChooseAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, hence the cast to this layout's type.
    return (LayoutChooseAddressBinding)bind(component, view, R.layout.layout_choose_address);
  }
}
