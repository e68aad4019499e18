/*
 * Adds one route in group "custom" whose key is a class-like path ending in QRCodeActivity. The
 * first path segment matches the group name, and no arguments are declared.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralsadex.tcast.middleware.activity.QRCodeActivity;

import java.util.Map;

public class ARouter$$Group$$custom implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        map.put("/custom/ui/activity/QRCodeActivity", RouteMeta.build(RouteType.ACTIVITY, QRCodeActivity.class, "/custom/ui/activity/qrcodeactivity", "custom", null, -1, Integer.MIN_VALUE));
    }
}
