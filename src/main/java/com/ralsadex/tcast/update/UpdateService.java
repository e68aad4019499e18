/*
 * Acts as the View for the update presenter created in onCreate. Started intents carry an "action"
 * extra that onStartCommand routes to one presenter call. The presenter answers through callbacks
 * that open UpdateActivityV2 with a dialog type, open ForceUpdateDownloadingActivity, show toasts
 * or launch the package installer. Download progress goes to in-process listeners added through
 * LocalBinder when any are registered, and otherwise to a notification built by ProgressNotifier.
 * The listener list is guarded by a static lock and copied before callbacks run.
 */
package com.ralsadex.tcast.update;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.ralsadex.tcast.NScreenApplication;
import com.ralsadex.tcast.WelcomeActivity;
import com.ixralor.main.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDialog;
import android.util.Log;
import unnamed.NotificationHelper;
import unnamed.ToastUtil;
import unnamed.UpdateContract;
import unnamed.UpdateInfoBean;
import unnamed.UpdatePresenter;
import unnamed.UpgradeFile;

public class UpdateService extends Service implements UpdateContract.View2 {
    /**
     * Hands clients in the same process this service instance directly, which is how
     * ForceUpdateDownloadingActivity reaches addDownloadListener.
     */
    private LocalBinder binder = new LocalBinder();
    private UpdateContract.Presenter updateManager;
    private BaseDialog dialog;
    private ProgressNotifier notifier;
    private List<DownloadListener2> downloadListeners = new ArrayList<>();
    /**
     * A zero-length array used only as a monitor; being static, it is shared by every instance of
     * the service.
     */
    private static final byte[] lock = new byte[0];

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class LocalBinder extends Binder {
        public UpdateService getService() {
            return UpdateService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Passing this makes the service the target of the presenter's callbacks, such as
        // showDownloading and showCheckFailed; the registration is undone in onDestroy.
        updateManager = new UpdatePresenter(this);
        updateManager.register();
        notifier = new ProgressNotifier(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (updateManager != null) {
            updateManager.unregister();
            updateManager = null;
        }

        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }

        if (notifier != null) {
            notifier.clear();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restarted service can receive a null intent. Intents with no action, or with an action
        // not listed here, are ignored, and each branch does nothing once the presenter has been
        // released.
        if (intent != null) {
            String action = intent.getStringExtra("action");

            if (action != null) {
                if ("action_download".equals(action)) {
                    boolean shouldInstall = intent.getBooleanExtra("shouldInstall", false);

                    if (updateManager != null) {
                        updateManager.onConfirm(shouldInstall);
                    }
                } else if ("checkUpdate".equals(action)) {
                    // Missing extras default to true, true and false, in that order.
                    boolean shouldFollowUpdateType = intent.getBooleanExtra("shouldFollowUpdateType", true);
                    boolean isSilenceIfDownloading = intent.getBooleanExtra("is_silence_if_downloading", true);
                    boolean shouldShowNew = intent.getBooleanExtra("shouldShowNew", false);

                    if (updateManager != null) {
                        updateManager.checkUpdate(shouldFollowUpdateType, isSilenceIfDownloading, shouldShowNew);
                    }
                } else if ("action_install".equals(action)) {
                    // The key here is "should_install", while action_download reads
                    // "shouldInstall"; UpdateActivityV2 sends each key with its matching action.
                    boolean shouldInstall = intent.getBooleanExtra("should_install", false);

                    if (updateManager != null) {
                        updateManager.restoreDownload(shouldInstall);
                    }
                } else if ("action_new_version_dialog_dismiss".equals(action)) {
                    if (updateManager != null) {
                        updateManager.onRetry();
                    }
                } else if ("action_force_update_dialog_dismiss".equals(action)) {
                    if (updateManager != null) {
                        updateManager.onDismiss();
                    }
                } else if ("action_on_force_update_downloading_dialog_ready".equals(action)) {
                    if (updateManager != null) {
                        updateManager.resumeDownload();
                    }
                } else if ("action_on_force_update_dialog_dismiss".equals(action)) {
                    boolean isPositiveButton = intent.getBooleanExtra("FORCE_UPDATE_DIALOG_IS_POSITIVE", false);

                    if (updateManager != null) {
                        updateManager.onCheckResult(isPositiveButton);
                    }
                }
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void showMessage(String text) {
        ToastUtil.showToast(this, text);
    }

    /**
     * Each dialog request starts UpdateActivityV2 with FLAG_ACTIVITY_NEW_TASK, which Android
     * requires when an activity is started from a non-activity context such as this service.
     */
    @Override
    public void showUpgradeDialog(UpgradeFile updateInfo) {
        Intent intent = new Intent(getApplicationContext(), UpdateActivityV2.class);
        intent.putExtra("updateInfoFileBean", updateInfo);
        intent.putExtra("dialog_type", "dialog_type_new_version");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void showSilentUpdate(UpgradeFile updateInfo) {
        Intent intent = new Intent(getApplicationContext(), UpdateActivityV2.class);
        intent.putExtra("updateInfoFileBean", updateInfo);
        intent.putExtra("dialog_type", "dialog_type_install");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void showRetryDialog() {
        ToastUtil.showToast(getApplicationContext(), getString(R.string.text_toast_background_download));
    }

    /**
     * Opens the force-update dialog type, whose answers come back as
     * action_on_force_update_dialog_dismiss.
     */
    @Override
    public void showNewVersion(UpgradeFile updateInfo) {
        Intent intent = new Intent(getApplicationContext(), UpdateActivityV2.class);
        intent.putExtra("updateInfoFileBean", updateInfo);
        intent.putExtra("dialog_type", "dialog_type_force_update");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void hideUpdateStart() {
        ((NScreenApplication) getApplicationContext()).finishAllActivities();
    }

    /**
     * Opens the progress screen; once bound, it sends
     * action_on_force_update_downloading_dialog_ready, which calls the presenter's resumeDownload.
     */
    @Override
    public void showUpdateStart() {
        Intent intent = new Intent(getApplicationContext(), ForceUpdateDownloadingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void showDownloadState(UpdateInfoBean newFile) {
        // Expects newFile and its path to be non-null, since the path goes straight into the
        // installer intent.
        String destFile = newFile.getPath();
        startInstallActivity(getContext(), destFile);
    }

    private boolean startInstallActivity(Context context, String destFile) {
        Intent intent = buildInstallIntent(context, destFile);
        startActivity(intent);

        return true;
    }

    /**
     * Static so that ProgressNotifier can reuse it as the tap target of a finished download. From
     * Android 7.0 (API 24), file URIs shared with other apps are rejected, so the APK is exposed
     * as a FileProvider content URI under the package name plus ".fileProvider". That authority
     * must match the provider declared in the manifest, and read permission is granted to the
     * installer. Older versions use the plain file URI. Both branches add NEW_TASK because callers
     * start the intent from a service or application context.
     */
    @NonNull
    private static Intent buildInstallIntent(Context context, String destFile) {
        File file = new File(destFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(context,
                    context.getPackageName() + ".fileProvider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }

        return intent;
    }

    @Override
    public void showDownloading(String destFile, int max, int progress, String speed) {
        // The notification title is the last path segment, so "/downloads/app.apk" gives
        // "app.apk".
        notifyProgress(new File(destFile).getName(), max, progress, destFile);
    }

    private void notifyProgress(String fileName, int max, int progress, String destFile) {
        DownloadListener2[] listeners;

        synchronized (lock) {
            // Copying under the lock lets callbacks run outside it, so a listener that adds or
            // removes itself while being notified cannot disturb the iteration or hold the lock.
            listeners = downloadListeners.toArray(new DownloadListener2[downloadListeners.size()]);
        }

        // With no listener, progress goes to the notification; with one or more, any notifications
        // are cancelled and only the listeners are told.
        if (listeners.length == 0) {
            notifier.updateProgress(fileName, max, progress, destFile);
        } else {
            notifier.notifyListeners(fileName, max, progress, listeners);
        }
    }

    @Override
    public void resetState() {

    }

    /**
     * A listener that is already present is not added again, so binding again does not double the
     * callbacks.
     */
    public void addDownloadListener(DownloadListener2 downloadListener) {
        synchronized (lock) {
            if (!downloadListeners.contains(downloadListener)) {
                downloadListeners.add(downloadListener);
            }
        }
    }

    public void removeDownloadListener(DownloadListener2 downloadListener) {
        synchronized (lock) {
            if (downloadListeners.contains(downloadListener)) {
                downloadListeners.remove(downloadListener);
            }
        }
    }

    @Override
    public void showLatestVersion() {
        ToastUtil.showToast(getApplicationContext(), getString(R.string.text_toast_no_new));
    }

    /**
     * Telling the listeners they have finished closes ForceUpdateDownloadingActivity; with no
     * listener, the notifications are cancelled instead.
     */
    @Override
    public void showCheckFailed() {
        notifyListenersFinished();
    }

    private void notifyListenersFinished() {
        DownloadListener2[] listeners;

        synchronized (lock) {
            listeners = downloadListeners.toArray(new DownloadListener2[downloadListeners.size()]);
        }

        if (listeners.length == 0) {
            notifier.cancelNotification();
        } else {
            notifier.notifyFinished(listeners);
        }
    }

    public interface DownloadListener2 {
        void onProgress(String fileName, int max, int progress);

        void onDownloadFinished();
    }

    /**
     * Owns the download notification: it fetches the NotificationManager lazily and remembers the
     * last progress shown, so that updates are throttled and the notification can be cancelled
     * later.
     */
    static class ProgressNotifier {
        private Context context;
        private NotificationManager notificationManager;
        private int lastProgress;

        public ProgressNotifier(Context context) {
            this.context = context;
        }

        public void updateProgress(String fileName, int max, int progress, String destFile) {
            Intent intent;

            // While progress is below max, tapping the notification opens WelcomeActivity; once
            // progress reaches max, for example 100 of 100, tapping starts the installer for
            // destFile.
            if (max > progress) {
                intent = new Intent(context.getApplicationContext(), WelcomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            } else {
                intent = buildInstallIntent(context.getApplicationContext(), destFile);
            }

            showNotification(fileName, max, progress, intent);
        }

        private void showNotification(String fileName, int max, int progress, Intent intent) {
            // Set to null by clear in the service's onDestroy, after which no notification is
            // shown.
            if (context == null) return;

            if (fileName == null) {
                fileName = "TCastk.apk";
            }

            // Clamps progress into 0..max, so with max 100 a value of -5 becomes 0 and 120 becomes
            // 100.
            if (progress < 0) {
                progress = 0;
            } else if (progress > max) {
                progress = max;
            }

            // Fetched on first display only, so notifyListeners and cancelNotification cancel
            // nothing until a notification has been shown.
            if (notificationManager == null) {
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            }

            NotificationHelper helper = new NotificationHelper(context);
            Log.d("UpdateService", "update progress = " + progress);

            if (shouldUpdateProgress(progress)) {
                helper.showProgressNotification(fileName, max, progress, intent);
            }
        }

        public void clear() {
            notificationManager = null;
            context = null;
        }

        public void notifyListeners(String fileName, int max, int progress, DownloadListener2[] listeners) {
            if (notificationManager != null) {
                // cancelAll removes every notification this app has posted, not only the progress
                // one.
                notificationManager.cancelAll();
            }

            for (int i = 0; i < listeners.length; i++) {
                listeners[i].onProgress(fileName, max, progress);
            }
        }

        public void cancelNotification() {
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
        }

        public void notifyFinished(DownloadListener2[] listeners) {
            if (listeners != null) {
                for (int i = 0; i < listeners.length; i++) {
                    listeners[i].onDownloadFinished();
                }
            }
        }

        // Only refresh the notification in steps of at least 10, or when progress reaches 100
        private boolean shouldUpdateProgress(int progress) {
            // While lastProgress is 0, each call is shown and stores its progress. With
            // lastProgress at 3, a progress of 8 is skipped, 13 is shown and stored, and 100 is
            // always shown. The final check compares against the literal 100, not against max.
            boolean should = true;

            if (lastProgress == 0) {
                lastProgress = progress;
            } else {
                if (progress != 100) {
                    if (progress - lastProgress >= 10) {
                        lastProgress = progress;
                    } else {
                        should = false;
                    }
                }
            }

            return should;
        }
    }
}
