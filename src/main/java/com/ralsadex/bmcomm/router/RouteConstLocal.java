/*
 * Holds route path strings as public constants, so callers can pass them to TclRouter.build
 * instead of literals. None of these values is a key in TclRouterMap, so build passes each one
 * through unchanged. Several of them equal the targets that TclRouterMap rewrites older paths
 * into.
 */
package com.ralsadex.bmcomm.router;

/**
 * 路由表集中管理
 */
public class RouteConstLocal {


    /**
     * 账号注销流程
     */
    public static final String CANCELLATION_ACCOUNT_ACTIVITY_NEW = "/account/cancellationAccount";


    //我的商城
    public static final String MY_INTEGRAL_EXCHANGE = "/point2/exchangeList";
    public static final String INTEGRAL_EXCHANGE_DETAIL = "/point2/exchangeDetail";
    public static final String INTEGRAL_EXCHANGE_ORDER = "/point2/exchangeGoods";
    public static final String INTEGRAL_EXCHANGE_SUCCESS = "/point2/exchangeSuccess";

    //自营商城
    public static final String MALL_PRODETAIL = "/bmprodetail/prodetail";
    public static final String MALL_RESERVE_ORDER = "/bmprodetail/reserveOrder";
    public static final String MALL_CART = "/bmcart/cart";
    public static final String MALL_SUBCATE = "/search/subcate";

    //售后服务
    public static final String AFTER_SALES_LIST = "/afterSale/list";

}
