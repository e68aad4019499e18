/*
 * Initialises the TTAdSdk through a lazily created singleton. initSdk skips the work once an
 * earlier start has succeeded. Otherwise doInit builds a TTAdConfig carrying the app id and a new
 * CsCustomController, calls TTAdSdk.init and then TTAdSdk.start, and records the start outcome in
 * initSuccess. Results reach the caller through its EvvitraMediaInitCallback, with onFail
 * receiving a text reason.
 */
package cn.evvitra.ad.inland.csdraw;

import android.app.Application;

import cn.evvitra.ad.inland.base.init.EvvitraMediaInitCallback;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterInitConfig;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 此类封装csj sdk 穿山甲
 */
public final class CsSdkInitializer {
    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * partly constructed object.
     */
    public static volatile CsSdkInitializer instance = null;
    /**
     * volatile because it is written inside the SDK start callbacks and read by initSdk; it stays
     * false until success() runs.
     */
    public volatile boolean initSuccess;

    /**
     * get instance,单例模式
     *
     * @return CsSdkInitializer
     */
    public static CsSdkInitializer getInstance() {
        if (instance == null) {
            synchronized (CsSdkInitializer.class) {
                // Checked again inside the lock so two threads racing past the first check create
                // only one instance.
                if (instance == null) {
                    instance = new CsSdkInitializer();
                }
            }
        }
        return instance;
    }

    public final void doInit(Application application, EvvitraAdapterInitConfig evvitraAdapterADConfig, EvvitraMediaInitCallback initCallback) {
        try {
            if (evvitraAdapterADConfig != null) {
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraCSSDk getAppId() =" + evvitraAdapterADConfig.getAppId() + " isEnableLog=" + LogEvvitra.isSdkOpenLog);
                }
                // The app id is passed to the builder as given; null or empty values are not
                // checked here.
                String appId = evvitraAdapterADConfig.getAppId();
                TTAdConfig config = new TTAdConfig.Builder()
                        .appId(appId)
                        // 是否支持 MultiProcess，true 支持。非必选项，不调用则默认 false
                        .supportMultiProcess(false)
                        .customController(new CsCustomController())
                        .build();
                // init must come before start; the start result arrives only through the callback
                // below, not as a return value.
                TTAdSdk.init(application, config);
                TTAdSdk.start(new TTAdSdk.Callback() {
                    @Override
                    public void success() {
                        try {
                            if (LogEvvitra.isSdkOpenLog) {
                                LogEvvitra.e("EvvitraCSSDk onInitSuccess ");
                            }
                            initSuccess = true;
                            if (initCallback != null) {
                                initCallback.onSuccess();
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        try {
                            // Clearing the flag on failure means the next initSdk call runs doInit
                            // again instead of reporting success.
                            initSuccess = false;
                            if (initCallback != null) {
                                initCallback.onFail("code=" + code + " msg=" + msg);
                            }
                            if (LogEvvitra.isSdkOpenLog) {
                                LogEvvitra.e("EvvitraCSSDk onInitFailure code=" + code + " msg=" + msg);
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }
                });
            } else {
                // Without a config there is no app id, so the SDK is not touched and the caller is
                // told to fail immediately.
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraCSSDk evvitraAdapterADConfig is null");
                }
                if (initCallback != null) {
                    initCallback.onFail("evvitraAdapterADConfig is null");
                }
            }
        } catch (Throwable e) {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraCSSDk initSDK Throwable=" + e.getMessage());
            }
            if (initCallback != null) {
                // Both the exception upload and onFail depend on a callback being present; with
                // none, the failure is only logged.
                EvvitraSDkManager.getInstance().upLoadCatchException(e);
                initCallback.onFail(e.getMessage());
            }
        }
    }

    /**
     * 初始化csj sdk， 会先判断是否初始化，初始化过则不初始化
     *
     * @param application       上下文
     * @param evvitraAdapterADConfig evvitra params
     * @param initCallback      初始化监听
     */
    public final void initSdk(final Application application, EvvitraAdapterInitConfig evvitraAdapterADConfig, final EvvitraMediaInitCallback initCallback) {
        try {
            // Any state other than a recorded success, including a start still awaiting its
            // callback, leads to another doInit call.
            if (!initSuccess) {
                doInit(application, evvitraAdapterADConfig, initCallback);
            } else {
                // Already started: success is sent immediately, and the passed config is ignored.
                if (initCallback != null) {
                    initCallback.onSuccess();
                }
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraCSSDk initSDK  --isInitSuccess=");
                }
            }
        } catch (Throwable e) {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraCSSDk initSDK Throwable=" + e.getMessage());
            }
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
            if (initCallback != null) {
                initCallback.onFail(e.getMessage());
            }
            // Reset so that a later call retries initialisation after an unexpected exception.
            initSuccess = false;
        }
    }
}
