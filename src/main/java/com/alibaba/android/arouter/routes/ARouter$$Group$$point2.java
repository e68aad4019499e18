/*
 * Adds four activity routes of group "point2" for exchange detail, goods, list and success
 * screens, and each declares its own argument map. The same double-brace pattern builds every map,
 * so each loadInto call creates four new anonymous HashMap instances.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralsadex.bmintegralorder.ui.activity.IntegralExchangeDetailActivity;
import com.ralsadex.bmintegralorder.ui.activity.IntegralExchangeOrderActivity;
import com.ralsadex.bmintegralorder.ui.activity.IntegralExchangeSuccessActivity;
import com.ralsadex.bmintegralorder.ui.activity.MyIntegralExchangeActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$point2 implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        map.put("/point2/exchangeDetail", RouteMeta.build(RouteType.ACTIVITY, IntegralExchangeDetailActivity.class, "/point2/exchangedetail", "point2", new HashMap<String, Integer>() {
            {
                put("integralExchangeId", 8);
            }
        }, -1, Integer.MIN_VALUE));
        // All three arguments, including goodsTotal, are declared with code 8.
        map.put("/point2/exchangeGoods", RouteMeta.build(RouteType.ACTIVITY, IntegralExchangeOrderActivity.class, "/point2/exchangegoods", "point2", new HashMap<String, Integer>() {
            {
                put("goodsTotal", 8);
                put("goodsId", 8);
                put("entityJson", 8);
            }
        }, -1, Integer.MIN_VALUE));
        // orderIndex carries code 3 here, matching the after-sale detail route but not the order
        // list route, which uses 8 for the same name.
        map.put("/point2/exchangeList", RouteMeta.build(RouteType.ACTIVITY, MyIntegralExchangeActivity.class, "/point2/exchangelist", "point2", new HashMap<String, Integer>() {
            {
                put("orderIndex", 3);
            }
        }, -1, Integer.MIN_VALUE));
        // Six arguments are declared; preferentialType is the only one with code 3, and the rest
        // use 8.
        map.put("/point2/exchangeSuccess", RouteMeta.build(RouteType.ACTIVITY, IntegralExchangeSuccessActivity.class, "/point2/exchangesuccess", "point2", new HashMap<String, Integer>() {
            {
                put("preferentialType", 3);
                put("remainIntegral", 8);
                put("integralExchangeType", 8);
                put("goodsTitle", 8);
                put("goUseUrl", 8);
                put("couponCode", 8);
            }
        }, -1, Integer.MIN_VALUE));
    }
}
