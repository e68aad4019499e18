package com.ralsadex.tcastsdk.mediacontroller.device.tcp;

import com.ralsadex.tcastsdk.mediacontroller.device.protocol.ProtocolThreadExecutor;
import com.ralsadex.tcastsdk.util.LogUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * The TCP connection to a TV: connects (with up to three tries), then reads and writes packets on
 * their own threads. When the reader has been idle, a heartbeat (150) is sent; a heartbeat that
 * no packet answers within the wait ends the connection.
 */
public class TCLSocket {
    private static final String TAG = "TCLSocket";
    private static final int RETRIES = 3;
    private static final int HEARTBEAT_WAIT = 5000;

    /** What the socket reports; the callbacks run on ProtocolThreadExecutor. */
    public interface ISocketCallback {
        void onConnected();

        void onConnectFail(int retryIndex, Exception e);

        void onDisConnect(int reason, String desc);

        void onReceiveMsg(String msg);

        void onReaderIdle();

        void onReadAndWriteError(int code, String msg);
    }

    private final String mIp;
    private final int mPort;
    private final ISocketCallback mCallback;
    private Socket mSocket;
    private DataOutputStream mOut;
    private IPacketReader mReader;
    private IPacketWriter mWriter;
    private volatile boolean mClosed;
    private int mHeartbeatNo;

    public TCLSocket(String ip, int port, ISocketCallback callback) {
        mIp = ip;
        mPort = port;
        mCallback = new ISocketCallback() {
            @Override
            public void onConnected() {
                callback.onConnected();
            }

            @Override
            public void onConnectFail(int retryIndex, Exception e) {
                callback.onConnectFail(retryIndex, e);
            }

            @Override
            public void onDisConnect(int reason, String desc) {
                callback.onDisConnect(reason, desc);
            }

            @Override
            public void onReceiveMsg(String msg) {
                callback.onReceiveMsg(msg);
            }

            @Override
            public void onReaderIdle() {
                heartbeat();
            }

            @Override
            public void onReadAndWriteError(int code, String msg) {
                synchronized (TCLSocket.this) {
                    if (mClosed) {
                        return;
                    }
                    close();
                }
                callback.onReadAndWriteError(code, msg);
                callback.onDisConnect(code, msg);
            }
        };
    }

    /** Connects on a new thread; the result comes through the callback. */
    public void connect(final int timeout) {
        Thread thread = new Thread(() -> {
            Exception last = null;
            for (int i = 1; i <= RETRIES && !mClosed; i++) {
                try {
                    Socket socket = new Socket();
                    socket.connect(new InetSocketAddress(mIp, mPort), timeout);
                    synchronized (this) {
                        if (mClosed) {
                            socket.close();
                            return;
                        }
                        mSocket = socket;
                        mOut = new DataOutputStream(socket.getOutputStream());
                        mWriter = new PacketWriter(mOut, mCallback);
                        mReader = new PacketReader(new DataInputStream(socket.getInputStream()), mCallback, -1);
                        mWriter.startWriteThread();
                        mReader.startReceiveThread();
                    }
                    ProtocolThreadExecutor.getInstance().execute(mCallback::onConnected);
                    return;
                } catch (Exception e) {
                    LogUtils.e(TAG, "connect " + mIp + ":" + mPort + " try " + i + ": " + e);
                    last = e;
                }
            }
            if (mClosed) {
                return;
            }
            final int index = RETRIES + 1;
            final Exception error = last;
            ProtocolThreadExecutor.getInstance().execute(() -> mCallback.onConnectFail(index, error));
        }, "tcast-connect");
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized void send(String data) {
        if (mWriter != null) {
            Packet packet = new Packet();
            packet.setData(data);
            mWriter.writePacket(packet);
        }
    }

    /** Algorithm 1 encrypts both ways from now on; any other value writes plain text. */
    public synchronized void setAlgorithmType(int algorithmType) {
        if (mReader == null || mClosed) {
            return;
        }
        mReader.setAlgorithmType(algorithmType);
        mWriter.shutdown();
        mWriter = algorithmType == 1 ? new AlgorithmPacketWrite(mOut, 1, mCallback) : new PacketWriter(mOut, mCallback);
        mWriter.startWriteThread();
    }

    private void heartbeat() {
        final Request request = new Request();
        synchronized (this) {
            if (mReader == null || mClosed) {
                return;
            }
            request.setId("heartbeat-" + (++mHeartbeatNo));
            request.setData("150");
            mReader.addRequest(request);
            mWriter.writePacket(request);
        }
        Thread thread = new Thread(() -> {
            if (request.waitResponse(HEARTBEAT_WAIT) == null && !mClosed) {
                mCallback.onReadAndWriteError(2003, "heartbeat timeout");
            }
        }, "tcast-heartbeat");
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized boolean isConnected() {
        return mSocket != null && !mClosed;
    }

    /** Closes the connection without reporting it. */
    public synchronized void close() {
        mClosed = true;
        if (mReader != null) {
            mReader.shutdown();
        }
        if (mWriter != null) {
            mWriter.shutdown();
        }
        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (Exception ignored) {
            }
        }
    }
}
