/*
 * Answers data-binding lookups for this module and names the mappers of its dependency modules,
 * which the data-binding runtime consults for ids this mapper does not know. Both layout tables
 * are empty, so the two getDataBinder overloads always return null and getLayoutId always returns
 * 0. Only the binding-resource table has entries: ids 0 to 63, each mapped to a property name. The
 * nested holder classes fill their tables once, when a lookup method first touches them.
 */
package com.ralsadex.tclsdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Capacity 0 and no puts, so get returns SparseIntArray's default of 0 for every key and no
   * layout id is ever treated as belonging to this module.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key yields 0, never a negative or positive id, so the branch below is skipped.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag check would only run for a layout this module owns; with the empty table the method
    // falls through and returns null, meaning this mapper provides no binding for the requested
    // layout.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning early on a null or empty array keeps views[0] below from throwing on the array
    // access.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked, as with the single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same "unknown layout" result as an unmatched tag.
    if (tag == null) {
      return 0;
    }
    // The map is empty, so every tag gets null here; the null check keeps the Integer unboxing
    // from throwing and turns the miss into 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // For example, 3 gives "buttonContent" and 63 gives "watchNum", while 64 or any negative id
    // gives null because SparseArray.get returns null for absent keys.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 20 matches the 20 mappers added below, so the list does not grow while filling.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(20);
    // The mappers are added in this fixed order, and the returned list keeps it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmaftersales.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmbase.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmcart.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmcomm.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmcoupon.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmdialog.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmintegralorder.DataBinderMapperImpl());
    result.add(new com.ralsadex.bminvoice.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmlogistics.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmmain.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmmall.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmnewzone.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmorder.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmprodetail.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmpromotion.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmsearch.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmservice.DataBinderMapperImpl());
    result.add(new com.ralsadex.libbackdoor.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: its static block runs only when sKeys is first read, so the 64 strings are built
   * on the first convertBrIdToString call rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 64 matches the ids 0 through 63 put below, keeping the keys dense and in ascending
     * order.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(64);

    static {
      // Id 0 is reserved for "_all", the name the data-binding library uses to mean every bindable
      // property.
      sKeys.put(0, "_all");
      sKeys.put(1, "address");
      sKeys.put(2, "bean");
      sKeys.put(3, "buttonContent");
      sKeys.put(4, "buttonText");
      sKeys.put(5, "commodity");
      sKeys.put(6, "condition");
      sKeys.put(7, "couponViewModel");
      sKeys.put(8, "dataBean");
      sKeys.put(9, "entity");
      sKeys.put(10, "fragment");
      sKeys.put(11, "handler");
      sKeys.put(12, "handlers");
      sKeys.put(13, "hasVideo");
      sKeys.put(14, "index");
      sKeys.put(15, "invoiceType");
      sKeys.put(16, "isFold");
      sKeys.put(17, "isLogin");
      sKeys.put(18, "isRemainBlank");
      sKeys.put(19, "isRightImg");
      sKeys.put(20, "isShowClear");
      sKeys.put(21, "isShowDaily");
      sKeys.put(22, "isShowNewer");
      sKeys.put(23, "level");
      sKeys.put(24, "limit");
      sKeys.put(25, "logisticsInfoEntity");
      sKeys.put(26, "method");
      sKeys.put(27, "money");
      sKeys.put(28, "moneyDesc");
      sKeys.put(29, "moneyDigit");
      sKeys.put(30, "moneyString");
      sKeys.put(31, "moneyText");
      sKeys.put(32, "moreThanMax");
      sKeys.put(33, "orderDetailAddressEntity");
      sKeys.put(34, "orderDetailBottomEntity");
      sKeys.put(35, "orderDetailInfoEntity");
      sKeys.put(36, "orderDetailLogisticsEntity");
      sKeys.put(37, "orderDetailPreSalePriceEntity");
      sKeys.put(38, "orderDetailPriceEntity");
      sKeys.put(39, "orderDetailStatusEntity");
      sKeys.put(40, "phone");
      sKeys.put(41, "point");
      sKeys.put(42, "pointValue");
      sKeys.put(43, "popupDTO");
      sKeys.put(44, "range");
      sKeys.put(45, "result");
      sKeys.put(46, "showDiscount");
      sKeys.put(47, "showDivider");
      sKeys.put(48, "showSecondRightImg");
      sKeys.put(49, "signInDay");
      sKeys.put(50, "status");
      sKeys.put(51, "subtitle");
      sKeys.put(52, "subtitleColor");
      sKeys.put(53, "text");
      sKeys.put(54, "textContent");
      sKeys.put(55, "title");
      sKeys.put(56, "totalPrice");
      sKeys.put(57, "unReadNum");
      sKeys.put(58, "usableTime");
      sKeys.put(59, "usedTime");
      sKeys.put(60, "value");
      sKeys.put(61, "vipDrawable");
      sKeys.put(62, "vipName");
      sKeys.put(63, "watchNum");
    }
  }

  /**
   * Left empty with capacity 0, so getLayoutId resolves no tag through this mapper.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
