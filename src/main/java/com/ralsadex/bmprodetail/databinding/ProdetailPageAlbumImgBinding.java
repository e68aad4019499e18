package com.ralsadex.bmprodetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** Binding for prodetail_page_album_img: the views its users look up, found by id. */
public abstract class ProdetailPageAlbumImgBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivImg;

  protected ProdetailPageAlbumImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImg = ivImg;
  }

  @NonNull
  public static ProdetailPageAlbumImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProdetailPageAlbumImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProdetailPageAlbumImgBinding>inflateInternal(inflater, R.layout.prodetail_page_album_img, root, attachToRoot, component);
  }

  @NonNull
  public static ProdetailPageAlbumImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ProdetailPageAlbumImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProdetailPageAlbumImgBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProdetailPageAlbumImgBinding)bind(component, view, R.layout.prodetail_page_album_img);
  }
}
