/*
 * Defines the update-check presenter's entry points (check, listener registration, confirm, retry,
 * dismiss and download restore). It also defines the view calls the presenter drives: version
 * prompts, upgrade and silent-update dialogs, download progress and state, a retry dialog and a
 * Context for strings.
 */
package unnamed;

import android.content.Context;

public interface UpdateContract {
    interface Presenter {

        void unregister();

        void register();

        void checkUpdate(boolean show, boolean isNewDay, boolean toastUnNewDay);

        void onConfirm(boolean check);

        void onRetry();

        void onCheckResult(boolean check);

        void onDismiss();

        void resumeDownload();

        void restoreDownload(boolean isStart);
    }

    interface View2 {
        void showLatestVersion();

        void showCheckFailed();

        void showMessage(String msg);

        void showNewVersion(UpgradeFile upgradeFile);

        void showUpgradeDialog(UpgradeFile upgradeFile);

        void showSilentUpdate(UpgradeFile upgradeFile);

        void showUpdateStart();

        void showDownloading(String url, int max, int progress, String speed);

        void resetState();

        void showDownloadState(UpdateInfoBean bean);

        void hideUpdateStart();

        void showRetryDialog();

        Context getContext();
    }
}
