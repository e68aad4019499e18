// Stand-in for Google Nearby Connections (not served; a Google radio service that cannot be had here): the discovery strategy.
package com.google.android.gms.nearby.connection;

public final class Strategy {
    public static final Strategy P2P_CLUSTER = new Strategy();
}
