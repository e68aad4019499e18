package com.ralsadex.bmprodetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** Binding for prodetail_page_album_video: the views its users look up, found by id. */
public abstract class ProdetailPageAlbumVideoBinding extends ViewDataBinding {
  @NonNull
  public final com.ralsadex.libmediaplayer.mediaplayer.TCLPlayerView tclPlayer;

  protected ProdetailPageAlbumVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.ralsadex.libmediaplayer.mediaplayer.TCLPlayerView tclPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tclPlayer = tclPlayer;
  }

  @NonNull
  public static ProdetailPageAlbumVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProdetailPageAlbumVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProdetailPageAlbumVideoBinding>inflateInternal(inflater, R.layout.prodetail_page_album_video, root, attachToRoot, component);
  }

  @NonNull
  public static ProdetailPageAlbumVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ProdetailPageAlbumVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProdetailPageAlbumVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProdetailPageAlbumVideoBinding)bind(component, view, R.layout.prodetail_page_album_video);
  }
}
