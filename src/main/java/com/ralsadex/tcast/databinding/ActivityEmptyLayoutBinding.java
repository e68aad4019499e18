/*
 * Holds typed references to the views of the activity_empty_layout layout, whose root is a
 * LinearLayout. inflate builds the tree, and bind looks up each required view by id in a fixed
 * order, throwing a NullPointerException that names the first view it does not find. All fields
 * are final and set once in the private constructor.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;

public final class ActivityEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout castFlPangleAdplaceholder;

  @NonNull
  public final LinearLayout emptyFl;

  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final ImageView mask;

  @NonNull
  public final ImageView rdImgBg;

  @NonNull
  public final TextView timer;

  private ActivityEmptyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout castFlPangleAdplaceholder, @NonNull LinearLayout emptyFl,
      @NonNull FrameLayout flAdplaceholder, @NonNull ImageView mask, @NonNull ImageView rdImgBg,
      @NonNull TextView timer) {
    this.rootView = rootView;
    this.castFlPangleAdplaceholder = castFlPangleAdplaceholder;
    this.emptyFl = emptyFl;
    this.flAdplaceholder = flAdplaceholder;
    this.mask = mask;
    this.rdImgBg = rdImgBg;
    this.timer = timer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root itself when asked, so bind works
    // on this layout's own root and not on parent; passing true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmptyLayoutBinding bind(@NonNull View rootView) {
    // Reports the first required view that is not found.
    int id;
    String missingName;
    // Each lookup records its id and name before searching, so a break leaves missingName naming
    // the absent view; only when every lookup succeeds does the block return a binding.
    missingId: {
      id = R.id.cast_fl_pangle_adplaceholder;
      missingName = "castFlPangleAdplaceholder";
      FrameLayout castFlPangleAdplaceholder = rootView.findViewById(id);
      if (castFlPangleAdplaceholder == null) {
        break missingId;
      }

      id = R.id.empty_fl;
      missingName = "emptyFl";
      LinearLayout emptyFl = rootView.findViewById(id);
      if (emptyFl == null) {
        break missingId;
      }

      id = R.id.fl_adplaceholder;
      missingName = "flAdplaceholder";
      FrameLayout flAdplaceholder = rootView.findViewById(id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      id = R.id.mask;
      missingName = "mask";
      ImageView mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.rd_img_bg;
      missingName = "rdImgBg";
      ImageView rdImgBg = rootView.findViewById(id);
      if (rdImgBg == null) {
        break missingId;
      }

      id = R.id.timer;
      missingName = "timer";
      TextView timer = rootView.findViewById(id);
      if (timer == null) {
        break missingId;
      }

      // The cast assumes the given view is this layout's LinearLayout root; any other view type
      // throws ClassCastException.
      return new ActivityEmptyLayoutBinding((LinearLayout) rootView, castFlPangleAdplaceholder,
          emptyFl, flAdplaceholder, mask, rdImgBg, timer);
    }
    // Example: if every view before mask is found but mask is not, missingName is "mask", the
    // message ends with that name, and rdImgBg and timer are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
