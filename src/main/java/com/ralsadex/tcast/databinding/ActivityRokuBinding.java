/*
 * Declares fourteen typed view fields for the activity_roku layout and offers static inflate and
 * bind entry points for it. The class is abstract: each entry point goes through ViewDataBinding,
 * which produces the concrete implementation for this layout and returns it cast to this type.
 * Overloads without a component argument use DataBindingUtil's default component, while the
 * deprecated ones take the component explicitly.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.category.tchannel.view.widget.SwitchTextView;
import com.ralsadex.tcast.view.indicators.TabView;

public abstract class ActivityRokuBinding extends ViewDataBinding {
  @NonNull
  public final SwitchTextView categorySwitch;

  @NonNull
  public final RelativeLayout connectLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView headTvConnect;

  @NonNull
  public final RelativeLayout rokuBottomNavigationLayout;

  @NonNull
  public final RelativeLayout rokuChannelLayout;

  @NonNull
  public final TabView rokuPrivacyChannel;

  @NonNull
  public final RelativeLayout rokuPrivacyLayout;

  @NonNull
  public final RelativeLayout rokuRemoteLayout;

  @NonNull
  public final TabView rokuTabChannel;

  @NonNull
  public final TabView rokuTabRemote;

  @NonNull
  public final FrameLayout tabContent;

  @NonNull
  public final TextView tabTitle;

  @NonNull
  public final RelativeLayout topNavigationLayout;

  /**
   * Protected, so only a subclass creates instances. The views arrive in this fixed parameter
   * order, and the subclass must match that order when it takes them from its bindings array.
   * _localFieldCount tells the base class how many observable fields to track.
   */
  protected ActivityRokuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchTextView categorySwitch, RelativeLayout connectLayout, View divider,
      TextView headTvConnect, RelativeLayout rokuBottomNavigationLayout,
      RelativeLayout rokuChannelLayout, TabView rokuPrivacyChannel, RelativeLayout rokuPrivacyLayout,
      RelativeLayout rokuRemoteLayout, TabView rokuTabChannel, TabView rokuTabRemote,
      FrameLayout tabContent, TextView tabTitle, RelativeLayout topNavigationLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categorySwitch = categorySwitch;
    this.connectLayout = connectLayout;
    this.divider = divider;
    this.headTvConnect = headTvConnect;
    this.rokuBottomNavigationLayout = rokuBottomNavigationLayout;
    this.rokuChannelLayout = rokuChannelLayout;
    this.rokuPrivacyChannel = rokuPrivacyChannel;
    this.rokuPrivacyLayout = rokuPrivacyLayout;
    this.rokuRemoteLayout = rokuRemoteLayout;
    this.rokuTabChannel = rokuTabChannel;
    this.rokuTabRemote = rokuTabRemote;
    this.tabContent = tabContent;
    this.tabTitle = tabTitle;
    this.topNavigationLayout = topNavigationLayout;
  }

  /**
   * Uses the default component and attaches to root only when attachToRoot is true. A null root
   * with attachToRoot false yields a detached view.
   */
  @NonNull
  public static ActivityRokuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRokuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_roku and binds it in one step. The layout id decides which
    // implementation is produced, so the result has this type only for that layout.
    return ViewDataBinding.<ActivityRokuBinding>inflateInternal(inflater, R.layout.activity_roku, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRokuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRokuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRokuBinding>inflateInternal(inflater, R.layout.activity_roku, null, false, component);
  }

  /**
   * Binds a view that was already inflated from activity_roku, using the default component.
   */
  public static ActivityRokuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRokuBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind picks the binding by the layout id given to it. The cast assumes the
    // view really came from activity_roku.
    return (ActivityRokuBinding)bind(component, view, R.layout.activity_roku);
  }
}
