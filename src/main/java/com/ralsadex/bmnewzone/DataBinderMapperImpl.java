/*
 * Maps this module's four data-bound layouts to their binding classes and converts between layout
 * ids, root-view tags and variable ids. A layout resource id is first turned into a small local
 * code through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then switches on that code and checks the
 * root view's tag before it builds the matching *BindingImpl. getLayoutId goes the other way, from
 * a tag string to a resource id. InnerLayoutIdLookup and InnerBrLookup are static tables that are
 * filled once, when each nested class is first used. collectDependencies lists the mappers of the
 * modules whose layouts and variables this module relies on.
 */
package com.ralsadex.bmnewzone;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmnewzone.databinding.ActivityNewZoneBindingImpl;
import com.ralsadex.bmnewzone.databinding.DialogNewWelfareBindingImpl;
import com.ralsadex.bmnewzone.databinding.ItemNewAccountCouponsBindingImpl;
import com.ralsadex.bmnewzone.databinding.ViewCouponNewerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYNEWZONE = 1;

  private static final int LAYOUT_DIALOGNEWWELFARE = 2;

  private static final int LAYOUT_ITEMNEWACCOUNTCOUPONS = 3;

  private static final int LAYOUT_VIEWCOUPONNEWER = 4;

  /**
   * Keyed by the resource id from com.ralsadex.libaarwrapper.R, with the local codes 1 to 4 as
   * values.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.activity_new_zone, LAYOUT_ACTIVITYNEWZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.dialog_new_welfare, LAYOUT_DIALOGNEWWELFARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.item_new_account_coupons, LAYOUT_ITEMNEWACCOUNTCOUPONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.view_coupon_newer, LAYOUT_VIEWCOUPONNEWER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a layout id from another module gives 0 here, skips the whole block and ends in
    // the null return below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view must carry its layout tag; without it the view was not inflated as a bound
      // layout, and the code fails fast instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYNEWZONE: {
          // Only the exact tag string is accepted. A known layout whose root has some other tag
          // throws rather than falling through to null.
          if ("layout/activity_new_zone_0".equals(tag)) {
            return new ActivityNewZoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_zone is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNEWWELFARE: {
          if ("layout/dialog_new_welfare_0".equals(tag)) {
            return new DialogNewWelfareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_new_welfare is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWACCOUNTCOUPONS: {
          if ("layout/item_new_account_coupons_0".equals(tag)) {
            return new ItemNewAccountCouponsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_account_coupons is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOUPONNEWER: {
          if ("layout/view_coupon_newer_0".equals(tag)) {
            return new ViewCouponNewerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_coupon_newer is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that are not in this module's table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup is done.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. No layout here is handled in array form, so every
      // path ends in null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Missing tags give a null Integer, which is turned into 0 instead of being unboxed, so it
    // cannot throw.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id that has no entry, and that null is returned as is.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmbase.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmcomm.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmdialog.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Variable id to name. Id 0 is "_all", and 1 to 9 are the variable names used by these
     * layouts, in alphabetical order.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "buttonContent");
      sKeys.put(3, "commodity");
      sKeys.put(4, "handler");
      sKeys.put(5, "money");
      sKeys.put(6, "popupDTO");
      sKeys.put(7, "showDivider");
      sKeys.put(8, "textContent");
      sKeys.put(9, "totalPrice");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Tag string to resource id. Each key matches one of the tag literals checked in
     * getDataBinder.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_new_zone_0", com.ralsadex.libaarwrapper.R.layout.activity_new_zone);
      sKeys.put("layout/dialog_new_welfare_0", com.ralsadex.libaarwrapper.R.layout.dialog_new_welfare);
      sKeys.put("layout/item_new_account_coupons_0", com.ralsadex.libaarwrapper.R.layout.item_new_account_coupons);
      sKeys.put("layout/view_coupon_newer_0", com.ralsadex.libaarwrapper.R.layout.view_coupon_newer);
    }
  }
}
