/*
 * Wraps the leftdeleteview layout, whose root is a LeftDeleteView, in an object with final fields
 * for a RoundCornerImageView, an ImageView and three TextViews. inflate builds the tree and calls
 * bind. bind looks up the five children in a fixed order and throws a NullPointerException naming
 * the first one it cannot find. getRoot returns the LeftDeleteView itself, so callers can use that
 * class's own methods without casting.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.home.LeftDeleteView;
import com.ralsadex.tcast.view.RoundCornerImageView;

public final class LeftdeleteviewBinding implements ViewBinding {
  /**
   * Typed as LeftDeleteView because bind casts the root to that class.
   */
  @NonNull
  private final LeftDeleteView rootView;

  @NonNull
  public final RoundCornerImageView img;

  @NonNull
  public final TextView itemTime;

  @NonNull
  public final ImageView logoImg;

  @NonNull
  public final TextView textDelete;

  @NonNull
  public final TextView textTitle;

  private LeftdeleteviewBinding(@NonNull LeftDeleteView rootView,
      @NonNull RoundCornerImageView img, @NonNull TextView itemTime, @NonNull ImageView logoImg,
      @NonNull TextView textDelete, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.img = img;
    this.itemTime = itemTime;
    this.logoImg = logoImg;
    this.textDelete = textDelete;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LeftDeleteView getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftdeleteviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftdeleteviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from the parent, but the root is added only by the addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.leftdeleteview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftdeleteviewBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // The order is img, itemTime, logoImg, textDelete, textTitle, and each step stores its name
    // before searching. For example, if img and item_time are found but logo_img is not, the
    // exception names logoImg.
    missingId: {
      missingId = "img";
      // Assigning the result to RoundCornerImageView throws ClassCastException if the view with ID
      // img is of another class.
      RoundCornerImageView img = rootView.findViewById(R.id.img);
      if (img == null) {
        break missingId;
      }

      missingId = "itemTime";
      TextView itemTime = rootView.findViewById(R.id.item_time);
      if (itemTime == null) {
        break missingId;
      }

      missingId = "logoImg";
      ImageView logoImg = rootView.findViewById(R.id.logo_img);
      if (logoImg == null) {
        break missingId;
      }

      missingId = "textDelete";
      TextView textDelete = rootView.findViewById(R.id.text_delete);
      if (textDelete == null) {
        break missingId;
      }

      missingId = "textTitle";
      TextView textTitle = rootView.findViewById(R.id.text_title);
      if (textTitle == null) {
        break missingId;
      }

      // The root must be a LeftDeleteView, otherwise this cast throws ClassCastException.
      return new LeftdeleteviewBinding((LeftDeleteView) rootView, img, itemTime, logoImg,
          textDelete, textTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
