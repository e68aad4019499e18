/*
 * Wraps the onlinevideo_his_list_group_date_item layout, giving typed access to its RelativeLayout
 * root and the mGroupName text view. The inflate overloads and bind form one chain: inflate
 * produces the view tree, and bind checks for the single required child and returns the wrapper.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;

public final class OnlinevideoHisListGroupDateItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mGroupName;

  private OnlinevideoHisListGroupDateItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView mGroupName) {
    this.rootView = rootView;
    this.mGroupName = mGroupName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlinevideoHisListGroupDateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlinevideoHisListGroupDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here. Attachment is done by addView, so
    // the result is still the inflated root.
    View root = inflater.inflate(R.layout.onlinevideo_his_list_group_date_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlinevideoHisListGroupDateItemBinding bind(@NonNull View rootView) {
    String missingId;
    missingView: {
      missingId = "mGroupName";
      TextView mGroupName = rootView.findViewById(R.id.mGroupName);
      if (mGroupName == null) {
        break missingView;
      }

      return new OnlinevideoHisListGroupDateItemBinding((RelativeLayout) rootView, mGroupName);
    }
    // Reached only when the lookup found nothing, giving "Missing required view with ID:
    // mGroupName".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
