/*
 * Resolves binding classes for this module's thirteen cart layouts. getDataBinder turns a layout
 * resource id into a local code from 1 to 13 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the
 * root view's tag against the expected "layout/<name>_0" string before building the matching
 * binding, and it returns null for layouts not in the table. getLayoutId goes the other way, from
 * tag string to resource id, and convertBrIdToString maps binding variable ids to their names.
 * collectDependencies returns the mappers of the other modules and libraries this one relies on.
 */
package com.ralsadex.bmcart;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmcart.databinding.CartActivityBindingImpl;
import com.ralsadex.bmcart.databinding.CartItemInvalidProductBindingImpl;
import com.ralsadex.bmcart.databinding.CartItemInvalidSuitBindingImpl;
import com.ralsadex.bmcart.databinding.CartItemInvalidTitleBindingImpl;
import com.ralsadex.bmcart.databinding.CartItemNormalBindingImpl;
import com.ralsadex.bmcart.databinding.CartItemSuitBindingImpl;
import com.ralsadex.bmcart.databinding.CartLayoutCheckStateBindingImpl;
import com.ralsadex.bmcart.databinding.CartLayoutGiftBindingImpl;
import com.ralsadex.bmcart.databinding.CartLayoutMinusPlusBindingImpl;
import com.ralsadex.bmcart.databinding.CartLayoutPackageBindingImpl;
import com.ralsadex.bmcart.databinding.CartLayoutProductBindingImpl;
import com.ralsadex.bmcart.databinding.CartLayoutSeckillBindingImpl;
import com.ralsadex.bmcart.databinding.CartLayoutTotalPriceBindingImpl;
import com.ralsadex.libaarwrapper.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local codes start at 1 because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder treats 0 as "not one of this module's layouts".
   */
  private static final int LAYOUT_CARTACTIVITY = 1;

  private static final int LAYOUT_CARTITEMINVALIDPRODUCT = 2;

  private static final int LAYOUT_CARTITEMINVALIDSUIT = 3;

  private static final int LAYOUT_CARTITEMINVALIDTITLE = 4;

  private static final int LAYOUT_CARTITEMNORMAL = 5;

  private static final int LAYOUT_CARTITEMSUIT = 6;

  private static final int LAYOUT_CARTLAYOUTCHECKSTATE = 7;

  private static final int LAYOUT_CARTLAYOUTGIFT = 8;

  private static final int LAYOUT_CARTLAYOUTMINUSPLUS = 9;

  private static final int LAYOUT_CARTLAYOUTPACKAGE = 10;

  private static final int LAYOUT_CARTLAYOUTPRODUCT = 11;

  private static final int LAYOUT_CARTLAYOUTSECKILL = 12;

  private static final int LAYOUT_CARTLAYOUTTOTALPRICE = 13;

  /**
   * Keyed by layout resource id and valued by the local codes above; its capacity fits the
   * thirteen entries that the static block adds.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    // Each layout added here needs a matching case in both getDataBinder methods where it applies,
    // and a tag entry in InnerLayoutIdLookup, or it throws or resolves to null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cart_activity, LAYOUT_CARTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cart_item_invalid_product, LAYOUT_CARTITEMINVALIDPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cart_item_invalid_suit, LAYOUT_CARTITEMINVALIDSUIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cart_item_invalid_title, LAYOUT_CARTITEMINVALIDTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cart_item_normal, LAYOUT_CARTITEMNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cart_item_suit, LAYOUT_CARTITEMSUIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cart_layout_check_state, LAYOUT_CARTLAYOUTCHECKSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cart_layout_gift, LAYOUT_CARTLAYOUTGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cart_layout_minus_plus, LAYOUT_CARTLAYOUTMINUSPLUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cart_layout_package, LAYOUT_CARTLAYOUTPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cart_layout_product, LAYOUT_CARTLAYOUTPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cart_layout_seckill, LAYOUT_CARTLAYOUTSECKILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cart_layout_total_price, LAYOUT_CARTLAYOUTTOTALPRICE);
  }

  /**
   * This path handles a single root view: it looks up the local code, requires a non-null tag,
   * then picks the binding by code and checks the tag for that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.cart_item_normal gives 5, while any resource id not added in the
    // static block gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout that reaches this point without a tag cannot be checked, so this throws
      // instead of returning null.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CARTACTIVITY: {
          // The tag must match the name with the suffix _0 exactly; a wrong tag on a known layout
          // throws IllegalArgumentException that includes the tag it received, instead of
          // returning null.
          if ("layout/cart_activity_0".equals(tag)) {
            return new CartActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cart_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CARTITEMINVALIDPRODUCT: {
          if ("layout/cart_item_invalid_product_0".equals(tag)) {
            return new CartItemInvalidProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cart_item_invalid_product is invalid. Received: " + tag);
        }
        case  LAYOUT_CARTITEMINVALIDSUIT: {
          if ("layout/cart_item_invalid_suit_0".equals(tag)) {
            return new CartItemInvalidSuitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cart_item_invalid_suit is invalid. Received: " + tag);
        }
        case  LAYOUT_CARTITEMINVALIDTITLE: {
          if ("layout/cart_item_invalid_title_0".equals(tag)) {
            return new CartItemInvalidTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cart_item_invalid_title is invalid. Received: " + tag);
        }
        case  LAYOUT_CARTITEMNORMAL: {
          if ("layout/cart_item_normal_0".equals(tag)) {
            return new CartItemNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cart_item_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_CARTITEMSUIT: {
          if ("layout/cart_item_suit_0".equals(tag)) {
            return new CartItemSuitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cart_item_suit is invalid. Received: " + tag);
        }
        case  LAYOUT_CARTLAYOUTCHECKSTATE: {
          if ("layout/cart_layout_check_state_0".equals(tag)) {
            // This binding's constructor takes an array of views, so the single root view is
            // wrapped in a one-element array; the same holds for cart_layout_minus_plus below.
            return new CartLayoutCheckStateBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for cart_layout_check_state is invalid. Received: " + tag);
        }
        case  LAYOUT_CARTLAYOUTGIFT: {
          if ("layout/cart_layout_gift_0".equals(tag)) {
            return new CartLayoutGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cart_layout_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_CARTLAYOUTMINUSPLUS: {
          if ("layout/cart_layout_minus_plus_0".equals(tag)) {
            return new CartLayoutMinusPlusBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for cart_layout_minus_plus is invalid. Received: " + tag);
        }
        case  LAYOUT_CARTLAYOUTPACKAGE: {
          if ("layout/cart_layout_package_0".equals(tag)) {
            return new CartLayoutPackageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cart_layout_package is invalid. Received: " + tag);
        }
        case  LAYOUT_CARTLAYOUTPRODUCT: {
          if ("layout/cart_layout_product_0".equals(tag)) {
            return new CartLayoutProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cart_layout_product is invalid. Received: " + tag);
        }
        case  LAYOUT_CARTLAYOUTSECKILL: {
          if ("layout/cart_layout_seckill_0".equals(tag)) {
            return new CartLayoutSeckillBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cart_layout_seckill is invalid. Received: " + tag);
        }
        case  LAYOUT_CARTLAYOUTTOTALPRICE: {
          if ("layout/cart_layout_total_price_0".equals(tag)) {
            return new CartLayoutTotalPriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cart_layout_total_price is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from the lookup, because the switch covers every code from 1 to
    // 13 and each case either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null here, before views[0] is read, since reading it would
    // throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is checked; the rest of the array goes to the binding
      // constructor unchecked.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CARTLAYOUTCHECKSTATE: {
          if ("layout/cart_layout_check_state_0".equals(tag)) {
            return new CartLayoutCheckStateBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for cart_layout_check_state is invalid. Received: " + tag);
        }
        case  LAYOUT_CARTLAYOUTMINUSPLUS: {
          if ("layout/cart_layout_minus_plus_0".equals(tag)) {
            return new CartLayoutMinusPlusBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for cart_layout_minus_plus is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for a null tag and for any tag missing from InnerLayoutIdLookup, such as
    // "layout/cart_item_normal_1".
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 16, so an unknown id yields null
    // instead of throwing.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 7 equals the number of mappers added below, and the list still grows if
    // another dependency is added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmbase.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmcomm.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmcoupon.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmdialog.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmsearch.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding variable ids 0 to 16 to their names for convertBrIdToString; id 0 maps to "_all".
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
   * The reverse of the tag checks in getDataBinder: each expected tag string maps to its layout
   * resource id for getLayoutId, so entries here must stay in step with those tag strings.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/cart_activity_0", R.layout.cart_activity);
      sKeys.put("layout/cart_item_invalid_product_0", R.layout.cart_item_invalid_product);
      sKeys.put("layout/cart_item_invalid_suit_0", R.layout.cart_item_invalid_suit);
      sKeys.put("layout/cart_item_invalid_title_0", R.layout.cart_item_invalid_title);
      sKeys.put("layout/cart_item_normal_0", R.layout.cart_item_normal);
      sKeys.put("layout/cart_item_suit_0", R.layout.cart_item_suit);
      sKeys.put("layout/cart_layout_check_state_0", R.layout.cart_layout_check_state);
      sKeys.put("layout/cart_layout_gift_0", R.layout.cart_layout_gift);
      sKeys.put("layout/cart_layout_minus_plus_0", R.layout.cart_layout_minus_plus);
      sKeys.put("layout/cart_layout_package_0", R.layout.cart_layout_package);
      sKeys.put("layout/cart_layout_product_0", R.layout.cart_layout_product);
      sKeys.put("layout/cart_layout_seckill_0", R.layout.cart_layout_seckill);
      sKeys.put("layout/cart_layout_total_price_0", R.layout.cart_layout_total_price);
    }
  }
}
