/*
 * Declares the view handles and three bindable variables (result, phone, vipDrawable) for the
 * coupon_movie_result_activity layout, plus static factories that inflate or bind that layout. The
 * setters are abstract, so a concrete subclass stores each value and schedules the view update,
 * while the getters only read the protected fields. Every inflate and bind overload ends in a
 * ViewDataBinding call with R.layout.coupon_movie_result_activity, and the shorter overloads fill
 * in DataBindingUtil's default component.
 */
package com.ralsadex.bmservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmservice.utils.VipDrawable;
import com.ralsadex.libaarwrapper.R;

public abstract class CouponMovieResultActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView button;

  @NonNull
  public final View image;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTip;

  /**
   * Nullable Boolean; the implementation unboxes it with safeUnbox, so null behaves like false
   * when the views are updated.
   */
  @Bindable
  protected Boolean mResult;

  @Bindable
  protected String mPhone;

  @Bindable
  protected VipDrawable mVipDrawable;

  /**
   * Receives views the subclass has already located; _localFieldCount tells ViewDataBinding how
   * many observable fields this binding watches.
   */
  protected CouponMovieResultActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView button, View image, TextView tvPhone, TextView tvResult,
      TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.image = image;
    this.tvPhone = tvPhone;
    this.tvResult = tvResult;
    this.tvTip = tvTip;
  }

  /**
   * An implementation must both store the value and mark it dirty; writing mResult directly would
   * leave the views stale.
   */
  public abstract void setResult(@Nullable Boolean result);

  @Nullable
  public Boolean getResult() {
    return mResult;
  }

  public abstract void setPhone(@Nullable String phone);

  @Nullable
  public String getPhone() {
    return mPhone;
  }

  public abstract void setVipDrawable(@Nullable VipDrawable vipDrawable);

  @Nullable
  public VipDrawable getVipDrawable() {
    return mVipDrawable;
  }

  @NonNull
  public static CouponMovieResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponMovieResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; with attachToRoot true the new
    // tree is added to root.
    return ViewDataBinding.<CouponMovieResultActivityBinding>inflateInternal(inflater, R.layout.coupon_movie_result_activity, root, attachToRoot, component);
  }

  @NonNull
  public static CouponMovieResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponMovieResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root view is detached and gets no layout
    // params from a parent.
    return ViewDataBinding.<CouponMovieResultActivityBinding>inflateInternal(inflater, R.layout.coupon_movie_result_activity, null, false, component);
  }

  @NonNull
  public static CouponMovieResultActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponMovieResultActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from coupon_movie_result_activity, otherwise the cast to
    // this type can fail.
    return (CouponMovieResultActivityBinding)bind(component, view, R.layout.coupon_movie_result_activity);
  }
}
