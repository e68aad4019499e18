/*
 * Adds one activity route, "/dialog/couponGet", in group "dialog", declaring two arguments that
 * both carry type code 8.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralsadex.bmservice.ui.activity.CouponExchangeDialogActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$dialog implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        // The double-brace HashMap is an anonymous subclass filled by its initializer, with pos
        // and cellId as its only entries. The trailing -1 and Integer.MIN_VALUE fill the priority
        // and extra parameters of RouteMeta.build.
        map.put("/dialog/couponGet", RouteMeta.build(RouteType.ACTIVITY, CouponExchangeDialogActivity.class, "/dialog/couponget", "dialog", new HashMap<String, Integer>() {
            {
                put("pos", 8);
                put("cellId", 8);
            }
        }, -1, Integer.MIN_VALUE));
    }
}
