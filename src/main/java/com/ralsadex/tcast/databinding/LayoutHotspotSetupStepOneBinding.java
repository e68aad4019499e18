/*
 * Wraps the hotspot setup step one layout in an object with direct fields for its RelativeLayout
 * root, a LinearLayout, a ProgressBar and a ViewFlipper. There are two ways to get an instance.
 * inflate builds the view tree and passes it to bind. bind can also be called on a tree that
 * already exists. bind looks up each child once by its resource ID and stops with a
 * NullPointerException that names the first one it cannot find. After that, callers reach the
 * views through the final fields and getRoot without any more lookups.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;

public final class LayoutHotspotSetupStepOneBinding implements ViewBinding {
  /**
   * The top-level view of the layout, typed as RelativeLayout because bind casts the root to that
   * class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llMainDialog;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ViewFlipper vfStepOne;

  private LayoutHotspotSetupStepOneBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llMainDialog, @NonNull ProgressBar pbLoading,
      @NonNull ViewFlipper vfStepOne) {
    this.rootView = rootView;
    this.llMainDialog = llMainDialog;
    this.pbLoading = pbLoading;
    this.vfStepOne = vfStepOne;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotspotSetupStepOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only when attachToParent is true, and in that case it must not be null,
   * because addView is called on it.
   */
  @NonNull
  public static LayoutHotspotSetupStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater so its layout parameters apply to the new root, but
    // attach is always false here. Attaching happens once, through the addView below, and only
    // when the caller asks for it.
    View root = inflater.inflate(R.layout.layout_hotspot_setup_step_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotspotSetupStepOneBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // Each lookup first stores its field name in missingId, so a break leaves behind the name of
    // the first absent view. For example, if ll_main_dialog is found but pb_loading is not, the
    // error reads "Missing required view with ID: pbLoading".
    missingId: {
      missingId = "llMainDialog";
      LinearLayout llMainDialog = rootView.findViewById(R.id.ll_main_dialog);
      if (llMainDialog == null) {
        break missingId;
      }

      missingId = "pbLoading";
      ProgressBar pbLoading = rootView.findViewById(R.id.pb_loading);
      if (pbLoading == null) {
        break missingId;
      }

      missingId = "vfStepOne";
      ViewFlipper vfStepOne = rootView.findViewById(R.id.vf_step_one);
      if (vfStepOne == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root view is not a RelativeLayout.
      return new LayoutHotspotSetupStepOneBinding((RelativeLayout) rootView, llMainDialog,
          pbLoading, vfStepOne);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
