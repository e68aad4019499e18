/*
 * Wraps the item_media layout, whose root must be a SquareLayout holding a single ImageView with
 * id iv. Both inflate overloads end in bind, which looks the child up once and keeps it in a final
 * field, so later callers skip repeated findViewById searches.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.view.SquareLayout;

public final class ItemMediaBinding implements ViewBinding {
  @NonNull
  private final SquareLayout rootView;

  @NonNull
  public final ImageView iv;

  private ItemMediaBinding(@NonNull SquareLayout rootView, @NonNull ImageView iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  @Override
  @NonNull
  public SquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while not attaching lets the root's layout params be resolved against it.
    // Attaching by hand afterwards keeps the inflated root, not the parent, as the view handed to
    // bind. With attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.item_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    String missingId;
    // The labeled block lets each failed lookup jump straight to the throw below.
    missingId: {
      ImageView iv = rootView.findViewById(R.id.iv);
      if (iv == null) {
        missingId = "iv";
        break missingId;
      }
      // A root of any other type than SquareLayout fails this cast with ClassCastException.
      return new ItemMediaBinding((SquareLayout) rootView, iv);
    }
    // This line is reached only through break, so missingId is always set, and a root without
    // R.id.iv gives a message ending in "iv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
