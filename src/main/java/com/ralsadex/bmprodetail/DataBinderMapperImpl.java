/*
 * Maps layout resource IDs and view tags to this module's data-binding classes, and maps
 * binding-variable IDs to their names. A layout ID is first translated through
 * INTERNAL_LAYOUT_ID_LOOKUP into a private constant from 1 to 48. A switch on that constant picks
 * the binding class, and the root view's tag must equal "layout/<name>_0" before that class is
 * built. getLayoutId runs the same tag strings the other way through InnerLayoutIdLookup, and
 * convertBrIdToString reads InnerBrLookup. collectDependencies returns seven more mappers from
 * other packages. All tables are static and filled once, and instances have no fields of their
 * own.
 */
package com.ralsadex.bmprodetail;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmprodetail.databinding.MallMinusPlusBindingImpl;
import com.ralsadex.bmprodetail.databinding.PrivilegeShareActivityBindingImpl;
import com.ralsadex.bmprodetail.databinding.PrivilegeSharePosterActivityBindingImpl;
import com.ralsadex.bmprodetail.databinding.PrivilegeSharePosterLayoutBindingImpl;
import com.ralsadex.bmprodetail.databinding.ProdetailActivityBindingImpl;
import com.ralsadex.bmprodetail.databinding.ProdetailAlbumLayoutBindingImpl;
import com.ralsadex.bmprodetail.databinding.ProdetailBottomLayoutBindingImpl;
import com.ralsadex.bmprodetail.databinding.ProdetailBottomPresellLayoutBindingImpl;
import com.ralsadex.bmprodetail.databinding.ProdetailBottomReserveLayoutBindingImpl;
import com.ralsadex.bmprodetail.databinding.ProdetailBottomSeckillLayoutBindingImpl;
import com.ralsadex.bmprodetail.databinding.ProdetailContentItemBindingImpl;
import com.ralsadex.bmprodetail.databinding.ProdetailDialogHeaderInfoBindingImpl;
import com.ralsadex.bmprodetail.databinding.ProdetailDialogOperateInfoBindingImpl;
import com.ralsadex.bmprodetail.databinding.ProdetailGiftDialogBindingImpl;
import com.ralsadex.bmprodetail.databinding.ProdetailGiftItemBindingImpl;
import com.ralsadex.bmprodetail.databinding.ProdetailGiftSpecValueViewBindingImpl;
import com.ralsadex.bmprodetail.databinding.ProdetailInstallmentDialogBindingImpl;
import com.ralsadex.bmprodetail.databinding.ProdetailInstallmentItemBindingImpl;
import com.ralsadex.bmprodetail.databinding.ProdetailIntroLayoutBindingImpl;
import com.ralsadex.bmprodetail.databinding.ProdetailLayoutNormalOperateBindingImpl;
import com.ralsadex.bmprodetail.databinding.ProdetailLayoutPresaleOperateBindingImpl;
import com.ralsadex.bmprodetail.databinding.ProdetailLayoutReserveOperateBindingImpl;
import com.ralsadex.bmprodetail.databinding.ProdetailLayoutSeckillOperateBindingImpl;
import com.ralsadex.bmprodetail.databinding.ProdetailNormalPriceLayoutBindingImpl;
import com.ralsadex.bmprodetail.databinding.ProdetailOptionLayoutBindingImpl;
import com.ralsadex.bmprodetail.databinding.ProdetailOptionPromotionItemBindingImpl;
import com.ralsadex.bmprodetail.databinding.ProdetailOptionSuitItemBindingImpl;
import com.ralsadex.bmprodetail.databinding.ProdetailPageAlbumImgBindingImpl;
import com.ralsadex.bmprodetail.databinding.ProdetailPageAlbumVideoBindingImpl;
import com.ralsadex.bmprodetail.databinding.ProdetailPresalePriceLayoutBindingImpl;
import com.ralsadex.bmprodetail.databinding.ProdetailPreseckillPriceLayoutBindingImpl;
import com.ralsadex.bmprodetail.databinding.ProdetailPromotionDialogBindingImpl;
import com.ralsadex.bmprodetail.databinding.ProdetailPromotionItemBindingImpl;
import com.ralsadex.bmprodetail.databinding.ProdetailReservePriceLayoutBindingImpl;
import com.ralsadex.bmprodetail.databinding.ProdetailSeckillPriceLayoutBindingImpl;
import com.ralsadex.bmprodetail.databinding.ProdetailShareDialogBindingImpl;
import com.ralsadex.bmprodetail.databinding.ProdetailShareDialogItemBindingImpl;
import com.ralsadex.bmprodetail.databinding.ProdetailSpecDialogBindingImpl;
import com.ralsadex.bmprodetail.databinding.ProdetailSpecSelectGroupViewBindingImpl;
import com.ralsadex.bmprodetail.databinding.ProdetailSpecSelectViewBindingImpl;
import com.ralsadex.bmprodetail.databinding.ProdetailSuitDialogBindingImpl;
import com.ralsadex.bmprodetail.databinding.ProdetailSuitItemBindingImpl;
import com.ralsadex.bmprodetail.databinding.ProdetailTitleLayoutBindingImpl;
import com.ralsadex.bmprodetail.databinding.ProdetailTopLayout2BindingImpl;
import com.ralsadex.bmprodetail.databinding.ProdetailTopLayoutBindingImpl;
import com.ralsadex.bmprodetail.databinding.ReserveOrderActivityBindingImpl;
import com.ralsadex.bmprodetail.databinding.ReserveOrderProductItemBindingImpl;
import com.ralsadex.bmprodetail.databinding.ShippingAddressLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each of the 48 layouts has to appear in four places that are kept in step by hand: a LAYOUT_
 * constant, a put into INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder, and a
 * tag entry in InnerLayoutIdLookup. The twelve layouts whose binding classes take an array of root
 * views also need a case in the array overload. Leaving out the lookup put, a case or a tag entry
 * makes that layout resolve to null or 0 rather than throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The constants run from 1 with no gaps, and none is 0. SparseIntArray.get returns 0 for a key
   * it does not hold, and getDataBinder treats 0 as "not one of ours", so a layout given the value
   * 0 could never be bound. The values are private and serve only as switch labels, so they can be
   * renumbered as long as the lookup puts and both switches change together.
   */
  private static final int LAYOUT_MALLMINUSPLUS = 1;

  private static final int LAYOUT_PRIVILEGESHAREACTIVITY = 2;

  private static final int LAYOUT_PRIVILEGESHAREPOSTERACTIVITY = 3;

  private static final int LAYOUT_PRIVILEGESHAREPOSTERLAYOUT = 4;

  private static final int LAYOUT_PRODETAILACTIVITY = 5;

  private static final int LAYOUT_PRODETAILALBUMLAYOUT = 6;

  private static final int LAYOUT_PRODETAILBOTTOMLAYOUT = 7;

  private static final int LAYOUT_PRODETAILBOTTOMPRESELLLAYOUT = 8;

  private static final int LAYOUT_PRODETAILBOTTOMRESERVELAYOUT = 9;

  private static final int LAYOUT_PRODETAILBOTTOMSECKILLLAYOUT = 10;

  private static final int LAYOUT_PRODETAILCONTENTITEM = 11;

  private static final int LAYOUT_PRODETAILDIALOGHEADERINFO = 12;

  private static final int LAYOUT_PRODETAILDIALOGOPERATEINFO = 13;

  private static final int LAYOUT_PRODETAILGIFTDIALOG = 14;

  private static final int LAYOUT_PRODETAILGIFTITEM = 15;

  private static final int LAYOUT_PRODETAILGIFTSPECVALUEVIEW = 16;

  private static final int LAYOUT_PRODETAILINSTALLMENTDIALOG = 17;

  private static final int LAYOUT_PRODETAILINSTALLMENTITEM = 18;

  private static final int LAYOUT_PRODETAILINTROLAYOUT = 19;

  private static final int LAYOUT_PRODETAILLAYOUTNORMALOPERATE = 20;

  private static final int LAYOUT_PRODETAILLAYOUTPRESALEOPERATE = 21;

  private static final int LAYOUT_PRODETAILLAYOUTRESERVEOPERATE = 22;

  private static final int LAYOUT_PRODETAILLAYOUTSECKILLOPERATE = 23;

  private static final int LAYOUT_PRODETAILNORMALPRICELAYOUT = 24;

  private static final int LAYOUT_PRODETAILOPTIONLAYOUT = 25;

  private static final int LAYOUT_PRODETAILOPTIONPROMOTIONITEM = 26;

  private static final int LAYOUT_PRODETAILOPTIONSUITITEM = 27;

  private static final int LAYOUT_PRODETAILPAGEALBUMIMG = 28;

  private static final int LAYOUT_PRODETAILPAGEALBUMVIDEO = 29;

  private static final int LAYOUT_PRODETAILPRESALEPRICELAYOUT = 30;

  private static final int LAYOUT_PRODETAILPRESECKILLPRICELAYOUT = 31;

  private static final int LAYOUT_PRODETAILPROMOTIONDIALOG = 32;

  private static final int LAYOUT_PRODETAILPROMOTIONITEM = 33;

  private static final int LAYOUT_PRODETAILRESERVEPRICELAYOUT = 34;

  private static final int LAYOUT_PRODETAILSECKILLPRICELAYOUT = 35;

  private static final int LAYOUT_PRODETAILSHAREDIALOG = 36;

  private static final int LAYOUT_PRODETAILSHAREDIALOGITEM = 37;

  private static final int LAYOUT_PRODETAILSPECDIALOG = 38;

  private static final int LAYOUT_PRODETAILSPECSELECTGROUPVIEW = 39;

  private static final int LAYOUT_PRODETAILSPECSELECTVIEW = 40;

  private static final int LAYOUT_PRODETAILSUITDIALOG = 41;

  private static final int LAYOUT_PRODETAILSUITITEM = 42;

  private static final int LAYOUT_PRODETAILTITLELAYOUT = 43;

  private static final int LAYOUT_PRODETAILTOPLAYOUT = 44;

  private static final int LAYOUT_PRODETAILTOPLAYOUT2 = 45;

  private static final int LAYOUT_RESERVEORDERACTIVITY = 46;

  private static final int LAYOUT_RESERVEORDERPRODUCTITEM = 47;

  /**
   * 48 is both the highest value and the number of layouts. A new layout would take 49, and the
   * initial sizes of INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup would need raising if they
   * should still be filled without growing.
   */
  private static final int LAYOUT_SHIPPINGADDRESSLAYOUT = 48;

  /**
   * The capacity of 48 matches the 48 layouts put below, so filling the array does not grow it.
   * The keys are resource IDs from com.ralsadex.libaarwrapper.R rather than this package's R, so
   * callers must pass IDs from that same R class.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(48);

  static {
    // Keys are libaarwrapper's R.layout values and values are the constants above. Each layout
    // name appears once, so no put overwrites another, and the order of the puts has no effect on
    // lookups. This block runs once, when the class is initialized, before any getDataBinder call
    // can read the array.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.mall_minus_plus, LAYOUT_MALLMINUSPLUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.privilege_share_activity, LAYOUT_PRIVILEGESHAREACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.privilege_share_poster_activity, LAYOUT_PRIVILEGESHAREPOSTERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.privilege_share_poster_layout, LAYOUT_PRIVILEGESHAREPOSTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.prodetail_activity, LAYOUT_PRODETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.prodetail_album_layout, LAYOUT_PRODETAILALBUMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.prodetail_bottom_layout, LAYOUT_PRODETAILBOTTOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.prodetail_bottom_presell_layout, LAYOUT_PRODETAILBOTTOMPRESELLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.prodetail_bottom_reserve_layout, LAYOUT_PRODETAILBOTTOMRESERVELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.prodetail_bottom_seckill_layout, LAYOUT_PRODETAILBOTTOMSECKILLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.prodetail_content_item, LAYOUT_PRODETAILCONTENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.prodetail_dialog_header_info, LAYOUT_PRODETAILDIALOGHEADERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.prodetail_dialog_operate_info, LAYOUT_PRODETAILDIALOGOPERATEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.prodetail_gift_dialog, LAYOUT_PRODETAILGIFTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.prodetail_gift_item, LAYOUT_PRODETAILGIFTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.prodetail_gift_spec_value_view, LAYOUT_PRODETAILGIFTSPECVALUEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.prodetail_installment_dialog, LAYOUT_PRODETAILINSTALLMENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.prodetail_installment_item, LAYOUT_PRODETAILINSTALLMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.prodetail_intro_layout, LAYOUT_PRODETAILINTROLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.prodetail_layout_normal_operate, LAYOUT_PRODETAILLAYOUTNORMALOPERATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.prodetail_layout_presale_operate, LAYOUT_PRODETAILLAYOUTPRESALEOPERATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.prodetail_layout_reserve_operate, LAYOUT_PRODETAILLAYOUTRESERVEOPERATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.prodetail_layout_seckill_operate, LAYOUT_PRODETAILLAYOUTSECKILLOPERATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.prodetail_normal_price_layout, LAYOUT_PRODETAILNORMALPRICELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.prodetail_option_layout, LAYOUT_PRODETAILOPTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.prodetail_option_promotion_item, LAYOUT_PRODETAILOPTIONPROMOTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.prodetail_option_suit_item, LAYOUT_PRODETAILOPTIONSUITITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.prodetail_page_album_img, LAYOUT_PRODETAILPAGEALBUMIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.prodetail_page_album_video, LAYOUT_PRODETAILPAGEALBUMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.prodetail_presale_price_layout, LAYOUT_PRODETAILPRESALEPRICELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.prodetail_preseckill_price_layout, LAYOUT_PRODETAILPRESECKILLPRICELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.prodetail_promotion_dialog, LAYOUT_PRODETAILPROMOTIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.prodetail_promotion_item, LAYOUT_PRODETAILPROMOTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.prodetail_reserve_price_layout, LAYOUT_PRODETAILRESERVEPRICELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.prodetail_seckill_price_layout, LAYOUT_PRODETAILSECKILLPRICELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.prodetail_share_dialog, LAYOUT_PRODETAILSHAREDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.prodetail_share_dialog_item, LAYOUT_PRODETAILSHAREDIALOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.prodetail_spec_dialog, LAYOUT_PRODETAILSPECDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.prodetail_spec_select_group_view, LAYOUT_PRODETAILSPECSELECTGROUPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.prodetail_spec_select_view, LAYOUT_PRODETAILSPECSELECTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.prodetail_suit_dialog, LAYOUT_PRODETAILSUITDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.prodetail_suit_item, LAYOUT_PRODETAILSUITITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.prodetail_title_layout, LAYOUT_PRODETAILTITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.prodetail_top_layout, LAYOUT_PRODETAILTOPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.prodetail_top_layout2, LAYOUT_PRODETAILTOPLAYOUT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.reserve_order_activity, LAYOUT_RESERVEORDERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.reserve_order_product_item, LAYOUT_RESERVEORDERPRODUCTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsadex.libaarwrapper.R.layout.shipping_address_layout, LAYOUT_SHIPPINGADDRESSLAYOUT);
  }

  /**
   * Builds the binding for a single inflated root view. An ID this module does not know gives
   * null, while a known ID with a missing tag, or with a tag naming a different layout, throws.
   * Twelve layouts use constructors that take View[], so the one view is wrapped in a one-element
   * array; the rest pass the view directly. Each call creates a new binding object, and nothing is
   * cached.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0 here because that is SparseIntArray's default, and control then
    // goes straight to the final return null. For example, a layout ID that was never put above
    // gives 0, and this mapper declines it without reading the view at all.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views from other layouts
      // are never checked for a tag. A null tag is reported with its own RuntimeException,
      // separate from the IllegalArgumentException for a wrong tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has a case for every one of the 48 constants, so in this overload any value
      // that passed the > 0 test returns or throws inside it. The return null below is reached
      // only for unknown IDs.
      switch(localizedLayoutId) {
        // mall_minus_plus is one of the twelve layouts whose binding constructor takes View[].
        // Passing new View[]{view} lets the same constructor serve both this overload and the
        // array overload below.
        case  LAYOUT_MALLMINUSPLUS: {
          // Calling equals on the literal rather than on the tag keeps the test working when the
          // tag is not a String: any other object compares unequal and leads to the exception. The
          // "_0" suffix is part of the exact string, so a tag such as "layout/mall_minus_plus_1"
          // is rejected.
          if ("layout/mall_minus_plus_0".equals(tag)) {
            return new MallMinusPlusBindingImpl(component, new View[]{view});
          }
          // The message includes the received tag so the mismatch is visible. Reaching here means
          // the resource ID and the view's tag disagree about which layout was inflated.
          throw new IllegalArgumentException("The tag for mall_minus_plus is invalid. Received: " + tag);
        }
        // Layouts built with the plain View constructor, like this one, receive the root view
        // itself. They have no case in the array overload, so within this mapper they can only be
        // bound through this method.
        case  LAYOUT_PRIVILEGESHAREACTIVITY: {
          if ("layout/privilege_share_activity_0".equals(tag)) {
            return new PrivilegeShareActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for privilege_share_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PRIVILEGESHAREPOSTERACTIVITY: {
          if ("layout/privilege_share_poster_activity_0".equals(tag)) {
            return new PrivilegeSharePosterActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for privilege_share_poster_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PRIVILEGESHAREPOSTERLAYOUT: {
          if ("layout/privilege_share_poster_layout_0".equals(tag)) {
            return new PrivilegeSharePosterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for privilege_share_poster_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILACTIVITY: {
          if ("layout/prodetail_activity_0".equals(tag)) {
            // prodetail_activity is bound here from a single root view. In the array overload its
            // first view still needs a non-null tag, but that call then returns null because no
            // case matches.
            return new ProdetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prodetail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILALBUMLAYOUT: {
          if ("layout/prodetail_album_layout_0".equals(tag)) {
            return new ProdetailAlbumLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prodetail_album_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILBOTTOMLAYOUT: {
          if ("layout/prodetail_bottom_layout_0".equals(tag)) {
            return new ProdetailBottomLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prodetail_bottom_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILBOTTOMPRESELLLAYOUT: {
          if ("layout/prodetail_bottom_presell_layout_0".equals(tag)) {
            return new ProdetailBottomPresellLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prodetail_bottom_presell_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILBOTTOMRESERVELAYOUT: {
          if ("layout/prodetail_bottom_reserve_layout_0".equals(tag)) {
            return new ProdetailBottomReserveLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prodetail_bottom_reserve_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILBOTTOMSECKILLLAYOUT: {
          if ("layout/prodetail_bottom_seckill_layout_0".equals(tag)) {
            return new ProdetailBottomSeckillLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prodetail_bottom_seckill_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILCONTENTITEM: {
          if ("layout/prodetail_content_item_0".equals(tag)) {
            return new ProdetailContentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prodetail_content_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILDIALOGHEADERINFO: {
          if ("layout/prodetail_dialog_header_info_0".equals(tag)) {
            return new ProdetailDialogHeaderInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prodetail_dialog_header_info is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILDIALOGOPERATEINFO: {
          if ("layout/prodetail_dialog_operate_info_0".equals(tag)) {
            return new ProdetailDialogOperateInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prodetail_dialog_operate_info is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILGIFTDIALOG: {
          if ("layout/prodetail_gift_dialog_0".equals(tag)) {
            return new ProdetailGiftDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prodetail_gift_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILGIFTITEM: {
          if ("layout/prodetail_gift_item_0".equals(tag)) {
            return new ProdetailGiftItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prodetail_gift_item is invalid. Received: " + tag);
        }
        // Same wrapping as mall_minus_plus: this layout's constructor takes View[], and it is
        // matched again in the array overload.
        case  LAYOUT_PRODETAILGIFTSPECVALUEVIEW: {
          if ("layout/prodetail_gift_spec_value_view_0".equals(tag)) {
            return new ProdetailGiftSpecValueViewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for prodetail_gift_spec_value_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILINSTALLMENTDIALOG: {
          if ("layout/prodetail_installment_dialog_0".equals(tag)) {
            return new ProdetailInstallmentDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prodetail_installment_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILINSTALLMENTITEM: {
          if ("layout/prodetail_installment_item_0".equals(tag)) {
            return new ProdetailInstallmentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prodetail_installment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILINTROLAYOUT: {
          if ("layout/prodetail_intro_layout_0".equals(tag)) {
            return new ProdetailIntroLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prodetail_intro_layout is invalid. Received: " + tag);
        }
        // The four operate layouts from here through LAYOUT_PRODETAILLAYOUTSECKILLOPERATE, and
        // normal_price after them, all take View[] and are matched again in the array overload.
        case  LAYOUT_PRODETAILLAYOUTNORMALOPERATE: {
          if ("layout/prodetail_layout_normal_operate_0".equals(tag)) {
            // The operate layouts are wrapped just as mall_minus_plus is. If one of them moved to
            // a single-View constructor, both this line and its case in the array overload would
            // have to change with it.
            return new ProdetailLayoutNormalOperateBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for prodetail_layout_normal_operate is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILLAYOUTPRESALEOPERATE: {
          if ("layout/prodetail_layout_presale_operate_0".equals(tag)) {
            return new ProdetailLayoutPresaleOperateBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for prodetail_layout_presale_operate is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILLAYOUTRESERVEOPERATE: {
          if ("layout/prodetail_layout_reserve_operate_0".equals(tag)) {
            return new ProdetailLayoutReserveOperateBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for prodetail_layout_reserve_operate is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILLAYOUTSECKILLOPERATE: {
          if ("layout/prodetail_layout_seckill_operate_0".equals(tag)) {
            return new ProdetailLayoutSeckillOperateBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for prodetail_layout_seckill_operate is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILNORMALPRICELAYOUT: {
          if ("layout/prodetail_normal_price_layout_0".equals(tag)) {
            return new ProdetailNormalPriceLayoutBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for prodetail_normal_price_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILOPTIONLAYOUT: {
          if ("layout/prodetail_option_layout_0".equals(tag)) {
            return new ProdetailOptionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prodetail_option_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILOPTIONPROMOTIONITEM: {
          if ("layout/prodetail_option_promotion_item_0".equals(tag)) {
            return new ProdetailOptionPromotionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prodetail_option_promotion_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILOPTIONSUITITEM: {
          if ("layout/prodetail_option_suit_item_0".equals(tag)) {
            return new ProdetailOptionSuitItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prodetail_option_suit_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILPAGEALBUMIMG: {
          if ("layout/prodetail_page_album_img_0".equals(tag)) {
            return new ProdetailPageAlbumImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prodetail_page_album_img is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILPAGEALBUMVIDEO: {
          if ("layout/prodetail_page_album_video_0".equals(tag)) {
            return new ProdetailPageAlbumVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prodetail_page_album_video is invalid. Received: " + tag);
        }
        // The four price layouts presale, preseckill, reserve and seckill also take View[]. Their
        // tag strings here and in the array overload are identical, so both overloads accept the
        // same views.
        case  LAYOUT_PRODETAILPRESALEPRICELAYOUT: {
          if ("layout/prodetail_presale_price_layout_0".equals(tag)) {
            return new ProdetailPresalePriceLayoutBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for prodetail_presale_price_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILPRESECKILLPRICELAYOUT: {
          if ("layout/prodetail_preseckill_price_layout_0".equals(tag)) {
            return new ProdetailPreseckillPriceLayoutBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for prodetail_preseckill_price_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILPROMOTIONDIALOG: {
          if ("layout/prodetail_promotion_dialog_0".equals(tag)) {
            return new ProdetailPromotionDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prodetail_promotion_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILPROMOTIONITEM: {
          if ("layout/prodetail_promotion_item_0".equals(tag)) {
            return new ProdetailPromotionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prodetail_promotion_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILRESERVEPRICELAYOUT: {
          if ("layout/prodetail_reserve_price_layout_0".equals(tag)) {
            return new ProdetailReservePriceLayoutBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for prodetail_reserve_price_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILSECKILLPRICELAYOUT: {
          if ("layout/prodetail_seckill_price_layout_0".equals(tag)) {
            return new ProdetailSeckillPriceLayoutBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for prodetail_seckill_price_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILSHAREDIALOG: {
          if ("layout/prodetail_share_dialog_0".equals(tag)) {
            return new ProdetailShareDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prodetail_share_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILSHAREDIALOGITEM: {
          if ("layout/prodetail_share_dialog_item_0".equals(tag)) {
            return new ProdetailShareDialogItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prodetail_share_dialog_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILSPECDIALOG: {
          if ("layout/prodetail_spec_dialog_0".equals(tag)) {
            return new ProdetailSpecDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prodetail_spec_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILSPECSELECTGROUPVIEW: {
          if ("layout/prodetail_spec_select_group_view_0".equals(tag)) {
            return new ProdetailSpecSelectGroupViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prodetail_spec_select_group_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILSPECSELECTVIEW: {
          if ("layout/prodetail_spec_select_view_0".equals(tag)) {
            // spec_select_view takes View[], while spec_select_group_view above takes a plain
            // View, so these two neighbouring cases build their bindings differently.
            return new ProdetailSpecSelectViewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for prodetail_spec_select_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILSUITDIALOG: {
          if ("layout/prodetail_suit_dialog_0".equals(tag)) {
            return new ProdetailSuitDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prodetail_suit_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILSUITITEM: {
          if ("layout/prodetail_suit_item_0".equals(tag)) {
            return new ProdetailSuitItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prodetail_suit_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILTITLELAYOUT: {
          if ("layout/prodetail_title_layout_0".equals(tag)) {
            return new ProdetailTitleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prodetail_title_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILTOPLAYOUT: {
          if ("layout/prodetail_top_layout_0".equals(tag)) {
            return new ProdetailTopLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prodetail_top_layout is invalid. Received: " + tag);
        }
        // The tag for top_layout2 ends in "2_0". The "_0" suffix follows the full layout name, so
        // it cannot be confused with "layout/prodetail_top_layout_0" in the case above.
        case  LAYOUT_PRODETAILTOPLAYOUT2: {
          if ("layout/prodetail_top_layout2_0".equals(tag)) {
            return new ProdetailTopLayout2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prodetail_top_layout2 is invalid. Received: " + tag);
        }
        case  LAYOUT_RESERVEORDERACTIVITY: {
          if ("layout/reserve_order_activity_0".equals(tag)) {
            return new ReserveOrderActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reserve_order_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_RESERVEORDERPRODUCTITEM: {
          if ("layout/reserve_order_product_item_0".equals(tag)) {
            return new ReserveOrderProductItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reserve_order_product_item is invalid. Received: " + tag);
        }
        // This is the last case, and the switch has no default. The set of constants and the set
        // of cases must stay equal for this overload to bind every known layout.
        case  LAYOUT_SHIPPINGADDRESSLAYOUT: {
          if ("layout/shipping_address_layout_0".equals(tag)) {
            return new ShippingAddressLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shipping_address_layout is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not handle the given layoutId. It is never
    // reached for a known layout, because every case above either returns or throws.
    return null;
  }

  /**
   * Builds a binding from several root views, the path taken by the twelve layouts whose
   * constructors take View[]. Only the first view's tag is checked, and the whole array is passed
   * on to the constructor. A known layout that is built from a single View has no case here and
   * falls through to null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup. This also keeps views[0] below from
    // failing with a NullPointerException or an ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload: an unknown ID gives 0 and skips to return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not checked here. If
      // views[0] itself is null, getTag throws a NullPointerException, because only the array, not
      // its elements, is tested above.
      final Object tag = views[0].getTag();
      // This check runs before the switch. Even a layout with no case here, such as
      // prodetail_activity, throws when its first view lacks a tag instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only twelve of the 48 constants have cases here. For any other known layout whose first
      // view has a tag, no case matches and control reaches return null below.
      switch(localizedLayoutId) {
        // mall_minus_plus receives the caller's array as it is, where the single-view overload
        // wraps one view.
        case  LAYOUT_MALLMINUSPLUS: {
          if ("layout/mall_minus_plus_0".equals(tag)) {
            return new MallMinusPlusBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for mall_minus_plus is invalid. Received: " + tag);
        }
        // The array is handed over unchanged, so the binding receives every root view the caller
        // passed, not only the tagged first one.
        case  LAYOUT_PRODETAILGIFTSPECVALUEVIEW: {
          if ("layout/prodetail_gift_spec_value_view_0".equals(tag)) {
            return new ProdetailGiftSpecValueViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for prodetail_gift_spec_value_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILSPECSELECTVIEW: {
          if ("layout/prodetail_spec_select_view_0".equals(tag)) {
            return new ProdetailSpecSelectViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for prodetail_spec_select_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILPRESALEPRICELAYOUT: {
          if ("layout/prodetail_presale_price_layout_0".equals(tag)) {
            return new ProdetailPresalePriceLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for prodetail_presale_price_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILPRESECKILLPRICELAYOUT: {
          if ("layout/prodetail_preseckill_price_layout_0".equals(tag)) {
            return new ProdetailPreseckillPriceLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for prodetail_preseckill_price_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILRESERVEPRICELAYOUT: {
          if ("layout/prodetail_reserve_price_layout_0".equals(tag)) {
            return new ProdetailReservePriceLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for prodetail_reserve_price_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILSECKILLPRICELAYOUT: {
          if ("layout/prodetail_seckill_price_layout_0".equals(tag)) {
            return new ProdetailSeckillPriceLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for prodetail_seckill_price_layout is invalid. Received: " + tag);
        }
        // Here the operate and normal-price cases come after the price cases, unlike the numeric
        // order of the other switch. Case order in a switch does not affect which case is taken.
        case  LAYOUT_PRODETAILLAYOUTNORMALOPERATE: {
          if ("layout/prodetail_layout_normal_operate_0".equals(tag)) {
            return new ProdetailLayoutNormalOperateBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for prodetail_layout_normal_operate is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILLAYOUTPRESALEOPERATE: {
          if ("layout/prodetail_layout_presale_operate_0".equals(tag)) {
            return new ProdetailLayoutPresaleOperateBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for prodetail_layout_presale_operate is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILLAYOUTRESERVEOPERATE: {
          if ("layout/prodetail_layout_reserve_operate_0".equals(tag)) {
            return new ProdetailLayoutReserveOperateBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for prodetail_layout_reserve_operate is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILLAYOUTSECKILLOPERATE: {
          if ("layout/prodetail_layout_seckill_operate_0".equals(tag)) {
            return new ProdetailLayoutSeckillOperateBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for prodetail_layout_seckill_operate is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODETAILNORMALPRICELAYOUT: {
          if ("layout/prodetail_normal_price_layout_0".equals(tag)) {
            return new ProdetailNormalPriceLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for prodetail_normal_price_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown IDs and for known layouts that have only a single-View constructor. For
    // example, a views array for prodetail_activity whose first view has a non-null tag ends here
    // with null.
    return null;
  }

  /**
   * This is the reverse of the tag check: a tag string becomes a resource ID. For example,
   * "layout/prodetail_activity_0" gives com.ralsadex.libaarwrapper.R.layout.prodetail_activity.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map, the same result as any tag that is not found.
    if (tag == null) {
      return 0;
    }
    // The first call loads InnerLayoutIdLookup, which fills its map in its static initializer. The
    // lookup is exact, so a tag differing only in suffix, such as "layout/prodetail_activity_1",
    // finds nothing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null test, so an unknown tag yields 0 rather than a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable ID into its name through InnerBrLookup. IDs 0 through 19 have names;
   * any other ID, including a negative one, gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup. For example, 5 gives "handler", 19 gives "value", and 20
    // gives null because SparseArray.get returns null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this one relies on, in a fixed order: the androidx base adapters,
   * com.chad.library, and five com.ralsadex packages. Every call creates a new list and new mapper
   * objects, so a caller may keep or change the list without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 7 equals the number of add calls below, so the list does not grow while it
    // is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    // Each entry is a different class with the same simple name in another package, which is why
    // fully qualified names are used instead of imports.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmbase.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmcomm.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmcoupon.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmdialog.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmmall.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the names of binding-variable IDs. As a nested static class it is initialized only on
   * its first use from convertBrIdToString, so the twenty puts cost nothing until then.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 20 matches the twenty keys 0 to 19.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(20);

    static {
      // ID 0 maps to "_all". The other names follow in alphabetical order with IDs 1 to 19, so a
      // name's ID is its one-based position in that sorted list.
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
      // 19 is the highest ID, so convertBrIdToString returns null for 20 and above.
      sKeys.put(19, "value");
    }
  }

  /**
   * Holds the tag-to-ID map read by getLayoutId. Like InnerBrLookup, it is filled on first use
   * rather than when DataBinderMapperImpl itself loads, so getDataBinder calls never pay for it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With an initial capacity of 48, the HashMap starts with a table of 64 slots and a resize
     * threshold of 48 at the default 0.75 load factor. All 48 entries therefore fit without a
     * rehash, and a 49th would trigger one.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(48);

    static {
      // Each key is the layout name written as "layout/<name>_0", the exact string the
      // getDataBinder cases compare against. Each value is the same R.layout ID put into
      // INTERNAL_LAYOUT_ID_LOOKUP, so a tag from a bound view maps back to the ID it was matched
      // with.
      sKeys.put("layout/mall_minus_plus_0", com.ralsadex.libaarwrapper.R.layout.mall_minus_plus);
      sKeys.put("layout/privilege_share_activity_0", com.ralsadex.libaarwrapper.R.layout.privilege_share_activity);
      sKeys.put("layout/privilege_share_poster_activity_0", com.ralsadex.libaarwrapper.R.layout.privilege_share_poster_activity);
      sKeys.put("layout/privilege_share_poster_layout_0", com.ralsadex.libaarwrapper.R.layout.privilege_share_poster_layout);
      sKeys.put("layout/prodetail_activity_0", com.ralsadex.libaarwrapper.R.layout.prodetail_activity);
      sKeys.put("layout/prodetail_album_layout_0", com.ralsadex.libaarwrapper.R.layout.prodetail_album_layout);
      sKeys.put("layout/prodetail_bottom_layout_0", com.ralsadex.libaarwrapper.R.layout.prodetail_bottom_layout);
      sKeys.put("layout/prodetail_bottom_presell_layout_0", com.ralsadex.libaarwrapper.R.layout.prodetail_bottom_presell_layout);
      sKeys.put("layout/prodetail_bottom_reserve_layout_0", com.ralsadex.libaarwrapper.R.layout.prodetail_bottom_reserve_layout);
      sKeys.put("layout/prodetail_bottom_seckill_layout_0", com.ralsadex.libaarwrapper.R.layout.prodetail_bottom_seckill_layout);
      sKeys.put("layout/prodetail_content_item_0", com.ralsadex.libaarwrapper.R.layout.prodetail_content_item);
      sKeys.put("layout/prodetail_dialog_header_info_0", com.ralsadex.libaarwrapper.R.layout.prodetail_dialog_header_info);
      sKeys.put("layout/prodetail_dialog_operate_info_0", com.ralsadex.libaarwrapper.R.layout.prodetail_dialog_operate_info);
      sKeys.put("layout/prodetail_gift_dialog_0", com.ralsadex.libaarwrapper.R.layout.prodetail_gift_dialog);
      sKeys.put("layout/prodetail_gift_item_0", com.ralsadex.libaarwrapper.R.layout.prodetail_gift_item);
      sKeys.put("layout/prodetail_gift_spec_value_view_0", com.ralsadex.libaarwrapper.R.layout.prodetail_gift_spec_value_view);
      sKeys.put("layout/prodetail_installment_dialog_0", com.ralsadex.libaarwrapper.R.layout.prodetail_installment_dialog);
      sKeys.put("layout/prodetail_installment_item_0", com.ralsadex.libaarwrapper.R.layout.prodetail_installment_item);
      sKeys.put("layout/prodetail_intro_layout_0", com.ralsadex.libaarwrapper.R.layout.prodetail_intro_layout);
      sKeys.put("layout/prodetail_layout_normal_operate_0", com.ralsadex.libaarwrapper.R.layout.prodetail_layout_normal_operate);
      sKeys.put("layout/prodetail_layout_presale_operate_0", com.ralsadex.libaarwrapper.R.layout.prodetail_layout_presale_operate);
      sKeys.put("layout/prodetail_layout_reserve_operate_0", com.ralsadex.libaarwrapper.R.layout.prodetail_layout_reserve_operate);
      sKeys.put("layout/prodetail_layout_seckill_operate_0", com.ralsadex.libaarwrapper.R.layout.prodetail_layout_seckill_operate);
      sKeys.put("layout/prodetail_normal_price_layout_0", com.ralsadex.libaarwrapper.R.layout.prodetail_normal_price_layout);
      sKeys.put("layout/prodetail_option_layout_0", com.ralsadex.libaarwrapper.R.layout.prodetail_option_layout);
      sKeys.put("layout/prodetail_option_promotion_item_0", com.ralsadex.libaarwrapper.R.layout.prodetail_option_promotion_item);
      sKeys.put("layout/prodetail_option_suit_item_0", com.ralsadex.libaarwrapper.R.layout.prodetail_option_suit_item);
      sKeys.put("layout/prodetail_page_album_img_0", com.ralsadex.libaarwrapper.R.layout.prodetail_page_album_img);
      sKeys.put("layout/prodetail_page_album_video_0", com.ralsadex.libaarwrapper.R.layout.prodetail_page_album_video);
      sKeys.put("layout/prodetail_presale_price_layout_0", com.ralsadex.libaarwrapper.R.layout.prodetail_presale_price_layout);
      sKeys.put("layout/prodetail_preseckill_price_layout_0", com.ralsadex.libaarwrapper.R.layout.prodetail_preseckill_price_layout);
      sKeys.put("layout/prodetail_promotion_dialog_0", com.ralsadex.libaarwrapper.R.layout.prodetail_promotion_dialog);
      sKeys.put("layout/prodetail_promotion_item_0", com.ralsadex.libaarwrapper.R.layout.prodetail_promotion_item);
      sKeys.put("layout/prodetail_reserve_price_layout_0", com.ralsadex.libaarwrapper.R.layout.prodetail_reserve_price_layout);
      sKeys.put("layout/prodetail_seckill_price_layout_0", com.ralsadex.libaarwrapper.R.layout.prodetail_seckill_price_layout);
      sKeys.put("layout/prodetail_share_dialog_0", com.ralsadex.libaarwrapper.R.layout.prodetail_share_dialog);
      sKeys.put("layout/prodetail_share_dialog_item_0", com.ralsadex.libaarwrapper.R.layout.prodetail_share_dialog_item);
      sKeys.put("layout/prodetail_spec_dialog_0", com.ralsadex.libaarwrapper.R.layout.prodetail_spec_dialog);
      sKeys.put("layout/prodetail_spec_select_group_view_0", com.ralsadex.libaarwrapper.R.layout.prodetail_spec_select_group_view);
      sKeys.put("layout/prodetail_spec_select_view_0", com.ralsadex.libaarwrapper.R.layout.prodetail_spec_select_view);
      sKeys.put("layout/prodetail_suit_dialog_0", com.ralsadex.libaarwrapper.R.layout.prodetail_suit_dialog);
      sKeys.put("layout/prodetail_suit_item_0", com.ralsadex.libaarwrapper.R.layout.prodetail_suit_item);
      sKeys.put("layout/prodetail_title_layout_0", com.ralsadex.libaarwrapper.R.layout.prodetail_title_layout);
      sKeys.put("layout/prodetail_top_layout_0", com.ralsadex.libaarwrapper.R.layout.prodetail_top_layout);
      sKeys.put("layout/prodetail_top_layout2_0", com.ralsadex.libaarwrapper.R.layout.prodetail_top_layout2);
      sKeys.put("layout/reserve_order_activity_0", com.ralsadex.libaarwrapper.R.layout.reserve_order_activity);
      sKeys.put("layout/reserve_order_product_item_0", com.ralsadex.libaarwrapper.R.layout.reserve_order_product_item);
      // The entries follow the same alphabetical order as the constants. That order only makes the
      // tables easier to compare, since a HashMap lookup does not depend on insertion order.
      sKeys.put("layout/shipping_address_layout_0", com.ralsadex.libaarwrapper.R.layout.shipping_address_layout);
    }
  }
}
