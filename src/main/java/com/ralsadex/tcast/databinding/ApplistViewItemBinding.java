/*
 * Inflates the applist_view_item layout, with a RelativeLayout as the root, and binds its
 * deleteIcon and image ImageViews. The inflate overloads pass the tree to bind. bind checks
 * deleteIcon first and then image, and builds the binding only if neither lookup returns null.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;

public final class ApplistViewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView image;

  private ApplistViewItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView deleteIcon,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplistViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplistViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, this returns the layout root instead of the parent. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.applist_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplistViewItemBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so the exception can report the first missing view.
    int id;
    String missingName;
    missingId: {
      id = R.id.delete_icon;
      missingName = "deleteIcon";
      // If this view has the ID but is not an ImageView, the assignment throws ClassCastException
      // before any null check.
      ImageView deleteIcon = rootView.findViewById(id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.image;
      missingName = "image";
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ApplistViewItemBinding((RelativeLayout) rootView, deleteIcon, image);
    }
    // If both images are absent, only deleteIcon is reported, because its lookup runs first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
