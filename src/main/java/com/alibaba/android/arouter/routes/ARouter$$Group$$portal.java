/*
 * Adds three activity routes of group "portal", whose keys mirror the package-like path of each
 * target class under portal. Two declare arguments, and the points center route declares none.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralsadex.tcast.portal.login.activity.PortalActivity;
import com.ralsadex.tcast.portal.points.view.PointsCenterActivity;
import com.ralsadex.tcast.portal.points.view.PointsDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$portal implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        // businessId and url are both declared with code 8.
        map.put("/portal/login/activity/PortalActivity", RouteMeta.build(RouteType.ACTIVITY, PortalActivity.class, "/portal/login/activity/portalactivity", "portal", new HashMap<String, Integer>() {
            {
                put("businessId", 8);
                put("url", 8);
            }
        }, -1, Integer.MIN_VALUE));
        // A null map is passed because this route declares no arguments.
        map.put("/portal/points/view/PointsCenterActivity", RouteMeta.build(RouteType.ACTIVITY, PointsCenterActivity.class, "/portal/points/view/pointscenteractivity", "portal", null, -1, Integer.MIN_VALUE));
        // mType is the single argument, with code 3. The key keeps PointsDetailActivity's capitals
        // while the stored path is lowercase.
        map.put("/portal/points/view/PointsDetailActivity", RouteMeta.build(RouteType.ACTIVITY, PointsDetailActivity.class, "/portal/points/view/pointsdetailactivity", "portal", new HashMap<String, Integer>() {
            {
                put("mType", 3);
            }
        }, -1, Integer.MIN_VALUE));
    }
}
