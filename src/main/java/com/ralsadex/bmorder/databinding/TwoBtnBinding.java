/*
 * Typed view binding for the two_btn layout from the library R class, holding its left and right
 * TextViews. Every inflate overload ends in inflateInternal with that layout, and every bind
 * overload ends in the base bind lookup. The overloads that take no component pass
 * DataBindingUtil's default component. The concrete subclass supplies the view references through
 * the protected constructor.
 */
package com.ralsadex.bmorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

public abstract class TwoBtnBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  /**
   * Takes the two views already found in the inflated tree; _localFieldCount is passed straight to
   * the base class.
   */
  protected TwoBtnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnLeft, TextView btnRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
  }

  @NonNull
  public static TwoBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TwoBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TwoBtnBinding>inflateInternal(inflater, R.layout.two_btn, root, attachToRoot, component);
  }

  @NonNull
  public static TwoBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TwoBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, attachToRoot is passed as false, so the returned root view is detached.
    return ViewDataBinding.<TwoBtnBinding>inflateInternal(inflater, R.layout.two_btn, null, false, component);
  }

  @NonNull
  public static TwoBtnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TwoBtnBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup is keyed by the two_btn layout id, and its result is cast to this type.
    return (TwoBtnBinding)bind(component, view, R.layout.two_btn);
  }
}
