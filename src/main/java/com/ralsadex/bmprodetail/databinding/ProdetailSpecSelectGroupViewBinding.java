package com.ralsadex.bmprodetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** Binding for prodetail_spec_select_group_view: the views its users look up, found by id. */
public abstract class ProdetailSpecSelectGroupViewBinding extends ViewDataBinding {
  @NonNull
  public final com.ralsadex.bmprodetail.ui.view.SelectGroupView specSelectGroupView;

  @NonNull
  public final android.widget.TextView tvTypeName;

  protected ProdetailSpecSelectGroupViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.ralsadex.bmprodetail.ui.view.SelectGroupView specSelectGroupView,
      android.widget.TextView tvTypeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.specSelectGroupView = specSelectGroupView;
    this.tvTypeName = tvTypeName;
  }

  @NonNull
  public static ProdetailSpecSelectGroupViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProdetailSpecSelectGroupViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProdetailSpecSelectGroupViewBinding>inflateInternal(inflater, R.layout.prodetail_spec_select_group_view, root, attachToRoot, component);
  }

  @NonNull
  public static ProdetailSpecSelectGroupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ProdetailSpecSelectGroupViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProdetailSpecSelectGroupViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProdetailSpecSelectGroupViewBinding)bind(component, view, R.layout.prodetail_spec_select_group_view);
  }
}
