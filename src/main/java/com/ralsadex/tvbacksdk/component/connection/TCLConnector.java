/*
 * Opens a TCP connection to a fixed address on a background thread, retrying up to five times, and
 * wraps the connected socket in a ClientSocket that carries all later traffic. connect() starts
 * the attempt, and the listener gets onConnected, or onError once the failure count reaches five.
 * disconnect() stops further attempts and closes an open ClientSocket. sendCmd, startWork and
 * updateHeartBeatTime forward to the ClientSocket and do nothing before one exists.
 */
package com.ralsadex.tvbacksdk.component.connection;

import androidx.annotation.NonNull;
import android.util.Log;

import com.ralsadex.tvbacksdk.component.protocol.IMessageHandler;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class TCLConnector {

    /**
     * Starts true so that nothing runs before connect(); disconnect() sets it from another thread,
     * hence volatile.
     */
    volatile boolean isDestroy = true;
    private int port;
    private String ip;
    private int timeout;
    /**
     * Failed attempts counted by ConnectionTask; the loop stops at five.
     */
    private int trials;
    private ClientSocket mClientSocket;
    private ConnectionStateListener mStateListener;
    private IMessageHandler mIMessageHandler;

    public TCLConnector(@NonNull String IP, int port, int timeout,
                        @NonNull IMessageHandler messageReceiver,
                        @NonNull ConnectionStateListener stateListener) {
        this.ip = IP;
        this.port = port;
        this.timeout = timeout;
        this.mStateListener = stateListener;
        this.mIMessageHandler = messageReceiver;
    }

    public void connect() {
        isDestroy = false;
        new Thread(new ConnectionTask()).start();
    }

    public synchronized void disconnect() {
        // An attempt already inside socket.connect runs until it succeeds or times out, and then
        // closes its socket.
        isDestroy = true;
        if (mClientSocket != null && mClientSocket.isConnected()) {
            Log.i("TVBackSDK", "setConnected");
            mClientSocket.close();
            Log.i("TVBackSDK", "mClientSocket is closed");
        }
    }

    public void sendCmd(String message) {
        if (mClientSocket != null) {
            mClientSocket.sendCmd(message);
        }
    }

    public void sendCmd(String message, long delayTime) {
        if (mClientSocket != null) {
            mClientSocket.sendCmd(message, delayTime);
        }
    }

    public void startWork(int deviceType) {
        if (mClientSocket != null) {
            mClientSocket.startBeat(deviceType);
        }
    }
    public void updateHeartBeatTime() {
        if (mClientSocket != null) {
            mClientSocket.updateHeartBeatTime();
        }
    }
    public boolean isConnected() {
        return mClientSocket != null && mClientSocket.isConnected();
    }

    private class ConnectionTask implements Runnable {

        @Override
        public void run() {
            while (!isDestroy && trials < 5) {
                Socket socket = new Socket();
                try {
                    // timeout bounds both the connect and every later read on this socket, so the
                    // ClientSocket's receive thread closes the connection if no byte arrives for
                    // timeout ms; 0 means no limit.
                    socket.setSoTimeout(timeout);
                    socket.connect(new InetSocketAddress(ip, port), timeout);
                    // Uses the same lock as disconnect(): if disconnect() ran during
                    // socket.connect, the new socket is closed instead of being handed to a
                    // ClientSocket.
                    synchronized (TCLConnector.this) {
                        if (isDestroy) {
                            socket.close();
                            break;
                        }
                        mClientSocket = new ClientSocket(socket,
                                mIMessageHandler, mStateListener);
                    }
                    if (mStateListener != null) {
                        mStateListener.onConnected();
                    }
                    break;
                } catch (IOException e) {
                    try {
                        socket.close();
                    } catch (IOException ignored) {
                        //ignored
                    }
                    // Retries follow at once, with no pause between attempts.
                    trials++;
                    Log.e("TVBackSDK", "connect server fail:" + trials + " time - error:"
                            + e.getMessage());
                }
            }
            // onError is reported when the failure count has reached five and disconnect() has not
            // been called.
            if (trials == 5 && !isDestroy) {
                Log.e("TVBackSDK", "Can not connect Server");
                if (mStateListener != null) {
                    mStateListener.onError("tried for 6 times but cant connect still");
                }
            }
        }
    }

}
