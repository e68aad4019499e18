/*
 * Inflates the ad_unified_bottom layout and exposes its body, call-to-action, headline, media and
 * RoundLinearLayout child views as final fields, with a NativeAdView as the root. The inflate
 * overloads build the view tree and pass it to bind. bind looks up the five views in a fixed order
 * and builds the binding only when all of them are found. A miss ends the search at once with a
 * NullPointerException naming that field, so later views are not looked up.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.view.RoundLinearLayout;

public final class AdUnifiedBottomBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final RoundLinearLayout adRll;

  private AdUnifiedBottomBinding(@NonNull NativeAdView rootView, @NonNull TextView adBody,
      @NonNull Button adCallToAction, @NonNull TextView adHeadline, @NonNull MediaView adMedia,
      @NonNull RoundLinearLayout adRll) {
    this.rootView = rootView;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.adRll = adRll;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdUnifiedBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdUnifiedBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Adding to it happens below, and a null parent
    // with attachToParent true would fail on that addView call.
    View root = inflater.inflate(R.layout.ad_unified_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdUnifiedBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so the exception can report the first missing view.
    int id;
    String missingName;
    missingId: {
      id = R.id.ad_body;
      missingName = "adBody";
      TextView adBody = rootView.findViewById(id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      missingName = "adCallToAction";
      Button adCallToAction = rootView.findViewById(id);
      if (adCallToAction == null) {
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

      // adRll is looked up last. If it and an earlier view are both absent, the exception names
      // the earlier one, for example adBody.
      id = R.id.ad_rll;
      missingName = "adRll";
      RoundLinearLayout adRll = rootView.findViewById(id);
      if (adRll == null) {
        break missingId;
      }

      // The root must be a NativeAdView for this cast; any other type throws ClassCastException.
      return new AdUnifiedBottomBinding((NativeAdView) rootView, adBody, adCallToAction, adHeadline,
          adMedia, adRll);
    }
    // The message carries the field name recorded before the failed lookup, not the numeric
    // resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
