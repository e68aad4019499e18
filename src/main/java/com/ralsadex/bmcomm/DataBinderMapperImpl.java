/*
 * Turns a data-binding layout resource id, plus the root view or views inflated from it, into the
 * matching generated binding class for the layouts listed here. getDataBinder maps the resource id
 * to a small local constant through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against
 * the one tag string expected for that layout, and constructs the binding. getLayoutId goes the
 * other way, from a tag string back to the resource id, using a separate map. convertBrIdToString
 * names the bindable variables by their local ids. collectDependencies lists the mappers of other
 * modules, which the framework consults for layouts this class does not know.
 */
package com.ralsadex.bmcomm;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmcomm.databinding.ActivityQrcodeScanBindingImpl;
import com.ralsadex.bmcomm.databinding.CommGiftDialogBindingImpl;
import com.ralsadex.bmcomm.databinding.CommPagerFragmentBindingImpl;
import com.ralsadex.bmcomm.databinding.CommUpgradeIotDialogBindingImpl;
import com.ralsadex.bmcomm.databinding.CommViewAdBannerBindingImpl;
import com.ralsadex.bmcomm.databinding.CommViewTabPagerBindingImpl;
import com.ralsadex.bmcomm.databinding.DialogCommonActivityBindingImpl;
import com.ralsadex.bmcomm.databinding.DialogCommonTitleBindingImpl;
import com.ralsadex.bmcomm.databinding.DialogImageTextBindingImpl;
import com.ralsadex.bmcomm.databinding.DialogSelectPhotoExBindingImpl;
import com.ralsadex.bmcomm.databinding.DialogTitleTextBindingImpl;
import com.ralsadex.bmcomm.databinding.DialogVideoCallBindingImpl;
import com.ralsadex.bmcomm.databinding.EmptyFragmentBindingImpl;
import com.ralsadex.bmcomm.databinding.ImageDialogBindingImpl;
import com.ralsadex.bmcomm.databinding.ViewCommodityGridBindingImpl;
import com.ralsadex.bmcomm.databinding.ViewCommodityListBindingImpl;
import com.ralsadex.bmcomm.databinding.ViewServiceErrorBindingImpl;
import com.ralsadex.bmcomm.databinding.ViewTabFixedBindingImpl;
import com.ralsadex.bmcomm.databinding.ViewTabFixedItemBindingImpl;
import com.ralsadex.bmcomm.databinding.ViewTabSortBindingImpl;
import com.ralsadex.bmcomm.databinding.WebViewLoadFileActivityBindingImpl;
import com.ralsadex.bmcomm.databinding.WebviewActivityBindingImpl;
import com.ralsadex.libaarwrapper.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local layout ids run from 1 to 22, one per layout. They must stay above zero, because
   * SparseIntArray.get returns 0 for an absent key, and getDataBinder treats 0 as "not one of
   * ours".
   */
  private static final int LAYOUT_ACTIVITYQRCODESCAN = 1;

  private static final int LAYOUT_ACTIVITYWEBVIEWLOADFILE = 2;

  private static final int LAYOUT_COMMGIFTDIALOG = 3;

  private static final int LAYOUT_COMMPAGERFRAGMENT = 4;

  private static final int LAYOUT_COMMUPGRADEIOTDIALOG = 5;

  private static final int LAYOUT_COMMVIEWADBANNER = 6;

  private static final int LAYOUT_COMMVIEWTABPAGER = 7;

  private static final int LAYOUT_DIALOGCOMMONACTIVITY = 8;

  private static final int LAYOUT_DIALOGCOMMONTITLE = 9;

  private static final int LAYOUT_DIALOGIMAGETEXT = 10;

  private static final int LAYOUT_DIALOGSELECTPHOTOEX = 11;

  private static final int LAYOUT_DIALOGTITLETEXT = 12;

  private static final int LAYOUT_DIALOGVIDEOCALL = 13;

  private static final int LAYOUT_EMPTYFRAGMENT = 14;

  private static final int LAYOUT_IMAGEDIALOG = 15;

  private static final int LAYOUT_VIEWCOMMODITYGRID = 16;

  private static final int LAYOUT_VIEWCOMMODITYLIST = 17;

  private static final int LAYOUT_VIEWSERVICEERROR = 18;

  private static final int LAYOUT_VIEWTABFIXED = 19;

  private static final int LAYOUT_VIEWTABFIXEDITEM = 20;

  private static final int LAYOUT_VIEWTABSORT = 21;

  private static final int LAYOUT_WEBVIEWACTIVITY = 22;

  /**
   * Keys are resource ids from the imported R class, and values are the LAYOUT_ constants above.
   * The capacity of 22 matches the number of entries, but the array grows if more are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // Each resource id must be distinct, since a second put with the same key would overwrite the
    // first, leaving one layout unreachable in the switch below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcode_scan, LAYOUT_ACTIVITYQRCODESCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view_load_file, LAYOUT_ACTIVITYWEBVIEWLOADFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comm_gift_dialog, LAYOUT_COMMGIFTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comm_pager_fragment, LAYOUT_COMMPAGERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comm_upgrade_iot_dialog, LAYOUT_COMMUPGRADEIOTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comm_view_ad_banner, LAYOUT_COMMVIEWADBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comm_view_tab_pager, LAYOUT_COMMVIEWTABPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_activity, LAYOUT_DIALOGCOMMONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_title, LAYOUT_DIALOGCOMMONTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_image_text, LAYOUT_DIALOGIMAGETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_photo_ex, LAYOUT_DIALOGSELECTPHOTOEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_title_text, LAYOUT_DIALOGTITLETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_video_call, LAYOUT_DIALOGVIDEOCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_fragment, LAYOUT_EMPTYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_dialog, LAYOUT_IMAGEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_commodity_grid, LAYOUT_VIEWCOMMODITYGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_commodity_list, LAYOUT_VIEWCOMMODITYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_service_error, LAYOUT_VIEWSERVICEERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_tab_fixed, LAYOUT_VIEWTABFIXED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_tab_fixed_item, LAYOUT_VIEWTABFIXEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_tab_sort, LAYOUT_VIEWTABSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.webview_activity, LAYOUT_WEBVIEWACTIVITY);
  }

  /**
   * Handles a layout with one root view. Unknown layout ids return null rather than throwing, so
   * the framework can fall through to the mappers from collectDependencies.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.empty_fragment gives 14 and goes to the LAYOUT_EMPTYFRAGMENT case,
    // while any id not put in the static block gives 0 and reaches the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be ours, so views from other modules'
      // layouts are never required to carry a tag here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: construct the binding if the tag equals that layout's exact
      // string, otherwise throw IllegalArgumentException naming the layout and the tag received.
      // No case falls through to another.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYQRCODESCAN: {
          // The comparison is String.equals on the literal, so a tag that differs only in case or
          // suffix is rejected, not matched loosely.
          if("layout/activity_qrcode_scan_0".equals(tag)) {
            return new ActivityQrcodeScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrcode_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEWLOADFILE: {
          if("layout/activity_web_view_load_file_0".equals(tag)) {
            // The binding class name does not follow the layout name here:
            // activity_web_view_load_file builds WebViewLoadFileActivityBindingImpl, so renaming
            // either side means editing this case by hand.
            return new WebViewLoadFileActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view_load_file is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMGIFTDIALOG: {
          if("layout/comm_gift_dialog_0".equals(tag)) {
            return new CommGiftDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comm_gift_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMPAGERFRAGMENT: {
          if("layout/comm_pager_fragment_0".equals(tag)) {
            return new CommPagerFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comm_pager_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMUPGRADEIOTDIALOG: {
          if("layout/comm_upgrade_iot_dialog_0".equals(tag)) {
            return new CommUpgradeIotDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comm_upgrade_iot_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMVIEWADBANNER: {
          if("layout/comm_view_ad_banner_0".equals(tag)) {
            return new CommViewAdBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comm_view_ad_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMVIEWTABPAGER: {
          if("layout/comm_view_tab_pager_0".equals(tag)) {
            return new CommViewTabPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comm_view_tab_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMONACTIVITY: {
          if("layout/dialog_common_activity_0".equals(tag)) {
            return new DialogCommonActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMONTITLE: {
          if("layout/dialog_common_title_0".equals(tag)) {
            return new DialogCommonTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_title is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGIMAGETEXT: {
          if("layout/dialog_image_text_0".equals(tag)) {
            return new DialogImageTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_image_text is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTPHOTOEX: {
          if("layout/dialog_select_photo_ex_0".equals(tag)) {
            return new DialogSelectPhotoExBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_photo_ex is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTITLETEXT: {
          if("layout/dialog_title_text_0".equals(tag)) {
            return new DialogTitleTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_title_text is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIDEOCALL: {
          if("layout/dialog_video_call_0".equals(tag)) {
            return new DialogVideoCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_video_call is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYFRAGMENT: {
          if("layout/empty_fragment_0".equals(tag)) {
            return new EmptyFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEDIALOG: {
          if("layout/image_dialog_0".equals(tag)) {
            return new ImageDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOMMODITYGRID: {
          if("layout/view_commodity_grid_0".equals(tag)) {
            return new ViewCommodityGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_commodity_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOMMODITYLIST: {
          if("layout/view_commodity_list_0".equals(tag)) {
            return new ViewCommodityListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_commodity_list is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSERVICEERROR: {
          if("layout/view_service_error_0".equals(tag)) {
            return new ViewServiceErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_service_error is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTABFIXED: {
          if("layout/view_tab_fixed_0".equals(tag)) {
            return new ViewTabFixedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_tab_fixed is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTABFIXEDITEM: {
          if("layout/view_tab_fixed_item_0".equals(tag)) {
            // Even on the single-view path, this binding is built through its array constructor
            // with a one-element array, the same constructor the multi-view overload uses.
            return new ViewTabFixedItemBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_tab_fixed_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTABSORT: {
          if("layout/view_tab_sort_0".equals(tag)) {
            return new ViewTabSortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_tab_sort is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBVIEWACTIVITY: {
          if("layout/webview_activity_0".equals(tag)) {
            return new WebviewActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for webview_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id maps to 0. A known id either returns a binding or throws
    // inside its case.
    return null;
  }

  /**
   * Handles layouts inflated into several root views. view_tab_fixed_item is the only case here,
   * so any other layout of this module, even one present in INTERNAL_LAYOUT_ID_LOOKUP, returns
   * null from this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, avoiding a NullPointerException
    // or an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The tags of the remaining views are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWTABFIXEDITEM: {
          if("layout/view_tab_fixed_item_0".equals(tag)) {
            return new ViewTabFixedItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_tab_fixed_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Reverses the tag check. For example, the tag "layout/empty_fragment_0" returns
   * R.layout.empty_fragment, while a null or unrecognised tag returns 0 rather than throwing.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The HashMap lookup boxes the result, so the null check is needed before unboxing. Unboxing a
    // missing key directly would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Reads a local id from 0 to 7 and returns its variable name. For example, 3 gives "commodity".
   * Any id outside that range gets null from SparseArray.get, and that null is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, holding four new mapper instances in a fixed order. The
   * capacity of 4 matches the four add calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmbase.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmdialog.DataBinderMapperImpl());
    return result;
  }

  /**
   * Wrapped in a nested class, so its static block runs on first use of sKeys, that is, the first
   * call to convertBrIdToString, rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // Id 0 is "_all", and the variable names take ids 1 through 7. A new variable added here
      // needs a distinct key, since put replaces an existing entry with the same key.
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
   * Must hold exactly the same tag strings as the switch cases in getDataBinder, each paired with
   * the same resource id used in INTERNAL_LAYOUT_ID_LOOKUP. Otherwise getLayoutId and
   * getDataBinder disagree about a layout. Like InnerBrLookup, it is filled on first access to
   * sKeys.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      // Keys are the full tag strings and values are resource ids, the opposite direction to
      // INTERNAL_LAYOUT_ID_LOOKUP, which goes from resource id to local constant.
      sKeys.put("layout/activity_qrcode_scan_0", R.layout.activity_qrcode_scan);
      sKeys.put("layout/activity_web_view_load_file_0", R.layout.activity_web_view_load_file);
      sKeys.put("layout/comm_gift_dialog_0", R.layout.comm_gift_dialog);
      sKeys.put("layout/comm_pager_fragment_0", R.layout.comm_pager_fragment);
      sKeys.put("layout/comm_upgrade_iot_dialog_0", R.layout.comm_upgrade_iot_dialog);
      sKeys.put("layout/comm_view_ad_banner_0", R.layout.comm_view_ad_banner);
      sKeys.put("layout/comm_view_tab_pager_0", R.layout.comm_view_tab_pager);
      sKeys.put("layout/dialog_common_activity_0", R.layout.dialog_common_activity);
      sKeys.put("layout/dialog_common_title_0", R.layout.dialog_common_title);
      sKeys.put("layout/dialog_image_text_0", R.layout.dialog_image_text);
      sKeys.put("layout/dialog_select_photo_ex_0", R.layout.dialog_select_photo_ex);
      sKeys.put("layout/dialog_title_text_0", R.layout.dialog_title_text);
      sKeys.put("layout/dialog_video_call_0", R.layout.dialog_video_call);
      sKeys.put("layout/empty_fragment_0", R.layout.empty_fragment);
      sKeys.put("layout/image_dialog_0", R.layout.image_dialog);
      sKeys.put("layout/view_commodity_grid_0", R.layout.view_commodity_grid);
      sKeys.put("layout/view_commodity_list_0", R.layout.view_commodity_list);
      sKeys.put("layout/view_service_error_0", R.layout.view_service_error);
      sKeys.put("layout/view_tab_fixed_0", R.layout.view_tab_fixed);
      sKeys.put("layout/view_tab_fixed_item_0", R.layout.view_tab_fixed_item);
      sKeys.put("layout/view_tab_sort_0", R.layout.view_tab_sort);
      // 22 entries, one for each LAYOUT_ constant, matching the initial capacity given to the
      // HashMap above.
      sKeys.put("layout/webview_activity_0", R.layout.webview_activity);
    }
  }
}
