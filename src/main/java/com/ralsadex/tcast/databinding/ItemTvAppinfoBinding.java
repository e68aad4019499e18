/*
 * Holds the views of the item_tv_appinfo layout: an action TextView, an ImageView and a title
 * TextView under a RelativeLayout root. inflate produces the root, optionally adds it to a parent,
 * and passes it to bind, which finds each child by id and builds the holder. A missing child stops
 * bind with a NullPointerException naming that child.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;

public final class ItemTvAppinfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvAppInfoAction;

  @NonNull
  public final ImageView tvAppInfoImg;

  @NonNull
  public final TextView tvAppInfoTitle;

  private ItemTvAppinfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvAppInfoAction, @NonNull ImageView tvAppInfoImg,
      @NonNull TextView tvAppInfoTitle) {
    this.rootView = rootView;
    this.tvAppInfoAction = tvAppInfoAction;
    this.tvAppInfoImg = tvAppInfoImg;
    this.tvAppInfoTitle = tvAppInfoTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvAppinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given a container for its layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvAppinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching with addView after inflation keeps the returned root the item view; the parent is
    // then required to be non-null.
    View root = inflater.inflate(R.layout.item_tv_appinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvAppinfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    String missingId;
    missingId: {
      // The action text is checked before the image and the title, which fixes which name the
      // error reports when several are missing.
      TextView tvAppInfoAction = rootView.findViewById(R.id.tv_app_info_action);
      if (tvAppInfoAction == null) {
        missingId = "tvAppInfoAction";
        break missingId;
      }
      ImageView tvAppInfoImg = rootView.findViewById(R.id.tv_app_info_img);
      if (tvAppInfoImg == null) {
        missingId = "tvAppInfoImg";
        break missingId;
      }
      TextView tvAppInfoTitle = rootView.findViewById(R.id.tv_app_info_title);
      if (tvAppInfoTitle == null) {
        missingId = "tvAppInfoTitle";
        break missingId;
      }
      // The cast demands a RelativeLayout root; any other root type throws ClassCastException.
      return new ItemTvAppinfoBinding((RelativeLayout) rootView, tvAppInfoAction, tvAppInfoImg,
          tvAppInfoTitle);
    }
    // For example, a root lacking only R.id.tv_app_info_img gives "Missing required view with ID:
    // tvAppInfoImg".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
