/*
 * Resolves data binding classes for this module's layouts and answers name lookups for binding
 * variable ids and layout tags. A layout resource id is first turned into a local number from 1 to
 * 11 through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then checks the root view's tag against that
 * layout's expected tag string before building the matching binding class. Ids not in the table
 * yield null. collectDependencies lists the mappers of the libraries and modules this one depends
 * on. The two nested lookup classes hold reverse tables for tag-to-layout and variable-id-to-name
 * queries.
 */
package com.ralsadex.bmintegralorder;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmintegralorder.databinding.ActivityIntegralExchangeDetailBindingImpl;
import com.ralsadex.bmintegralorder.databinding.ActivityIntegralExchangeFailureBindingImpl;
import com.ralsadex.bmintegralorder.databinding.ActivityIntegralExchangeOrderBindingImpl;
import com.ralsadex.bmintegralorder.databinding.ActivityIntegralExchangeSuccessBindingImpl;
import com.ralsadex.bmintegralorder.databinding.ActivityMyIntegralExhangeBindingImpl;
import com.ralsadex.bmintegralorder.databinding.FragmentIntegralExhangeBindingImpl;
import com.ralsadex.bmintegralorder.databinding.ItemIntegralExchangeBindingImpl;
import com.ralsadex.bmintegralorder.databinding.ItemIntegralOrderBindingImpl;
import com.ralsadex.bmintegralorder.databinding.ItemMyIntegralExchangeBindingImpl;
import com.ralsadex.bmintegralorder.databinding.LayoutChooseAddressBindingImpl;
import com.ralsadex.bmintegralorder.databinding.LayoutIntegralExchangeDetailBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean the layout is not registered here.
   */
  private static final int LAYOUT_ACTIVITYINTEGRALEXCHANGEDETAIL = 1;

  private static final int LAYOUT_ACTIVITYINTEGRALEXCHANGEFAILURE = 2;

  private static final int LAYOUT_ACTIVITYINTEGRALEXCHANGEORDER = 3;

  private static final int LAYOUT_ACTIVITYINTEGRALEXCHANGESUCCESS = 4;

  private static final int LAYOUT_ACTIVITYMYINTEGRALEXHANGE = 5;

  private static final int LAYOUT_FRAGMENTINTEGRALEXHANGE = 6;

  private static final int LAYOUT_ITEMINTEGRALEXCHANGE = 7;

  private static final int LAYOUT_ITEMINTEGRALORDER = 8;

  private static final int LAYOUT_ITEMMYINTEGRALEXCHANGE = 9;

  private static final int LAYOUT_LAYOUTCHOOSEADDRESS = 10;

  private static final int LAYOUT_LAYOUTINTEGRALEXCHANGEDETAIL = 11;

  /**
   * The capacity 11 matches the eleven layouts registered below. A new layout needs a constant, an
   * entry here, a case in getDataBinder and a tag entry in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.activity_integral_exchange_detail, LAYOUT_ACTIVITYINTEGRALEXCHANGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.activity_integral_exchange_failure, LAYOUT_ACTIVITYINTEGRALEXCHANGEFAILURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.activity_integral_exchange_order, LAYOUT_ACTIVITYINTEGRALEXCHANGEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.activity_integral_exchange_success, LAYOUT_ACTIVITYINTEGRALEXCHANGESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.activity_my_integral_exhange, LAYOUT_ACTIVITYMYINTEGRALEXHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.fragment_integral_exhange, LAYOUT_FRAGMENTINTEGRALEXHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.item_integral_exchange, LAYOUT_ITEMINTEGRALEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.item_integral_order, LAYOUT_ITEMINTEGRALORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.item_my_integral_exchange, LAYOUT_ITEMMYINTEGRALEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.layout_choose_address, LAYOUT_LAYOUTCHOOSEADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.layout_integral_exchange_detail, LAYOUT_LAYOUTINTEGRALEXCHANGEDETAIL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, the item_integral_order layout id maps to 8, which selects the case that builds
    // ItemIntegralOrderBindingImpl. An unregistered id maps to 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view of a registered layout must carry a tag. Without one the layout cannot be
      // confirmed, and a RuntimeException is thrown instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYINTEGRALEXCHANGEDETAIL: {
          // The tag must match this literal exactly. Any other value, including a non-String tag,
          // fails the equals test and raises IllegalArgumentException naming the layout and the
          // tag received.
          if ("layout/activity_integral_exchange_detail_0".equals(tag)) {
            return new ActivityIntegralExchangeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_integral_exchange_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTEGRALEXCHANGEFAILURE: {
          if ("layout/activity_integral_exchange_failure_0".equals(tag)) {
            return new ActivityIntegralExchangeFailureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_integral_exchange_failure is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTEGRALEXCHANGEORDER: {
          if ("layout/activity_integral_exchange_order_0".equals(tag)) {
            return new ActivityIntegralExchangeOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_integral_exchange_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTEGRALEXCHANGESUCCESS: {
          if ("layout/activity_integral_exchange_success_0".equals(tag)) {
            return new ActivityIntegralExchangeSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_integral_exchange_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYINTEGRALEXHANGE: {
          if ("layout/activity_my_integral_exhange_0".equals(tag)) {
            return new ActivityMyIntegralExhangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_integral_exhange is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINTEGRALEXHANGE: {
          if ("layout/fragment_integral_exhange_0".equals(tag)) {
            return new FragmentIntegralExhangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_integral_exhange is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINTEGRALEXCHANGE: {
          if ("layout/item_integral_exchange_0".equals(tag)) {
            return new ItemIntegralExchangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_integral_exchange is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINTEGRALORDER: {
          if ("layout/item_integral_order_0".equals(tag)) {
            return new ItemIntegralOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_integral_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYINTEGRALEXCHANGE: {
          if ("layout/item_my_integral_exchange_0".equals(tag)) {
            return new ItemMyIntegralExchangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_integral_exchange is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHOOSEADDRESS: {
          if ("layout/layout_choose_address_0".equals(tag)) {
            return new LayoutChooseAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_choose_address is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINTEGRALEXCHANGEDETAIL: {
          if ("layout/layout_integral_exchange_detail_0".equals(tag)) {
            return new LayoutIntegralExchangeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_integral_exchange_detail is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays give null. For a registered layout only the first view's tag is
    // checked, and a missing tag throws. Every path then returns null, because no case here builds
    // a binding from several root views.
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

  @Override
  public int getLayoutId(String tag) {
    // Reverses the tag check in getDataBinder: "layout/item_integral_order_0" gives the
    // item_integral_order layout id. A null or unknown tag gives 0, the same not-found value the
    // internal table uses.
    if (tag == null) {
      return 0;
    }
    // A missing key yields null, which is turned into 0 before the int return, so unboxing never
    // sees null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 10, so an unknown id comes back as null
    // rather than a name.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity 5 matches the five mappers added. The dialog module's own layouts are resolved
    // by its mapper in this list, not by this class.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmbase.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmcomm.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmdialog.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class is initialised only when its sKeys is first read, so each table is built
   * lazily on the first name or tag lookup.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      // Id 0 is BR._all, the id meaning every property changed. The other names follow in
      // alphabetical order of their ids.
      sKeys.put(0, "_all");
      sKeys.put(1, "address");
      sKeys.put(2, "bean");
      sKeys.put(3, "buttonContent");
      sKeys.put(4, "commodity");
      sKeys.put(5, "handler");
      sKeys.put(6, "handlers");
      sKeys.put(7, "index");
      sKeys.put(8, "popupDTO");
      sKeys.put(9, "showDivider");
      sKeys.put(10, "textContent");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      // Keys must stay identical to the tag literals checked in getDataBinder. Otherwise
      // getLayoutId and getDataBinder would disagree about the same layout.
      sKeys.put("layout/activity_integral_exchange_detail_0", com.ralsadex.libaarwrapper.R.layout.activity_integral_exchange_detail);
      sKeys.put("layout/activity_integral_exchange_failure_0", com.ralsadex.libaarwrapper.R.layout.activity_integral_exchange_failure);
      sKeys.put("layout/activity_integral_exchange_order_0", com.ralsadex.libaarwrapper.R.layout.activity_integral_exchange_order);
      sKeys.put("layout/activity_integral_exchange_success_0", com.ralsadex.libaarwrapper.R.layout.activity_integral_exchange_success);
      sKeys.put("layout/activity_my_integral_exhange_0", com.ralsadex.libaarwrapper.R.layout.activity_my_integral_exhange);
      sKeys.put("layout/fragment_integral_exhange_0", com.ralsadex.libaarwrapper.R.layout.fragment_integral_exhange);
      sKeys.put("layout/item_integral_exchange_0", com.ralsadex.libaarwrapper.R.layout.item_integral_exchange);
      sKeys.put("layout/item_integral_order_0", com.ralsadex.libaarwrapper.R.layout.item_integral_order);
      sKeys.put("layout/item_my_integral_exchange_0", com.ralsadex.libaarwrapper.R.layout.item_my_integral_exchange);
      sKeys.put("layout/layout_choose_address_0", com.ralsadex.libaarwrapper.R.layout.layout_choose_address);
      sKeys.put("layout/layout_integral_exchange_detail_0", com.ralsadex.libaarwrapper.R.layout.layout_integral_exchange_detail);
    }
  }
}
