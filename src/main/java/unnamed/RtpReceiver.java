/*
 * Binds a UDP socket with a 5-second receive timeout and receives each datagram directly into an
 * RtpPacket's buffer.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketTimeoutException;

//
// rtp packet receiver(using UDP socket method connect device)
//

public class RtpReceiver {

    private int port = 6000;

    private DatagramSocket socket;

    // 用于socket接收数据
    DatagramPacket packet = new DatagramPacket(new byte[1], 1);

    public RtpReceiver() {
        // Tries ports from 6000 upward, one more per failed bind, for at most 10 attempts; after
        // the tenth failure socket stays null.
        int retry = 0;
        while (true) {
            retry++;
            try {
                socket = new DatagramSocket(port);
                socket.setSoTimeout(5000);
                break;
            } catch (IOException e) {
                Log.w("NQRtpPlayerThread", "new DatagramSocket error");
                port += 1;
                socket = null;
                if (retry >= 10) {
                    break;
                }
            }
        }
    }

    public int getPort() {
        return port;
    }

    public void receive(RtpPacket outRtpPacket) throws IOException, SocketTimeoutException {
        // The reused DatagramPacket points at the RtpPacket's own array, so no copy is made; a
        // longer datagram is truncated to the array's length.
        packet.setData(outRtpPacket.buffer);
        packet.setLength(outRtpPacket.buffer.length);

        socket.receive(packet);
        outRtpPacket.setLength(packet.getLength());
    }

    public void close() {
        if (socket != null && !socket.isClosed()) {
            socket.close();
        }
    }
}
