/*
 * Declares the fields and API of the binding for service_vip: a level image, three text views and
 * an included rule layout. It also holds five bindable values: point, signInDay, vipDrawable,
 * vipName and level. Callers set these values through the abstract setters, which the subclass
 * implements by recording a dirty bit and asking for a rebind. The getters return the last value
 * stored. Static inflate and bind overloads create the binding from R.layout.service_vip, using
 * the default component when none is given.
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

import com.ralsadex.bmbase.view.TclNumTextView;
import com.ralsadex.bmservice.utils.VipDrawable;
import com.ralsadex.libaarwrapper.R;

public abstract class ServiceVipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgVipLevel;

  /**
   * Binding of the included rule layout, exposed so callers can reach its views directly.
   */
  @NonNull
  public final LayoutRuleBinding rule;

  @NonNull
  public final TclNumTextView tvPoint;

  @NonNull
  public final TextView tvPointName;

  @NonNull
  public final TextView tvVipName;

  @Bindable
  protected String mPoint;

  @Bindable
  protected Integer mSignInDay;

  @Bindable
  protected VipDrawable mVipDrawable;

  @Bindable
  protected String mVipName;

  @Bindable
  protected Integer mLevel;

  protected ServiceVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgVipLevel, LayoutRuleBinding rule, TclNumTextView tvPoint, TextView tvPointName,
      TextView tvVipName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgVipLevel = imgVipLevel;
    this.rule = rule;
    // Registers rule as a child binding, so that it is tied to this binding instead of rebinding
    // on its own.
    setContainedBinding(this.rule);
    this.tvPoint = tvPoint;
    this.tvPointName = tvPointName;
    this.tvVipName = tvVipName;
  }

  /**
   * A setter implementation is expected to store the value in the matching protected field and
   * mark it dirty. This getter pair only reads that field.
   */
  public abstract void setPoint(@Nullable String point);

  @Nullable
  public String getPoint() {
    return mPoint;
  }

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

  public abstract void setVipName(@Nullable String vipName);

  @Nullable
  public String getVipName() {
    return mVipName;
  }

  /**
   * Level is an Integer, so it can be null. The subclass unboxes it when it works out colours and
   * drawables.
   */
  public abstract void setLevel(@Nullable Integer level);

  @Nullable
  public Integer getLevel() {
    return mLevel;
  }

  @NonNull
  public static ServiceVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Picks the layout and delegates, with root and attachToRoot used as in LayoutInflater.
    return ViewDataBinding.<ServiceVipBinding>inflateInternal(inflater, R.layout.service_vip, root, attachToRoot, component);
  }

  @NonNull
  public static ServiceVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root.
    return ViewDataBinding.<ServiceVipBinding>inflateInternal(inflater, R.layout.service_vip, null, false, component);
  }

  public static ServiceVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServiceVipBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that already holds the service_vip layout and casts the result to this binding
    // type.
    return (ServiceVipBinding)bind(component, view, R.layout.service_vip);
  }
}
