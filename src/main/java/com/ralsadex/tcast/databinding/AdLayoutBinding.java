/*
 * Gives typed access to the two children of the ad_layout layout, a skip text view and an ad image
 * view, under a RelativeLayout root. inflate builds the tree, optionally adds it to a parent, and
 * passes the root to bind. bind throws, naming the child, if either one is absent.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.view.BuglyLogImageView;

public final class AdLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvSkipAd;

  @NonNull
  public final BuglyLogImageView vAdvertisement;

  private AdLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvSkipAd,
      @NonNull BuglyLogImageView vAdvertisement) {
    this.rootView = rootView;
    this.tvSkipAd = tvSkipAd;
    this.vAdvertisement = vAdvertisement;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the tree. Attaching is then done below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdLayoutBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, so a missing view is reported by name.
    String missingId;
    // A break jumps to the throw. If tv_skip_ad is missing, the ad view is never looked up.
    missingId: {
      missingId = "tvSkipAd";
      TextView tvSkipAd = rootView.findViewById(R.id.tv_skip_ad);
      if (tvSkipAd == null) {
        break missingId;
      }

      missingId = "vAdvertisement";
      BuglyLogImageView vAdvertisement = rootView.findViewById(R.id.v_advertisement);
      if (vAdvertisement == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout.
      return new AdLayoutBinding((RelativeLayout) rootView, tvSkipAd, vAdvertisement);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
