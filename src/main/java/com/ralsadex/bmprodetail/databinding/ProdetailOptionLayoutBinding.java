/*
 * Declares the binding for prodetail_option_layout and holds thirty of its views as public final
 * fields. These are one CouponFlexboxLayout from com.ralsadex.bmcoupon.ui, two ImageViews, eleven
 * LinearLayouts, nine TextViews and seven plain Views. The protected constructor is the only place
 * the fields are assigned, so a subclass hands every view over at creation and none can be
 * replaced afterwards. Static factories either inflate the layout or bind a view already inflated
 * from it. The shorter overloads supply DataBindingUtil's default component to the deprecated
 * ones.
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

import com.ralsadex.bmcoupon.ui.CouponFlexboxLayout;
import com.ralsadex.libaarwrapper.R;

public abstract class ProdetailOptionLayoutBinding extends ViewDataBinding {

  @NonNull
  public final CouponFlexboxLayout cflCoupon;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final LinearLayout llAddrInfo;

  @NonNull
  public final LinearLayout llOptionAddress;

  @NonNull
  public final LinearLayout llOptionCoupon;

  @NonNull
  public final LinearLayout llOptionGift;

  @NonNull
  public final LinearLayout llOptionInstallment;

  @NonNull
  public final LinearLayout llOptionPromotion;

  @NonNull
  public final LinearLayout llOptionSuit;

  @NonNull
  public final LinearLayout llPromotion;

  @NonNull
  public final LinearLayout llSuitDescribe;

  @NonNull
  public final LinearLayout llSuits;

  @NonNull
  public final LinearLayout optionSpecLl;

  @NonNull
  public final ImageView promotionMoreIv;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvChoosedSku;

  @NonNull
  public final TextView tvChoosedSuit;

  @NonNull
  public final TextView tvFreight;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvInstallment;

  @NonNull
  public final TextView tvSavePrice;

  @NonNull
  public final TextView tvStockState;

  @NonNull
  public final TextView tvSuitTotalPrice;

  /**
   * The seven fields from here down are typed as plain View, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View vCouponLine;

  @NonNull
  public final View vGiftLine;

  @NonNull
  public final View vInstallmentLine;

  @NonNull
  public final View vPromotionLine;

  @NonNull
  public final View vSpecLine;

  @NonNull
  public final View vSuitDescribeLine;

  @NonNull
  public final View vSuitLine;

  /**
   * Parameters follow the alphabetical order of the field names. Many share a type: eleven
   * LinearLayouts, nine TextViews and seven Views. A swapped pair therefore still compiles yet
   * files views under the wrong names, so a subclass must pass them in exactly this order.
   */
  protected ProdetailOptionLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CouponFlexboxLayout cflCoupon, ImageView ivGift,
      LinearLayout llAddrInfo, LinearLayout llOptionAddress, LinearLayout llOptionCoupon,
      LinearLayout llOptionGift, LinearLayout llOptionInstallment, LinearLayout llOptionPromotion,
      LinearLayout llOptionSuit, LinearLayout llPromotion, LinearLayout llSuitDescribe,
      LinearLayout llSuits, LinearLayout optionSpecLl, ImageView promotionMoreIv, TextView tvAddress,
      TextView tvChoosedSku, TextView tvChoosedSuit, TextView tvFreight, TextView tvGiftName,
      TextView tvInstallment, TextView tvSavePrice, TextView tvStockState,
      TextView tvSuitTotalPrice, View vCouponLine, View vGiftLine, View vInstallmentLine,
      View vPromotionLine, View vSpecLine, View vSuitDescribeLine, View vSuitLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cflCoupon = cflCoupon;
    this.ivGift = ivGift;
    this.llAddrInfo = llAddrInfo;
    this.llOptionAddress = llOptionAddress;
    this.llOptionCoupon = llOptionCoupon;
    this.llOptionGift = llOptionGift;
    this.llOptionInstallment = llOptionInstallment;
    this.llOptionPromotion = llOptionPromotion;
    this.llOptionSuit = llOptionSuit;
    this.llPromotion = llPromotion;
    this.llSuitDescribe = llSuitDescribe;
    this.llSuits = llSuits;
    this.optionSpecLl = optionSpecLl;
    this.promotionMoreIv = promotionMoreIv;
    this.tvAddress = tvAddress;
    this.tvChoosedSku = tvChoosedSku;
    this.tvChoosedSuit = tvChoosedSuit;
    this.tvFreight = tvFreight;
    this.tvGiftName = tvGiftName;
    this.tvInstallment = tvInstallment;
    this.tvSavePrice = tvSavePrice;
    this.tvStockState = tvStockState;
    this.tvSuitTotalPrice = tvSuitTotalPrice;
    this.vCouponLine = vCouponLine;
    this.vGiftLine = vGiftLine;
    this.vInstallmentLine = vInstallmentLine;
    this.vPromotionLine = vPromotionLine;
    this.vSpecLine = vSpecLine;
    this.vSuitDescribeLine = vSuitDescribeLine;
    this.vSuitLine = vSuitLine;
  }

  @NonNull
  public static ProdetailOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root without attaching still lets LayoutInflater apply the layout's root params
    // relative to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProdetailOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or at the two-argument deprecated overload; these are the two
    // places where the layout id reaches ViewDataBinding.
    return ViewDataBinding.<ProdetailOptionLayoutBinding>inflateInternal(inflater, R.layout.prodetail_option_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ProdetailOptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProdetailOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with no parent leaves layout_ attributes on the layout's root unapplied until the
    // caller attaches the view with its own params.
    return ViewDataBinding.<ProdetailOptionLayoutBinding>inflateInternal(inflater, R.layout.prodetail_option_layout, null, false, component);
  }

  public static ProdetailOptionLayoutBinding bind(@NonNull View view) {
    // The view should be the root of an inflated prodetail_option_layout, since whatever binding
    // the library returns for that layout id is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProdetailOptionLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ProdetailOptionLayoutBinding)bind(component, view, R.layout.prodetail_option_layout);
  }
}
