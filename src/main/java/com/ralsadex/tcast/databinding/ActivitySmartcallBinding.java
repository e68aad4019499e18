/*
 * Declares the typed data binding for the activity_smartcall layout: eight view fields set once
 * through the protected constructor. The static inflate and bind methods delegate to
 * ViewDataBinding with this layout's resource ID and cast the result to this type. The
 * non-deprecated overloads supply DataBindingUtil's default component, and the deprecated
 * overloads take the component from the caller. The concrete subclass supplies the binding logic.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.view.SwitchView;

public abstract class ActivitySmartcallBinding extends ViewDataBinding {
  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView incomingCallSwitchText;

  @NonNull
  public final SwitchView incomingCallToggle;

  @NonNull
  public final ImageView smartCallImg;

  @NonNull
  public final RelativeLayout smartCallLayout;

  @NonNull
  public final RelativeLayout smartCallTitle;

  @NonNull
  public final ImageView tvImgBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * Subclasses pass the binding component, the root view and their observable field count to
   * ViewDataBinding, then the views in the order of the parameters.
   */
  protected ActivitySmartcallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appName, TextView incomingCallSwitchText, SwitchView incomingCallToggle,
      ImageView smartCallImg, RelativeLayout smartCallLayout, RelativeLayout smartCallTitle,
      ImageView tvImgBack, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appName = appName;
    this.incomingCallSwitchText = incomingCallSwitchText;
    this.incomingCallToggle = incomingCallToggle;
    this.smartCallImg = smartCallImg;
    this.smartCallLayout = smartCallLayout;
    this.smartCallTitle = smartCallTitle;
    this.tvImgBack = tvImgBack;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivitySmartcallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls through to the four-argument form with the default component, so both paths share one
    // inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySmartcallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_smartcall and creates the binding for it. The
    // explicit type argument fixes the return type to this class.
    return ViewDataBinding.<ActivitySmartcallBinding>inflateInternal(inflater, R.layout.activity_smartcall, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySmartcallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySmartcallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated layout is returned unattached.
    return ViewDataBinding.<ActivitySmartcallBinding>inflateInternal(inflater, R.layout.activity_smartcall, null, false, component);
  }

  @NonNull
  public static ActivitySmartcallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySmartcallBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind works from the layout ID. The cast assumes the binding created for
    // activity_smartcall is an instance of this class.
    return (ActivitySmartcallBinding)bind(component, view, R.layout.activity_smartcall);
  }
}
