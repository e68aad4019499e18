/*
 * Gives typed access to the activity_hotspot_setup layout: a connect button, a step image, a
 * TitleItem and two ViewFlippers under a ConstraintLayout root. inflate creates the tree, and bind
 * resolves the five views by id one after another, throwing as soon as one cannot be found.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.view.TitleItem;

public final class ActivityHotspotSetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btHotspotConnect;

  @NonNull
  public final ImageView ivStep;

  @NonNull
  public final TitleItem titleItem;

  @NonNull
  public final ViewFlipper vfContainer;

  @NonNull
  public final ViewFlipper vfStep;

  private ActivityHotspotSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btHotspotConnect, @NonNull ImageView ivStep, @NonNull TitleItem titleItem,
      @NonNull ViewFlipper vfContainer, @NonNull ViewFlipper vfStep) {
    this.rootView = rootView;
    this.btHotspotConnect = btHotspotConnect;
    this.ivStep = ivStep;
    this.titleItem = titleItem;
    this.vfContainer = vfContainer;
    this.vfStep = vfStep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotspotSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotspotSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added to parent afterwards only if attachToParent is
    // true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_hotspot_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotspotSetupBinding bind(@NonNull View rootView) {
    // Reports the first required view that is not found.
    int id;
    String missingName;
    // Each step stores the id and name, then searches; a null result breaks out with those values
    // still set, so the error names exactly the view that failed.
    missingId: {
      id = R.id.bt_hotspot_connect;
      missingName = "btHotspotConnect";
      Button btHotspotConnect = rootView.findViewById(id);
      if (btHotspotConnect == null) {
        break missingId;
      }

      id = R.id.iv_step;
      missingName = "ivStep";
      ImageView ivStep = rootView.findViewById(id);
      if (ivStep == null) {
        break missingId;
      }

      id = R.id.titleItem;
      missingName = "titleItem";
      TitleItem titleItem = rootView.findViewById(id);
      if (titleItem == null) {
        break missingId;
      }

      // The two ViewFlippers are looked up under separate ids; if both ids are absent, only
      // vfContainer is reported because it is searched first.
      id = R.id.vf_container;
      missingName = "vfContainer";
      ViewFlipper vfContainer = rootView.findViewById(id);
      if (vfContainer == null) {
        break missingId;
      }

      id = R.id.vf_step;
      missingName = "vfStep";
      ViewFlipper vfStep = rootView.findViewById(id);
      if (vfStep == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; rootView must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new ActivityHotspotSetupBinding((ConstraintLayout) rootView, btHotspotConnect, ivStep,
          titleItem, vfContainer, vfStep);
    }
    // For example, if the button and step image exist but titleItem does not, the message ends
    // with "titleItem".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
