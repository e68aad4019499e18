/*
 * Binds the facebook_cast_ad layout: a LinearLayout root holding a close image, an inner
 * LinearLayout, body and title texts, and a MediaView. inflate loads the layout, optionally adds
 * it to a parent, then calls bind. bind walks the five ids in a fixed order and either builds the
 * binding or throws for the first missing one.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.ads.MediaView;
import com.ralsadex.tcast.R;

public final class FacebookCastAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adsDelete;

  @NonNull
  public final LinearLayout fl;

  @NonNull
  public final TextView nativeAdBody;

  @NonNull
  public final MediaView nativeAdMedia;

  @NonNull
  public final TextView nativeAdTitle;

  /**
   * All arguments come from bind's lookups on a single inflated tree, so the fields and the root
   * always belong to the same view hierarchy.
   */
  private FacebookCastAdBinding(@NonNull LinearLayout rootView, @NonNull ImageView adsDelete,
      @NonNull LinearLayout fl, @NonNull TextView nativeAdBody, @NonNull MediaView nativeAdMedia,
      @NonNull TextView nativeAdTitle) {
    this.rootView = rootView;
    this.adsDelete = adsDelete;
    this.fl = fl;
    this.nativeAdBody = nativeAdBody;
    this.nativeAdMedia = nativeAdMedia;
    this.nativeAdTitle = nativeAdTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacebookCastAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done by hand after inflating, and only when asked. A null parent works only
   * while attachToParent is false.
   */
  @NonNull
  public static FacebookCastAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.facebook_cast_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacebookCastAdBinding bind(@NonNull View rootView) {
    // Lookups stop at the first null result. If adsDelete is found but fl is not, missingId is
    // still "fl" when the break happens, and the exception reads "Missing required view with ID:
    // fl".
    int id;
    String missingId;
    missingId: {
      id = R.id.ads_delete;
      missingId = "adsDelete";
      ImageView adsDelete = rootView.findViewById(id);
      if (adsDelete == null) {
        break missingId;
      }

      id = R.id.fl;
      missingId = "fl";
      LinearLayout fl = rootView.findViewById(id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.native_ad_body;
      missingId = "nativeAdBody";
      TextView nativeAdBody = rootView.findViewById(id);
      if (nativeAdBody == null) {
        break missingId;
      }

      id = R.id.native_ad_media;
      missingId = "nativeAdMedia";
      MediaView nativeAdMedia = rootView.findViewById(id);
      if (nativeAdMedia == null) {
        break missingId;
      }

      id = R.id.native_ad_title;
      missingId = "nativeAdTitle";
      TextView nativeAdTitle = rootView.findViewById(id);
      if (nativeAdTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so this binding only fits a layout whose top element is
      // of that type.
      return new FacebookCastAdBinding((LinearLayout) rootView, adsDelete, fl, nativeAdBody,
          nativeAdMedia, nativeAdTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
