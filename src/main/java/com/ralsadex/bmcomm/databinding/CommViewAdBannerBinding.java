package com.ralsadex.bmcomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralsadex.libaarwrapper.R;
import com.youth.banner.Banner;

/**
 * Typed holder for R.layout.comm_view_ad_banner: the ad banner of AdBannerView.
 */
public abstract class CommViewAdBannerBinding extends ViewDataBinding {
  @NonNull
  public final Banner albumBanner;

  protected CommViewAdBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner albumBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumBanner = albumBanner;
  }

  @NonNull
  public static CommViewAdBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommViewAdBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommViewAdBannerBinding>inflateInternal(inflater, R.layout.comm_view_ad_banner, root, attachToRoot, component);
  }

  @NonNull
  public static CommViewAdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommViewAdBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CommViewAdBannerBinding>inflateInternal(inflater, R.layout.comm_view_ad_banner, null, false, component);
  }

  public static CommViewAdBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommViewAdBannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommViewAdBannerBinding)bind(component, view, R.layout.comm_view_ad_banner);
  }
}
