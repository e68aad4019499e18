/*
 * Initializes the ptg SDK for the process through a lazily created singleton. It passes the app
 * name, the config's app id and secret as the media id and secret, and a
 * PtgCustomControllerAdapter for privacy answers. init runs doInit only while the initialized flag
 * is false; after that it reports success at once without touching the SDK. If the config is null
 * or PtgAdSdk.init throws, the flag stays false, so the next init call tries again.
 */
package cn.evvitra.ad.inland.ptg;

import android.app.Application;

import cn.evvitra.ad.inland.base.init.EvvitraMediaInitCallback;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterInitConfig;
import cn.evvitra.ad.inland.base.util.app.EvvitraAppInfo;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.PtgSDKConfig;

/**
 * Initializes the ptg SDK once with the media id, secret and custom controller.
 */
public final class PtgSdkInitializer {

    public volatile boolean initialized;

    /**
     * Double-checked locking: the unsynchronized first check keeps later calls lock-free, and the
     * volatile instance field makes a fully constructed object visible to other threads.
     */
    public static PtgSdkInitializer getInstance() {
        if (instance == null) {
            synchronized (PtgSdkInitializer.class) {
                if (instance == null) {
                    instance = new PtgSdkInitializer();
                }
            }
        }
        return instance;
    }

    public static volatile PtgSdkInitializer instance;

    public void init(Application application, EvvitraAdapterInitConfig evvitraAdapterADConfig,
                     EvvitraMediaInitCallback evvitraMediaInitCallback) {
        try {
            if (!initialized) {
                doInit(application, evvitraAdapterADConfig, evvitraMediaInitCallback);
            } else {
                // Already initialized: the callback gets onSuccess immediately, and a null
                // callback is allowed.
                if (evvitraMediaInitCallback != null) {
                    evvitraMediaInitCallback.onSuccess();
                }
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraMpSdk " + "initSDK " + " --isInitSuccess=");
                }
            }
        } catch (Throwable e) {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraMpSdk " + "initSDK " + "Throwable=" + e.getMessage());
            }
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
            if (evvitraMediaInitCallback != null) {
                evvitraMediaInitCallback.onFail(e.getMessage());
            }
            // doInit catches its own errors, so this branch runs for throws that escape it, such
            // as from a callback. Clearing the flag makes the next call run doInit again.
            initialized = false;
        }
    }

    public void doInit(Application application, EvvitraAdapterInitConfig evvitraAdapterADConfig,
                       EvvitraMediaInitCallback evvitraMediaInitCallback) {
        try {
            // A null config fails through the callback with a fixed message and leaves the SDK
            // uninitialized.
            if (evvitraAdapterADConfig == null) {
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraMpSdk evvitraAdapterADConfig is null");
                }
                if (evvitraMediaInitCallback != null) {
                    evvitraMediaInitCallback.onFail("evvitraAdapterADConfig is null");
                }
                initialized = false;
            } else {
                // The debug flag follows the Evvitra log switch, so ptg debug output appears only
                // when SDK logging is on.
                PtgAdSdk.init(
                        application,
                        new PtgSDKConfig.Builder()
                                .setAppName(EvvitraAppInfo.getInstance().getAppName(application))
                                .setMediaId(evvitraAdapterADConfig.getAppId())
                                .setMediaSecret(evvitraAdapterADConfig.getAppSecret())
                                .setDebug(LogEvvitra.isSdkOpenLog)
                                .setPtgCustomController(new PtgCustomControllerAdapter())
                                .build()
                );
                // Set only after PtgAdSdk.init returns but before the callback, so an exception
                // from onSuccess reaches the catch below with the flag already true.
                initialized = true;
                if (evvitraMediaInitCallback != null) {
                    evvitraMediaInitCallback.onSuccess();
                }
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraMpSdk " + "onSuccess ");
                }
            }
        } catch (Throwable e) {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraMpSdk " + "initSDK " + "Throwable=" + e.getMessage());
            }
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
            // The callback receives e.getMessage(), which can be null for exceptions built without
            // a message.
            if (evvitraMediaInitCallback != null) {
                evvitraMediaInitCallback.onFail(e.getMessage());
            }
        }
    }
}
