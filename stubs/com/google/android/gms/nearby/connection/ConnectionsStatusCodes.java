// Stand-in for Google Nearby Connections (not served; a Google radio service that cannot be had here): the status codes that the code reads.
package com.google.android.gms.nearby.connection;

public final class ConnectionsStatusCodes {
    public static final int STATUS_OK = 0;
    public static final int STATUS_ERROR = 13;
    public static final int STATUS_ENDPOINT_UNKNOWN = 8011;
}
