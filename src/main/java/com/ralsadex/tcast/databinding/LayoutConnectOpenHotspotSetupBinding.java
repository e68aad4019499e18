/*
 * Declares the data-binding holder for layout_connect_open_hotspot_setup: two Buttons,
 * btHotspotSetup and btnOpenHotspot, and a bindable ConnectionViewModel. The constructor takes the
 * buttons already found in the inflated layout and stores them in final fields. Binding the view
 * model is left to a subclass through setViewModel. Every static inflate and bind overload funnels
 * into ViewDataBinding with this layout id, using the default component unless one is passed.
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

public abstract class LayoutConnectOpenHotspotSetupBinding extends ViewDataBinding {
  @NonNull
  public final Button btHotspotSetup;

  @NonNull
  public final Button btnOpenHotspot;

  /**
   * Holds the view model set by the subclass; null until setViewModel is called.
   */
  @Bindable
  protected ConnectionViewModel mViewModel;

  protected LayoutConnectOpenHotspotSetupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btHotspotSetup, Button btnOpenHotspot) {
    // The superclass keeps the component and root and sets up tracking for the given count of
    // observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btHotspotSetup = btHotspotSetup;
    this.btnOpenHotspot = btnOpenHotspot;
  }

  /**
   * Subclasses store the view model here and schedule a rebind for the views that depend on it.
   */
  public abstract void setViewModel(@Nullable ConnectionViewModel viewModel);

  @Nullable
  public ConnectionViewModel getViewModel() {
    // Returns the current view model, which may be null.
    return mViewModel;
  }

  @NonNull
  public static LayoutConnectOpenHotspotSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and defers to the overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConnectOpenHotspotSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_connect_open_hotspot_setup and builds its binding, attaching to root only
    // when attachToRoot is true.
    return ViewDataBinding.<LayoutConnectOpenHotspotSetupBinding>inflateInternal(inflater, R.layout.layout_connect_open_hotspot_setup, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutConnectOpenHotspotSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConnectOpenHotspotSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated detached, since both parent and attach are absent.
    return ViewDataBinding.<LayoutConnectOpenHotspotSetupBinding>inflateInternal(inflater, R.layout.layout_connect_open_hotspot_setup, null, false, component);
  }

  @NonNull
  public static LayoutConnectOpenHotspotSetupBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConnectOpenHotspotSetupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only when view came from layout_connect_open_hotspot_setup, since the
    // binding is chosen by that layout id.
    return (LayoutConnectOpenHotspotSetupBinding)bind(component, view, R.layout.layout_connect_open_hotspot_setup);
  }
}
