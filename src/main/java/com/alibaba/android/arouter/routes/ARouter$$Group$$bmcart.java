/*
 * Adds the single cart route to the supplied map: key "/bmcart/cart" maps to CartActivity in group
 * "bmcart" with no declared arguments, so null stands where an argument-type map would go.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralsadex.bmcart.ui.CartActivity;

import java.util.Map;

public class ARouter$$Group$$bmcart implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        map.put("/bmcart/cart", RouteMeta.build(RouteType.ACTIVITY, CartActivity.class, "/bmcart/cart", "bmcart", null, -1, Integer.MIN_VALUE));
    }
}
