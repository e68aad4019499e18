/*
 * Abstract binding for the promotion_activity layout, with no view fields of its own. Every
 * inflate and bind overload ends in a ViewDataBinding static helper, called with
 * R.layout.promotion_activity, which returns the concrete subclass for that layout. The overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated Object-typed variants. Subclasses hand their root and binding component to the base
 * class through the protected constructor.
 */
package com.ralsadex.bmpromotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

@SuppressWarnings("unchecked")
public abstract class PromotionActivityBinding extends ViewDataBinding {

  @NonNull
  public static PromotionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated layout is added to root; otherwise root, if given,
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PromotionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PromotionActivityBinding>inflateInternal(inflater, R.layout.promotion_activity, root, attachToRoot, component);
  }

  @NonNull
  public static PromotionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PromotionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root, which the caller must place
    // in a hierarchy or set as content itself.
    return ViewDataBinding.<PromotionActivityBinding>inflateInternal(inflater, R.layout.promotion_activity, null, false, component);
  }

  public static PromotionActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static PromotionActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from promotion_activity; the layout id chooses
    // which binding class is built.
    return (PromotionActivityBinding)bind(component, view, R.layout.promotion_activity);
  }

  /**
   * _localFieldCount sets how many observable fields the base class tracks.
   */
  protected PromotionActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
