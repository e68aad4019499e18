/*
 * Gives typed access to the views of the activity_video_player layout: a cast button, a
 * TCastVideoPlayer, and an included title layout. The included layout is wrapped in its own
 * LayoutMediaTitleBinding. The inflate overloads build the tree and pass the root to bind. bind
 * looks up each view by id and throws, naming the view, when one is absent.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.localmedia.CastButton;
import com.ralsadex.tcast.localmedia.video.TCastVideoPlayer;

public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CastButton btnCast;

  /**
   * This is a nested binding for the included title layout, not a view. Its own fields hold the
   * title's child views.
   */
  @NonNull
  public final LayoutMediaTitleBinding layoutTitle;

  @NonNull
  public final TCastVideoPlayer tvpAvp;

  private ActivityVideoPlayerBinding(@NonNull RelativeLayout rootView, @NonNull CastButton btnCast,
      @NonNull LayoutMediaTitleBinding layoutTitle, @NonNull TCastVideoPlayer tvpAvp) {
    this.rootView = rootView;
    this.btnCast = btnCast;
    this.layoutTitle = layoutTitle;
    this.tvpAvp = tvpAvp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree itself. When asked to attach, the root is added
    // afterwards, and this requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, so a missing view is reported by name.
    String missingId;
    missingId: {
      missingId = "btnCast";
      CastButton btnCast = rootView.findViewById(R.id.btn_cast);
      if (btnCast == null) {
        break missingId;
      }

      missingId = "layoutTitle";
      // An included layout is found as a plain View under the include's id.
      View layoutTitle = rootView.findViewById(R.id.layout_title);
      if (layoutTitle == null) {
        break missingId;
      }
      // The included root is wrapped by its own binding before the player is looked up, so the
      // title layout's lookups run first.
      LayoutMediaTitleBinding binding_layoutTitle = LayoutMediaTitleBinding.bind(layoutTitle);

      missingId = "tvpAvp";
      TCastVideoPlayer tvpAvp = rootView.findViewById(R.id.tvp_avp);
      if (tvpAvp == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout.
      return new ActivityVideoPlayerBinding((RelativeLayout) rootView, btnCast,
          binding_layoutTitle, tvpAvp);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
