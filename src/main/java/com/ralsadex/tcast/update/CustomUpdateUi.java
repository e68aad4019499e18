/*
 * Receives callbacks from the upgrade SDK and turns them into UI: a toast when no update exists,
 * an update dialog, a download progress notification and an install-permission dialog. Most
 * callbacks post their work to a Handler on the main looper, so it runs on the UI thread whatever
 * thread the callback came from. The notification helper is created when a download starts and
 * updated on progress. It is cancelled and cleared on install start, download complete, download
 * cancel and some errors. The dialog buttons call back into the UpgradeManager singleton. The
 * context and both option flags are set through the setters before the SDK fires callbacks;
 * UpgradeManager.initUpgrade does this.
 */
package com.ralsadex.tcast.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.ralsadex.commonupdate.update.listener.ICustomUIListener;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.WelcomeActivity;
import com.ralsadex.tcast.middleware.tcast.utils.NotificationCompatUtil;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.remotecontrol.NotificationBroadcastReceiver;
import com.ralsadex.upgrade.sdk.core.QueryResult;

import java.lang.ref.WeakReference;

/**
 * 自定义更新界面
 */
public class CustomUpdateUi implements ICustomUIListener {
    /**
     * Sent under the "type" extra of the cancel intent that goes to NotificationBroadcastReceiver.
     */
    public static final int CANCEL_UPDATE_TYPE = 2;
    private static final String TAG = "CU_" + CustomUpdateUi.class.getSimpleName();
    /**
     * Bound to the main looper, and runnables posted to one handler run in posting order. A
     * progress update posted after onStartDownload therefore sees the helper already built.
     */
    private Handler mHandler = new InternalHandler(this, Looper.getMainLooper());
    /**
     * Null before a download starts and again after cancelNotification; progress updates are
     * skipped while it is null.
     */
    private NotificationCompatUtil mNotification = null;
    /**
     * Used only to build dialogs and open settings; toasts and the notification use the
     * application context from Utils.getApp().
     */
    private Context mContext = null;
    private boolean mHasNoLongerShow = false;//是否显示勾选“不再提示”
    private boolean mIsShowLatestVersionTips = false;//最新版本提示

    /**
     * Holds its owner through a WeakReference so queued messages do not keep it reachable.
     * Runnables sent with post() are run by Handler itself and never reach handleMessage.
     */
    private static class InternalHandler extends Handler{
        private final WeakReference<CustomUpdateUi> mCustomUpdateUi;

        public InternalHandler(CustomUpdateUi updateUi, Looper myLooper) {
            super(myLooper);
            mCustomUpdateUi = new WeakReference<CustomUpdateUi>(updateUi);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mCustomUpdateUi == null || mCustomUpdateUi.get() == null)
                return;
            final CustomUpdateUi mUpdateUi = mCustomUpdateUi.get();
        }
    }

    /**
     * 设置 弹窗 “不再提示”
     * @param hasNoLongerShow
     */
    public void setNoLongerShow(boolean hasNoLongerShow) {
        mHasNoLongerShow = hasNoLongerShow;
    }

    /**
     * 设置已是最新版本提示
     * @param isShow
     */
    public void setShowLatestVersionTips(boolean isShow) {
        mIsShowLatestVersionTips = isShow;
    }

    /**
     * 存储当前用于显示弹窗的Context
     * @param context
     */
    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * 开始请求升级
     */
    @Override
    public void onStartRequest() {
        LogUtils.d(TAG, "----onStartRequest-----");
    }

    /**
     * 请求升级成功
     * @param info 请求结果，为空时表示已是最新版本
     */
    @Override
    public void onRequestSuccess(QueryResult.UpdateInfo info) {
        LogUtils.d(TAG, "----onRequestSuccess-----");
        // A null info means no newer version exists. The toast appears only when
        // setShowLatestVersionTips(true) was applied, so checks without that flag stay silent.
        if (info == null && mIsShowLatestVersionTips) {
            ToastUtils.showShort(Utils.getApp().getString(R.string.tcast_text_the_nearly_version));
        }
    }

    /**
     * 开始下载升级文件
     * @param fileSize 文件大小
     * @param supportCancel 是否支持取消下载
     */
    @Override
    public void onStartDownload(int fileSize, boolean supportCancel) {
        LogUtils.d(TAG, "----onStartDownload----supportCancel: " + supportCancel);
        // Builds the helper inside the posted runnable, so it is created on the main thread like
        // every later read of mNotification.
        mHandler.post(() -> mNotification = new NotificationCompatUtil(Utils.getApp()));
    }

    /**
     * 开始安装
     * @param fileSize 文件大小
     */
    @Override
    public void onStartInstall(int fileSize) {
        LogUtils.d(TAG, "----onStartInstall----");
        mHandler.post(() -> this.cancelNotification());
    }


    /**
     * 正在安装
     * @param progress
     */
    @Override
    public void onInstalling(int progress) {
        LogUtils.d(TAG, "----onInstalling----");
    }


    /**
     * 安装完成
     * @param error
     */
    @Override
    public void onInstallFinish(int error) {
        LogUtils.d(TAG, "----onInstallFinish----");
    }

    @Override
    public void onSilenceUpdateStart() {

    }

    /**
     * 下载进度，通知栏进度条以100为最大值
     * @param total
     * @param progress 已下载进度
     */
    @Override
    public void onDownloadProgress(int total, int progress) {
        LogUtils.d(TAG, "----onDownloadProgress-----" + progress + "----------");
        // Both intents are rebuilt on every update. The WelcomeActivity intent needs
        // FLAG_ACTIVITY_NEW_TASK because it is built from the application context, not an
        // activity. The maximum is fixed at 100, so progress is read as a percentage and total is
        // ignored; for example progress 45 draws the bar at 45 of 100.
        mHandler.post(() -> {
            Intent i = new Intent(Utils.getApp(), WelcomeActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent intentCancel = new Intent(Utils.getApp(), NotificationBroadcastReceiver.class);
            intentCancel.setAction("notification_cancelled");
            intentCancel.putExtra("type", CANCEL_UPDATE_TYPE);
            if (null != mNotification) {
                mNotification.sendNotificationProgress("正在下载：", 100, progress, i, intentCancel);
            }
        });
    }

    /**
     * 下载完成
     * @param total
     * @param localPath 本地安装包路径
     */
    @Override
    public void onDownloadComplete(int total, String localPath) {
        LogUtils.d(TAG, "----onDownloadComplete----");
        mHandler.post(() -> this.cancelNotification());
    }

    /**
     * 下载错误
     * @param errorCode 错误码
     * @param subErrorCode 子错误码
     * @param errorMsg 错误信息
     */
    @Override
    public void onError(int errorCode, int subErrorCode, String errorMsg) {
        LogUtils.d(TAG, "----onError----" + errorMsg);
        mHandler.post(() -> {
            // Codes 1010 and 1011 show a download error toast and drop the notification. Code 1012
            // shows only the install-service toast and leaves the notification in place. Any other
            // code is ignored here.
            switch (errorCode) {
                case 1010:
                case 1011:
                    ToastUtils.showShort("下载异常");
                    cancelNotification();
                    break;
                case 1012:
                    ToastUtils.showShort("调起安装服务失败");
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void isRunning(int status) {

    }

    /**
     * 显示弹窗
     *
     * @param forceUpdate
     * @param description
     */
    @Override
    public void onShowUpdateDialog(boolean forceUpdate, String description) {
        LogUtils.d(TAG, "----onShowUpdateDialog----force: " + forceUpdate + ", content: " + description);
        mHandler.post(() -> {
            // Skips the dialog only when the stored "no longer show" flag is true and this
            // instance was configured to offer that option. Callers that pass hasNoLongerShow
            // false always see the dialog.
            if (ShareData.getShareBooleanData("update_no_longer_show") && mHasNoLongerShow) {
                return;
            }
            // Checked after the preference, so a missing context drops the dialog without any
            // message.
            if (mContext == null) return;
            final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
            View view = LayoutInflater.from(mContext).inflate(R.layout.tcast_dialog_update, null);
            TextView tvDes = view.findViewById(R.id.app_update_dg_content);
            if (null != description) {
                tvDes.setText(description);
            }
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.app_update_checkbox);
            // The preference is written on every toggle, not on confirm, so ticking and then
            // unticking before closing leaves it false.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                ShareData.setShareBooleanData("update_no_longer_show", isChecked);
            });
            LinearLayout layout = view.findViewById(R.id.app_update_checkbox_layout);
            layout.setVisibility(mHasNoLongerShow ? View.VISIBLE : View.GONE);
            TextView cancelButton = view.findViewById(R.id.app_update_dg_cancel);
            // Cancel releases the SDK through the singleton before closing, so a later check needs
            // the manager set up again.
            cancelButton.setOnClickListener(v -> {
                UpgradeManager.get().release();
                dialog.dismiss();
            });
            TextView okButton = view.findViewById(R.id.app_update_dg_ok);
            okButton.setOnClickListener(v -> {
                // Passes the same forceUpdate flag the SDK sent, so the download runs in the
                // matching mode.
                UpgradeManager.get().startDownload(forceUpdate);
                dialog.dismiss();
            });

            // Forced updates hide the cancel button, and the next step hides the checkbox row,
            // overriding the visibility set above. OK is then the only button.
            cancelButton.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
            // 强制更新时不显示勾选按钮
            if (forceUpdate) {
                layout.setVisibility(View.GONE);
            }

            dialog.setTitle(R.string.tcast_update_new);
            dialog.setView(view);
            // Touches outside the dialog do not dismiss it, so the user must choose a button.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        });
    }

    @Override
    public void onDownloadCancel(int fileSize, String localPath) {
        LogUtils.d(TAG, "----onDownloadCancel----" + localPath);
        mHandler.post(() -> this.cancelNotification());
    }

    @Override
    public void onRequestInstallPermission(boolean mandatory, String description) {
        LogUtils.d("setInstallPermission mandatory: " + mandatory);
        // The unknown-sources settings screen this dialog opens exists only from Android 8.0 (API
        // 26). On older versions, or without a context, nothing is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mContext != null) {
            showOpenInstallPermissionDialog();
        }
    }

    /**
     * 显示开启“安装未知来源”授权弹窗
     */
    private void showOpenInstallPermissionDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        View view = LayoutInflater.from(mContext).inflate(R.layout.tcast_dialog_install_source, null);
        TextView content = view.findViewById(R.id.tv_app_install_setting_content);
        content.setText(R.string.tcast_msg_install_app_requires_the_permission_to_open_unknown_sources);
        TextView cancelButton = view.findViewById(R.id.tv_app_cancel);
        cancelButton.setOnClickListener(v -> {
            dialog.dismiss();
        });
        TextView openSettingButton = view.findViewById(R.id.tv_app_open_setting);
        openSettingButton.setOnClickListener(v -> {
            dialog.dismiss();
            // The package: URI opens the settings page for this app only. The intent is started
            // only when mContext is a FragmentActivity; otherwise the button just closes the
            // dialog.
            Uri packageUri = Uri.parse("package:" + mContext.getPackageName());
            Intent settingIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
            if (mContext instanceof FragmentActivity) {
                ((FragmentActivity) mContext).startActivity(settingIntent);
            }
        });

        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void cancelNotification() {
        // The null check makes repeated calls harmless, for example download complete followed by
        // install start. Clearing the field stops any later progress runnable from posting again.
        if (mNotification != null) {
            mNotification.cancel(0);
            mNotification = null;
        }
    }

}
