/*
 * Adds the eight activity routes of group "order": four order-confirmation variants under
 * "/order/confirm", plus detail, list, pay and success screens. Every route here declares at least
 * one argument, each through its own argument map, built fresh by a double-brace HashMap, from
 * extra name to an integer type code. Most entries use code 8, while noCart and one pay argument
 * use code 0.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralsadex.bmorder.ui.activity.MyOrderActivity;
import com.ralsadex.bmorder.ui.activity.OrderDetailActivity;
import com.ralsadex.bmorder.ui.activity.PayOrderActivity;
import com.ralsadex.bmorder.ui.activity.PaySuccessActivity;
import com.ralsadex.bmorder.ui.activity.confirmorder.CommonConfirmOrderActivity;
import com.ralsadex.bmorder.ui.activity.confirmorder.LimitConfirmOrderActivity;
import com.ralsadex.bmorder.ui.activity.confirmorder.PreSaleConfirmOrderActivity;
import com.ralsadex.bmorder.ui.activity.confirmorder.ReserveConfirmOrderActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$order implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        // The keys "/order/confirm" and "/order/confirm/limit" share a prefix but are separate map
        // entries, and nothing here nests one route under another.
        map.put("/order/confirm", RouteMeta.build(RouteType.ACTIVITY, CommonConfirmOrderActivity.class, "/order/confirm", "order", new HashMap<String, Integer>() {
            {
                // noCart is the one argument of this route with code 0, while the other two use 8.
                put("noCart", 0);
                put("cardUuid", 8);
                put("shareToken", 8);
            }
        }, -1, Integer.MIN_VALUE));
        map.put("/order/confirm/limit", RouteMeta.build(RouteType.ACTIVITY, LimitConfirmOrderActivity.class, "/order/confirm/limit", "order", new HashMap<String, Integer>() {
            {
                put("skuNo", 8);
                put("promotionUuid", 8);
            }
        }, -1, Integer.MIN_VALUE));
        // buyNum is declared with code 8 like the id arguments, not with the 3 used for backNum in
        // the after-sale group.
        map.put("/order/confirm/presale", RouteMeta.build(RouteType.ACTIVITY, PreSaleConfirmOrderActivity.class, "/order/confirm/presale", "order", new HashMap<String, Integer>() {
            {
                put("attrIds", 8);
                put("buyNum", 8);
                put("pIds", 8);
            }
        }, -1, Integer.MIN_VALUE));
        map.put("/order/confirm/reserve", RouteMeta.build(RouteType.ACTIVITY, ReserveConfirmOrderActivity.class, "/order/confirm/reserve", "order", new HashMap<String, Integer>() {
            {
                put("productUuid", 8);
                put("reserveOrderId", 8);
                put("skuNo", 8);
            }
        }, -1, Integer.MIN_VALUE));
        // The detail and success routes both declare a single uuid argument with code 8, as does
        // the pay route among its four.
        map.put("/order/detail", RouteMeta.build(RouteType.ACTIVITY, OrderDetailActivity.class, "/order/detail", "order", new HashMap<String, Integer>() {
            {
                put("uuid", 8);
            }
        }, -1, Integer.MIN_VALUE));
        map.put("/order/myList", RouteMeta.build(RouteType.ACTIVITY, MyOrderActivity.class, "/order/mylist", "order", new HashMap<String, Integer>() {
            {
                put("orderIndex", 8);
            }
        }, -1, Integer.MIN_VALUE));
        // Four arguments are declared for the pay route, three with code 8 and one with code 0.
        map.put("/order/pay", RouteMeta.build(RouteType.ACTIVITY, PayOrderActivity.class, "/order/pay", "order", new HashMap<String, Integer>() {
            {
                put("payOrderId", 8);
                put("indentOrderId", 8);
                put("confirmOrderJump ", 0);
                put("uuid", 8);
            }
        }, -1, Integer.MIN_VALUE));
        map.put("/order/success", RouteMeta.build(RouteType.ACTIVITY, PaySuccessActivity.class, "/order/success", "order", new HashMap<String, Integer>() {
            {
                put("uuid", 8);
            }
        }, -1, Integer.MIN_VALUE));
    }
}
