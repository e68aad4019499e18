/*
 * Maps the logistics module's layouts to their binding classes for the androidx data binding
 * library. A layout resource id is first turned into a local number from 1 to 7. The root view's
 * tag must then match that layout's "layout/<name>_0" string before the matching binding class is
 * built. Layouts it does not know give null, and collectDependencies lists the mappers of the
 * modules it depends on. Two nested tables translate tags back to layout ids and binding variable
 * ids to their names.
 */
package com.ralsadex.bmlogistics;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmlogistics.databinding.ActivityLogisticsDetailBindingImpl;
import com.ralsadex.bmlogistics.databinding.ActivityLogisticsListBindingImpl;
import com.ralsadex.bmlogistics.databinding.ItemLogisticsGoodsBindingImpl;
import com.ralsadex.bmlogistics.databinding.ItemLogisticsListBindingImpl;
import com.ralsadex.bmlogistics.databinding.ItemLogisticsRouteBindingImpl;
import com.ralsadex.bmlogistics.databinding.LayoutLogisticsInfoBindingImpl;
import com.ralsadex.bmlogistics.databinding.LayoutTotalGoodsBindingImpl;
import com.ralsadex.libaarwrapper.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYLOGISTICSDETAIL = 1;

  private static final int LAYOUT_ACTIVITYLOGISTICSLIST = 2;

  private static final int LAYOUT_ITEMLOGISTICSGOODS = 3;

  private static final int LAYOUT_ITEMLOGISTICSLIST = 4;

  private static final int LAYOUT_ITEMLOGISTICSROUTE = 5;

  private static final int LAYOUT_LAYOUTLOGISTICSINFO = 6;

  private static final int LAYOUT_LAYOUTTOTALGOODS = 7;

  /**
   * Keys are R.layout ids and values are the local constants above; the capacity of 7 matches the
   * seven layouts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logistics_detail, LAYOUT_ACTIVITYLOGISTICSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logistics_list, LAYOUT_ACTIVITYLOGISTICSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_logistics_goods, LAYOUT_ITEMLOGISTICSGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_logistics_list, LAYOUT_ITEMLOGISTICSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_logistics_route, LAYOUT_ITEMLOGISTICSROUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_logistics_info, LAYOUT_LAYOUTLOGISTICSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_total_goods, LAYOUT_LAYOUTTOTALGOODS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and the local constants start at 1, so a
    // result of 0 means the layout is not one of these seven.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag must equal the exact string for the same layout. For example, the
      // item_logistics_list id maps to 4, and the tag "layout/item_logistics_list_0" then builds
      // ItemLogisticsListBindingImpl; any other tag throws IllegalArgumentException with the
      // received tag in its message.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag is treated as an error, not as a null result.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOGISTICSDETAIL: {
          if ("layout/activity_logistics_detail_0".equals(tag)) {
            return new ActivityLogisticsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_logistics_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGISTICSLIST: {
          if ("layout/activity_logistics_list_0".equals(tag)) {
            return new ActivityLogisticsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_logistics_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOGISTICSGOODS: {
          if ("layout/item_logistics_goods_0".equals(tag)) {
            return new ItemLogisticsGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_logistics_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOGISTICSLIST: {
          if ("layout/item_logistics_list_0".equals(tag)) {
            return new ItemLogisticsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_logistics_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOGISTICSROUTE: {
          if ("layout/item_logistics_route_0".equals(tag)) {
            return new ItemLogisticsRouteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_logistics_route is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOGISTICSINFO: {
          if ("layout/layout_logistics_info_0".equals(tag)) {
            return new LayoutLogisticsInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_logistics_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOTALGOODS: {
          if ("layout/layout_total_goods_0".equals(tag)) {
            return new LayoutTotalGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_total_goods is invalid. Received: " + tag);
        }
      }
    }
    // This line is reached only for ids not in the lookup, because every known case either returns
    // a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // None of the seven layouts is bound from several root views, so there are no cases. A known
      // id with a tagged first view still ends in null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and an unknown tag give 0. For example, "layout/layout_total_goods_0" gives
    // R.layout.layout_total_goods.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 10, so unknown binding variable ids
    // come back as null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Every call builds a new list that holds a fresh instance of each of the five mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmbase.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmcomm.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmdialog.DataBinderMapperImpl());
    return result;
  }

  /**
   * The map is held in a nested class, so it is built only on the first getLayoutId call with a
   * non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Reverse of the tag check in getDataBinder: each tag string maps to the layout id that
     * INTERNAL_LAYOUT_ID_LOOKUP accepts for it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_logistics_detail_0", com.ralsadex.libaarwrapper.R.layout.activity_logistics_detail);
      sKeys.put("layout/activity_logistics_list_0", com.ralsadex.libaarwrapper.R.layout.activity_logistics_list);
      sKeys.put("layout/item_logistics_goods_0", com.ralsadex.libaarwrapper.R.layout.item_logistics_goods);
      sKeys.put("layout/item_logistics_list_0", com.ralsadex.libaarwrapper.R.layout.item_logistics_list);
      sKeys.put("layout/item_logistics_route_0", com.ralsadex.libaarwrapper.R.layout.item_logistics_route);
      sKeys.put("layout/layout_logistics_info_0", com.ralsadex.libaarwrapper.R.layout.layout_logistics_info);
      sKeys.put("layout/layout_total_goods_0", com.ralsadex.libaarwrapper.R.layout.layout_total_goods);
    }
  }

  private static class InnerBrLookup {
    /**
     * Holds the binding variable ids 0 to 10 with their names. Id 0 is "_all", and the other names
     * follow in alphabetical order. Like the layout table, it is built only when
     * convertBrIdToString first reads it.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "buttonContent");
      sKeys.put(3, "commodity");
      sKeys.put(4, "dataBean");
      sKeys.put(5, "entity");
      sKeys.put(6, "handler");
      sKeys.put(7, "logisticsInfoEntity");
      sKeys.put(8, "popupDTO");
      sKeys.put(9, "showDivider");
      sKeys.put(10, "textContent");
    }
  }
}
