/*
 * Gives a row built from portal_item_exchange_record_list typed access to its seven required views
 * under a RelativeLayout root: four TextViews, an ImageView, a LinearLayout and a RelativeLayout.
 * inflate creates the row from the layout resource, optionally attaches it, and passes the root to
 * bind. bind finds every child by ID in a fixed order and builds the instance through the private
 * constructor, so each field refers to a view found under the same root. A missing child stops
 * binding with a NullPointerException naming that child's field.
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

public final class PortalItemExchangeRecordListBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView portalExchangeRecordItemDes1;

  @NonNull
  public final TextView portalExchangeRecordItemDes2;

  @NonNull
  public final ImageView portalExchangeRecordItemIcon;

  @NonNull
  public final LinearLayout portalExchangeRecordItemLayout;

  @NonNull
  public final TextView portalExchangeRecordItemName;

  @NonNull
  public final RelativeLayout portalExchangeRecordLayoutOpt;

  @NonNull
  public final TextView portalExchangeRecordTv;

  private PortalItemExchangeRecordListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView portalExchangeRecordItemDes1,
      @NonNull TextView portalExchangeRecordItemDes2,
      @NonNull ImageView portalExchangeRecordItemIcon,
      @NonNull LinearLayout portalExchangeRecordItemLayout,
      @NonNull TextView portalExchangeRecordItemName,
      @NonNull RelativeLayout portalExchangeRecordLayoutOpt,
      @NonNull TextView portalExchangeRecordTv) {
    this.rootView = rootView;
    this.portalExchangeRecordItemDes1 = portalExchangeRecordItemDes1;
    this.portalExchangeRecordItemDes2 = portalExchangeRecordItemDes2;
    this.portalExchangeRecordItemIcon = portalExchangeRecordItemIcon;
    this.portalExchangeRecordItemLayout = portalExchangeRecordItemLayout;
    this.portalExchangeRecordItemName = portalExchangeRecordItemName;
    this.portalExchangeRecordLayoutOpt = portalExchangeRecordLayoutOpt;
    this.portalExchangeRecordTv = portalExchangeRecordTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortalItemExchangeRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent supplies layout params and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortalItemExchangeRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the root is attached in the step below.
    // That step throws NullPointerException on addView if the parent is null.
    View root = inflater.inflate(R.layout.portal_item_exchange_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortalItemExchangeRecordListBinding bind(@NonNull View rootView) {
    // The field name is recorded before each lookup so the error names the first missing view.
    int id;
    String missingId;
    // Lookups run in the same order as the constructor's parameters, from des_1 to the tv view.
    // For example, a row lacking only portal_exchange_record_item_icon passes the two description
    // lookups and fails with Missing required view with ID: portalExchangeRecordItemIcon.
    missingId: {
      id = R.id.portal_exchange_record_item_des_1;
      missingId = "portalExchangeRecordItemDes1";
      TextView portalExchangeRecordItemDes1 = rootView.findViewById(id);
      if (portalExchangeRecordItemDes1 == null) {
        break missingId;
      }

      id = R.id.portal_exchange_record_item_des_2;
      missingId = "portalExchangeRecordItemDes2";
      TextView portalExchangeRecordItemDes2 = rootView.findViewById(id);
      if (portalExchangeRecordItemDes2 == null) {
        break missingId;
      }

      id = R.id.portal_exchange_record_item_icon;
      missingId = "portalExchangeRecordItemIcon";
      ImageView portalExchangeRecordItemIcon = rootView.findViewById(id);
      if (portalExchangeRecordItemIcon == null) {
        break missingId;
      }

      id = R.id.portal_exchange_record_item_layout;
      missingId = "portalExchangeRecordItemLayout";
      LinearLayout portalExchangeRecordItemLayout = rootView.findViewById(id);
      if (portalExchangeRecordItemLayout == null) {
        break missingId;
      }

      id = R.id.portal_exchange_record_item_name;
      missingId = "portalExchangeRecordItemName";
      TextView portalExchangeRecordItemName = rootView.findViewById(id);
      if (portalExchangeRecordItemName == null) {
        break missingId;
      }

      id = R.id.portal_exchange_record_layout_opt;
      missingId = "portalExchangeRecordLayoutOpt";
      RelativeLayout portalExchangeRecordLayoutOpt = rootView.findViewById(id);
      if (portalExchangeRecordLayoutOpt == null) {
        break missingId;
      }

      id = R.id.portal_exchange_record_tv;
      missingId = "portalExchangeRecordTv";
      TextView portalExchangeRecordTv = rootView.findViewById(id);
      if (portalExchangeRecordTv == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the root cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new PortalItemExchangeRecordListBinding((RelativeLayout) rootView,
          portalExchangeRecordItemDes1, portalExchangeRecordItemDes2, portalExchangeRecordItemIcon,
          portalExchangeRecordItemLayout, portalExchangeRecordItemName,
          portalExchangeRecordLayoutOpt, portalExchangeRecordTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
