/*
 * Binds the tcast_layout_error layout: a PercentRelativeLayout root with a refresh button, a
 * description, an image and a title. inflate builds the tree and hands it to bind. bind looks up
 * the four children by id, in field order, and returns the holder only if all are found. Otherwise
 * it throws a NullPointerException naming the first absent field.
 */
package com.ralsadex.tcast.middleware.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.middleware.R;

/**
 * A view binding class for the layout R.layout.tcast_layout_error.
 */
public final class TcastLayoutErrorBinding implements ViewBinding {
  private final PercentRelativeLayout rootView;

  public final Button btnRefresh;

  public final TextView des;

  public final ImageView img;

  public final TextView title;

  private TcastLayoutErrorBinding(PercentRelativeLayout rootView, Button btnRefresh, TextView des,
      ImageView img, TextView title) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.des = des;
    this.img = img;
    this.title = title;
  }

  @Override
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  public static TcastLayoutErrorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TcastLayoutErrorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, is used only for inflation here; attaching happens afterwards and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.tcast_layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TcastLayoutErrorBinding bind(View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingId;
    missingId: {
      // The refresh button is checked first, so a layout lacking it fails before des, img or title
      // are looked up.
      missingId = "btnRefresh";
      Button btnRefresh = rootView.findViewById(R.id.btn_refresh);
      if (btnRefresh == null) {
        break missingId;
      }

      missingId = "des";
      TextView des = rootView.findViewById(R.id.des);
      if (des == null) {
        break missingId;
      }

      missingId = "img";
      ImageView img = rootView.findViewById(R.id.img);
      if (img == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the root to be a
      // PercentRelativeLayout.
      return new TcastLayoutErrorBinding((PercentRelativeLayout) rootView, btnRefresh, des, img,
          title);
    }
    // The message uses the field name: a missing btn_refresh id reports "btnRefresh", not the
    // resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
