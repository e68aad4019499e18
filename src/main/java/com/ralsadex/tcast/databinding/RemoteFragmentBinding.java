/*
 * Declares the data-binding type for the remote_fragment layout: twelve view fields for the
 * remote's key views and containers, plus a bindable mViewmodel of type ROKURemoteViewModel. Every
 * inflate and bind overload ends in a ViewDataBinding helper called with R.layout.remote_fragment.
 * That helper returns the concrete binding. The overloads without a component pass the default
 * component from DataBindingUtil.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.roku.viewmodel.ROKURemoteViewModel;

public abstract class RemoteFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout centerBgLayout;

  @NonNull
  public final RelativeLayout keygroup1;

  @NonNull
  public final LinearLayout remoteBottomLayout;

  @NonNull
  public final ImageButton remoteDownKey;

  @NonNull
  public final ImageButton remoteHomekey;

  @NonNull
  public final ImageButton remoteLeftkey;

  @NonNull
  public final ImageButton remoteMenukey;

  @NonNull
  public final ImageView remoteOkkey;

  @NonNull
  public final ImageButton remotePowerkey;

  @NonNull
  public final ImageButton remoteRightkey;

  @NonNull
  public final RelativeLayout remoteTopLayout;

  @NonNull
  public final ImageButton remoteUpkey;

  /**
   * The field is protected so a subclass's setViewmodel can store it. getViewmodel returns null
   * until a model is set.
   */
  @Bindable
  protected ROKURemoteViewModel mViewmodel;

  protected RemoteFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout centerBgLayout, RelativeLayout keygroup1, LinearLayout remoteBottomLayout,
      ImageButton remoteDownKey, ImageButton remoteHomekey, ImageButton remoteLeftkey,
      ImageButton remoteMenukey, ImageView remoteOkkey, ImageButton remotePowerkey,
      ImageButton remoteRightkey, RelativeLayout remoteTopLayout, ImageButton remoteUpkey) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.centerBgLayout = centerBgLayout;
    this.keygroup1 = keygroup1;
    this.remoteBottomLayout = remoteBottomLayout;
    this.remoteDownKey = remoteDownKey;
    this.remoteHomekey = remoteHomekey;
    this.remoteLeftkey = remoteLeftkey;
    this.remoteMenukey = remoteMenukey;
    this.remoteOkkey = remoteOkkey;
    this.remotePowerkey = remotePowerkey;
    this.remoteRightkey = remoteRightkey;
    this.remoteTopLayout = remoteTopLayout;
    this.remoteUpkey = remoteUpkey;
  }

  /**
   * Abstract, so the concrete binding decides how a new model is stored and rebound.
   */
  public abstract void setViewmodel(@Nullable ROKURemoteViewModel Viewmodel);

  @Nullable
  public ROKURemoteViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static RemoteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike the view-binding classes, this passes attachToRoot through, so inflation attaches the
    // view to root itself when it is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemoteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component is typed as Object and is forwarded unchanged to inflateInternal.
    return ViewDataBinding.<RemoteFragmentBinding>inflateInternal(inflater, R.layout.remote_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static RemoteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemoteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root comes back detached.
    return ViewDataBinding.<RemoteFragmentBinding>inflateInternal(inflater, R.layout.remote_fragment, null, false, component);
  }

  @NonNull
  public static RemoteFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemoteFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the base helper can choose the matching binding class for this view.
    // The cast assumes the result is a RemoteFragmentBinding.
    return (RemoteFragmentBinding)bind(component, view, R.layout.remote_fragment);
  }
}
