/*
 * Runs an app's self-upgrade along one of two paths. When the external update app is installed,
 * available and at version code 3400 or above, it queries, downloads and installs through
 * AppUpgradeApi.selfUpdate, turning each status code into ICustomUIListener events and
 * CommonUpdateViewManager dialog changes. Otherwise it hands the work to the CommonUpdateService
 * singleton. init must come first: it sets the context every getInstance call uses and creates
 * appUpgradeApi, whose null check guards several setters. The anonymous callback reads the shared
 * fields through static accessors, so release or setter calls made during an update change what
 * the callback sees.
 */
package com.ralsadex.upgrade.sdk.updateself.internal;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.ralsadex.commonupdate.update.CommonUpdateService;
import com.ralsadex.commonupdate.update.listener.ICustomUIListener;
import com.ralsadex.commonupdate.update.listener.InstallPathCallback;
import com.ralsadex.commonupdate.utils.GetApkPathUtil;
import com.ralsadex.commonupdate.utils.LogHelper;
import com.ralsadex.commonupdate.view.CommonUpdateViewManager;
import com.ralsadex.upgrade.sdk.core.AppUpgradeApi;
import com.ralsadex.upgrade.sdk.core.QueryResult;
import com.ralsadex.upgrade.sdk.core.UpdateCallback;
import com.ralsadex.upgrade.sdk.core.internal.RequestChain;
import com.ralsadex.upgrade.sdk.core.util.LogUtil;
import com.ralsadex.upgrade.sdk.core.util.Utils;
import com.ralsadex.upgrade.sdk.updateself.UpgradeSelfApi;
import com.ralsadex.upgrade.sdk.updateself.UpgradeSelfCallback;

import java.util.List;

public class UpgradeSelfApiImpl implements UpgradeSelfApi {
    /**
     * Set in init and passed to every CommonUpdateService.getInstance call; release sets it to
     * null.
     */
    private Context context;
    private String appKey;
    /**
     * Defaults to "tv"; passed to selfUpdate and to the view manager on each startUpdate.
     */
    private String channelCode = "tv";
    /**
     * Created in init; a non-null value is what the guarded setters take as proof that init has
     * run.
     */
    private AppUpgradeApi appUpgradeApi;
    private boolean useDefaultUI = true;
    /**
     * Built fresh on each startUpdate that takes the AppUpgradeApi path; the callback checks it
     * for null, so after release dialog updates are skipped.
     */
    private CommonUpdateViewManager viewManager;
    private ICustomUIListener customUIListener;
    private UpgradeSelfCallback upgradeSelfCallback;
    /**
     * Captured in onResult only when a custom UI listener is set; startDownload resumes it so a
     * custom UI can continue the flow itself.
     */
    private RequestChain requestChain;

    @Override
    public void cancelUpdate() {
        CommonUpdateService.getInstance(context).setCancelDownload();
    }

    @Override
    public void disableUpdateLimit() {
        CommonUpdateService.getInstance(context).disableUpdateLimit();
    }

    /**
     * Context is stored before the service is reached, because getInstance and later setters are
     * given this same context.
     */
    public void init(Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;
        appUpgradeApi = AppUpgradeApi.Factory.create();
        appUpgradeApi.init(context, appKey);
        CommonUpdateService.getInstance(context).init();
    }

    @Override
    public void release() {
        // The service cleanups run before context is nulled below, since each of them needs
        // context to get the service instance.
        CommonUpdateService.getInstance(context).setRelease();
        CommonUpdateService.getInstance(context).resetCustomUI();
        CommonUpdateService.getInstance(context).setInstallPathCallback(null);
        this.customUIListener = null;
        this.context = null;
        this.upgradeSelfCallback = null;
        if (viewManager != null) {
            viewManager = null;
        }
        if (appUpgradeApi != null) {
            appUpgradeApi.release();
        }
    }

    @Override
    public void saveIgnoreVersion() {
        CommonUpdateService.getInstance(context).saveIgnoreVersion();
    }

    @Override
    public void setBusinessDeviceType(String businessDeviceType) {
        CommonUpdateService.getInstance(context).setBusinessDeviceType(businessDeviceType);
    }

    /**
     * Before init the call is logged and dropped, so the channel stays "tv".
     */
    public void setChannelCode(String channelCode) {
        if (appUpgradeApi == null) {
            LogUtil.e("not init");
            return;
        }
        this.channelCode = channelCode;
        CommonUpdateService.getInstance(context).setChannelCode(channelCode);
    }

    /**
     * Not guarded by init; stored here for the AppUpgradeApi path and forwarded to the service for
     * the fallback path.
     */
    public void setCustomUIListener(ICustomUIListener customUIListener) {
        this.customUIListener = customUIListener;
        CommonUpdateService.getInstance(context).setCustomerListener(customUIListener);
    }

    public void setDataReport(boolean setDataReport) {
        if (appUpgradeApi == null) {
            LogUtil.e("not init");
            return;
        }
        // The flag is set on both backends so reporting matches whichever path startUpdate takes.
        appUpgradeApi.setDataReport(setDataReport);
        CommonUpdateService.getInstance(context).setDataReport(setDataReport);
    }

    @Override
    public void setDebugMode(boolean debugMode) {
        if (appUpgradeApi == null) {
            LogUtil.e("not init");
            return;
        }
        appUpgradeApi.setDebugMode(debugMode);
        // Debug mode also switches LogHelper logging, besides AppUpgradeApi and the service.
        LogHelper.init(debugMode);
        CommonUpdateService.getInstance(context).setIsDebug(debugMode);
    }

    public void setDeviceType(String deviceType) {
        if (appUpgradeApi == null) {
            LogUtil.e("not init");
            return;
        }
        CommonUpdateService.getInstance(context).setDeviceType(deviceType);
    }

    @Override
    public void setInstallPathCallback(InstallPathCallback installPathCallback) {
        CommonUpdateService.getInstance(context).setInstallPathCallback(installPathCallback);
    }

    @Override
    public void setInstallResult(int status, String message, boolean isInstallSuccess) {
        // Success is only logged; a failure is forwarded with its status and message to the
        // service's onInstallFailed.
        if (isInstallSuccess){
            LogUtil.d("install success, app should restart");
        } else {
            CommonUpdateService.getInstance(context).onInstallFailed(status,message);
        }
    }

    public void setUpgradeSelfCallback(UpgradeSelfCallback upgradeSelfCallback) {
        if (appUpgradeApi == null) {
            LogUtil.e("not init");
            return;
        }
        // Stored so the callback can call quitApp when the user declines a mode 2 update, and
        // forwarded to the service for the fallback path.
        this.upgradeSelfCallback = upgradeSelfCallback;
        CommonUpdateService.getInstance(context).setUpdateSelfCallback(upgradeSelfCallback);
    }

    @Override
    public void startDownload(boolean needInstall) {
        // On the AppUpgradeApi path this resumes the chain saved in onResult, so startUpdate with
        // a custom listener must have reached onResult first; the listener is then told the
        // download started, with 2 when install is wanted and 1 otherwise.
        if (isUpdateAppReady()){
            requestChain.proceed();
            if (customUIListener != null){
                customUIListener.onStartDownload(needInstall? 2:1,false);
            }
        }else{
            // Without the update app, the service runs the download itself.
            CommonUpdateService.getInstance(context).startDownLoad(needInstall);
        }
    }

    public void startUpdate() {
        if (isUpdateAppReady()) {
            // The view manager uses the application context; the Activity context is added only
            // when the stored context is an Activity.
            viewManager = new CommonUpdateViewManager(context.getApplicationContext());
            viewManager.setChannelCode(channelCode);
            viewManager.setAllowCancel(false);
            if (context instanceof Activity) {
                viewManager.setActivityContext(context);
            }
            if (customUIListener != null) {
                // The listener hears onStartRequest before the query is sent.
                customUIListener.onStartRequest();
            }
            LogUtil.d("startUpdate with appUpgradeApi");
            // The callback methods read fields through the static accessors at call time rather
            // than copying them, so values changed after this call are seen.
            appUpgradeApi.selfUpdate(channelCode, new UpdateCallback() {
                @Override
                public void onDownloadChanged(final RequestChain chain, final int status,
                    long taskId, long downloadBytes, long totalBytes) {
                    LogUtil.d("update onDownloadChanged:" + status + ", taskId:" + taskId);
                    // Status 201 carries progress; for example 512 of 2048 bytes gives
                    // 512*100f/2048 = 25.0, so 25, and the float-to-int cast truncates 99.9 to 99.
                    if (status == 201) {
                        int progress;
                        if (totalBytes > 0) {
                            float progressFloat = downloadBytes * 100f / totalBytes;
                            progress = (int) progressFloat;
                            LogUtil.d("update onDownloadChanged progress:" + progress);
                            // Clamped to 0..100 in case downloaded bytes pass the total or the
                            // result is negative.
                            if (progress >= 100) {
                                progress = 100;
                            } else if (progress <= 0) {
                                progress = 0;
                            }
                        } else {
                            // A total of 0 or less gives 0, which also avoids dividing by zero.
                            progress = 0;
                        }
                        if (getCustomUIListener(UpgradeSelfApiImpl.this) != null) {
                            getCustomUIListener(UpgradeSelfApiImpl.this).onDownloadProgress(mUpdateInfo.getUpdateMode(), progress);
                        }
                        LogUtil.d("mUseDefaultUI = " + isUseDefaultUI(UpgradeSelfApiImpl.this));
                        // The default dialog is updated only with default UI on, an update mode
                        // other than 0 and a view manager still present; every branch below uses
                        // this same guard.
                        if (isUseDefaultUI(UpgradeSelfApiImpl.this)&& mUpdateInfo.getUpdateMode()!= 0 && getViewManager(UpgradeSelfApiImpl.this)!=null) {
                            getViewManager(UpgradeSelfApiImpl.this).setHandlerProgress(progress);
                        }
                    } else if (status == 202) {
                        // Status 202 reports error 1010 to the listener and shows a failed
                        // download in the dialog, whose OK button quits the app only in mode 2.
                        if (getCustomUIListener(UpgradeSelfApiImpl.this) != null) {
                            getCustomUIListener(UpgradeSelfApiImpl.this).onError(1010, mUpdateInfo.getUpdateMode(), null);
                        }
                        if (isUseDefaultUI(UpgradeSelfApiImpl.this)&& mUpdateInfo.getUpdateMode()!= 0 && getViewManager(UpgradeSelfApiImpl.this)!=null) {
                            getViewManager(UpgradeSelfApiImpl.this).setListener(new CommonUpdateViewManager.Listener() {
                                @Override
                                public void onBtnOkClick() {
                                    if (mUpdateInfo.getUpdateMode() == 2) {
                                        if (getUpgradeSelfCallback(UpgradeSelfApiImpl.this) != null) {
                                            getUpgradeSelfCallback(UpgradeSelfApiImpl.this).quitApp();
                                        }
                                    }
                                }

                                @Override
                                public void onCancelClick(boolean isCancelIgnore) {

                                }
                            });
                            getViewManager(UpgradeSelfApiImpl.this).sendHandlerDownloadFailed(true);
                        }
                    } else if (status == 203 || status == 204) {

                        // Statuses 203 and 204 are both treated as complete: listener notified,
                        // dialog moved to its install state, then the chain is resumed for the
                        // next stage.
                        if (getCustomUIListener(UpgradeSelfApiImpl.this) != null) {
                            getCustomUIListener(UpgradeSelfApiImpl.this).onDownloadComplete(mUpdateInfo.getUpdateMode(), null);
                        }
                        if (isUseDefaultUI(UpgradeSelfApiImpl.this)&& mUpdateInfo.getUpdateMode()!= 0 && getViewManager(UpgradeSelfApiImpl.this)!=null) {
                            getViewManager(UpgradeSelfApiImpl.this).sendHandlerDownloadToInstall();
                        }
                        chain.proceed();
                    }
                }

                @Override
                public void onInstallChanged(int status, int errCode, String msg) {
                    LogUtil.d("update onInstallChanged:" + status);
                    // Status 300 notifies onStartInstall and shows the start-install toast.
                    if (status == 300) {
                        if (getCustomUIListener(UpgradeSelfApiImpl.this) != null) {
                            getCustomUIListener(UpgradeSelfApiImpl.this).onStartInstall(mUpdateInfo.getUpdateMode());
                        }
                        if (isUseDefaultUI(UpgradeSelfApiImpl.this)&& mUpdateInfo.getUpdateMode()!= 0 && getViewManager(UpgradeSelfApiImpl.this)!=null) {
                            getViewManager(UpgradeSelfApiImpl.this).showStartInstallToast();
                        }
                    } else if (status == 301) {
                        // Status 301 notifies onInstalling and switches the dialog to its
                        // installing view.
                        if (getCustomUIListener(UpgradeSelfApiImpl.this) != null) {
                            getCustomUIListener(UpgradeSelfApiImpl.this).onInstalling(mUpdateInfo.getUpdateMode());
                        }
                        if (isUseDefaultUI(UpgradeSelfApiImpl.this)&& mUpdateInfo.getUpdateMode()!= 0 && getViewManager(UpgradeSelfApiImpl.this)!=null) {
                            getViewManager(UpgradeSelfApiImpl.this).gotoShowInstalling();
                        }

                    } else if (status == 303) {
                        if (getCustomUIListener(UpgradeSelfApiImpl.this) != null) {
                            // For status 303, errCode 8 is reported as 1016 and any other errCode
                            // as 1012; the dialog gets startInstallServicesFailed(1) in both
                            // cases.
                            if (errCode == 8) {
                                getCustomUIListener(UpgradeSelfApiImpl.this).onError(1016,mUpdateInfo.getUpdateMode(),null);
                            }else {
                                getCustomUIListener(UpgradeSelfApiImpl.this).onError(1012,mUpdateInfo.getUpdateMode(),null);
                            }
                        }

                        if (isUseDefaultUI(UpgradeSelfApiImpl.this)&& mUpdateInfo.getUpdateMode()!= 0 && getViewManager(UpgradeSelfApiImpl.this)!=null) {
                            getViewManager(UpgradeSelfApiImpl.this).startInstallServicesFailed(1);
                        }
                    } else if (status == 302) {
                        if (getCustomUIListener(UpgradeSelfApiImpl.this) != null) {
                            // Status 302 notifies onInstallFinish and dismisses the dialog.
                            getCustomUIListener(UpgradeSelfApiImpl.this).onInstallFinish(mUpdateInfo.getUpdateMode());
                        }
                        if (isUseDefaultUI(UpgradeSelfApiImpl.this)&& mUpdateInfo.getUpdateMode()!= 0 && getViewManager(UpgradeSelfApiImpl.this)!=null) {
                            getViewManager(UpgradeSelfApiImpl.this).sendHandlerDismissDialog();
                        }

                    } else if (status == 3) {
                        // Status 3 is handled like a 303 with an errCode other than 8: error 1012
                        // and startInstallServicesFailed(1).
                        if (getCustomUIListener(UpgradeSelfApiImpl.this) != null) {
                            getCustomUIListener(UpgradeSelfApiImpl.this).onError(1012, mUpdateInfo.getUpdateMode(), null);
                        }
                        if (isUseDefaultUI(UpgradeSelfApiImpl.this)&& mUpdateInfo.getUpdateMode()!= 0 && getViewManager(UpgradeSelfApiImpl.this)!=null) {
                            getViewManager(UpgradeSelfApiImpl.this).startInstallServicesFailed(1);
                        }
                    } else if (status == 2) {

                        // Status 2 takes the same path as status 3.
                        if (getCustomUIListener(UpgradeSelfApiImpl.this) != null) {
                            getCustomUIListener(UpgradeSelfApiImpl.this).onError(1012, mUpdateInfo.getUpdateMode(), null);
                        }
                        if (isUseDefaultUI(UpgradeSelfApiImpl.this)&& mUpdateInfo.getUpdateMode()!= 0 && getViewManager(UpgradeSelfApiImpl.this)!=null) {
                            getViewManager(UpgradeSelfApiImpl.this).startInstallServicesFailed(1);
                        }
                    }
                }

                @Override
                public void onResult(final RequestChain chain, int code, QueryResult queryResult) {
                    LogUtil.d("update onResult:" + code + ", result:" + queryResult);
                    // A usable result needs code 100 and a non-empty update list; only the first
                    // entry is used.
                    if (code == 100 && (queryResult != null) && (queryResult.getUpdateInfoList() != null)
                            && !queryResult.getUpdateInfoList().isEmpty()) {
                        final List<QueryResult.UpdateInfo> updateInfoList = queryResult.getUpdateInfoList();
                        final QueryResult.UpdateInfo updateInfo = updateInfoList.get(0);
                        LogUtil.d("update mICustomUIListener" + getCustomUIListener(UpgradeSelfApiImpl.this) + "mUseDefaultUI = " + isUseDefaultUI(UpgradeSelfApiImpl.this));
                        if (getCustomUIListener(UpgradeSelfApiImpl.this) != null) {
                            // The chain is saved only when a custom listener exists, which is what
                            // lets a later startDownload resume it.
                            UpgradeSelfApiImpl.setRequestChain(UpgradeSelfApiImpl.this, chain);
                            getCustomUIListener(UpgradeSelfApiImpl.this).onRequestSuccess(updateInfo);
                        }
                        // The dialog listener is set before the ignore check below, so it exists
                        // even when this version ends up skipped.
                        if (UpgradeSelfApiImpl.this.isUseDefaultUI(UpgradeSelfApiImpl.this)&& updateInfo.getUpdateMode()!= 0 && getViewManager(UpgradeSelfApiImpl.this)!=null) {
                            getViewManager(UpgradeSelfApiImpl.this).setListener(new CommonUpdateViewManager.Listener() {
                                @Override
                                public void onBtnOkClick() {
                                    LogUtil.d("update onBtnOkClick gotoShowDownloading");
                                    if (getViewManager(UpgradeSelfApiImpl.this) != null) {
                                        // OK switches the dialog to downloading before the chain
                                        // is resumed, so the progress updates land on that view.
                                        getViewManager(UpgradeSelfApiImpl.this).gotoShowDownloading();
                                    }
                                    chain.proceed();
                                }

                                /**
                                 * @param ignore
                                 */
                                @Override
                                public void onCancelClick(boolean ignore) {
                                    // Cancel in mode 2 quits through the callback, and nothing
                                    // forces an exit when none is set; in other modes, cancel with
                                    // ignore saves the version name for the check below.
                                    if (updateInfo.getUpdateMode() == 2) {
                                        LogUtil.d("update onCancelClick isMandatory");
                                        if (getUpgradeSelfCallback(UpgradeSelfApiImpl.this) != null) {
                                            getUpgradeSelfCallback(UpgradeSelfApiImpl.this).quitApp();
                                        } else {
                                            LogUtil.d("must setUpgradeSelfCallback,else forced exit is invalid");
                                        }
                                    } else {
                                        if (ignore) {
                                            LogUtil.d("update onCancelClick ignoreVersion " + updateInfo.getVersionName());
                                            SharedPreferences.Editor sp = getContext(UpgradeSelfApiImpl.this).getSharedPreferences("SP",
                                                    Context.MODE_PRIVATE).edit();
                                            // This is the value read back under the same "SP" file
                                            // and "IGNORE_VERSION" key on the next result.
                                            sp.putString("IGNORE_VERSION", updateInfo.getVersionName());
                                            sp.apply();
                                        }
                                    }
                                }
                            });
                        }


                        SharedPreferences sp = getContext(UpgradeSelfApiImpl.this).getSharedPreferences("SP",
                                Context.MODE_PRIVATE);
                        String ignoreVersion = sp.getString("IGNORE_VERSION", "");
                        // A match ignoring case, e.g. saved "1.2.0A" against "1.2.0a", returns
                        // before any dialog or download; the listener has already received
                        // onRequestSuccess by then.
                        if (updateInfo.getVersionName().equalsIgnoreCase(ignoreVersion)) {
                            LogUtil.d("ignore this version:" + ignoreVersion);
                            return;
                        }

                        LogUtil.d("updateMode = " + updateInfo.getUpdateMode() + " mUseDefaultUI = " + isUseDefaultUI(UpgradeSelfApiImpl.this));
                        /** 无提醒，直接下载 */
                        if (updateInfo.getUpdateMode() == 0) {
                            if (getCustomUIListener(UpgradeSelfApiImpl.this) != null) {
                                getCustomUIListener(UpgradeSelfApiImpl.this).onSilenceUpdateStart();

                            }
                            // In mode 0 the chain resumes by itself only with default UI; with
                            // custom UI the app must call startDownload after
                            // onSilenceUpdateStart.
                            if (isUseDefaultUI(UpgradeSelfApiImpl.this)) {
                                chain.proceed();
                            }
                        } else {
                            LogUtil.d("mUseDefaultUI = " + isUseDefaultUI(UpgradeSelfApiImpl.this));
                            if (isUseDefaultUI(UpgradeSelfApiImpl.this)) {
                                /** 不使用定制UI，显示默认对话框*/
                                if (getViewManager(UpgradeSelfApiImpl.this) != null) {
                                    // Mode 2 passes true as the first showDialog argument, any
                                    // other non-zero mode passes false; the same value goes to
                                    // onShowUpdateDialog for custom UI.
                                    getViewManager(UpgradeSelfApiImpl.this).showDialog(updateInfo.getUpdateMode() == 2?true:false, updateInfo.getUpdateInfo());
                                }
                            } else {
                                if (getCustomUIListener(UpgradeSelfApiImpl.this) != null) {
                                    getCustomUIListener(UpgradeSelfApiImpl.this).onShowUpdateDialog(updateInfo.getUpdateMode() == 2?true:false, updateInfo.getUpdateInfo());
                                }
                            }
                        }

                    } else {
                        // Code 5 reports isRunning(201), switches the dialog to downloading and
                        // resumes the chain, skipping the ignore check and the prompt.
                        if (code == 5) {
                            LogUtil.d("updating now mUseDefaultUI = " + isUseDefaultUI(UpgradeSelfApiImpl.this));
                            if (getCustomUIListener(UpgradeSelfApiImpl.this) != null) {
                                getCustomUIListener(UpgradeSelfApiImpl.this).isRunning(201);
                            }
                            if (isUseDefaultUI(UpgradeSelfApiImpl.this)&& mUpdateInfo.getUpdateMode()!= 0 && getViewManager(UpgradeSelfApiImpl.this)!=null) {
                                getViewManager(UpgradeSelfApiImpl.this).gotoShowDownloading();
                            }
                            chain.proceed();

                        } else if (code == 102) {
                            // Code 102 sends onRequestSuccess(null), so listeners must handle a
                            // null update info.
                            LogUtil.d("no result");
                            if (getCustomUIListener(UpgradeSelfApiImpl.this) != null) {
                                getCustomUIListener(UpgradeSelfApiImpl.this).onRequestSuccess(null);
                            }
                        } else {
                            if (getCustomUIListener(UpgradeSelfApiImpl.this) != null) {
                                // Any other code reports error 1013 with mode -100 and the APK
                                // path for the stored context.
                                getCustomUIListener(UpgradeSelfApiImpl.this).onError(1013, -100, GetApkPathUtil.getAPKPath(getContext(UpgradeSelfApiImpl.this)));
                            }
                        }
                    }
                }
            });
        } else {
            LogUtil.d("startUpdate with CommonUpdateService mUseDefaultUI = " + useDefaultUI);
            // With default UI the fallback path first checks whether the app may install packages;
            // if not, only a listener that is set hears error 1018 and no update starts.
            if (useDefaultUI) {
                if(Utils.isCanInstallPackage(context)){
                    CommonUpdateService.getInstance(context).startUpdate(context, appKey);
                } else {
                    if (customUIListener!=null) {
                        customUIListener.onError(1018,-100,null);
                    }
                }
            } else {
                // With custom UI the service starts without that install-permission check.
                CommonUpdateService.getInstance(context).startUpdate(context, appKey);
            }
        }
    }

    @Override
    public void useDefaultUI(boolean useDefaultUI) {
        this.useDefaultUI = useDefaultUI;
        // Not guarded by init; the flag is kept here for the AppUpgradeApi path and forwarded to
        // the service.
        CommonUpdateService.getInstance(context).setUseDefaultUI(useDefaultUI);
    }

    /**
     *  应用是否可以更新
     *
     * @return
     */
    private boolean isUpdateAppReady(){
        // All three must hold: init has run, AppUpgradeApi reports it is available, and the
        // package com.ralsadex.versionUpdateApp has version code 3400 or higher.
        return appUpgradeApi != null && appUpgradeApi.isAvailable()
                && (Utils.getVersionCode(context, "com.ralsadex.versionUpdateApp")>=3400);
    }



    //<editor-fold desc="get/set">
    public static CommonUpdateViewManager getViewManager(UpgradeSelfApiImpl upgradeSelfApi){
        // These static accessors read the given instance's fields at the moment of each call,
        // which is how the anonymous callbacks pick up later changes.
        return upgradeSelfApi.viewManager;
    }
    public static UpgradeSelfCallback getUpgradeSelfCallback(UpgradeSelfApiImpl upgradeSelfApi) {
        return upgradeSelfApi.upgradeSelfCallback;
    }
    public static RequestChain setRequestChain(UpgradeSelfApiImpl upgradeSelfApi, RequestChain requestChain) {
        // Stores the chain on the instance and hands the same chain back to the caller.
        upgradeSelfApi.requestChain = requestChain;
        return requestChain;
    }
    public static ICustomUIListener getCustomUIListener(UpgradeSelfApiImpl upgradeSelfApi) {
        return upgradeSelfApi.customUIListener;
    }
    public static Context getContext(UpgradeSelfApiImpl upgradeSelfApi) {
        return upgradeSelfApi.context;
    }
    public static boolean isUseDefaultUI(UpgradeSelfApiImpl upgradeSelfApi) {
        return upgradeSelfApi.useDefaultUI;
    }
    //</editor-fold>

}
