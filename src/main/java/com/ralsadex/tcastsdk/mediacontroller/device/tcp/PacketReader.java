/*
 * Reads length-prefixed frames from the input stream on a ReceiveDataThread, decrypts them with
 * AES when the algorithm type is 1, and queues each non-empty string in mPackets. A single-thread
 * executor runs consume, which polls that queue and reports either reader idleness or
 * non-heartbeat messages to the callback through ProtocolThreadExecutor. Every queued frame also
 * completes all Requests registered by addRequest with an empty Response. LOCK guards the shutdown
 * flag and mRequests, and nothing is read until startReceiveThread is called.
 */
package com.ralsadex.tcastsdk.mediacontroller.device.tcp;

import com.ralsadex.tcastsdk.mediacontroller.device.protocol.ProtocolThreadExecutor;
import com.ralsadex.tcastsdk.util.LogUtils;
import com.ralsadex.tcastsdk.util.NativeUtil;
import com.ralsadex.tcastsdk.util.SecurityUtil;
import com.ralsadex.tcastsdk.util.StringUtils;

import java.io.DataInputStream;
import java.io.EOFException;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Socket 读取
 */

public class PacketReader implements IPacketReader {
    private static final String TAG = PacketReader.class.getSimpleName();

    /**
     * Poll timeout for consume in milliseconds: 5000 ms with no queued packet produces one
     * onReaderIdle.
     */
    private static final long DEFAULT_TIMEOUT = 5000;
    /**
     * Pending requests keyed by id; a second request with the same id replaces the first, so only
     * the newer one is completed.
     */
    private final Map<String, Request> mRequests = new TreeMap<>();
    /**
     * Unbounded hand-off between the receive thread, which puts, and consume, which polls.
     */
    private final LinkedBlockingQueue<Packet> mPackets = new LinkedBlockingQueue<>();
    private final DataInputStream mIn;
    /**
     * Zero-length array used only as a monitor.
     */
    private final byte[] LOCK = new byte[0];
    private final TCLSocket.ISocketCallback mSocketCallback;
    private boolean shutdown;
    private ExecutorService mReadExecutor = null;
    private ReceiveDataThread mReceiveDataThread;
    private int mAlgorithmType;

    public PacketReader(DataInputStream in, TCLSocket.ISocketCallback callback, int algorithmType) {
        this.mIn = in;
        this.mSocketCallback = callback;
        this.mAlgorithmType = algorithmType;
        if (mReadExecutor == null || mReadExecutor.isShutdown()) {
            mReadExecutor = Executors.newSingleThreadExecutor();
        }
    }

    @Override
    public void startReceiveThread() {
        // The thread copies the current algorithm type; setAlgorithmType has no effect before this
        // line because mReceiveDataThread is still null.
        mReceiveDataThread = new ReceiveDataThread(mAlgorithmType);
        mReceiveDataThread.start();
        // consume runs on the executor's single thread, alongside the receive thread.
        mReadExecutor.execute(this::consume);
    }

    /**
     * 内部类 接收数据的线程
     */
    private class ReceiveDataThread extends Thread {
        /**
         * Read by readMyUTF on each frame, so a change applies from the next frame onward.
         */
        private int algorithmType;

        public ReceiveDataThread(int algorithmType) {
            this.algorithmType = algorithmType;
        }

        @Override
        public void run() {
            String data = null;
            while (!shutdown) {
                // With no stream, the loop keeps checking shutdown without reading.
                if (mIn == null) {
                    continue;
                }
                // Any read or decrypt failure, including end of stream or an oversized length,
                // reports code 2001 and ends this thread for good.
                try {
                    // 接收数据
                    data = readMyUTF(mIn);
                } catch (Exception e) {
                    e.printStackTrace();
                    String errorMsg = e.getMessage();
                    if (errorMsg == null) {
                        errorMsg = e.toString();
                    }
                    LogUtils.e(TAG, "readMyUTF:" + errorMsg);
                    final String finalErrorMsg = errorMsg;
                    //通知读写错误
                    ProtocolThreadExecutor.getInstance().execute(() -> {
                        if (mSocketCallback != null) {
                            mSocketCallback.onReadAndWriteError(2001, finalErrorMsg);
                        }
                    });

                    return;
                }
                // Queueing and request completion happen under LOCK so shutdown cannot interleave;
                // responseAllHeartBeat takes LOCK again, which works because Java monitors are
                // reentrant.
                synchronized (LOCK) {
                    if (shutdown) {
                        break;
                    }
                    if (data == null) {
                        LogUtils.e(TAG, "ReceiveDataThread receive data == null, thread :" + Thread.currentThread().getName());
                        //通知读写错误
                        ProtocolThreadExecutor.getInstance().execute(() -> {
                            if (mSocketCallback != null) {
                                mSocketCallback.onReadAndWriteError(2001, "data == null");
                            }
                        });
                        break;
                    } else if ("".equals(data)) {
                        continue;
                    }
                    LogUtils.d(TAG, "receive Data: " + data + "-> algorithmType：" + algorithmType);

                    // ignoreAlgorithmType stays false on received packets.
                    Packet reader = new Packet();
                    reader.setData(data);
                    try {
                        mPackets.put(reader);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    //当读到数据的时候，响应所有心跳
                    responseAllHeartBeat();
                }
            }

        }

        /**
         * 读取字符串 按照TLV的结构进行读取,L 代表长度占4个字节
         *
         * @param in 输入流
         * @return 返回读取的字符串
         * @throws Exception 读取或解密失败
         */
        private String readMyUTF(DataInputStream in) throws Exception {
            byte[] bytes = readNextPacket(in);
            // 算法类型 1 表示 AES
            if (algorithmType == 1) {
                // With a null key the bytes are passed on undecrypted.
                String key = NativeUtil.getKey();
                if (key != null) {
                    bytes = SecurityUtil.AES.decrypt(bytes, key.getBytes(StandardCharsets.UTF_8));
                }
            }
            // A null decrypt result becomes "", which run skips.
            return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : "";
        }

        public void setAlgorithmType(int algorithmType) {
            this.algorithmType = algorithmType;
        }
    }

    /**
     * Consumer loop: a null poll result after the timeout means idle, and a non-null packet is
     * delivered unless its command is 150.
     */
    private void consume() {
        try {
            while (!shutdown) {
                Packet received = mPackets.poll(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
                synchronized (LOCK) {
                    if (shutdown) {
                        break;
                    }
                    if (received == null) {
                        ProtocolThreadExecutor.getInstance().execute(() -> {
                            if (mSocketCallback != null) {
                                mSocketCallback.onReaderIdle();
                            }
                        });
                    } else if (!isHeartBeat(received.getData())) {//不是心跳
                        ProtocolThreadExecutor.getInstance().execute(() -> {
                            if (mSocketCallback != null) {
                                mSocketCallback.onReceiveMsg(received.getData());
                            }
                        });

                    }
                }

            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void addRequest(Request request) {
        synchronized (LOCK) {
            // The id must be non-null, since a TreeMap with natural ordering rejects null keys.
            mRequests.put(request.getId(), request);
        }
    }


    @Override
    public void shutdown() {
        synchronized (LOCK) {
            // Cleared requests are never completed, so their waitResponse returns null once its
            // timeout expires.
            shutdown = true;
            mRequests.clear();
        }
        mPackets.clear();
        // shutdown does not interrupt consume; it exits at its next check, up to 5000 ms later,
        // and the receive thread exits only after its blocking read returns.
        mReadExecutor.shutdown();
    }

    @Override
    public void setAlgorithmType(int algorithmType) {
        // Forwards to the running receive thread, which uses the new type from its next frame.
        if (mReceiveDataThread != null) {
            mReceiveDataThread.setAlgorithmType(algorithmType);
        }
    }

    /**
     * Copies and empties mRequests under LOCK so each request is completed once, then gives each
     * one an empty Response.
     */
    private void responseAllHeartBeat() {
        Map<String, Request> requestMap = new TreeMap<>();
        synchronized (LOCK) {
            if (mRequests.isEmpty()) {
                return;
            }
            requestMap.putAll(mRequests);
            mRequests.clear();
        }

        if (!requestMap.isEmpty()) {
            Iterator<Map.Entry<String, Request>> iterator = requestMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Request> next = iterator.next();
                iterator.remove();
                Response response = new Response();
                Request request = next.getValue();
                // Fills the request's one-slot queue and wakes any thread in waitResponse.
                request.setResponse(response);
            }
        }
    }


    /**
     * Frame size cap of 1024 * 1024 = 1048576 bytes; any length at or above it is rejected.
     */
    private static final long MAX_READ_LENGTH = 1024 * 1024;

    /**
     * 按照 TLV 的结构来读取数据
     *
     * @param in 输入流
     * @return 读取到的字节
     * @throws Exception 读取失败或长度过大
     */
    private byte[] readNextPacket(DataInputStream in) throws Exception {
        //字节流总长度
        int receiveLength = in.readInt();
        // readInt takes a 4-byte big-endian length, and a negative value passes the check below
        // and fails at the array allocation.
        LogUtils.d(TAG, "receiveLength = " + receiveLength);
        if (receiveLength >= MAX_READ_LENGTH) {
            throw new IllegalArgumentException("receiveLength too big, receiveLength = " + receiveLength);
        }
        byte[] bytes = new byte[receiveLength];
        int alreadyReceiveLength = 0;
        // read may return fewer bytes than asked, so the loop fills the buffer in pieces; for a
        // length of 10, reads of 4 and 6 complete it.
        while (alreadyReceiveLength < receiveLength) {
            int read = in.read(bytes, alreadyReceiveLength, receiveLength - alreadyReceiveLength);
            if (read == -1) {
                throw new EOFException("stream ended after " + alreadyReceiveLength + " of " + receiveLength + " bytes");
            }
            alreadyReceiveLength += read;
        }
        return bytes;
    }


    /**
     * 是不是心跳响应
     *
     * @param result 收到的数据
     * @return 命令号为 150 时返回 true
     */
    private boolean isHeartBeat(String result) {
        // The command is the text before the first ">>": "150>>x" gives 150 and returns true,
        // while ">>" splits to an empty array and returns false.
        String[] strings = result.split(">>");
        if (strings.length < 1) {
            return false;
        }

        // -1 is passed as the fallback when the text is not a number.
        int cmd = StringUtils.string2Int(strings[0], -1);

        return 150 == cmd;
    }

}
