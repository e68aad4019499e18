/*
 * Turns a layout resource id plus an inflated root view into the matching typed binding object for
 * the 47 layouts of this module, and maps between tag strings, layout ids and binding-variable
 * names. The static table INTERNAL_LAYOUT_ID_LOOKUP first folds each R.layout id into a dense
 * local id from 1 to 47. getDataBinder then switches on that local id, checks that the root view's
 * tag names the same layout, and constructs the matching BindingImpl. getLayoutId runs the other
 * way, from a tag string such as "layout/coupon_activity_0" back to the R.layout id using
 * InnerLayoutIdLookup, while convertBrIdToString reads variable names from InnerBrLookup. All
 * tables are filled in static initializers and never changed afterward, so an added layout needs a
 * constant, a put, a switch case and a tag entry kept in step.
 */
package com.ralsadex.bmservice;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmservice.databinding.CouponActivityBindingImpl;
import com.ralsadex.bmservice.databinding.CouponCardViewBindingImpl;
import com.ralsadex.bmservice.databinding.CouponDetailLayoutBindingImpl;
import com.ralsadex.bmservice.databinding.CouponExchangeActivityBindingImpl;
import com.ralsadex.bmservice.databinding.CouponExchangeDialogBindingImpl;
import com.ralsadex.bmservice.databinding.CouponFragmentBindingImpl;
import com.ralsadex.bmservice.databinding.CouponMovieActivityBindingImpl;
import com.ralsadex.bmservice.databinding.CouponMovieResultActivityBindingImpl;
import com.ralsadex.bmservice.databinding.CouponShareActivityBindingImpl;
import com.ralsadex.bmservice.databinding.DialogCouponExchangeActivityBindingImpl;
import com.ralsadex.bmservice.databinding.DialogCouponExchangeBindingImpl;
import com.ralsadex.bmservice.databinding.DialogSigninDefaultBindingImpl;
import com.ralsadex.bmservice.databinding.ErrorActivityBindingImpl;
import com.ralsadex.bmservice.databinding.LayoutRuleBindingImpl;
import com.ralsadex.bmservice.databinding.PointDetailActivityBindingImpl;
import com.ralsadex.bmservice.databinding.PointDetailFragmentBindingImpl;
import com.ralsadex.bmservice.databinding.PointMallDetailActivityBindingImpl;
import com.ralsadex.bmservice.databinding.PointMallDetailDescLayoutBindingImpl;
import com.ralsadex.bmservice.databinding.PointMallDetailIntroLayoutBindingImpl;
import com.ralsadex.bmservice.databinding.PointMallListActivityBindingImpl;
import com.ralsadex.bmservice.databinding.PointMallListFragmentBindingImpl;
import com.ralsadex.bmservice.databinding.PointRuleActivityBindingImpl;
import com.ralsadex.bmservice.databinding.PointRuleFragmentBindingImpl;
import com.ralsadex.bmservice.databinding.PointTaskDetailActivityBindingImpl;
import com.ralsadex.bmservice.databinding.PointTaskDetailFragmentBindingImpl;
import com.ralsadex.bmservice.databinding.PointTaskListActivityBindingImpl;
import com.ralsadex.bmservice.databinding.PointTaskListContainerBindingImpl;
import com.ralsadex.bmservice.databinding.PointTaskListFragmentBindingImpl;
import com.ralsadex.bmservice.databinding.ServiceArticalActivityBindingImpl;
import com.ralsadex.bmservice.databinding.ServiceArticalFragmentBindingImpl;
import com.ralsadex.bmservice.databinding.ServiceFragmentBindingImpl;
import com.ralsadex.bmservice.databinding.ServiceVipBindingImpl;
import com.ralsadex.bmservice.databinding.ServiceVipTimeBindingImpl;
import com.ralsadex.bmservice.databinding.ViewArticleHeadBindingImpl;
import com.ralsadex.bmservice.databinding.ViewPointsCommodityBindingImpl;
import com.ralsadex.bmservice.databinding.ViewPointsDetailHeadBindingImpl;
import com.ralsadex.bmservice.databinding.ViewPointsRecordBindingImpl;
import com.ralsadex.bmservice.databinding.ViewPointsTaskBindingImpl;
import com.ralsadex.bmservice.databinding.ViewSimpleGoodsBindingImpl;
import com.ralsadex.bmservice.databinding.ViewTaskBindingImpl;
import com.ralsadex.bmservice.databinding.ViewTotalPointsByMonthBindingImpl;
import com.ralsadex.bmservice.databinding.VipBenefitsActivityBindingImpl;
import com.ralsadex.bmservice.databinding.VipBenefitsFragmentBindingImpl;
import com.ralsadex.bmservice.databinding.VipLevelActivityBindingImpl;
import com.ralsadex.bmservice.databinding.VipLevelFragmentBindingImpl;
import com.ralsadex.bmservice.databinding.VipMovableListActivityBindingImpl;
import com.ralsadex.bmservice.databinding.VipMovableListFragmentBindingImpl;
import com.ralsadex.libaarwrapper.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Layout ids used throughout come from the R class imported from com.ralsadex.libaarwrapper, not
 * from this package. The ids callers pass in must be values from that class for any lookup here to
 * match.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout ids run from 1 to 47 with no gaps, one per layout, in alphabetical order of
   * layout name. 0 is never assigned because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder uses that 0 to mean an unknown layout.
   */
  private static final int LAYOUT_COUPONACTIVITY = 1;

  private static final int LAYOUT_COUPONCARDVIEW = 2;

  private static final int LAYOUT_COUPONDETAILLAYOUT = 3;

  private static final int LAYOUT_COUPONEXCHANGEACTIVITY = 4;

  private static final int LAYOUT_COUPONEXCHANGEDIALOG = 5;

  private static final int LAYOUT_COUPONFRAGMENT = 6;

  private static final int LAYOUT_COUPONMOVIEACTIVITY = 7;

  private static final int LAYOUT_COUPONMOVIERESULTACTIVITY = 8;

  private static final int LAYOUT_COUPONSHAREACTIVITY = 9;

  /**
   * dialog_coupon_exchange gets local id 10 and dialog_coupon_exchange_activity gets 11. These are
   * distinct layouts despite the shared prefix, and each keeps its own case and tag.
   */
  private static final int LAYOUT_DIALOGCOUPONEXCHANGE = 10;

  private static final int LAYOUT_DIALOGCOUPONEXCHANGEACTIVITY = 11;

  private static final int LAYOUT_DIALOGSIGNINDEFAULT = 12;

  private static final int LAYOUT_ERRORACTIVITY = 13;

  private static final int LAYOUT_LAYOUTRULE = 14;

  private static final int LAYOUT_POINTDETAILACTIVITY = 15;

  private static final int LAYOUT_POINTDETAILFRAGMENT = 16;

  private static final int LAYOUT_POINTMALLDETAILACTIVITY = 17;

  private static final int LAYOUT_POINTMALLDETAILDESCLAYOUT = 18;

  private static final int LAYOUT_POINTMALLDETAILINTROLAYOUT = 19;

  private static final int LAYOUT_POINTMALLLISTACTIVITY = 20;

  private static final int LAYOUT_POINTMALLLISTFRAGMENT = 21;

  private static final int LAYOUT_POINTRULEACTIVITY = 22;

  private static final int LAYOUT_POINTRULEFRAGMENT = 23;

  private static final int LAYOUT_POINTTASKDETAILACTIVITY = 24;

  private static final int LAYOUT_POINTTASKDETAILFRAGMENT = 25;

  private static final int LAYOUT_POINTTASKLISTACTIVITY = 26;

  private static final int LAYOUT_POINTTASKLISTCONTAINER = 27;

  private static final int LAYOUT_POINTTASKLISTFRAGMENT = 28;

  private static final int LAYOUT_SERVICEARTICALACTIVITY = 29;

  private static final int LAYOUT_SERVICEARTICALFRAGMENT = 30;

  private static final int LAYOUT_SERVICEFRAGMENT = 31;

  private static final int LAYOUT_SERVICEVIP = 32;

  private static final int LAYOUT_SERVICEVIPTIME = 33;

  private static final int LAYOUT_VIEWARTICLEHEAD = 34;

  private static final int LAYOUT_VIEWPOINTSCOMMODITY = 35;

  private static final int LAYOUT_VIEWPOINTSDETAILHEAD = 36;

  private static final int LAYOUT_VIEWPOINTSRECORD = 37;

  private static final int LAYOUT_VIEWPOINTSTASK = 38;

  private static final int LAYOUT_VIEWSIMPLEGOODS = 39;

  private static final int LAYOUT_VIEWTASK = 40;

  private static final int LAYOUT_VIEWTOTALPOINTSBYMONTH = 41;

  private static final int LAYOUT_VIPBENEFITSACTIVITY = 42;

  private static final int LAYOUT_VIPBENEFITSFRAGMENT = 43;

  private static final int LAYOUT_VIPLEVELACTIVITY = 44;

  private static final int LAYOUT_VIPLEVELFRAGMENT = 45;

  private static final int LAYOUT_VIPMOVABLELISTACTIVITY = 46;

  /**
   * The last local id, 47, equals the number of layouts and the capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP below. A new layout would take 48.
   */
  private static final int LAYOUT_VIPMOVABLELISTFRAGMENT = 47;

  /**
   * Maps an R.layout resource id to its local id. It is sized for exactly the 47 entries put in
   * the static block, so it does not grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(47);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the table.
    // For example, R.layout.coupon_activity maps to 1, so a later lookup of that id selects the
    // LAYOUT_COUPONACTIVITY case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_activity, LAYOUT_COUPONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_card_view, LAYOUT_COUPONCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_detail_layout, LAYOUT_COUPONDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_exchange_activity, LAYOUT_COUPONEXCHANGEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_exchange_dialog, LAYOUT_COUPONEXCHANGEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_fragment, LAYOUT_COUPONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_movie_activity, LAYOUT_COUPONMOVIEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_movie_result_activity, LAYOUT_COUPONMOVIERESULTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_share_activity, LAYOUT_COUPONSHAREACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_coupon_exchange, LAYOUT_DIALOGCOUPONEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_coupon_exchange_activity, LAYOUT_DIALOGCOUPONEXCHANGEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_signin_default, LAYOUT_DIALOGSIGNINDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.error_activity, LAYOUT_ERRORACTIVITY);
    // The layout named layout_rule maps to local id 14. Its tag is "layout/layout_rule_0", with
    // the word layout appearing twice.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_rule, LAYOUT_LAYOUTRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.point_detail_activity, LAYOUT_POINTDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.point_detail_fragment, LAYOUT_POINTDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.point_mall_detail_activity, LAYOUT_POINTMALLDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.point_mall_detail_desc_layout, LAYOUT_POINTMALLDETAILDESCLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.point_mall_detail_intro_layout, LAYOUT_POINTMALLDETAILINTROLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.point_mall_list_activity, LAYOUT_POINTMALLLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.point_mall_list_fragment, LAYOUT_POINTMALLLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.point_rule_activity, LAYOUT_POINTRULEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.point_rule_fragment, LAYOUT_POINTRULEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.point_task_detail_activity, LAYOUT_POINTTASKDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.point_task_detail_fragment, LAYOUT_POINTTASKDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.point_task_list_activity, LAYOUT_POINTTASKLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.point_task_list_container, LAYOUT_POINTTASKLISTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.point_task_list_fragment, LAYOUT_POINTTASKLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_artical_activity, LAYOUT_SERVICEARTICALACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_artical_fragment, LAYOUT_SERVICEARTICALFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_fragment, LAYOUT_SERVICEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_vip, LAYOUT_SERVICEVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_vip_time, LAYOUT_SERVICEVIPTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_article_head, LAYOUT_VIEWARTICLEHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_points_commodity, LAYOUT_VIEWPOINTSCOMMODITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_points_detail_head, LAYOUT_VIEWPOINTSDETAILHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_points_record, LAYOUT_VIEWPOINTSRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_points_task, LAYOUT_VIEWPOINTSTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_simple_goods, LAYOUT_VIEWSIMPLEGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_task, LAYOUT_VIEWTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_total_points_by_month, LAYOUT_VIEWTOTALPOINTSBYMONTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vip_benefits_activity, LAYOUT_VIPBENEFITSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vip_benefits_fragment, LAYOUT_VIPBENEFITSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vip_level_activity, LAYOUT_VIPLEVELACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vip_level_fragment, LAYOUT_VIPLEVELFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vip_movable_list_activity, LAYOUT_VIPMOVABLELISTACTIVITY);
    // Each of the 47 constants is put exactly once, so every case of the switch in getDataBinder
    // can be reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vip_movable_list_fragment, LAYOUT_VIPMOVABLELISTFRAGMENT);
  }

  /**
   * Builds the binding for a single root view. The resource id becomes a local id; an unknown id
   * returns null without reading the view. A known id requires a non-null tag that equals the one
   * string for that layout, or it throws. For example, layoutId R.layout.coupon_fragment gives
   * local id 6, and a root tagged "layout/coupon_fragment_0" yields a new
   * CouponFragmentBindingImpl built from component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not in the table yields 0 here, including ids from other modules. That is why
    // the check below is > 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a known layout reaches view.getTag(). A view for a foreign layout therefore returns
    // null and never throws from this method.
    if(localizedLayoutId > 0) {
      // The view is dereferenced only inside this branch. A null view with an unknown layout id
      // returns null, but a null view with a known id throws NullPointerException here.
      final Object tag = view.getTag();
      // A null tag fails with a plain RuntimeException before any case is tried, so an untagged
      // root never gets a binding even when its layout id is known.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares against a single fixed tag ending in _0. A tag for a different layout,
      // or a tag object that is not a String, fails the equals and falls to that case's throw.
      switch(localizedLayoutId) {
        // Each case handles exactly one layout and either returns a new binding or throws. No case
        // falls through to the next one.
        case  LAYOUT_COUPONACTIVITY: {
          // The literal is the receiver of equals, so the comparison works for any tag object
          // without a cast.
          if ("layout/coupon_activity_0".equals(tag)) {
            return new CouponActivityBindingImpl(component, view);
          }
          // For example, layoutId R.layout.coupon_activity with a root tagged
          // "layout/coupon_card_view_0" ends here with the message "The tag for coupon_activity is
          // invalid. Received: layout/coupon_card_view_0".
          throw new IllegalArgumentException("The tag for coupon_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONCARDVIEW: {
          if ("layout/coupon_card_view_0".equals(tag)) {
            return new CouponCardViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_card_view is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONDETAILLAYOUT: {
          if ("layout/coupon_detail_layout_0".equals(tag)) {
            return new CouponDetailLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_detail_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONEXCHANGEACTIVITY: {
          if ("layout/coupon_exchange_activity_0".equals(tag)) {
            return new CouponExchangeActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_exchange_activity is invalid. Received: " + tag);
        }
        // coupon_exchange_dialog (local id 5) is a separate layout from dialog_coupon_exchange
        // (local id 10). Each accepts only its own tag, so a root from one cannot be bound with
        // the other's class.
        case  LAYOUT_COUPONEXCHANGEDIALOG: {
          if ("layout/coupon_exchange_dialog_0".equals(tag)) {
            return new CouponExchangeDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_exchange_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONFRAGMENT: {
          if ("layout/coupon_fragment_0".equals(tag)) {
            return new CouponFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONMOVIEACTIVITY: {
          if ("layout/coupon_movie_activity_0".equals(tag)) {
            return new CouponMovieActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_movie_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONMOVIERESULTACTIVITY: {
          if ("layout/coupon_movie_result_activity_0".equals(tag)) {
            return new CouponMovieResultActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_movie_result_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONSHAREACTIVITY: {
          if ("layout/coupon_share_activity_0".equals(tag)) {
            return new CouponShareActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_share_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOUPONEXCHANGE: {
          if ("layout/dialog_coupon_exchange_0".equals(tag)) {
            return new DialogCouponExchangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_coupon_exchange is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOUPONEXCHANGEACTIVITY: {
          if ("layout/dialog_coupon_exchange_activity_0".equals(tag)) {
            return new DialogCouponExchangeActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_coupon_exchange_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSIGNINDEFAULT: {
          if ("layout/dialog_signin_default_0".equals(tag)) {
            return new DialogSigninDefaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_signin_default is invalid. Received: " + tag);
        }
        case  LAYOUT_ERRORACTIVITY: {
          if ("layout/error_activity_0".equals(tag)) {
            return new ErrorActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for error_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRULE: {
          if ("layout/layout_rule_0".equals(tag)) {
            return new LayoutRuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_rule is invalid. Received: " + tag);
        }
        // point_detail_activity (15) and point_detail_fragment (16) are separate layouts. A
        // fragment root passed with the activity's layout id fails the tag check rather than
        // binding the wrong class.
        case  LAYOUT_POINTDETAILACTIVITY: {
          if ("layout/point_detail_activity_0".equals(tag)) {
            return new PointDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for point_detail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_POINTDETAILFRAGMENT: {
          if ("layout/point_detail_fragment_0".equals(tag)) {
            return new PointDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for point_detail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_POINTMALLDETAILACTIVITY: {
          if ("layout/point_mall_detail_activity_0".equals(tag)) {
            return new PointMallDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for point_mall_detail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_POINTMALLDETAILDESCLAYOUT: {
          if ("layout/point_mall_detail_desc_layout_0".equals(tag)) {
            return new PointMallDetailDescLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for point_mall_detail_desc_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POINTMALLDETAILINTROLAYOUT: {
          if ("layout/point_mall_detail_intro_layout_0".equals(tag)) {
            return new PointMallDetailIntroLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for point_mall_detail_intro_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POINTMALLLISTACTIVITY: {
          if ("layout/point_mall_list_activity_0".equals(tag)) {
            return new PointMallListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for point_mall_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_POINTMALLLISTFRAGMENT: {
          if ("layout/point_mall_list_fragment_0".equals(tag)) {
            return new PointMallListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for point_mall_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_POINTRULEACTIVITY: {
          if ("layout/point_rule_activity_0".equals(tag)) {
            return new PointRuleActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for point_rule_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_POINTRULEFRAGMENT: {
          if ("layout/point_rule_fragment_0".equals(tag)) {
            return new PointRuleFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for point_rule_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_POINTTASKDETAILACTIVITY: {
          if ("layout/point_task_detail_activity_0".equals(tag)) {
            return new PointTaskDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for point_task_detail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_POINTTASKDETAILFRAGMENT: {
          if ("layout/point_task_detail_fragment_0".equals(tag)) {
            return new PointTaskDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for point_task_detail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_POINTTASKLISTACTIVITY: {
          if ("layout/point_task_list_activity_0".equals(tag)) {
            return new PointTaskListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for point_task_list_activity is invalid. Received: " + tag);
        }
        // point_task_list_container sits between the activity (26) and fragment (28) layouts of
        // the same group as local id 27. It follows the same tag-then-construct rule.
        case  LAYOUT_POINTTASKLISTCONTAINER: {
          if ("layout/point_task_list_container_0".equals(tag)) {
            return new PointTaskListContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for point_task_list_container is invalid. Received: " + tag);
        }
        case  LAYOUT_POINTTASKLISTFRAGMENT: {
          if ("layout/point_task_list_fragment_0".equals(tag)) {
            return new PointTaskListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for point_task_list_fragment is invalid. Received: " + tag);
        }
        // The spelling artical is part of the layout name and its tag. The tag here, the R.layout
        // name and the key in InnerLayoutIdLookup must change together.
        case  LAYOUT_SERVICEARTICALACTIVITY: {
          if ("layout/service_artical_activity_0".equals(tag)) {
            return new ServiceArticalActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_artical_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICEARTICALFRAGMENT: {
          if ("layout/service_artical_fragment_0".equals(tag)) {
            return new ServiceArticalFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_artical_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICEFRAGMENT: {
          if ("layout/service_fragment_0".equals(tag)) {
            return new ServiceFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICEVIP: {
          if ("layout/service_vip_0".equals(tag)) {
            return new ServiceVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_vip is invalid. Received: " + tag);
        }
        // equals compares the whole string, so "layout/service_vip_0" never matches here even
        // though service_vip_time starts with the same name.
        case  LAYOUT_SERVICEVIPTIME: {
          if ("layout/service_vip_time_0".equals(tag)) {
            return new ServiceVipTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_vip_time is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWARTICLEHEAD: {
          if ("layout/view_article_head_0".equals(tag)) {
            return new ViewArticleHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_article_head is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPOINTSCOMMODITY: {
          if ("layout/view_points_commodity_0".equals(tag)) {
            return new ViewPointsCommodityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_points_commodity is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPOINTSDETAILHEAD: {
          if ("layout/view_points_detail_head_0".equals(tag)) {
            return new ViewPointsDetailHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_points_detail_head is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPOINTSRECORD: {
          if ("layout/view_points_record_0".equals(tag)) {
            return new ViewPointsRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_points_record is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPOINTSTASK: {
          if ("layout/view_points_task_0".equals(tag)) {
            return new ViewPointsTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_points_task is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSIMPLEGOODS: {
          if ("layout/view_simple_goods_0".equals(tag)) {
            return new ViewSimpleGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_simple_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTASK: {
          if ("layout/view_task_0".equals(tag)) {
            return new ViewTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_task is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTOTALPOINTSBYMONTH: {
          if ("layout/view_total_points_by_month_0".equals(tag)) {
            return new ViewTotalPointsByMonthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_total_points_by_month is invalid. Received: " + tag);
        }
        case  LAYOUT_VIPBENEFITSACTIVITY: {
          if ("layout/vip_benefits_activity_0".equals(tag)) {
            return new VipBenefitsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vip_benefits_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_VIPBENEFITSFRAGMENT: {
          if ("layout/vip_benefits_fragment_0".equals(tag)) {
            return new VipBenefitsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vip_benefits_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_VIPLEVELACTIVITY: {
          if ("layout/vip_level_activity_0".equals(tag)) {
            return new VipLevelActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vip_level_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_VIPLEVELFRAGMENT: {
          if ("layout/vip_level_fragment_0".equals(tag)) {
            return new VipLevelFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vip_level_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_VIPMOVABLELISTACTIVITY: {
          if ("layout/vip_movable_list_activity_0".equals(tag)) {
            return new VipMovableListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vip_movable_list_activity is invalid. Received: " + tag);
        }
        // This is the last case, local id 47. A new layout needs its own case following the same
        // pattern of tag check, then construct, then throw.
        case  LAYOUT_VIPMOVABLELISTFRAGMENT: {
          if ("layout/vip_movable_list_fragment_0".equals(tag)) {
            return new VipMovableListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vip_movable_list_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every known
    // local id has a case that either returns or throws.
    return null;
  }

  /**
   * Overload for several root views. It returns null for a null or empty array and for unknown
   * layouts. For a known layout it still demands a non-null tag on the first view; otherwise it
   * returns null, since no switch follows the tag check.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that reading views[0] below cannot fail on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same translation as the single-view overload. 0 means the layout is not one of the
    // 47 listed here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the rest of the array is not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same rule as the single-view overload: a known layout whose first view has no tag throws
        // instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so callers get null from this overload for any
    // input.
    return null;
  }

  /**
   * Reverses the tag check in getDataBinder, turning a tag string into its R.layout id through
   * InnerLayoutIdLookup. It returns 0 for a null or unknown tag. For example,
   * "layout/vip_level_fragment_0" gives R.layout.vip_level_fragment, while
   * "layout/vip_level_fragment_1" gives 0 because only _0 tags are stored.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 directly, the same result as any unknown tag.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initializer, so the map is filled
    // only when a tag is first looked up.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before unboxing, because unboxing a missing entry directly would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the binding-variable name for a numeric id from InnerBrLookup. Ids 0 to 40 are filled;
   * any other id, negative or 41 and above, returns null because SparseArray.get gives null for a
   * missing key. For example, 11 gives "isLogin" and 0 gives "_all".
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call returns a new list holding new instances of five other mappers in a fixed order: the
   * androidx baseAdapters mapper, com.chad.library, then bmbase, bmcomm and bmdialog. This class
   * itself is not in the list, and nothing is cached between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five adds below, so the list never resizes while it is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // This mapper comes from the baseAdapters package of the androidx data binding library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmbase.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmcomm.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmdialog.DataBinderMapperImpl());
    // The list is new on every call, so a caller may change it without affecting later calls.
    return result;
  }

  /**
   * Maps ids to binding-variable names. It is a nested class so that it is initialized only when
   * convertBrIdToString first runs.
   */
  private static class InnerBrLookup {
    /**
     * Sized for its 41 entries, ids 0 through 40 with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(41);

    static {
      // Id 0 holds "_all". Ids 1 to 40 follow in alphabetical order of the variable names.
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "buttonContent");
      sKeys.put(3, "buttonText");
      sKeys.put(4, "commodity");
      sKeys.put(5, "condition");
      sKeys.put(6, "couponViewModel");
      sKeys.put(7, "entity");
      sKeys.put(8, "handler");
      sKeys.put(9, "hasVideo");
      sKeys.put(10, "index");
      sKeys.put(11, "isLogin");
      sKeys.put(12, "isRemainBlank");
      sKeys.put(13, "isShowDaily");
      sKeys.put(14, "isShowNewer");
      sKeys.put(15, "level");
      sKeys.put(16, "limit");
      sKeys.put(17, "method");
      sKeys.put(18, "money");
      sKeys.put(19, "moneyDesc");
      sKeys.put(20, "moneyDigit");
      sKeys.put(21, "moneyString");
      sKeys.put(22, "moneyText");
      sKeys.put(23, "phone");
      sKeys.put(24, "point");
      sKeys.put(25, "pointValue");
      sKeys.put(26, "popupDTO");
      sKeys.put(27, "range");
      sKeys.put(28, "result");
      sKeys.put(29, "showDivider");
      sKeys.put(30, "signInDay");
      sKeys.put(31, "status");
      sKeys.put(32, "subtitle");
      sKeys.put(33, "subtitleColor");
      sKeys.put(34, "textContent");
      sKeys.put(35, "title");
      sKeys.put(36, "usableTime");
      sKeys.put(37, "usedTime");
      sKeys.put(38, "vipDrawable");
      sKeys.put(39, "vipName");
      // The highest filled id is 40, so convertBrIdToString returns null for 41 and above.
      sKeys.put(40, "watchNum");
    }
  }

  /**
   * Tag-to-layout map behind getLayoutId. Its keys are the same strings getDataBinder compares
   * against, so both must change together when a layout is renamed or added.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds the 47 entries below, one per layout, keyed by the full tag string.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(47);

    static {
      // Each key has the form layout/ plus the layout name plus _0, and its value is the matching
      // R.layout id. Each entry is the inverse of one case in getDataBinder.
      sKeys.put("layout/coupon_activity_0", R.layout.coupon_activity);
      sKeys.put("layout/coupon_card_view_0", R.layout.coupon_card_view);
      sKeys.put("layout/coupon_detail_layout_0", R.layout.coupon_detail_layout);
      sKeys.put("layout/coupon_exchange_activity_0", R.layout.coupon_exchange_activity);
      sKeys.put("layout/coupon_exchange_dialog_0", R.layout.coupon_exchange_dialog);
      sKeys.put("layout/coupon_fragment_0", R.layout.coupon_fragment);
      sKeys.put("layout/coupon_movie_activity_0", R.layout.coupon_movie_activity);
      sKeys.put("layout/coupon_movie_result_activity_0", R.layout.coupon_movie_result_activity);
      sKeys.put("layout/coupon_share_activity_0", R.layout.coupon_share_activity);
      sKeys.put("layout/dialog_coupon_exchange_0", R.layout.dialog_coupon_exchange);
      sKeys.put("layout/dialog_coupon_exchange_activity_0", R.layout.dialog_coupon_exchange_activity);
      sKeys.put("layout/dialog_signin_default_0", R.layout.dialog_signin_default);
      sKeys.put("layout/error_activity_0", R.layout.error_activity);
      sKeys.put("layout/layout_rule_0", R.layout.layout_rule);
      sKeys.put("layout/point_detail_activity_0", R.layout.point_detail_activity);
      sKeys.put("layout/point_detail_fragment_0", R.layout.point_detail_fragment);
      sKeys.put("layout/point_mall_detail_activity_0", R.layout.point_mall_detail_activity);
      sKeys.put("layout/point_mall_detail_desc_layout_0", R.layout.point_mall_detail_desc_layout);
      sKeys.put("layout/point_mall_detail_intro_layout_0", R.layout.point_mall_detail_intro_layout);
      sKeys.put("layout/point_mall_list_activity_0", R.layout.point_mall_list_activity);
      sKeys.put("layout/point_mall_list_fragment_0", R.layout.point_mall_list_fragment);
      sKeys.put("layout/point_rule_activity_0", R.layout.point_rule_activity);
      sKeys.put("layout/point_rule_fragment_0", R.layout.point_rule_fragment);
      sKeys.put("layout/point_task_detail_activity_0", R.layout.point_task_detail_activity);
      sKeys.put("layout/point_task_detail_fragment_0", R.layout.point_task_detail_fragment);
      sKeys.put("layout/point_task_list_activity_0", R.layout.point_task_list_activity);
      sKeys.put("layout/point_task_list_container_0", R.layout.point_task_list_container);
      sKeys.put("layout/point_task_list_fragment_0", R.layout.point_task_list_fragment);
      sKeys.put("layout/service_artical_activity_0", R.layout.service_artical_activity);
      sKeys.put("layout/service_artical_fragment_0", R.layout.service_artical_fragment);
      sKeys.put("layout/service_fragment_0", R.layout.service_fragment);
      sKeys.put("layout/service_vip_0", R.layout.service_vip);
      sKeys.put("layout/service_vip_time_0", R.layout.service_vip_time);
      sKeys.put("layout/view_article_head_0", R.layout.view_article_head);
      sKeys.put("layout/view_points_commodity_0", R.layout.view_points_commodity);
      sKeys.put("layout/view_points_detail_head_0", R.layout.view_points_detail_head);
      sKeys.put("layout/view_points_record_0", R.layout.view_points_record);
      sKeys.put("layout/view_points_task_0", R.layout.view_points_task);
      sKeys.put("layout/view_simple_goods_0", R.layout.view_simple_goods);
      sKeys.put("layout/view_task_0", R.layout.view_task);
      sKeys.put("layout/view_total_points_by_month_0", R.layout.view_total_points_by_month);
      sKeys.put("layout/vip_benefits_activity_0", R.layout.vip_benefits_activity);
      sKeys.put("layout/vip_benefits_fragment_0", R.layout.vip_benefits_fragment);
      sKeys.put("layout/vip_level_activity_0", R.layout.vip_level_activity);
      sKeys.put("layout/vip_level_fragment_0", R.layout.vip_level_fragment);
      sKeys.put("layout/vip_movable_list_activity_0", R.layout.vip_movable_list_activity);
      // The 47 keys here match the constants and switch cases above one for one. A layout left out
      // of this map would still bind through getDataBinder, but getLayoutId would return 0 for its
      // tag.
      sKeys.put("layout/vip_movable_list_fragment_0", R.layout.vip_movable_list_fragment);
    }
  }
}
