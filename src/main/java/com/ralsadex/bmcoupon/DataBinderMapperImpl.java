package com.ralsadex.bmcoupon;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmcoupon.databinding.ItemCouponCardBindingImpl;
import com.ralsadex.bmcoupon.databinding.LayoutCouponDialogBindingImpl;
import com.ralsadex.bmcoupon.databinding.ProdetailOptionCouponItemBindingImpl;
import com.ralsadex.libaarwrapper.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the coupon module's layout ids to their binding classes; local ids start at 1, 0 means
 * "not handled here".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ITEMCOUPONCARD = 1;

  private static final int LAYOUT_LAYOUTCOUPONDIALOG = 2;

  private static final int LAYOUT_PRODETAILOPTIONCOUPONITEM = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coupon_card, LAYOUT_ITEMCOUPONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_coupon_dialog, LAYOUT_LAYOUTCOUPONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.prodetail_option_coupon_item, LAYOUT_PRODETAILOPTIONCOUPONITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMCOUPONCARD: {
          if("layout/item_coupon_card_0".equals(tag)) {
            return new ItemCouponCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coupon_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOUPONDIALOG: {
          if("layout/layout_coupon_dialog_0".equals(tag)) {
            return new LayoutCouponDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_coupon_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILOPTIONCOUPONITEM: {
          if("layout/prodetail_option_coupon_item_0".equals(tag)) {
            return new ProdetailOptionCouponItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prodetail_option_coupon_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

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

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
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
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmbase.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmcomm.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmdialog.DataBinderMapperImpl());
    return result;
  }

  /**
   * The module declares no variables: these are the ones of the modules it depends on.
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
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/item_coupon_card_0", R.layout.item_coupon_card);
      sKeys.put("layout/layout_coupon_dialog_0", R.layout.layout_coupon_dialog);
      sKeys.put("layout/prodetail_option_coupon_item_0", R.layout.prodetail_option_coupon_item);
    }
  }
}
