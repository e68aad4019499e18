package cn.evvitra.ad.inland.core.init;

import android.app.Application;

import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.init.EvvitraSdkConfig;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

/**
 * Entry point of the mediation SDK: the app initializes it once with its config.
 */
public final class EvvitraSDk {

    private static final String SDK_VERSION_NAME = "1.0.0";

    private EvvitraSDk() {
    }

    public static void init(Application application, EvvitraSdkConfig config) {
        LogEvvitra.isSdkOpenLog = config.isEnableLog();
        EvvitraSDkManager.getInstance().init(application, config);
        LogEvvitra.e("EvvitraSDk init appId=" + config.getAppId());
    }

    public static String getSdkVersionName() {
        return SDK_VERSION_NAME;
    }
}
