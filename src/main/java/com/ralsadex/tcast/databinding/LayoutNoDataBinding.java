/*
 * Wraps the no-data layout, a LinearLayout root holding one Button, in an object with a field for
 * that button. inflate builds the tree and calls bind. bind finds the button by resource ID and
 * throws a NullPointerException with the message "Missing required view with ID: failButton" if it
 * is absent.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;

public final class LayoutNoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button failButton;

  private LayoutNoDataBinding(@NonNull LinearLayout rootView, @NonNull Button failButton) {
    this.rootView = rootView;
    this.failButton = failButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that attaching happens once, through addView, and only when asked.
    // That path needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoDataBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // With only one required view, the block either returns a binding or breaks with missingId set
    // to "failButton".
    missingId: {
      missingId = "failButton";
      Button failButton = rootView.findViewById(R.id.fail_button);
      if (failButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new LayoutNoDataBinding((LinearLayout) rootView, failButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
