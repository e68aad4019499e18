/*
 * Opens a device's control page, either an H5 hybrid page or a React Native page, and downloads
 * and unpacks RN bundles into the app cache. Entry calls go through go2RnAndH5, which checks its
 * inputs and fills the start-up Bundle. go2DevicePage may first run an app upgrade.
 * go2DevicePageReal then picks the page by appType, and jumpRNMqtt either opens the RN page or
 * starts a download. Bundles live in the cache directory under a folder named packageName +
 * version, and every bundle check looks for main.jsbundle there. Outcomes go back to callers
 * through OnEnterActivityCallback or OnDownloadListener.
 */
package com.ralsadex.bmcomm.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.PermissionUtils;
import com.ralsadex.bmbase.frame.BaseApplication;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.dialog.RNLoadingDialog;
import com.ralsadex.bmcomm.mmkv.DeviceInfoHelper;
import com.ralsadex.bmcomm.room.daos.AppInfoDao;
import com.ralsadex.bmcomm.room.daos.DeviceDao;
import com.ralsadex.bmcomm.room.entitys.AppInfo;
import com.ralsadex.bmcomm.room.entitys.Device;
import com.ralsadex.bmcomm.router.TclPostcard;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmcomm.viewmodel.ConfigInfoViewModel;
import com.ralsadex.bmdialog.comm.CommonDialog;
import com.ralsadex.bmdialog.comm.OnHorizontalButtonClickListener;
import com.ralsadex.libaarwrapper.R;
import com.ralsadex.liblog.TLog;
import com.ralsadex.networkapi.download.DownloadApi;
import com.ralsadex.networkapi.download.DownloadProgressCallback;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

/**
 * 描述：处理RnPath相关业务
 */
public class RnPathUtils {
    private static final String TAG = "ClickToRN--RnPathUtils";

    /**
     * Returns "" unless the app info carries non-empty event parameters; otherwise returns the
     * same name as getModuleName.
     */
    public static String getEventModuleName(AppInfo appInfo) {
        String moduleName  = "";
        if (isContainEventParam(appInfo)) {
            moduleName = getModuleName(appInfo);
        }
        return moduleName;
    }

    /**
     * The folder name joins package name and version with no separator. For example, "a.b.c" with
     * version "1.0" gives "<cache>/a.b.c1.0/", the same folder jumpRNMqtt checks.
     */
    public static String getEventDownloadPath(Context context, AppInfo appInfo) {
        TLog.d(TAG, "getEventDownloadPath appInfo = " + (appInfo != null ? appInfo.getPackageName() : null) + ", context = " + context);
        String downloadPath  = "";
        if (isContainEventParam(appInfo)) {
            downloadPath = getDownloadPath(context, appInfo.getPackageName() + appInfo.getLetAppVersion());
        }
        return downloadPath;
    }

    public static String getDownloadPath(Context context, String moduleName) {
        // A null context falls back to the application context, so the path always points at the
        // app's own cache directory.
        if (context == null) {
            context = BaseApplication.getInstance().getApplicationContext();
        }
        return context.getCacheDir() + "/" + moduleName + "/";
    }

    /**
     * Uses the third dot-separated segment of the package name, so "com.x.light" gives "light". A
     * name with two or fewer segments is returned whole, and null app info gives "".
     */
    public static String getModuleName(AppInfo appInfo) {
        String moduleName = "";
        if (appInfo != null) {
            moduleName = appInfo.getPackageName();
            if (moduleName.split("\\.").length > 2) {
                moduleName = moduleName.split("\\.")[2];
                TLog.d(TAG, "moduleName = " + moduleName);
            }
        }
        return moduleName;
    }

    /**
     * The value is always 1 and says nothing about success, because the download runs
     * asynchronously. Results arrive only through the listener.
     */
    public static int clickToDownload(Context context, AppInfo appInfo, OnDownloadListener onDownloadListener) {
        return downloadDataAndSave(context, appInfo.getPackageName(), appInfo.getLetAppUrl(), appInfo.getLetAppVersion(), onDownloadListener);
    }

    public static void go2H5AndRnActivity(String deviceName, Context context) {
        TLog.d(TAG, "============== start enter rn or h5 page -- with 2 param");
        // The device name is used as the device ID for both lookups. No callback is passed, so if
        // either lookup gives null the failure is only logged.
        Device device = DeviceDao.getInstance().getDeviceByDeviceId(deviceName);
        AppInfo appInfo = AppInfoDao.getInstance().getAppInfoByDeviceId(deviceName);
        go2RnAndH5(device, appInfo, null, context, null);
    }

    public static void go2H5AndRnActivity(Device device, AppInfo appInfo, Context context) {
        TLog.d(TAG, "============== start enter rn or h5 page -- with 3 param");
        go2RnAndH5(device, appInfo, null, context, null);
    }

    public static void go2H5AndRnActivity(Device device, AppInfo appInfo, Bundle initPropertyBundle, Context context) {
        TLog.d(TAG, "============== start enter rn or h5 page -- with 4 param");
        go2RnAndH5(device, appInfo, initPropertyBundle, context, null);
    }

    /**
     * The only overload that forwards a caller's callback; the others pass null.
     */
    public static void go2H5AndRnActivity(Device device, AppInfo appInfo, Bundle initPropertyBundle, Context context, OnEnterActivityCallback onEnterActivityCallback) {
        TLog.d(TAG, "============== start enter rn or h5 page -- with 4 param");
        go2RnAndH5(device, appInfo, initPropertyBundle, context, onEnterActivityCallback);
    }

    private static void go2RnAndH5(Device device, AppInfo appInfo, Bundle initPropertyBundle, Context context, OnEnterActivityCallback onEnterActivityCallback) {
        // A null context ends the call without notifying any callback.
        if (context == null) {
            TLog.w(TAG, "context is null");
            return;
        }

        if (device != null && appInfo != null) {
            TLog.d(TAG, "device : " + device);
            TLog.d(TAG, "appInfo : " + appInfo);


            // The device fields are added only when a parent device exists; otherwise the caller's
            // Bundle, or an empty one, is passed on unchanged. These puts replace any caller
            // values stored under the same keys.
            Device parentDevice = DeviceInfoHelper.getInstance().getParentDevice(device);
            if (initPropertyBundle == null) {
                initPropertyBundle = new Bundle();
            }
            if (parentDevice != null) {
                initPropertyBundle.putString("deviceId", device.getDeviceId());
                initPropertyBundle.putString("productKey", device.getProductKey());
                initPropertyBundle.putString("category", device.getCategory());
                initPropertyBundle.putString("deviceType", device.getDeviceType());
                initPropertyBundle.putString("nick", device.getShowName());
                initPropertyBundle.putString("headUrl", device.getHeadUrl());
                initPropertyBundle.putString("version", device.getFirmwareVersion());
                initPropertyBundle.putString("flatLocation", device.getLocationName());
                initPropertyBundle.putString("online", device.getIsOnline());
                initPropertyBundle.putString("parentId", parentDevice.getDeviceId());
                initPropertyBundle.putString("parentOnline", parentDevice.getIsOnline());
            }
            final Context finalContext = context;
            final OnEnterActivityCallback finalOnEnterActivityCallback = onEnterActivityCallback;
            final AppInfo finalAppInfo = appInfo;
            final Bundle finalInitPropertyBundle = initPropertyBundle;
            final Device finalDevice = device;

            go2DevicePage(finalDevice, finalAppInfo, finalInitPropertyBundle, finalContext, finalOnEnterActivityCallback);
        } else {
            // A missing device or app info is reported to the callback as a failure to enter the
            // page.
            TLog.w(TAG, "exception : device = " + device + " , appinfo = " + appInfo);
            if (onEnterActivityCallback != null) {
                onEnterActivityCallback.onEnterActivityFail();
            }
        }

    }

    private static void go2DevicePageReal(Device device, AppInfo appInfo, Bundle initPropertyBundle, Context context, OnEnterActivityCallback onEnterActivityCallback) {
        // "0" selects H5. "1", "2" and "3" all select RN, and any other value, including null,
        // fails through the callback.
        final String paramAppType = appInfo.getAppType();
        if (TextUtils.equals("0", paramAppType)) {
            TLog.d(TAG, "current page is H5");
            // Only the first sub-app is pre-downloaded. The download is asynchronous and
            // navigation does not wait for it. getSubApps must not return null here.
            if (appInfo.getSubApps().size() > 0) {
                preDownloadH5SubApp(context, appInfo.getSubApps().get(0));
            }

            TLog.d(TAG, "enter H5 page success");

            // The H5 route gets only the device ID, and onFinish fires right after navigation is
            // requested.
            TclRouter.getInstance().build("/iot/hybird")
                    .withString("deviceId",device.getDeviceId())
                    .navigation();
            if (onEnterActivityCallback != null) {
                onEnterActivityCallback.onFinish();
            }
        } else if (TextUtils.equals("2", paramAppType) | TextUtils.equals("1", paramAppType) | TextUtils.equals("3", paramAppType)) {
            TLog.d(TAG, "current page is RN");
            final Context finalContext = context;
            final OnEnterActivityCallback finalOnEnterActivityCallback = onEnterActivityCallback;
            final AppInfo finalAppInfo = appInfo;
            final Bundle finalInitPropertyBundle = initPropertyBundle;
            final Device finalDevice = device;
            // RN pages need the storage permission group first, and only a grant continues to
            // jumpRNMqtt.
            PermissionUtils.permission("STORAGE")
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            jumpRNMqtt(finalContext, finalAppInfo, finalDevice, finalInitPropertyBundle, finalOnEnterActivityCallback);
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            TLog.w(TAG, "system permission is denied");
                            // A denial reports onFinish, not onEnterActivityFail. The settings
                            // dialog appears only when some permission is denied for good, since a
                            // plain denial can be asked again later.
                            if (finalOnEnterActivityCallback != null) {
                                finalOnEnterActivityCallback.onFinish();
                            }
                            if (!ValidUtils.isListEmpty(permissionsDeniedForever)) {
                                // The two literals fill the placeholders of the permission-setting
                                // string resource.
                                CommonDialog permissionDialog = new CommonDialog.HorizontalButtonBuilder(finalContext)
                                        .setContent(finalContext.getResources().getString(R.string.comm_check_permission_setting, "设备", "存储"))
                                        .setLeftText(finalContext.getResources().getString(R.string.comm_cancel))
                                        .setRightText(finalContext.getResources().getString(R.string.comm_check_permission_accredit))
                                        .setClickListener(new OnHorizontalButtonClickListener<CommonDialog>() {
                                            @Override
                                            public void onClickLeft(CommonDialog dialog) {
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void onClickRight(CommonDialog dialog) {
                                                // The right button opens this app's system settings
                                                // page so the user can grant the permission there.
                                                PermissionUtils.launchAppDetailsSettings();
                                            }
                                        })
                                        .build();
                                permissionDialog.show();
                            }
                        }
                    }).request();
        } else {
            TLog.w(TAG, "appType is invalid");
            if (onEnterActivityCallback != null) {
                onEnterActivityCallback.onEnterActivityFail();
            }
        }
    }

    /**
     * 指定H5和RN的入口
     *
     * @param device
     * @param appInfo
     */
    private static void go2DevicePage(Device device, AppInfo appInfo, Bundle initPropertyBundle, Context context, OnEnterActivityCallback onEnterActivityCallback) {
        // When a newer version exists, context must be a BaseActivity2 for this cast, or a
        // ClassCastException is thrown. Only the upgrade-failure callback goes on to the device
        // page; no other upgrade outcome does so here.
        if (appInfo.getHasHighVersion() == 1) {
            TLog.d(TAG, "current rn has high version , need to upgrade app");
            final ConfigInfoViewModel configInfoViewModel = BaseApplication.getInstance()
                    .getAppViewModelProvider().get(ConfigInfoViewModel.class);
            // 升级应用
            final Context finalContext = context;
            final Bundle finalInitPropertyBundle = initPropertyBundle;
            final OnEnterActivityCallback finalOnEnterActivityCallback = onEnterActivityCallback;
            final AppInfo finalAppInfo = appInfo;
            final Device finalDevice = device;
            UpgradeAppUtils.getInstance().upgradeIotApp((BaseActivity2) context,
                configInfoViewModel, new UpgradeAppUtils.OnUpgradeCallback(){

                    @Override
                    public void onUpgradeFail() {
                        go2DevicePageReal(finalDevice, finalAppInfo, finalInitPropertyBundle, finalContext, finalOnEnterActivityCallback);
                    }
                });
        } else {
            go2DevicePageReal(device, appInfo, initPropertyBundle, context, onEnterActivityCallback);
        }
    }

    private static void jumpRNMqtt(Context context, AppInfo appInfo, Device device, Bundle initPropertyBundle, OnEnterActivityCallback onEnterActivityCallback) {
        // Reuses the current loading-dialog instance if one exists, and creates one only when none
        // does.
        RNLoadingDialog rnLoadingDialog = RNLoadingDialog.getInstance();
        if (rnLoadingDialog == null) {
            rnLoadingDialog = RNLoadingDialog.createNewRNLoadingDialog(context);
        }
        // The path matches the folder downloadDataAndSave unpacks into. Finding main.jsbundle
        // there is what separates an installed bundle from one that still needs downloading.
        final String filePath = getDownloadPath(context, appInfo.getPackageName() + appInfo.getLetAppVersion()) + "main.jsbundle";
        TLog.d(TAG, "rn file path is " + filePath);
        File file = new File(filePath);
        TLog.d(TAG, file.exists() ? "main.jsbundle exist" : "main.jsbundle does not exist");
        if (!file.exists()) {
            // With no bundle and no network, the user sees a toast and the callback gets a
            // failure, with no download attempt.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ToastPlus.showShort(R.string.comm_rn_loading_error);
                if (onEnterActivityCallback != null) {
                    onEnterActivityCallback.onEnterActivityFail();
                }
                return;
            }
            try {
                // onFinish here means the download has started, not that the page is open. An
                // exception while starting is reported as a failure instead.
                rnLoadingDialog.startDownLoad(appInfo, device, initPropertyBundle);
                if (onEnterActivityCallback != null) {
                    onEnterActivityCallback.onFinish();
                }
            } catch (Exception e) {
                TLog.w(TAG, "startDownLoad error : " + e);
                e.printStackTrace();
                if (onEnterActivityCallback != null) {
                    onEnterActivityCallback.onEnterActivityFail();
                }
            }
        } else {
            TLog.d(TAG, "================ enter rn page");
            // The RN page gets the device, app info and start-up Bundle under these three extra
            // keys.
            TclPostcard postcard = TclRouter.getInstance().build("/iot/detail");
            postcard.withParcelable("key_device", device);
            postcard.withParcelable("key_appinfo", appInfo);
            postcard.withBundle("key_init_property", initPropertyBundle);
            postcard.navigation();
            // Closes any leftover loading dialog once the RN page is requested.
            if (RNLoadingDialog.getInstance() != null) {
                RNLoadingDialog.getInstance().dismiss();
            }
            if (onEnterActivityCallback != null) {
                onEnterActivityCallback.onFinish();
            }
        }
    }

    /**
     * Pre-fetches a sub-app bundle with no listener. It does nothing when subApp is null, the
     * package name is invalid, or main.jsbundle already exists.
     */
    private static void preDownloadH5SubApp(Context context, AppInfo.SubApps subApp) {
        if (subApp == null) {
            TLog.d(TAG, "preDownloadH5SubApp subApp is null");
            return;
        }
        TLog.d(TAG, "preDownloadH5SubApp");
        String packageName = subApp.getSubPackageName();
        String version = subApp.getSubVersion();
        String downloadUrl = subApp.getSubUrl();
        if (!ValidUtils.isValidData(packageName)) {
            TLog.d(TAG, "packageName is invalid data");
            return;
        }
        final String filePath = getDownloadPath(context, packageName + version) + "main.jsbundle";
        TLog.d(TAG, "bundle path = " + filePath);
        File file = new File(filePath);
        TLog.d(TAG, file.exists() ? "main.jsbundle exist" : "main.jsbundle does not exist");
        if (!file.exists()) {
            downloadDataAndSave(context, packageName, downloadUrl, version, null);
        }
    }

    /**
     * The zip is saved as a file named packageName + version in the cache directory. It is
     * unpacked into the folder of the same name with a trailing slash, which is the path
     * getDownloadPath builds.
     */
    private static int downloadDataAndSave(Context context, String packageName, String assetsUrl, String version, final OnDownloadListener onDownloadListener) {
        String destinationDirPath = context.getCacheDir().getPath();
        String zipFileName = packageName + version;
        final String filePackage = destinationDirPath + "/" + zipFileName + "/";
        TLog.d(TAG, "packagePath ----> " + destinationDirPath);
        DownloadApi.getDownloadObserver(destinationDirPath, zipFileName, assetsUrl, new DownloadProgressCallback() {
            @Override
            public void onProgress(long fileSizeDownloaded, long totalSize) {
                // For example, 512 of 2048 bytes gives a progress of 0.25 and a percent of 25.
                // With a totalSize of 0, the float division gives NaN or Infinity instead of
                // throwing.
                float progress = ((float) fileSizeDownloaded) / totalSize;
                int progressPercent = (int) (100 * progress);
                if (onDownloadListener != null) {
                    onDownloadListener.onProgress(progress, progressPercent);
                }
                TLog.d(TAG, packageName + " progress---->" + progressPercent);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultObserver<File>() {
                    @Override
                    public void onSuccess(File destinationFile) {
                        TLog.d(TAG, "downLoad completed destinationFile : " + destinationFile.getPath());
                        try {
                            // Unzipping happens inside the main-thread success callback, and
                            // onCompleted fires only after it returns without error.
                            FileUtils.unZipFile(destinationFile.getPath(), filePackage);
                            if (onDownloadListener != null) {
                                onDownloadListener.onCompleted();
                            }
                        } catch (Exception e) {
                            TLog.d(TAG, "解压失败:" + e.getMessage());
                            if (onDownloadListener != null) {
                                onDownloadListener.onError();
                            }
                            File fileP = new File(filePackage);
                            TLog.d(TAG, "filePackage exist ? " + fileP.exists());
                            // A failed unzip removes the target folder so later checks for
                            // main.jsbundle do not find a partly extracted bundle.
                            FileUtils.deleteDir(fileP);
                            e.printStackTrace();
                        } finally {
                            // The downloaded zip is deleted in every case, whether or not
                            // unzipping succeeded.
                            File file = new File(destinationFile.getPath());
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        TLog.w(TAG, "download error : " + throwable);
                        if (onDownloadListener != null) {
                            onDownloadListener.onError();
                        }
                        File fileP = new File(filePackage);
                        TLog.d(TAG, "filePackage exist ? " + fileP.exists());
                        // A failed download also clears the target folder.
                        FileUtils.deleteDir(fileP);
                        throwable.printStackTrace();
                    }
                });
        return 1;
    }

    /**
     * Makes sure a scene's RN bundle is present. If it is already there, finishDownLoad runs at
     * once. If it is missing, the loading dialog downloads it with a null start-up Bundle and is
     * given finishDownLoad. Null app info or no network returns without calling finishDownLoad.
     */
    public static void checkSceneRnPackage(Context context, AppInfo appInfo, Device device, RNLoadingDialog.FinishDownLoad finishDownLoad) {
        if (appInfo == null) {
            return;
        }
        final String filePath = getDownloadPath(context, appInfo.getPackageName() + appInfo.getLetAppVersion()) + "main.jsbundle";
        TLog.d(TAG, "getDownloadPath path = " + filePath);
        File file = new File(filePath);
        if (!file.exists()) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ToastPlus.showShort(R.string.comm_rn_loading_error);
                return;
            }
            try {
                RNLoadingDialog rnLoadingDialog = RNLoadingDialog.getInstance();
                if (rnLoadingDialog == null) {
                    rnLoadingDialog = RNLoadingDialog.createNewRNLoadingDialog(context);
                }
                rnLoadingDialog.startDownLoad(appInfo, device, null, finishDownLoad);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (finishDownLoad != null) {
                finishDownLoad.onFinishDownLoad();
            }
        }
    }

    public static boolean isNativeDialog(String was) {
        // True only for the exact string "native"; null gives false.
        return TextUtils.equals(was, "native");
    }

    private static boolean isG3Sub(Device device) {
        // True only when the device is non-null and its type is exactly "G3".
        return device != null && "G3".equals(device.getDeviceType());
    }

    /**
     * onEnterActivityFail covers missing data, an invalid app type, no network and a failure to
     * start the download. onFinish covers a requested navigation, a started download and a denied
     * permission.
     */
    public interface OnEnterActivityCallback {
        void onEnterActivityFail();

        void onFinish();
    }

    /**
     * progress is a fraction from 0 to 1 and progressPercent is that value times 100, cut to an
     * int. onError covers both download and unzip failures.
     */
    public interface OnDownloadListener {
        void onProgress(float progress, int progressPercent);

        void onCompleted();

        void onError();
    }

    private static boolean isContainEventParam(AppInfo appInfo) {
        // Null app info counts as having no event parameters.
        return appInfo != null ? !TextUtils.isEmpty(appInfo.getEventAppParams()) : false;
    }

}
