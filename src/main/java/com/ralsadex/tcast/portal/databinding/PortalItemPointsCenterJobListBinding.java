/*
 * Binds the portal_item_points_center_job_list row layout, whose root is a RelativeLayout, to six
 * required child views held in final fields. inflate produces the row from the layout resource and
 * delegates to bind. bind resolves each child by ID and returns a populated instance, or throws at
 * the first gap. getRoot returns the root the children were found under.
 */
package com.ralsadex.tcast.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.portal.R;

public final class PortalItemPointsCenterJobListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView portalDoJobItemDes;

  @NonNull
  public final ImageView portalDoJobItemIcon;

  @NonNull
  public final LinearLayout portalDoJobItemLayout;

  @NonNull
  public final TextView portalDoJobItemName;

  @NonNull
  public final RelativeLayout portalDoJobLayoutOpt;

  @NonNull
  public final TextView portalDoJobTv;

  private PortalItemPointsCenterJobListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView portalDoJobItemDes, @NonNull ImageView portalDoJobItemIcon,
      @NonNull LinearLayout portalDoJobItemLayout, @NonNull TextView portalDoJobItemName,
      @NonNull RelativeLayout portalDoJobLayoutOpt, @NonNull TextView portalDoJobTv) {
    this.rootView = rootView;
    this.portalDoJobItemDes = portalDoJobItemDes;
    this.portalDoJobItemIcon = portalDoJobItemIcon;
    this.portalDoJobItemLayout = portalDoJobItemLayout;
    this.portalDoJobItemName = portalDoJobItemName;
    this.portalDoJobLayoutOpt = portalDoJobLayoutOpt;
    this.portalDoJobTv = portalDoJobTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortalItemPointsCenterJobListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, leaving the caller to add the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortalItemPointsCenterJobListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always receives the layout's own root. If attach were
    // passed to the inflater, it would return the parent instead.
    View root = inflater.inflate(R.layout.portal_item_points_center_job_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent makes this call
      // throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortalItemPointsCenterJobListBinding bind(@NonNull View rootView) {
    // The field name is recorded before each lookup so the error names the first missing view.
    int id;
    String missingId;
    // Six lookups run in constructor order, each guarded by a null check that breaks to the throw.
    // With portal_do_job_layout_opt absent, the first four succeed and the exception names
    // portalDoJobLayoutOpt.
    missingId: {
      id = R.id.portal_do_job_item_des;
      missingId = "portalDoJobItemDes";
      TextView portalDoJobItemDes = rootView.findViewById(id);
      if (portalDoJobItemDes == null) {
        break missingId;
      }

      id = R.id.portal_do_job_item_icon;
      missingId = "portalDoJobItemIcon";
      ImageView portalDoJobItemIcon = rootView.findViewById(id);
      if (portalDoJobItemIcon == null) {
        break missingId;
      }

      id = R.id.portal_do_job_item_layout;
      missingId = "portalDoJobItemLayout";
      LinearLayout portalDoJobItemLayout = rootView.findViewById(id);
      if (portalDoJobItemLayout == null) {
        break missingId;
      }

      id = R.id.portal_do_job_item_name;
      missingId = "portalDoJobItemName";
      TextView portalDoJobItemName = rootView.findViewById(id);
      if (portalDoJobItemName == null) {
        break missingId;
      }

      id = R.id.portal_do_job_layout_opt;
      missingId = "portalDoJobLayoutOpt";
      RelativeLayout portalDoJobLayoutOpt = rootView.findViewById(id);
      if (portalDoJobLayoutOpt == null) {
        break missingId;
      }

      id = R.id.portal_do_job_tv;
      missingId = "portalDoJobTv";
      TextView portalDoJobTv = rootView.findViewById(id);
      if (portalDoJobTv == null) {
        break missingId;
      }

      // The root cast expects a RelativeLayout and throws ClassCastException otherwise.
      return new PortalItemPointsCenterJobListBinding((RelativeLayout) rootView, portalDoJobItemDes,
          portalDoJobItemIcon, portalDoJobItemLayout, portalDoJobItemName, portalDoJobLayoutOpt,
          portalDoJobTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
