/*
 * Wraps the unsupported-device layout, a LinearLayout root with a single LottieAnimationView, in
 * an object exposing that view as animationView. inflate builds the tree and hands it to bind, or
 * callers can bind an existing tree directly. bind finds the animation view by resource ID and
 * throws a NullPointerException naming animationView if it is absent.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ralsadex.tcast.R;

public final class LayoutUnsupportedDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  private LayoutUnsupportedDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUnsupportedDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUnsupportedDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The explicit addView below attaches the root only when
    // attachToParent is true, so a null parent with true throws.
    View root = inflater.inflate(R.layout.layout_unsupported_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUnsupportedDeviceBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // A missing animation_view breaks out of the block with missingId set to "animationView".
    missingId: {
      missingId = "animationView";
      // Assigning the result to LottieAnimationView throws ClassCastException if the view found
      // under that ID is of another class.
      LottieAnimationView animationView = rootView.findViewById(R.id.animation_view);
      if (animationView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutUnsupportedDeviceBinding((LinearLayout) rootView, animationView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
