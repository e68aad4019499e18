/*
 * Binds the activity_picture_play layout to typed fields, including a nested
 * LayoutMediaTitleBinding for the title bar. bind resolves views under the root in a fixed order.
 * For the title, it finds the view with id layout_title and hands it to
 * LayoutMediaTitleBinding.bind, which resolves that bar's own children. The first missing view
 * ends the lookup with a NullPointerException naming it.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.localmedia.CastButton;

public final class ActivityPicturePlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CastButton btnCast;

  /**
   * Holds a binding for the title sub-layout rather than a raw view; its own fields reach the
   * views inside that sub-layout.
   */
  @NonNull
  public final LayoutMediaTitleBinding layoutTitle;

  @NonNull
  public final TextView pictureRotate;

  @NonNull
  public final TextView pictureSave;

  @NonNull
  public final ViewPager pictureViewpager;

  private ActivityPicturePlayBinding(@NonNull RelativeLayout rootView,
      @NonNull CastButton btnCast, @NonNull LayoutMediaTitleBinding layoutTitle,
      @NonNull TextView pictureRotate, @NonNull TextView pictureSave,
      @NonNull ViewPager pictureViewpager) {
    this.rootView = rootView;
    this.btnCast = btnCast;
    this.layoutTitle = layoutTitle;
    this.pictureRotate = pictureRotate;
    this.pictureSave = pictureSave;
    this.pictureViewpager = pictureViewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPicturePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPicturePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view by hand, so bind always receives the layout root rather
    // than parent.
    View root = inflater.inflate(R.layout.activity_picture_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPicturePlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is not found.
    String missingView;
    missingId: {
      missingView = "btnCast";
      CastButton btnCast = rootView.findViewById(R.id.btn_cast);
      if (btnCast == null) {
        break missingId;
      }

      missingView = "layoutTitle";
      View layoutTitle = rootView.findViewById(R.id.layout_title);
      if (layoutTitle == null) {
        break missingId;
      }
      // Runs before pictureRotate is looked up, so anything LayoutMediaTitleBinding.bind throws
      // leaves this method before the remaining views are checked.
      LayoutMediaTitleBinding binding_layoutTitle = LayoutMediaTitleBinding.bind(layoutTitle);

      missingView = "pictureRotate";
      TextView pictureRotate = rootView.findViewById(R.id.picture_rotate);
      if (pictureRotate == null) {
        break missingId;
      }

      missingView = "pictureSave";
      TextView pictureSave = rootView.findViewById(R.id.picture_save);
      if (pictureSave == null) {
        break missingId;
      }

      missingView = "pictureViewpager";
      ViewPager pictureViewpager = rootView.findViewById(R.id.picture_viewpager);
      if (pictureViewpager == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root must be a RelativeLayout, or the cast
      // throws ClassCastException.
      return new ActivityPicturePlayBinding((RelativeLayout) rootView, btnCast,
          binding_layoutTitle, pictureRotate, pictureSave, pictureViewpager);
    }
    // missingView names the field, not the id; for example, an absent picture_viewpager yields
    // "Missing required view with ID: pictureViewpager".
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
