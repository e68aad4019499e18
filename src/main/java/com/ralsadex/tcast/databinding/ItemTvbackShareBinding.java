/*
 * Binds the item_tvback_share layout: a RoundedImageView and a TextView under a LinearLayout root.
 * inflate creates the root, attaches it only on request, and calls bind, which checks both
 * children in order and throws naming the first one not found.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.view.RoundedImageView;

public final class ItemTvbackShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView itemPic;

  @NonNull
  public final TextView itemText;

  private ItemTvbackShareBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView itemPic, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.itemPic = itemPic;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvbackShareBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and nothing is attached, leaving the root for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvbackShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false, then adding by hand, keeps the returned view the item
    // root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tvback_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvbackShareBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    String missingId;
    missingId: {
      // findViewById returns the view typed as the target, so a view with this id but another
      // class would fail when assigned here.
      RoundedImageView itemPic = rootView.findViewById(R.id.item_pic);
      if (itemPic == null) {
        missingId = "itemPic";
        break missingId;
      }
      TextView itemText = rootView.findViewById(R.id.item_text);
      if (itemText == null) {
        missingId = "itemText";
        break missingId;
      }
      // A non-LinearLayout root fails this cast.
      return new ItemTvbackShareBinding((LinearLayout) rootView, itemPic, itemText);
    }
    // The message ends in "itemPic" or "itemText", the field names, not the layout ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
