package cn.synoto.sdk.common.client.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import cn.synoto.sdk.common.client.mvp.model.VersionInfo;

/**
 * What the update service tells a bound screen (written for this project from its callers, the
 * update service and screen; an in-process binder interface). Its Stub is a ServiceCallback.Callback.
 */
public interface IUpdateCallback extends IInterface {

    void notifyStandby() throws RemoteException;

    void notifyChecked(int state, int detail, VersionInfo info) throws RemoteException;

    void notifyDownloading(int detail, VersionInfo info) throws RemoteException;

    void notifyProgress(long progress, long max) throws RemoteException;

    void notifyDownloaded(VersionInfo info) throws RemoteException;

    void notifyPaused(int detail, VersionInfo info) throws RemoteException;

    void notifyCancelled(int detail, VersionInfo info) throws RemoteException;

    void notifyDownloadFailed(int detail, VersionInfo info) throws RemoteException;

    void notifyInstalling(int detail, VersionInfo info) throws RemoteException;

    void notifyInstalled(int detail, VersionInfo info) throws RemoteException;

    abstract class Stub extends Binder implements ServiceCallback.Callback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
