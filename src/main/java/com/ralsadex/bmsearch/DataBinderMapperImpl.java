/*
 * Resolves this module's layout resource ids and root-view tags to generated binding classes for
 * the androidx data binding runtime. A layout resource id is first turned into a small local code
 * through INTERNAL_LAYOUT_ID_LOOKUP, then the root view's tag is checked against the expected
 * layout tag before the matching binding is built. getLayoutId goes the other way, from tag to
 * resource id, convertBrIdToString turns binding variable ids into names, and collectDependencies
 * returns the mappers of the libraries this module depends on. All lookup tables are static and
 * are filled once in static initializers.
 */
package com.ralsadex.bmsearch;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmsearch.databinding.MallSearchBarBindingImpl;
import com.ralsadex.bmsearch.databinding.RecommendFragmentBindingImpl;
import com.ralsadex.bmsearch.databinding.SearchActivityBindingImpl;
import com.ralsadex.bmsearch.databinding.SearchAssociateFragmentBindingImpl;
import com.ralsadex.bmsearch.databinding.SearchKeyboardViewBindingImpl;
import com.ralsadex.bmsearch.databinding.SearchMainFragmentBindingImpl;
import com.ralsadex.bmsearch.databinding.SearchResultFragmentBindingImpl;
import com.ralsadex.bmsearch.databinding.SearchResultNothingFragmentBindingImpl;
import com.ralsadex.bmsearch.databinding.SubcateActivityBindingImpl;
import com.ralsadex.libaarwrapper.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layouts to their generated binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper{
  /**
   * Local layout codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is
   * kept free to mean that the resource id is not one of this module's layouts.
   */
  private static final int LAYOUT_MALLSEARCHBAR = 1;
  private static final int LAYOUT_RECOMMENDFRAGMENT = 2;
  private static final int LAYOUT_SEARCHACTIVITY = 3;
  private static final int LAYOUT_SEARCHASSOCIATEFRAGMENT = 4;
  private static final int LAYOUT_SEARCHKEYBOARDVIEW = 5;
  private static final int LAYOUT_SEARCHMAINFRAGMENT = 6;
  private static final int LAYOUT_SEARCHRESULTFRAGMENT = 7;
  private static final int LAYOUT_SEARCHRESULTNOTHINGFRAGMENT = 8;
  private static final int LAYOUT_SUBCATEACTIVITY = 9;
  /**
   * Capacity 9 matches the nine layouts put below; keys are resource ids from the wrapper
   * library's R class, and values are the local codes above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);
  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mall_search_bar, LAYOUT_MALLSEARCHBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recommend_fragment, LAYOUT_RECOMMENDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_activity, LAYOUT_SEARCHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_associate_fragment, LAYOUT_SEARCHASSOCIATEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_keyboard_view, LAYOUT_SEARCHKEYBOARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_main_fragment, LAYOUT_SEARCHMAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_result_fragment, LAYOUT_SEARCHRESULTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_result_nothing_fragment, LAYOUT_SEARCHRESULTNOTHINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subcate_activity, LAYOUT_SUBCATEACTIVITY);
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id yields 0, skips the whole block and falls through to return null, so
    // this mapper declines layouts that belong to other mappers.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root inflated from a data binding layout carries its layout tag, so a missing tag is
      // treated as a hard error rather than as a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_MALLSEARCHBAR: {
          // Tags have the form layout/<name>_0, and a tag from any other layout fails the check
          // and throws instead of building a binding for the wrong view. Example: the resource id
          // for mall_search_bar maps to 1, and a tag equal to layout/mall_search_bar_0 yields a
          // MallSearchBarBindingImpl.
          if ("layout/mall_search_bar_0".equals(tag)) {
            // MallSearchBarBindingImpl takes an array of roots, so the single view is wrapped in a
            // one-element array here; every other binding takes the view directly.
            return new MallSearchBarBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for mall_search_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_RECOMMENDFRAGMENT: {
          if ("layout/recommend_fragment_0".equals(tag)) {
            return new RecommendFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHACTIVITY: {
          if ("layout/search_activity_0".equals(tag)) {
            return new SearchActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHASSOCIATEFRAGMENT: {
          if ("layout/search_associate_fragment_0".equals(tag)) {
            return new SearchAssociateFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_associate_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHKEYBOARDVIEW: {
          if ("layout/search_keyboard_view_0".equals(tag)) {
            return new SearchKeyboardViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_keyboard_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHMAINFRAGMENT: {
          if ("layout/search_main_fragment_0".equals(tag)) {
            return new SearchMainFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_main_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHRESULTFRAGMENT: {
          if ("layout/search_result_fragment_0".equals(tag)) {
            return new SearchResultFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_result_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHRESULTNOTHINGFRAGMENT: {
          if ("layout/search_result_nothing_fragment_0".equals(tag)) {
            return new SearchResultNothingFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_result_nothing_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBCATEACTIVITY: {
          if ("layout/subcate_activity_0".equals(tag)) {
            return new SubcateActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for subcate_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, because every known id
    // either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before views[0] is read, so no index error can occur.
    if(views == null || views.length == 0) {
      return null;
    }
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked; that one view identifies the layout.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only mall_search_bar is handled for multiple roots; any other known layout falls out of
      // the switch and returns null.
      switch(localizedLayoutId) {
        case  LAYOUT_MALLSEARCHBAR: {
          if ("layout/mall_search_bar_0".equals(tag)) {
            return new MallSearchBarBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for mall_search_bar is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both map to 0, the same marker that a lookup miss gives in
    // getDataBinder.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 16, so callers can receive null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five dependency mappers added below; each one handles the layouts and
    // variable ids of its own library.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmbase.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmcomm.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmdialog.DataBinderMapperImpl());
    return result;
  }

  /**
   * Index 0 is _all, and ids 1 to 16 name the binding variables in alphabetical order.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(17);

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
      sKeys.put(9, "moreThanMax");
      sKeys.put(10, "popupDTO");
      sKeys.put(11, "showDivider");
      sKeys.put(12, "showSecondRightImg");
      sKeys.put(13, "text");
      sKeys.put(14, "textContent");
      sKeys.put(15, "title");
      sKeys.put(16, "unReadNum");
    }
  }

  /**
   * Inverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string: each tag maps to the same resource
   * id used as a key there, so going from tag to id to binding reaches the same binding class.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/mall_search_bar_0", com.ralsadex.libaarwrapper.R.layout.mall_search_bar);
      sKeys.put("layout/recommend_fragment_0", com.ralsadex.libaarwrapper.R.layout.recommend_fragment);
      sKeys.put("layout/search_activity_0", com.ralsadex.libaarwrapper.R.layout.search_activity);
      sKeys.put("layout/search_associate_fragment_0", com.ralsadex.libaarwrapper.R.layout.search_associate_fragment);
      sKeys.put("layout/search_keyboard_view_0", com.ralsadex.libaarwrapper.R.layout.search_keyboard_view);
      sKeys.put("layout/search_main_fragment_0", com.ralsadex.libaarwrapper.R.layout.search_main_fragment);
      sKeys.put("layout/search_result_fragment_0", com.ralsadex.libaarwrapper.R.layout.search_result_fragment);
      sKeys.put("layout/search_result_nothing_fragment_0", com.ralsadex.libaarwrapper.R.layout.search_result_nothing_fragment);
      sKeys.put("layout/subcate_activity_0", com.ralsadex.libaarwrapper.R.layout.subcate_activity);
    }
  }
}
