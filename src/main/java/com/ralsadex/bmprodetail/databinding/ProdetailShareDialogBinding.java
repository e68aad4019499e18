package com.ralsadex.bmprodetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** Binding for prodetail_share_dialog: the views its users look up, found by id. */
public abstract class ProdetailShareDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llFriend;

  @NonNull
  public final android.widget.LinearLayout llPrivilege;

  @NonNull
  public final android.widget.LinearLayout llWechat;

  @NonNull
  public final android.widget.TextView tvCancel;

  protected ProdetailShareDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llFriend,
      android.widget.LinearLayout llPrivilege,
      android.widget.LinearLayout llWechat,
      android.widget.TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llFriend = llFriend;
    this.llPrivilege = llPrivilege;
    this.llWechat = llWechat;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static ProdetailShareDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProdetailShareDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProdetailShareDialogBinding>inflateInternal(inflater, R.layout.prodetail_share_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ProdetailShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ProdetailShareDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProdetailShareDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProdetailShareDialogBinding)bind(component, view, R.layout.prodetail_share_dialog);
  }
}
