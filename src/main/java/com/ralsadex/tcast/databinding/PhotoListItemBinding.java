/*
 * Wraps the photo_list_item layout, exposing its RelativeLayout root, the item_count and item_text
 * text views and a RoundCornerImageView. inflate creates the tree and hands it to bind. bind
 * resolves the three children by id and builds the wrapper only when all of them exist.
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
import com.ralsadex.tcast.view.RoundCornerImageView;

public final class PhotoListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemCount;

  @NonNull
  public final RoundCornerImageView itemImage;

  @NonNull
  public final TextView itemText;

  private PhotoListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView itemCount,
      @NonNull RoundCornerImageView itemImage, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.itemCount = itemCount;
    this.itemImage = itemImage;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and then attached by addView, so the returned root is
    // the item view. An attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.photo_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoListItemBinding bind(@NonNull View rootView) {
    String missingId;
    // The order is count, image, text. missingId is updated before each lookup, so the exception
    // names the first absent view, for example itemImage when only item_count exists.
    missingView: {
      missingId = "itemCount";
      TextView itemCount = rootView.findViewById(R.id.item_count);
      if (itemCount == null) {
        break missingView;
      }

      missingId = "itemImage";
      RoundCornerImageView itemImage = rootView.findViewById(R.id.item_image);
      if (itemImage == null) {
        break missingView;
      }

      missingId = "itemText";
      TextView itemText = rootView.findViewById(R.id.item_text);
      if (itemText == null) {
        break missingView;
      }

      // The cast requires a RelativeLayout root.
      return new PhotoListItemBinding((RelativeLayout) rootView, itemCount, itemImage, itemText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
