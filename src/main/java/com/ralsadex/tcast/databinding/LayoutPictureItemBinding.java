/*
 * Wraps the picture item layout, a LinearLayout root holding one TCLPhotoView, in an object that
 * exposes that view as the field tpv. inflate builds the tree and passes it to bind. bind finds
 * the child by resource ID and throws a NullPointerException naming tpv if it is absent. A
 * returned binding therefore always has both the root and tpv set.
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
import com.ralsadex.common.view.photoview.TCLPhotoView;

public final class LayoutPictureItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TCLPhotoView tpv;

  private LayoutPictureItemBinding(@NonNull LinearLayout rootView, @NonNull TCLPhotoView tpv) {
    this.rootView = rootView;
    this.tpv = tpv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPictureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPictureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's layout parameters are used, but the root is added to the parent only through
    // the addView below. When attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.layout_picture_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPictureItemBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // If the tpv lookup returns null, the break leads to the NullPointerException with missingId
    // set to "tpv".
    missingId: {
      missingId = "tpv";
      // Assigning the result to TCLPhotoView throws ClassCastException if the view with that ID is
      // of another class.
      TCLPhotoView tpv = rootView.findViewById(R.id.tpv);
      if (tpv == null) {
        break missingId;
      }

      // Casting requires a LinearLayout root; any other root class throws ClassCastException.
      return new LayoutPictureItemBinding((LinearLayout) rootView, tpv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
