/*
 * Adds one route in group "promotion" that maps "/promotion/detail" to PromotionActivity. The key
 * is already lowercase, so it equals the stored path, and no arguments are declared.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralsadex.bmpromotion.ui.PromotionActivity;

import java.util.Map;

public class ARouter$$Group$$promotion implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        map.put("/promotion/detail", RouteMeta.build(RouteType.ACTIVITY, PromotionActivity.class, "/promotion/detail", "promotion", null, -1, Integer.MIN_VALUE));
    }
}
