/*
 * Declares the data-binding holder for layout_connect_open_hotspot: a Button btHotspotConnect and
 * a bindable ConnectionViewModel. Concrete work, such as wiring the button to the view model, is
 * left to a subclass through the abstract setViewModel. The static inflate and bind overloads all
 * route through ViewDataBinding with this layout id, either with DataBindingUtil's default
 * component or with one the caller supplies.
 */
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

public abstract class LayoutConnectOpenHotspotBinding extends ViewDataBinding {
  @NonNull
  public final Button btHotspotConnect;

  /**
   * Set by the subclass's setViewModel; it stays null until a view model is given.
   */
  @Bindable
  protected ConnectionViewModel mViewModel;

  protected LayoutConnectOpenHotspotBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btHotspotConnect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btHotspotConnect = btHotspotConnect;
  }

  /**
   * Implementations store the view model and schedule a rebind so the button's listener follows
   * it.
   */
  public abstract void setViewModel(@Nullable ConnectionViewModel viewModel);

  @Nullable
  public ConnectionViewModel getViewModel() {
    // Returns the last view model set, or null if none has been.
    return mViewModel;
  }

  @NonNull
  public static LayoutConnectOpenHotspotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, then defers to the overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConnectOpenHotspotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding for it, attaching to root when
    // attachToRoot is true.
    return ViewDataBinding.<LayoutConnectOpenHotspotBinding>inflateInternal(inflater, R.layout.layout_connect_open_hotspot, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutConnectOpenHotspotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConnectOpenHotspotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root stays detached.
    return ViewDataBinding.<LayoutConnectOpenHotspotBinding>inflateInternal(inflater, R.layout.layout_connect_open_hotspot, null, false, component);
  }

  @NonNull
  public static LayoutConnectOpenHotspotBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConnectOpenHotspotBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind picks the binding for this layout id; the cast holds only if view was
    // inflated from layout_connect_open_hotspot.
    return (LayoutConnectOpenHotspotBinding)bind(component, view, R.layout.layout_connect_open_hotspot);
  }
}
