/*
 * Wraps the hotspot setup step two layout, a RelativeLayout root holding a LinearLayout and a
 * ViewFlipper, in an object with a final field for each. inflate creates the tree and hands it to
 * bind, and bind can also bind a tree built elsewhere. bind checks the two children in order and
 * throws a NullPointerException carrying the field name of the first one it cannot find.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;

public final class LayoutHotspotSetupStepTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llMainDialog;

  @NonNull
  public final ViewFlipper vfStepTwo;

  private LayoutHotspotSetupStepTwoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llMainDialog, @NonNull ViewFlipper vfStepTwo) {
    this.rootView = rootView;
    this.llMainDialog = llMainDialog;
    this.vfStepTwo = vfStepTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotspotSetupStepTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHotspotSetupStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call so that the root is not added twice. The addView below
    // does the attaching, and only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_hotspot_setup_step_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotspotSetupStepTwoBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // missingId is set before each lookup, so on a break it holds the field name of the absent
    // view. For example, if vf_step_two is not found, the exception message ends with "vfStepTwo".
    missingId: {
      missingId = "llMainDialog";
      LinearLayout llMainDialog = rootView.findViewById(R.id.ll_main_dialog);
      if (llMainDialog == null) {
        break missingId;
      }

      missingId = "vfStepTwo";
      ViewFlipper vfStepTwo = rootView.findViewById(R.id.vf_step_two);
      if (vfStepTwo == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a RelativeLayout.
      return new LayoutHotspotSetupStepTwoBinding((RelativeLayout) rootView, llMainDialog,
          vfStepTwo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
