/*
 * Sends text commands as UDP datagrams to one host on a fixed port, doing each send on its own
 * background looper thread rather than on the caller's thread. The constructor resolves the host,
 * opens the socket, builds one reusable packet and starts the thread. sendMessage posts the string
 * to that thread, whose handler passes it to send, which puts the bytes into the shared packet and
 * transmits it. If construction fails, the handler stays null and every later command is only
 * logged and dropped; close stops the thread and closes the socket.
 */
package com.ralsadex.tvbacksdk.component.screenshare;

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

public class RemoteControlClientSocket {

    private static final String TAG = RemoteControlClientSocket.class.getName();

    private static final int BUFFER_SIZE = 512;
    private static final String KEY_MESSAGE = "KEY_MESSAGE";

    private DatagramSocket mDatagramSocket;
    private DatagramPacket mDatagramPacket;
    private static final int DEFAULT_PORT = 7898;
    private Handler mHandler;
    private HandlerThread mHandlerThread;

    public RemoteControlClientSocket(String ip) {

        try {

            byte[] sendData = new byte[BUFFER_SIZE];
            // The thread is created before the socket, so if opening the socket or resolving the
            // host throws, close still finds a non-null thread to quit.
            mHandlerThread = new HandlerThread("RemoteControlClientSocket");
            mDatagramSocket = new DatagramSocket();
            // The 512-byte buffer only seeds the packet; send replaces the data each time, and
            // getByName may block here for a name lookup on the constructing thread.
            mDatagramPacket = new DatagramPacket(sendData, BUFFER_SIZE, InetAddress.getByName(ip), DEFAULT_PORT);
            mHandlerThread.start();
            // getLooper needs the thread started first, which is why start comes on the line
            // before.
            mHandler = new Handler(mHandlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {

                    // Runs on the background thread, so messages go out one at a time in the order
                    // they were posted.
                    send(msg.getData().getString(KEY_MESSAGE));

                }
            };
        } catch (SocketException | UnknownHostException e) {
            e.printStackTrace();
        }
    }

    public final void sendMessage(String cmd) {

        if (mHandler == null) {
            Log.w(TAG, "socket not created, dropping: " + cmd);
            return;
        }
        Message msg = android.os.Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MESSAGE, cmd);
        msg.setData(bundle);
        mHandler.sendMessage(msg);

    }

    private void send(String cmd) {

        if (cmd == null) {
            Log.w(TAG, "不能发送空数据");
            return;
        }

        if (cmd.length() == 0) {
            Log.w(TAG, "不能发送长度为0数据");
            return;
        }
        Log.i(TAG, "发送的数据:" + cmd);
        // Each field is read once, so the null check and the send below act on the same objects
        // even if close clears the fields meanwhile.
        DatagramPacket packet = mDatagramPacket;
        DatagramSocket socket = mDatagramSocket;
        if (packet == null || socket == null) {
            return;
        }
        // setData also sets the length to the full array, so "abc" goes out as a 3-byte datagram
        // and a command longer than 512 bytes is still sent whole, encoded in the platform default
        // charset.
        packet.setData(cmd.getBytes());

        try {
            socket.send(packet);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    public void close() {

        if (mHandlerThread != null) {

            // quitSafely lets messages that are already due finish sending; quit drops every
            // pending message.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mHandlerThread.quitSafely();
            } else {
                mHandlerThread.quit();
            }
        }

        if (mDatagramSocket != null) {

            mDatagramSocket.close();
            mDatagramPacket = null;
            mDatagramSocket = null;
        }

    }
}
