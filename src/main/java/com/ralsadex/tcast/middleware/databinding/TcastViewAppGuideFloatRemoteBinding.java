/*
 * Binds the guide layout, whose LinearLayout root contains a single button. inflate builds the
 * view tree and bind fetches the button by ID, throwing a NullPointerException that names it if it
 * is absent.
 */
package com.ralsadex.tcast.middleware.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.middleware.R;

public final class TcastViewAppGuideFloatRemoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout must use a Button or a subclass for this ID, since bind assigns the lookup result
   * to this type.
   */
  @NonNull
  public final Button appBtnFloatKnown;

  private TcastViewAppGuideFloatRemoteBinding(@NonNull LinearLayout rootView,
      @NonNull Button appBtnFloatKnown) {
    this.rootView = rootView;
    this.appBtnFloatKnown = appBtnFloatKnown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TcastViewAppGuideFloatRemoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TcastViewAppGuideFloatRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only after inflation, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tcast_view_app_guide_float_remote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TcastViewAppGuideFloatRemoteBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.app_btn_float_known;
      missingId = "appBtnFloatKnown";
      Button appBtnFloatKnown = rootView.findViewById(id);
      if (appBtnFloatKnown == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, otherwise this cast throws.
      return new TcastViewAppGuideFloatRemoteBinding((LinearLayout) rootView, appBtnFloatKnown);
    }
    // Only reachable through the single break above, so the message here always names
    // appBtnFloatKnown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
