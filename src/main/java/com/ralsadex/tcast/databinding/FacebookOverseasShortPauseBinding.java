/*
 * Wraps the facebook_overseas_short_pause layout, a LinearLayout tree with a close image, an icon,
 * a MediaView and two texts. inflate builds the tree and forwards it to bind, which resolves six
 * ids in order. bind fails fast with a NullPointerException naming the first absent view. On
 * success the constructor stores the references in public final fields for direct use by callers.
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

public final class FacebookOverseasShortPauseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adsDelete;

  @NonNull
  public final LinearLayout fl;

  @NonNull
  public final TextView nativeAdBody;

  @NonNull
  public final ImageView nativeAdIcon;

  @NonNull
  public final MediaView nativeAdMedia;

  @NonNull
  public final TextView nativeAdTitle;

  /**
   * Unlike the cast ad binding, this one also carries nativeAdIcon, so the layout must contain
   * that extra ImageView for bind to succeed.
   */
  private FacebookOverseasShortPauseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView adsDelete, @NonNull LinearLayout fl, @NonNull TextView nativeAdBody,
      @NonNull ImageView nativeAdIcon, @NonNull MediaView nativeAdMedia,
      @NonNull TextView nativeAdTitle) {
    this.rootView = rootView;
    this.adsDelete = adsDelete;
    this.fl = fl;
    this.nativeAdBody = nativeAdBody;
    this.nativeAdIcon = nativeAdIcon;
    this.nativeAdMedia = nativeAdMedia;
    this.nativeAdTitle = nativeAdTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacebookOverseasShortPauseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent without attaching lets the inflater size the root from the parent's layout
   * params. The root is then added manually only if attachToParent is true, in which case parent
   * must not be null.
   */
  @NonNull
  public static FacebookOverseasShortPauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.facebook_overseas_short_pause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacebookOverseasShortPauseBinding bind(@NonNull View rootView) {
    // missingId tracks the most recent lookup, so the thrown message always names the view that
    // failed. For instance, if the first three views exist but nativeAdIcon does not, the message
    // ends in "nativeAdIcon" and nativeAdMedia and nativeAdTitle are never checked.
    int id;
    String missingId;
    missingId: {
      id = R.id.ads_delete;
      missingId = "adsDelete";
      // Each typed assignment from findViewById also casts, so a view with the right id but the
      // wrong class throws ClassCastException rather than reaching the null check.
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

      id = R.id.native_ad_icon;
      missingId = "nativeAdIcon";
      ImageView nativeAdIcon = rootView.findViewById(id);
      if (nativeAdIcon == null) {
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

      // Reached only when all six lookups are non-null; the root itself must be a LinearLayout for
      // the cast to succeed.
      return new FacebookOverseasShortPauseBinding((LinearLayout) rootView, adsDelete, fl,
          nativeAdBody, nativeAdIcon, nativeAdMedia, nativeAdTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
