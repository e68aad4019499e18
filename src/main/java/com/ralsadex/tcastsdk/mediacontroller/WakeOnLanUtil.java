package com.ralsadex.tcastsdk.mediacontroller;

import com.ralsadex.tcastsdk.util.LogUtils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/** Wakes a TV on the local network: the magic packet (6 x 0xFF, then 16 x the MAC) broadcast to UDP port 9. */
public class WakeOnLanUtil {

    private static final String TAG = "WakeOnLanUtil";
    private static final int PORT = 9;

    public static void wake(String mac) {
        try {
            String[] hex = mac.split("[:\\-]");
            byte[] macBytes = new byte[6];
            for (int i = 0; i < 6; i++) {
                macBytes[i] = (byte) Integer.parseInt(hex[i], 16);
            }
            byte[] bytes = new byte[6 + 16 * macBytes.length];
            for (int i = 0; i < 6; i++) {
                bytes[i] = (byte) 0xff;
            }
            for (int i = 6; i < bytes.length; i += macBytes.length) {
                System.arraycopy(macBytes, 0, bytes, i, macBytes.length);
            }
            DatagramSocket socket = new DatagramSocket();
            try {
                socket.setBroadcast(true);
                socket.send(new DatagramPacket(bytes, bytes.length, InetAddress.getByName("255.255.255.255"), PORT));
            } finally {
                socket.close();
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "wake failed: " + e);
        }
    }
}
