/*
 * Adds the only route of group "mall", a FRAGMENT route for MallFragment rather than an activity,
 * keyed "/mall/homePage" with no declared arguments.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralsadex.bmmall.main.MallFragment;

import java.util.Map;

public class ARouter$$Group$$mall implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        map.put("/mall/homePage", RouteMeta.build(RouteType.FRAGMENT, MallFragment.class, "/mall/homepage", "mall", null, -1, Integer.MIN_VALUE));
    }
}
