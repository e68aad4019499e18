/*
 * Configures a Google Play services client for the client telemetry service. It sets a fixed
 * service descriptor and start action, dynamic lookup, a minimum APK version and the telemetry
 * feature list. The options passed in become the request extras bundle. createServiceInterface
 * wraps the binder in a TelemetryServiceProxy unless it finds a local instance of that proxy type.
 */
package cn.evvitra.ad.inland.support;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

public final class TelemetryClient2 extends ServiceClient {
    public final TelemetryOptions telemetryOptions;

    public TelemetryClient2(Context context, Looper looper, ClientSetup settings,
                            TelemetryOptions options, ConnectedListener connectedListener,
                            ConnectionFailedListener failedListener) {
        super(context, looper, 270, settings, connectedListener, failedListener);
        // Kept only so that getServiceRequestExtras can turn the options into a bundle on each
        // request.
        this.telemetryOptions = options;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder gives null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        // Any local interface that is not a TelemetryServiceProxy is ignored, and a new proxy
        // wraps the binder instead.
        if (queryLocalInterface instanceof TelemetryServiceProxy) {
            return (TelemetryServiceProxy) queryLocalInterface;
        }
        return new TelemetryServiceProxy(iBinder);
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean getUseDynamicLookup() {
        return true;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final Bundle getServiceRequestExtras() {
        return this.telemetryOptions.toBundle();
    }

    @Override
    public final Feature[] getApiFeatures() {
        return TelemetryFeatures.ALL;
    }
}
