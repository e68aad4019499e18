/*
 * Collects a card layout's views into one object of thirty-one final view fields, all found by
 * resource ID under a RelativeLayout root. Besides two standalone text views and one LinearLayout,
 * the fields form four sets of seven views numbered 1 to 7 in both field names and IDs; there is
 * no array, so code working on every slot must touch each numbered field. Instances come from
 * bind, which is reached either through the two inflate methods or directly from
 * PortalPointsCenterActivityBinding.bind, which passes in the root of its card sub-layout. A
 * missing view aborts with a NullPointerException naming that view.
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

/**
 * Built only by bind through the private constructor; the activity binding keeps the resulting
 * object in its card field, so the views reached through that field are the ones found here.
 */
public final class PortalPointsCenterCardLayoutBinding implements ViewBinding {
  /**
   * The root handed to bind, already cast to RelativeLayout; when bound from the activity layout
   * this is the view with ID portal_pointer_center_card_points_layout, not the activity's root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView portalSignContinueDayTv;

  @NonNull
  public final TextView portalSignDayTv;

  /**
   * First of seven text views numbered 1 to 7; matching numbers in the icon, layout and points
   * fields correspond to IDs with the same numeric suffix.
   */
  @NonNull
  public final TextView portalSignItemDayName1;

  @NonNull
  public final TextView portalSignItemDayName2;

  @NonNull
  public final TextView portalSignItemDayName3;

  @NonNull
  public final TextView portalSignItemDayName4;

  @NonNull
  public final TextView portalSignItemDayName5;

  @NonNull
  public final TextView portalSignItemDayName6;

  @NonNull
  public final TextView portalSignItemDayName7;

  @NonNull
  public final ImageView portalSignItemIcon1;

  @NonNull
  public final ImageView portalSignItemIcon2;

  @NonNull
  public final ImageView portalSignItemIcon3;

  @NonNull
  public final ImageView portalSignItemIcon4;

  @NonNull
  public final ImageView portalSignItemIcon5;

  @NonNull
  public final ImageView portalSignItemIcon6;

  @NonNull
  public final ImageView portalSignItemIcon7;

  @NonNull
  public final LinearLayout portalSignItemLayout1;

  @NonNull
  public final LinearLayout portalSignItemLayout2;

  @NonNull
  public final LinearLayout portalSignItemLayout3;

  @NonNull
  public final LinearLayout portalSignItemLayout4;

  @NonNull
  public final LinearLayout portalSignItemLayout5;

  @NonNull
  public final LinearLayout portalSignItemLayout6;

  /**
   * Unlike containers 1 to 6, which are LinearLayout, the seventh is declared RelativeLayout, so
   * its view must be a RelativeLayout, and code handling all seven containers together can only
   * treat them as ViewGroup or View.
   */
  @NonNull
  public final RelativeLayout portalSignItemLayout7;

  @NonNull
  public final TextView portalSignItemPoints1;

  @NonNull
  public final TextView portalSignItemPoints2;

  @NonNull
  public final TextView portalSignItemPoints3;

  @NonNull
  public final TextView portalSignItemPoints4;

  @NonNull
  public final TextView portalSignItemPoints5;

  @NonNull
  public final TextView portalSignItemPoints6;

  @NonNull
  public final TextView portalSignItemPoints7;

  /**
   * Declared LinearLayout; bind assigns the found view to this type, so a view of another type
   * under portal_sign_layout fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout portalSignLayout;

  /**
   * Thirty-one view parameters follow the root and are filled positionally by the call in bind;
   * sixteen are TextView and seven ImageView, so swapping two same-typed parameters compiles and
   * silently swaps the fields.
   */
  private PortalPointsCenterCardLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView portalSignContinueDayTv, @NonNull TextView portalSignDayTv,
      @NonNull TextView portalSignItemDayName1, @NonNull TextView portalSignItemDayName2,
      @NonNull TextView portalSignItemDayName3, @NonNull TextView portalSignItemDayName4,
      @NonNull TextView portalSignItemDayName5, @NonNull TextView portalSignItemDayName6,
      @NonNull TextView portalSignItemDayName7, @NonNull ImageView portalSignItemIcon1,
      @NonNull ImageView portalSignItemIcon2, @NonNull ImageView portalSignItemIcon3,
      @NonNull ImageView portalSignItemIcon4, @NonNull ImageView portalSignItemIcon5,
      @NonNull ImageView portalSignItemIcon6, @NonNull ImageView portalSignItemIcon7,
      @NonNull LinearLayout portalSignItemLayout1, @NonNull LinearLayout portalSignItemLayout2,
      @NonNull LinearLayout portalSignItemLayout3, @NonNull LinearLayout portalSignItemLayout4,
      @NonNull LinearLayout portalSignItemLayout5, @NonNull LinearLayout portalSignItemLayout6,
      @NonNull RelativeLayout portalSignItemLayout7, @NonNull TextView portalSignItemPoints1,
      @NonNull TextView portalSignItemPoints2, @NonNull TextView portalSignItemPoints3,
      @NonNull TextView portalSignItemPoints4, @NonNull TextView portalSignItemPoints5,
      @NonNull TextView portalSignItemPoints6, @NonNull TextView portalSignItemPoints7,
      @NonNull LinearLayout portalSignLayout) {
    this.rootView = rootView;
    this.portalSignContinueDayTv = portalSignContinueDayTv;
    this.portalSignDayTv = portalSignDayTv;
    this.portalSignItemDayName1 = portalSignItemDayName1;
    this.portalSignItemDayName2 = portalSignItemDayName2;
    this.portalSignItemDayName3 = portalSignItemDayName3;
    this.portalSignItemDayName4 = portalSignItemDayName4;
    this.portalSignItemDayName5 = portalSignItemDayName5;
    this.portalSignItemDayName6 = portalSignItemDayName6;
    this.portalSignItemDayName7 = portalSignItemDayName7;
    this.portalSignItemIcon1 = portalSignItemIcon1;
    this.portalSignItemIcon2 = portalSignItemIcon2;
    this.portalSignItemIcon3 = portalSignItemIcon3;
    this.portalSignItemIcon4 = portalSignItemIcon4;
    this.portalSignItemIcon5 = portalSignItemIcon5;
    this.portalSignItemIcon6 = portalSignItemIcon6;
    this.portalSignItemIcon7 = portalSignItemIcon7;
    this.portalSignItemLayout1 = portalSignItemLayout1;
    this.portalSignItemLayout2 = portalSignItemLayout2;
    this.portalSignItemLayout3 = portalSignItemLayout3;
    this.portalSignItemLayout4 = portalSignItemLayout4;
    this.portalSignItemLayout5 = portalSignItemLayout5;
    this.portalSignItemLayout6 = portalSignItemLayout6;
    this.portalSignItemLayout7 = portalSignItemLayout7;
    this.portalSignItemPoints1 = portalSignItemPoints1;
    this.portalSignItemPoints2 = portalSignItemPoints2;
    this.portalSignItemPoints3 = portalSignItemPoints3;
    this.portalSignItemPoints4 = portalSignItemPoints4;
    this.portalSignItemPoints5 = portalSignItemPoints5;
    this.portalSignItemPoints6 = portalSignItemPoints6;
    this.portalSignItemPoints7 = portalSignItemPoints7;
    this.portalSignLayout = portalSignLayout;
  }

  /**
   * Returns the root stored by the constructor with no further lookup; its RelativeLayout type
   * comes from the cast in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root is left detached and takes no layout
   * parameters from a container.
   */
  @NonNull
  public static PortalPointsCenterCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortalPointsCenterCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is used here only to build layout parameters; attaching is left
    // to the addView below.
    View root = inflater.inflate(R.layout.portal_points_center_card_layout, parent, false);
    // addView is called on parent directly, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after the attach, so a missing view throws while the root already sits in the
    // parent.
    return bind(root);
  }

  /**
   * Needs rootView to be a RelativeLayout holding, itself or among its descendants, a view of the
   * declared type for each of the thirty-one IDs below; the activity binding relies on this for
   * its card sub-layout, so a missing card view surfaces as an exception from that call.
   */
  @NonNull
  public static PortalPointsCenterCardLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name; the first missing view breaks out to the throw below.
    String missingView;
    int id;
    // Full success returns inside this block, so the only way past its end is a break from a
    // failed lookup; the throw after it therefore always finds missingView set to the failing
    // view's name.
    missingId: {
      id = R.id.portal_sign_continue_day_tv;
      missingView = "portalSignContinueDayTv";
      TextView portalSignContinueDayTv = rootView.findViewById(id);
      if (portalSignContinueDayTv == null) {
        break missingId;
      }

      id = R.id.portal_sign_day_tv;
      missingView = "portalSignDayTv";
      TextView portalSignDayTv = rootView.findViewById(id);
      if (portalSignDayTv == null) {
        break missingId;
      }

      // The numbered sets are looked up one whole set at a time, with all day names, then all
      // icons, then all layouts, then all points, so if icon 2 and day name 5 are both missing,
      // day name 5 is reported because its set comes first.
      id = R.id.portal_sign_item_day_name_1;
      missingView = "portalSignItemDayName1";
      TextView portalSignItemDayName1 = rootView.findViewById(id);
      if (portalSignItemDayName1 == null) {
        break missingId;
      }

      id = R.id.portal_sign_item_day_name_2;
      missingView = "portalSignItemDayName2";
      TextView portalSignItemDayName2 = rootView.findViewById(id);
      if (portalSignItemDayName2 == null) {
        break missingId;
      }

      id = R.id.portal_sign_item_day_name_3;
      missingView = "portalSignItemDayName3";
      TextView portalSignItemDayName3 = rootView.findViewById(id);
      if (portalSignItemDayName3 == null) {
        break missingId;
      }

      id = R.id.portal_sign_item_day_name_4;
      missingView = "portalSignItemDayName4";
      TextView portalSignItemDayName4 = rootView.findViewById(id);
      if (portalSignItemDayName4 == null) {
        break missingId;
      }

      id = R.id.portal_sign_item_day_name_5;
      missingView = "portalSignItemDayName5";
      TextView portalSignItemDayName5 = rootView.findViewById(id);
      if (portalSignItemDayName5 == null) {
        break missingId;
      }

      id = R.id.portal_sign_item_day_name_6;
      missingView = "portalSignItemDayName6";
      TextView portalSignItemDayName6 = rootView.findViewById(id);
      if (portalSignItemDayName6 == null) {
        break missingId;
      }

      id = R.id.portal_sign_item_day_name_7;
      missingView = "portalSignItemDayName7";
      TextView portalSignItemDayName7 = rootView.findViewById(id);
      if (portalSignItemDayName7 == null) {
        break missingId;
      }

      id = R.id.portal_sign_item_icon_1;
      missingView = "portalSignItemIcon1";
      ImageView portalSignItemIcon1 = rootView.findViewById(id);
      if (portalSignItemIcon1 == null) {
        break missingId;
      }

      id = R.id.portal_sign_item_icon_2;
      missingView = "portalSignItemIcon2";
      ImageView portalSignItemIcon2 = rootView.findViewById(id);
      if (portalSignItemIcon2 == null) {
        break missingId;
      }

      id = R.id.portal_sign_item_icon_3;
      missingView = "portalSignItemIcon3";
      ImageView portalSignItemIcon3 = rootView.findViewById(id);
      if (portalSignItemIcon3 == null) {
        break missingId;
      }

      id = R.id.portal_sign_item_icon_4;
      missingView = "portalSignItemIcon4";
      ImageView portalSignItemIcon4 = rootView.findViewById(id);
      if (portalSignItemIcon4 == null) {
        break missingId;
      }

      id = R.id.portal_sign_item_icon_5;
      missingView = "portalSignItemIcon5";
      ImageView portalSignItemIcon5 = rootView.findViewById(id);
      if (portalSignItemIcon5 == null) {
        break missingId;
      }

      id = R.id.portal_sign_item_icon_6;
      missingView = "portalSignItemIcon6";
      ImageView portalSignItemIcon6 = rootView.findViewById(id);
      if (portalSignItemIcon6 == null) {
        break missingId;
      }

      id = R.id.portal_sign_item_icon_7;
      missingView = "portalSignItemIcon7";
      ImageView portalSignItemIcon7 = rootView.findViewById(id);
      if (portalSignItemIcon7 == null) {
        break missingId;
      }

      id = R.id.portal_sign_item_layout_1;
      missingView = "portalSignItemLayout1";
      LinearLayout portalSignItemLayout1 = rootView.findViewById(id);
      if (portalSignItemLayout1 == null) {
        break missingId;
      }

      id = R.id.portal_sign_item_layout_2;
      missingView = "portalSignItemLayout2";
      LinearLayout portalSignItemLayout2 = rootView.findViewById(id);
      if (portalSignItemLayout2 == null) {
        break missingId;
      }

      id = R.id.portal_sign_item_layout_3;
      missingView = "portalSignItemLayout3";
      LinearLayout portalSignItemLayout3 = rootView.findViewById(id);
      if (portalSignItemLayout3 == null) {
        break missingId;
      }

      id = R.id.portal_sign_item_layout_4;
      missingView = "portalSignItemLayout4";
      LinearLayout portalSignItemLayout4 = rootView.findViewById(id);
      if (portalSignItemLayout4 == null) {
        break missingId;
      }

      id = R.id.portal_sign_item_layout_5;
      missingView = "portalSignItemLayout5";
      LinearLayout portalSignItemLayout5 = rootView.findViewById(id);
      if (portalSignItemLayout5 == null) {
        break missingId;
      }

      id = R.id.portal_sign_item_layout_6;
      missingView = "portalSignItemLayout6";
      LinearLayout portalSignItemLayout6 = rootView.findViewById(id);
      if (portalSignItemLayout6 == null) {
        break missingId;
      }

      // This lookup assigns to RelativeLayout while the six before it assign to LinearLayout;
      // changing only the view in the layout or only this type leads to ClassCastException here.
      id = R.id.portal_sign_item_layout_7;
      missingView = "portalSignItemLayout7";
      RelativeLayout portalSignItemLayout7 = rootView.findViewById(id);
      if (portalSignItemLayout7 == null) {
        break missingId;
      }

      id = R.id.portal_sign_item_points_1;
      missingView = "portalSignItemPoints1";
      TextView portalSignItemPoints1 = rootView.findViewById(id);
      if (portalSignItemPoints1 == null) {
        break missingId;
      }

      id = R.id.portal_sign_item_points_2;
      missingView = "portalSignItemPoints2";
      TextView portalSignItemPoints2 = rootView.findViewById(id);
      if (portalSignItemPoints2 == null) {
        break missingId;
      }

      id = R.id.portal_sign_item_points_3;
      missingView = "portalSignItemPoints3";
      TextView portalSignItemPoints3 = rootView.findViewById(id);
      if (portalSignItemPoints3 == null) {
        break missingId;
      }

      id = R.id.portal_sign_item_points_4;
      missingView = "portalSignItemPoints4";
      TextView portalSignItemPoints4 = rootView.findViewById(id);
      if (portalSignItemPoints4 == null) {
        break missingId;
      }

      id = R.id.portal_sign_item_points_5;
      missingView = "portalSignItemPoints5";
      TextView portalSignItemPoints5 = rootView.findViewById(id);
      if (portalSignItemPoints5 == null) {
        break missingId;
      }

      id = R.id.portal_sign_item_points_6;
      missingView = "portalSignItemPoints6";
      TextView portalSignItemPoints6 = rootView.findViewById(id);
      if (portalSignItemPoints6 == null) {
        break missingId;
      }

      id = R.id.portal_sign_item_points_7;
      missingView = "portalSignItemPoints7";
      TextView portalSignItemPoints7 = rootView.findViewById(id);
      if (portalSignItemPoints7 == null) {
        break missingId;
      }

      // Last lookup; portal_sign_layout is checked after all numbered sets, so it is reported only
      // when every earlier view was found.
      id = R.id.portal_sign_layout;
      missingView = "portalSignLayout";
      LinearLayout portalSignLayout = rootView.findViewById(id);
      if (portalSignLayout == null) {
        break missingId;
      }

      // The cast succeeds only if the root is a RelativeLayout, otherwise ClassCastException is
      // thrown instead of returning; the arguments follow the constructor's order, one numbered
      // set after another.
      return new PortalPointsCenterCardLayoutBinding((RelativeLayout) rootView,
          portalSignContinueDayTv, portalSignDayTv, portalSignItemDayName1, portalSignItemDayName2,
          portalSignItemDayName3, portalSignItemDayName4, portalSignItemDayName5,
          portalSignItemDayName6, portalSignItemDayName7, portalSignItemIcon1, portalSignItemIcon2,
          portalSignItemIcon3, portalSignItemIcon4, portalSignItemIcon5, portalSignItemIcon6,
          portalSignItemIcon7, portalSignItemLayout1, portalSignItemLayout2, portalSignItemLayout3,
          portalSignItemLayout4, portalSignItemLayout5, portalSignItemLayout6, portalSignItemLayout7,
          portalSignItemPoints1, portalSignItemPoints2, portalSignItemPoints3, portalSignItemPoints4,
          portalSignItemPoints5, portalSignItemPoints6, portalSignItemPoints7, portalSignLayout);
    }
    // With portal_sign_item_points_4 absent, missingView was set to "portalSignItemPoints4" just
    // before the failed lookup, so the message reads "Missing required view with ID:
    // portalSignItemPoints4".
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
