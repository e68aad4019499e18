/*
 * Inflates the banner layout, with a FrameLayout as the root, and keeps seven of its child views:
 * a ViewPager, three LinearLayouts and three TextViews. The inflate overloads build the view tree
 * and pass it to bind. bind resolves the children by ID in a fixed order and calls the private
 * constructor only when all seven are present. Otherwise it throws NullPointerException naming the
 * first missing field. Nothing is stored besides the root and these final references.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralsadex.tcast.R;

public final class BannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bannerTitle;

  @NonNull
  public final LinearLayout indicator;

  @NonNull
  public final LinearLayout indicatorInside;

  @NonNull
  public final TextView numIndicator;

  @NonNull
  public final TextView numIndicatorInside;

  @NonNull
  public final LinearLayout titleView;

  @NonNull
  public final ViewPager viewpager;

  private BannerBinding(@NonNull FrameLayout rootView, @NonNull TextView bannerTitle,
      @NonNull LinearLayout indicator, @NonNull LinearLayout indicatorInside,
      @NonNull TextView numIndicator, @NonNull TextView numIndicatorInside,
      @NonNull LinearLayout titleView, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.bannerTitle = bannerTitle;
    this.indicator = indicator;
    this.indicatorInside = indicatorInside;
    this.numIndicator = numIndicator;
    this.numIndicatorInside = numIndicatorInside;
    this.titleView = titleView;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, there are no parent-derived layout params, and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root suitable layout params while still
    // returning the FrameLayout itself. addView then attaches it, and that call fails if parent is
    // null.
    View root = inflater.inflate(R.layout.banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so the exception can report the first missing view.
    int id;
    String missingName;
    missingId: {
      id = R.id.bannerTitle;
      missingName = "bannerTitle";
      TextView bannerTitle = rootView.findViewById(id);
      if (bannerTitle == null) {
        break missingId;
      }

      id = R.id.indicator;
      missingName = "indicator";
      LinearLayout indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      // indicatorInside has its own ID, separate from indicator. Each needs its own view in the
      // layout, and a missing one is reported under its own field name.
      id = R.id.indicatorInside;
      missingName = "indicatorInside";
      LinearLayout indicatorInside = rootView.findViewById(id);
      if (indicatorInside == null) {
        break missingId;
      }

      id = R.id.numIndicator;
      missingName = "numIndicator";
      TextView numIndicator = rootView.findViewById(id);
      if (numIndicator == null) {
        break missingId;
      }

      id = R.id.numIndicatorInside;
      missingName = "numIndicatorInside";
      // numIndicatorInside is resolved separately from numIndicator, so a layout that has only one
      // of them fails here or above.
      TextView numIndicatorInside = rootView.findViewById(id);
      if (numIndicatorInside == null) {
        break missingId;
      }

      id = R.id.titleView;
      missingName = "titleView";
      LinearLayout titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.viewpager;
      missingName = "viewpager";
      // The ViewPager is checked last. A layout that lacks both it and bannerTitle reports
      // bannerTitle.
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast, or it throws ClassCastException.
      return new BannerBinding((FrameLayout) rootView, bannerTitle, indicator, indicatorInside,
          numIndicator, numIndicatorInside, titleView, viewpager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
