/*
 * Declares the typed view handles and the one bindable variable, bean, of the
 * item_new_account_coupons layout. The bean is one coupon entry of type
 * QueryNewUserCouponBean.NewUserCouponInfoListBean. The subclass passes each view into the
 * constructor, which stores it in a final field. The bean is kept in mBean: setBean, which the
 * subclass implements, writes it and getBean reads it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal and every bind overload ends in ViewDataBinding.bind, both with
 * R.layout.item_new_account_coupons.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmcomm.ui.view.GradientColorTclNum;
import com.ralsadex.bmcomm.ui.view.GradientColorTextView;
import com.ralsadex.bmnewzone.model.bean.QueryNewUserCouponBean;
import com.ralsadex.libaarwrapper.R;

public abstract class ItemNewAccountCouponsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMoney;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivBigImage;

  @NonNull
  public final ImageView ivCouponGet;

  @NonNull
  public final GradientColorTclNum tvMoneyNo;

  @NonNull
  public final GradientColorTextView tvMoneySymbol;

  @NonNull
  public final TextView tvNewCoupons;

  @NonNull
  public final TextView tvUseAll;

  @NonNull
  public final TextView tvUsefulTime;

  @Bindable
  protected QueryNewUserCouponBean.NewUserCouponInfoListBean mBean;

  /**
   * The subclass passes the views in this parameter order, and _localFieldCount tells the base
   * class how many observable fields it tracks.
   */
  protected ItemNewAccountCouponsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMoney, ConstraintLayout clRoot, ImageView ivBigImage, ImageView ivCouponGet,
      GradientColorTclNum tvMoneyNo, GradientColorTextView tvMoneySymbol, TextView tvNewCoupons,
      TextView tvUseAll, TextView tvUsefulTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMoney = clMoney;
    this.clRoot = clRoot;
    this.ivBigImage = ivBigImage;
    this.ivCouponGet = ivCouponGet;
    this.tvMoneyNo = tvMoneyNo;
    this.tvMoneySymbol = tvMoneySymbol;
    this.tvNewCoupons = tvNewCoupons;
    this.tvUseAll = tvUseAll;
    this.tvUsefulTime = tvUsefulTime;
  }

  /**
   * Abstract so that the subclass can store the bean and mark its dependent views for the next
   * binding pass. Passing null clears the bean.
   */
  public abstract void setBean(@Nullable QueryNewUserCouponBean.NewUserCouponInfoListBean bean);

  @Nullable
  public QueryNewUserCouponBean.NewUserCouponInfoListBean getBean() {
    return mBean;
  }

  /**
   * Delegates with DataBindingUtil's default component; attachToRoot controls whether the inflated
   * root joins root.
   */
  @NonNull
  public static ItemNewAccountCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as a plain Object and passes it unchanged to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static ItemNewAccountCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNewAccountCouponsBinding>inflateInternal(inflater, R.layout.item_new_account_coupons, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned root is not attached and layout parameters from a parent
   * are not applied.
   */
  @NonNull
  public static ItemNewAccountCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNewAccountCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemNewAccountCouponsBinding>inflateInternal(inflater, R.layout.item_new_account_coupons, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout, using the default component.
   */
  @NonNull
  public static ItemNewAccountCouponsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNewAccountCouponsBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves through the mapper, so the view's root tag must match this layout or the lookup
    // throws before the cast.
    return (ItemNewAccountCouponsBinding)bind(component, view, R.layout.item_new_account_coupons);
  }
}
