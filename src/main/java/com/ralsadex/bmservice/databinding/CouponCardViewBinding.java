/*
 * Exposes the views of the coupon_card_view layout and two bindable variables, a CouponViewEntity
 * and a VipDrawable, which drive the card's content. Callers get an instance through inflate or
 * bind and then call setEntity and setVipDrawable. The concrete subclass implements those setters:
 * each stores the value, marks it dirty and requests a rebind, while the getters here just return
 * the last stored value. The factories mirror those of the activity binding, and overloads without
 * a component use DataBindingUtil's default component.
 */
package com.ralsadex.bmservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmbase.view.TclNumTextView;
import com.ralsadex.bmservice.model.bean.CouponViewEntity;
import com.ralsadex.bmservice.utils.VipDrawable;
import com.ralsadex.libaarwrapper.R;

public abstract class CouponCardViewBinding extends ViewDataBinding {

  @NonNull
  public final TextView buttonUse;

  @NonNull
  public final Guideline divider;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvMoneyDesc;

  @NonNull
  public final TclNumTextView tvMoneyDigit;

  @NonNull
  public final TextView tvRange;

  @NonNull
  public final TextView tvSymbolMoney;

  @NonNull
  public final LinearLayout tvTitle;

  /**
   * Written only through setEntity. The rebind pass reads it for every text, visibility and gray
   * state on the card, and a null value leaves the texts null and gray off.
   */
  @Bindable
  protected CouponViewEntity mEntity;

  /**
   * Supplies background drawables chosen from the entity's use status and label status. While it
   * is null, those backgrounds are set to null.
   */
  @Bindable
  protected VipDrawable mVipDrawable;

  protected CouponCardViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonUse, Guideline divider, ConstraintLayout rootView, TextView tvEndTime,
      TextView tvLabel, TextView tvMoneyDesc, TclNumTextView tvMoneyDigit, TextView tvRange,
      TextView tvSymbolMoney, LinearLayout tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonUse = buttonUse;
    this.divider = divider;
    this.rootView = rootView;
    this.tvEndTime = tvEndTime;
    this.tvLabel = tvLabel;
    this.tvMoneyDesc = tvMoneyDesc;
    this.tvMoneyDigit = tvMoneyDigit;
    this.tvRange = tvRange;
    this.tvSymbolMoney = tvSymbolMoney;
    this.tvTitle = tvTitle;
  }

  /**
   * An implementation must store the value, mark it dirty and request a rebind; otherwise the card
   * keeps showing the previous coupon until some other change triggers a pass.
   */
  public abstract void setEntity(@Nullable CouponViewEntity entity);

  @Nullable
  public CouponViewEntity getEntity() {
    return mEntity;
  }

  /**
   * Follows the same contract as setEntity, but a change here affects only the backgrounds.
   */
  public abstract void setVipDrawable(@Nullable VipDrawable vipDrawable);

  @Nullable
  public VipDrawable getVipDrawable() {
    return mVipDrawable;
  }

  @NonNull
  public static CouponCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CouponCardViewBinding>inflateInternal(inflater, R.layout.coupon_card_view, root, attachToRoot, component);
  }

  @NonNull
  public static CouponCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // As in the other overload, with no parent the root is not attached, so the caller must add it
    // to a container.
    return ViewDataBinding.<CouponCardViewBinding>inflateInternal(inflater, R.layout.coupon_card_view, null, false, component);
  }

  public static CouponCardViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponCardViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (CouponCardViewBinding)bind(component, view, R.layout.coupon_card_view);
  }
}
