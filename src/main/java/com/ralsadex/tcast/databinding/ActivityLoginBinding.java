package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.settings.UserCenter.view.EditLayout;
import com.ralsadex.tcast.view.TitleItem;

/**
 * Data-binding base for activity_login: the views with ids, no bound variable.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView emailError;

  @NonNull
  public final TextView forgetPwd;

  @NonNull
  public final TextView loginError;

  @NonNull
  public final TitleItem loginTitle;

  @NonNull
  public final EditLayout pwdEdit;

  @NonNull
  public final TextView pwdError;

  @NonNull
  public final TextView signUp;

  @NonNull
  public final EditLayout usernameEdit;

  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emailError, TextView forgetPwd, TextView loginError, TitleItem loginTitle, EditLayout pwdEdit, TextView pwdError, TextView signUp, EditLayout usernameEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailError = emailError;
    this.forgetPwd = forgetPwd;
    this.loginError = loginError;
    this.loginTitle = loginTitle;
    this.pwdEdit = pwdEdit;
    this.pwdError = pwdError;
    this.signUp = signUp;
    this.usernameEdit = usernameEdit;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
