/*
 * Wraps the inflated app-manager layout, whose root must be a RelativeLayout, and holds its seven
 * required child views. inflate builds the tree and passes it to bind. bind looks up each child by
 * ID in order and throws NullPointerException naming the first one that is absent. The private
 * constructor runs only after all lookups succeed.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralsadex.tcast.R;

public final class ActivityTvAppManagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEditApps;

  @NonNull
  public final ImageView ivEditAppsDone;

  @NonNull
  public final ViewFlipper tvButtonSwitchLayout;

  @NonNull
  public final ImageView tvImgBack;

  @NonNull
  public final TabLayout tvTabLayout;

  @NonNull
  public final RelativeLayout tvToolbar;

  @NonNull
  public final ViewPager tvViewPager;

  private ActivityTvAppManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivEditApps, @NonNull ImageView ivEditAppsDone,
      @NonNull ViewFlipper tvButtonSwitchLayout, @NonNull ImageView tvImgBack,
      @NonNull TabLayout tvTabLayout, @NonNull RelativeLayout tvToolbar,
      @NonNull ViewPager tvViewPager) {
    this.rootView = rootView;
    this.ivEditApps = ivEditApps;
    this.ivEditAppsDone = ivEditAppsDone;
    this.tvButtonSwitchLayout = tvButtonSwitchLayout;
    this.tvImgBack = tvImgBack;
    this.tvTabLayout = tvTabLayout;
    this.tvToolbar = tvToolbar;
    this.tvViewPager = tvViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvAppManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvAppManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. With attachToParent true the root is added
    // afterwards, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.activity_tv_app_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvAppManagerBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // A missing view breaks out of this block to the throw below. Later lookups are skipped, so
    // only the first absent view is reported.
    missingId: {
      id = R.id.iv_edit_apps;
      ImageView ivEditApps = rootView.findViewById(id);
      if (ivEditApps == null) {
        missingName = "ivEditApps";
        break missingId;
      }

      id = R.id.iv_edit_apps_done;
      ImageView ivEditAppsDone = rootView.findViewById(id);
      if (ivEditAppsDone == null) {
        missingName = "ivEditAppsDone";
        break missingId;
      }

      id = R.id.tv_button_switch_layout;
      ViewFlipper tvButtonSwitchLayout = rootView.findViewById(id);
      if (tvButtonSwitchLayout == null) {
        missingName = "tvButtonSwitchLayout";
        break missingId;
      }

      id = R.id.tv_img_back;
      ImageView tvImgBack = rootView.findViewById(id);
      if (tvImgBack == null) {
        missingName = "tvImgBack";
        break missingId;
      }

      id = R.id.tv_tab_layout;
      TabLayout tvTabLayout = rootView.findViewById(id);
      if (tvTabLayout == null) {
        missingName = "tvTabLayout";
        break missingId;
      }

      id = R.id.tv_toolbar;
      RelativeLayout tvToolbar = rootView.findViewById(id);
      if (tvToolbar == null) {
        missingName = "tvToolbar";
        break missingId;
      }

      id = R.id.tv_view_pager;
      ViewPager tvViewPager = rootView.findViewById(id);
      if (tvViewPager == null) {
        missingName = "tvViewPager";
        break missingId;
      }

      // The cast requires a RelativeLayout root, or ClassCastException is thrown.
      return new ActivityTvAppManagerBinding((RelativeLayout) rootView, ivEditApps, ivEditAppsDone,
          tvButtonSwitchLayout, tvImgBack, tvTabLayout, tvToolbar, tvViewPager);
    }
    // Reached only through a break, with missingName set to the field whose view was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
