/*
 * Maps this package's layout resources to their data-binding classes for the Android data binding
 * runtime, and answers the reverse and name lookups that a DataBinderMapper must support. A layout
 * resource id is first narrowed to a small local id (1 to 34) through a sparse table. A switch on
 * that local id then checks the root view's tag string and builds the matching binding, and any id
 * not in the table yields null. Tags are turned back into resource ids through a separate string
 * map, and numeric binding variable ids into names through a third table. The dependency list
 * hands seven further mappers to the runtime.
 */
package com.ralsadex.bmorder;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmorder.databinding.ActivityCommonConfirmOrderBindingImpl;
import com.ralsadex.bmorder.databinding.ActivityConfirmOrderAbstractBindingImpl;
import com.ralsadex.bmorder.databinding.ActivityLimitConfirmOrderBindingImpl;
import com.ralsadex.bmorder.databinding.ActivityMyOrderBindingImpl;
import com.ralsadex.bmorder.databinding.ActivityOrderDetailBindingImpl;
import com.ralsadex.bmorder.databinding.ActivityPayOrderBindingImpl;
import com.ralsadex.bmorder.databinding.ActivityPaySuccessBindingImpl;
import com.ralsadex.bmorder.databinding.ActivityPresaleConfirmOrderBindingImpl;
import com.ralsadex.bmorder.databinding.ActivityReserveConfirmOrderBindingImpl;
import com.ralsadex.bmorder.databinding.ChildAddressBindingImpl;
import com.ralsadex.bmorder.databinding.DialogCouponSelectBindingImpl;
import com.ralsadex.bmorder.databinding.DialogEmployeeDiscountsBindingImpl;
import com.ralsadex.bmorder.databinding.DialogInvoiceInfoBindingImpl;
import com.ralsadex.bmorder.databinding.DialogNoteBindingImpl;
import com.ralsadex.bmorder.databinding.FragmentOrderTabBindingImpl;
import com.ralsadex.bmorder.databinding.FragmentPaySuccessBindingImpl;
import com.ralsadex.bmorder.databinding.ItemCouponSelectBindingImpl;
import com.ralsadex.bmorder.databinding.ItemEmployeeDiscountsBindingImpl;
import com.ralsadex.bmorder.databinding.ItemOrderGiftsBindingImpl;
import com.ralsadex.bmorder.databinding.ItemOrderProductBindingImpl;
import com.ralsadex.bmorder.databinding.ItemPayInstallmentBindingImpl;
import com.ralsadex.bmorder.databinding.LayoutConfirmOrderDiscountBindingImpl;
import com.ralsadex.bmorder.databinding.LayoutConfirmOrderMiddleBindingImpl;
import com.ralsadex.bmorder.databinding.LayoutConfirmOrderPriceBindingImpl;
import com.ralsadex.bmorder.databinding.LayoutGoodsAddressBindingImpl;
import com.ralsadex.bmorder.databinding.LayoutLogisticsBindingImpl;
import com.ralsadex.bmorder.databinding.LayoutOrderDetailBottomBindingImpl;
import com.ralsadex.bmorder.databinding.LayoutOrderInformationBindingImpl;
import com.ralsadex.bmorder.databinding.LayoutOrderPriceBindingImpl;
import com.ralsadex.bmorder.databinding.LayoutPresaleOrderPriceBindingImpl;
import com.ralsadex.bmorder.databinding.OrderListItemBindingImpl;
import com.ralsadex.bmorder.databinding.OrderTabItemBindingImpl;
import com.ralsadex.bmorder.databinding.PaySuccessStateBindingImpl;
import com.ralsadex.bmorder.databinding.TwoBtnBindingImpl;
import com.ralsadex.libaarwrapper.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All lookup state is static and written only in static initialisers, so instances hold nothing of
 * their own and any number of them behave alike.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run densely from 1 to 34 with no gaps. 0 is kept free because SparseIntArray.get
   * returns 0 for a missing key, which is how getDataBinder tells an unknown layout from a listed
   * one. Adding a layout needs a constant here, an entry in both lookup tables and a case in the
   * switch.
   */
  private static final int LAYOUT_ACTIVITYCOMMONCONFIRMORDER = 1;

  private static final int LAYOUT_ACTIVITYCONFIRMORDERABSTRACT = 2;

  private static final int LAYOUT_ACTIVITYLIMITCONFIRMORDER = 3;

  private static final int LAYOUT_ACTIVITYMYORDER = 4;

  private static final int LAYOUT_ACTIVITYORDERDETAIL = 5;

  private static final int LAYOUT_ACTIVITYPAYORDER = 6;

  private static final int LAYOUT_ACTIVITYPAYSUCCESS = 7;

  private static final int LAYOUT_ACTIVITYPRESALECONFIRMORDER = 8;

  private static final int LAYOUT_ACTIVITYRESERVECONFIRMORDER = 9;

  private static final int LAYOUT_CHILDADDRESS = 10;

  private static final int LAYOUT_DIALOGCOUPONSELECT = 11;

  private static final int LAYOUT_DIALOGEMPLOYEEDISCOUNTS = 12;

  private static final int LAYOUT_DIALOGINVOICEINFO = 13;

  private static final int LAYOUT_DIALOGNOTE = 14;

  private static final int LAYOUT_FRAGMENTORDERTAB = 15;

  private static final int LAYOUT_FRAGMENTPAYSUCCESS = 16;

  private static final int LAYOUT_ITEMCOUPONSELECT = 17;

  private static final int LAYOUT_ITEMEMPLOYEEDISCOUNTS = 18;

  private static final int LAYOUT_ITEMORDERGIFTS = 19;

  private static final int LAYOUT_ITEMORDERPRODUCT = 20;

  private static final int LAYOUT_ITEMPAYINSTALLMENT = 21;

  private static final int LAYOUT_LAYOUTCONFIRMORDERDISCOUNT = 22;

  private static final int LAYOUT_LAYOUTCONFIRMORDERMIDDLE = 23;

  private static final int LAYOUT_LAYOUTCONFIRMORDERPRICE = 24;

  private static final int LAYOUT_LAYOUTGOODSADDRESS = 25;

  private static final int LAYOUT_LAYOUTLOGISTICS = 26;

  private static final int LAYOUT_LAYOUTORDERDETAILBOTTOM = 27;

  private static final int LAYOUT_LAYOUTORDERINFORMATION = 28;

  private static final int LAYOUT_LAYOUTORDERPRICE = 29;

  private static final int LAYOUT_LAYOUTPRESALEORDERPRICE = 30;

  private static final int LAYOUT_ORDERLISTITEM = 31;

  private static final int LAYOUT_ORDERTABITEM = 32;

  private static final int LAYOUT_PAYSUCCESSSTATE = 33;

  private static final int LAYOUT_TWOBTN = 34;

  /**
   * Translates resource layout ids, which are large and scattered, into the dense local ids above
   * so the switch can branch on them. The initial capacity of 34 equals the number of entries put
   * in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(34);

  static {
    // Filled once when the class is initialised, keyed by the resource id from the imported R
    // class. For example, R.layout.dialog_note maps to local id 14.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_confirm_order, LAYOUT_ACTIVITYCOMMONCONFIRMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_confirm_order_abstract, LAYOUT_ACTIVITYCONFIRMORDERABSTRACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_limit_confirm_order, LAYOUT_ACTIVITYLIMITCONFIRMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_order, LAYOUT_ACTIVITYMYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_detail, LAYOUT_ACTIVITYORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_order, LAYOUT_ACTIVITYPAYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_success, LAYOUT_ACTIVITYPAYSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_presale_confirm_order, LAYOUT_ACTIVITYPRESALECONFIRMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reserve_confirm_order, LAYOUT_ACTIVITYRESERVECONFIRMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.child_address, LAYOUT_CHILDADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_coupon_select, LAYOUT_DIALOGCOUPONSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_employee_discounts, LAYOUT_DIALOGEMPLOYEEDISCOUNTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_invoice_info, LAYOUT_DIALOGINVOICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_note, LAYOUT_DIALOGNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_tab, LAYOUT_FRAGMENTORDERTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pay_success, LAYOUT_FRAGMENTPAYSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coupon_select, LAYOUT_ITEMCOUPONSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_employee_discounts, LAYOUT_ITEMEMPLOYEEDISCOUNTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_gifts, LAYOUT_ITEMORDERGIFTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_product, LAYOUT_ITEMORDERPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pay_installment, LAYOUT_ITEMPAYINSTALLMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_confirm_order_discount, LAYOUT_LAYOUTCONFIRMORDERDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_confirm_order_middle, LAYOUT_LAYOUTCONFIRMORDERMIDDLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_confirm_order_price, LAYOUT_LAYOUTCONFIRMORDERPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_goods_address, LAYOUT_LAYOUTGOODSADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_logistics, LAYOUT_LAYOUTLOGISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_detail_bottom, LAYOUT_LAYOUTORDERDETAILBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_information, LAYOUT_LAYOUTORDERINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_price, LAYOUT_LAYOUTORDERPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_presale_order_price, LAYOUT_LAYOUTPRESALEORDERPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_list_item, LAYOUT_ORDERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_tab_item, LAYOUT_ORDERTABITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pay_success_state, LAYOUT_PAYSUCCESSSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.two_btn, LAYOUT_TWOBTN);
  }

  /**
   * Builds the binding for a single inflated root view. The resource id is narrowed to a local id,
   * the view must carry a tag, and the tag must equal exactly the one string accepted for that
   * layout. A layout this mapper does not list returns null without touching the view, which lets
   * a caller move on to another mapper. A listed layout with a missing or different tag throws
   * instead of returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unlisted id gives 0 rather than an exception; any resource id not put in the static block
    // lands here as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A positive result can only be 1 to 34, since those are the only values stored in the table.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be listed, so views of unrelated layouts are
      // never required to have a tag.
      final Object tag = view.getTag();
      // A listed layout whose root has no tag fails with a RuntimeException rather than falling
      // through to null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, and the table holds no value outside 1
      // to 34. Control therefore never leaves the switch normally, and the final return null is
      // reached only when the lookup gave 0.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOMMONCONFIRMORDER: {
          // equals is called on the string constant, so a tag of another type, such as an Integer,
          // compares unequal and reaches the throw below instead of causing a ClassCastException.
          // Trace: R.layout.activity_common_confirm_order gives local id 1, the tag
          // "layout/activity_common_confirm_order_0" matches, and an
          // ActivityCommonConfirmOrderBindingImpl is built over the view.
          if ("layout/activity_common_confirm_order_0".equals(tag)) {
            return new ActivityCommonConfirmOrderBindingImpl(component, view);
          }
          // The message includes the received tag, so a tag belonging to another layout can be
          // read directly from the exception text.
          throw new IllegalArgumentException("The tag for activity_common_confirm_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONFIRMORDERABSTRACT: {
          if ("layout/activity_confirm_order_abstract_0".equals(tag)) {
            return new ActivityConfirmOrderAbstractBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_confirm_order_abstract is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIMITCONFIRMORDER: {
          if ("layout/activity_limit_confirm_order_0".equals(tag)) {
            return new ActivityLimitConfirmOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_limit_confirm_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYORDER: {
          if ("layout/activity_my_order_0".equals(tag)) {
            return new ActivityMyOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERDETAIL: {
          if ("layout/activity_order_detail_0".equals(tag)) {
            return new ActivityOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYORDER: {
          if ("layout/activity_pay_order_0".equals(tag)) {
            return new ActivityPayOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYSUCCESS: {
          if ("layout/activity_pay_success_0".equals(tag)) {
            return new ActivityPaySuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRESALECONFIRMORDER: {
          if ("layout/activity_presale_confirm_order_0".equals(tag)) {
            return new ActivityPresaleConfirmOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_presale_confirm_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESERVECONFIRMORDER: {
          if ("layout/activity_reserve_confirm_order_0".equals(tag)) {
            return new ActivityReserveConfirmOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reserve_confirm_order is invalid. Received: " + tag);
        }
        case  LAYOUT_CHILDADDRESS: {
          if ("layout/child_address_0".equals(tag)) {
            return new ChildAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for child_address is invalid. Received: " + tag);
        }
        // The case is chosen from layoutId alone, and the tag only confirms it. For example,
        // R.layout.dialog_coupon_select passed with a view tagged "layout/dialog_note_0" reaches
        // this case and throws.
        case  LAYOUT_DIALOGCOUPONSELECT: {
          if ("layout/dialog_coupon_select_0".equals(tag)) {
            return new DialogCouponSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_coupon_select is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEMPLOYEEDISCOUNTS: {
          if ("layout/dialog_employee_discounts_0".equals(tag)) {
            return new DialogEmployeeDiscountsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_employee_discounts is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINVOICEINFO: {
          if ("layout/dialog_invoice_info_0".equals(tag)) {
            return new DialogInvoiceInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_invoice_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOTE: {
          if ("layout/dialog_note_0".equals(tag)) {
            return new DialogNoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_note is invalid. Received: " + tag);
        }
        // Every case follows the same pattern: the accepted tag is the layout name written as
        // "layout/<name>_0". The same strings are the keys of InnerLayoutIdLookup, so renaming one
        // without the other makes getLayoutId and this switch disagree.
        case  LAYOUT_FRAGMENTORDERTAB: {
          if ("layout/fragment_order_tab_0".equals(tag)) {
            return new FragmentOrderTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYSUCCESS: {
          if ("layout/fragment_pay_success_0".equals(tag)) {
            return new FragmentPaySuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pay_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUPONSELECT: {
          if ("layout/item_coupon_select_0".equals(tag)) {
            return new ItemCouponSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coupon_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMPLOYEEDISCOUNTS: {
          if ("layout/item_employee_discounts_0".equals(tag)) {
            return new ItemEmployeeDiscountsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_employee_discounts is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERGIFTS: {
          if ("layout/item_order_gifts_0".equals(tag)) {
            return new ItemOrderGiftsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_gifts is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERPRODUCT: {
          if ("layout/item_order_product_0".equals(tag)) {
            return new ItemOrderProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAYINSTALLMENT: {
          if ("layout/item_pay_installment_0".equals(tag)) {
            return new ItemPayInstallmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pay_installment is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCONFIRMORDERDISCOUNT: {
          if ("layout/layout_confirm_order_discount_0".equals(tag)) {
            return new LayoutConfirmOrderDiscountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_confirm_order_discount is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCONFIRMORDERMIDDLE: {
          if ("layout/layout_confirm_order_middle_0".equals(tag)) {
            return new LayoutConfirmOrderMiddleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_confirm_order_middle is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCONFIRMORDERPRICE: {
          if ("layout/layout_confirm_order_price_0".equals(tag)) {
            return new LayoutConfirmOrderPriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_confirm_order_price is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGOODSADDRESS: {
          if ("layout/layout_goods_address_0".equals(tag)) {
            return new LayoutGoodsAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_goods_address is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOGISTICS: {
          if ("layout/layout_logistics_0".equals(tag)) {
            return new LayoutLogisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_logistics is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTORDERDETAILBOTTOM: {
          if ("layout/layout_order_detail_bottom_0".equals(tag)) {
            return new LayoutOrderDetailBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_order_detail_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTORDERINFORMATION: {
          if ("layout/layout_order_information_0".equals(tag)) {
            return new LayoutOrderInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_order_information is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTORDERPRICE: {
          if ("layout/layout_order_price_0".equals(tag)) {
            return new LayoutOrderPriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_order_price is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPRESALEORDERPRICE: {
          if ("layout/layout_presale_order_price_0".equals(tag)) {
            return new LayoutPresaleOrderPriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_presale_order_price is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERLISTITEM: {
          if ("layout/order_list_item_0".equals(tag)) {
            return new OrderListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERTABITEM: {
          if ("layout/order_tab_item_0".equals(tag)) {
            return new OrderTabItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_tab_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYSUCCESSSTATE: {
          if ("layout/pay_success_state_0".equals(tag)) {
            return new PaySuccessStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pay_success_state is invalid. Received: " + tag);
        }
        // This is the last of the 34 cases. Its local id 34 is also the largest value the lookup
        // table can return.
        case  LAYOUT_TWOBTN: {
          if ("layout/two_btn_0".equals(tag)) {
            return new TwoBtnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for two_btn is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Handles the multi-root form, where the first view of the array carries the tag. A null or
   * empty array returns null at once. For a listed layout, the first view must still have a tag or
   * a RuntimeException is thrown. In every other case the result is null, since no layout here has
   * a case for this form.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before indexing views[0], so an empty array cannot raise
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same narrowing as the single-view method; 0 means the layout is not listed and the tag check
    // is skipped.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here.
    return null;
  }

  /**
   * Inverse of the tag check: it turns a root view's tag string back into its layout resource id,
   * so "layout/two_btn_0" returns R.layout.two_btn. A null tag and a tag that is not a key both
   * yield 0, so 0 is the only "not found" value callers see.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys initialises the holder class, so the map is filled before this get
    // runs.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check is needed because unboxing a null Integer in the return would throw a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a numeric binding variable id to its name, so 9 gives "isFold". Ids outside 0 to 27 are
   * not in the table, and SparseArray.get then returns null, which is passed straight back.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the seven further mappers whose layouts and variables the runtime must also know. A
   * fresh list and fresh mapper instances are built on each call, and the capacity of 7 matches
   * the number of adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmbase.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmcart.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmcomm.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmcoupon.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmdialog.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds binding variable names by numeric id. As a nested static class, it is initialised only
   * when convertBrIdToString first touches sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 28 equals the entries 0 to 27 put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(28);

    static {
      // Unlike the layout constants, this table uses 0 as a real key. Here a null from the lookup,
      // not a 0, marks a missing id.
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "buttonContent");
      sKeys.put(3, "commodity");
      sKeys.put(4, "entity");
      sKeys.put(5, "fragment");
      sKeys.put(6, "handler");
      sKeys.put(7, "handlers");
      sKeys.put(8, "index");
      sKeys.put(9, "isFold");
      sKeys.put(10, "isRightImg");
      sKeys.put(11, "isShowClear");
      sKeys.put(12, "moreThanMax");
      sKeys.put(13, "orderDetailAddressEntity");
      sKeys.put(14, "orderDetailBottomEntity");
      sKeys.put(15, "orderDetailInfoEntity");
      sKeys.put(16, "orderDetailLogisticsEntity");
      sKeys.put(17, "orderDetailPreSalePriceEntity");
      sKeys.put(18, "orderDetailPriceEntity");
      sKeys.put(19, "orderDetailStatusEntity");
      sKeys.put(20, "popupDTO");
      sKeys.put(21, "showDiscount");
      sKeys.put(22, "showDivider");
      sKeys.put(23, "showSecondRightImg");
      sKeys.put(24, "text");
      sKeys.put(25, "textContent");
      sKeys.put(26, "title");
      sKeys.put(27, "unReadNum");
    }
  }

  /**
   * Holds the tag-to-resource map used by getLayoutId and is loaded lazily on first use, as
   * InnerBrLookup is. With an initial capacity of 34, a HashMap rounds its table up to 64 buckets
   * with a resize threshold of 48 at the default load factor of 0.75. The 34 entries therefore fit
   * without rehashing.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(34);

    static {
      // Keys must match, character for character, the strings the switch in getDataBinder accepts.
      // For example, "layout/dialog_note_0" maps to R.layout.dialog_note, the same id that
      // INTERNAL_LAYOUT_ID_LOOKUP turns into local id 14.
      sKeys.put("layout/activity_common_confirm_order_0", R.layout.activity_common_confirm_order);
      sKeys.put("layout/activity_confirm_order_abstract_0", R.layout.activity_confirm_order_abstract);
      sKeys.put("layout/activity_limit_confirm_order_0", R.layout.activity_limit_confirm_order);
      sKeys.put("layout/activity_my_order_0", R.layout.activity_my_order);
      sKeys.put("layout/activity_order_detail_0", R.layout.activity_order_detail);
      sKeys.put("layout/activity_pay_order_0", R.layout.activity_pay_order);
      sKeys.put("layout/activity_pay_success_0", R.layout.activity_pay_success);
      sKeys.put("layout/activity_presale_confirm_order_0", R.layout.activity_presale_confirm_order);
      sKeys.put("layout/activity_reserve_confirm_order_0", R.layout.activity_reserve_confirm_order);
      sKeys.put("layout/child_address_0", R.layout.child_address);
      sKeys.put("layout/dialog_coupon_select_0", R.layout.dialog_coupon_select);
      sKeys.put("layout/dialog_employee_discounts_0", R.layout.dialog_employee_discounts);
      sKeys.put("layout/dialog_invoice_info_0", R.layout.dialog_invoice_info);
      sKeys.put("layout/dialog_note_0", R.layout.dialog_note);
      sKeys.put("layout/fragment_order_tab_0", R.layout.fragment_order_tab);
      sKeys.put("layout/fragment_pay_success_0", R.layout.fragment_pay_success);
      sKeys.put("layout/item_coupon_select_0", R.layout.item_coupon_select);
      sKeys.put("layout/item_employee_discounts_0", R.layout.item_employee_discounts);
      sKeys.put("layout/item_order_gifts_0", R.layout.item_order_gifts);
      sKeys.put("layout/item_order_product_0", R.layout.item_order_product);
      sKeys.put("layout/item_pay_installment_0", R.layout.item_pay_installment);
      sKeys.put("layout/layout_confirm_order_discount_0", R.layout.layout_confirm_order_discount);
      sKeys.put("layout/layout_confirm_order_middle_0", R.layout.layout_confirm_order_middle);
      sKeys.put("layout/layout_confirm_order_price_0", R.layout.layout_confirm_order_price);
      sKeys.put("layout/layout_goods_address_0", R.layout.layout_goods_address);
      sKeys.put("layout/layout_logistics_0", R.layout.layout_logistics);
      sKeys.put("layout/layout_order_detail_bottom_0", R.layout.layout_order_detail_bottom);
      sKeys.put("layout/layout_order_information_0", R.layout.layout_order_information);
      sKeys.put("layout/layout_order_price_0", R.layout.layout_order_price);
      sKeys.put("layout/layout_presale_order_price_0", R.layout.layout_presale_order_price);
      sKeys.put("layout/order_list_item_0", R.layout.order_list_item);
      sKeys.put("layout/order_tab_item_0", R.layout.order_tab_item);
      sKeys.put("layout/pay_success_state_0", R.layout.pay_success_state);
      sKeys.put("layout/two_btn_0", R.layout.two_btn);
    }
  }
}
