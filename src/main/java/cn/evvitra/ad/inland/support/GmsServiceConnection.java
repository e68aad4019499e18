/*
 * Bridges Android service binding callbacks to a ServiceClient tagged with a connection id. On
 * connect a null binder is reported as a bind failure; otherwise a broker is stored under the
 * client's broker lock and the client is told the service is bound. On disconnect the broker is
 * cleared under the same lock and a message is posted to the client's handler.
 */
package cn.evvitra.ad.inland.support;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

public final class GmsServiceConnection implements ServiceConnection {
    public final ServiceClient client;
    public final int connectionId;

    public GmsServiceConnection(ServiceClient serviceClient, int i) {
        this.client = serviceClient;
        this.connectionId = i;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        ServiceClient serviceClient = this.client;
        if (iBinder == null) {
            ServiceClient.reportBindFailure(serviceClient, 16);
            return;
        }
        synchronized (ServiceClient.getBrokerLock(serviceClient)) {
            ServiceClient boundClient = this.client;
            // Uses the in-process broker when the binder is local and of the right type, otherwise
            // wraps the remote binder in a proxy.
            IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
            ServiceClient.setBroker(boundClient, localInterface != null && localInterface instanceof ServiceBroker ? (ServiceBroker) localInterface : new ServiceBrokerProxy(iBinder));
        }
        // Runs after the lock is released, once the new broker is already visible to any thread
        // that takes the lock.
        this.client.onServiceBound(0, null, this.connectionId);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        synchronized (ServiceClient.getBrokerLock(this.client)) {
            ServiceClient.setBroker(this.client, null);
        }
        ServiceClient serviceClient = this.client;
        int i = this.connectionId;
        Handler handler = serviceClient.handler;
        // Posts message 6 with the connection id and 1 instead of calling the client directly, so
        // the disconnect is handled on the handler's thread.
        handler.sendMessage(handler.obtainMessage(6, i, 1));
    }
}
