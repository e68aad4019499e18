package com.ralsadex.bmprodetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** Binding for prodetail_content_item: the views its users look up, found by id. */
public abstract class ProdetailContentItemBinding extends ViewDataBinding {
  @NonNull
  public final com.ralsadex.bmcomm.ui.view.FixedRatioImageView image;

  protected ProdetailContentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.ralsadex.bmcomm.ui.view.FixedRatioImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  @NonNull
  public static ProdetailContentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProdetailContentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProdetailContentItemBinding>inflateInternal(inflater, R.layout.prodetail_content_item, root, attachToRoot, component);
  }

  @NonNull
  public static ProdetailContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ProdetailContentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProdetailContentItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProdetailContentItemBinding)bind(component, view, R.layout.prodetail_content_item);
  }
}
