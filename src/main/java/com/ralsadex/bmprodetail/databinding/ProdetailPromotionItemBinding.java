package com.ralsadex.bmprodetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** Binding for prodetail_promotion_item: the views its users look up, found by id. */
public abstract class ProdetailPromotionItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvNum;

  protected ProdetailPromotionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvName,
      android.widget.TextView tvNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @NonNull
  public static ProdetailPromotionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProdetailPromotionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProdetailPromotionItemBinding>inflateInternal(inflater, R.layout.prodetail_promotion_item, root, attachToRoot, component);
  }

  @NonNull
  public static ProdetailPromotionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ProdetailPromotionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProdetailPromotionItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProdetailPromotionItemBinding)bind(component, view, R.layout.prodetail_promotion_item);
  }
}
