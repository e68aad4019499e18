/*
 * Turns a request path and a response code into a tip from mall_code_map.json. It delegates to a
 * static BaseCodeTipsPaserEx, which tries the path's own block first and then the shared common
 * block. The constants are path strings a caller can pass as url. A tip is found for one only if
 * the asset has a top-level key equal to that exact string. The parser reads the asset while this
 * class is initialized.
 */
package com.ralsadex.bmcomm.base.codemap;

import android.text.TextUtils;

public class MallCodeTipsParser {

    /**
     * Every path constant below is matched by exact string equality against the asset's top-level
     * keys, so a leading slash or casing difference means no path-specific tip and only the common
     * fallback applies.
     */
    public static final String ELECTRON_INVOICE_CREATE = "/rest/v2/usercenter/electronInvoice/create";
    public static final String ELECTRON_INVOICE_GET_BY_UUID = "/rest/v2/usercenter/electronInvoice/getByUuid";
    public static final String ELECTRON_INVOICE_UPDATE = "/rest/v2/usercenter/electronInvoice/update";
    public static final String ELECTRON_INVOICE_DELETE_BY_UUID = "/rest/v2/usercenter/electronInvoice/deleteByUuid";

    public static final String ADD_INVOICE_UPDATE = "/rest/v2/usercenter/addInvoice/update";
    public static final String ADD_INVOICE_GET_BY_UUID = "/rest/v2/usercenter/addInvoice/getByUuid";
    public static final String ADD_INVOICE_DELETE_BY_UUID = "/rest/v2/usercenter/addInvoice/deleteByUuid";

    public static final String LIST_BY_GROUP = "/rest/v2/usercenter/order/listByGroup";
    public static final String ORDER_VIEW = "/rest/v2/usercenter/order/view";
    public static final String ORDER_CANCEL = "/rest/v2/usercenter/order/cancel";
    /**
     * The value's spelling is what gets matched against the asset.
     */
    public static final String ORDER_REVEIVE = "/rest/v2/usercenter/order/reveive";

    public static final String SALE_CANCEL = "/rest/v2/usercenter/afterSale/cancel";
    public static final String SAVE_SERVICE_APPLY = "/rest/v2/usercenter/afterSale/saveServiceApply";
    public static final String TO_ORDER_REFUND = "/rest/v2/usercenter/afterSale/toOrderRefund";

    public static final String GET_INDEX_PAGE_INFO = "/rest/v2/front/shopContent/getIndexPageInfo";
    public static final String GET_PAGE_MANAGE_BY_PAGE_TYPE = "/rest/v2/front/shopContent/getPageManageByPageType";

    public static final String ADD_PRODUCT_TO_CART = "/rest/v2/front/product/addProductToCart";
    public static final String ADD_PRODUCT_TO_ORDER = "/rest/v2/front/product/addProductToOrder";
    public static final String ADD_SUIT_PRODUCT_TO_CART = "/rest/v2/front/product/addSuitProductToCart";
    public static final String FAST_BUY = "/rest/v2/front/product/fastBuy";


    public static final String SUBMIT_ORDER = "/rest/v2/tcl_pay/submitOrder";

    public static final String CART_SHOW = "/rest/v2/cart/show";
    public static final String CART_REMOVE = "/rest/v2/cart/remove";
    public static final String CART_SAVE_ORDER = "/rest/v2/cart/saveOrder";
    public static final String CHANGE_NUMS = "/rest/v2/cart/changeNums";
    public static final String CHECK_LIMIT_BUY = "/rest/v2/cart/checkLimitBuy";
    public static final String TO_BALANCE = "/rest/v2/cart/toBalance";
    public static final String EXCHANGE_COUPONS = "/rest/v2/cart/exchangeCoupons";
    public static final String DOWN_LOAD_COUPON = "/rest/v2/cart/downLoadCoupon";
    public static final String SAVE_LIMIT_ORDER = "/rest/v2/cart/saveLimitOrder";

    public static final String SEARCH_PRODUCTS = "/rest/v2/product/category/groups/searchProducts";

    /**
     * This is not the key the base class uses for its shared fallback, which is
     * BaseCodeTipsPaserEx.COMMON ("common"). Passing it as url looks up a top-level "commomTip"
     * entry like any other path, and then still falls back to "common".
     */
    public static final String COMMOM_TIP = "commomTip";

    public static final String CONVERT_COUPONS = "/rest/v2/usercenter/coupondetails/convertCoupons";
    public static final String CHECK_RECEIVE_STATE = "/rest/v2/usercenter/coupondetails/checkReceiveState";
    public static final String RECEIVE_COUPON_ACTIVITY = "/rest/v2/usercenter/coupondetails/receiveCouponActivity";

    public static final String CREATE_RESERVE_ORDER = "/rest/v2/reserve/createReserveOrder";

    public static final String SAVE_RESERORDER = "/rest/v2/usercenter/reserveorder/saveReserOrder";
    /**
     * The value's spelling is what gets matched against the asset.
     */
    public static final String PERSERVE_BUY = "/rest/v2/usercenter/reserveorder/perserveBuy";

    public static final String STAFFSHARE_TO_SHARE = "/rest/v2/usercenter/staffShare/toShare";
    public static final String PRESALE_PRODUCT_TO_ORDER = "/rest/v2/front/product/presaleProductToOrder";

    public static final String STAFFBUY_SET_PRODUCT_DISCOUNT_PRICE = "/rest/v2/usercenter/staffbuy/setProductDiscountPrice";
    public static final String PRESALE_SAVE_ORDER = "/rest/v2/front/product/presaleSaveOrder";

    public static final String CREATE_ADD_INVOICE_SETTING = "/rest/v2/usercenter/addInvoice/createAddInvoiceSetting";
    public static final String GET_SMART_INVOICES = "/rest/v2/invoice/getSmartInvoices";

    public static final String CUSTOMER_ADDRESS_ADD_ADDRESS = "/rest/v2/usercenter/customeraddress/addAddress";
    public static final String CUSTOMER_ADDRESS_DO_EDIT = "/rest/v2/usercenter/customeraddress/doEdit";

    /**
     * Created during class initialization, and its constructor reads the asset right away. This
     * needs the application returned by AppGlobals to exist before MallCodeTipsParser is first
     * used.
     */
    private static BaseCodeTipsPaserEx codeTipsPaser = new BaseCodeTipsPaserEx() {
        @Override
        protected String addMapJsonFile() {
            return "mall_code_map.json";
        }
    };

    /**
     * Returns null when neither the path block nor the common block has a non-empty tip for code,
     * or when the asset could not be loaded.
     */
    public static String getTips(String url,String code)
    {
        return codeTipsPaser.parse(url, code);
    }

    /**
     * Falls back to defaultStr when the lookup yields null or an empty string. For example, if
     * neither url nor common has code "500", getTips(url, "500", "Request failed") returns
     * "Request failed". A null defaultStr makes the result null.
     */
    public static String getTips(String url, String code, String defaultStr) {
        String tip = codeTipsPaser.parse(url, code);
        if(TextUtils.isEmpty(tip)) return defaultStr;
        return tip;
    }
}
