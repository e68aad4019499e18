package com.ralsadex.bmprodetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** Binding for prodetail_spec_select_view: the views its users look up, found by id. */
public abstract class ProdetailSpecSelectViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvSelect;

  @Nullable
  protected String mValue;

  /** The layout's variable "value", the text of tvSelect. */
  public abstract void setValue(@Nullable String value);

  @Nullable
  public String getValue() {
    return mValue;
  }

  protected ProdetailSpecSelectViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSelect = tvSelect;
  }

  @NonNull
  public static ProdetailSpecSelectViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProdetailSpecSelectViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProdetailSpecSelectViewBinding>inflateInternal(inflater, R.layout.prodetail_spec_select_view, root, attachToRoot, component);
  }

  @NonNull
  public static ProdetailSpecSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ProdetailSpecSelectViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProdetailSpecSelectViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProdetailSpecSelectViewBinding)bind(component, view, R.layout.prodetail_spec_select_view);
  }
}
