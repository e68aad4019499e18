/*
 * Binds the fragment_essence_applist_item layout, whose root is an ApplistView. bind makes one
 * lookup for app_list_view and throws if it is absent. Otherwise it returns a binding holding both
 * the root and that view.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.home.essence.view.ApplistView;

public final class FragmentEssenceApplistItemBinding implements ViewBinding {
  @NonNull
  private final ApplistView rootView;

  @NonNull
  public final ApplistView appListView;

  private FragmentEssenceApplistItemBinding(@NonNull ApplistView rootView,
      @NonNull ApplistView appListView) {
    this.rootView = rootView;
    this.appListView = appListView;
  }

  @Override
  @NonNull
  public ApplistView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEssenceApplistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching only happens here on request. A null parent is accepted only while attachToParent is
   * false.
   */
  @NonNull
  public static FragmentEssenceApplistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_essence_applist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEssenceApplistItemBinding bind(@NonNull View rootView) {
    // With a single required view, a plain null check replaces the labeled block. If the root
    // itself has this id, findViewById returns the root, so appListView and rootView may be the
    // same object.
    ApplistView appListView = rootView.findViewById(R.id.app_list_view);
    if (appListView == null) {
      String missingId = "appListView";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be an ApplistView for this cast to succeed.
    return new FragmentEssenceApplistItemBinding((ApplistView) rootView, appListView);
  }
}
