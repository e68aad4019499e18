/*
 * Starts the WM ad SDK and reports the outcome through a caller-supplied callback, sharing one
 * lazily created instance across callers. initSdk checks the isInitSuccess flag and, while it is
 * false, hands off to initWmSdk. initWmSdk builds a WMAdSdk.Builder from the adapter config and a
 * privacy controller that forwards each permission and device-id query to EvvitraPrivateInfo, then
 * starts the SDK. The SDK's init callback is what sets or clears the flag, so only a reported
 * success makes later initSdk calls answer onSuccess at once without starting the SDK again.
 * Exceptions are uploaded through EvvitraSDkManager and turned into callback.onFail rather than
 * thrown.
 */
package cn.evvitra.ad.inland.wm;

import android.app.Application;

import cn.evvitra.ad.inland.base.init.EvvitraMediaInitCallback;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterInitConfig;
import cn.evvitra.ad.inland.base.util.init.EvvitraPrivateInfo;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import com.wangmai.appsdkdex.WMAdSdk;
import com.wangmai.appsdkdex.WMCustomPrivateController;
import com.wangmai.common.bean.WMLocation;

public class EvvitraWmSdkInitializer {
    /**
     * Only the SDK init callbacks and initSdk's catch block write this flag. It is volatile so a
     * write made inside a callback is seen by initSdk on any thread. While an init is still
     * pending the flag stays false, so a second initSdk call in that window starts another init.
     */
    public volatile boolean isInitSuccess = false;
    /**
     * Volatile is required by the double-checked locking below, so no thread can see a reference
     * to a partly constructed object.
     */
    public static volatile EvvitraWmSdkInitializer instance;

    /**
     * The unsynchronised first check keeps the common path lock-free. The second check, inside the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static EvvitraWmSdkInitializer getInstance() {
        if (instance == null) {
            synchronized (EvvitraWmSdkInitializer.class) {
                if (instance == null) {
                    instance = new EvvitraWmSdkInitializer();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化wm的sdk
     *
     * @param application        application
     * @param evvitraAdapterADConfig 配置
     * @param callback           回调
     */
    public void initSdk(final Application application, final EvvitraAdapterInitConfig evvitraAdapterADConfig,
                        final EvvitraMediaInitCallback callback) {
        try {
            if (!isInitSuccess) {
                // The callback fires later, from the SDK's init callback, not before this call
                // returns.
                initWmSdk(application, evvitraAdapterADConfig, callback);
            } else {
                if (callback != null) {
                    callback.onSuccess();
                }
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraWmSdk initSDK " + " --isInitSuccess=");
                }
            }
        } catch (Throwable e) {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraWmSdk initSDK Throwable=" + e.getMessage());
            }
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
            if (callback != null) {
                callback.onFail(e.getMessage());
            }
            // Clearing the flag makes the next initSdk call try initialisation again instead of
            // reporting success.
            isInitSuccess = false;
        }
    }

    /**
     * Public and final, so it can be called directly and skip initSdk's flag check. The outcome
     * comes only through the callback. Synchronous failures (a null config or an exception while
     * building) call callback.onFail directly and leave isInitSuccess unchanged.
     */
    public final void initWmSdk(Application application, EvvitraAdapterInitConfig evvitraAdapterADConfig, final EvvitraMediaInitCallback callback) {
        try {
            // The null check sits inside the log guard so that getAppId is never called on a null
            // config before the null branch below is reached.
            if (LogEvvitra.isSdkOpenLog && evvitraAdapterADConfig != null) {
                LogEvvitra.e("EvvitraWmSdk getAppId() | Token =" + evvitraAdapterADConfig.getAppId());
            }
            // A null config fails with "evvitraAdapterADConfig is null" instead of building without
            // a token or key.
            if (evvitraAdapterADConfig != null) {
                // The app id is passed as the token and the app key as the key. Each privacy
                // getter below queries EvvitraPrivateInfo every time the SDK calls it, rather than
                // capturing values at init.
                WMAdSdk.Builder wmMediationConfig = new WMAdSdk.Builder()
                        .setToken(evvitraAdapterADConfig.getAppId())
                        .setkey(evvitraAdapterADConfig.getAppKey())
                        .enablePersonalized(EvvitraSDkManager.getInstance().isEnablePersonalizedAdState())
                        .enableSensor(true)
                        .debug(LogEvvitra.isSdkOpenLog)
                        .setPrivateController(new WMCustomPrivateController() {
                            @Override
                            public boolean isCanUseLocation() {
                                return EvvitraPrivateInfo.isCanUseLocation();
                            }

                            // Always returns a WMLocation object. If either coordinate getter
                            // throws, the error is uploaded and the location is returned holding
                            // whatever was set before the failure, for example a latitude with a
                            // default longitude.
                            @Override
                            public WMLocation getLocation() {
                                WMLocation location = new WMLocation();
                                try {
                                    location.setLatitude(EvvitraPrivateInfo.getLocationLat());
                                    location.setLongitude(EvvitraPrivateInfo.getLocationLon());
                                } catch (Throwable e) {
                                    EvvitraSDkManager.getInstance().upLoadCatchException(e);
                                }
                                return location;
                            }

                            @Override
                            public boolean isCanUsePhoneState() {
                                return EvvitraPrivateInfo.isCanUsePhoneState();
                            }

                            @Override
                            public String getDevImei() {
                                return EvvitraPrivateInfo.getImei();
                            }

                            // Returns false no matter what EvvitraPrivateInfo holds, while
                            // getDevOaid below still returns the stored value when the SDK asks.
                            @Override
                            public boolean isCanUseOaid() {
                                return false;
                            }

                            @Override
                            public String getDevOaid() {
                                return EvvitraPrivateInfo.getOaid();
                            }

                            // Boot-id access reuses the phone-state flag, so the two permissions
                            // always switch together.
                            @Override
                            public boolean isCanUseBootId() {
                                return EvvitraPrivateInfo.isCanUsePhoneState();
                            }

                            @Override
                            public boolean isCanUsePermissionRecordAudio() {
                                return EvvitraPrivateInfo.isCanUsePermissionRecordAudio();
                            }

                            @Override
                            public boolean isCanUseWifiState() {
                                return EvvitraPrivateInfo.isCanUseWifiState();
                            }

                            @Override
                            public String getDevMacAddress() {
                                return EvvitraPrivateInfo.getMacAddress();
                            }

                            @Override
                            public boolean isCanUseAppList() {
                                return EvvitraPrivateInfo.isCanReadAppList();
                            }

                            @Override
                            public boolean isCanUseNetworkState() {
                                return EvvitraPrivateInfo.isCanUseNetworkState();
                            }

                            @Override
                            public boolean isCanUseWriteExternal() {
                                return EvvitraPrivateInfo.canUseStoragePermission();
                            }
                        });
                // build(application).init starts the SDK. What happens next is recorded only in
                // the callback below, not by this method.
                wmMediationConfig.build(application).init(new WMAdSdk.IInitCallback() {
                    @Override
                    public void onSuccess() {
                        try {
                            if (LogEvvitra.isSdkOpenLog) {
                                LogEvvitra.e("EvvitraWmSdk onInitSuccess ");
                            }
                            // The flag is set before the caller's callback runs. A callback that
                            // calls initSdk again therefore gets immediate success rather than a
                            // second init.
                            isInitSuccess = true;
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        } catch (Throwable e) {
                            // An exception thrown by the caller's onSuccess is uploaded and kept
                            // out of the SDK. The flag stays true because it was set first.
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        try {
                            // Clearing the flag lets the next initSdk call retry. The SDK message
                            // reaches the caller with a prefix, so "timeout" arrives as
                            // "error=timeout".
                            isInitSuccess = false;
                            if (callback != null) {
                                callback.onFail("error=" + msg);
                            }
                            if (LogEvvitra.isSdkOpenLog) {
                                LogEvvitra.e("EvvitraWmSdk error=" + msg);
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }
                });
            } else {
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraWmSdk evvitraAdapterADConfig is null");
                }
                if (callback != null) {
                    callback.onFail("evvitraAdapterADConfig is null");
                }
            }
        } catch (Throwable e) {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraWmSdk initSDK Throwable=" + e.getMessage());
            }
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
            // Unlike initSdk's catch block, this one leaves isInitSuccess as it was.
            if (callback != null) {
                callback.onFail(e.getMessage());
            }
        }
    }
}
