package com.ralsadex.tcastsdk.mediacontroller.device.tcp;

import com.ralsadex.tcastsdk.mediacontroller.device.protocol.ProtocolThreadExecutor;
import com.ralsadex.tcastsdk.util.LogUtils;
import com.ralsadex.tcastsdk.util.NativeUtil;
import com.ralsadex.tcastsdk.util.SecurityUtil;

import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Writes packets on its own thread, each as a 4-byte length and the bytes of its UTF-8 text;
 * with algorithm type 1 (and a key) the bytes are AES-encrypted first.
 */
public abstract class AbstractPacketWriter implements IPacketWriter {
    private static final String TAG = "PacketWriter";

    private final DataOutputStream mOut;
    private final TCLSocket.ISocketCallback mCallback;
    private final LinkedBlockingQueue<Packet> mQueue = new LinkedBlockingQueue<>();
    private volatile boolean mShutdown;
    private Thread mThread;

    protected AbstractPacketWriter(DataOutputStream out, TCLSocket.ISocketCallback callback) {
        mOut = out;
        mCallback = callback;
    }

    @Override
    public void startWriteThread() {
        mThread = new Thread(() -> {
            while (!mShutdown) {
                Packet packet;
                try {
                    packet = mQueue.take();
                } catch (InterruptedException e) {
                    break;
                }
                try {
                    writeMyUTF(mOut, packet);
                } catch (Exception e) {
                    LogUtils.e(TAG, "write: " + e);
                    if (!mShutdown) {
                        final String msg = String.valueOf(e.getMessage());
                        ProtocolThreadExecutor.getInstance().execute(() -> mCallback.onReadAndWriteError(2002, msg));
                    }
                    break;
                }
            }
        }, "tcast-writer");
        mThread.setDaemon(true);
        mThread.start();
    }

    @Override
    public void writePacket(Packet p) {
        if (!mShutdown) {
            mQueue.offer(p);
        }
    }

    @Override
    public void shutdown() {
        mShutdown = true;
        mQueue.clear();
        if (mThread != null) {
            mThread.interrupt();
        }
    }

    protected void writeMyUTF(DataOutputStream out, Packet packet) throws IOException {
        writeMyUTF(out, packet, -1);
    }

    protected void writeMyUTF(DataOutputStream out, Packet packet, int algorithmType) throws IOException {
        byte[] bytes = packet.getData().getBytes(StandardCharsets.UTF_8);
        String key = NativeUtil.getKey();
        if (algorithmType == 1 && !packet.isIgnoreAlgorithmType() && key != null) {
            try {
                bytes = SecurityUtil.AES.encrypt(bytes, key.getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                throw new IOException("encrypt", e);
            }
        }
        LogUtils.d(TAG, "send: " + packet.getData());
        synchronized (out) {
            out.writeInt(bytes.length);
            out.write(bytes);
            out.flush();
        }
    }
}
