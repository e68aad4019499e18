/*
 * Singleton entry point for an app's self-update flow. It builds an UpgradeRequest, runs the
 * update check on one shared background HandlerThread, and hands the returned UpdateBean to the
 * presenter and view manager, which it wires to each other at construction. startUpdate uses the
 * volatile upgrading flag to stop overlapping runs and routes by HttpEngine's current downloading
 * status. When no download state needs resuming, it either reuses a result under five minutes old
 * or posts an UpdateRequestTask. Activity lifecycle callbacks keep the held Activity reference and
 * the cancelled-activity list in step with what is alive, and UpdateRequestTask and
 * UpdateResultListener share this object's package-private state.
 */
package com.ralsadex.commonupdate.update;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;
import android.text.TextUtils;

import com.ralsadex.commonupdate.CommonUpdateConstruct;
import com.ralsadex.commonupdate.common.DeviceInfo;
import com.ralsadex.commonupdate.http.HttpEngine;
import com.ralsadex.commonupdate.http.UpgradeRequest;
import com.ralsadex.commonupdate.presenter.CommonUpdatePresenter;
import com.ralsadex.commonupdate.update.listener.ICustomUIListener;
import com.ralsadex.commonupdate.update.listener.InstallPathCallback;
import com.ralsadex.commonupdate.utils.GetApkPathUtil;
import com.ralsadex.commonupdate.utils.LogHelper;
import com.ralsadex.commonupdate.utils.SecurityUtils;
import com.ralsadex.commonupdate.utils.UpdateSelfDataReporter;
import com.ralsadex.commonupdate.view.CommonUpdateViewManager;
import com.ralsadex.commonupdate.view.listener.IAnalysisInfoListener;
import com.ralsadex.upgrade.sdk.core.util.LogUtil;
import com.ralsadex.upgrade.sdk.updateself.UpgradeSelfCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommonUpdateService {

    private static final String logTag = LogHelper.makeLogTag(CommonUpdateService.class);
    /**
     * Volatile so the unlocked first check in getInstance never sees a half-built instance.
     */
    private static volatile CommonUpdateService instance = null;
    /**
     * Static and set by the constructor to an application-level context; UpdateRequestTask and
     * UpdateResultListener reach it through getAppContext.
     */
    private static Context appContext;
    /**
     * application中全局初始化并保持
     */
    private CommonUpdateConstruct.IViewManager viewManager;
    /**
     * application中全局初始化并保持
     */
    private CommonUpdateConstruct.IPresenter presenter;
    /**
     * startUpdate传入的Activity
     */
    private Context activityContext;
    /**
     * 外部设置的自定义UI监听
     */
    private ICustomUIListener customUIListener;
    /**
     * 接口请求
     */
    private UpgradeRequest request;
    /**
     * channelCode
     */
    private String channelCode;
    /**
     * onResume Activity count，application中监听Activity onResume/onPause消息进行统计
     */
    private int resumedCount = 0;
    /**
     * create Activity count
     */
    private int activityCount = 0;
    /**
     * ui是否使用默认的
     */
    private boolean useDefaultUI = true;
    /**
     * data report
     */
    private boolean dataReport = true;

    /***
     * default deviceType
     */
    private String deviceType = "TV";

    /**
     * business custom deviceType
     */
    private String businessDeviceType = null;

    /**
     * 是否忽略已取消Activity的限制
     */
    private boolean updateLimitDisabled = false;

    /***
     * currentBean
     */
    private UpdateBean updateBean = null;

    /***
     * currentTime
     */
    private long lastUpdateTime = 0;

    /**
     * Volatile because it is read without a lock in startUpdate and cleared from the worker thread
     * by UpdateResultListener. It becomes true when startUpdate accepts a call and becomes false
     * on failure paths, in setRelease, or in presenter callbacks.
     */
    private volatile boolean upgrading = false;
    private boolean debug = false;
    private boolean useDataPath = false;
    /**
     * Hashes added by saveHash; startUpdate skips showing for these Activities unless
     * disableUpdateLimit was called. add does not check for duplicates, which contains tolerates,
     * and the list is emptied when the last Activity is destroyed.
     */
    private List<Integer> canceledActivities = new ArrayList<>();
    /**
     * Hash of the Activity tied to the latest fetched or reused result; saveHash copies this
     * value, not the caller's Activity.
     */
    private int currentActivityHash = 0;

    /**
     * One worker thread for the whole process; deleteAllApk and UpdateRequestTask run on it in
     * posting order, so a delete posted earlier finishes before a later check starts.
     */
    private static final HandlerThread workerThread = new HandlerThread("launcher-update");
    private static final Handler handler;

    static {
        // The thread must be started before getLooper is called, because getLooper returns a
        // looper only for a live thread.
        workerThread.start();
        handler = new Handler(workerThread.getLooper());
    }

    private CommonUpdateService(Context context) {

        LogHelper.d(logTag, "CommonUpdateService: Version1.4.06");
        // An Application is kept as is; any other context is swapped for its application context
        // so the static field does not hold an Activity.
        if (context instanceof Application) {
            appContext = context;
        } else {
            LogHelper.e(logTag, "init not in Application");
            appContext = context.getApplicationContext();
        }
        ((Application)appContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // activityCount tracks created minus destroyed Activities; onActivityDestroyed
                // compares it with zero.
                activityCount++;
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                LogHelper.d(logTag, "onActivityResumed");
                resumedCount++;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                LogHelper.d(logTag, "onActivityPaused");
                resumedCount--;
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Drops both references to the Activity passed to startUpdate once it is
                // destroyed, so the view manager does not keep using it.
                if (activityContext == activity) {
                    LogHelper.d(logTag, "the activity onDestroy");
                    viewManager.setActivityContext(null);
                    activityContext = null;
                }
                activityCount--;
                // With no Activity left, cancellations are forgotten, so a later launch can show
                // the dialog again.
                if (activityCount == 0) {
                    canceledActivities.clear();
                }
            }
        });
        // The view manager and presenter hold references to each other, and both must be in place
        // before any startUpdate call.
        viewManager = new CommonUpdateViewManager(appContext);
        presenter = new CommonUpdatePresenter(appContext.getApplicationContext());
        viewManager.setCommonUpdatePresenter(presenter);
        presenter.setCommonUpdateViewManager(viewManager);
    }

    public static CommonUpdateService getInstance(Context context) {
        // Double-checked locking: only the first caller's context is used, and later arguments are
        // ignored.
        if (instance == null) {
            synchronized (CommonUpdateService.class) {
                if (instance == null) {
                    instance = new CommonUpdateService(context);
                }
            }
        }
        return instance;

    }

    static String getLogTag() {
        return logTag;
    }

    static Context getAppContext() {
        return appContext;
    }

    ICustomUIListener getCustomUIListener() {
        return customUIListener;
    }

    UpgradeRequest getRequest() {
        return request;
    }

    void setRequest(UpgradeRequest request) {
        this.request = request;
    }

    String getChannelCode() {
        return channelCode;
    }

    String getBusinessDeviceType() {
        return businessDeviceType;
    }

    String getDeviceType() {
        return deviceType;
    }

    boolean isDebug() {
        return debug;
    }

    void setUpgrading(boolean upgrading) {
        this.upgrading = upgrading;
    }

    void setCurrentActivityHash(int currentActivityHash) {
        this.currentActivityHash = currentActivityHash;
    }

    void setUpdateBean(UpdateBean updateBean) {
        this.updateBean = updateBean;
    }

    void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * Runs on the worker thread. The external-storage APK is removed only when write permission is
     * granted and media is available, while the data-path APK is always tried. Failures are logged
     * and never thrown to the caller.
     */
    public void deleteAllApk() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                LogHelper.d(logTag, "delete All Path APK");
                try {
                    // delete the SD CARD apk
                    int permCheck = appContext.getPackageManager().checkPermission(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            appContext.getPackageName());
                    if (permCheck == PackageManager.PERMISSION_GRANTED) {
                        if (GetApkPathUtil.availableMedia()) {
                            LogHelper.d(logTag, "SD is available try to delete apk");
                            File sdApkPath = new File(GetApkPathUtil.getSDApkPath(appContext));
                            if (sdApkPath.exists()) {
                                boolean delete = sdApkPath.delete();
                                if (!delete) {
                                    LogHelper.d(logTag, "delete SD APK Fail");
                                }
                            }
                        }
                    }

                    // delete the DATA Path apk
                    File dataApkPath = new File(GetApkPathUtil.getDataApkPath(appContext));
                    if (dataApkPath.exists()) {
                        boolean delete = dataApkPath.delete();
                        if (!delete) {
                            LogHelper.d(logTag, "delete Data APK Fail");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogHelper.e(logTag, "delete All path Apk Exception" + e.getMessage());
                }
            }
        });
    }

    /**
     * One-way switch: once it is set, startUpdate no longer checks canceledActivities.
     */
    public CommonUpdateService disableUpdateLimit() {
        LogHelper.d(logTag, "disableUpdateLimit");
        updateLimitDisabled = true;
        return this;
    }

    public String getApkPath() {
        LogHelper.d(logTag, "getApkPath.");
        return GetApkPathUtil.getAPKPath(appContext);
    }

    public boolean getUseDataPath() {
        return useDataPath;
    }

    /**
     * Only logs; all setup happens in getInstance.
     */
    public void init() {
        LogHelper.d(logTag, "init success");
    }

    /***
     * Init for Android Phone.
     * @param appId     Business request AppId
     * @param deviceId  Client type of the request
     * @param deviceNum Deivce number
     * @param osVersion Deivce OS Version
     */
    public void initForAndroid(String appId, String deviceId, String deviceNum, String osVersion) {

        // The first request built wins. If setUpgradeInfo or an earlier UpdateRequestTask already
        // built one, this returns unchanged, so setChannelCode must be called before this to reach
        // the request.
        if (request != null) {
            LogHelper.e(logTag, "initForAndroid but request is not null");
            return;
        }

        String packageName = appContext.getPackageName();
        String mSharedUserId = null;
        // Stays 0 when the package info lookup returns null.
        int versionCode = 0;
        PackageInfo packageInfo = getOwnPackageInfo(appContext);
        if (packageInfo != null) {
            mSharedUserId = packageInfo.sharedUserId;
            versionCode = packageInfo.versionCode;
        }

        request = new UpgradeRequest.Builder()
                .packageName(packageName)
                .appVersion(versionCode)
                .clientType(deviceId)
                .sign(SecurityUtils.getSignature(appContext, appContext.getPackageName()))
                .dnum(deviceNum)
                .sharedUserId(mSharedUserId)
                .sysVersion(osVersion)
                .deliveryChannelCode(channelCode)
                .appId(appId)
                .build(debug);

        // Switches the view manager and presenter into phone mode.
        viewManager.setOverseas(false);
        viewManager.setIsAndroidPhone(true);
        presenter.setIsAndroidPhone(true);

        LogHelper.d(logTag, "init success");
    }

    public void onInstallFailed(int reason, String failReason) {
        presenter.installFail(reason, failReason);
    }

    /**
     * Clears the custom listener both here and in the presenter, and goes back to the default UI.
     */
    public void resetCustomUI() {
        presenter.setCustomerListener(null);
        presenter.setUseDefaultUI(true);
        customUIListener = null;
        useDefaultUI = true;
    }

    /**
     * Saves the hash of the Activity tied to the last result. Later startUpdate calls from that
     * Activity return true without showing anything until every Activity is destroyed.
     */
    public void saveHash() {
        canceledActivities.add(currentActivityHash);
    }

    public void saveIgnoreVersion() {
        presenter.saveIgnoreVersion();
    }

    public void setBusinessDeviceType(String businessDeviceType) {
        LogHelper.d(logTag, "set business deviceType to " + businessDeviceType);
        this.businessDeviceType = businessDeviceType;
    }

    public void setCancelDownload() {
        LogHelper.d(logTag, "cancel download");
        HttpEngine.getInstance().setCancelDownload();
        viewManager.sendHandlerDismissDialog();
    }

    /**
     * 外部接口，设置 deliveryChannelCode.
     *
     * @param deliveryChannelCode 当前 device 对应的 deliveryChannelCode, 暂时只能由外部设置进来
     */
    public CommonUpdateService setChannelCode(String deliveryChannelCode) {
        LogHelper.d(logTag, "setChannelCode:" + deliveryChannelCode);
        // A null or empty code is ignored and the previous value kept. A request that is already
        // built keeps whatever channel code it was given.
        if (!TextUtils.isEmpty(deliveryChannelCode)) {
            channelCode = deliveryChannelCode;
            viewManager.setChannelCode(channelCode);
        }
        return this;
    }

    public void setCustomerListener(ICustomUIListener l) {
        customUIListener = l;
        presenter.setCustomerListener(customUIListener);
    }

    public CommonUpdateService setDataReport(boolean dataReport) {
        LogHelper.d(logTag, "setDataReport:" + dataReport);
        this.dataReport = dataReport;
        return this;
    }

    /***
     * disposable deviceType. default is TV;
     * @param deviceType deviceType, ignored when empty
     */
    public CommonUpdateService setDeviceType(String deviceType) {
        LogHelper.d(logTag, "setDeviceType:" + deviceType);
        if (!TextUtils.isEmpty(deviceType)) {
            this.deviceType = deviceType;
            presenter.setDeviceType(deviceType);
        }
        return this;
    }

    public CommonUpdateService setInstallPathCallback(InstallPathCallback installPathCallback) {
        presenter.setInstallPathCallback(installPathCallback);
        return this;
    }

    public CommonUpdateService setIsDebug(boolean isDebugVersion) {
        this.debug = isDebugVersion;
        return this;
    }

    /**
     * Clears upgrading so the next startUpdate can run, detaches the Activity and callbacks, and
     * releases the view manager.
     */
    public void setRelease() {
        upgrading = false;
        activityContext = null;
        setUpdateSelfCallback(null);
        setInstallPathCallback(null);
        viewManager.release();
    }

    /**
     * 外部接口，设置更新逻辑回调.
     *
     * @param updateSelfCallback 回调
     */
    public CommonUpdateService setUpdateSelfCallback(UpgradeSelfCallback updateSelfCallback) {
        presenter.setUpdateSelfCallback(updateSelfCallback);
        return this;
    }

    /***
     *
     * @param info  params, read keys:
     *              info.put("versionCode","2");
     *              info.put("packageName", ...);
     *              info.put("appId","");
     */
    public void setUpgradeInfo(Map<String, String> info, boolean isDebugVersion) {
        LogHelper.d(logTag, "setUpgradeInfo");
        // Unlike initForAndroid, this always replaces any existing request.
        if (info == null) {
            LogHelper.d(logTag, "pass in infoMap is null.return.");
            return;
        }
        LogHelper.d(logTag, "setUpgradeInfo.  " + "info=" + info.toString());

        for (Map.Entry<String, String> entry : info.entrySet()) {
            LogHelper.d(logTag, "entry:" + entry.getKey() + "=" + entry.getValue());
        }
        DeviceInfo dInfo = new DeviceInfo(appContext);

        long appVersion = 0;
        // A missing or unparseable versionCode leaves appVersion at 0, because the parse exception
        // is swallowed: "2" gives 2, while "abc" or an absent key gives 0.
        try {
            String appVersionStr = info.get("versionCode");
            appVersion = Long.parseLong(appVersionStr);
        } catch (Exception e) {
        }
        String sharedUserId = null;
        PackageInfo packageInfo = getOwnPackageInfo(appContext);
        if (packageInfo != null) {
            sharedUserId = packageInfo.sharedUserId;
        }

        // The package name and appId come from the map, while the signature is always taken from
        // this app's own package.
        request = new UpgradeRequest.Builder()
                .packageName(info.get("packageName"))
                .appVersion(appVersion)
                .sign(SecurityUtils.getSignature(appContext, appContext.getPackageName()))
                .clientType(dInfo.getClientType())
                .dnum(dInfo.getDNumber())
                .sysVersion(dInfo.getSystemVersion())
                .sharedUserId(sharedUserId)
                .appId(info.get("appId"))
                .deliveryChannelCode(channelCode)
                .build(isDebugVersion);
    }

    public CommonUpdateService setUseDataPath(boolean useDataPath) {
        this.useDataPath = useDataPath;
        return this;
    }

    /**
     * 外部接口，设置更新使用默认UI // 默认实现
     */
    public CommonUpdateService setUseDefaultUI(boolean isDefaultUI) {
        LogUtil.d("setUseDefaultUI = " + isDefaultUI);
        this.useDefaultUI = isDefaultUI;
        presenter.setUseDefaultUI(isDefaultUI);
        return this;
    }

    public void startDownLoad(boolean isManualStartDownLoad) {
        // Status 4 forces upgrading on. The presenter is asked to download only while upgrading is
        // true, with mode 2 for a manual start and 1 otherwise; processUpdateBean's silent path
        // uses 0.
        int downloadingStatus = HttpEngine.getInstance().getDownloadingStatus();
        if (downloadingStatus == 4) {
            LogHelper.d(logTag, "start retry");
            upgrading = true;
        }

        if (upgrading) {
            presenter.startDownload(isManualStartDownLoad ? 2 : 1);
        }
    }

    public boolean startUpdate(String appId) {
        return startUpdate(appContext, appId);
    }

    public boolean startUpdate(Context context, final String appId) {
        // The hash identifies the calling Activity for the cancellation check and the
        // cached-result reuse. A null context gives -1, which skips both checks and always posts a
        // fresh request.
        final int activityHash = context != null ? context.hashCode() : -1;
        LogHelper.d(logTag, "startUpdate,commonUpdate Version is1.4.06");

        // A lock-free fast path; true tells the caller an update run is already under way.
        if (upgrading) {
            LogHelper.d(logTag, "There is a thread that has been requested to upgrade,don't respond this request");
            return true;
        }

        // Re-checks under the class lock and then sets the flag, so only one of several concurrent
        // callers gets past this point.
        synchronized (CommonUpdateService.class) {
            if (upgrading) {
                LogHelper.d(logTag, "There is a thread that has been requested to upgrade,don't respond this request");
                return true;
            }
            upgrading = true;
        }

        /**如果传递进来的mContext是Activity**/
        if (context instanceof Activity) {
            LogHelper.d(logTag, "startUpdate: context is Activity");
            viewManager.setActivityContext(context);
            activityContext = context;
        }

        UpdateSelfDataReporter.getInstance().init(appContext, dataReport);

        LogHelper.d(logTag, "startUpdateInfoThread==> downloadingStatus= " + HttpEngine.getInstance().getDownloadingStatus());
        // Statuses 2, 3, 5 and 6 report to the custom listener and skip a new check, and upgrading
        // stays true. Only the default branch checks the network and fetches data.
        switch (HttpEngine.getInstance().getDownloadingStatus()) {
            case 2:
                LogHelper.d(logTag, "startUpdateInfoThread==> gotoShowDownloading");
                if (null != customUIListener) {
                    customUIListener.isRunning(2);
                }
                if (useDefaultUI) {
                    presenter.gotoShowDownloading();
                }
                break;
            case 3:
                LogHelper.d(logTag, "startUpdateInfoThread==> gotoShowInstalling");
                if (null != customUIListener) {
                    customUIListener.isRunning(3);
                }
                if (useDefaultUI) {
                    presenter.gotoShowInstalling();
                }
                break;
            case 5:
                if (null != customUIListener) {
                    customUIListener.isRunning(5);
                }
                break;
            case 6:
                if (null != customUIListener) {
                    customUIListener.isRunning(6);
                }
                break;
            default:
                ConnectivityManager systemService;
                NetworkInfo info;
                // Any null in the chain, or a network reported as not available, counts as
                // disconnected.
                boolean isConnected = appContext != null && (systemService = ((ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE))) != null && (info = systemService.getActiveNetworkInfo()) != null && info.isAvailable();
                if (!isConnected) {
                    LogHelper.e(logTag, "Network is invalid");
                    // The only path that returns false, and it also clears upgrading so a retry is
                    // possible.
                    upgrading = false;
                    return false;
                }

                // A missing overlay permission is only logged, and the flow continues.
                if (!Settings.canDrawOverlays(appContext)) {
                    LogHelper.e(logTag, "Permission SYSTEM_ALERT_WINDOW  is not allowed");
                }
                // The cancellation check comes before cache reuse, so a cancelled Activity never
                // sees a cached result. This returns true while clearing upgrading.
                if (!updateLimitDisabled  && activityHash != -1
                        && canceledActivities.contains(activityHash)) {
                    LogHelper.e(logTag, "This Activity had canceled,not show");
                    upgrading = false;
                    return true;
                } else if (updateBean != null && (System.currentTimeMillis() - lastUpdateTime) < 300000L && activityHash != -1) {
                    // 5分钟内复用上次请求的结果
                    LogHelper.d(logTag, "use old mUpdateBean");
                    // Reuse needs a cached bean less than 300000 ms (5 minutes) old. For example,
                    // a fetch at time t is reused by a call at t+299999, while a call at t+300000
                    // posts a new request.
                    currentActivityHash = activityHash;
                    processUpdateBean(updateBean);
                }
                else {
                    // The check continues on the worker thread, and its result comes back through
                    // UpdateResultListener.
                    handler.post(new UpdateRequestTask(this, appId, activityHash));
                }
        }
        return true;
    }

    /**
     * Returns null when the package is not found; callers then fall back to version 0 and a null
     * sharedUserId.
     */
    PackageInfo getOwnPackageInfo(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    /**
     * Runs on the caller's thread for a cached bean, or on the thread that delivers the
     * UpdateResultListener callback. Upgrade mode 0 goes ahead only when the channel code is
     * exactly "BUSINESS". Otherwise the listener gets error 1017 with the APK path and everything
     * is released.
     */
    void processUpdateBean(final UpdateBean dataReturned) {

        /**如果非BUSINESS设备，且为SILENT升级模式，只返回不处理***/
        if (dataReturned.getData().getUpgradeMode() == 0 && !"BUSINESS".equals(channelCode)) {
            LogHelper.d(logTag, "update plan is silence but deivce not business");
            if (null != customUIListener) {
                customUIListener.onError(1017, 0, getApkPath());
            }
            setRelease();
            return;
        }

        presenter.analysisInfoFromNet(dataReturned, new IAnalysisInfoListener() {
            @Override
            public void certifyMd5Fail(int errorType) {
                // Error type 2 also schedules the app to quit; upgrading is cleared in every case.
                viewManager.showHandlerMD5Different(errorType);
                if (2 == errorType) {
                    viewManager.quiteAPPDelayed();
                }
                upgrading = false;
            }

            @Override
            public void noEnoughMemory(int type) {
                viewManager.gotoShowNoMemory(type);
                upgrading = false;

            }

            @Override
            public void showUpdateDialog(boolean isForce, String versionName) {
                // Leaves upgrading true, so further startUpdate calls are ignored until something
                // clears it, such as setRelease.
                viewManager.showDialog(isForce, versionName);
            }

            @Override
            public void startSilenceUpdate() {
                // Silent mode dismisses any dialog and starts the download with mode 0.
                viewManager.sendHandlerDismissDialog();
                presenter.startDownload(0);
            }

        });
    }


}
