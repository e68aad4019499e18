/*
 * Inflates the cast_ad_mob layout, with a NativeAdView as the root. It exposes six child views: an
 * app icon, body and headline TextViews, a MediaView, the adsDelete ImageView and the fl
 * LinearLayout. inflate passes the tree to bind, which looks up the six views by ID in declaration
 * order. A binding is returned only when every one is found; otherwise bind throws
 * NullPointerException with the name of the first missing field. Unlike AdUnifiedBinding, it binds
 * no call-to-action button.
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

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ralsadex.tcast.R;

public final class CastAdMobBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final ImageView adsDelete;

  @NonNull
  public final LinearLayout fl;

  private CastAdMobBinding(@NonNull NativeAdView rootView, @NonNull ImageView adAppIcon,
      @NonNull TextView adBody, @NonNull TextView adHeadline, @NonNull MediaView adMedia,
      @NonNull ImageView adsDelete, @NonNull LinearLayout fl) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.adsDelete = adsDelete;
    this.fl = fl;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static CastAdMobBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CastAdMobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching happens through addView when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.cast_ad_mob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CastAdMobBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so the exception can report the first missing view.
    int id;
    String missingName;
    missingId: {
      id = R.id.ad_app_icon;
      missingName = "adAppIcon";
      ImageView adAppIcon = rootView.findViewById(id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      missingName = "adBody";
      TextView adBody = rootView.findViewById(id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      missingName = "adHeadline";
      TextView adHeadline = rootView.findViewById(id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_media;
      missingName = "adMedia";
      MediaView adMedia = rootView.findViewById(id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ads_delete;
      missingName = "adsDelete";
      ImageView adsDelete = rootView.findViewById(id);
      if (adsDelete == null) {
        break missingId;
      }

      // fl is bound as a LinearLayout. A view with this ID of another type fails with
      // ClassCastException at this assignment.
      id = R.id.fl;
      missingName = "fl";
      LinearLayout fl = rootView.findViewById(id);
      if (fl == null) {
        break missingId;
      }

      // Casting to NativeAdView requires that type as the layout's root element.
      return new CastAdMobBinding((NativeAdView) rootView, adAppIcon, adBody, adHeadline, adMedia,
          adsDelete, fl);
    }
    // For example, a layout missing only adsDelete produces "Missing required view with ID:
    // adsDelete".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
