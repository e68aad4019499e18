package com.ralsadex.bmprodetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** Binding for prodetail_suit_dialog: the views its users look up, found by id. */
public abstract class ProdetailSuitDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.LinearLayout llProductList;

  @NonNull
  public final com.ralsadex.bmprodetail.ui.view.LinearSelectGroupView lsgvSuit;

  @NonNull
  public final com.ralsadex.bmprodetail.ui.view.MinusPlusView minusPlusView;

  @NonNull
  public final com.ralsadex.bmprodetail.ui.view.operateview.NormalOperateView normalOperateView;

  @NonNull
  public final android.widget.TextView tvLineatePrice;

  @NonNull
  public final android.widget.TextView tvPrice;

  protected ProdetailSuitDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivClose,
      android.widget.LinearLayout llProductList,
      com.ralsadex.bmprodetail.ui.view.LinearSelectGroupView lsgvSuit,
      com.ralsadex.bmprodetail.ui.view.MinusPlusView minusPlusView,
      com.ralsadex.bmprodetail.ui.view.operateview.NormalOperateView normalOperateView,
      android.widget.TextView tvLineatePrice,
      android.widget.TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llProductList = llProductList;
    this.lsgvSuit = lsgvSuit;
    this.minusPlusView = minusPlusView;
    this.normalOperateView = normalOperateView;
    this.tvLineatePrice = tvLineatePrice;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static ProdetailSuitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProdetailSuitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProdetailSuitDialogBinding>inflateInternal(inflater, R.layout.prodetail_suit_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ProdetailSuitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ProdetailSuitDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProdetailSuitDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProdetailSuitDialogBinding)bind(component, view, R.layout.prodetail_suit_dialog);
  }
}
