/*
 * Wraps a connected TCP socket as a framed text channel in which each message is UTF-8 text
 * preceded by a two-byte big-endian length. A receive thread reads frames and hands each one to
 * the IMessageHandler, while outgoing messages are queued on a HandlerThread and written one at a
 * time. Once startBeat is called, a Timer sends a heartbeat every two seconds. After the first
 * updateHeartBeatTime, the Timer closes the connection if 15 seconds pass without another. A read
 * error or end of stream also closes and reports onDisconnected to the ConnectionStateListener.
 */
package com.ralsadex.tvbacksdk.component.connection;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.ralsadex.tvbacksdk.component.protocol.IMessageHandler;
import com.ralsadex.tvbacksdk.component.protocol.TVBackProtocolV100;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;
import java.util.Timer;
import java.util.TimerTask;

/**
 * use this class to communicate between server
 */
class ClientSocket {

    private static final String KEY_MESSAGE = "KEY_MESSAGE";
    // number of bytes holding the length of a command
    private static final int CMD_SIZE = 2;
    private static final int HEARTBEAT_INTERVAL = 2000;
    private static final int HEARTBEAT_TIMEOUT = 15000;
    private Socket mSocket;
    private boolean isConnected = false;
    private DataInputStream mDis;
    private DataOutputStream mDos;
    private ConnectionStateListener mConnectionStateListener;
    private IMessageHandler mIMessageHandler;
    private HandlerThread mSendMessageThread;
    private Handler mHandler;
    private Timer mHeartBeatTimer;
    /**
     * -1 means no server heartbeat has been seen yet; the timeout check is skipped until
     * updateHeartBeatTime first runs.
     */
    private long lastServerHeartBeat = -1;

    ClientSocket(Socket socket, IMessageHandler iMessageHandler,
                 ConnectionStateListener stateListener) throws IOException {
        mSocket = socket;
        // Set before the receive thread starts, because its loop exits as soon as this is false.
        isConnected = true;
        mConnectionStateListener = stateListener;
        mDis = new DataInputStream(mSocket.getInputStream());
        mDos = new DataOutputStream(mSocket.getOutputStream());
        mIMessageHandler = iMessageHandler;
        mHeartBeatTimer = new Timer();
        ReceiveThread receiveThread = new ReceiveThread();
        receiveThread.start();
        mSendMessageThread = new HandlerThread("ClientSocket");
        mSendMessageThread.start();
        // Every queued message is written from this one thread, so frames go out in queue order
        // and off the caller's thread.
        mHandler = new Handler(mSendMessageThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                sendCommand(msg.getData().getString(KEY_MESSAGE));
            }
        };
    }

    /**
     * Posts msg to the send thread after delay ms; after close() the thread has quit and the
     * message is not written.
     */
    synchronized void sendCmd(String msg, long delay) {
        Message message = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MESSAGE, msg);
        message.setData(bundle);
        mHandler.sendMessageDelayed(message, delay);
    }

    synchronized void sendCmd(String msg) {
        sendCmd(msg, 0);
    }

    boolean isConnected() {
        return isConnected;
    }

    void updateHeartBeatTime() {
        lastServerHeartBeat = System.currentTimeMillis();
    }
    void startBeat(int deviceType) {
        if (isConnected && mHeartBeatTimer != null) {
            // Runs the first heartbeat at once, then every HEARTBEAT_INTERVAL; each call schedules
            // another task, and nothing is scheduled once close() has run.
            mHeartBeatTimer.schedule(new HeartBeatTask(deviceType), 0, HEARTBEAT_INTERVAL);
        }
    }

    /**
     * close connection to server with callback
     *
     * @param isCallback should callback
     */
    private void close(boolean isCallback) {
        // The listener is notified whether or not this call found the connection open, so a
        // close() made elsewhere that makes the blocked read fail still ends in onDisconnected.
        close();
        if (isCallback && mConnectionStateListener != null) {
            mConnectionStateListener.onDisconnected("client socket is closed");
        }
    }

    /**
     * close connection to server
     */
    synchronized void close() {
        if (isConnected) {
            mHeartBeatTimer.cancel();
            Log.i("TVBackSDK", "mHeartBeatTimer is cancel");
            isConnected = false;
            if (mSendMessageThread != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    // quitSafely lets messages already due be handled and drops those still
                    // delayed; the older quit() drops all pending messages.
                    mSendMessageThread.quitSafely();
                } else {
                    mSendMessageThread.quit();
                }
            }
            if (mSocket != null && !mSocket.isClosed()) {
                try {
                    mDos.close();
                    mDis.close();
                    mSocket.close();
                    mSocket = null;
                    Log.i("TVBackSDK", "mSocket is closed");
                } catch (IOException e) {
                    Log.e("TVBackSDK", "clientSocket close failed");
                    e.printStackTrace();
                }
            }
            Log.i("TVBackSDK", "client socket closed successful ");
        } else {
            Log.i("TVBackSDK", "client socket have closed");
        }
    }

    private synchronized void sendCommand(String message) {
        if (!isConnected) {
            Log.w("TVBackSDK", "sendCmd: " + message + ","
                    + "but is not connected");
            return;
        }
        if (TextUtils.isEmpty(message)) {
            Log.w("TVBackSDK", "send empty message");
        } else {
            try {
                byte[] data = message.getBytes("utf-8");
                // Example: a 300-byte payload is sent as 0x01 0x2C followed by the 300 bytes. The
                // length must fit in 16 bits; only its low 16 bits are written.
                write(intToBytes(data.length));
                write(data);
                Log.d("TVBackSDK", "sendCmd: " + message + " successful");
            } catch (Exception e) {
                // Write failures are reported to the handler with the unsent message; the
                // connection is left open here.
                mIMessageHandler.sendMessageError(message);
                e.printStackTrace();
                Log.e("TVBackSDK", "sendCmd :" + message + " failed: "
                        + e.getMessage());
            }
        }
    }

    private int readComLen() throws IOException {
        byte[] bArray = new byte[CMD_SIZE];
        // read may return only one byte; readFully then takes the second and throws EOFException
        // if the stream ends between them. -1 is returned only when the stream ends before a frame
        // starts.
        int bytesRead = mDis.read(bArray);
        if (bytesRead != -1) {
            if (bytesRead < CMD_SIZE) {
                mDis.readFully(bArray, bytesRead, CMD_SIZE - bytesRead);
            }
            return bytesToInt(bArray);
        }
        return -1;
    }

    /**
     * Loops because read may return fewer bytes than requested. End of stream before the frame
     * is complete throws EOFException.
     */
    private String readCmd(int cmdLen) throws IOException {
        byte[] bArray = new byte[cmdLen];
        int bytesRead = 0;
        int result;
        while (bytesRead < cmdLen) {
            result = mDis.read(bArray, bytesRead, cmdLen - bytesRead);
            if (result == -1) {
                throw new EOFException("stream ended inside a frame");
            }
            bytesRead += result;
        }
        return new String(bArray, "utf-8");
    }

    private void write(byte[] src) throws IOException {
        mDos.write(src, 0, src.length);
        mDos.flush();
    }

    private int bytesToInt(byte[] b) {
        // Big-endian and unsigned: bytes 0x01 0x2C give (1 << 8) | 44 = 300, and 0xFF 0xFF give
        // 65535.
        return (b[0] & 0xff) << 8 | b[1] & 0xff;
    }

    private byte[] intToBytes(int n) {
        byte[] b = new byte[CMD_SIZE];
        b[0] = (byte) ((n >> 8) & 0xff);
        b[1] = (byte) (n & 0xff);
        return b;
    }

    private class ReceiveThread extends Thread {

        @Override
        public void run() {
            // The flag is only checked between frames. A read blocked on the socket ends when the
            // socket is closed or when a read timeout set on it expires, and both cases arrive as
            // an IOException.
            while (isConnected) {
                try {
                    int readCount = readComLen();
                    // Zero-length frames are skipped; end of stream closes the connection.
                    if (readCount < 0) {
                        close(true);
                        break;
                    }
                    if (readCount == 0) {
                        continue;
                    }
                    String cmd = readCmd(readCount);
                    Log.d("TVBackSDK", "receive cmd: length:" + readCount + ","
                            + "cmd:" + cmd);
                    if (!TextUtils.isEmpty(cmd)) {
                        if (mIMessageHandler != null) {
                            mIMessageHandler.receiveMessage(cmd);
                        }
                    } else {
                        Log.e("TVBackSDK", "empty message ,unknown server initError");
                        close(true);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("TVBackSDK", "run: exception while reading");
                    close(true);
                }
            }
        }
    }

    private class HeartBeatTask extends TimerTask {
        private String mHeartBeatStr;

        HeartBeatTask(int deviceType) {
            // 255: heartbeat command type
            mHeartBeatStr = TVBackProtocolV100.getCmdStr(
                    deviceType, 255);
        }

        @Override
        public void run() {
            // Example: with the last server heartbeat at time t, a task running at t + 16000
            // closes the connection, while one at t + 14000 sends another heartbeat.
            if (lastServerHeartBeat != -1 && System.currentTimeMillis()
                    - lastServerHeartBeat >= HEARTBEAT_TIMEOUT) {
                Log.e("TVBackSDK", "server offline,heartbeat message being not received for 6 seconds");
                close(true);
            } else {
                // Queued like any other message, so it goes out from the send thread, not the
                // timer thread.
                sendCmd(mHeartBeatStr);
            }
        }
    }
}
