/*
 * Connects as a TCP client to a remote peer, reads packets made of a CRTP header and payload, and
 * hands video and audio payloads to a callback as MediaCodec buffer info plus a MediaFormat. init
 * creates the socket and starts a connect thread; once connected, that thread starts a receiver
 * thread and a heartbeat sender thread that share the one socket. A HandlerThread runs a watchdog:
 * the receiver re-posts a delayed release message after every complete packet, so five seconds
 * without one tears the sink down and reports onTerminated. release, the watchdog and each
 * runnable's stop all close the socket, and that close is what unblocks the threads' blocking I/O.
 */
package com.ralsadex.tcast.tvback.core;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaCodec.BufferInfo;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;

public class CRTPOverTCPSink {
    private static final String TAG = "CRTPOverTCPSink";

    /**
     * Largest payload accepted, 2 MiB (2,097,152 bytes); the receiver allocates one buffer of this
     * size per connection and ends the connection on any header announcing more.
     */
    public static final int PAYLOAD_LENGTH_MAX = 1024 * 1024 * 2;

    /**
     * Milliseconds the watchdog waits for the next complete packet before releasing the sink; only
     * packets received from the peer re-arm it, not the heartbeats this side sends every 500 ms.
     */
    private static final int TCP_CONNECTION_ALIVE_TIMEOUT = 5 * 1000;
    private static final int ALIVE_HEARTBEAT_TIME_INTERVAL = 500;

    private static final int COMMAND_BASE = 0;
    /**
     * The only message the internal handler acts on; any other what value is ignored.
     */
    private static final int COMMAND_NOTIFY_TO_RELEASE_TCP_SINK = COMMAND_BASE + 1;

    private final ISinkCallback mSinkCallback;


    /**
     * Created unconnected in init and connected by ClientRunnable; init treats a non-null value as
     * already initialized, and release and the watchdog close it and set it back to null.
     */
    private Socket mSocket = null;
    private SocketAddress mRemoteSocketAddress;
    private int mConnectTimeout;

    /**
     * Each runnable holds the sink weakly and keeps its own stop flag and thread reference, so
     * stop can be called from another thread; the receiver and sender are only created after a
     * successful connect and stay null until then.
     */
    private ClientRunnable mClientRunnable;
    private ReceiverRunnable mReceiverRunnable;
    private SenderRunnable mSenderRunnable;

    /**
     * Lives from the first init to release and hosts the watchdog handler's looper.
     */
    private HandlerThread mThread;
    private Handler mHandler;

    /**
     * Runs the blocking connect off the caller's thread; on success it starts the receiver and
     * sender threads and its own thread ends, and on timeout or any other I/O failure it reports
     * onTerminated instead.
     */
    private static class ClientRunnable implements Runnable {
        private final WeakReference<CRTPOverTCPSink> mTCPSink;
        private volatile boolean bQuitThreadRequested = false;

        /**
         * Volatile so that stop on another thread sees which thread to interrupt; null until run
         * starts.
         */
        private volatile Thread mRunningThread;

        public ClientRunnable(CRTPOverTCPSink tcpSink) {
            mTCPSink = new WeakReference<>(tcpSink);
        }

        @Override
        public void run() {
            Thread.currentThread().setName("ClientRunnable");
            mRunningThread = Thread.currentThread();
            Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
            // The sink is held only weakly, so if it has been collected there is nothing to
            // connect and the thread just ends.
            CRTPOverTCPSink tcpSink = mTCPSink == null ? null : mTCPSink.get();
            if (tcpSink == null) {
                return;
            }
            // Read once into a local so that a concurrent release nulling the field does not
            // change which socket this thread connects.
            Socket socket = tcpSink.mSocket;
            if (socket == null) {
                return;
            }
            Log.d(TAG, tcpSink.generateLogPrefix() + "CRTPOverTCPSink ClientRunnable enter...");
            try {
                // Blocks for up to mConnectTimeout ms, where zero means no limit for
                // Socket.connect; closing the socket from stop or release makes this throw,
                // landing in the IOException branch.
                socket.connect(tcpSink.mRemoteSocketAddress, tcpSink.mConnectTimeout);

                Log.d(TAG, tcpSink.generateLogPrefix() + "CRTPOverTCPSink ClientRunnable connected, sink.mSocket: " + socket.toString());

                // Both runnables get the same connected socket; whichever exits first closes it,
                // which makes the other's blocking read or write fail, so both end together.
                tcpSink.mReceiverRunnable = new ReceiverRunnable(tcpSink, socket);
                new Thread(tcpSink.mReceiverRunnable).start();

                tcpSink.mSenderRunnable = new SenderRunnable(tcpSink, socket);
                new Thread(tcpSink.mSenderRunnable).start();
                Log.d(TAG, tcpSink.generateLogPrefix() + "CRTPOverTCPSink ClientRunnable exit...");
            } catch (SocketTimeoutException e) {
                Log.w(TAG, tcpSink.generateLogPrefix() + "CRTPOverTCPSink ClientRunnable connect timeout...");
                e.printStackTrace();
                tcpSink.mSinkCallback.onTerminated();
            } catch (IOException e) {
                e.printStackTrace();
                tcpSink.mSinkCallback.onTerminated();
            }
            Log.d(TAG, tcpSink.generateLogPrefix() + "CRTPOverTCPSink ClientRunnable exit done");
        }

        /**
         * Sets the quit flag before interrupting, then closes the sink's socket; interrupting
         * alone does not unblock a socket connect, so the close is what aborts a pending one.
         */
        public void stop() {
            bQuitThreadRequested = true;
            Thread runningThread = mRunningThread;
            if (runningThread != null) {
                runningThread.interrupt();
            }
            CRTPOverTCPSink tcpSink = mTCPSink == null ? null : mTCPSink.get();
            if (tcpSink == null) {
                return;
            }
            Log.d(TAG, tcpSink.generateLogPrefix() + "CRTPOverTCPSink ClientRunnable stop...");
            if (tcpSink.mSocket != null) {
                try {
                    tcpSink.mSocket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                tcpSink.mSocket = null;
            }
        }
    }

    /**
     * Runs the read loop on its own thread: each packet is a fixed-size header, an optional
     * extension whose size the header gives, then payload_length bytes. A framing error, end of
     * stream or a stop request ends the loop and the connection.
     */
    private static class ReceiverRunnable implements Runnable {
        private final WeakReference<CRTPOverTCPSink> mTCPSink;
        private final Socket mSocket;
        private volatile boolean bQuitThreadRequested = false;

        private volatile Thread mRunningThread;

        public ReceiverRunnable(CRTPOverTCPSink tcpSink, Socket socket) {
            mTCPSink = new WeakReference<>(tcpSink);
            mSocket = socket;
        }

        @Override
        public void run() {
            Thread.currentThread().setName("ReceiverRunnable");
            mRunningThread = Thread.currentThread();
            Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
            CRTPOverTCPSink tcpSink = mTCPSink == null ? null : mTCPSink.get();
            if (tcpSink == null) {
                return;
            }
            Log.d(TAG, tcpSink.generateLogPrefix() + "CRTPOverTCPSink ReceiverRunnable enter, mSocket: " + mSocket.toString());

            // Arms the watchdog before the first packet, so a peer that connects but sends nothing
            // complete within five seconds still gets the sink released; any pending message is
            // removed first so only one is queued.
            Handler watchdog = tcpSink.mHandler;
            if (watchdog != null) {
                if (watchdog.hasMessages(COMMAND_NOTIFY_TO_RELEASE_TCP_SINK)) {
                    watchdog.removeMessages(COMMAND_NOTIFY_TO_RELEASE_TCP_SINK);
                }
                Message msg = watchdog.obtainMessage();
                msg.what = COMMAND_NOTIFY_TO_RELEASE_TCP_SINK;
                watchdog.sendMessageDelayed(msg, TCP_CONNECTION_ALIVE_TIMEOUT);
            }
            try {
                // onConnected is reported from this thread after the watchdog is armed; the
                // finally block below pairs it with onDisconnected.
                tcpSink.mSinkCallback.onConnected(mSocket.getLocalAddress(), mSocket.getLocalPort());
                InputStream is = mSocket.getInputStream();
                // headerBytes holds the fixed header at offset 0 followed by its extension;
                // payloadBytes is reused for every packet, so its contents are only valid until
                // the next payload is read.
                byte[] headerBytes = new byte[CRTPHeader.HEADER_LENGTH_MAX];
                byte[] payloadBytes = new byte[PAYLOAD_LENGTH_MAX];
                int readSize = 0;
                int totalReadSize = 0;
                while (true) {
                    // Fills the fixed header part over as many reads as needed: a read returning k
                    // bytes moves the offset on by k and the next call asks only for the
                    // remainder. A negative result means end of stream.
                    readSize = is.read(headerBytes, totalReadSize, CRTPHeader.HEADER_LENGTH_WITHOUT_EXTENSION - totalReadSize);
                    if (readSize < 0) {
                        Log.w(TAG, tcpSink.generateLogPrefix() + "CRTPOverTCPSink ReceiverRunnable read header without extension error happens");
                        break;
                    }
                    totalReadSize += readSize;
                    //不是完整的 CRTP header without extension 时继续读取
                    if (totalReadSize >= CRTPHeader.HEADER_LENGTH_WITHOUT_EXTENSION) {
                        //已经读取到完整的 CRTP header without extension, 可以解析
                        totalReadSize = 0;

                        //解析 CRTP header without extension
                        CRTPHeader header = CRTPHeader.createHeaderWithoutExtensionFromBytes(headerBytes, 0, CRTPHeader.HEADER_LENGTH_WITHOUT_EXTENSION, null, 0, 0);
                        // The counter was reset just above because the same variable is reused for
                        // the extension and payload reads. A header that fails to parse ends the
                        // connection, since the position of the next packet in the stream can no
                        // longer be known.
                        if (header == null) {
                            Log.w(TAG, tcpSink.generateLogPrefix() + "CRTPOverTCPSink ReceiverRunnable createHeaderWithoutExtensionFromBytes error happens");
                            break;
                        }

                        //根据实际的 header length 继续读取 extension header
                        int header_length = header.getHeaderLength();
                        // header_length covers the fixed part plus the extension; it must fit in
                        // headerBytes because the extension is read straight after the fixed part
                        // in that same array.
                        if (header_length > headerBytes.length) {
                            Log.w(TAG, tcpSink.generateLogPrefix() + "CRTPOverTCPSink ReceiverRunnable headerBytes.length " + headerBytes.length + " is too small, must greater than header_length " + header_length);
                            break;
                        }
                        if (header.extension) {
                            //需要继续解析 CRTP header extension
                            totalReadSize = 0;
                            // Reads header_length minus the fixed length into headerBytes just
                            // after the fixed part, looping on short reads; end of stream or a
                            // stop request leaves the count short, and the check below then ends
                            // the connection.
                            do {
                                readSize = is.read(headerBytes, CRTPHeader.HEADER_LENGTH_WITHOUT_EXTENSION + totalReadSize, header_length - CRTPHeader.HEADER_LENGTH_WITHOUT_EXTENSION - totalReadSize);
                                if (readSize < 0) {
                                    Log.w(TAG, tcpSink.generateLogPrefix() + "CRTPOverTCPSink ReceiverRunnable read header extension error happens");
                                    break;
                                }
                                totalReadSize += readSize;
                                if (Thread.currentThread().isInterrupted() || bQuitThreadRequested) {
                                    break;
                                }
                            } while (totalReadSize < header_length - CRTPHeader.HEADER_LENGTH_WITHOUT_EXTENSION);
                            if (totalReadSize < header_length - CRTPHeader.HEADER_LENGTH_WITHOUT_EXTENSION) {
                                //header extension 都读取不完整, 直接退出
                                break;
                            }
                            totalReadSize = 0;
                            // Fills the extension fields, such as video size and audio format,
                            // into the same header object that the dispatch below reads.
                            if (!CRTPHeader.updateHeaderExtensionFromBytes(header, headerBytes, CRTPHeader.HEADER_LENGTH_WITHOUT_EXTENSION, header_length - CRTPHeader.HEADER_LENGTH_WITHOUT_EXTENSION, null, 0, 0)) {
                                Log.w(TAG, tcpSink.generateLogPrefix() + "CRTPOverTCPSink ReceiverRunnable updateHeaderExtensionFromBytes error happens");
                                break;
                            }
                        }
                        // Bounds the payload to the buffer; because of this check, the cast of the
                        // remaining length to int in the reads below cannot overflow.
                        if (header.payload_length > PAYLOAD_LENGTH_MAX) {
                            Log.w(TAG, tcpSink.generateLogPrefix() + "CRTPOverTCPSink ReceiverRunnable payloadBytes.length " + payloadBytes.length + " is too small, must greater than payload_length " + header.payload_length);
                            break;
                        }

                        //根据实际的 payload length 读取 payload
                        totalReadSize = 0;
                        // A zero payload_length makes the first read ask for zero bytes, which
                        // returns 0 at once, and the loop exits without blocking.
                        do {
                            readSize = is.read(payloadBytes, totalReadSize, (int) (header.payload_length - totalReadSize));
                            if (readSize < 0) {
                                Log.w(TAG, tcpSink.generateLogPrefix() + "CRTPOverTCPSink ReceiverRunnable read payload error happens");
                                break;
                            }
                            totalReadSize += readSize;
                            if (Thread.currentThread().isInterrupted() || bQuitThreadRequested) {
                                break;
                            }
                        } while (totalReadSize < header.payload_length);

                        // A short payload here means end of stream or a stop request, so the
                        // packet is dropped and the loop ends.
                        if (totalReadSize < header.payload_length) {
                            break;
                        }

                        //检查更新 tcp connection alive checking
                        Handler handler = tcpSink.mHandler;
                        // Only a fully read packet re-arms the watchdog: the pending release
                        // message is replaced by a fresh one five seconds out, so a steady flow of
                        // packets, heartbeats included, keeps the sink alive.
                        if (handler != null) {
                            if (handler.hasMessages(COMMAND_NOTIFY_TO_RELEASE_TCP_SINK)) {
                                handler.removeMessages(COMMAND_NOTIFY_TO_RELEASE_TCP_SINK);
                            }
                            Message msg = handler.obtainMessage();
                            msg.what = COMMAND_NOTIFY_TO_RELEASE_TCP_SINK;
                            handler.sendMessageDelayed(msg, TCP_CONNECTION_ALIVE_TIMEOUT);
                        }
                        // Types are tested as bit masks in this order, so a type with the
                        // heartbeat bits set is handled as a heartbeat even if other bits are also
                        // set; the heartbeat branch does nothing beyond the watchdog re-arm above.
                        if ((header.payload_type & CRTPHeader.PAYLOAD_TYPE_HEARTBEAT) == CRTPHeader.PAYLOAD_TYPE_HEARTBEAT) {
                            /**
                             * TODO: 发送一个包含 CRTPHeader.PAYLOAD_TYPE_HEARTBEAT_RESPONSE 的 CRTP heartbeat response header 给 client
                             * 否则, client 以及 server 都有可能一直得不到 socket timeout exception
                             */
                        }
                        else if ((header.payload_type & CRTPHeader.PAYLOAD_TYPE_VIDEO) == CRTPHeader.PAYLOAD_TYPE_VIDEO && header.payload_length > 0) {
                            MediaFormat mediaFormat = new MediaFormat();
                            mediaFormat.setString(MediaFormat.KEY_MIME, "video/*");
                            if (header.extension) {
                                if ((header.payload_type & CRTPHeader.PAYLOAD_TYPE_VIDEO) == CRTPHeader.PAYLOAD_TYPE_VIDEO) {
                                    mediaFormat.setInteger(MediaFormat.KEY_WIDTH, header.extension_video_width);
                                    mediaFormat.setInteger(MediaFormat.KEY_HEIGHT, header.extension_video_height);
                                }
                            }
                            // The size is the payload length at offset 0 of payloadBytes, and
                            // presentationTimeUs is taken as-is from the header timestamp.
                            BufferInfo bufferInfo = new BufferInfo();
                            bufferInfo.offset = 0;
                            bufferInfo.size = (int) header.payload_length;
                            bufferInfo.presentationTimeUs = header.timestamp;
                            bufferInfo.flags = 0;
                            // Codec config is checked before key frame, so a packet with both bits
                            // is flagged only as codec config; a plain video packet with marker
                            // false is flagged as a partial frame, and otherwise flags stay 0.
                            if ((header.payload_type & CRTPHeader.PAYLOAD_TYPE_VIDEO_CSD) == CRTPHeader.PAYLOAD_TYPE_VIDEO_CSD) {
                                Log.d(TAG, tcpSink.generateLogPrefix() + "CRTPOverTCPSink ReceiverRunnable receive video frame with header.payload_type CRTPHeader.PAYLOAD_TYPE_VIDEO_CSD, header.payload_type 0x" + Integer.toHexString(header.payload_type));
                                bufferInfo.flags = MediaCodec.BUFFER_FLAG_CODEC_CONFIG;
                            } else if ((header.payload_type & CRTPHeader.PAYLOAD_TYPE_VIDEO_KEY_FRAME) == CRTPHeader.PAYLOAD_TYPE_VIDEO_KEY_FRAME) {
                                Log.d(TAG, tcpSink.generateLogPrefix() + "CRTPOverTCPSink ReceiverRunnable receive video frame with header.payload_type CRTPHeader.PAYLOAD_TYPE_VIDEO_KEY_FRAME, header.payload_length " + header.payload_length);
                                bufferInfo.flags = MediaCodec.BUFFER_FLAG_KEY_FRAME;
                            } else if ((header.payload_type & CRTPHeader.PAYLOAD_TYPE_VIDEO) == CRTPHeader.PAYLOAD_TYPE_VIDEO) {
                                if (!header.marker) {//header.marker with false value marks the frame as a partial frame
                                    Log.d(TAG, tcpSink.generateLogPrefix() + "CRTPOverTCPSink ReceiverRunnable receive video frame with header.marker false");
                                    bufferInfo.flags = MediaCodec.BUFFER_FLAG_PARTIAL_FRAME;
                                }
                            } else {
                                Log.w(TAG, tcpSink.generateLogPrefix() + "CRTPOverTCPSink ReceiverRunnable receive video frame with header.payload_type 0x" + Integer.toHexString(header.payload_type));
                                break;
                            }
                            // The callback receives the whole 2 MiB shared array, and
                            // bufferInfo.size says how many leading bytes are this frame. It runs
                            // on the receiver thread, so a slow consumer delays the reading of the
                            // next packet.
                            tcpSink.mSinkCallback.onFrameAvailable(payloadBytes, bufferInfo, mediaFormat);
                        }
                        else if ((header.payload_type & CRTPHeader.PAYLOAD_TYPE_AUDIO) == CRTPHeader.PAYLOAD_TYPE_AUDIO && header.payload_length > 0) {
                            // Sample rate and channel count come from the extension; the PCM
                            // encoding is set only for a bit depth of 16 and is left absent for
                            // any other depth.
                            MediaFormat mediaFormat = new MediaFormat();
                            mediaFormat.setString(MediaFormat.KEY_MIME, "audio/*");
                            if (header.extension) {
                                mediaFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, header.extension_audio_sample_rate);
                                mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, header.extension_audio_channel_count);
                                if (header.extension_audio_bit_depth == 16) {
                                    mediaFormat.setInteger(MediaFormat.KEY_PCM_ENCODING, AudioFormat.ENCODING_PCM_16BIT);
                                }
                            }
                            BufferInfo bufferInfo = new BufferInfo();
                            bufferInfo.offset = 0;
                            bufferInfo.size = (int) header.payload_length;
                            bufferInfo.presentationTimeUs = header.timestamp;
                            bufferInfo.flags = 0;
                            // Codec-config audio gets the config flag, and ordinary audio frames
                            // keep flags at 0.
                            if ((header.payload_type & CRTPHeader.PAYLOAD_TYPE_AUDIO_CSD) == CRTPHeader.PAYLOAD_TYPE_AUDIO_CSD) {
                                Log.d(TAG, tcpSink.generateLogPrefix() + "CRTPOverTCPSink ReceiverRunnable receive audio frame with header.payload_type CRTPHeader.PAYLOAD_TYPE_AUDIO_CSD, header.payload_type 0x" + Integer.toHexString(header.payload_type));
                                bufferInfo.flags = MediaCodec.BUFFER_FLAG_CODEC_CONFIG;
                            } else if ((header.payload_type & CRTPHeader.PAYLOAD_TYPE_AUDIO) == CRTPHeader.PAYLOAD_TYPE_AUDIO) {
                                //正常音频帧数据
                            } else {
                                Log.w(TAG, tcpSink.generateLogPrefix() + "CRTPOverTCPSink ReceiverRunnable receive audio frame with header.payload_type 0x" + Integer.toHexString(header.payload_type));
                                break;
                            }
                            tcpSink.mSinkCallback.onFrameAvailable(payloadBytes, bufferInfo, mediaFormat);
                        }
                        else {
                            //无效数据
                            Log.w(TAG, tcpSink.generateLogPrefix() + "CRTPOverTCPSink ReceiverRunnable receive unknown frame with unknown header.payload_type 0x" + Integer.toHexString(header.payload_type) + ", header.payload_length " + header.payload_length);
                            // Anything not matched above ends the connection, including a video or
                            // audio packet whose payload_length is 0, since those branches require
                            // a positive length.
                            break;
                        }
                        // Resets the shared counter so the next header read starts again at offset
                        // 0 of headerBytes.
                        totalReadSize = 0;
                    }
                    // Checked after every partial header read as well as after each packet, so a
                    // stop request is seen between reads; a read that is already blocked is freed
                    // only by stop closing the socket.
                    if (Thread.currentThread().isInterrupted() || bQuitThreadRequested) {
                        break;
                    }
                }
                Log.d(TAG, tcpSink.generateLogPrefix() + "CRTPOverTCPSink ReceiverRunnable exit...");
                // On a normal loop exit, both directions are shut down before the close, which
                // also makes the sender's next write fail.
                mSocket.shutdownInput();
                mSocket.shutdownOutput();
            } catch (SocketTimeoutException e) {
                Log.w(TAG, tcpSink.generateLogPrefix() + "CRTPOverTCPSink ReceiverRunnable receive timeout...");
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs on every exit from the try block, so onDisconnected follows onConnected
                // whether the loop ended by protocol error, end of stream, stop or exception; the
                // local address is read before the socket is closed.
                tcpSink.mSinkCallback.onDisconnected(mSocket.getLocalAddress(), mSocket.getLocalPort());
                try {
                    mSocket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Log.d(TAG, tcpSink.generateLogPrefix() + "CRTPOverTCPSink ReceiverRunnable exit done");
        }

        /**
         * Closes the socket handed to this runnable rather than the sink's field, so it still
         * works after release or the watchdog has set that field to null.
         */
        public void stop() {
            bQuitThreadRequested = true;
            Thread runningThread = mRunningThread;
            if (runningThread != null) {
                runningThread.interrupt();
            }
            CRTPOverTCPSink tcpSink = mTCPSink == null ? null : mTCPSink.get();
            if (tcpSink == null) {
                return;
            }
            Log.d(TAG, tcpSink.generateLogPrefix() + "CRTPOverTCPSink ReceiverRunnable stop...");
            try {
                mSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends a heartbeat header every 500 ms for as long as the connection lasts; this thread never
     * reads.
     */
    private static class SenderRunnable implements Runnable {
        private final WeakReference<CRTPOverTCPSink> mTCPSink;
        private final Socket mSocket;
        private volatile boolean bQuitThreadRequested = false;

        private volatile Thread mRunningThread;

        public SenderRunnable(CRTPOverTCPSink tcpSink, Socket socket) {
            mTCPSink = new WeakReference<>(tcpSink);
            mSocket = socket;
        }

        @Override
        public void run() {
            Thread.currentThread().setName("SenderRunnable");
            mRunningThread = Thread.currentThread();
            Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
            CRTPOverTCPSink tcpSink = mTCPSink == null ? null : mTCPSink.get();
            if (tcpSink == null) {
                return;
            }
            Log.d(TAG, tcpSink.generateLogPrefix() + "CRTPOverTCPSink SenderRunnable enter, mSocket: " + mSocket.toString());
            try {
                //set socket property
                mSocket.setTcpNoDelay(true);
                // TCP_NODELAY sends each small heartbeat at once instead of holding it for Nagle
                // batching.
                mSocket.setKeepAlive(true);

                OutputStream os = mSocket.getOutputStream();
                // Sized for the largest header; generateBytes returns how many bytes it wrote, and
                // only that many are sent.
                byte[] heartbeatBuffer = new byte[CRTPHeader.HEADER_LENGTH_MAX];

                while (!Thread.currentThread().isInterrupted() && !bQuitThreadRequested) {
                    int bufferIndex = 0;

                    //generate CRTP heartbeat
                    CRTPHeader heartbeatHeader = new CRTPHeader(1, true, 0, CRTPHeader.PAYLOAD_TYPE_HEARTBEAT, 0, 0L, 0L);
                    // A new header is built each round with the heartbeat payload type.
                    bufferIndex += heartbeatHeader.generateBytes(heartbeatBuffer, bufferIndex);

                    os.write(heartbeatBuffer, 0, bufferIndex);
                    os.flush();

                    try {
                        // stop interrupts this sleep, and catching InterruptedException clears the
                        // thread's interrupt flag, so the loop relies on bQuitThreadRequested,
                        // which stop sets before interrupting, to exit.
                        Thread.sleep(ALIVE_HEARTBEAT_TIME_INTERVAL);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                Log.d(TAG, tcpSink.generateLogPrefix() + "CRTPOverTCPSource SenderRunnable exit...");
                mSocket.shutdownInput();
                mSocket.shutdownOutput();
            } catch (IOException e) {
                // A write on a socket already closed by the receiver, release or stop throws here
                // and ends the thread.
                e.printStackTrace();
            } finally {
                try {
                    mSocket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Log.d(TAG, tcpSink.generateLogPrefix() + "CRTPOverTCPSource SenderRunnable exit done");
        }

        /**
         * Same order as the other stops: set the flag, interrupt, then close this runnable's own
         * socket reference to free a blocked write.
         */
        public void stop() {
            bQuitThreadRequested = true;
            Thread runningThread = mRunningThread;
            if (runningThread != null) {
                runningThread.interrupt();
            }
            CRTPOverTCPSink tcpSink = mTCPSink == null ? null : mTCPSink.get();
            if (tcpSink == null) {
                return;
            }
            Log.d(TAG, tcpSink.generateLogPrefix() + "CRTPOverTCPSink ReceiverRunnable stop...");
            try {
                mSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on mThread's looper, so the watchdog teardown happens on that thread rather than on a
     * socket thread or the caller's.
     */
    private static class InternalHandler extends Handler {
        private final WeakReference<CRTPOverTCPSink> mTCPSink;

        public InternalHandler(CRTPOverTCPSink tcpSink, Looper looper) {
            super(looper);
            mTCPSink = new WeakReference<>(tcpSink);
        }

        @Override
        public void handleMessage(Message msg) {
            CRTPOverTCPSink tcpSink = mTCPSink == null ? null : mTCPSink.get();
            if (tcpSink == null) {
                return;
            }
            switch (msg.what) {
                // Watchdog expiry: the same teardown order as release (client, socket, address,
                // receiver, sender), but the handler and its thread are kept, and onTerminated is
                // reported once everything is closed.
                case COMMAND_NOTIFY_TO_RELEASE_TCP_SINK: {
                    Log.w(TAG, tcpSink.generateLogPrefix() + "COMMAND_NOTIFY_TO_RELEASE_TCP_SINK");
                    if (tcpSink.mClientRunnable != null) {
                        tcpSink.mClientRunnable.stop();
                        tcpSink.mClientRunnable = null;
                    }
                    if (tcpSink.mSocket != null) {
                        try {
                            tcpSink.mSocket.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        tcpSink.mSocket = null;
                    }
                    tcpSink.mRemoteSocketAddress = null;
                    tcpSink.mConnectTimeout = 0;
                    if (tcpSink.mReceiverRunnable != null) {
                        tcpSink.mReceiverRunnable.stop();
                        tcpSink.mReceiverRunnable = null;
                    }
                    if (tcpSink.mSenderRunnable != null) {
                        tcpSink.mSenderRunnable.stop();
                        tcpSink.mSenderRunnable = null;
                    }
                    tcpSink.mSinkCallback.onTerminated();
                }
                break;
                default: {

                }
                break;
            }
        }
    }

    /**
     * Called from several threads: onConnected, onFrameAvailable and onDisconnected from the
     * receiver thread, and onTerminated from the connect thread, the handler thread, or init's
     * caller when binding fails.
     */
    public interface ISinkCallback {
        void onFrameAvailable(byte[] frame, BufferInfo bufferInfo, MediaFormat mediaFormat);

        void onConnected(InetAddress socketLocalAddress, int socketLocalPort);

        void onDisconnected(InetAddress socketLocalAddress, int socketLocalPort);

        void onTerminated();
    }

    public CRTPOverTCPSink(ISinkCallback sinkCallback) {
        mSinkCallback = sinkCallback;
    }

    /**
     * Starts a connection attempt and returns without waiting for it. It does nothing while a
     * socket exists or when remotePort is outside 0..65535; once release has cleared the socket it
     * can be called again, and it builds a fresh thread and handler.
     */
    public synchronized void init(InetAddress remoteAddress, int remotePort, int connectTimeout, InetAddress localIPAddress) {
        Log.d(TAG, generateLogPrefix() + "init");
        if (mSocket != null) {
            Log.w(TAG, generateLogPrefix() + "CRTPOverTCPSink already be inited");
            return;
        }

        if (remotePort < 0 || remotePort > 65535) {
            Log.w(TAG, generateLogPrefix() + "port value out of range: " + remotePort);
            return;
        }

        if (mThread == null) {
            mThread = new HandlerThread(TAG, Process.THREAD_PRIORITY_DEFAULT);
            mThread.start();
        }
        if (mHandler == null && mThread != null) {
            mHandler = new InternalHandler(this, mThread.getLooper());
        }

        mSocket = new Socket();
        if (localIPAddress != null) {
            try {
                // Port 0 lets the system pick a free local port, so binding only fixes which local
                // address the connection leaves from.
                mSocket.bind(new InetSocketAddress(localIPAddress, 0));
            } catch (IOException e) {
                e.printStackTrace();
                Log.w(TAG, generateLogPrefix() + "bind to local address failed: " + localIPAddress);
                try {
                    mSocket.close();
                } catch (IOException ce) {
                    ce.printStackTrace();
                }
                mSocket = null;
                // On bind failure the socket is dropped, onTerminated is reported synchronously on
                // the caller's thread, and no connect thread is started.
                mSinkCallback.onTerminated();
            }
        }

        if (mSocket != null) {
            mRemoteSocketAddress = new InetSocketAddress(remoteAddress, remotePort);
            mConnectTimeout = connectTimeout;
            mClientRunnable = new ClientRunnable(this);
            new Thread(mClientRunnable).start();
        }
    }

    /**
     * Stops everything init started and may be called more than once. The socket is closed before
     * the receiver and sender are stopped, so their blocked reads and writes fail at once.
     */
    public synchronized void release() {
        Log.d(TAG, generateLogPrefix() + "release");
        if (mClientRunnable != null) {
            mClientRunnable.stop();
            mClientRunnable = null;
        }
        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mSocket = null;
        }
        mRemoteSocketAddress = null;
        mConnectTimeout = 0;
        if (mReceiverRunnable != null) {
            mReceiverRunnable.stop();
            mReceiverRunnable = null;
        }
        if (mSenderRunnable != null) {
            mSenderRunnable.stop();
            mSenderRunnable = null;
        }
        if (mHandler != null) {
            // Drops any pending watchdog message so that a released sink does not get a late
            // onTerminated from it.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mThread != null) {
            // quitSafely lets messages that are already due run before the looper stops.
            mThread.quitSafely();
            mThread = null;
        }
    }

    /**
     * Returns -1 when there is no socket, when it is not yet bound, or when it has been closed,
     * for example after the receiver thread exits.
     */
    public synchronized int getLocalPort() {
        if (mSocket == null || !mSocket.isBound() || mSocket.isClosed()) {
            return -1;
        } else {
            return mSocket.getLocalPort();
        }
    }

    /**
     * Returns null under the same three conditions that make getLocalPort return -1.
     */
    public synchronized InetAddress getLocalInetAddress() {
        if (mSocket == null || !mSocket.isBound() || mSocket.isClosed()) {
            return null;
        } else {
            return mSocket.getLocalAddress();
        }
    }

    /**
     * The hex hashCode followed by '@', placed before each log line so that lines from different
     * sink instances can be told apart.
     */
    private String generateLogPrefix() {
        return Integer.toHexString(hashCode()) + "@";
    }
}
