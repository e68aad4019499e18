/*
 * Holds typed references to the views of the facebook_ad_unified_bottom layout, whose root is a
 * LinearLayout. Either inflate overload loads the layout and passes the root to bind. bind looks
 * up five required children by id and throws at the first one that is absent, naming it. Otherwise
 * it hands all five to the private constructor, and callers then read the public final fields or
 * use getRoot to place the whole tree.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.ads.MediaView;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.view.RoundLinearLayout;

public final class FacebookAdUnifiedBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundLinearLayout adRll;

  @NonNull
  public final Button nativeAdCallToAction;

  @NonNull
  public final TextView nativeAdSocialContext;

  @NonNull
  public final TextView nativeAdTitle;

  @NonNull
  public final MediaView nativeIconView;

  /**
   * Only bind reaches this constructor, and only after every lookup came back non-null, so no
   * field is ever null once the object exists.
   */
  private FacebookAdUnifiedBottomBinding(@NonNull LinearLayout rootView,
      @NonNull RoundLinearLayout adRll, @NonNull Button nativeAdCallToAction,
      @NonNull TextView nativeAdSocialContext, @NonNull TextView nativeAdTitle,
      @NonNull MediaView nativeIconView) {
    this.rootView = rootView;
    this.adRll = adRll;
    this.nativeAdCallToAction = nativeAdCallToAction;
    this.nativeAdSocialContext = nativeAdSocialContext;
    this.nativeAdTitle = nativeAdTitle;
    this.nativeIconView = nativeIconView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacebookAdUnifiedBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater while attaching stays false, so the root's layout params
   * come from the parent and the attach is done separately below. If attachToParent is true,
   * parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static FacebookAdUnifiedBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.facebook_ad_unified_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacebookAdUnifiedBottomBinding bind(@NonNull View rootView) {
    // id and missingId are reassigned before each lookup, so after a break they still describe the
    // view that came back null. For example, with adRll and nativeAdCallToAction present but
    // nativeAdSocialContext absent, the message ends in "nativeAdSocialContext" and the last two
    // lookups never run.
    int id;
    String missingId;
    missingId: {
      id = R.id.ad_rll;
      missingId = "adRll";
      RoundLinearLayout adRll = rootView.findViewById(id);
      if (adRll == null) {
        break missingId;
      }

      id = R.id.native_ad_call_to_action;
      missingId = "nativeAdCallToAction";
      Button nativeAdCallToAction = rootView.findViewById(id);
      if (nativeAdCallToAction == null) {
        break missingId;
      }

      id = R.id.native_ad_social_context;
      missingId = "nativeAdSocialContext";
      TextView nativeAdSocialContext = rootView.findViewById(id);
      if (nativeAdSocialContext == null) {
        break missingId;
      }

      id = R.id.native_ad_title;
      missingId = "nativeAdTitle";
      TextView nativeAdTitle = rootView.findViewById(id);
      if (nativeAdTitle == null) {
        break missingId;
      }

      id = R.id.native_icon_view;
      missingId = "nativeIconView";
      MediaView nativeIconView = rootView.findViewById(id);
      if (nativeIconView == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root type fails
      // here with ClassCastException.
      return new FacebookAdUnifiedBottomBinding((LinearLayout) rootView, adRll,
          nativeAdCallToAction, nativeAdSocialContext, nativeAdTitle, nativeIconView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
