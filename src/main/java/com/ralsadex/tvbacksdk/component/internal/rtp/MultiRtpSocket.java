/*
 * Receives RTP datagrams from a multicast group instead of the unicast port set up by RtpSocket,
 * filling the caller's RtpPacket in place and then having it parse the received byte count.
 * sAddress must be set before construction, because the constructor joins that group on port
 * 12345.
 */
package com.ralsadex.tvbacksdk.component.internal.rtp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;

public class MultiRtpSocket extends RtpSocket {
    public static String sAddress;

    private static final int PORT = 12345;
    private MulticastSocket mMulticastSocket;

    public MultiRtpSocket() {
        try {
            InetAddress group = InetAddress.getByName(sAddress);
            mMulticastSocket = new MulticastSocket(PORT);
            mMulticastSocket.joinGroup(group);
            mDatagramPacket = new DatagramPacket(new byte[1], 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void receive(RtpPacket rtpPacket) throws IOException {
        // Either field can still be null if the constructor's setup failed before assigning it,
        // and receive reports that as an IOException.
        if (mMulticastSocket == null || mDatagramPacket == null) {
            throw new IOException("Multicast socket is not initialised");
        }
        mDatagramPacket.setData(rtpPacket.getPacket());
        mDatagramPacket.setLength(rtpPacket.getPacket().length);

        mMulticastSocket.receive(mDatagramPacket);
        rtpPacket.parse(mDatagramPacket.getLength());
    }

    @Override
    public void close() {
        if (mMulticastSocket != null && !mMulticastSocket.isClosed()) {
            mMulticastSocket.close();
        }
    }
}
