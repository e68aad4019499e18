/*
 * Wraps the media cast layout, a LinearLayout root with a TextView and an ImageView, in an object
 * whose final fields point to those views. inflate builds the tree and calls bind. bind finds both
 * children by resource ID, checking the title first and then the image. If either is absent, it
 * throws a NullPointerException with that child's field name, so a returned binding never holds a
 * null view.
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

import com.ralsadex.tcast.R;

public final class LayoutMediaCastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView castTitle;

  @NonNull
  public final ImageView imgCast;

  private LayoutMediaCastBinding(@NonNull LinearLayout rootView, @NonNull TextView castTitle,
      @NonNull ImageView imgCast) {
    this.rootView = rootView;
    this.castTitle = castTitle;
    this.imgCast = imgCast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMediaCastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMediaCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's layout parameters are applied, but attaching is deferred to the explicit
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_media_cast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMediaCastBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // Because the title is checked first, a layout that lacks both children reports "castTitle"
    // rather than "imgCast".
    missingId: {
      missingId = "castTitle";
      TextView castTitle = rootView.findViewById(R.id.cast_title);
      if (castTitle == null) {
        break missingId;
      }

      missingId = "imgCast";
      ImageView imgCast = rootView.findViewById(R.id.img_cast);
      if (imgCast == null) {
        break missingId;
      }

      // Casting requires the root to be a LinearLayout; any other root class throws
      // ClassCastException.
      return new LayoutMediaCastBinding((LinearLayout) rootView, castTitle, imgCast);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
