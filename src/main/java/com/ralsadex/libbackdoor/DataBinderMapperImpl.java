/*
 * Acts as this module's mapper for the data-binding library, linking its four layouts to their
 * generated binding classes. getDataBinder turns a layout id into a local index through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the view's tag before creating the matching binding.
 * getLayoutId maps a tag back to a layout id through InnerLayoutIdLookup, and convertBrIdToString
 * names binding variables through InnerBrLookup. collectDependencies returns the mappers of the
 * other modules.
 */
package com.ralsadex.libbackdoor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libbackdoor.databinding.BackdoorActivityBindingImpl;
import com.ralsadex.libbackdoor.databinding.DeveloperActivityBindingImpl;
import com.ralsadex.libbackdoor.databinding.DeveloperSwipeActivityBindingImpl;
import com.ralsadex.libbackdoor.databinding.DeveloperSwipeItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for an unknown key, so 0 means
   * the layout is not from this module.
   */
  private static final int LAYOUT_BACKDOORACTIVITY = 1;

  private static final int LAYOUT_DEVELOPERACTIVITY = 2;

  private static final int LAYOUT_DEVELOPERSWIPEACTIVITY = 3;

  private static final int LAYOUT_DEVELOPERSWIPEITEM = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.backdoor_activity, LAYOUT_BACKDOORACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.developer_activity, LAYOUT_DEVELOPERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.developer_swipe_activity, LAYOUT_DEVELOPERSWIPEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.developer_swipe_item, LAYOUT_DEVELOPERSWIPEITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.developer_activity gives 2. A layout id from another module gives 0, and
    // the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag throws rather than returning null. A tag that does not match the expected
      // string for that layout throws IllegalArgumentException showing the received value.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BACKDOORACTIVITY: {
          if("layout/backdoor_activity_0".equals(tag)) {
            return new BackdoorActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for backdoor_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVELOPERACTIVITY: {
          if("layout/developer_activity_0".equals(tag)) {
            return new DeveloperActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for developer_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVELOPERSWIPEACTIVITY: {
          if("layout/developer_swipe_activity_0".equals(tag)) {
            return new DeveloperSwipeActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for developer_swipe_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVELOPERSWIPEITEM: {
          if("layout/developer_swipe_item_0".equals(tag)) {
            return new DeveloperSwipeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for developer_swipe_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Handles layouts with several root views. The switch has no cases, so after the tag check this
   * returns null, unless the tag is missing, which throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Example: "layout/backdoor_activity_0" gives R.layout.backdoor_activity. A null or unknown
    // tag gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id with no entry, such as 42 or any negative id, returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Seven mappers are added, matching the initial capacity.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmbase.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmcomm.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmdialog.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmnewzone.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmservice.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Index 0 holds "_all". Indices 1 to 41 hold variable names in alphabetical order.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(42);

    static {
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
      sKeys.put(36, "totalPrice");
      sKeys.put(37, "usableTime");
      sKeys.put(38, "usedTime");
      sKeys.put(39, "vipDrawable");
      sKeys.put(40, "vipName");
      sKeys.put(41, "watchNum");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Maps a tag string to the real layout resource id, the reverse direction of
     * INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/backdoor_activity_0", com.ralsadex.libbackdoor.R.layout.backdoor_activity);
      sKeys.put("layout/developer_activity_0", com.ralsadex.libbackdoor.R.layout.developer_activity);
      sKeys.put("layout/developer_swipe_activity_0", com.ralsadex.libbackdoor.R.layout.developer_swipe_activity);
      sKeys.put("layout/developer_swipe_item_0", com.ralsadex.libbackdoor.R.layout.developer_swipe_item);
    }
  }
}
