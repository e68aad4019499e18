package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.connection.ConnectionViewModel;

/**
 * Data-binding base for R.layout.layout_connect_open_wifi: the button that opens Wi-Fi, wired to
 * the view model.
 */
public abstract class LayoutConnectOpenWifiBinding extends ViewDataBinding {
  @NonNull
  public final Button btOpenWifi;

    @Bindable
  protected ConnectionViewModel mViewModel;

  protected LayoutConnectOpenWifiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btOpenWifi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btOpenWifi = btOpenWifi;
  }

  public abstract void setViewModel(@Nullable ConnectionViewModel viewModel);

  @Nullable
  public ConnectionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutConnectOpenWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConnectOpenWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutConnectOpenWifiBinding>inflateInternal(inflater, R.layout.layout_connect_open_wifi, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutConnectOpenWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConnectOpenWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutConnectOpenWifiBinding>inflateInternal(inflater, R.layout.layout_connect_open_wifi, null, false, component);
  }

  @NonNull
  public static LayoutConnectOpenWifiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConnectOpenWifiBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutConnectOpenWifiBinding)bind(component, view, R.layout.layout_connect_open_wifi);
  }
}
