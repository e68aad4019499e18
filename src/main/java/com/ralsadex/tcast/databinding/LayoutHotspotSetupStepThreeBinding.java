/*
 * Wraps the hotspot setup step three layout, a RelativeLayout root with an EditText, a
 * LinearLayout and a TextView, in an object that holds a direct reference to each. inflate builds
 * the tree, optionally adds it to a parent, and then calls bind. bind finds the three children by
 * resource ID in a fixed order. It fails with a NullPointerException naming the first child it
 * cannot find, so a returned instance always has every field set.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;

public final class LayoutHotspotSetupStepThreeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final LinearLayout llMainDialog;

  @NonNull
  public final TextView tvSsid;

  private LayoutHotspotSetupStepThreeBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etPassword, @NonNull LinearLayout llMainDialog, @NonNull TextView tvSsid) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.llMainDialog = llMainDialog;
    this.tvSsid = tvSsid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotspotSetupStepThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHotspotSetupStepThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters to the inflated root. Adding the root to the parent is
    // left to the explicit addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_hotspot_setup_step_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotspotSetupStepThreeBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // Lookups run in the order etPassword, llMainDialog, tvSsid, and each records its field name
    // before searching. If both et_password and tv_ssid are absent, the message names only
    // etPassword, because the first break ends the block.
    missingId: {
      missingId = "etPassword";
      EditText etPassword = rootView.findViewById(R.id.et_password);
      if (etPassword == null) {
        break missingId;
      }

      missingId = "llMainDialog";
      LinearLayout llMainDialog = rootView.findViewById(R.id.ll_main_dialog);
      if (llMainDialog == null) {
        break missingId;
      }

      missingId = "tvSsid";
      TextView tvSsid = rootView.findViewById(R.id.tv_ssid);
      if (tvSsid == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new LayoutHotspotSetupStepThreeBinding((RelativeLayout) rootView, etPassword,
          llMainDialog, tvSsid);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
