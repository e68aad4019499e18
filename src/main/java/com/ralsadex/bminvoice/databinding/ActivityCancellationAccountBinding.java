/*
 * Gives typed access to the activity_cancellation_account layout, which exposes a single
 * FrameLayout, contentMain. Every inflate overload ends in ViewDataBinding.inflateInternal and
 * every bind overload ends in ViewDataBinding.bind, both with that layout id. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.ralsadex.bminvoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

public abstract class ActivityCancellationAccountBinding extends ViewDataBinding {
  /**
   * Final, so it refers to the same view for the binding's whole life.
   */
  @NonNull
  public final FrameLayout contentMain;

  protected ActivityCancellationAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout contentMain) {
    // The local field count goes to ViewDataBinding, which sizes its observable-field tracking
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentMain = contentMain;
  }

  @NonNull
  public static ActivityCancellationAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityCancellationAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCancellationAccountBinding>inflateInternal(inflater, R.layout.activity_cancellation_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCancellationAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityCancellationAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return the view detached, without parent layout
    // parameters.
    return ViewDataBinding.<ActivityCancellationAccountBinding>inflateInternal(inflater, R.layout.activity_cancellation_account, null, false, component);
  }

  public static ActivityCancellationAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCancellationAccountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of an inflated activity_cancellation_account layout. The layout id
    // selects the binding, which is then cast to this type.
    return (ActivityCancellationAccountBinding)bind(component, view, R.layout.activity_cancellation_account);
  }
}
