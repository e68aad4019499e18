/*
 * Wraps the fragment_local_gallery layout and exposes its ad container, gallery ListView and
 * empty-state TextView as typed fields. inflate builds the view tree and passes it to bind, and
 * bind can also be called on a tree that already exists. bind looks up the three views in a fixed
 * order. It returns a binding holding all of them, or throws naming the first one it did not find.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;

public final class FragmentLocalGalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final ListView lvLocalGallery;

  @NonNull
  public final TextView tvEmptyTips;

  private FragmentLocalGalleryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adView,
      @NonNull ListView lvLocalGallery, @NonNull TextView tvEmptyTips) {
    this.rootView = rootView;
    this.adView = adView;
    this.lvLocalGallery = lvLocalGallery;
    this.tvEmptyTips = tvEmptyTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_local_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalGalleryBinding bind(@NonNull View rootView) {
    // Holds the field name of the required view that is checked last.
    String missingId;
    // The label lets any failed lookup jump straight to the throw. missingId is reassigned before
    // each lookup, so if adView is found but lv_local_gallery is not, the message ends with
    // lvLocalGallery and tv_empty_tips is never searched.
    missingId: {
      missingId = "adView";
      LinearLayout adView = rootView.findViewById(R.id.adView);
      if (adView == null) {
        break missingId;
      }

      missingId = "lvLocalGallery";
      ListView lvLocalGallery = rootView.findViewById(R.id.lv_local_gallery);
      if (lvLocalGallery == null) {
        break missingId;
      }

      missingId = "tvEmptyTips";
      TextView tvEmptyTips = rootView.findViewById(R.id.tv_empty_tips);
      if (tvEmptyTips == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root must be a LinearLayout or the cast
      // fails.
      return new FragmentLocalGalleryBinding((LinearLayout) rootView, adView, lvLocalGallery,
          tvEmptyTips);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
