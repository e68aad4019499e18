// Stand-in for Google Nearby Connections (not served; a Google radio service that cannot be had here):
// there is no nearby device, so a discovery finds none and a connection or payload fails.
package com.google.android.gms.nearby;

import android.content.Context;

import com.google.android.gms.nearby.connection.ConnectionsClient;

public final class Nearby {
    private static final ConnectionsClient CLIENT = new ConnectionsClient();

    public static ConnectionsClient getConnectionsClient(Context context) {
        return CLIENT;
    }
}
