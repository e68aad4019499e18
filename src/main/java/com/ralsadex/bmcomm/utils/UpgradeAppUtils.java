/*
 * Prompts the user to upgrade when the server Version held in a ConfigInfoViewModel is newer than
 * the installed versionName, then downloads, verifies and installs the APK. upgradeApp and
 * upgradeIotApp each build a reusable dialog whose right button checks the network and storage
 * permission before calling downloadApk. downloadApk streams the file through DownloadApi and
 * sends percentage messages to the handler, which refreshes the open main dialog and the progress
 * notification. On success installApk compares the file's MD5 with the server value before
 * launching the installer, and on failure the download is retried after one second. The singleton
 * holds the dialogs and the notification helper as state shared between these calls.
 */
package com.ralsadex.bmcomm.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.ralsadex.bmbase.frame.BaseApplication;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.bean.Version;
import com.ralsadex.bmcomm.mmkv.AppMmkv;
import com.ralsadex.bmcomm.ui.dialog.DownloadProgressDialog;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmcomm.viewmodel.ConfigInfoViewModel;
import com.ralsadex.bmdialog.comm.BaseDialogFragment;
import com.ralsadex.bmdialog.comm.CommonCustomDialog;
import com.ralsadex.bmdialog.comm.OnHorizontalButtonClickListener;
import com.ralsadex.libaarwrapper.R;
import com.ralsadex.networkapi.download.DownloadApi;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * @brief 检查更新
 */

public class UpgradeAppUtils {
    /**
     * Created by downloadApk only for an optional download that is not yet complete, so every use
     * checks for null; it keeps the last instance after its notification is cancelled.
     */
    private NotificationProgressUtil mNotificationUtil;
    private static UpgradeAppUtils mInstance;
    /**
     * Together with rootPath and the download URL, identifies the APK file in every DownloadApi
     * call, so getCurrentProgress reads the same partial file that a download writes.
     */
    private String dir = Environment.DIRECTORY_DOWNLOADS;
    private String rootPath = FileUtils.getAppDefaultFile(BaseApplication.getInstance().getApplicationContext()).getAbsolutePath();
    /**
     * Notification id shared by showNotification, updateProgress and cancel, so all of them act on
     * one notification.
     */
    private static final int apkDownloadId = 10000;
    /**
     * Main upgrade dialog, reused while non-null; hintDialog clears it so the next upgradeApp call
     * builds a new one.
     */
    private CommonCustomDialog dialog;
    private CommonCustomDialog iotDialog;
    private static final int PROGRESS_WHAT = 1;
    /**
     * Receives progress messages posted from the download callback and applies them to whatever
     * dialog the field holds at that moment; it also runs the delayed retry in downloadApk.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == PROGRESS_WHAT) {
                setDownloadProgress(dialog, (int) msg.obj);
            }
        }
    };

    /**
     * Creates the single instance lazily, taking the class lock only while none exists, so the
     * dialogs and notification state are shared by all callers.
     */
    public static UpgradeAppUtils getInstance() {
        if (mInstance == null) {
            synchronized (UpgradeAppUtils.class) {
                if (mInstance == null) {
                    mInstance = new UpgradeAppUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * Passes false, so the once-a-day limit in the three-argument overload never applies.
     */
    public void upgradeApp(BaseActivity2<?> context, ConfigInfoViewModel configInfoViewModel) {
        upgradeApp(context, configInfoViewModel, false);
    }

    /**
     * @param context           上下文
     * @param configInfoViewModel  版本信息
     */
    public void upgradeApp(BaseActivity2<?> context, ConfigInfoViewModel configInfoViewModel, boolean isAddSampleTime) {
        if (configInfoViewModel == null) {
            throw new NullPointerException("ConfigInfoViewModel can not NULL!");
        }
        Version version = configInfoViewModel.getUpgradeAppLiveData().getValue();
        // Stops silently unless the size, MD5 and URL are all present; the size is the divisor in
        // getCurrentProgress and the MD5 is needed by installApk.
        if (version == null || version.getApkSize() == null || TextUtils.isEmpty(version.getApkMd5()) || TextUtils.isEmpty(version.getApkDownloadUrl())) {
            return;
        }
        // With isAddSampleTime, an optional upgrade is offered at most once per day, measured from
        // the time saved when the dialog was last shown; a forced upgrade is always offered.
        if (isAddSampleTime && !version.getForce() && isSampleDay()) {
            return;
        }
        // Returns when the installed version is equal or newer, as decided by currentIsNewVersion.
        if (currentIsNewVersion(context, version)) {
            return;
        }
        // The listener captures the version of the call that created the dialog; while the dialog
        // stays non-null, later calls show it but still download that first version.
        if (dialog == null) {
            dialog = getDialog(context, version.getForce(), version.getUpdateDesc(), new DownloadProgressDialog.OnClickListener() {
                @Override
                public void onClickLeft() {
                    // A forced upgrade offers no way to continue without it, so the left button
                    // ends the process.
                    if (version.getForce()) {
                        //强制退出
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    } else {
                        hintDialog();
                    }
                }

                @Override
                public void onClickRight() {
                    if (DoubleClickUtil.isDoubleClick()) return;
                    //网络状态，无网或中断状态下点击继续下载，给予toast提示并return，不下载更新
                    if (com.blankj.utilcode.util.NetworkUtils.isConnected()) {
                        // Storage permission is requested with the dialog as host and the tap ends
                        // there, so the user must press the button again once permission is
                        // granted.
                        if (!EasyPermissions.hasPermissions(dialog.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            EasyPermissions.requestPermissions(dialog, "授权存储空间权限", 1, DownloadProgressDialog.perms);
                            return;
                        }
                        // An optional download closes the dialog and continues in the background;
                        // a forced one keeps the dialog open so the handler can show its progress.
                        if (!version.getForce()) {
                            hintDialog();
                            ToastPlus.showShort("开始下载，可在通知中心查看进度");
                        }
                        downloadApk(context, handler, version);
                    } else {
                        ToastPlus.showShort("未连接网络");
                    }
                }
            });
        }
        // The guard keeps a repeated call from showing the fragment twice; the initial progress
        // comes from bytes already on disk, e.g. 5 MB of a 20 MB file shows 25%.
        if (!dialog.isAdded() && !dialog.isShowing()) {
            dialog.show();
            saveUpgradeTime();
            setDownloadProgress(dialog, getCurrentProgress(version.getApkDownloadUrl(), version.getApkSize()));
        }
    }

    /**
     * 下载更新IOT APP，只用作下载 APP
     *
     * @param context
     * @param callback
     */
    public void upgradeIotApp(BaseActivity2<?> context, ConfigInfoViewModel configInfoViewModel, OnUpgradeCallbackListener callback) {
        // Unlike upgradeApp, a missing field or an installed version that is not older is reported
        // through onUpgradeFail instead of returning quietly; the MD5 is not checked here, and
        // installApk skips installation when it is empty.
        Version version = configInfoViewModel.getUpgradeAppLiveData().getValue();
        if (version == null || currentIsNewVersion(context, version) || TextUtils.isEmpty(version.getApkDownloadUrl()) || version.getApkSize() == null) {
            callback.onUpgradeFail();
            return;
        }
        // As with the main dialog, the listener keeps the version of the call that created this
        // dialog.
        if (iotDialog == null) {
            iotDialog = getIotDialog(context, new DownloadProgressDialog.OnClickListener() {
                @Override
                public void onClickLeft() {
                    if (iotDialog != null) {
                        iotDialog.dismissAllowingStateLoss();
                        iotDialog = null;
                    }
                }

                @Override
                public void onClickRight() {
                    if (DoubleClickUtil.isDoubleClick()) return;
                    //网络状态，无网或中断状态下点击继续下载，给予toast提示并return，不下载更新
                    if (com.blankj.utilcode.util.NetworkUtils.isConnected()) {
                        if (!EasyPermissions.hasPermissions(iotDialog.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            EasyPermissions.requestPermissions(iotDialog, "授权存储空间权限", 1, DownloadProgressDialog.perms);
                            return;
                        }
                        // The IOT dialog is closed before downloading, so progress is only visible
                        // in the notification, which setDownloadProgress updates independently of
                        // any dialog.
                        if (iotDialog != null) {
                            iotDialog.dismissAllowingStateLoss();
                            iotDialog = null;
                        }
                        ToastPlus.showShort("开始下载，可在通知中心查看进度");
                        downloadApk(context, handler, version);
                    } else {
                        ToastPlus.showShort("未连接网络");
                    }
                }
            });
        }
        if (!iotDialog.isAdded() && !iotDialog.isShowing()) {
            iotDialog.show();
            // Only an existing notification is refreshed; showing this dialog never creates one.
            if (mNotificationUtil != null) {
                mNotificationUtil.updateProgress(apkDownloadId, getCurrentProgress(version.getApkDownloadUrl(), version.getApkSize()));
            }
        }
        // Registered on every call, so the callback passed to this call is attached to the current
        // dialog.
        iotDialog.setOnDismissListener(new BaseDialogFragment.OnDismissListener() {
            @Override
            public void OnDismiss() {
                callback.onDialogDismiss();
            }
        });
    }

    /**
     * 隐藏对话框
     */
    public void hintDialog() {
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
            // Clearing the field lets the next upgradeApp call rebuild the dialog with its own
            // version.
            dialog = null;
        }
    }

    /**
     * 设置更新进度
     *
     * @param progress
     */
    private void setDownloadProgress(CommonCustomDialog dialog, int progress) {
        // The notification is updated even when no dialog is open, which is the only progress
        // shown after an optional download dismisses the dialog.
        if (mNotificationUtil != null) {
            mNotificationUtil.updateProgress(apkDownloadId, progress);
        }
        if (dialog == null) return;
        // Looks up progressBar and tv_progress in the dialog's content view, so the dialog must
        // hold a layout containing those ids.
        ProgressBar progressBar = dialog.getContentView().findViewById(R.id.progressBar);
        TextView tv_progress = dialog.getContentView().findViewById(R.id.tv_progress);
        progressBar.setProgress(progress);
        tv_progress.setText(progress + "%");

    }

    /**
     * 启动后台一直下载，无法停下，直到下载成功
     */
    private void downloadApk(BaseActivity2<?> activity, Handler handler, Version version) {
        String url = version.getApkDownloadUrl();
        if (TextUtils.isEmpty(url)) return;
        // Skips a second request for the same URL, e.g. from a repeated tap or a retry overlapping
        // a running download.
        if (DownloadApi.isDownloading(url)) {
            return;
        }
        // The subscription is not stored or disposed, so the download runs until it succeeds or
        // fails.
        DownloadApi.getDownloadObserver(rootPath, dir, url, (progress, total) -> {
            // Percentage computed in long arithmetic before the cast, e.g. 3,000,000 of 12,000,000
            // bytes gives 25.
            int p = (int) (progress * 100 / total);
            Message message = Message.obtain();
            message.what = PROGRESS_WHAT;
            message.obj = p;
            handler.sendMessage(message);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultObserver<File>() {
                    @Override
                    public void onSuccess(File file) {
                        // Installs the file located again from rootPath, dir and url rather than
                        // the emitted file, matching the path used for progress.
                        File downloadFile = DownloadApi.getDownloadFile(rootPath, dir, url);
                        String md5 = version.getApkMd5();
                        installApk(activity, downloadFile, md5);
                        if (mNotificationUtil != null) {
                            mNotificationUtil.cancel(apkDownloadId);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        e.printStackTrace();
                        if (mNotificationUtil != null) {
                            mNotificationUtil.cancel(apkDownloadId);
                        }
                        // Retries the same version after 1000 ms on the handler, repeatedly until
                        // a download succeeds; the isDownloading check keeps attempts from
                        // overlapping.
                        handler.postDelayed(() -> {
                            //继续下载
                            downloadApk(activity, handler, version);
                        }, 1000);
                    }
                });

        // Runs right after subscribing: a new notification is shown only when the file on disk is
        // not already complete and the upgrade is optional, replacing any previous helper.
        int currentProgress = getCurrentProgress(version.getApkDownloadUrl(), version.getApkSize());
        if (currentProgress != 100 && !version.getForce()) {
            mNotificationUtil = new NotificationProgressUtil(activity);
            mNotificationUtil.showNotification(apkDownloadId);
        }
    }

    /**
     * The IOT dialog is always cancelable, unlike the forced case of getDialog.
     */
    public CommonCustomDialog getIotDialog(BaseActivity2<?> context, DownloadProgressDialog.OnClickListener onClickListener) {
        View dialogView = View.inflate(context, R.layout.comm_upgrade_iot_dialog, null);

        return new CommonCustomDialog.HorizontalButtonBuilder<>(context.getSupportFragmentManager())
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setContent(dialogView)
                .setRightText("立即升级")
                .setLeftText("取消")
                .setClickListener(new OnHorizontalButtonClickListener<CommonCustomDialog>() {
                    @Override
                    public void onClickLeft(CommonCustomDialog dialog) {
                        onClickListener.onClickLeft();
                    }

                    @Override
                    public void onClickRight(CommonCustomDialog dialog) {
                        onClickListener.onClickRight();
                    }
                })
                .build();
    }

    /**
     * force changes the left button label and whether the dialog can be cancelled; what the
     * button does is decided by the listener.
     */
    public CommonCustomDialog getDialog(BaseActivity2<?> context, boolean force, String desc, DownloadProgressDialog.OnClickListener onClickListener) {
        View dialogView = View.inflate(context, R.layout.dialog_app_upgrade1, null);
        TextView tv_desc = dialogView.findViewById(R.id.tv_desc);
        // Lets a long update description scroll inside its text view.
        tv_desc.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_desc.setText(desc);
        return new CommonCustomDialog.HorizontalButtonBuilder<>(context.getSupportFragmentManager())
                .setCanceledOnTouchOutside(!force)
                .setCancelable(!force)
                .setContent(dialogView)
                .setRightText("立即升级")
                .setLeftText(force ? "退出应用" : "暂不升级")
                .setClickListener(new OnHorizontalButtonClickListener<CommonCustomDialog>() {
                    @Override
                    public void onClickLeft(CommonCustomDialog dialog) {
                        onClickListener.onClickLeft();
                    }

                    @Override
                    public void onClickRight(CommonCustomDialog dialog) {
                        onClickListener.onClickRight();
                    }
                })
                .build(DownloadProgressDialog.class);
    }

    /**
     * 上次弹窗提示是否与当前为同一天
     *
     * @return true 同一天  false 不是同一天
     */
    private boolean isSampleDay() {
        // Reads the time written by saveUpgradeTime from the same MMKV store and key; DateUtils
        // decides whether it falls on the same day as now.
        long upgradeTime = AppMmkv.get("logout_protected", true).getLong("upgradeDialogTime");
        return DateUtils.isSampleDay(upgradeTime, System.currentTimeMillis());
    }

    /**
     * 保存弹窗提示时间
     */
    private void saveUpgradeTime() {
        // Called each time the main dialog is shown, which restarts the once-a-day limit checked
        // by isSampleDay.
        long upgradeTime = System.currentTimeMillis();
        AppMmkv.get("logout_protected", true).setLong("upgradeDialogTime", upgradeTime);
    }


    /**
     * Reports to upgradeIotApp callers: onUpgradeFail when no dialog is offered, onDialogDismiss
     * when the IOT dialog closes.
     */
    public interface OnUpgradeCallbackListener {

        void onUpgradeFail();

        void onDialogDismiss();
    }

    private int getCurrentProgress(String url, long apkSize) {
        final long downloadedSize = DownloadApi.getDownloadedSize(rootPath, dir, url);
        // E.g. 4,500,000 bytes downloaded of 9,000,000 gives 50; the multiplication by 100 happens
        // in long before the cast to int.
        return (int) (downloadedSize * 100 / apkSize);
    }


    /**
     * Empty implementation so callers can override only the callback they need.
     */
    public static class OnUpgradeCallback implements OnUpgradeCallbackListener {

        @Override
        public void onUpgradeFail() {

        }

        @Override
        public void onDialogDismiss() {

        }
    }


    @SuppressLint("CheckResult")
    private void installApk(Activity activity, File apkFile, String md5) {
        // Nothing happens, not even a toast, when the file is missing or no MD5 is given.
        if (apkFile.exists() && !TextUtils.isEmpty(md5)) {

            // Hashing the whole APK runs on an IO thread; the result is handled on the main
            // thread, where the installer intent is started.
            Observable.just(0)
                    .map((integer) -> {
                        String fileMd5 = MD5Util.getMd5ByFile(apkFile);
                        return md5.equals(fileMd5);
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            //获取待安装文件的Uri
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Uri uri;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                //7.0及以上
                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", apkFile);
                            } else {
                                //7.0以下
                                uri = Uri.parse("file://" + apkFile.toString());
                            }
                            intent.setDataAndType(uri, "application/vnd.android.package-archive");
                            activity.startActivity(intent);
                        } else {
                            // A file whose MD5 does not match is deleted, so the next download
                            // starts from zero.
                            apkFile.delete();
                            ToastPlus.showShort("文件解析出错，请重新下载！");
                        }
                    });
        }
    }

    /**
     * 当前应用版本是否为最新
     *
     * @param context 上下文
     * @param version 版本信息  appVer 最新版本
     * @return true 当前为新版本, false 非新版本
     */
    public static boolean currentIsNewVersion(Context context, Version version) {
        // Whenever comparison is impossible, including a null version, an empty appVer or a
        // parsing exception, the result is true, so no upgrade is offered.
        if (version == null) {
            return true;
        }
        try {
            if (TextUtils.isEmpty(version.getAppVer())) {
                return true;
            }
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String currentVersionName = packageInfo.versionName;
            // Compares dot-separated segments as integers from the left; e.g. server "1.10.0"
            // against installed "1.9.5" returns false at the second segment because 10 > 9.
            String[] appVersionStr = version.getAppVer().split("\\.");
            String[] currentVersionCodeStr = currentVersionName.split("\\.");
            for (int i = 0; i < appVersionStr.length; i++) {
                // E.g. server "1.2.1" against installed "1.2" returns false here.
                if (i >= currentVersionCodeStr.length) {
                    //当前版本号段数较少，视为非最新版本
                    return false;
                }
                if (Integer.parseInt(appVersionStr[i]) > Integer.parseInt(currentVersionCodeStr[i])) {
                    return false;
                }
                if (Integer.parseInt(appVersionStr[i]) < Integer.parseInt(currentVersionCodeStr[i])) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when every server segment equals the installed one, including when the installed
        // version has extra segments after them.
        return true;
    }

}
