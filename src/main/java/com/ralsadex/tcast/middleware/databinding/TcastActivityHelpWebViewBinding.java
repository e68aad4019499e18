/*
 * Binds the tcast_activity_help_web_view layout: under a LinearLayout root sit a back button
 * image, a FrameLayout container, a progress bar and a title text. inflate produces the tree and
 * hands it to bind. bind finds each child by id in declaration order. It returns a fully populated
 * holder or throws a NullPointerException naming the first missing field.
 */
package com.ralsadex.tcast.middleware.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.middleware.R;

/**
 * A view binding class for the layout R.layout.tcast_activity_help_web_view.
 */
public final class TcastActivityHelpWebViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView backBtn;

  public final FrameLayout helpWvContainer;

  public final ProgressBar myProgressBar;

  public final TextView tvTitle;

  private TcastActivityHelpWebViewBinding(LinearLayout rootView, ImageView backBtn,
      FrameLayout helpWvContainer, ProgressBar myProgressBar, TextView tvTitle) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.helpWvContainer = helpWvContainer;
    this.myProgressBar = myProgressBar;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TcastActivityHelpWebViewBinding inflate(LayoutInflater inflater) {
    // With no parent and no attaching, the caller must add getRoot() to a container or window.
    return inflate(inflater, null, false);
  }

  public static TcastActivityHelpWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is given only for inflation, not attachment, so bind gets the layout's own root;
    // attachToParent true then calls addView on parent, which must be non-null.
    View root = inflater.inflate(R.layout.tcast_activity_help_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TcastActivityHelpWebViewBinding bind(View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "backBtn";
      ImageView backBtn = rootView.findViewById(R.id.backBtn);
      if (backBtn == null) {
        break missingId;
      }

      missingId = "helpWvContainer";
      FrameLayout helpWvContainer = rootView.findViewById(R.id.help_wv_container);
      if (helpWvContainer == null) {
        break missingId;
      }

      missingId = "myProgressBar";
      // Like backBtn, this id uses the same camel-case spelling as its field, while the other two
      // ids use underscores.
      ProgressBar myProgressBar = rootView.findViewById(R.id.myProgressBar);
      if (myProgressBar == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; a layout with any other root type would throw here
      // instead of returning.
      return new TcastActivityHelpWebViewBinding((LinearLayout) rootView, backBtn, helpWvContainer,
          myProgressBar, tvTitle);
    }
    // missingId holds the field whose lookup returned null first. For example, a layout without
    // help_wv_container reports "helpWvContainer", and myProgressBar and tvTitle go unchecked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
