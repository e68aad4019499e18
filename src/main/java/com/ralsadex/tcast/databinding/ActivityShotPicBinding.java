/*
 * Gives typed access to eleven child views of the activity_shot_pic layout, rooted in a
 * RelativeLayout. The inflate overloads inflate the layout unattached, add it to the parent only
 * when asked, and pass the result to bind. bind looks up each child in field order and stops at
 * the first one missing, throwing an exception that names it. Otherwise it passes all views to the
 * private constructor, which stores them in final fields, and getRoot returns the root.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.snapshot.view.TVBackOpItem;
import com.ralsadex.tcast.view.BuglyLogImageView;
import com.ralsadex.tcast.view.LetterSpacingTextView;
import com.ralsadex.tcast.view.TitleItem;

/**
 * Instances come only from bind, so every public field is non-null once a binding exists.
 */
public final class ActivityShotPicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final TextView loadingTips;

  @NonNull
  public final TVBackOpItem opSave;

  @NonNull
  public final TVBackOpItem opShare;

  @NonNull
  public final BuglyLogImageView shotPicContainer;

  @NonNull
  public final BuglyLogImageView shotPicCover;

  @NonNull
  public final RelativeLayout shotPicLy;

  @NonNull
  public final ProgressBar shotPicProgress;

  @NonNull
  public final ImageView shotPicReshot;

  @NonNull
  public final LetterSpacingTextView shotPicSnap;

  @NonNull
  public final TitleItem shotPicTitle;

  private ActivityShotPicBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adView,
      @NonNull TextView loadingTips, @NonNull TVBackOpItem opSave, @NonNull TVBackOpItem opShare,
      @NonNull BuglyLogImageView shotPicContainer, @NonNull BuglyLogImageView shotPicCover,
      @NonNull RelativeLayout shotPicLy, @NonNull ProgressBar shotPicProgress,
      @NonNull ImageView shotPicReshot, @NonNull LetterSpacingTextView shotPicSnap,
      @NonNull TitleItem shotPicTitle) {
    this.rootView = rootView;
    this.adView = adView;
    this.loadingTips = loadingTips;
    this.opSave = opSave;
    this.opShare = opShare;
    this.shotPicContainer = shotPicContainer;
    this.shotPicCover = shotPicCover;
    this.shotPicLy = shotPicLy;
    this.shotPicProgress = shotPicProgress;
    this.shotPicReshot = shotPicReshot;
    this.shotPicSnap = shotPicSnap;
    this.shotPicTitle = shotPicTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This is the layout's top-level RelativeLayout. shotPicLy is a separate RelativeLayout found
    // inside it by ID.
    return rootView;
  }

  @NonNull
  public static ActivityShotPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShotPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. addView is used instead, so the root, not
    // the parent, is handed to bind. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_shot_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShotPicBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingId;
    // Lookups run in field order, and the first null stops the rest. If both op_save and
    // shot_pic_cover are missing, only "opSave" is reported.
    missingId: {
      missingId = "adView";
      LinearLayout adView = rootView.findViewById(R.id.adView);
      if (adView == null) {
        break missingId;
      }

      missingId = "loadingTips";
      TextView loadingTips = rootView.findViewById(R.id.loading_tips);
      if (loadingTips == null) {
        break missingId;
      }

      missingId = "opSave";
      TVBackOpItem opSave = rootView.findViewById(R.id.op_save);
      if (opSave == null) {
        break missingId;
      }

      missingId = "opShare";
      TVBackOpItem opShare = rootView.findViewById(R.id.op_share);
      if (opShare == null) {
        break missingId;
      }

      missingId = "shotPicContainer";
      // shotPicContainer and shotPicCover share a view type but come from separate IDs, so
      // swapping the two IDs would silently swap the fields.
      BuglyLogImageView shotPicContainer = rootView.findViewById(R.id.shot_pic_container);
      if (shotPicContainer == null) {
        break missingId;
      }

      missingId = "shotPicCover";
      BuglyLogImageView shotPicCover = rootView.findViewById(R.id.shot_pic_cover);
      if (shotPicCover == null) {
        break missingId;
      }

      missingId = "shotPicLy";
      RelativeLayout shotPicLy = rootView.findViewById(R.id.shot_pic_ly);
      if (shotPicLy == null) {
        break missingId;
      }

      missingId = "shotPicProgress";
      ProgressBar shotPicProgress = rootView.findViewById(R.id.shot_pic_progress);
      if (shotPicProgress == null) {
        break missingId;
      }

      missingId = "shotPicReshot";
      ImageView shotPicReshot = rootView.findViewById(R.id.shot_pic_reshot);
      if (shotPicReshot == null) {
        break missingId;
      }

      missingId = "shotPicSnap";
      LetterSpacingTextView shotPicSnap = rootView.findViewById(R.id.shot_pic_snap);
      if (shotPicSnap == null) {
        break missingId;
      }

      missingId = "shotPicTitle";
      TitleItem shotPicTitle = rootView.findViewById(R.id.shot_pic_title);
      if (shotPicTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout fails with ClassCastException if bind is given a root of
      // another type.
      return new ActivityShotPicBinding((RelativeLayout) rootView, adView, loadingTips, opSave,
          opShare, shotPicContainer, shotPicCover, shotPicLy, shotPicProgress, shotPicReshot,
          shotPicSnap, shotPicTitle);
    }
    // This is reached only by a break from the labeled block, so missingId always holds the name
    // of a field whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
