/*
 * Google Play services client for the module install service. It supplies the service descriptor,
 * start action, minimum APK version and feature list that GmsClientBase uses, and turns a bound
 * IBinder into a ModuleInstallProxy.
 */
package cn.evvitra.ad.inland.support;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

public final class ModuleInstallClient extends GmsClientBase {
    public ModuleInstallClient(Context context, Looper looper, ClientConfig clientConfig, ConnectionCallback connectionCallback, ConnectionFailureListener failureListener) {
        // Passes the constant 308 to the base along with the caller's config and callbacks.
        super(context, looper, 308, clientConfig, connectionCallback, failureListener);
    }

    @Override
    public final int getMinApkVersion() {
        return 17895000;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.chimera.container.moduleinstall.ModuleInstallService.START";
    }

    @Override
    public final boolean usesTelemetry() {
        return true;
    }

    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        // A null binder yields null; a local ModuleInstallProxy found in the same process is
        // reused, and any other binder is wrapped in a new proxy.
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.moduleinstall.internal.IModuleInstallService");
        if (localInterface instanceof ModuleInstallProxy) {
            return (ModuleInstallProxy) localInterface;
        }
        return new ModuleInstallProxy(binder);
    }

    @Override
    public final boolean usesDynamicLookup() {
        return true;
    }

    @Override
    public final Feature[] getApiFeatures() {
        return ModuleInstallFeatures.ALL;
    }
}
