package cn.synoto.sdk.common.client.service;

import android.os.IBinder;
import android.os.RemoteException;

import cn.synoto.sdk.common.client.mvp.model.VersionInfo;

/** The update screen's view of the update service's callback (written for this project from its caller). */
public class ServiceCallback {

    /** The notifications of IUpdateCallback under the screen's names; each defaults to nothing. */
    public interface Callback extends IUpdateCallback {

        default void onInitialized() throws RemoteException {
        }

        default void onCheckResult(int resultCode, int reason, VersionInfo info) throws RemoteException {
        }

        default void onStarted(int phase, VersionInfo info) throws RemoteException {
        }

        default void onProgress(long total, long current) throws RemoteException {
        }

        default void onSuccess(VersionInfo info) throws RemoteException {
        }

        default void onPaused(int reason, VersionInfo info) throws RemoteException {
        }

        default void onCancelled(int reason, VersionInfo info) throws RemoteException {
        }

        default void onFailed(int reason, VersionInfo info) throws RemoteException {
        }

        default void onInstallingInBackground(int result, VersionInfo info) throws RemoteException {
        }

        default void onInstallInBackgroundResult(int result, VersionInfo info) throws RemoteException {
        }

        @Override
        default IBinder asBinder() {
            return null;
        }

        @Override
        default void notifyStandby() throws RemoteException {
            onInitialized();
        }

        @Override
        default void notifyChecked(int state, int detail, VersionInfo info) throws RemoteException {
            onCheckResult(state, detail, info);
        }

        @Override
        default void notifyDownloading(int detail, VersionInfo info) throws RemoteException {
            onStarted(detail, info);
        }

        @Override
        default void notifyProgress(long progress, long max) throws RemoteException {
            onProgress(max, progress);
        }

        @Override
        default void notifyDownloaded(VersionInfo info) throws RemoteException {
            onSuccess(info);
        }

        @Override
        default void notifyPaused(int detail, VersionInfo info) throws RemoteException {
            onPaused(detail, info);
        }

        @Override
        default void notifyCancelled(int detail, VersionInfo info) throws RemoteException {
            onCancelled(detail, info);
        }

        @Override
        default void notifyDownloadFailed(int detail, VersionInfo info) throws RemoteException {
            onFailed(detail, info);
        }

        @Override
        default void notifyInstalling(int detail, VersionInfo info) throws RemoteException {
            onInstallingInBackground(detail, info);
        }

        @Override
        default void notifyInstalled(int detail, VersionInfo info) throws RemoteException {
            onInstallInBackgroundResult(detail, info);
        }
    }
}
