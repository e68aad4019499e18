/*
 * Adds one activity route in group "middleware" for QFeedbackQRCodeActivity. The key ends in the
 * class name with its original case, the stored path is the same string lowercased, and no
 * arguments are declared.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralsadex.tcast.middleware.tcast.web.qrcode.QFeedbackQRCodeActivity;

import java.util.Map;

public class ARouter$$Group$$middleware implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        map.put("/middleware/activity/QFeedbackQRCodeActivity", RouteMeta.build(RouteType.ACTIVITY, QFeedbackQRCodeActivity.class, "/middleware/activity/qfeedbackqrcodeactivity", "middleware", null, -1, Integer.MIN_VALUE));
    }
}
