package com.ralsadex.tcastsdk.mediacontroller.discover.udp;

import com.ralsadex.tcastsdk.mediacontroller.discover.IpMessageProtocol;
import com.ralsadex.tcastsdk.util.LogUtils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The discovery socket: listens on the monitor port and sends from the same socket, so that TVs
 * answer to it.
 */
public class TCLUDP {
    private static final String TAG = "TCLUDP";

    public interface IReceiveCallback {
        void onReceive(String ip, int port, String data);
    }

    private final String mLocalHost;
    private final int mPort;
    private DatagramSocket mSocket;
    private volatile boolean mStopped;

    public TCLUDP(String localHost, int port) {
        mLocalHost = localHost;
        mPort = port;
    }

    public synchronized void startReceive(final IReceiveCallback callback) {
        try {
            mSocket = new DatagramSocket(null);
            mSocket.setReuseAddress(true);
            mSocket.setBroadcast(true);
            mSocket.bind(new InetSocketAddress(mPort));
        } catch (Exception e) {
            LogUtils.e(TAG, "bind " + mPort + ": " + e);
            if (mSocket != null) {
                mSocket.close();
                mSocket = null;
            }
            return;
        }
        final DatagramSocket socket = mSocket;
        Thread thread = new Thread(() -> {
            byte[] buf = new byte[2048];
            while (!mStopped) {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                try {
                    socket.receive(p);
                } catch (Exception e) {
                    break;
                }
                String ip = p.getAddress().getHostAddress();
                if (ip.equals(mLocalHost) && p.getPort() == mPort) {
                    continue; // our own broadcast
                }
                callback.onReceive(ip, p.getPort(), new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8));
            }
        }, "tcast-udp");
        thread.setDaemon(true);
        thread.start();
    }

    public void notify(IpMessageProtocol message, String ip, int port) {
        DatagramSocket socket = mSocket;
        if (socket == null || ip == null) {
            return;
        }
        try {
            byte[] data = message.getProtocolString().getBytes(StandardCharsets.UTF_8);
            socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(ip), port));
        } catch (Exception e) {
            LogUtils.e(TAG, "send to " + ip + ":" + port + ": " + e);
        }
    }

    public synchronized void stopReceive() {
        mStopped = true;
        if (mSocket != null) {
            mSocket.close();
            mSocket = null;
        }
    }
}
