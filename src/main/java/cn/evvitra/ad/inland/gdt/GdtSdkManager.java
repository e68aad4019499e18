/*
 * Initializes GDTAdSdk through a lazily created singleton and reports the result to an
 * EvvitraMediaInitCallback. initSdk registers the app id with initWithoutStart and then calls
 * start. Only the start listener's success path sets the shared initSuccess flag. initSdkOnce
 * reads that flag to skip another start unless the config asks for initialization every time. A
 * null config, a start failure or a thrown error each end in onFail when a callback is given.
 * Thrown errors are also uploaded through EvvitraSDkManager.
 */
package cn.evvitra.ad.inland.gdt;

import android.app.Application;

import cn.evvitra.ad.inland.base.init.EvvitraMediaInitCallback;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterInitConfig;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import com.qq.e.comm.managers.GDTAdSdk;

public final class GdtSdkManager {

    /**
     * Set to true only by setInitSuccess inside onStartSuccess, and set to false on a null config
     * or a caught Throwable; onStartFailed leaves it as it was. It is volatile so a thread calling
     * initSdkOnce sees the value written by whichever thread ran the start listener.
     */
    public volatile boolean initSuccess;

    /**
     * Volatile so the double-checked lock in getInstance never hands out a partly constructed
     * object.
     */
    public static volatile GdtSdkManager instance;

    public static GdtSdkManager getInstance() {
        // The outer check avoids locking once the instance exists; the inner check stops two
        // threads that both passed the outer check from each creating an instance.
        if (instance == null) {
            synchronized (GdtSdkManager.class) {
                if (instance == null) {
                    instance = new GdtSdkManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化SDK
     *
     * @param application       context
     * @param initConfig        初始化配置
     * @param initCallback      初始化回调
     */
    public void initSdk(final Application application,
                        final EvvitraAdapterInitConfig initConfig, final EvvitraMediaInitCallback initCallback) {
        try {
            if (initConfig != null) {
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraGdSDk onInitSuccess getAppId() =" + initConfig.getAppId()
                            + " isEnableLog=" + LogEvvitra.isSdkOpenLog);
                }
                // The app id is registered first, and start is called separately with a listener
                // that reports the outcome.
                GDTAdSdk.initWithoutStart(application, initConfig.getAppId());
                GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                    @Override
                    public void onStartSuccess() {
                        try {
                            if (LogEvvitra.isSdkOpenLog) {
                                LogEvvitra.e("EvvitraGdSDk onStartSuccess");
                            }
                            // The flag is set before onSuccess, so a caller that reacts to
                            // onSuccess by calling initSdkOnce already sees the SDK as initialized
                            // and gets an immediate success.
                            setInitSuccess(GdtSdkManager.this);
                            if (initCallback != null) {
                                initCallback.onSuccess();
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onStartFailed(Exception e) {
                        if (initCallback != null) {
                            initCallback.onFail("onStartFailed" + e);
                        }
                    }
                });
            } else {
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraGdSDk evvitraAdapterADConfig is null");
                }
                initSuccess = false;
                if (initCallback != null) {
                    initCallback.onFail("evvitraAdapterADConfig is null");
                }
            }
        } catch (Throwable e) {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraGdSDk initSDK Throwable=" + e.getMessage());
            }
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
            if (initCallback != null) {
                initCallback.onFail(e.getMessage());
            }
            initSuccess = false;
        }
    }

    //尚未初始化成功或配置要求每次初始化时才初始化
    public void initSdkOnce(final Application application, final EvvitraAdapterInitConfig initConfig,
                     final EvvitraMediaInitCallback initCallback) {
        try {
            // Example: on the first call initSuccess is false, so initSdk runs; after
            // onStartSuccess, a second call whose config has isInitPlatformEach false skips the
            // SDK and goes straight to onSuccess. A null initConfig throws here, and the catch
            // turns it into onFail with initSuccess false.
            if (initConfig.isInitPlatformEach() || !initSuccess) {
                initSdk(application, initConfig, initCallback);
            } else {
                if (initCallback != null) {
                    initCallback.onSuccess();
                }
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraGdSDk initSDK  --isInitSuccess=");
                }
            }
        } catch (Throwable e) {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraGdSDk initSDK Throwable=" + e.getMessage());
            }
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
            if (initCallback != null) {
                initCallback.onFail(e.getMessage());
            }
            initSuccess = false;
        }
    }

    /**
     * Static setter used by the anonymous start listener; it only ever sets true.
     */
    public static void setInitSuccess(GdtSdkManager manager) {
        manager.initSuccess = true;
    }

}
