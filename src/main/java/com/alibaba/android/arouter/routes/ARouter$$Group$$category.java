/*
 * Adds one activity route in group "category". The key "/category/categoryList" keeps its mixed
 * case, while the meta holds the lowercase path and a null argument map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralsadex.bmmall.procate.ProCateActivity;

import java.util.Map;

public class ARouter$$Group$$category implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        map.put("/category/categoryList", RouteMeta.build(RouteType.ACTIVITY, ProCateActivity.class, "/category/categorylist", "category", null, -1, Integer.MIN_VALUE));
    }
}
