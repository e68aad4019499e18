package cn.evvitra.ad.inland.support;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Interface of the device's upgrade service (another app, bound through its action intent): the
 * calls the upgrade SDK makes on it. Every call carries the JSON header of the caller.
 */
public interface IUpgradeService extends IInterface {
    String DESCRIPTOR = "com.ralsadex.app.upgrade.service.IUpgradeService";

    void query(String header, List<String> packageNames, QueryCallback callback) throws RemoteException;

    void download(String header, long taskId, String packageName, UpgradeCallback callback) throws RemoteException;

    void installWithTask(String header, long taskId, String packageName, UpgradeCallback callback) throws RemoteException;

    void installWithPath(String header, String packageName, String versionCode, String apkPath,
                         UpgradeCallback callback) throws RemoteException;

    void querySelf(String header, String channelCode, QueryCallback callback) throws RemoteException;

    void querySelfEx(String header, String channelCode, QueryExCallback callback) throws RemoteException;

    void startSelfUpdate(String header, long taskId, UpgradeCallback callback) throws RemoteException;

    abstract class Stub {
        /**
         * The service object of an in-process binder; null for any other (no service of this kind
         * runs here to be called across processes).
         */
        public static IUpgradeService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IUpgradeService ? (IUpgradeService) local : null;
        }
    }
}
