/*
 * Wraps the media title layout, a RelativeLayout root with two ImageViews, a LinearLayout and an
 * AlwaysMarqueeTextView, in an object with one final field per view. inflate creates the tree and
 * passes it to bind. bind looks up the four children in a fixed order and throws a
 * NullPointerException naming the first absent one. Callers then use the fields and getRoot
 * directly.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.view.AlwaysMarqueeTextView;

public final class LayoutMediaTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btConnectNavigation;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llConnect;

  /**
   * Typed as AlwaysMarqueeTextView rather than a plain TextView, so the view with ID tv_title must
   * be of that class.
   */
  @NonNull
  public final AlwaysMarqueeTextView tvTitle;

  private LayoutMediaTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btConnectNavigation, @NonNull ImageView ivBack,
      @NonNull LinearLayout llConnect, @NonNull AlwaysMarqueeTextView tvTitle) {
    this.rootView = rootView;
    this.btConnectNavigation = btConnectNavigation;
    this.ivBack = ivBack;
    this.llConnect = llConnect;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMediaTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMediaTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters to the inflated root. Adding the root to the parent
    // happens only through the addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_media_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMediaTitleBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // Lookups go btConnectNavigation, ivBack, llConnect, tvTitle, each storing its name before the
    // search. For example, if iv_back is absent, the error names ivBack even if later views are
    // also absent.
    missingId: {
      missingId = "btConnectNavigation";
      ImageView btConnectNavigation = rootView.findViewById(R.id.bt_connect_navigation);
      if (btConnectNavigation == null) {
        break missingId;
      }

      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "llConnect";
      LinearLayout llConnect = rootView.findViewById(R.id.ll_connect);
      if (llConnect == null) {
        break missingId;
      }

      missingId = "tvTitle";
      // The generic findViewById return is assigned to AlwaysMarqueeTextView, so a view of another
      // class at tv_title throws ClassCastException here rather than producing the
      // NullPointerException below.
      AlwaysMarqueeTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a RelativeLayout.
      return new LayoutMediaTitleBinding((RelativeLayout) rootView, btConnectNavigation, ivBack,
          llConnect, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
