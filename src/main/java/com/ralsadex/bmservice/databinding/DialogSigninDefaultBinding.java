/*
 * Defines the binding type for the dialog_signin_default layout, exposing seven of its views as
 * final fields and offering no bindable variables. The inflate overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads. Those call inflateInternal with
 * this layout id. bind works the same way and casts what ViewDataBinding.bind returns.
 */
package com.ralsadex.bmservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

public abstract class DialogSigninDefaultBinding extends ViewDataBinding {
  @NonNull
  public final View dialogBg;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final TextView tvCon;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives the views the subclass pulled out of its mapped array and stores them in parameter
   * order.
   */
  protected DialogSigninDefaultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dialogBg, ImageView ivBg, ImageView ivClose, ImageView ivContent, TextView tvCon,
      TextView tvSubTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogBg = dialogBg;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivContent = ivContent;
    this.tvCon = tvCon;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogSigninDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSigninDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go to inflateInternal, which decides where the new view hierarchy is
    // attached.
    return ViewDataBinding.<DialogSigninDefaultBinding>inflateInternal(inflater, R.layout.dialog_signin_default, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSigninDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSigninDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root view is left detached.
    return ViewDataBinding.<DialogSigninDefaultBinding>inflateInternal(inflater, R.layout.dialog_signin_default, null, false, component);
  }

  public static DialogSigninDefaultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSigninDefaultBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from dialog_signin_default, since the layout id tells
    // ViewDataBinding.bind which binding class to build.
    return (DialogSigninDefaultBinding)bind(component, view, R.layout.dialog_signin_default);
  }
}
