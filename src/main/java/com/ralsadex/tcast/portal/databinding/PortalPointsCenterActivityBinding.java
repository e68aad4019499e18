/*
 * Turns the points center activity layout into one object whose final fields hold its views, each
 * found by resource ID under a single root. Callers either inflate the layout through one of the
 * two inflate methods, which both end in bind, or hand an already inflated root straight to bind.
 * bind looks up every view in a fixed order, wraps the roots of three sub-layouts in their own
 * binding objects, and passes everything positionally to the private constructor. Any view that is
 * not found stops the process with a NullPointerException, so a returned binding has every field
 * filled.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralsadex.tcast.portal.R;
import com.ralsadex.tcast.portal.points.widget.ObservableScrollView;

/**
 * Instances exist only through bind, since the constructor is private, and the fields are final,
 * so a binding keeps pointing at the views it found even if the hierarchy changes later.
 */
public final class PortalPointsCenterActivityBinding implements ViewBinding {
  /**
   * The view given to bind, kept so getRoot can hand it back; it is the same object the lookups
   * searched from.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView portalDoJobTv;

  @NonNull
  public final ImageView portalPointerCenterBack;

  @NonNull
  public final ImageView portalPointerCenterBg;

  /**
   * Holds a binding object rather than a view: bind finds the sub-layout's root by ID and passes
   * it to PortalPointsCenterCardLayoutBinding.bind, which requires that root to be a
   * RelativeLayout and checks its own child views.
   */
  @NonNull
  public final PortalPointsCenterCardLayoutBinding portalPointerCenterCardPointsLayout;

  @NonNull
  public final ImageView portalPointerCenterHelp;

  @NonNull
  public final ImageView portalPointerCenterInnerBg;

  /**
   * Like the card field, this stores the binding built from the root found under
   * portal_pointer_center_job_list_layout, not the view itself.
   */
  @NonNull
  public final PortalPointsCenterJobListBinding portalPointerCenterJobListLayout;

  @NonNull
  public final ImageView portalPointerCenterMyPointsImg;

  @NonNull
  public final TextView portalPointerCenterMyPointsTv;

  @NonNull
  public final TextView portalPointerCenterMyPointsValueTv;

  @NonNull
  public final TextView portalPointerCenterMyRightTv;

  @NonNull
  public final LinearLayout portalPointerCenterPointsLayout;

  @NonNull
  public final SmartRefreshLayout portalPointerCenterRefreshLayout;

  @NonNull
  public final PortalPointsCenterRightsListBinding portalPointerCenterRightsListLayout;

  @NonNull
  public final RelativeLayout portalPointerCenterRightsTitleLayout;

  @NonNull
  public final ObservableScrollView portalPointerCenterScrollLayout;

  @NonNull
  public final TextView portalPointerCenterTitle;

  @NonNull
  public final RelativeLayout portalPointerCenterTitleLayout;

  @NonNull
  public final RelativeLayout portalPointerCenterWholePointsLayout;

  @NonNull
  public final RelativeLayout portalScoreDetailLayout;

  @NonNull
  public final TextView portalScoreDetailTv;

  /**
   * Arguments arrive positionally from bind, and many parameters share a type (six TextView, five
   * ImageView, five RelativeLayout counting the root), so reordering parameters here without
   * reordering that call still compiles but puts views into the wrong fields.
   */
  private PortalPointsCenterActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView portalDoJobTv, @NonNull ImageView portalPointerCenterBack,
      @NonNull ImageView portalPointerCenterBg,
      @NonNull PortalPointsCenterCardLayoutBinding portalPointerCenterCardPointsLayout,
      @NonNull ImageView portalPointerCenterHelp, @NonNull ImageView portalPointerCenterInnerBg,
      @NonNull PortalPointsCenterJobListBinding portalPointerCenterJobListLayout,
      @NonNull ImageView portalPointerCenterMyPointsImg,
      @NonNull TextView portalPointerCenterMyPointsTv,
      @NonNull TextView portalPointerCenterMyPointsValueTv,
      @NonNull TextView portalPointerCenterMyRightTv,
      @NonNull LinearLayout portalPointerCenterPointsLayout,
      @NonNull SmartRefreshLayout portalPointerCenterRefreshLayout,
      @NonNull PortalPointsCenterRightsListBinding portalPointerCenterRightsListLayout,
      @NonNull RelativeLayout portalPointerCenterRightsTitleLayout,
      @NonNull ObservableScrollView portalPointerCenterScrollLayout,
      @NonNull TextView portalPointerCenterTitle, @NonNull RelativeLayout portalPointerCenterTitleLayout,
      @NonNull RelativeLayout portalPointerCenterWholePointsLayout,
      @NonNull RelativeLayout portalScoreDetailLayout, @NonNull TextView portalScoreDetailTv) {
    this.rootView = rootView;
    this.portalDoJobTv = portalDoJobTv;
    this.portalPointerCenterBack = portalPointerCenterBack;
    this.portalPointerCenterBg = portalPointerCenterBg;
    this.portalPointerCenterCardPointsLayout = portalPointerCenterCardPointsLayout;
    this.portalPointerCenterHelp = portalPointerCenterHelp;
    this.portalPointerCenterInnerBg = portalPointerCenterInnerBg;
    this.portalPointerCenterJobListLayout = portalPointerCenterJobListLayout;
    this.portalPointerCenterMyPointsImg = portalPointerCenterMyPointsImg;
    this.portalPointerCenterMyPointsTv = portalPointerCenterMyPointsTv;
    this.portalPointerCenterMyPointsValueTv = portalPointerCenterMyPointsValueTv;
    this.portalPointerCenterMyRightTv = portalPointerCenterMyRightTv;
    this.portalPointerCenterPointsLayout = portalPointerCenterPointsLayout;
    this.portalPointerCenterRefreshLayout = portalPointerCenterRefreshLayout;
    this.portalPointerCenterRightsListLayout = portalPointerCenterRightsListLayout;
    this.portalPointerCenterRightsTitleLayout = portalPointerCenterRightsTitleLayout;
    this.portalPointerCenterScrollLayout = portalPointerCenterScrollLayout;
    this.portalPointerCenterTitle = portalPointerCenterTitle;
    this.portalPointerCenterTitleLayout = portalPointerCenterTitleLayout;
    this.portalPointerCenterWholePointsLayout = portalPointerCenterWholePointsLayout;
    this.portalScoreDetailLayout = portalScoreDetailLayout;
    this.portalScoreDetailTv = portalScoreDetailTv;
  }

  /**
   * Returns the root passed to bind without any lookup; the RelativeLayout type comes from the
   * cast that bind applies.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attach, so the root is left detached and takes no layout
   * parameters from a container.
   */
  @NonNull
  public static PortalPointsCenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortalPointsCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build the root's layout parameters from the
    // parent, while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.portal_points_center_activity, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly; with false a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view still throws even though the root may
    // already have been added to the parent.
    return bind(root);
  }

  /**
   * Requires rootView itself to be a RelativeLayout, because of the cast at the end, and every ID
   * below to resolve to a view of the declared type; findViewById searches rootView and all its
   * descendants, and a view of the wrong type fails with ClassCastException at the assignment
   * instead of with the message below.
   */
  @NonNull
  public static PortalPointsCenterActivityBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name; the first missing view breaks out to the throw below.
    String missingView;
    int id;
    // Full success returns from inside this block, so control leaves it only through a break,
    // which makes the throw after the block the single failure exit.
    missingId: {
      id = R.id.portal_do_job_tv;
      missingView = "portalDoJobTv";
      TextView portalDoJobTv = rootView.findViewById(id);
      if (portalDoJobTv == null) {
        break missingId;
      }

      id = R.id.portal_pointer_center_back;
      missingView = "portalPointerCenterBack";
      ImageView portalPointerCenterBack = rootView.findViewById(id);
      if (portalPointerCenterBack == null) {
        break missingId;
      }

      id = R.id.portal_pointer_center_bg;
      missingView = "portalPointerCenterBg";
      ImageView portalPointerCenterBg = rootView.findViewById(id);
      if (portalPointerCenterBg == null) {
        break missingId;
      }

      id = R.id.portal_pointer_center_card_points_layout;
      missingView = "portalPointerCenterCardPointsLayout";
      View portalPointerCenterCardPointsLayout = rootView.findViewById(id);
      if (portalPointerCenterCardPointsLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups; if the sub-layout lacks one of its own
      // required views, its NullPointerException propagates from here and the later views of this
      // layout are never checked.
      PortalPointsCenterCardLayoutBinding binding_portalPointerCenterCardPointsLayout = PortalPointsCenterCardLayoutBinding.bind(portalPointerCenterCardPointsLayout);

      id = R.id.portal_pointer_center_help;
      missingView = "portalPointerCenterHelp";
      ImageView portalPointerCenterHelp = rootView.findViewById(id);
      if (portalPointerCenterHelp == null) {
        break missingId;
      }

      id = R.id.portal_pointer_center_inner_bg;
      missingView = "portalPointerCenterInnerBg";
      ImageView portalPointerCenterInnerBg = rootView.findViewById(id);
      if (portalPointerCenterInnerBg == null) {
        break missingId;
      }

      id = R.id.portal_pointer_center_job_list_layout;
      missingView = "portalPointerCenterJobListLayout";
      View portalPointerCenterJobListLayout = rootView.findViewById(id);
      if (portalPointerCenterJobListLayout == null) {
        break missingId;
      }
      // Same pattern for the job list sub-layout: the found root is wrapped by
      // PortalPointsCenterJobListBinding.bind and only the wrapper is stored.
      PortalPointsCenterJobListBinding binding_portalPointerCenterJobListLayout = PortalPointsCenterJobListBinding.bind(portalPointerCenterJobListLayout);

      id = R.id.portal_pointer_center_my_points_img;
      missingView = "portalPointerCenterMyPointsImg";
      ImageView portalPointerCenterMyPointsImg = rootView.findViewById(id);
      if (portalPointerCenterMyPointsImg == null) {
        break missingId;
      }

      id = R.id.portal_pointer_center_my_points_tv;
      missingView = "portalPointerCenterMyPointsTv";
      TextView portalPointerCenterMyPointsTv = rootView.findViewById(id);
      if (portalPointerCenterMyPointsTv == null) {
        break missingId;
      }

      id = R.id.portal_pointer_center_my_points_value_tv;
      missingView = "portalPointerCenterMyPointsValueTv";
      TextView portalPointerCenterMyPointsValueTv = rootView.findViewById(id);
      if (portalPointerCenterMyPointsValueTv == null) {
        break missingId;
      }

      id = R.id.portal_pointer_center_my_right_tv;
      missingView = "portalPointerCenterMyRightTv";
      TextView portalPointerCenterMyRightTv = rootView.findViewById(id);
      if (portalPointerCenterMyRightTv == null) {
        break missingId;
      }

      id = R.id.portal_pointer_center_points_layout;
      missingView = "portalPointerCenterPointsLayout";
      LinearLayout portalPointerCenterPointsLayout = rootView.findViewById(id);
      if (portalPointerCenterPointsLayout == null) {
        break missingId;
      }

      id = R.id.portal_pointer_center_refresh_layout;
      missingView = "portalPointerCenterRefreshLayout";
      SmartRefreshLayout portalPointerCenterRefreshLayout = rootView.findViewById(id);
      if (portalPointerCenterRefreshLayout == null) {
        break missingId;
      }

      id = R.id.portal_pointer_center_rights_list_layout;
      missingView = "portalPointerCenterRightsListLayout";
      View portalPointerCenterRightsListLayout = rootView.findViewById(id);
      if (portalPointerCenterRightsListLayout == null) {
        break missingId;
      }
      // Third and last sub-layout wrapped this way; of the twenty-one public fields, exactly these
      // three hold binding objects instead of views.
      PortalPointsCenterRightsListBinding binding_portalPointerCenterRightsListLayout = PortalPointsCenterRightsListBinding.bind(portalPointerCenterRightsListLayout);

      id = R.id.portal_pointer_center_rights_title_layout;
      missingView = "portalPointerCenterRightsTitleLayout";
      RelativeLayout portalPointerCenterRightsTitleLayout = rootView.findViewById(id);
      if (portalPointerCenterRightsTitleLayout == null) {
        break missingId;
      }

      id = R.id.portal_pointer_center_scroll_layout;
      missingView = "portalPointerCenterScrollLayout";
      ObservableScrollView portalPointerCenterScrollLayout = rootView.findViewById(id);
      if (portalPointerCenterScrollLayout == null) {
        break missingId;
      }

      id = R.id.portal_pointer_center_title;
      missingView = "portalPointerCenterTitle";
      TextView portalPointerCenterTitle = rootView.findViewById(id);
      if (portalPointerCenterTitle == null) {
        break missingId;
      }

      id = R.id.portal_pointer_center_title_layout;
      missingView = "portalPointerCenterTitleLayout";
      RelativeLayout portalPointerCenterTitleLayout = rootView.findViewById(id);
      if (portalPointerCenterTitleLayout == null) {
        break missingId;
      }

      id = R.id.portal_pointer_center_whole_points_layout;
      missingView = "portalPointerCenterWholePointsLayout";
      RelativeLayout portalPointerCenterWholePointsLayout = rootView.findViewById(id);
      if (portalPointerCenterWholePointsLayout == null) {
        break missingId;
      }

      id = R.id.portal_score_detail_layout;
      missingView = "portalScoreDetailLayout";
      RelativeLayout portalScoreDetailLayout = rootView.findViewById(id);
      if (portalScoreDetailLayout == null) {
        break missingId;
      }

      id = R.id.portal_score_detail_tv;
      missingView = "portalScoreDetailTv";
      TextView portalScoreDetailTv = rootView.findViewById(id);
      if (portalScoreDetailTv == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the cast throws ClassCastException if
      // the root is not a RelativeLayout, and the argument order must match the constructor's
      // parameter order exactly.
      return new PortalPointsCenterActivityBinding((RelativeLayout) rootView, portalDoJobTv,
          portalPointerCenterBack, portalPointerCenterBg,
          binding_portalPointerCenterCardPointsLayout, portalPointerCenterHelp,
          portalPointerCenterInnerBg, binding_portalPointerCenterJobListLayout,
          portalPointerCenterMyPointsImg, portalPointerCenterMyPointsTv,
          portalPointerCenterMyPointsValueTv, portalPointerCenterMyRightTv,
          portalPointerCenterPointsLayout, portalPointerCenterRefreshLayout,
          binding_portalPointerCenterRightsListLayout, portalPointerCenterRightsTitleLayout,
          portalPointerCenterScrollLayout, portalPointerCenterTitle, portalPointerCenterTitleLayout,
          portalPointerCenterWholePointsLayout, portalScoreDetailLayout, portalScoreDetailTv);
    }
    // missingView holds the name recorded by the last lookup attempted, so a missing
    // portal_pointer_center_help view gives "Missing required view with ID:
    // portalPointerCenterHelp", and no lookup after it was tried.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
