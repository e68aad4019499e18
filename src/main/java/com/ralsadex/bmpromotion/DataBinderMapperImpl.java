/*
 * Resolves this module's layout resource ids to their binding classes for the data binding
 * library. getDataBinder turns the global layout id into a local constant, checks the root view's
 * tag and builds the matching binding. getLayoutId maps a tag back to its layout id, and
 * convertBrIdToString gives the name of a bindable property id. Adding a layout needs an entry in
 * both lookup tables and a switch case, all using the same tag string.
 */
package com.ralsadex.bmpromotion;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmpromotion.databinding.PromotionActivityBindingImpl;
import com.ralsadex.bmpromotion.databinding.PromotionFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  
  private static final int LAYOUT_PROMOTIONACTIVITY = 1;

  private static final int LAYOUT_PROMOTIONFRAGMENT = 2;

  /**
   * Keys are the resource ids from the wrapper R class. Values are the local constants, which
   * start at 1 because 0 means absent.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.promotion_activity, LAYOUT_PROMOTIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.promotion_fragment, LAYOUT_PROMOTIONFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key. The positive check therefore rejects
    // layouts that do not belong to this module, and the method returns null for them.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_PROMOTIONACTIVITY: {
          // The root view's tag must equal this layout's tag string. Any other tag, for example
          // one from a different layout, throws instead of binding the wrong class.
          if("layout/promotion_activity_0".equals(tag)) {
            return new PromotionActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for promotion_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PROMOTIONFRAGMENT: {
          if("layout/promotion_fragment_0".equals(tag)) {
            return new PromotionFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for promotion_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Variant for layouts with several root views. A null or empty array yields null, and the tag is
   * read from the first view.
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
      // No layout in this module appears here, so a known layout id with a non-null tag still ends
      // at null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag maps to 0, the same value used for a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmbase.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmcomm.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmdialog.DataBinderMapperImpl());
    return result;
  }

  /**
   * Index 0 is the "_all" entry. An unknown id returns null from SparseArray.get.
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

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/promotion_activity_0", com.ralsadex.libaarwrapper.R.layout.promotion_activity);
      sKeys.put("layout/promotion_fragment_0", com.ralsadex.libaarwrapper.R.layout.promotion_fragment);
    }
  }
}
