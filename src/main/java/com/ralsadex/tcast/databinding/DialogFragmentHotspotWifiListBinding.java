/*
 * Wraps the dialog_fragment_hotspot_wifi_list layout, giving typed fields for its progress bar, a
 * RecyclerView for the list and a title TextView, all under a ConstraintLayout root. bind requires
 * all three children and throws NullPointerException with the name of the first missing one, so a
 * returned binding has no null fields.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;

public final class DialogFragmentHotspotWifiListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final RecyclerView rvWifiList;

  @NonNull
  public final TextView tvDeviceTitle;

  private DialogFragmentHotspotWifiListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar2, @NonNull RecyclerView rvWifiList,
      @NonNull TextView tvDeviceTitle) {
    this.rootView = rootView;
    this.progressBar2 = progressBar2;
    this.rvWifiList = rvWifiList;
    this.tvDeviceTitle = tvDeviceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentHotspotWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentHotspotWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than the parent, which is why attaching is done with
    // addView; that branch needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_hotspot_wifi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentHotspotWifiListBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The checks run progressBar2, rvWifiList, then tvDeviceTitle, and the first absent view stops
    // the search with its name in missingId.
    missingId: {
      id = R.id.progressBar2;
      missingId = "progressBar2";
      ProgressBar progressBar2 = rootView.findViewById(id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.rv_wifi_list;
      missingId = "rvWifiList";
      RecyclerView rvWifiList = rootView.findViewById(id);
      if (rvWifiList == null) {
        break missingId;
      }

      id = R.id.tv_device_title;
      missingId = "tvDeviceTitle";
      TextView tvDeviceTitle = rootView.findViewById(id);
      if (tvDeviceTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top view is a
      // ConstraintLayout.
      return new DialogFragmentHotspotWifiListBinding((ConstraintLayout) rootView, progressBar2,
          rvWifiList, tvDeviceTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
