/*
 * Binds a UDP socket on the first free port from 6000 to 6009 and receives datagrams straight into
 * an RtpPacket's buffer, then has the packet parse the received byte count.
 */
package com.ralsadex.tvbacksdk.component.internal.rtp;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketTimeoutException;

public class RtpSocket {
    public static final int DEFAULT_PORT = 6000;
    private static final int START_PORT_COUNT = 10;

    private int mPort = DEFAULT_PORT;
    private DatagramSocket mDatagramSocket;
    DatagramPacket mDatagramPacket;

    public RtpSocket() {
        mDatagramPacket = new DatagramPacket(new byte[1],1);
        // try up to START_PORT_COUNT consecutive ports starting at DEFAULT_PORT
        for (int i = 0; i < START_PORT_COUNT; i++) {
            try {
                mDatagramSocket = new DatagramSocket(mPort);
                // receive throws SocketTimeoutException after 5000 ms without data, so a caller's
                // loop can check its exit flag.
                mDatagramSocket.setSoTimeout(5000);
                break;
            } catch (IOException ex) {
                Log.w("NQRtpPlayerThread", "new DatagramSocket error");
                mPort++;
                // If all ten ports fail, the socket stays null and getPort reports 6010.
                mDatagramSocket = null;
            }
        }
    }

    public int getPort() {
        return mPort;
    }

    public void receive(RtpPacket rtpPacket) throws IOException, SocketTimeoutException {
        mDatagramPacket.setData(rtpPacket.getPacket());
        // A receive shrinks the packet length to the bytes received, so it is reset to the full
        // buffer before each call.
        mDatagramPacket.setLength(rtpPacket.getPacket().length);
        mDatagramSocket.receive(mDatagramPacket);
        rtpPacket.parse(mDatagramPacket.getLength());
    }

    public void close() {
        if (mDatagramSocket != null && !mDatagramSocket.isClosed()) {
            mDatagramSocket.close();
        }
    }
}
