// Stand-in for Google Nearby Connections (not served; a Google radio service that cannot be had here): a found endpoint.
package com.google.android.gms.nearby.connection;

public final class DiscoveredEndpointInfo {
    private final String mEndpointName;

    public DiscoveredEndpointInfo(String endpointName) {
        mEndpointName = endpointName;
    }

    public String getEndpointName() {
        return mEndpointName;
    }
}
