// Stand-in for Google Nearby Connections (not served; a Google radio service that cannot be had here):
// a discovery starts and finds no endpoint; connecting to, accepting or sending to an endpoint
// fails, as none is there.
package com.google.android.gms.nearby.connection;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConnectionsClient {

    public Task<Void> startDiscovery(String serviceId, EndpointDiscoveryCallback callback, DiscoveryOptions options) {
        return Tasks.forResult(null);
    }

    public void stopDiscovery() {
    }

    public Task<Void> requestConnection(String name, String endpointId, ConnectionLifecycleCallback callback) {
        return noEndpoint();
    }

    public Task<Void> acceptConnection(String endpointId, PayloadCallback callback) {
        return noEndpoint();
    }

    public Task<Void> sendPayload(String endpointId, Payload payload) {
        return noEndpoint();
    }

    public void disconnectFromEndpoint(String endpointId) {
    }

    public void stopAllEndpoints() {
    }

    private static Task<Void> noEndpoint() {
        return Tasks.forException(new ApiException(new Status(ConnectionsStatusCodes.STATUS_ENDPOINT_UNKNOWN)));
    }
}
