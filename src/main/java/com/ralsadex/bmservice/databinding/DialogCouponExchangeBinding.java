/*
 * Declares the view handles of the dialog_coupon_exchange layout and four bindable String
 * variables (moneyDesc, range, money, moneyText), plus static factories that inflate or bind the
 * layout. The setters are abstract, so a concrete subclass decides how each value is stored and
 * reaches the views, while the getters read the protected fields. Every inflate and bind overload
 * ends in a ViewDataBinding call with R.layout.dialog_coupon_exchange, and the shorter overloads
 * supply DataBindingUtil's default component.
 */
package com.ralsadex.bmservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmbase.view.TclNumTextView;
import com.ralsadex.libaarwrapper.R;

public abstract class DialogCouponExchangeBinding extends ViewDataBinding {
  @NonNull
  public final View dialogBg;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivContent;

  /**
   * Field named from its layout id as it stands; it is a FrameLayout holder, not a text view.
   */
  @NonNull
  public final FrameLayout layout_2;

  @NonNull
  public final TextView tvCon;

  @NonNull
  public final TextView tvDesc;

  /**
   * Typed as TclNumTextView rather than TextView, so callers can use that class's own members on
   * it.
   */
  @NonNull
  public final TclNumTextView tvMoney;

  @NonNull
  public final TextView tvRmb;

  @NonNull
  public final TextView tvSubDesc;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vCenter;

  /**
   * Each of these four fields is written only through the matching abstract setter, so the getter
   * returns whatever the concrete binding last stored, null until then.
   */
  @Bindable
  protected String mMoneyDesc;

  @Bindable
  protected String mRange;

  @Bindable
  protected String mMoney;

  @Bindable
  protected String mMoneyText;

  /**
   * Receives all fourteen views already located by the subclass; the order of parameters must
   * match the subclass's call.
   */
  protected DialogCouponExchangeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View dialogBg, ImageView ivBg, ImageView ivClose, ImageView ivContent,
      FrameLayout layout_2, TextView tvCon, TextView tvDesc, TclNumTextView tvMoney, TextView tvRmb,
      TextView tvSubDesc, TextView tvSubTitle, TextView tvText, TextView tvTitle, View vCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogBg = dialogBg;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivContent = ivContent;
    this.layout_2 = layout_2;
    this.tvCon = tvCon;
    this.tvDesc = tvDesc;
    this.tvMoney = tvMoney;
    this.tvRmb = tvRmb;
    this.tvSubDesc = tvSubDesc;
    this.tvSubTitle = tvSubTitle;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.vCenter = vCenter;
  }

  /**
   * Abstract, like the other three setters: the concrete binding must store the value and schedule
   * the view update.
   */
  public abstract void setMoneyDesc(@Nullable String moneyDesc);

  @Nullable
  public String getMoneyDesc() {
    return mMoneyDesc;
  }

  public abstract void setRange(@Nullable String range);

  @Nullable
  public String getRange() {
    return mRange;
  }

  public abstract void setMoney(@Nullable String money);

  @Nullable
  public String getMoney() {
    return mMoney;
  }

  public abstract void setMoneyText(@Nullable String moneyText);

  @Nullable
  public String getMoneyText() {
    return mMoneyText;
  }

  @NonNull
  public static DialogCouponExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCouponExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated tree is added to root.
    return ViewDataBinding.<DialogCouponExchangeBinding>inflateInternal(inflater, R.layout.dialog_coupon_exchange, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCouponExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCouponExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root view is detached.
    return ViewDataBinding.<DialogCouponExchangeBinding>inflateInternal(inflater, R.layout.dialog_coupon_exchange, null, false, component);
  }

  @NonNull
  public static DialogCouponExchangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCouponExchangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from dialog_coupon_exchange for the cast to this type to hold.
    return (DialogCouponExchangeBinding)bind(component, view, R.layout.dialog_coupon_exchange);
  }
}
