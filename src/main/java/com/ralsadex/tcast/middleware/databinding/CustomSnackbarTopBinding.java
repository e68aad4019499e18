/*
 * Binds the custom_snackbar_top layout: a FrameLayout root holding a message text and a title
 * text. inflate builds the tree and passes it to bind. bind looks up the message first and the
 * title second, then builds the holder or throws naming the first one absent.
 */
package com.ralsadex.tcast.middleware.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.middleware.R;

/**
 * A view binding class for the layout R.layout.custom_snackbar_top.
 */
public final class CustomSnackbarTopBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * R.id.tv_snack_message;
   */
  public final AppCompatTextView tvSnackMessage;

  /**
   * R.id.tv_snack_title;
   */
  public final AppCompatTextView tvSnackTitle;

  private CustomSnackbarTopBinding(FrameLayout rootView, AppCompatTextView tvSnackMessage,
      AppCompatTextView tvSnackTitle) {
    this.rootView = rootView;
    this.tvSnackMessage = tvSnackMessage;
    this.tvSnackTitle = tvSnackTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static CustomSnackbarTopBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CustomSnackbarTopBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, so bind receives the layout root; with attachToParent true, the parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.custom_snackbar_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomSnackbarTopBinding bind(View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "tvSnackMessage";
      AppCompatTextView tvSnackMessage = rootView.findViewById(R.id.tv_snack_message);
      if (tvSnackMessage == null) {
        break missingId;
      }

      missingId = "tvSnackTitle";
      AppCompatTextView tvSnackTitle = rootView.findViewById(R.id.tv_snack_title);
      if (tvSnackTitle == null) {
        break missingId;
      }

      // Both texts were found; the cast requires the layout root to be a FrameLayout, otherwise it
      // throws ClassCastException.
      return new CustomSnackbarTopBinding((FrameLayout) rootView, tvSnackMessage, tvSnackTitle);
    }
    // If both views are absent, only "tvSnackMessage" is reported, because the title lookup is
    // skipped after the first break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
