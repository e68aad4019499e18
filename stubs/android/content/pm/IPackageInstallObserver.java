// Stand-in for the framework's hidden android.content.pm.IPackageInstallObserver (an AIDL
// interface of the system's package installer, absent from the SDK's public jar): the callback
// that the update service hands to a privileged install.
package android.content.pm;

import android.os.RemoteException;

public interface IPackageInstallObserver {

    void packageInstalled(String packageName, int returnCode) throws RemoteException;

    abstract class Stub implements IPackageInstallObserver {
    }
}
