/*
 * Resolves layout resource ids and view tags to concrete binding classes for twelve layouts in
 * this package. Each layout has a small local code from 1 to 12 stored in
 * INTERNAL_LAYOUT_ID_LOOKUP, keyed by its resource id. getDataBinder turns the resource id into
 * that code, checks that the root view's tag names the same layout, and then builds the matching
 * binding. getLayoutId works in the other direction, from tag string to resource id, through
 * InnerLayoutIdLookup. convertBrIdToString maps variable ids to names through InnerBrLookup, and
 * collectDependencies lists mappers from other packages that handle layouts not listed here.
 */
package com.ralsadex.bmaftersales;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmaftersales.databinding.ActivityApplySalesBindingImpl;
import com.ralsadex.bmaftersales.databinding.ActivityApplySalesDetailBindingImpl;
import com.ralsadex.bmaftersales.databinding.ActivityApplySalesListBindingImpl;
import com.ralsadex.bmaftersales.databinding.ActivityApplySuccessBindingImpl;
import com.ralsadex.bmaftersales.databinding.ActivityChooseSalesTypeBindingImpl;
import com.ralsadex.bmaftersales.databinding.ActivityLargePictureBindingImpl;
import com.ralsadex.bmaftersales.databinding.ChildApplySalesListBindingImpl;
import com.ralsadex.bmaftersales.databinding.DialogApplySalesBindingImpl;
import com.ralsadex.bmaftersales.databinding.ItemApplySalesDialogBindingImpl;
import com.ralsadex.bmaftersales.databinding.ItemApplySalesListBindingImpl;
import com.ralsadex.bmaftersales.databinding.ItemOrderSalesBindingImpl;
import com.ralsadex.bmaftersales.databinding.LayoutRefundDetailInfoBindingImpl;
import com.ralsadex.libaarwrapper.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1, not 0, because a SparseIntArray lookup returns 0 for an unknown key,
   * and getDataBinder treats 0 as "not handled here".
   */
  private static final int LAYOUT_ACTIVITYAPPLYSALES = 1;

  private static final int LAYOUT_ACTIVITYAPPLYSALESDETAIL = 2;

  private static final int LAYOUT_ACTIVITYAPPLYSALESLIST = 3;

  private static final int LAYOUT_ACTIVITYAPPLYSUCCESS = 4;

  private static final int LAYOUT_ACTIVITYCHOOSESALESTYPE = 5;

  private static final int LAYOUT_ACTIVITYLARGEPICTURE = 6;

  private static final int LAYOUT_CHILDAPPLYSALESLIST = 7;

  private static final int LAYOUT_DIALOGAPPLYSALES = 8;

  private static final int LAYOUT_ITEMAPPLYSALESDIALOG = 9;

  private static final int LAYOUT_ITEMAPPLYSALESLIST = 10;

  private static final int LAYOUT_ITEMORDERSALES = 11;

  private static final int LAYOUT_LAYOUTREFUNDDETAILINFO = 12;

  /**
   * Maps resource ids to the local codes above; the capacity of 12 matches the twelve puts below.
   * Each put must use a code that has a case in getDataBinder's switch, or the lookup succeeds but
   * the switch falls through to return null.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_apply_sales, LAYOUT_ACTIVITYAPPLYSALES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_apply_sales_detail, LAYOUT_ACTIVITYAPPLYSALESDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_apply_sales_list, LAYOUT_ACTIVITYAPPLYSALESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_apply_success, LAYOUT_ACTIVITYAPPLYSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_sales_type, LAYOUT_ACTIVITYCHOOSESALESTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_large_picture, LAYOUT_ACTIVITYLARGEPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.child_apply_sales_list, LAYOUT_CHILDAPPLYSALESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_apply_sales, LAYOUT_DIALOGAPPLYSALES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_apply_sales_dialog, LAYOUT_ITEMAPPLYSALESDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_apply_sales_list, LAYOUT_ITEMAPPLYSALESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_sales, LAYOUT_ITEMORDERSALES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_refund_detail_info, LAYOUT_LAYOUTREFUNDDETAILINFO);
  }

  /**
   * Builds the binding for a single root view. For example, layoutId R.layout.activity_apply_sales
   * gives code 1, and a view tagged "layout/activity_apply_sales_0" yields a new
   * ActivityApplySalesBindingImpl. An unknown layoutId gives code 0 and returns null without
   * reading the tag. A known layoutId throws RuntimeException when the tag is null, and throws
   * IllegalArgumentException naming the received tag when the tag is any other value.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on the string literal, so a tag that is not a String never matches
      // and reaches the throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAPPLYSALES: {
          if ("layout/activity_apply_sales_0".equals(tag)) {
            return new ActivityApplySalesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_apply_sales is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPLYSALESDETAIL: {
          if ("layout/activity_apply_sales_detail_0".equals(tag)) {
            return new ActivityApplySalesDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_apply_sales_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPLYSALESLIST: {
          if ("layout/activity_apply_sales_list_0".equals(tag)) {
            return new ActivityApplySalesListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_apply_sales_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPLYSUCCESS: {
          if ("layout/activity_apply_success_0".equals(tag)) {
            return new ActivityApplySuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_apply_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOOSESALESTYPE: {
          if ("layout/activity_choose_sales_type_0".equals(tag)) {
            return new ActivityChooseSalesTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_sales_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLARGEPICTURE: {
          if ("layout/activity_large_picture_0".equals(tag)) {
            return new ActivityLargePictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_large_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_CHILDAPPLYSALESLIST: {
          if ("layout/child_apply_sales_list_0".equals(tag)) {
            return new ChildApplySalesListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for child_apply_sales_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAPPLYSALES: {
          if ("layout/dialog_apply_sales_0".equals(tag)) {
            return new DialogApplySalesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_apply_sales is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAPPLYSALESDIALOG: {
          if ("layout/item_apply_sales_dialog_0".equals(tag)) {
            return new ItemApplySalesDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_apply_sales_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAPPLYSALESLIST: {
          if ("layout/item_apply_sales_list_0".equals(tag)) {
            return new ItemApplySalesListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_apply_sales_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERSALES: {
          if ("layout/item_order_sales_0".equals(tag)) {
            return new ItemOrderSalesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_sales is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREFUNDDETAILINFO: {
          if ("layout/layout_refund_detail_info_0".equals(tag)) {
            return new LayoutRefundDetailInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_refund_detail_info is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Overload for layouts with several root views. A null or empty array returns null before any
   * lookup, and for a known layout only the first view's tag is checked for null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a view tag to its layout resource id. A null tag, or a tag not listed in
   * InnerLayoutIdLookup, gives 0, so callers test for 0 rather than null; for example,
   * "layout/item_order_sales_0" returns R.layout.item_order_sales.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a local id from InnerBrLookup, or null when the id is absent,
   * because SparseArray.get returns null for missing keys; for example, 4 gives "handler" and 8
   * gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call, holding one mapper each from the base adapters library,
   * com.chad.library and three com.ralsadex packages, so layouts and variable ids defined there
   * are resolved by their own mappers rather than by this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmbase.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmcomm.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmdialog.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the id-to-name table in a nested class, so it is filled only when convertBrIdToString
   * first touches it. The ids run from 0 to 7 with no gaps, which matches the capacity of 8.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "buttonContent");
      sKeys.put(3, "commodity");
      sKeys.put(4, "handler");
      sKeys.put(5, "popupDTO");
      sKeys.put(6, "showDivider");
      sKeys.put(7, "textContent");
    }
  }

  /**
   * Tag-to-resource-id table used by getLayoutId. Its twelve keys are the same strings
   * getDataBinder compares against, so a tag accepted there also resolves here. Adding a layout
   * means updating both this table and INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/activity_apply_sales_0", R.layout.activity_apply_sales);
      sKeys.put("layout/activity_apply_sales_detail_0", R.layout.activity_apply_sales_detail);
      sKeys.put("layout/activity_apply_sales_list_0", R.layout.activity_apply_sales_list);
      sKeys.put("layout/activity_apply_success_0", R.layout.activity_apply_success);
      sKeys.put("layout/activity_choose_sales_type_0", R.layout.activity_choose_sales_type);
      sKeys.put("layout/activity_large_picture_0", R.layout.activity_large_picture);
      sKeys.put("layout/child_apply_sales_list_0", R.layout.child_apply_sales_list);
      sKeys.put("layout/dialog_apply_sales_0", R.layout.dialog_apply_sales);
      sKeys.put("layout/item_apply_sales_dialog_0", R.layout.item_apply_sales_dialog);
      sKeys.put("layout/item_apply_sales_list_0", R.layout.item_apply_sales_list);
      sKeys.put("layout/item_order_sales_0", R.layout.item_order_sales);
      sKeys.put("layout/layout_refund_detail_info_0", R.layout.layout_refund_detail_info);
    }
  }
}
