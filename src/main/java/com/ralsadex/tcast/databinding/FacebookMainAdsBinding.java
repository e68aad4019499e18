/*
 * Wraps the views of the facebook_main_ads layout so callers can reach the ad title, body, icon,
 * media, the adsDelete image and the fl container through typed fields. Both inflate overloads
 * build the view tree and then hand it to bind, which looks up each required child by ID and
 * constructs the binding only once all six are found. If a child is missing, bind throws instead
 * of returning a partly filled binding.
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

public final class FacebookMainAdsBinding implements ViewBinding {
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

  private FacebookMainAdsBinding(@NonNull LinearLayout rootView, @NonNull ImageView adsDelete,
      @NonNull LinearLayout fl, @NonNull TextView nativeAdBody, @NonNull ImageView nativeAdIcon,
      @NonNull MediaView nativeAdMedia, @NonNull TextView nativeAdTitle) {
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
  public static FacebookMainAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root gets no parent-derived layout params and
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacebookMainAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach false so its layout params are applied, while
    // attaching is done by hand below; when attachToParent is true a null parent makes addView
    // throw a NullPointerException.
    View root = inflater.inflate(R.layout.facebook_main_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacebookMainAdsBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // Each step records the field name before its lookup, and a break skips the return, so the
    // exception names the first missing view in this order; if both fl and nativeAdTitle were
    // absent, the message would end with "fl".
    missingId: {
      missingId = "adsDelete";
      ImageView adsDelete = (ImageView) rootView.findViewById(R.id.ads_delete);
      if (adsDelete == null) {
        break missingId;
      }

      missingId = "fl";
      LinearLayout fl = (LinearLayout) rootView.findViewById(R.id.fl);
      if (fl == null) {
        break missingId;
      }

      missingId = "nativeAdBody";
      TextView nativeAdBody = (TextView) rootView.findViewById(R.id.native_ad_body);
      if (nativeAdBody == null) {
        break missingId;
      }

      missingId = "nativeAdIcon";
      ImageView nativeAdIcon = (ImageView) rootView.findViewById(R.id.native_ad_icon);
      if (nativeAdIcon == null) {
        break missingId;
      }

      missingId = "nativeAdMedia";
      // This is the Facebook ads MediaView; a view with this ID but another class causes a
      // ClassCastException rather than the missing-view error.
      MediaView nativeAdMedia = (MediaView) rootView.findViewById(R.id.native_ad_media);
      if (nativeAdMedia == null) {
        break missingId;
      }

      missingId = "nativeAdTitle";
      TextView nativeAdTitle = (TextView) rootView.findViewById(R.id.native_ad_title);
      if (nativeAdTitle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new FacebookMainAdsBinding((LinearLayout) rootView, adsDelete, fl, nativeAdBody,
          nativeAdIcon, nativeAdMedia, nativeAdTitle);
    }
    // Only reached through a break, so missingId always holds the name of a view that was not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
