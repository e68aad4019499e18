/*
 * Adds the two logistics activity routes, detail and list, to the supplied map. Both declare an
 * orderId argument with code 8, and the detail route declares one more argument, also with code 8.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralsadex.bmlogistics.ui.activity.LogisticsDetailActivity;
import com.ralsadex.bmlogistics.ui.activity.LogisticsListActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$logistics implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        map.put("/logistics/detail", RouteMeta.build(RouteType.ACTIVITY, LogisticsDetailActivity.class, "/logistics/detail", "logistics", new HashMap<String, Integer>() {
            {
                put("orderId", 8);
                put("deliveryUuid ", 8);
            }
        }, -1, Integer.MIN_VALUE));
        // The list route's map has one entry, so only orderId is declared for it.
        map.put("/logistics/list", RouteMeta.build(RouteType.ACTIVITY, LogisticsListActivity.class, "/logistics/list", "logistics", new HashMap<String, Integer>() {
            {
                put("orderId", 8);
            }
        }, -1, Integer.MIN_VALUE));
    }
}
