/*
 * Holds one lazily created instance that initializes the ad library with the app ID from the init
 * config and reports through the media init callback. initSdk decides between success and failure
 * by reading AdSdkManager.isInitSuccess() right after init returns.
 */
package cn.evvitra.ad.inland.nativead;

import android.app.Application;

import cn.evvitra.ad.inland.base.init.EvvitraMediaInitCallback;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterInitConfig;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;
import cn.evvitra.ad.inland.support.AdSdkManager;

public final class QcSdkInitializer {

    public static volatile QcSdkInitializer instance = null;

    /**
     * Double-checked locking: the volatile field plus the second null check inside the lock stop
     * two threads from each creating an instance.
     */
    public static QcSdkInitializer getInstance() {
        if (instance == null) {
            synchronized (QcSdkInitializer.class) {
                if (instance == null) {
                    instance = new QcSdkInitializer();
                }
            }
        }
        return instance;
    }

    public final void initSdk(
            Application application,
            EvvitraAdapterInitConfig initConfig,
            EvvitraMediaInitCallback callback) {
        // Set just before each callback call, so that if the callback itself throws, the catch
        // block does not report a second, contradictory outcome.
        boolean reported = false;
        try {
            AdSdkManager.getInstance().init(application, initConfig.getAppId(), "ahsfah", false);
            if (AdSdkManager.isInitSuccess()) {
                reported = true;
                callback.onSuccess();
            } else {
                reported = true;
                callback.onFail("init Error");
            }
        } catch (Throwable t) {
            // Reached with reported still false only when something failed before any callback
            // ran, such as a null initConfig. A throwing onFail is logged only when SDK logging is
            // on.
            if (callback != null && !reported) {
                try {
                    callback.onFail(t.getMessage());
                } catch (Throwable ex) {
                    if (LogEvvitra.isSdkOpenLog) {
                        LogEvvitra.e("EvvitraQCSdk initSDK Throwable=" + ex.getMessage());
                    }
                }
            }
        }
    }
}
