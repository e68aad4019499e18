/*
 * Wraps the fragment_local_music layout and exposes its ad container, music ListView, SideBar and
 * two TextViews as typed fields. inflate creates the view tree and passes it to bind, and bind can
 * also be used on a tree that already exists. bind checks the five views in the order adView,
 * lvLocalMusic, sbSidebar, tvEmptyTips, tvLettersTip and stops at the first one that is absent.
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
import com.ralsadex.tcast.mediashare.SideBar;

public final class FragmentLocalMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final ListView lvLocalMusic;

  @NonNull
  public final SideBar sbSidebar;

  @NonNull
  public final TextView tvEmptyTips;

  @NonNull
  public final TextView tvLettersTip;

  private FragmentLocalMusicBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adView,
      @NonNull ListView lvLocalMusic, @NonNull SideBar sbSidebar, @NonNull TextView tvEmptyTips,
      @NonNull TextView tvLettersTip) {
    this.rootView = rootView;
    this.adView = adView;
    this.lvLocalMusic = lvLocalMusic;
    this.sbSidebar = sbSidebar;
    this.tvEmptyTips = tvEmptyTips;
    this.tvLettersTip = tvLettersTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for its layout params. Attaching is done separately so that bind
    // always receives the inflated root itself, not the parent.
    View root = inflater.inflate(R.layout.fragment_local_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalMusicBinding bind(@NonNull View rootView) {
    // Holds the field name of the required view that is checked last.
    String missingId;
    // Example: if sb_sidebar is missing, missingId was last set to sbSidebar, so the exception
    // reads Missing required view with ID: sbSidebar. The two views after it are never looked up.
    missingId: {
      missingId = "adView";
      LinearLayout adView = rootView.findViewById(R.id.adView);
      if (adView == null) {
        break missingId;
      }

      missingId = "lvLocalMusic";
      ListView lvLocalMusic = rootView.findViewById(R.id.lv_local_music);
      if (lvLocalMusic == null) {
        break missingId;
      }

      missingId = "sbSidebar";
      SideBar sbSidebar = rootView.findViewById(R.id.sb_sidebar);
      if (sbSidebar == null) {
        break missingId;
      }

      missingId = "tvEmptyTips";
      TextView tvEmptyTips = rootView.findViewById(R.id.tv_empty_tips);
      if (tvEmptyTips == null) {
        break missingId;
      }

      missingId = "tvLettersTip";
      TextView tvLettersTip = rootView.findViewById(R.id.tv_letters_tip);
      if (tvLettersTip == null) {
        break missingId;
      }

      // Every argument is non-null at this point, which matches the @NonNull fields. The root cast
      // requires a LinearLayout root.
      return new FragmentLocalMusicBinding((LinearLayout) rootView, adView, lvLocalMusic, sbSidebar,
          tvEmptyTips, tvLettersTip);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
