/*
 * Adds one route in group "coupon" that opens NewZoneActivity under the key "/coupon/newUserArea".
 * No arguments are declared, so the type map is null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralsadex.bmnewzone.ui.activity.NewZoneActivity;

import java.util.Map;

public class ARouter$$Group$$coupon implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        map.put("/coupon/newUserArea", RouteMeta.build(RouteType.ACTIVITY, NewZoneActivity.class, "/coupon/newuserarea", "coupon", null, -1, Integer.MIN_VALUE));
    }
}
