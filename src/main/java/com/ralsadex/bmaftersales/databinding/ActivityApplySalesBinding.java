/*
 * Declares the typed view references for the activity_apply_sales layout and the static entry
 * points that inflate or bind it. Each final field holds one view from the layout, passed in
 * through the constructor by a concrete subclass that reads them out of the mapped views. The
 * inflate and bind methods delegate to ViewDataBinding, which decides which concrete class is
 * created. Callers use inflate when they need a new view hierarchy and bind when the view already
 * exists.
 */
package com.ralsadex.bmaftersales.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.bmcomm.utils.EllipsizeEditText;
import com.ralsadex.libaarwrapper.R;

public abstract class ActivityApplySalesBinding extends ViewDataBinding {
  @NonNull
  public final EditText etApplyNum;

  @NonNull
  public final EllipsizeEditText etRefundInstructions;

  @NonNull
  public final EditText etRefundMoney;

  @NonNull
  public final ImageView ivUploadPhoto;

  @NonNull
  public final View lineRefundInstructions;

  @NonNull
  public final LinearLayout llApplyNum;

  @NonNull
  public final LinearLayout llGoodsStatus;

  @NonNull
  public final LinearLayout llRefund;

  @NonNull
  public final LinearLayout llRefundInstructions;

  @NonNull
  public final ConstraintLayout llUploadPhoto;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rlRefundGoodsWay;

  @NonNull
  public final LinearLayout rlRefundReasons;

  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final RecyclerView rvUploadPhoto;

  @NonNull
  public final TextView tvGoodsStatus;

  @NonNull
  public final TextView tvMoneyPrompt;

  @NonNull
  public final TextView tvRefundGoodsWay;

  @NonNull
  public final TextView tvRefundInstructions;

  @NonNull
  public final TextView tvRefundMoney;

  @NonNull
  public final TextView tvRefundReasons;

  @NonNull
  public final TextView tvRefundReasonsRight;

  @NonNull
  public final TextView tvSubmitApply;

  @NonNull
  public final TextView tvUploadPhoto;

  /**
   * Fields are assigned in the same order as the parameters, and a subclass must pass each view in
   * exactly this position. A swapped pair of arguments of the same type, such as two TextViews,
   * would compile but point a field at the wrong view. _localFieldCount is forwarded to
   * ViewDataBinding as the number of observed local fields.
   */
  protected ActivityApplySalesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etApplyNum, EllipsizeEditText etRefundInstructions, EditText etRefundMoney,
      ImageView ivUploadPhoto, View lineRefundInstructions, LinearLayout llApplyNum,
      LinearLayout llGoodsStatus, LinearLayout llRefund, LinearLayout llRefundInstructions,
      ConstraintLayout llUploadPhoto, RecyclerView recyclerView, LinearLayout rlRefundGoodsWay,
      LinearLayout rlRefundReasons, NestedScrollView rootView, RecyclerView rvUploadPhoto,
      TextView tvGoodsStatus, TextView tvMoneyPrompt, TextView tvRefundGoodsWay,
      TextView tvRefundInstructions, TextView tvRefundMoney, TextView tvRefundReasons,
      TextView tvRefundReasonsRight, TextView tvSubmitApply, TextView tvUploadPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etApplyNum = etApplyNum;
    this.etRefundInstructions = etRefundInstructions;
    this.etRefundMoney = etRefundMoney;
    this.ivUploadPhoto = ivUploadPhoto;
    this.lineRefundInstructions = lineRefundInstructions;
    this.llApplyNum = llApplyNum;
    this.llGoodsStatus = llGoodsStatus;
    this.llRefund = llRefund;
    this.llRefundInstructions = llRefundInstructions;
    this.llUploadPhoto = llUploadPhoto;
    this.recyclerView = recyclerView;
    this.rlRefundGoodsWay = rlRefundGoodsWay;
    this.rlRefundReasons = rlRefundReasons;
    this.rootView = rootView;
    this.rvUploadPhoto = rvUploadPhoto;
    this.tvGoodsStatus = tvGoodsStatus;
    this.tvMoneyPrompt = tvMoneyPrompt;
    this.tvRefundGoodsWay = tvRefundGoodsWay;
    this.tvRefundInstructions = tvRefundInstructions;
    this.tvRefundMoney = tvRefundMoney;
    this.tvRefundReasons = tvRefundReasons;
    this.tvRefundReasonsRight = tvRefundReasonsRight;
    this.tvSubmitApply = tvSubmitApply;
    this.tvUploadPhoto = tvUploadPhoto;
  }

  /**
   * Inflates the layout with the default component from DataBindingUtil. When attachToRoot is true
   * the new hierarchy is added to root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActivityApplySalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityApplySalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityApplySalesBinding>inflateInternal(inflater, R.layout.activity_apply_sales, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the returned root view gets no layout
   * parameters from a container until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityApplySalesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityApplySalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityApplySalesBinding>inflateInternal(inflater, R.layout.activity_apply_sales, null, false, component);
  }

  /**
   * Wraps an existing view using the default component. The view must be the root of
   * activity_apply_sales and carry that layout's tag. Through this package's mapper, a missing tag
   * raises RuntimeException and a tag for another layout raises IllegalArgumentException.
   */
  public static ActivityApplySalesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind for R.layout.activity_apply_sales. The cast holds
   * only when the mapper returns a subclass of this type, and a null result passes through the
   * cast as null.
   */
  @Deprecated
  public static ActivityApplySalesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityApplySalesBinding)bind(component, view, R.layout.activity_apply_sales);
  }
}
