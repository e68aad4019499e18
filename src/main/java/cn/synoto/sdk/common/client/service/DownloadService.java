package cn.synoto.sdk.common.client.service;

import android.os.IBinder;
import android.os.RemoteException;

import cn.synoto.sdk.common.client.mvp.model.VersionInfo;

/** The update screen's view of the bound update service (written for this project from its caller). */
public interface DownloadService {

    void start(int downloadType, VersionInfo info) throws RemoteException;

    void startCheck() throws RemoteException;

    void startWithInfo(VersionInfo info) throws RemoteException;

    void stop() throws RemoteException;

    void registerCallback(IUpdateCallback callback) throws RemoteException;

    void unregisterCallback(IUpdateCallback callback) throws RemoteException;

    class Stub {
        /** The service runs in this process: its binder is the service's own interface. */
        public static DownloadService asInterface(IBinder binder) {
            return (DownloadService) binder;
        }
    }
}
