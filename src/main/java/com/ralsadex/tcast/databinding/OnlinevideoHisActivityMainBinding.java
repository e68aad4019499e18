/*
 * Holds direct references to the three views of the onlinevideo_his_activity_main layout under its
 * ConstraintLayout root. Both inflate overloads end in bind, which finds each view by id and
 * either builds the object or throws, so a returned instance never has a null field.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.view.TitleItem;

public final class OnlinevideoHisActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandableListView hisCon;

  @NonNull
  public final TextView notxt;

  @NonNull
  public final TitleItem titleLayer;

  private OnlinevideoHisActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableListView hisCon, @NonNull TextView notxt,
      @NonNull TitleItem titleLayer) {
    this.rootView = rootView;
    this.hisCon = hisCon;
    this.notxt = notxt;
    this.titleLayer = titleLayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlinevideoHisActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlinevideoHisActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the view detached and adds it by hand, so the method returns the inflated root
    // rather than the parent. An attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.onlinevideo_his_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlinevideoHisActivityMainBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each lookup, so a break leaves it naming the view that failed.
    // Lookups run in field order and stop at the first missing view.
    missingView: {
      missingId = "hisCon";
      ExpandableListView hisCon = rootView.findViewById(R.id.hisCon);
      if (hisCon == null) {
        break missingView;
      }

      missingId = "notxt";
      TextView notxt = rootView.findViewById(R.id.notxt);
      if (notxt == null) {
        break missingView;
      }

      missingId = "titleLayer";
      TitleItem titleLayer = rootView.findViewById(R.id.titleLayer);
      if (titleLayer == null) {
        break missingView;
      }

      return new OnlinevideoHisActivityMainBinding((ConstraintLayout) rootView, hisCon, notxt,
          titleLayer);
    }
    // For example, a layout that has hisCon but lacks notxt gives "Missing required view with ID:
    // notxt".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
