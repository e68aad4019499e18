/*
 * Binds the tcast_layout_float layout, a LinearLayout root holding a single image view. inflate
 * creates the tree and passes it to bind. bind finds iv_float and returns the holder, or throws if
 * the image is absent.
 */
package com.ralsadex.tcast.middleware.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.middleware.R;

/**
 * A view binding class for the layout R.layout.tcast_layout_float.
 */
public final class TcastLayoutFloatBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivFloat;

  private TcastLayoutFloatBinding(LinearLayout rootView, ImageView ivFloat) {
    this.rootView = rootView;
    this.ivFloat = ivFloat;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TcastLayoutFloatBinding inflate(LayoutInflater inflater) {
    // Leaves the inflated root detached; the caller decides where getRoot() is shown.
    return inflate(inflater, null, false);
  }

  public static TcastLayoutFloatBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tcast_layout_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TcastLayoutFloatBinding bind(View rootView) {
    // A null rootView fails at findViewById with a plain NullPointerException, before the
    // missing-view message can be built.
    String missingId;
    missingId: {
      missingId = "ivFloat";
      ImageView ivFloat = rootView.findViewById(R.id.iv_float);
      if (ivFloat == null) {
        break missingId;
      }

      return new TcastLayoutFloatBinding((LinearLayout) rootView, ivFloat);
    }
    // With one lookup, the only possible message names "ivFloat".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
