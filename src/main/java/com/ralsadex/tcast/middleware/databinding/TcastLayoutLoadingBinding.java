/*
 * Binds the tcast_layout_loading layout, a PercentRelativeLayout root holding one image view,
 * iv_progress. inflate creates the tree and passes it to bind. bind returns the holder once that
 * image is found, or throws naming it.
 */
package com.ralsadex.tcast.middleware.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.middleware.R;

/**
 * A view binding class for the layout R.layout.tcast_layout_loading.
 */
public final class TcastLayoutLoadingBinding implements ViewBinding {
  private final PercentRelativeLayout rootView;

  public final ImageView ivProgress;

  private TcastLayoutLoadingBinding(PercentRelativeLayout rootView, ImageView ivProgress) {
    this.rootView = rootView;
    this.ivProgress = ivProgress;
  }

  @Override
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  public static TcastLayoutLoadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TcastLayoutLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so bind gets the layout root; if attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.tcast_layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TcastLayoutLoadingBinding bind(View rootView) {
    String missingId;
    missingId: {
      missingId = "ivProgress";
      ImageView ivProgress = rootView.findViewById(R.id.iv_progress);
      if (ivProgress == null) {
        break missingId;
      }

      // The cast requires a PercentRelativeLayout root; any other root type throws
      // ClassCastException.
      return new TcastLayoutLoadingBinding((PercentRelativeLayout) rootView, ivProgress);
    }
    // Reached only when iv_progress is absent, so the message always ends with "ivProgress".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
