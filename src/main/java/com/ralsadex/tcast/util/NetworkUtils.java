package com.ralsadex.tcast.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/** Network facts of the phone that the cast screens need. */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * The phone's IPv4 address on its Wi-Fi Direct (P2P) interface, the one a Miracast link to the
     * TV runs over; "" when no such interface is up.
     */
    public static String getP2PNetAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || !ni.getName().startsWith("p2p")) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | RuntimeException ignored) {
            // no interface list: no P2P address
        }
        return "";
    }
}
