// Stand-in for Google Nearby Connections (not served; a Google radio service that cannot be had here): a connection's details.
package com.google.android.gms.nearby.connection;

public final class ConnectionInfo {
}
