/*
 * Gathers the string keys and int codes that modules use to pass values between screens and to
 * match request codes. It also holds a few fixed values such as a login prompt, a page size and
 * home tab positions. It has only static fields and no methods.
 */
package com.ralsadex.bmcomm.constants;

/**
 * desc:用于记录跨模块的常量,所有参数保持唯一
 */
public class CommConst {

    /**
     * Each field here set from a literal is a compile-time constant, so Java copies its value into
     * every class that reads it; after changing a value, the modules that use it must be
     * recompiled.
     */
    public static final String ID = "id";
    public static final String UUID = "uuid";
    /**
     * Same text as RnConst.DEVICE_ID, so either constant names the same key.
     */
    public static final String DEVICE_ID = "deviceId";

    public static final String RESULT_CODE = "result_code";
    public static final String ORDER_ID = "orderId";
    public static final String GOODS_TITLE = "goodsTitle";//商品标题
    public static final String GOODS_ID = "goodsId";//商品id
    /**
     * A different key from GOODS_ID although both carry a goods id, so the sending and receiving
     * sides must use the same one.
     */
    public static final String PRODUCT_UUID = "productUuid";//商品id
    public static final String SKU_NO = "skuNo";
    public static final String ATTR_ID = "attrIds";//商品SKU
    public static final String BUY_NUM = "buyNum";
    public static final String TITLE_TYPE = "titleType";
    public static final String ORDER_INDEX = "orderIndex";//订单tabIndex
    public static final String APPLY_REFUND_MONEY = "apply_refund_money";//申请仅退款
    public static final String APPLY_REFUND_GOODS = "apply_refund_goods";//申请退货退款
    public static final String APPLY_EXCHANGE_GOODS = "apply_exchange_goods";//申请换货
    public static final String APPLY_TYPE = "applyType";//申请退款、退货、换货
    public static final String PROMOTION_UUID = "promotionUuid";//促销id
    public static final String GOODS_TOTAL = "goodsTotal";//商品金额
    public static final String ENTITY_JSON = "entityJson";
    public static final String SHARE_TOKEN = "shareToken";
    public static final String P_IDS = "pIds";//商品id集合
    public static final String AFTER_SERVICE_UUID = "afterServiceUuid";
    public static final String BACK_NUM = "backNum";
    /**
     * Same text as RnConst.PRODUCT_KEY, so either constant names the same key.
     */
    public static final String PRODUCT_KEY = "productKey";
    public static final String ORDER_UUID = "orderUuid";
    public static final String PAY_ORDER_ID = "payOrderId";
    public static final String RESERVE_ORDER_ID = "reserveOrderId";
    public static final String CARD_UUID = "cardUuid";//权益id
    public static final String STAFF = "staff";
    public static final String STAFF_FRIENDS = "staff_friends";
    public static final String STAFF_PRIVILEGE = "staff_privilege";
    public static final String RECEPRT_ADDRESS_TYPE = "receprt_address_type";
    public static final String RECEPRT_ADDRESS_DATA = "receprt_address_data";
    /**
     * An int code rather than a key string like the RECEPRT_ADDRESS_ fields above it.
     */
    public static final int RECEPRT_ADDRESS_ADD_TYPE = 1001;

    /**
     * Message text rather than a key, so changing it changes wording, not a lookup.
     */
    public static final String LOGIN_AGAIN = "请登录后再试";


    //=================常量=================
    //起始地址的requestCode
    public static final int ADDRESS_REQUEST_CODE = 10000;
    //发票的requestCode
    public static final int INVOICE_REQUEST_CODE = 10001;
    //添加地址回到展示地址onActivityResult的key
    public static final String ADD_ADDRESS_BACK = "add_address_back";
    //增值税发票（专用发票）
    public static final int COMPANY_ADDED_INVOICE_TYPE = 3;
    //增值税电子发票（普通发票）
    public static final int COMPANY_ELECTRON_INVOICE_TYPE = 2;
    //个人发票
    public static final int PERSONAL_INVOICE_TYPE = 1;
    //无默认发票
    public static final int NO_DEFAULT_INVOICE = 0;
    //增值税发票（专用发票）
    public static final String COMPANY_INVOICE = "companyInvoice";
    //增值税电子发票（普通发票）
    public static final String ELECTRON_INVOICE = "electronInvoice";
    //发票开具方式参数名
    public static final String INVOICE_MODE = "invoiceMode";
    //发票类型参数名
    public static final String INVOICE_TYPE = "invoiceType";
    //发票操作类型
    public static final int INVOICE_ADD_TYPE = 1;
    /**
     * Add is 1 and edit is 2, the same numbers as PERSONAL_INVOICE_TYPE and
     * COMPANY_ELECTRON_INVOICE_TYPE, so a bare int does not show which group it belongs to.
     */
    public static final int INVOICE_EDIT_TYPE = 2;
    public static final String SELECTED_ADDRESS_DATA = "selectedAddressData";
    public static final String NO_CART = "noCart";
    public static final String DELIVERY_UUID = "deliveryUuid ";
    //订单确认页跳转参数
    public static final String CONFIRM_ORDER_JUMP = "confirmOrderJump ";
    public static final String INDENT_ORDER_ID = "indentOrderId";
    public static final String KEY_ARTICLE_ID = "articleId";
    /**
     * Built at class load by turning code 165 into a one-character string. Because String.valueOf
     * is a method call, this is not a compile-time constant, and other classes read it from here
     * at run time rather than copying it.
     */
    public static final String SYMBOL_MONEY = String.valueOf((char) 165);
    public static final String AFTER_SALE_NO = "afterSaleNo ";
    //跳转到使用攻略界面，加载的链接参数
    public static final String GO_USE_URL = "goUseUrl";
    public static final String LOAD_ADDRESS = "loadAddress";
    //需要加载的价格名称
    public static final String SP_PRICE_TYPE = "spPriceType";
    public static final String DETAIL_UUID = "detailUuid";
    public static final String REMAIN_INTEGRAL = "remainIntegral";
    public static final String INTEGRAL_EXCHANGE_ID = "integralExchangeId";
    public static final String INTEGRAL_EXCHANGE_TYPE = "integralExchangeType";
    public static final String PREFERENTIAL_TYPE = "preferentialType";
    public static final String COUPON_CODE = "couponCode";
    public static final String KEY_ARTICLE_TITLE = "articleTitle";
    public static final String KEY_GID = "gid";
    public static final String KEY_TASK_ID = "taskId";
    public static final String KEY_SECTION_ID = "sectionId";
    public static final String KEY_SECTION_NAME = "sectionName";
    public static final String KEY_CATE_GROUP_UUID = "cateGroupUuid";
    public static final String KEY_COUPON_TYPE_UUID = "couponTypeUuid";
    public static final String KEY_SELECTED_INDEX = "selectedIndex";
    /**
     * The page size is the string "10", so code that needs a number must parse it.
     */
    public static final String PAGE_SHOW_COUNT = "10";//分页展示多少项
    /***
     * 首次点击首页 标志,以及再次点击首页的标志
     */
    public static final String HOME_TAB_POSITION = "home_tab_position";
    /*
     * 首页tab对应Fragment
     */
    public static final String HOME_MALL = "0";
    /**
     * Tab positions are the strings "0" to "4", HOME_MALL through HOME_MINE, so they must be
     * compared with equals, not as numbers.
     */
    public static final String HOME_VIP = "1";
    public static final String HOME_IOT = "2";
    public static final String HOME_SCENE = "3";
    public static final String HOME_MINE = "4";

    public static final String KEY_HOME_INDEX = "index";//主界面index

    /**
     * Not final, unlike the rest, so it is not copied into other classes and any code may reassign
     * it; each read sees the current value.
     */
    public static String PUSH_REPORT_ID = "iot_push_notice_receive";
}
