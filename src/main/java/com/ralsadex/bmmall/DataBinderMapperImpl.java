/*
 * Resolves data-binding classes for four layouts. getDataBinder first turns a layout resource id
 * into a small local code through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag
 * string and builds the matching binding. getLayoutId does the reverse lookup from tag string to
 * resource id, and convertBrIdToString turns a bindable property id into its name.
 * collectDependencies returns the mappers of the other modules, which handle layouts this class
 * returns null for.
 */
package com.ralsadex.bmmall;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmmall.databinding.DialogAdPopBindingImpl;
import com.ralsadex.bmmall.databinding.MallFragmentBindingImpl;
import com.ralsadex.bmmall.databinding.ProcateActivityBindingImpl;
import com.ralsadex.bmmall.databinding.ProcateDetailFragmentBindingImpl;
import com.ralsadex.libaarwrapper.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean "not one of these four layouts".
   */
  private static final int LAYOUT_DIALOGADPOP = 1;

  private static final int LAYOUT_MALLFRAGMENT = 2;

  private static final int LAYOUT_PROCATEACTIVITY = 3;

  private static final int LAYOUT_PROCATEDETAILFRAGMENT = 4;

  /**
   * Keys are R.layout resource ids and values are the local codes above; the capacity of 4 matches
   * the four entries added in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ad_pop, LAYOUT_DIALOGADPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mall_fragment, LAYOUT_MALLFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.procate_activity, LAYOUT_PROCATEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.procate_detail_fragment, LAYOUT_PROCATEDETAILFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.mall_fragment yields 2, while a layout id that is not in the table
    // yields 0, skips the whole block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout with an untagged root view cannot be matched against a tag string, so the
      // method throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGADPOP: {
          // The tag must equal this exact string; any other tag value throws
          // IllegalArgumentException, and the message includes the tag that was received.
          if ("layout/dialog_ad_pop_0".equals(tag)) {
            return new DialogAdPopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ad_pop is invalid. Received: " + tag);
        }
        case  LAYOUT_MALLFRAGMENT: {
          if ("layout/mall_fragment_0".equals(tag)) {
            return new MallFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mall_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PROCATEACTIVITY: {
          if ("layout/procate_activity_0".equals(tag)) {
            return new ProcateActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for procate_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PROCATEDETAILFRAGMENT: {
          if ("layout/procate_detail_fragment_0".equals(tag)) {
            return new ProcateDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for procate_detail_fragment is invalid. Received: " + tag);
        }
      }
    }
    // A null result tells the caller that this mapper does not handle the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup is done.
    if(views == null || views.length == 0) {
        return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for the four known layouts.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/procate_activity_0" gives R.layout.procate_activity; the null check
    // avoids unboxing a missing entry.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 18.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 8 matches the eight mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmbase.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmcomm.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmcoupon.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmdialog.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmnewzone.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmsearch.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps bindable property ids to their names; id 0 maps to "_all", and the capacity of 19 covers
   * ids 0 to 18.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(19);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "buttonContent");
      sKeys.put(3, "commodity");
      sKeys.put(4, "fragment");
      sKeys.put(5, "handler");
      sKeys.put(6, "isFold");
      sKeys.put(7, "isRightImg");
      sKeys.put(8, "isShowClear");
      sKeys.put(9, "money");
      sKeys.put(10, "moreThanMax");
      sKeys.put(11, "popupDTO");
      sKeys.put(12, "showDivider");
      sKeys.put(13, "showSecondRightImg");
      sKeys.put(14, "text");
      sKeys.put(15, "textContent");
      sKeys.put(16, "title");
      sKeys.put(17, "totalPrice");
      sKeys.put(18, "unReadNum");
    }
  }

  /**
   * The inverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by the tag string and giving the same R.layout
   * ids.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/dialog_ad_pop_0", com.ralsadex.libaarwrapper.R.layout.dialog_ad_pop);
      sKeys.put("layout/mall_fragment_0", com.ralsadex.libaarwrapper.R.layout.mall_fragment);
      sKeys.put("layout/procate_activity_0", com.ralsadex.libaarwrapper.R.layout.procate_activity);
      sKeys.put("layout/procate_detail_fragment_0", com.ralsadex.libaarwrapper.R.layout.procate_detail_fragment);
    }
  }
}
