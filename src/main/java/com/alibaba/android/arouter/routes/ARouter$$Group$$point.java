/*
 * Adds five activity routes of group "point" (detail, goodsDetail, homePage, task and taskDetail),
 * each mapping a mixed-case key to a bmservice activity with its lowercase path. None declares
 * arguments, so every call passes null for the argument-type map together with -1 and
 * Integer.MIN_VALUE for priority and extra.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralsadex.bmservice.ui.activity.PointDetailActivity;
import com.ralsadex.bmservice.ui.activity.PointMallDetailActivity;
import com.ralsadex.bmservice.ui.activity.PointMallListActivity;
import com.ralsadex.bmservice.ui.activity.TaskDetailActivity;
import com.ralsadex.bmservice.ui.activity.TaskListActivity;

import java.util.Map;

public class ARouter$$Group$$point implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        map.put("/point/detail", RouteMeta.build(RouteType.ACTIVITY, PointDetailActivity.class, "/point/detail", "point", null, -1, Integer.MIN_VALUE));
        map.put("/point/goodsDetail", RouteMeta.build(RouteType.ACTIVITY, PointMallDetailActivity.class, "/point/goodsdetail", "point", null, -1, Integer.MIN_VALUE));
        // homePage opens PointMallListActivity, so the route name and the class name differ, and
        // the map is indexed by the key, not the class.
        map.put("/point/homePage", RouteMeta.build(RouteType.ACTIVITY, PointMallListActivity.class, "/point/homepage", "point", null, -1, Integer.MIN_VALUE));
        map.put("/point/task", RouteMeta.build(RouteType.ACTIVITY, TaskListActivity.class, "/point/task", "point", null, -1, Integer.MIN_VALUE));
        // taskDetail and task are distinct keys even though one is a prefix of the other.
        map.put("/point/taskDetail", RouteMeta.build(RouteType.ACTIVITY, TaskDetailActivity.class, "/point/taskdetail", "point", null, -1, Integer.MIN_VALUE));
    }
}
