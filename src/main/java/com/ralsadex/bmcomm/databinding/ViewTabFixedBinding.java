package com.ralsadex.bmcomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.tabs.TabLayout;
import com.ralsadex.libaarwrapper.R;

/**
 * Typed holder for R.layout.view_tab_fixed: the tab row of TabFixedCardView.
 */
public abstract class ViewTabFixedBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  protected ViewTabFixedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static ViewTabFixedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTabFixedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewTabFixedBinding>inflateInternal(inflater, R.layout.view_tab_fixed, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTabFixedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTabFixedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewTabFixedBinding>inflateInternal(inflater, R.layout.view_tab_fixed, null, false, component);
  }

  public static ViewTabFixedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewTabFixedBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewTabFixedBinding)bind(component, view, R.layout.view_tab_fixed);
  }
}
