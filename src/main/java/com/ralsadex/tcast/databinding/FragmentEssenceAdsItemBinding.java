/*
 * Binds the fragment_essence_ads_item layout to typed fields. Each inflate overload builds the
 * view tree, optionally adds it to a parent, and hands it to bind. bind looks up banner_container
 * and wraps both views, casting the root to LinearLayout.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;

public final class FragmentEssenceAdsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bannerContainer;

  private FragmentEssenceAdsItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bannerContainer) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEssenceAdsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEssenceAdsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards means inflate returns the layout
    // root, not the parent. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_essence_ads_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEssenceAdsItemBinding bind(@NonNull View rootView) {
    LinearLayout bannerContainer = (LinearLayout) rootView.findViewById(R.id.banner_container);
    // A layout without banner_container fails here at bind time instead of leaving a null field.
    if (bannerContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("bannerContainer"));
    }
    return new FragmentEssenceAdsItemBinding((LinearLayout) rootView, bannerContainer);
  }
}
