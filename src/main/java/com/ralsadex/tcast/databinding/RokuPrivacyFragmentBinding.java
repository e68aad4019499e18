/*
 * Wraps the inflated privacy screen layout, whose LinearLayout root holds two RelativeLayout rows
 * with an icon and a label each, and exposes those six views as final fields. Callers can inflate
 * the layout through either inflate method, which both end in bind, or they can pass an already
 * inflated view straight to bind. bind looks each view up once, so later access needs no
 * findViewById.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;

public final class RokuPrivacyFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAbout;

  @NonNull
  public final ImageView ivPrivacy;

  @NonNull
  public final RelativeLayout layoutToAbout;

  @NonNull
  public final RelativeLayout layoutToPrivacy;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvPrivacy;

  private RokuPrivacyFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAbout,
      @NonNull ImageView ivPrivacy, @NonNull RelativeLayout layoutToAbout,
      @NonNull RelativeLayout layoutToPrivacy, @NonNull TextView tvAbout,
      @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.ivAbout = ivAbout;
    this.ivPrivacy = ivPrivacy;
    this.layoutToAbout = layoutToAbout;
    this.layoutToPrivacy = layoutToPrivacy;
    this.tvAbout = tvAbout;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RokuPrivacyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RokuPrivacyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attaching is done by hand below, so root stays the
    // inflated layout rather than parent. parent must be non-null when attachToParent is true,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.roku_privacy_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RokuPrivacyFragmentBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup breaks out of this labelled block at the first missing view, so the exception
    // names only the first absent field in this order. For example, if both iv_about and
    // tv_privacy are missing, the message ends in ivAbout.
    missingId: {
      ImageView ivAbout = (ImageView) rootView.findViewById(R.id.iv_about);
      if (ivAbout == null) {
        missingId = "ivAbout";
        break missingId;
      }

      ImageView ivPrivacy = (ImageView) rootView.findViewById(R.id.iv_privacy);
      if (ivPrivacy == null) {
        missingId = "ivPrivacy";
        break missingId;
      }

      RelativeLayout layoutToAbout = (RelativeLayout) rootView.findViewById(R.id.layout_to_about);
      if (layoutToAbout == null) {
        missingId = "layoutToAbout";
        break missingId;
      }

      RelativeLayout layoutToPrivacy = (RelativeLayout) rootView.findViewById(R.id.layout_to_privacy);
      if (layoutToPrivacy == null) {
        missingId = "layoutToPrivacy";
        break missingId;
      }

      TextView tvAbout = (TextView) rootView.findViewById(R.id.tv_about);
      if (tvAbout == null) {
        missingId = "tvAbout";
        break missingId;
      }

      TextView tvPrivacy = (TextView) rootView.findViewById(R.id.tv_privacy);
      if (tvPrivacy == null) {
        missingId = "tvPrivacy";
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of any other type throws
      // ClassCastException.
      return new RokuPrivacyFragmentBinding((LinearLayout) rootView, ivAbout, ivPrivacy,
          layoutToAbout, layoutToPrivacy, tvAbout, tvPrivacy);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
