/*
 * Registers four after-sale activity routes in the supplied map, keyed by their mixed-case path.
 * Each RouteMeta holds the target class, the lowercase path, group "aftersale" and a map from
 * argument name to an integer type code.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralsadex.bmaftersales.ui.activity.ApplySalesActivity;
import com.ralsadex.bmaftersales.ui.activity.ApplySalesDetailActivity;
import com.ralsadex.bmaftersales.ui.activity.ApplySalesListActivity;
import com.ralsadex.bmaftersales.ui.activity.ChooseSalesTypeActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$afterSale implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        // The double-brace HashMap is an anonymous subclass filled by its initializer, so each
        // loadInto call builds a new map. Both uuid names use code 8 and backNum uses 3.
        map.put("/afterSale/choose", RouteMeta.build(RouteType.ACTIVITY, ChooseSalesTypeActivity.class, "/aftersale/choose", "aftersale", new HashMap<String, Integer>() {
            {
                put("orderUuid", 8);
                put("backNum", 3);
                put("detailUuid", 8);
            }
        }, -1, Integer.MIN_VALUE));
        map.put("/afterSale/detail", RouteMeta.build(RouteType.ACTIVITY, ApplySalesDetailActivity.class, "/aftersale/detail", "aftersale", new HashMap<String, Integer>() {
            {
                put("afterSaleNo", 8);
                put("orderId", 8);
                put("orderIndex", 3);
            }
        }, -1, Integer.MIN_VALUE));
        // The list route declares no arguments, so null takes the place of the map.
        map.put("/afterSale/list", RouteMeta.build(RouteType.ACTIVITY, ApplySalesListActivity.class, "/aftersale/list", "aftersale", null, -1, Integer.MIN_VALUE));
        // This route declares six arguments, and backNum is the only one with code 3.
        map.put("/afterSale/sales", RouteMeta.build(RouteType.ACTIVITY, ApplySalesActivity.class, "/aftersale/sales", "aftersale", new HashMap<String, Integer>() {
            {
                put("orderUuid", 8);
                put("applyType", 8);
                put("titleType", 8);
                put("backNum", 3);
                put("afterServiceUuid", 8);
                put("detailUuid", 8);
            }
        }, -1, Integer.MIN_VALUE));
    }
}
