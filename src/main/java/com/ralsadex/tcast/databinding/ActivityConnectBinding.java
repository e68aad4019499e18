/*
 * Abstract data binding for the connection screen layout. It holds final references to the
 * screen's views, four nested bindings for included layouts, and a bindable ConnectionViewModel
 * whose setter a subclass implements. The inflate overloads go through
 * ViewDataBinding.inflateInternal with R.layout.activity_connect, and the bind overloads wrap a
 * view that is already inflated. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.connection.ConnectionViewModel;
import com.ralsadex.tcast.connection.view.ConSelectItem;

public abstract class ActivityConnectBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout chooseConnect;

  /**
   * con1 and con2 are ConSelectItem rows, so each shows its selected state through
   * setSelectedItem.
   */
  @NonNull
  public final ConSelectItem con1;

  @NonNull
  public final ConSelectItem con2;

  /**
   * A binding of an included layout rather than a view; the constructor registers it as contained.
   */
  @NonNull
  public final LayoutConnectTipsBinding connectTips;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final LayoutConnectOpenHotspotBinding layoutOpenHotspot;

  @NonNull
  public final LayoutConnectOpenHotspotSetupBinding layoutOpenHotspotSetup;

  @NonNull
  public final LayoutConnectOpenWifiBinding layoutOpenWifi;

  @NonNull
  public final RelativeLayout layoutScan;

  @NonNull
  public final RecyclerView listViewDeviceList;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewFlipper vfContainer;

  @NonNull
  public final ViewFlipper vfDeviceList;

  @NonNull
  public final ViewFlipper vfNoWifi;

  @NonNull
  public final TextView wifi;

  @NonNull
  public final TextView wifiName;

  /**
   * Backing field for getConnectViewModel; only the subclass's setConnectViewModel assigns it, so
   * it is null until then.
   */
  @Bindable
  protected ConnectionViewModel mConnectViewModel;

  /**
   * The views arrive positionally and each is stored in the public field of the same name;
   * _localFieldCount is passed to ViewDataBinding unchanged.
   */
  protected ActivityConnectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adView, LottieAnimationView animationView, LinearLayout chooseConnect,
      ConSelectItem con1, ConSelectItem con2, LayoutConnectTipsBinding connectTips,
      ImageButton ivBack, ImageView ivHelp, LayoutConnectOpenHotspotBinding layoutOpenHotspot,
      LayoutConnectOpenHotspotSetupBinding layoutOpenHotspotSetup,
      LayoutConnectOpenWifiBinding layoutOpenWifi, RelativeLayout layoutScan,
      RecyclerView listViewDeviceList, TextView tvTitle, ViewFlipper vfContainer,
      ViewFlipper vfDeviceList, ViewFlipper vfNoWifi, TextView wifi, TextView wifiName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.animationView = animationView;
    this.chooseConnect = chooseConnect;
    this.con1 = con1;
    this.con2 = con2;
    this.connectTips = connectTips;
    // setContainedBinding registers the included binding with this one, so a rebind the included
    // binding requests is routed to this parent. Each nested binding is registered right after its
    // field is assigned.
    setContainedBinding(this.connectTips);
    this.ivBack = ivBack;
    this.ivHelp = ivHelp;
    this.layoutOpenHotspot = layoutOpenHotspot;
    setContainedBinding(this.layoutOpenHotspot);
    this.layoutOpenHotspotSetup = layoutOpenHotspotSetup;
    setContainedBinding(this.layoutOpenHotspotSetup);
    this.layoutOpenWifi = layoutOpenWifi;
    setContainedBinding(this.layoutOpenWifi);
    this.layoutScan = layoutScan;
    this.listViewDeviceList = listViewDeviceList;
    this.tvTitle = tvTitle;
    this.vfContainer = vfContainer;
    this.vfDeviceList = vfDeviceList;
    this.vfNoWifi = vfNoWifi;
    this.wifi = wifi;
    this.wifiName = wifiName;
  }

  /**
   * A subclass stores the model in mConnectViewModel, which getConnectViewModel returns.
   */
  public abstract void setConnectViewModel(@Nullable ConnectionViewModel connectViewModel);

  @Nullable
  public ConnectionViewModel getConnectViewModel() {
    return mConnectViewModel;
  }

  @NonNull
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityConnectBinding>inflateInternal(inflater, R.layout.activity_connect, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated view is returned unattached.
    return ViewDataBinding.<ActivityConnectBinding>inflateInternal(inflater, R.layout.activity_connect, null, false, component);
  }

  public static ActivityConnectBinding bind(@NonNull View view) {
    // Uses the default binding component, then relies on the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConnectBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for R.layout.activity_connect, and the result is cast to
    // this abstract type.
    return (ActivityConnectBinding)bind(component, view, R.layout.activity_connect);
  }
}
