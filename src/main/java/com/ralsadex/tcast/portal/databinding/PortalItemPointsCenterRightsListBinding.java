/*
 * Wraps the portal_item_points_center_rights_list layout: a LinearLayout root with a
 * RelativeLayout and two TextViews, all required. Inflating goes through bind, which finds the
 * three children by ID. bind either returns an instance holding them or throws for the first one
 * absent.
 */
package com.ralsadex.tcast.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.portal.R;

public final class PortalItemPointsCenterRightsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout portalExchangeLayout;

  @NonNull
  public final TextView portalRightsDescTv;

  @NonNull
  public final TextView portalRightsTitleTv;

  private PortalItemPointsCenterRightsListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout portalExchangeLayout, @NonNull TextView portalRightsDescTv,
      @NonNull TextView portalRightsTitleTv) {
    this.rootView = rootView;
    this.portalExchangeLayout = portalExchangeLayout;
    this.portalRightsDescTv = portalRightsDescTv;
    this.portalRightsTitleTv = portalRightsTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortalItemPointsCenterRightsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortalItemPointsCenterRightsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's only role here is supplying layout params for the root. The root is added to
    // the parent in the next step when attachToParent is true, which needs the parent to be
    // non-null.
    View root = inflater.inflate(R.layout.portal_item_points_center_rights_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortalItemPointsCenterRightsListBinding bind(@NonNull View rootView) {
    // The field name is recorded before each lookup so the error names the first missing view.
    int id;
    String missingId;
    // The lookup order is exchange layout, description, then title. If only portal_rights_title_tv
    // is missing, the earlier two are found and the message ends with portalRightsTitleTv.
    missingId: {
      id = R.id.portal_exchange_layout;
      missingId = "portalExchangeLayout";
      RelativeLayout portalExchangeLayout = rootView.findViewById(id);
      if (portalExchangeLayout == null) {
        break missingId;
      }

      id = R.id.portal_rights_desc_tv;
      missingId = "portalRightsDescTv";
      TextView portalRightsDescTv = rootView.findViewById(id);
      if (portalRightsDescTv == null) {
        break missingId;
      }

      id = R.id.portal_rights_title_tv;
      missingId = "portalRightsTitleTv";
      TextView portalRightsTitleTv = rootView.findViewById(id);
      if (portalRightsTitleTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new PortalItemPointsCenterRightsListBinding((LinearLayout) rootView,
          portalExchangeLayout, portalRightsDescTv, portalRightsTitleTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
