/*
 * Wraps the item_wifi_list layout: an inner LinearLayout container and a TextView under a
 * LinearLayout root. All inflate paths end in bind, which resolves both children once and stores
 * them with the root in final fields.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;

public final class ItemWifiListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvWifi;

  private ItemWifiListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContainer,
      @NonNull TextView tvWifi) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.tvWifi = tvWifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching resolves layout params; addView attaches only
    // on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_wifi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWifiListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    String missingId;
    missingId: {
      // The container is checked before tvWifi, so it is named first when both are missing.
      LinearLayout llContainer = rootView.findViewById(R.id.ll_container);
      if (llContainer == null) {
        missingId = "llContainer";
        break missingId;
      }
      TextView tvWifi = rootView.findViewById(R.id.tv_wifi);
      if (tvWifi == null) {
        missingId = "tvWifi";
        break missingId;
      }
      // Both the root and llContainer are LinearLayouts, but only the root is cast here;
      // llContainer comes typed from the lookup.
      return new ItemWifiListBinding((LinearLayout) rootView, llContainer, tvWifi);
    }
    // missingId is set on every path that reaches this throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
