package cn.evvitra.ad.inland.support;

import android.os.Binder;
import android.os.IInterface;

/**
 * Binder side of the platform's hidden android.app.IPackageInstallObserver, handed to
 * PackageManager.installPackage through reflection: told the result of an install.
 */
public abstract class PackageInstallObserverStub extends Binder implements IInterface {
    public abstract void packageInstalled(String packageName, int returnCode);
}
