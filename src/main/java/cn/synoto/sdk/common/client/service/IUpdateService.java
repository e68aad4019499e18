package cn.synoto.sdk.common.client.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import cn.synoto.sdk.common.client.mvp.model.VersionInfo;

/** The update service's binder interface (written for this project from its implementer, DownloadUpdateService). */
public interface IUpdateService extends IInterface {

    void check() throws RemoteException;

    void start(int downloadType, VersionInfo info) throws RemoteException;

    void install(VersionInfo info) throws RemoteException;

    void registerCallback(IUpdateCallback listener) throws RemoteException;

    void unregisterCallback(IUpdateCallback listener) throws RemoteException;

    void resume() throws RemoteException;

    void pause() throws RemoteException;

    void cancel() throws RemoteException;

    void reserved() throws RemoteException;

    /** The binder in this process; it is also the screen's DownloadService. */
    abstract class Stub extends Binder implements IUpdateService, DownloadService {
        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void startCheck() throws RemoteException {
            check();
        }

        @Override
        public void startWithInfo(VersionInfo info) throws RemoteException {
            start(0, info);
        }

        @Override
        public void stop() throws RemoteException {
            cancel();
        }
    }
}
