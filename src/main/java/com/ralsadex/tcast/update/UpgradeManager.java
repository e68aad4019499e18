/*
 * A lazily created, process-wide singleton that configures the upgrade SDK and forwards start,
 * download, cancel and release calls to it. initUpgrade must run first. It reuses one
 * CustomUpdateUi across calls, pushes the dialog options into it, creates an SDK instance and
 * registers the UI as its listener. Each forwarding method does nothing while no SDK instance
 * exists.
 */
package com.ralsadex.tcast.update;

import android.content.Context;
import android.util.Log;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.tcast.middleware.tcast.utils.Ivideoresource;
import com.ralsadex.upgrade.sdk.updateself.UpgradeSelfApi;
import com.ralsadex.upgrade.sdk.updateself.UpgradeSelfCallback;

import java.lang.ref.WeakReference;

public class UpgradeManager {

    private static final String TAG = UpgradeManager.class.getSimpleName();

    private UpgradeSelfApi mUpgradeSelfApi = null;

    private CustomUpdateUi mCustomUpdateUi = null;
    /**
     * Copied into CustomUpdateUi only inside initUpgrade, so it must be set before that call to
     * affect the next check.
     */
    private boolean mIsNeedLatestVersionTips = false;//手动点击检查新版本时 提示：“已是最新版本”

    private static volatile UpgradeManager sInstance = null;
    private UpgradeManager() {

    }

    /**
     * Double-checked locking: the volatile field ensures that other threads only ever see a fully
     * constructed instance, and the lock is taken only while it is null.
     */
    public static UpgradeManager get() {
        if (sInstance == null) {
            synchronized (UpgradeManager.class) {
                if (sInstance == null) {
                    sInstance = new UpgradeManager();
                }
            }
        }
        return sInstance;
    }

    public void initUpgrade(Context context) {
        initUpgrade(context, false);
    }

    /**
     * 初始化升级所需参数
     * @param context 上下文，在检测是否开启安装权限时会用到
     */
    public void initUpgrade(Context context, boolean hasNoLongerShow) {
        // The UI object survives repeated init calls, while its context and flags are overwritten
        // each time.
        if (mCustomUpdateUi == null) {
            mCustomUpdateUi = new CustomUpdateUi();
        }
        WeakReference<Context> mContext = new WeakReference<>(context);
        mCustomUpdateUi.setContext(mContext.get());
        mCustomUpdateUi.setNoLongerShow(hasNoLongerShow);//设置 升级弹窗 “不再提示”
        mCustomUpdateUi.setShowLatestVersionTips(mIsNeedLatestVersionTips);
        mUpgradeSelfApi = UpgradeSelfApi.Factory.create();
        mUpgradeSelfApi.init(mContext.get(), HostConfig.UPGRADE_APP_ID);
        mUpgradeSelfApi.setChannelCode("tv");
        mUpgradeSelfApi.setDataReport(false);
        // Turning off the default UI leaves all dialogs, toasts and notifications to
        // mCustomUpdateUi, which is registered as the listener below.
        mUpgradeSelfApi.useDefaultUI(false);
        mUpgradeSelfApi.setDebugMode(Ivideoresource.IsDomainTest(context));
        mUpgradeSelfApi.setDeviceType("MOBILE");
        mUpgradeSelfApi.setCustomUIListener(mCustomUpdateUi);
        mUpgradeSelfApi.setUpgradeSelfCallback(new UpgradeSelfCallback() {

            @Override
            public void quitApp() {
                // Only logs; the app is not closed when the SDK asks it to quit.
                Log.e(TAG, "quitApp");
            }

        });
    }

    /**
     * 开始升级
     */
    public void update() {
        if (mUpgradeSelfApi != null) {
            mUpgradeSelfApi.startUpdate();
        }
    }

    /**
     * 触发下载升级文件
     */
    public void startDownload(boolean forceUpdate) {
        if (mUpgradeSelfApi != null) {
            mUpgradeSelfApi.startDownload(forceUpdate);
        }
    }

    /**
     * 取消升级
     */
    public void cancelUpdate() {
        if (mUpgradeSelfApi != null) {
            mUpgradeSelfApi.cancelUpdate();
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        if (mUpgradeSelfApi != null) {
            mUpgradeSelfApi.release();
        }
    }

    /**
     * 手动点击检查新版本时 提示：“已是最新版本”
     */
    public void setNeedLatestVersionTips(boolean isNeedLatestVersionTips){
        mIsNeedLatestVersionTips = isNeedLatestVersionTips;
    }

}
