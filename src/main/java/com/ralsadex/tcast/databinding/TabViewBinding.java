/*
 * Binds a tab item layout: a RelativeLayout root with a BuglyLogImageView icon and a TextView
 * title. inflate creates the layout, adds it to a parent when asked, and hands the root to bind,
 * which resolves both views or throws.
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

public final class TabViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BuglyLogImageView tabIcon;

  @NonNull
  public final TextView tabTitle;

  private TabViewBinding(@NonNull RelativeLayout rootView, @NonNull BuglyLogImageView tabIcon,
      @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.tabIcon = tabIcon;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent must be non-null when attachToParent is true, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabViewBinding bind(@NonNull View rootView) {
    String missingId;
    // The icon is checked before the title, so if both are missing the message names tabIcon.
    missingId: {
      BuglyLogImageView tabIcon = (BuglyLogImageView) rootView.findViewById(R.id.tab_icon);
      if (tabIcon == null) {
        missingId = "tabIcon";
        break missingId;
      }

      TextView tabTitle = (TextView) rootView.findViewById(R.id.tab_title);
      if (tabTitle == null) {
        missingId = "tabTitle";
        break missingId;
      }

      // Casts the root to RelativeLayout, so any other root type throws ClassCastException.
      return new TabViewBinding((RelativeLayout) rootView, tabIcon, tabTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
