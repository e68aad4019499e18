/*
 * Gives typed access to the views of the activity_music_play layout using plain view binding,
 * without the data binding runtime. inflate creates the layout and passes its root to bind. bind
 * looks up each of the fourteen required views by id under that root and builds the holder only
 * once all of them are found. The first lookup that returns null ends the search with a
 * NullPointerException naming the missing field. The root is kept separately and returned by
 * getRoot, so callers set it as content or add it to a container, then read the public fields.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.localmedia.CastButton;
import com.ralsadex.tcast.view.CircleImageView;

public final class ActivityMusicPlayBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as the RelativeLayout type that bind casts the root
   * to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btConnectNavigation;

  @NonNull
  public final CastButton btnCast;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CircleImageView ivMusicAlbum;

  @NonNull
  public final ImageView ivMusicAlbumBg;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final LinearLayout llConnect;

  @NonNull
  public final AppCompatSeekBar sbProgress;

  @NonNull
  public final AppCompatTextView tvDurationTime;

  @NonNull
  public final AppCompatTextView tvMediaSubtitle;

  @NonNull
  public final AppCompatTextView tvMediaTitle;

  @NonNull
  public final AppCompatTextView tvPositionTime;

  /**
   * Private so every instance comes from bind, which has already checked that no argument is null.
   */
  private ActivityMusicPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btConnectNavigation, @NonNull CastButton btnCast, @NonNull ImageView ivBack,
      @NonNull CircleImageView ivMusicAlbum, @NonNull ImageView ivMusicAlbumBg,
      @NonNull ImageView ivNext, @NonNull ImageView ivPlay, @NonNull ImageView ivPre,
      @NonNull LinearLayout llConnect, @NonNull AppCompatSeekBar sbProgress,
      @NonNull AppCompatTextView tvDurationTime, @NonNull AppCompatTextView tvMediaSubtitle,
      @NonNull AppCompatTextView tvMediaTitle, @NonNull AppCompatTextView tvPositionTime) {
    this.rootView = rootView;
    this.btConnectNavigation = btConnectNavigation;
    this.btnCast = btnCast;
    this.ivBack = ivBack;
    this.ivMusicAlbum = ivMusicAlbum;
    this.ivMusicAlbumBg = ivMusicAlbumBg;
    this.ivNext = ivNext;
    this.ivPlay = ivPlay;
    this.ivPre = ivPre;
    this.llConnect = llConnect;
    this.sbProgress = sbProgress;
    this.tvDurationTime = tvDurationTime;
    this.tvMediaSubtitle = tvMediaSubtitle;
    this.tvMediaTitle = tvMediaTitle;
    this.tvPositionTime = tvPositionTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root with no parent layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view by hand. This way the inflated
    // value is the layout root itself rather than parent, while passing parent still lets the
    // inflater build layout params for it.
    View root = inflater.inflate(R.layout.activity_music_play, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicPlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is not found.
    String missingView;
    missingId: {
      missingView = "btConnectNavigation";
      // findViewById matches rootView itself or any descendant and returns the first view carrying
      // the id.
      ImageView btConnectNavigation = rootView.findViewById(R.id.bt_connect_navigation);
      if (btConnectNavigation == null) {
        break missingId;
      }

      missingView = "btnCast";
      // The generic findViewById result is cast to CastButton on assignment. A view with this id
      // of another class therefore fails with ClassCastException here, not at the null check.
      CastButton btnCast = rootView.findViewById(R.id.btn_cast);
      if (btnCast == null) {
        break missingId;
      }

      missingView = "ivBack";
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      missingView = "ivMusicAlbum";
      CircleImageView ivMusicAlbum = rootView.findViewById(R.id.iv_music_album);
      if (ivMusicAlbum == null) {
        break missingId;
      }

      missingView = "ivMusicAlbumBg";
      ImageView ivMusicAlbumBg = rootView.findViewById(R.id.iv_music_album_bg);
      if (ivMusicAlbumBg == null) {
        break missingId;
      }

      missingView = "ivNext";
      ImageView ivNext = rootView.findViewById(R.id.iv_next);
      if (ivNext == null) {
        break missingId;
      }

      missingView = "ivPlay";
      ImageView ivPlay = rootView.findViewById(R.id.iv_play);
      if (ivPlay == null) {
        break missingId;
      }

      missingView = "ivPre";
      ImageView ivPre = rootView.findViewById(R.id.iv_pre);
      if (ivPre == null) {
        break missingId;
      }

      missingView = "llConnect";
      LinearLayout llConnect = rootView.findViewById(R.id.ll_connect);
      if (llConnect == null) {
        break missingId;
      }

      missingView = "sbProgress";
      AppCompatSeekBar sbProgress = rootView.findViewById(R.id.sb_progress);
      if (sbProgress == null) {
        break missingId;
      }

      missingView = "tvDurationTime";
      AppCompatTextView tvDurationTime = rootView.findViewById(R.id.tv_duration_time);
      if (tvDurationTime == null) {
        break missingId;
      }

      missingView = "tvMediaSubtitle";
      AppCompatTextView tvMediaSubtitle = rootView.findViewById(R.id.tv_media_subtitle);
      if (tvMediaSubtitle == null) {
        break missingId;
      }

      missingView = "tvMediaTitle";
      AppCompatTextView tvMediaTitle = rootView.findViewById(R.id.tv_media_title);
      if (tvMediaTitle == null) {
        break missingId;
      }

      missingView = "tvPositionTime";
      AppCompatTextView tvPositionTime = rootView.findViewById(R.id.tv_position_time);
      if (tvPositionTime == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast throws ClassCastException if the
      // layout's top view is not a RelativeLayout.
      return new ActivityMusicPlayBinding((RelativeLayout) rootView, btConnectNavigation, btnCast,
          ivBack, ivMusicAlbum, ivMusicAlbumBg, ivNext, ivPlay, ivPre, llConnect, sbProgress,
          tvDurationTime, tvMediaSubtitle, tvMediaTitle, tvPositionTime);
    }
    // Reached only through a break, with missingView holding the field whose lookup failed. For
    // example, if iv_play is absent, the message is "Missing required view with ID: ivPlay", which
    // names the field rather than the resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
