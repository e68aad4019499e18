/*
 * Declares the self-upgrade entry points an app calls: setters for channel, device type, UI mode,
 * listeners and data reporting, then startUpdate or startDownload to run the flow, and release to
 * drop callbacks afterwards. Instances come from Factory.create, and the shown implementation
 * expects init with a context and app key before the other calls.
 */
package com.ralsadex.upgrade.sdk.updateself;

import android.content.Context;

import com.ralsadex.commonupdate.update.listener.ICustomUIListener;
import com.ralsadex.commonupdate.update.listener.InstallPathCallback;
import com.ralsadex.upgrade.sdk.updateself.internal.UpgradeSelfApiImpl;

public interface UpgradeSelfApi {
    /**
     * 取消下载
     */
    void cancelUpdate();

    /**
     * 禁用升级限制检测
     */
    void disableUpdateLimit();

    /**
     * Stores the context and app key that later calls depend on; call it right after create,
     * before any setter.
     */
    void init(Context context, String appKey);

    /**
     * 释放取消在升级中的回调
     */
    void release();

    /**
     * 保存忽略版本
     */
    void saveIgnoreVersion();

    /**
     * 设置业务设备类型
     * @param businessDeviceType
     */
    void setBusinessDeviceType(String businessDeviceType);

    /**
     * 设置渠道码
     *
     * @param channelCode
     */
    void setChannelCode(String channelCode);

    void setCustomUIListener(ICustomUIListener customUIListener);

    /**
     * 设置是否上报数据
     */
    void setDataReport(boolean setDataReport);

    /**
     * 设置debug模式
     *
     * @param debugMode
     */
    void setDebugMode(boolean debugMode);

    /**
     * 设置设备类型
     *
     * @param deviceType
     */
    void setDeviceType(String deviceType);

    /**
     * 配置安装时拷贝apk的位置目录
     * @param installPathCallback
     */
    void setInstallPathCallback(InstallPathCallback installPathCallback);

    /**
     * Lets the app report the install outcome back; the implementation acts only on a failure, and
     * a success is just logged.
     */
    void setInstallResult(int status, String message, boolean isInstallSuccess);

    /**
     * 设置升级回调接口
     *
     * @param upgradeSelfCallback
     */
    void setUpgradeSelfCallback(UpgradeSelfCallback upgradeSelfCallback);

    /**
     * 开启下载
     */
    void startDownload(boolean needInstall);

    /**
     * 开启升级
     */
    void startUpdate();

    /**
     * 是否使用自带的UI
     *
     * @param useDefaultUI
     */
    void useDefaultUI(boolean useDefaultUI);

    class Factory {

        /**
         * 创建
         */
        public static UpgradeSelfApi create() {
            // Each call returns a new, uninitialized UpgradeSelfApiImpl, so init must still be
            // called on it.
            return new UpgradeSelfApiImpl();
        }
    }
}
