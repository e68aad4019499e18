package com.ralsadex.bmprodetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** Binding for privilege_share_activity: the views its users look up, found by id. */
public abstract class PrivilegeShareActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox cbSetDiscount;

  @NonNull
  public final android.widget.CheckBox cbSetPrice;

  @NonNull
  public final android.widget.EditText etDiscount;

  @NonNull
  public final android.widget.EditText etPrice;

  @NonNull
  public final android.widget.ImageView ivProduct;

  @NonNull
  public final android.widget.TextView tvCreatePoster;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvPrice;

  protected PrivilegeShareActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox cbSetDiscount,
      android.widget.CheckBox cbSetPrice,
      android.widget.EditText etDiscount,
      android.widget.EditText etPrice,
      android.widget.ImageView ivProduct,
      android.widget.TextView tvCreatePoster,
      android.widget.TextView tvName,
      android.widget.TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSetDiscount = cbSetDiscount;
    this.cbSetPrice = cbSetPrice;
    this.etDiscount = etDiscount;
    this.etPrice = etPrice;
    this.ivProduct = ivProduct;
    this.tvCreatePoster = tvCreatePoster;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static PrivilegeShareActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrivilegeShareActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PrivilegeShareActivityBinding>inflateInternal(inflater, R.layout.privilege_share_activity, root, attachToRoot, component);
  }

  @NonNull
  public static PrivilegeShareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static PrivilegeShareActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrivilegeShareActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (PrivilegeShareActivityBinding)bind(component, view, R.layout.privilege_share_activity);
  }
}
