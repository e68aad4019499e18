/*
 * Sends text commands as UDP datagrams to a fixed port on the given host, one at a time on a
 * dedicated HandlerThread. sendMessage wraps the text in a Message and hands it to that thread,
 * whose handler writes it to the socket, so callers do not block on the network. close stops the
 * thread and releases the socket.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class UdpCommandSender{
    private static final String TAG = UdpCommandSender.class.getName();
    private HandlerThread handlerThread;
    private DatagramPacket packet;
    private DatagramSocket socket;
    private Handler handler;

    public UdpCommandSender(String ip) {
        // If the socket cannot be created or the host cannot be resolved, handler stays null and
        // each later sendMessage is logged and dropped. InetAddress.getByName may do a DNS lookup
        // on the constructing thread.
        try{
            byte[] buffer = new byte[512];
            handlerThread = new HandlerThread("RemoteControlClientSocket");
            socket = new DatagramSocket();
            packet = new DatagramPacket(buffer, buffer.length, InetAddress.getByName(ip),7898);
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper()){
                @Override
                public void handleMessage(Message msg) {
                    Bundle data = msg.getData();
                    writeToSocket(data.getString("KEY_MESSAGE"));
                }
            };
        }catch (SocketException |  UnknownHostException e){
            e.printStackTrace();
        };
    }

    /**
     * 向udp发送消息
     */
    public final void sendMessage(String message) {
        if (this.handler == null) {
            Log.w(TAG,"发送器未初始化,无法发送数据");
            return;
        }
        Message msg = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_MESSAGE",message);
        msg.setData(bundle);
        this.handler.sendMessage(msg);
    }

    private void writeToSocket(String sendData) {
        if (sendData == null) {
            Log.w(TAG,"不能发送空数据");
            return;
        }
        if (sendData.length() == 0){
            Log.w(TAG,"不能发送长度为0数据");
            return;
        }
        Log.i(TAG,"发送的数据:" + sendData);
        // Only the handler thread calls this, so the shared packet carries one datagram at a time.
        // setData replaces its buffer with the string's bytes in the platform default charset and
        // sets the length to match.
        DatagramPacket packet = this.packet;
        DatagramSocket socket = this.socket;
        // close clears packet and socket, so writes still queued after close return here or skip
        // the send.
        if (packet == null) {
            return;
        }
        packet.setData(sendData.getBytes());
        try {
            if (socket != null) {
                socket.send(packet);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void close() {
        if(handlerThread != null){
            // quitSafely lets messages that are already due finish before the looper stops. Older
            // platforms only have quit, which drops all pending messages.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
                handlerThread.quitSafely();
            }else {
                handlerThread.quit();
            }
        }
        if(socket != null){
            socket.close();
            packet = null;
            socket = null;
        }
    }
}
