/*
 * Gives typed access to the activity_image layout: a LinearLayout root with an adView container,
 * an image GridView, a TitleItem and an empty-state text. inflate creates the tree, and bind
 * resolves the four views by id in order, throwing on the first one missing.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.view.TitleItem;

public final class ActivityImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final GridView gvImages;

  @NonNull
  public final TitleItem title;

  @NonNull
  public final TextView tvEmptyTips;

  private ActivityImageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adView,
      @NonNull GridView gvImages, @NonNull TitleItem title, @NonNull TextView tvEmptyTips) {
    this.rootView = rootView;
    this.adView = adView;
    this.gvImages = gvImages;
    this.title = title;
    this.tvEmptyTips = tvEmptyTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached and added to parent only on request, so bind always sees this
    // layout's own root; requesting attachment with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageBinding bind(@NonNull View rootView) {
    // Reports the first required view that is not found.
    int id;
    String missingName;
    // Lookups run in field order, and each sets missingName first, so an early break reports the
    // view that was not found.
    missingId: {
      id = R.id.adView;
      missingName = "adView";
      LinearLayout adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.gv_images;
      missingName = "gvImages";
      GridView gvImages = rootView.findViewById(id);
      if (gvImages == null) {
        break missingId;
      }

      id = R.id.title;
      missingName = "title";
      TitleItem title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_empty_tips;
      missingName = "tvEmptyTips";
      TextView tvEmptyTips = rootView.findViewById(id);
      if (tvEmptyTips == null) {
        break missingId;
      }

      // Built only when every lookup succeeds; rootView must be the layout's LinearLayout root, or
      // the cast throws ClassCastException.
      return new ActivityImageBinding((LinearLayout) rootView, adView, gvImages, title,
          tvEmptyTips);
    }
    // For example, a layout without the empty-tips text fails with a message ending in
    // "tvEmptyTips".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
