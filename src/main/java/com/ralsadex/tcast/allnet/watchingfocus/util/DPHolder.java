package com.ralsadex.tcast.allnet.watchingfocus.util;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPWidget;

/**
 * Builds the DP content SDK's widgets for the watching-focus pages; null when the SDK builds none.
 */
public class DPHolder {

    private static volatile DPHolder mInstance;

    private DPHolder() {
    }

    public static DPHolder getInstance() {
        if (mInstance == null) {
            synchronized (DPHolder.class) {
                if (mInstance == null) {
                    mInstance = new DPHolder();
                }
            }
        }
        return mInstance;
    }

    public IDPWidget buildDrawWidget(DPWidgetDrawParams params) {
        return DPSdk.factory().createDraw(params);
    }
}
