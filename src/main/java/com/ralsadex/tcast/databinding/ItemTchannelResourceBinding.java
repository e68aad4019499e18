/*
 * Holds the views of the item_tchannel_resource layout: a RecyclerView and a TextView under a
 * LinearLayout root. The inflate overloads inflate without attaching, optionally add the root to a
 * parent, and pass it to bind. bind looks up each child by id in a fixed order, builds the holder,
 * and throws naming the first id it cannot find. Callers then reach the children through the
 * public final fields.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;

public final class ItemTchannelResourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView itemTchannelRecyclerview;

  @NonNull
  public final TextView itemTchannelType;

  private ItemTchannelResourceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView itemTchannelRecyclerview, @NonNull TextView itemTchannelType) {
    this.rootView = rootView;
    this.itemTchannelRecyclerview = itemTchannelRecyclerview;
    this.itemTchannelType = itemTchannelType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTchannelResourceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root has no container to resolve its layout
    // params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTchannelResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching, then calling addView, keeps the returned
    // root the item itself rather than the parent.
    View root = inflater.inflate(R.layout.item_tchannel_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTchannelResourceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    String missingId;
    missingId: {
      // The RecyclerView is checked first, so if both children are missing the message names
      // itemTchannelRecyclerview, not itemTchannelType.
      RecyclerView itemTchannelRecyclerview = rootView.findViewById(R.id.item_tchannel_recyclerview);
      if (itemTchannelRecyclerview == null) {
        missingId = "itemTchannelRecyclerview";
        break missingId;
      }
      TextView itemTchannelType = rootView.findViewById(R.id.item_tchannel_type);
      if (itemTchannelType == null) {
        missingId = "itemTchannelType";
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemTchannelResourceBinding((LinearLayout) rootView, itemTchannelRecyclerview,
          itemTchannelType);
    }
    // missingId holds the field name, not the resource name, so a missing R.id.item_tchannel_type
    // is reported as "itemTchannelType".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
