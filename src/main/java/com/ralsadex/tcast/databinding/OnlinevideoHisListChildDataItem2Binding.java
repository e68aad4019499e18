/*
 * Wraps the onlinevideo_his_list_child_data_item2 layout, exposing its RelativeLayout root and the
 * MyListView with id gridview. inflate without a parent creates the views detached, and bind
 * checks the one required child before it builds the object.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.home.MyListView;

public final class OnlinevideoHisListChildDataItem2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyListView gridview;

  private OnlinevideoHisListChildDataItem2Binding(@NonNull RelativeLayout rootView,
      @NonNull MyListView gridview) {
    this.rootView = rootView;
    this.gridview = gridview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlinevideoHisListChildDataItem2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlinevideoHisListChildDataItem2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, which keeps the returned view the inflated
    // root. addView then attaches it when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.onlinevideo_his_list_child_data_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlinevideoHisListChildDataItem2Binding bind(@NonNull View rootView) {
    String missingId;
    missingView: {
      missingId = "gridview";
      MyListView gridview = rootView.findViewById(R.id.gridview);
      if (gridview == null) {
        break missingView;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type raises
      // ClassCastException here.
      return new OnlinevideoHisListChildDataItem2Binding((RelativeLayout) rootView, gridview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
