package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.roku.viewmodel.ROKUChannelViewModel;

/**
 * Base binding for channel_fragment: the channel grid and the error view that the viewmodel's
 * isErrorTips switches, and the viewmodel variable; the subclass does the actual binding.
 */
public abstract class ChannelFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout channelEmptyLayout;

  @NonNull
  public final ImageView errorImg;

  @NonNull
  public final RelativeLayout errorLinear;

  @NonNull
  public final TextView errorTips;

  @NonNull
  public final RecyclerView recycler;

  @Bindable
  protected ROKUChannelViewModel mViewmodel;

  protected ChannelFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout channelEmptyLayout, ImageView errorImg, RelativeLayout errorLinear,
      TextView errorTips, RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelEmptyLayout = channelEmptyLayout;
    this.errorImg = errorImg;
    this.errorLinear = errorLinear;
    this.errorTips = errorTips;
    this.recycler = recycler;
  }

  /**
   * Setting the viewmodel schedules a rebind that registers its isErrorTips and the retry click.
   */
  public abstract void setViewmodel(@Nullable ROKUChannelViewModel viewmodel);

  @Nullable
  public ROKUChannelViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ChannelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overloads taking a component are deprecated; the others pass DataBindingUtil's default
   * component.
   */
  @NonNull
  @Deprecated
  public static ChannelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChannelFragmentBinding>inflateInternal(inflater, R.layout.channel_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ChannelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChannelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no layout params until it is added to a container.
    return ViewDataBinding.<ChannelFragmentBinding>inflateInternal(inflater, R.layout.channel_fragment, null, false, component);
  }

  /**
   * The view must be the root of a channel_fragment layout.
   */
  public static ChannelFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChannelFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ChannelFragmentBinding)bind(component, view, R.layout.channel_fragment);
  }
}
