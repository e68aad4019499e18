/*
 * Wraps the views of the main_ad_mob layout, whose root is a Google Mobile Ads NativeAdView,
 * exposing the app icon, headline, body, media, the adsDelete image and the fl container as typed
 * fields. The inflate overloads create the tree and pass it to bind, which resolves every required
 * child by ID before constructing the binding. A missing child ends binding with an exception
 * naming it.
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

public final class MainAdMobBinding implements ViewBinding {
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

  private MainAdMobBinding(@NonNull NativeAdView rootView, @NonNull ImageView adAppIcon,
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
    // Returns the NativeAdView root itself, which callers can use as the container that registers
    // the asset views.
    return rootView;
  }

  @NonNull
  public static MainAdMobBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller decides where the root is
    // added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainAdMobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout params without adding the view
    // twice; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.main_ad_mob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainAdMobBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // The lookups run in a fixed order and each sets missingId first, so the error reports the
    // earliest absent view; with adBody and fl both missing it names "adBody".
    missingId: {
      missingId = "adAppIcon";
      ImageView adAppIcon = (ImageView) rootView.findViewById(R.id.ad_app_icon);
      if (adAppIcon == null) {
        break missingId;
      }

      missingId = "adBody";
      TextView adBody = (TextView) rootView.findViewById(R.id.ad_body);
      if (adBody == null) {
        break missingId;
      }

      missingId = "adHeadline";
      TextView adHeadline = (TextView) rootView.findViewById(R.id.ad_headline);
      if (adHeadline == null) {
        break missingId;
      }

      missingId = "adMedia";
      // This MediaView is the Google native-ad type; a view of another class under this ID
      // triggers a ClassCastException.
      MediaView adMedia = (MediaView) rootView.findViewById(R.id.ad_media);
      if (adMedia == null) {
        break missingId;
      }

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

      // Casting the root requires the layout's top view to be a NativeAdView.
      return new MainAdMobBinding((NativeAdView) rootView, adAppIcon, adBody, adHeadline, adMedia,
          adsDelete, fl);
    }
    // Reached only after a break, with missingId set to the view that could not be found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
