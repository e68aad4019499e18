/*
 * Inflates or wraps a channel item whose root view is itself an ImageView, and gives typed access
 * to it.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;

/**
 * The binding for the {@code roku_channel_item_layout.xml} layout resource.
 */
public final class RokuChannelItemLayoutBinding implements ViewBinding {
  /**
   * The root is an ImageView, which has no children, so the logo found by id in bind can only be
   * this same view.
   */
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView rokuChannelLogoItem;

  private RokuChannelItemLayoutBinding(@NonNull ImageView rootView,
      @NonNull ImageView rokuChannelLogoItem) {
    this.rootView = rootView;
    this.rokuChannelLogoItem = rokuChannelLogoItem;
  }

  @NonNull
  @Override
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static RokuChannelItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RokuChannelItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, then adds the root explicitly below. Parent, when given,
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.roku_channel_item_layout, parent, false);
    // A non-null parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RokuChannelItemLayoutBinding bind(@NonNull View rootView) {
    ImageView rokuChannelLogoItem = rootView.findViewById(R.id.roku_channel_logo_item);
    // Fails at once, naming the missing field, instead of returning a binding that holds a null
    // view.
    if (rokuChannelLogoItem == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("rokuChannelLogoItem"));
    }

    // The cast throws ClassCastException if the root is not an ImageView.
    return new RokuChannelItemLayoutBinding((ImageView) rootView, rokuChannelLogoItem);
  }
}
