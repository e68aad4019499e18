package com.ralsadex.bmprodetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** Binding for privilege_share_poster_activity: the views its users look up, found by id. */
public abstract class PrivilegeSharePosterActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivPoster;

  @NonNull
  public final android.widget.TextView tvSave;

  @NonNull
  public final android.widget.TextView tvShare;

  protected PrivilegeSharePosterActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivPoster,
      android.widget.TextView tvSave,
      android.widget.TextView tvShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPoster = ivPoster;
    this.tvSave = tvSave;
    this.tvShare = tvShare;
  }

  @NonNull
  public static PrivilegeSharePosterActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrivilegeSharePosterActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PrivilegeSharePosterActivityBinding>inflateInternal(inflater, R.layout.privilege_share_poster_activity, root, attachToRoot, component);
  }

  @NonNull
  public static PrivilegeSharePosterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static PrivilegeSharePosterActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrivilegeSharePosterActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (PrivilegeSharePosterActivityBinding)bind(component, view, R.layout.privilege_share_poster_activity);
  }
}
