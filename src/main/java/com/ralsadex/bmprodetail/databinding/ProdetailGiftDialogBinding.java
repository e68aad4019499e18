/*
 * Typed holder for the prodetail_gift_dialog layout, exposing its close ImageView and its
 * RecyclerView as final fields filled once by the constructor. The static inflate overloads create
 * the tree from that layout, and bind wraps an existing one. Each overload lacking a component
 * argument delegates to its deprecated counterpart with DataBindingUtil.getDefaultComponent().
 */
package com.ralsadex.bmprodetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.libaarwrapper.R;

public abstract class ProdetailGiftDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Both views are assigned here before any binding pass runs, so they can be used as soon as
   * construction returns.
   */
  protected ProdetailGiftDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.recyclerview = recyclerview;
  }

  @NonNull
  public static ProdetailGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProdetailGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the layout id lets inflateInternal pick the matching binding class. root and
    // attachToRoot behave as in LayoutInflater.inflate.
    return ViewDataBinding.<ProdetailGiftDialogBinding>inflateInternal(inflater, R.layout.prodetail_gift_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ProdetailGiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProdetailGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root is detached and has no layout params until the caller adds
    // it somewhere.
    return ViewDataBinding.<ProdetailGiftDialogBinding>inflateInternal(inflater, R.layout.prodetail_gift_dialog, null, false, component);
  }

  public static ProdetailGiftDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProdetailGiftDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a prodetail_gift_dialog inflation, since the lookup is keyed by
    // that layout id. The cast narrows the generic return type.
    return (ProdetailGiftDialogBinding)bind(component, view, R.layout.prodetail_gift_dialog);
  }
}
