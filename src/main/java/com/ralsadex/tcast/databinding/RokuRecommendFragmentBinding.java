/*
 * Declares the abstract data binding for the Roku recommendation layout: a button, an image and a
 * title view, plus a bindable ROKUChannelViewModel variable. A concrete subclass supplies
 * setViewmodel and the binding logic. The static inflate and bind methods here forward to
 * ViewDataBinding helpers with this layout's id. The overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.roku.viewmodel.ROKUChannelViewModel;

public abstract class RokuRecommendFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button tvAppInfoAction;

  @NonNull
  public final ImageView tvAppInfoImg;

  @NonNull
  public final TextView tvAppInfoTitle;

  /**
   * Holds the viewmodel last given to setViewmodel and stays null until it is set. The subclass
   * reads it while binding, and getViewmodel returns it.
   */
  @Bindable
  protected ROKUChannelViewModel mViewmodel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; it is passed through
   * to ViewDataBinding.
   */
  protected RokuRecommendFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button tvAppInfoAction, ImageView tvAppInfoImg, TextView tvAppInfoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAppInfoAction = tvAppInfoAction;
    this.tvAppInfoImg = tvAppInfoImg;
    this.tvAppInfoTitle = tvAppInfoTitle;
  }

  public abstract void setViewmodel(@Nullable ROKUChannelViewModel viewmodel);

  @Nullable
  public ROKUChannelViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static RokuRecommendFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RokuRecommendFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to inflateInternal, which inflates
    // R.layout.roku_recommend_fragment and builds the binding for it.
    return ViewDataBinding.<RokuRecommendFragmentBinding>inflateInternal(inflater, R.layout.roku_recommend_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static RokuRecommendFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RokuRecommendFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RokuRecommendFragmentBinding>inflateInternal(inflater, R.layout.roku_recommend_fragment, null, false, component);
  }

  public static RokuRecommendFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RokuRecommendFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a binding for this layout id, which is cast here to this type.
    return (RokuRecommendFragmentBinding)bind(component, view, R.layout.roku_recommend_fragment);
  }
}
