/*
 * Holds the views of the service_vip_time layout and three bindable values: signInDay, vipDrawable
 * and level. ServiceVipBindingImpl fills these values from its own variables. The views fall into
 * fixed groups: seven imgDay, seven imgPoint and seven tvDay views numbered 1 to 7, six line views
 * numbered 1 to 6, and two plain views named start and end. The setters are abstract, so a
 * subclass decides how the values reach the views. Static inflate and bind overloads create the
 * binding from R.layout.service_vip_time.
 */
package com.ralsadex.bmservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmservice.utils.VipDrawable;
import com.ralsadex.libaarwrapper.R;

public abstract class ServiceVipTimeBinding extends ViewDataBinding {
  /**
   * start and end are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View end;

  /**
   * imgDay1 to imgDay7 match tvDay1 to tvDay7 by their number suffix.
   */
  @NonNull
  public final ImageView imgDay1;

  @NonNull
  public final ImageView imgDay2;

  @NonNull
  public final ImageView imgDay3;

  @NonNull
  public final ImageView imgDay4;

  @NonNull
  public final ImageView imgDay5;

  @NonNull
  public final ImageView imgDay6;

  @NonNull
  public final ImageView imgDay7;

  @NonNull
  public final ImageView imgPoint1;

  @NonNull
  public final ImageView imgPoint2;

  @NonNull
  public final ImageView imgPoint3;

  @NonNull
  public final ImageView imgPoint4;

  @NonNull
  public final ImageView imgPoint5;

  @NonNull
  public final ImageView imgPoint6;

  @NonNull
  public final ImageView imgPoint7;

  /**
   * There are six line views against seven of each day view, so their indexes run 1 to 6.
   */
  @NonNull
  public final ImageView line1;

  @NonNull
  public final ImageView line2;

  @NonNull
  public final ImageView line3;

  @NonNull
  public final ImageView line4;

  @NonNull
  public final ImageView line5;

  @NonNull
  public final ImageView line6;

  @NonNull
  public final View start;

  @NonNull
  public final TextView tvDay1;

  @NonNull
  public final TextView tvDay2;

  @NonNull
  public final TextView tvDay3;

  @NonNull
  public final TextView tvDay4;

  @NonNull
  public final TextView tvDay5;

  @NonNull
  public final TextView tvDay6;

  @NonNull
  public final TextView tvDay7;

  /**
   * Set through setSignInDay, which in this document is called with the parent's signInDay. May be
   * null.
   */
  @Bindable
  protected Integer mSignInDay;

  /**
   * Receives the same VipDrawable instance that the parent binding uses for its own background.
   */
  @Bindable
  protected VipDrawable mVipDrawable;

  /**
   * Receives the parent's boxed level, which can be null.
   */
  @Bindable
  protected Integer mLevel;

  /**
   * The parameter order must match the slot order used by the subclass when it unpacks the
   * bindings array. Swapping two views of the same type would compile but bind the wrong views.
   */
  protected ServiceVipTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View end, ImageView imgDay1, ImageView imgDay2, ImageView imgDay3, ImageView imgDay4,
      ImageView imgDay5, ImageView imgDay6, ImageView imgDay7, ImageView imgPoint1,
      ImageView imgPoint2, ImageView imgPoint3, ImageView imgPoint4, ImageView imgPoint5,
      ImageView imgPoint6, ImageView imgPoint7, ImageView line1, ImageView line2, ImageView line3,
      ImageView line4, ImageView line5, ImageView line6, View start, TextView tvDay1,
      TextView tvDay2, TextView tvDay3, TextView tvDay4, TextView tvDay5, TextView tvDay6,
      TextView tvDay7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.end = end;
    this.imgDay1 = imgDay1;
    this.imgDay2 = imgDay2;
    this.imgDay3 = imgDay3;
    this.imgDay4 = imgDay4;
    this.imgDay5 = imgDay5;
    this.imgDay6 = imgDay6;
    this.imgDay7 = imgDay7;
    this.imgPoint1 = imgPoint1;
    this.imgPoint2 = imgPoint2;
    this.imgPoint3 = imgPoint3;
    this.imgPoint4 = imgPoint4;
    this.imgPoint5 = imgPoint5;
    this.imgPoint6 = imgPoint6;
    this.imgPoint7 = imgPoint7;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.start = start;
    this.tvDay1 = tvDay1;
    this.tvDay2 = tvDay2;
    this.tvDay3 = tvDay3;
    this.tvDay4 = tvDay4;
    this.tvDay5 = tvDay5;
    this.tvDay6 = tvDay6;
    this.tvDay7 = tvDay7;
  }

  /**
   * An implementation is expected to store the value and schedule a rebind. The matching getter
   * returns whatever was stored last.
   */
  public abstract void setSignInDay(@Nullable Integer signInDay);

  @Nullable
  public Integer getSignInDay() {
    return mSignInDay;
  }

  public abstract void setVipDrawable(@Nullable VipDrawable vipDrawable);

  @Nullable
  public VipDrawable getVipDrawable() {
    return mVipDrawable;
  }

  public abstract void setLevel(@Nullable Integer level);

  @Nullable
  public Integer getLevel() {
    return mLevel;
  }

  @NonNull
  public static ServiceVipTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceVipTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Selects service_vip_time and delegates to the library, using root and attachToRoot as
    // LayoutInflater does.
    return ViewDataBinding.<ServiceVipTimeBinding>inflateInternal(inflater, R.layout.service_vip_time, root, attachToRoot, component);
  }

  @NonNull
  public static ServiceVipTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceVipTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller is responsible for attaching the root.
    return ViewDataBinding.<ServiceVipTimeBinding>inflateInternal(inflater, R.layout.service_vip_time, null, false, component);
  }

  public static ServiceVipTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServiceVipTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates the binding over a view already inflated from service_vip_time.
    return (ServiceVipTimeBinding)bind(component, view, R.layout.service_vip_time);
  }
}
