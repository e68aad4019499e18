// Stand-in for Google Nearby Connections (not served; a Google radio service that cannot be had here): a connection's outcome.
package com.google.android.gms.nearby.connection;

import com.google.android.gms.common.api.Status;

public final class ConnectionResolution {
    private final Status mStatus;

    public ConnectionResolution(Status status) {
        mStatus = status;
    }

    public Status getStatus() {
        return mStatus;
    }
}
