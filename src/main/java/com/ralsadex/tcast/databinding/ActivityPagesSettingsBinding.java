/*
 * Binds the two views of the activity_pages_settings layout, a TitleItem header and a ListView, to
 * typed fields under a ConstraintLayout root. inflate builds the layout and delegates to bind,
 * which looks both views up by id in that order. It throws a NullPointerException naming the first
 * view it cannot find.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.view.TitleItem;

public final class ActivityPagesSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleItem pageSettingsTitle;

  @NonNull
  public final ListView pagesListView;

  private ActivityPagesSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleItem pageSettingsTitle, @NonNull ListView pagesListView) {
    this.rootView = rootView;
    this.pageSettingsTitle = pageSettingsTitle;
    this.pagesListView = pagesListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPagesSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPagesSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view manually, so the value passed to bind is always the
    // layout root and never parent.
    View root = inflater.inflate(R.layout.activity_pages_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPagesSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is not found.
    String missingView;
    missingId: {
      // The title is checked first, so if both views are absent the message names
      // pageSettingsTitle.
      missingView = "pageSettingsTitle";
      TitleItem pageSettingsTitle = rootView.findViewById(R.id.page_settings_title);
      if (pageSettingsTitle == null) {
        break missingId;
      }

      missingView = "pagesListView";
      ListView pagesListView = rootView.findViewById(R.id.pages_listView);
      if (pagesListView == null) {
        break missingId;
      }

      // Assumes the layout's top element is a ConstraintLayout; another root type throws
      // ClassCastException here.
      return new ActivityPagesSettingsBinding((ConstraintLayout) rootView, pageSettingsTitle,
          pagesListView);
    }
    // For example, if only pages_listView is absent, the message ends with "pagesListView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
