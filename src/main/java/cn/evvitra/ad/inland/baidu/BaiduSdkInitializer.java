/*
 * Initialises the Baidu ad SDK through a process-wide singleton and reports the result to a
 * mediation callback. initSdk answers onSuccess at once when an earlier init has succeeded, and
 * otherwise delegates to initBaiduSdk. On Android P and later, initBaiduSdk gives WebView a
 * data-directory suffix in processes other than the main one. It then builds a BDAdConfig whose
 * init listener updates isInitSuccess, applies the privacy permission switches, and calls init.
 * isInitSuccess is the state shared between initSdk and the SDK's success and fail callbacks.
 */
package cn.evvitra.ad.inland.baidu;

import android.app.ActivityManager;
import android.app.Application;
import android.os.Build;
import android.webkit.WebView;

import cn.evvitra.ad.inland.base.init.EvvitraMediaInitCallback;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterInitConfig;
import cn.evvitra.ad.inland.base.util.init.EvvitraPrivateInfo;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;

import java.util.List;

/**
 * @Description: 百度初始化适配器
 */
public final class BaiduSdkInitializer {

    /**
     * 单例模式
     */
    public volatile static BaiduSdkInitializer instance;

    /**
     * 获取单例
     *
     * @return instance
     */
    public static BaiduSdkInitializer getInstance() {
        // Double-checked locking: the volatile instance field makes sure other threads see a fully
        // constructed object, and the second null check stops two threads from both creating one.
        if (instance == null) {
            synchronized (BaiduSdkInitializer.class) {
                if (instance == null) {
                    instance = new BaiduSdkInitializer();
                }
            }
        }
        return instance;
    }

    /**
     * 是否初始化成功
     */
    public volatile boolean isInitSuccess;

    /**
     * 初始化
     *
     * @param application          application
     * @param evvitraAdapterADConfig evvitraAdapterADConfig
     * @param listener             listener
     */
    public void initSdk(Application application,
                        EvvitraAdapterInitConfig evvitraAdapterADConfig,
                        EvvitraMediaInitCallback listener) {
        try {
            // isInitSuccess becomes true only in the SDK success callback, so a call made while an
            // init is still running starts initBaiduSdk again.
            if (!isInitSuccess) {
                initBaiduSdk(application, evvitraAdapterADConfig, listener);
            } else {
                if (listener != null) {
                    listener.onSuccess();
                }
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraBASdk initSDK " + " --isInitSuccess=");
                }
            }
        } catch (Throwable e) {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraBASdk initSDK Throwable=" + e.getMessage());
            }
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
            if (listener != null) {
                listener.onFail(e.getMessage());
            }
            // After an exception the flag is cleared, so the next initSdk call tries again.
            isInitSuccess = false;
        }
    }

    /**
     * 百度初始化
     *
     * @param application          application
     * @param evvitraAdapterADConfig evvitraAdapterADConfig
     * @param listener             listener
     */
    public void initBaiduSdk(Application application,
                             EvvitraAdapterInitConfig evvitraAdapterADConfig,
                             EvvitraMediaInitCallback listener) {
        try {
            if (evvitraAdapterADConfig != null) {
                // WebView.setDataDirectorySuffix exists only from API 28. Android requires each
                // process that uses WebView to have its own data directory.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    String processName = null;
                    try {
                        if (application != null) {
                            // The string "activity" is the ActivityManager service name; the loop
                            // finds this process's name by matching its pid.
                            ActivityManager am = (ActivityManager) application.getSystemService("activity");
                            List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
                            for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
                                if (info.pid == android.os.Process.myPid()) {
                                    processName = info.processName;
                                    break;
                                }
                            }
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                    // The main process, whose name equals the package name, keeps the default
                    // directory. A process named "app.pkg:push" gets that name as its suffix.
                    if (processName != null && !application.getPackageName().equals(processName)) {
                        WebView.setDataDirectorySuffix(processName);
                    }
                }
                if (LogEvvitra.isSdkOpenLog)
                    LogEvvitra.e(
                            "EvvitraBASdk getAppId() =" + evvitraAdapterADConfig.getAppId() + " isEnableLog=" + LogEvvitra.isSdkOpenLog);
                BDAdConfig bdAdConfig = new BDAdConfig.Builder()
                        .setAppsid(evvitraAdapterADConfig.getAppId())
                        .setDialogParams(new BDDialogParams.Builder()
                                .setDlDialogType(0)
                                .setDlDialogAnimStyle(0)
                                .build())
                        .setDebug(LogEvvitra.isSdkOpenLog)
                        .setBDAdInitListener(new BDAdConfig.BDAdInitListener() {
                            @Override
                            public void success() {
                                try {
                                    if (LogEvvitra.isSdkOpenLog) {
                                        LogEvvitra.e("EvvitraBASdk onInitSuccess ");
                                    }
                                    // The flag is set before the listener runs, so a listener that
                                    // calls initSdk again gets an immediate onSuccess.
                                    isInitSuccess = true;
                                    if (listener != null) {
                                        listener.onSuccess();
                                    }
                                } catch (Throwable e) {
                                    EvvitraSDkManager.getInstance().upLoadCatchException(e);
                                }
                            }

                            @Override
                            public void fail() {
                                try {
                                    isInitSuccess = false;
                                    if (listener != null) {
                                        // The SDK's fail callback gives no detail, so a fixed
                                        // message is passed on.
                                        listener.onFail("code=error=fail");
                                    }
                                    if (LogEvvitra.isSdkOpenLog) {
                                        LogEvvitra.e("EvvitraBASdk onInitFailure ");
                                    }
                                } catch (Throwable e) {
                                    EvvitraSDkManager.getInstance().upLoadCatchException(e);
                                }
                            }
                        })
                        .build(application);
                // The permission switches are set after build but before init is called.
                MobadsPermissionSettings.setPermissionReadDeviceID(
                        EvvitraPrivateInfo.isCanUsePhoneState());
                MobadsPermissionSettings.setPermissionLocation(
                        EvvitraPrivateInfo.isCanUseLocation());
                MobadsPermissionSettings.setPermissionStorage(
                        EvvitraPrivateInfo.canUseStoragePermission());
                boolean isRead = EvvitraPrivateInfo.isCanReadAppList();
                MobadsPermissionSettings.setPermissionAppList(isRead);
                // Personalised ads are limited when the manager reports personalisation as
                // disabled, which is why the value is negated.
                MobadsPermissionSettings.setLimitPersonalAds(!EvvitraSDkManager.getInstance().isEnablePersonalizedAdState());
                // The result comes back through the success and fail callbacks above, not through
                // a return value.
                bdAdConfig.init();// 执行初始化的步骤
            } else {
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraBASdk evvitraAdapterADConfig is null");
                }
                if (listener != null) {
                    // A null config fails at once and leaves isInitSuccess unchanged.
                    listener.onFail("evvitraAdapterADConfig is null");
                }
            }
        } catch (Throwable e) {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraBASdk initSDK Throwable=" + e.getMessage());
            }
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
            if (listener != null) {
                listener.onFail(e.getMessage());
            }
        }
    }
}
