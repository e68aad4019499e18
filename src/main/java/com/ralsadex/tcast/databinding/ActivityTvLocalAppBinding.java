/*
 * Gives typed access to the views of the activity_tv_local_app layout, whose root is a
 * RelativeLayout. Both inflate overloads build the view tree and then hand the root to bind. bind
 * looks up six required children by id and stores them in the fields. If any child is absent, bind
 * throws instead of returning a partly filled object.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;

public final class ActivityTvLocalAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ViewFlipper tvButtonSwitchLayout;

  @NonNull
  public final TextView tvEditApps;

  @NonNull
  public final TextView tvEditAppsDone;

  @NonNull
  public final ImageView tvImgBack;

  @NonNull
  public final RelativeLayout tvToolbar;

  /**
   * Private, so an instance can only come from bind, and only after all six lookups have returned
   * non-null views.
   */
  private ActivityTvLocalAppBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ViewFlipper tvButtonSwitchLayout,
      @NonNull TextView tvEditApps, @NonNull TextView tvEditAppsDone,
      @NonNull ImageView tvImgBack, @NonNull RelativeLayout tvToolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.tvButtonSwitchLayout = tvButtonSwitchLayout;
    this.tvEditApps = tvEditApps;
    this.tvEditAppsDone = tvEditAppsDone;
    this.tvImgBack = tvImgBack;
    this.tvToolbar = tvToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvLocalAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout attributes
    // against, and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvLocalAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the inflater returns the layout's own root rather than the
    // parent. Attaching is then done by hand below. If attachToParent is true while parent is
    // null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_tv_local_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvLocalAppBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, so a missing view is reported by name.
    String missingId;
    // Any break skips the return and lands on the throw, with missingId naming the first absent
    // view. For example, if tv_edit_apps is missing, the first two lookups succeed, missingId is
    // "tvEditApps", and the later lookups never run.
    missingId: {
      missingId = "fragmentContainer";
      FrameLayout fragmentContainer = rootView.findViewById(R.id.fragment_container);
      if (fragmentContainer == null) {
        break missingId;
      }

      missingId = "tvButtonSwitchLayout";
      ViewFlipper tvButtonSwitchLayout = rootView.findViewById(R.id.tv_button_switch_layout);
      if (tvButtonSwitchLayout == null) {
        break missingId;
      }

      missingId = "tvEditApps";
      TextView tvEditApps = rootView.findViewById(R.id.tv_edit_apps);
      if (tvEditApps == null) {
        break missingId;
      }

      missingId = "tvEditAppsDone";
      TextView tvEditAppsDone = rootView.findViewById(R.id.tv_edit_apps_done);
      if (tvEditAppsDone == null) {
        break missingId;
      }

      missingId = "tvImgBack";
      ImageView tvImgBack = rootView.findViewById(R.id.tv_img_back);
      if (tvImgBack == null) {
        break missingId;
      }

      missingId = "tvToolbar";
      RelativeLayout tvToolbar = rootView.findViewById(R.id.tv_toolbar);
      if (tvToolbar == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout. Any other root type raises
      // ClassCastException here rather than the missing-view error.
      return new ActivityTvLocalAppBinding((RelativeLayout) rootView, fragmentContainer,
          tvButtonSwitchLayout, tvEditApps, tvEditAppsDone, tvImgBack, tvToolbar);
    }
    // Reached only through a break, so the message always names exactly one view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
