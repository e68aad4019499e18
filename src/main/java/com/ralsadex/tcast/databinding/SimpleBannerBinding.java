/*
 * Binds a FrameLayout layout that holds a single Banner view, exposed as bannerLayout; both
 * inflate methods end in bind.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.home.essence.banner.Banner;

public final class SimpleBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner bannerLayout;

  private SimpleBannerBinding(@NonNull FrameLayout rootView, @NonNull Banner bannerLayout) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned root is the layout itself; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.simple_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleBannerBinding bind(@NonNull View rootView) {
    // A missing banner_layout fails at once with a NullPointerException naming bannerLayout, so no
    // binding is built with a null field.
    Banner bannerLayout = (Banner) rootView.findViewById(R.id.banner_layout);
    if (bannerLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("bannerLayout"));
    }

    // Casts the root to FrameLayout, so a root of another type throws ClassCastException.
    return new SimpleBannerBinding((FrameLayout) rootView, bannerLayout);
  }
}
