/*
 * Holds typed references to the views of the activity_main layout, plus static factories that
 * inflate that layout or attach to an existing view tree through the androidx data binding
 * runtime. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_main. The runtime then returns an instance of a concrete subclass, and that
 * subclass's constructor passes the views it found up to the protected constructor here. The
 * fields are final and set once in that constructor, so callers read them directly after inflate
 * or bind returns.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.category.tchannel.view.widget.SwitchTextView;
import com.ralsadex.tcast.view.indicators.TabView;

/**
 * Declared abstract because it leaves ViewDataBinding's binding hooks, such as executeBindings, to
 * the subclass the runtime instantiates.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomNavigationLayout;

  @NonNull
  public final ViewFlipper buttonSwitchLayout;

  @NonNull
  public final SwitchTextView categorySwitch;

  @NonNull
  public final RelativeLayout connectLayout;

  @NonNull
  public final TextView divider;

  @NonNull
  public final TextView editApps;

  @NonNull
  public final TextView editAppsDone;

  @NonNull
  public final TextView headTvConnect;

  @NonNull
  public final TextView historyLayout;

  @NonNull
  public final LottieAnimationView ivPromotions;

  @NonNull
  public final RelativeLayout remoteVoiceLayout;

  @NonNull
  public final FrameLayout tabContent;

  @NonNull
  public final TabView tabHome;

  @NonNull
  public final RelativeLayout tabHomeLayout;

  @NonNull
  public final TabView tabMedia;

  @NonNull
  public final RelativeLayout tabMediaLayout;

  @NonNull
  public final TabView tabMore;

  @NonNull
  public final RelativeLayout tabMoreLayout;

  @NonNull
  public final TabView tabStream;

  @NonNull
  public final RelativeLayout tabStreamLayout;

  @NonNull
  public final TextView tabTitle;

  @NonNull
  public final RelativeLayout topNavigationLayout;

  @NonNull
  public final TextView tvNotConnect;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks and goes to
   * ViewDataBinding unchanged. Subclasses must pass the views in exactly this parameter order.
   * Many share a type (eight RelativeLayouts, seven TextViews, four TabViews), so a swap would
   * still compile but bind the wrong view to a field.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomNavigationLayout, ViewFlipper buttonSwitchLayout,
      SwitchTextView categorySwitch, RelativeLayout connectLayout, TextView divider,
      TextView editApps, TextView editAppsDone, TextView headTvConnect, TextView historyLayout,
      LottieAnimationView ivPromotions, RelativeLayout remoteVoiceLayout, FrameLayout tabContent,
      TabView tabHome, RelativeLayout tabHomeLayout, TabView tabMedia,
      RelativeLayout tabMediaLayout, TabView tabMore, RelativeLayout tabMoreLayout,
      TabView tabStream, RelativeLayout tabStreamLayout, TextView tabTitle,
      RelativeLayout topNavigationLayout, TextView tvNotConnect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigationLayout = bottomNavigationLayout;
    this.buttonSwitchLayout = buttonSwitchLayout;
    this.categorySwitch = categorySwitch;
    this.connectLayout = connectLayout;
    this.divider = divider;
    this.editApps = editApps;
    this.editAppsDone = editAppsDone;
    this.headTvConnect = headTvConnect;
    this.historyLayout = historyLayout;
    this.ivPromotions = ivPromotions;
    this.remoteVoiceLayout = remoteVoiceLayout;
    this.tabContent = tabContent;
    this.tabHome = tabHome;
    this.tabHomeLayout = tabHomeLayout;
    this.tabMedia = tabMedia;
    this.tabMediaLayout = tabMediaLayout;
    this.tabMore = tabMore;
    this.tabMoreLayout = tabMoreLayout;
    this.tabStream = tabStream;
    this.tabStreamLayout = tabStreamLayout;
    this.tabTitle = tabTitle;
    this.topNavigationLayout = topNavigationLayout;
    this.tvNotConnect = tvNotConnect;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered with DataBindingUtil as the default, which is null if none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With root null, no parent is
    // available to build the top view's layout params.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned binding's root is detached and the caller
    // must add it to a container.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime returning the binding for R.layout.activity_main, which is
    // this class or its subclass.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
