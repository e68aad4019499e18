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
 * Data-binding base for activity_logout: the views with ids, no bound variable.
 */
public abstract class ActivityLogoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final TitleItem loginTitle;

  @NonNull
  public final EditLayout usernameEdit;

  protected ActivityLogoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView loginBtn, TitleItem loginTitle, EditLayout usernameEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginBtn = loginBtn;
    this.loginTitle = loginTitle;
    this.usernameEdit = usernameEdit;
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLogoutBinding>inflateInternal(inflater, R.layout.activity_logout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLogoutBinding>inflateInternal(inflater, R.layout.activity_logout, null, false, component);
  }

  public static ActivityLogoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLogoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLogoutBinding)bind(component, view, R.layout.activity_logout);
  }
}
