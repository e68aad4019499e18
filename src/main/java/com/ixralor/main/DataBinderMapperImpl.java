/*
 * Supplies this package's data-binding mapper. Its layout lookup tables are empty, while a
 * 64-entry table gives a name to each binding variable id. getDataBinder and getLayoutId consult
 * the empty tables and so return null or 0. convertBrIdToString turns a variable id into its name
 * through the InnerBrLookup holder, which is loaded on first use. collectDependencies returns one
 * mapper instance for each of 21 other packages.
 */
package com.ixralor.main;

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
   * Maps layout ids to internal indexes. It is created empty with capacity 0, so get returns
   * SparseIntArray's default of 0 for every key.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // With no entries, any layoutId yields 0, so the tag check below is never entered and the
    // method ends with null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // Null or empty arrays return null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view overload, and when an index is found only the first
    // view's tag is checked.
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
    // A null tag returns 0 at once, before any lookup in the map.
    if (tag == null) {
      return 0;
    }
    // The map is empty, so a key lookup gives null and the method returns 0. Unboxing happens only
    // for a non-null value, which avoids a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for an id with no entry. For example, id 17 gives "isLogin"
    // while id 64 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(id);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 21 equals the number of mappers added below, so the list never grows. Each call
    // creates a new list and new mapper instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(21);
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
    result.add(new com.ralsadex.tclsdk.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose static block fills sKeys the first time convertBrIdToString touches it, so
   * the names load only on demand.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 64 matches the 64 consecutive ids, 0 to 63, put below; id 0 is "_all".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(64);

    static {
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

  private static class InnerLayoutIdLookup {
    /**
     * Never filled, so getLayoutId returns 0 for every non-null tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
