/*
 * Wraps the item_tvback_op layout: an icon ImageView and a label TextView inside a RelativeLayout
 * root. Every path goes through bind, which resolves both children once and keeps them in final
 * fields.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;

public final class ItemTvbackOpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView opIcon;

  @NonNull
  public final TextView opText;

  private ItemTvbackOpBinding(@NonNull RelativeLayout rootView, @NonNull ImageView opIcon,
      @NonNull TextView opText) {
    this.rootView = rootView;
    this.opIcon = opIcon;
    this.opText = opText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvbackOpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvbackOpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching resolves layout params; the explicit addView
    // then attaches only when asked.
    View root = inflater.inflate(R.layout.item_tvback_op, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvbackOpBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    String missingId;
    missingId: {
      // opIcon is looked up before opText, so it is the name reported if both are absent.
      ImageView opIcon = rootView.findViewById(R.id.op_icon);
      if (opIcon == null) {
        missingId = "opIcon";
        break missingId;
      }
      TextView opText = rootView.findViewById(R.id.op_text);
      if (opText == null) {
        missingId = "opText";
        break missingId;
      }
      // The root must be a RelativeLayout or this cast throws.
      return new ItemTvbackOpBinding((RelativeLayout) rootView, opIcon, opText);
    }
    // Only a break reaches here, so missingId is always assigned before use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
