/*
 * Adds two activity routes of the bmprodetail group, product detail and reserve order, and neither
 * declares arguments.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralsadex.bmprodetail.ui.ProDetailActivity;
import com.ralsadex.bmprodetail.ui.ReserveOrderActivity;

import java.util.Map;

public class ARouter$$Group$$bmprodetail implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        map.put("/bmprodetail/prodetail", RouteMeta.build(RouteType.ACTIVITY, ProDetailActivity.class, "/bmprodetail/prodetail", "bmprodetail", null, -1, Integer.MIN_VALUE));
        // The key keeps the capital O of reserveOrder while the stored path is all lowercase.
        // Map.put replaces any entry already under the same key.
        map.put("/bmprodetail/reserveOrder", RouteMeta.build(RouteType.ACTIVITY, ReserveOrderActivity.class, "/bmprodetail/reserveorder", "bmprodetail", null, -1, Integer.MIN_VALUE));
    }
}
