package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.connection.ConnectionViewModel;

/**
 * Data-binding base for R.layout.layout_connect_tips: the connect tips, which take the screen's
 * view model as connectViewModel and bind no expression of it.
 */
public abstract class LayoutConnectTipsBinding extends ViewDataBinding {
  @Bindable
  protected ConnectionViewModel mConnectViewModel;

  protected LayoutConnectTipsBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setConnectViewModel(@Nullable ConnectionViewModel connectViewModel);

  @Nullable
  public ConnectionViewModel getConnectViewModel() {
    return mConnectViewModel;
  }

  @NonNull
  public static LayoutConnectTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConnectTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutConnectTipsBinding>inflateInternal(inflater, R.layout.layout_connect_tips, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutConnectTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConnectTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutConnectTipsBinding>inflateInternal(inflater, R.layout.layout_connect_tips, null, false, component);
  }

  @NonNull
  public static LayoutConnectTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConnectTipsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutConnectTipsBinding)bind(component, view, R.layout.layout_connect_tips);
  }
}
