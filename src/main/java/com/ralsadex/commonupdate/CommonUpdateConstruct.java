package com.ralsadex.commonupdate;

import android.content.Context;

import com.ralsadex.commonupdate.update.UpdateBean;
import com.ralsadex.commonupdate.update.listener.ICustomUIListener;
import com.ralsadex.commonupdate.update.listener.InstallPathCallback;
import com.ralsadex.commonupdate.view.listener.IAnalysisInfoListener;
import com.ralsadex.upgrade.sdk.updateself.UpgradeSelfCallback;

/**
 * The two halves of the self-update flow: the presenter (plan, download, install) and the view
 * manager (the default dialogs), which point at each other.
 */
public interface CommonUpdateConstruct {

    interface IPresenter {
        void setInstallPathCallback(InstallPathCallback callback);

        void setDeviceType(String deviceType);

        void setIsAndroidPhone(boolean isPhone);

        void setUpdateSelfCallback(UpgradeSelfCallback callback);

        void setUseDefaultUI(boolean useDefaultUI);

        void setPermission(boolean success, String reason);

        void quiteAPP();

        void saveIgnoreVersion();

        void analysisInfoFromNet(UpdateBean updateBean, IAnalysisInfoListener listener);

        void startDownload(int updateMode);

        void downloadFailed(int status, String cause);

        void gotoShowDownloading();

        void gotoShowInstalling();

        void installFail(int updateMode, String apkPath);

        void judgeForDownload(boolean isForce);

        void setCustomerListener(ICustomUIListener listener);

        void setCommonUpdateViewManager(IViewManager viewManager);
    }

    interface IViewManager {
        void setCommonUpdatePresenter(IPresenter presenter);

        void setActivityContext(Context context);

        void setChannelCode(String channelCode);

        void setOverseas(boolean overseas);

        void setIsAndroidPhone(boolean isPhone);

        void showDialog(boolean isForce, String description);

        void gotoShowDownloading();

        void gotoShowInstalling();

        void gotoShowNoMemory(int type);

        void showNoMemory(boolean isForce);

        void quiteAPPDelayed();

        void sendHandlerDismissDialog();

        void sendHandlerDownloadFailed(boolean isForce);

        void sendHandlerDownloadToInstall();

        void startInstallServicesFailed(int updateMode);

        void showHandlerMD5Different(int errorType);

        void showInstallNoMemoryToast();

        void setHandlerProgress(int progress);

        void sendHandlerDownloadTimeout();

        void release();
    }
}
