/*
 * Sends Android touch and key input to the current TCL device over one TCP connection, one CRTP
 * packet per touch or key event. init queues a connect on a single-thread executor. On success, a
 * SenderRunnable thread takes over the socket, drains the shared event queue that submitEvent
 * fills, and sends a heartbeat about once a second while the queue stays empty. The executor
 * reference acts as a generation marker, so a connect that finishes after release closes its
 * socket instead of starting a sender. release and SenderRunnable.stop wake the sender through the
 * queue lock and close the socket, so the sender exits and reports onDisconnected.
 */
package com.ralsadex.tcast.tvback.core;

import android.os.Process;
import android.os.SystemClock;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// CRTP over TCP
public class CRTPOverTCPControlSender {

    private static final String TAG = CRTPOverTCPControlSender.class.getSimpleName();

    public interface ISourceCallback {
        void onConnected(final InetAddress remote, int remotePort);

        void onDisconnected(final InetAddress remote, int remotePort);

        void onTerminated();
    }

    /**
     * Serves both as the idle time after which a heartbeat is sent and as the timeout of each
     * queue wait, so an idle link gets one heartbeat roughly every second.
     */
    private static final int ALIVE_HEARTBEAT_TIME_INTERVAL = 1000; // milliseconds

    /**
     * onConnected and onDisconnected run on the sender thread, and onTerminated on the thread that
     * calls release. The sender thread calls it without a null check, so a connection needs a
     * non-null callback.
     */
    private ISourceCallback mSourceCallback;

    /**
     * Multiplies touch X and Y before they are truncated to ints. It is read for each event, so a
     * change applies to the next touch packet.
     */
    private float mScale = 1f;

    /**
     * Created lazily by init and set to null by release; each connect task compares it with the
     * executor it was queued on.
     */
    private ExecutorService mExecutor = null;

    private SenderRunnable mSenderRunnable;

    /**
     * Guards wait and notify between submitEvent, stop and the sender loop. The list is FIFO: the
     * sender peeks at the head and removes it only after writing it. Neither stop nor release
     * clears it, so leftover events carry over to the next sender.
     */
    private Object mEventQueueLock = new Object();
    private List<InputEvent> mEventQueue = new CopyOnWriteArrayList<InputEvent>();

    public CRTPOverTCPControlSender(ISourceCallback callback) {
        mSourceCallback = callback;
    }

    public float getScale() {
        return mScale;
    }

    public void setScale(float scale) {
        mScale = scale;
    }

    /**
     * The address argument is not used; the connection always goes to the IP of the current device
     * from TCLDeviceManager. Returns true once the connect task is queued, before the connection
     * exists. A connection is reported through ISourceCallback from the sender thread; a failed
     * connect is only logged, and no sender starts.
     */
    public synchronized boolean init(InetAddress address, int bindPort, int timeout) {
        LogUtils.d(TAG, generateLogPrefix() + "init");
        // Ports 0 through 65535 pass; the timeout goes unchecked to Socket.connect, where 0 means
        // waiting without limit.
        if (bindPort < 0 || bindPort > 65535) {
            LogUtils.w(TAG, generateLogPrefix() + "bindPort value out of range: " + bindPort);
            return false;
        }
        if (!TCLDeviceManager.getInstance().isConnected()) {
            return false;
        }

        TCLDeviceInfo currentDeviceInfo = TCLDeviceManager.getInstance().getCurrentDeviceInfo();
        if (currentDeviceInfo == null) return false;

        // Reused across init calls until release, so repeated inits run their connects one after
        // another on one thread.
        if (mExecutor == null) {
            mExecutor = Executors.newSingleThreadExecutor();
        }
        final ExecutorService executor = mExecutor;
        mExecutor.execute(() -> {
            Socket socket = new Socket();
            SocketAddress socketAddress = new InetSocketAddress(currentDeviceInfo.getIp(), bindPort);
            try {
                socket.connect(socketAddress, timeout);
            } catch (IOException e) {
                LogUtils.e(TAG, e.getMessage());
                return;
            }
            // Same monitor as init and release, so release cannot run between the executor check
            // and the start of the new sender.
            synchronized (CRTPOverTCPControlSender.this) {
                if (mExecutor != executor) {
                    try {
                        socket.close();
                    } catch (IOException e) {
                        LogUtils.e(TAG, e.getMessage());
                    }
                    return;
                }
                if (mSenderRunnable != null) {
                    mSenderRunnable.stop();
                }
                mSenderRunnable = new SenderRunnable(CRTPOverTCPControlSender.this, socket);
                // The send loop runs until stopped, so it gets its own thread and the single
                // executor stays free for later connect tasks; a previous sender is stopped first.
                Thread thread = new Thread(mSenderRunnable);
                thread.start();
            }
        });

        return true;
    }

    /**
     * onTerminated fires only when an executor existed, so it fires once per init and release
     * cycle. shutdown still lets an already queued connect run; that task then finds the field
     * changed and closes its socket.
     */
    public synchronized void release() {
        LogUtils.d(TAG, generateLogPrefix() + "release");
        if (mExecutor != null) {
            mExecutor.shutdown();
            mExecutor = null;
            if (mSourceCallback != null) {
                mSourceCallback.onTerminated(); // invoke onTerminated()
            }
        }

        if (mSenderRunnable != null) {
            LogUtils.d(TAG, generateLogPrefix() + "mSenderRunnable != null");
            mSenderRunnable.stop();
            mSenderRunnable = null;
        }
    }

    /**
     * Always returns true and never drops the event; with no sender running, the event waits in
     * the queue until a later sender starts.
     */
    public synchronized boolean submitEvent(InputEvent inputEvent) {
        synchronized (mEventQueueLock) {
            mEventQueue.add(inputEvent);
            mEventQueueLock.notify();
        }
        return true;
    }

    private static class SenderRunnable implements Runnable {

        /**
         * Holds the sender weakly. Once run has read it, the local strong reference keeps it alive
         * for the rest of the loop.
         */
        private final WeakReference<CRTPOverTCPControlSender> mTCPSource;
        private final Socket mSocket;
        private volatile boolean bQuitThreadRequested;
        private volatile Thread mThread;

        public SenderRunnable(CRTPOverTCPControlSender source, Socket socket) {
            mTCPSource = new WeakReference<>(source);
            mSocket = socket;
        }

        @Override
        public void run() {
            mThread = Thread.currentThread();
            mThread.setName("SenderRunnable");
            Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);

            CRTPOverTCPControlSender source = mTCPSource == null ? null : mTCPSource.get();
            if (source == null) return;

            LogUtils.d(TAG, source.generateLogPrefix() + "CRTPOverTCPControlSender SenderRunnable enter, mSocket: " + mSocket.toString());
            try {
                // Reported on this thread before the socket options are set or any packet is
                // written.
                source.mSourceCallback.onConnected(mSocket.getInetAddress(), mSocket.getPort());
                mSocket.setTcpNoDelay(true);
                mSocket.setKeepAlive(true);

                OutputStream outputStream = mSocket.getOutputStream();
                // Each packet is a CRTP header with its extension, so one buffer of the largest
                // header size is reused for every write from offset 0.
                byte[] writeBuffer = new byte[CRTPHeader.HEADER_LENGTH_MAX];

                int mediaPacketsSent = 0;
                int sequenceNo = 0;
                long lastSendTime = System.currentTimeMillis();

                // Catching an interrupt during the wait clears the interrupted flag. The loop then
                // falls through with no event and resets lastSendTime, and bQuitThreadRequested,
                // which stop sets before interrupting, ends the loop.
                while (!Thread.currentThread().isInterrupted() && !bQuitThreadRequested) {
                    InputEvent node = null;
                    int packetSize = 0;

                    synchronized (source.mEventQueueLock) {
                        if (source.mEventQueue.isEmpty()) {
                            // when wait time arrives, send HeartBeat packet if needed
                            if (System.currentTimeMillis() - lastSendTime >= ALIVE_HEARTBEAT_TIME_INTERVAL) {
                                // A heartbeat carries only its payload type; sequence number,
                                // timestamp and source id are all 0 and do not advance the event
                                // sequence.
                                CRTPHeader heartBeatHeader = new CRTPHeader(
                                        1,
                                        true,
                                        0, // extensionEnumValue
                                        CRTPHeader.PAYLOAD_TYPE_HEARTBEAT, // payloadTypeEnumValue
                                        0, // sequenceNumber
                                        0, // presentationTimestamp
                                        0 //synchronizationSourceIdentifier
                                );
                                packetSize = heartBeatHeader.generateBytes(writeBuffer, 0);
                                outputStream.write(writeBuffer, 0, packetSize);
                                outputStream.flush();
                                lastSendTime = System.currentTimeMillis();
                            }
                            try {
                                // Waiting releases the lock so submitEvent can add events.
                                // continue skips the lastSendTime update at the end of the loop;
                                // otherwise every timed-out wake would restart the heartbeat clock
                                // and no heartbeat would ever go out.
                                source.mEventQueueLock.wait(ALIVE_HEARTBEAT_TIME_INTERVAL);
                                continue;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Peeked, not removed, so the event stays queued until its packet has
                            // been written.
                            node = source.mEventQueue.get(0);
                        }
                    }

                    if (node != null) {
                        // The lock is taken again only for this size check; the packet is built
                        // and written outside it, so a slow network write never blocks
                        // submitEvent.
                        synchronized (source.mEventQueueLock) {
                            int remain = source.mEventQueue.size();
                            if (remain > 1) {
                                LogUtils.w(TAG, source.generateLogPrefix() + "maybe source consume slowly, input buffer queue remain " + remain);
                            }
                        }

                        int payloadTypeEnumValue;
                        if (node instanceof MotionEvent) {
                            payloadTypeEnumValue = CRTPHeader.PAYLOAD_TYPE_CONTROL_TOUCH_EVENT;
                        } else if (node instanceof KeyEvent) {
                            payloadTypeEnumValue = CRTPHeader.PAYLOAD_TYPE_CONTROL_KEY_EVENT;
                        } else {
                            LogUtils.w(TAG, source.generateLogPrefix() + "CRTPOverTCPControlSender SenderRunnable met unknown type event");
                            // Leaves the loop entirely, so the connection shuts down and
                            // onDisconnected fires; the unsent event stays at the queue head.
                            break;
                        }

                        // generate CRTP packet
                        mediaPacketsSent++;
                        // Starts at 1 and wraps in 16 bits: the 65536th event gets 0, the 65537th
                        // gets 1.
                        sequenceNo = (mediaPacketsSent & 0xffff);
                        long ts = SystemClock.elapsedRealtime();
                        CRTPHeader gpacket = new CRTPHeader(
                                1,
                                true, //is has extension enum value,
                                0, // extensionEnumValue
                                payloadTypeEnumValue,
                                sequenceNo, //sequenceNumber
                                ts, // presentationTimestamp
                                0 //synchronizationSourceIdentifier
                        );

                        // fill in the event extension
                        if (payloadTypeEnumValue == CRTPHeader.PAYLOAD_TYPE_CONTROL_TOUCH_EVENT) {
                            float scale = mTCPSource.get().getScale();
                            // Only the action and the first pointer's coordinates are sent; for
                            // example, x 300.8 with scale 0.5 gives 150.
                            gpacket.setControlTouchEventExtension(((MotionEvent) node).getAction(), (int) (((MotionEvent) node).getX() * scale), (int) (((MotionEvent) node).getY() * scale));
                        } else if (payloadTypeEnumValue == CRTPHeader.PAYLOAD_TYPE_CONTROL_KEY_EVENT) {
                            gpacket.setControlKeyEventExtension(((KeyEvent) node).getAction(), ((KeyEvent) node).getKeyCode());
                        }

                        packetSize = gpacket.generateBytes(writeBuffer, 0);

                        outputStream.write(writeBuffer, 0, packetSize);
                        outputStream.flush();
                    }

                    if (node != null) {
                        synchronized (source.mEventQueueLock) {
                            // Removing the event after the write means an IOException from write
                            // leaves it queued.
                            source.mEventQueue.remove(node);
                        }
                    }
                    // Reached after an event was sent or after an interrupted wait, so heartbeats
                    // resume only after a full interval with nothing sent.
                    lastSendTime = System.currentTimeMillis();
                }
                LogUtils.d(TAG, source.generateLogPrefix() + "CRTPOverTCPControlSender SenderRunnable exit...");
                mSocket.shutdownInput();
                mSocket.shutdownOutput();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs on every exit past the weak-reference check, including after an IOException
                // from a write, so listeners always see the disconnect.
                source.mSourceCallback.onDisconnected(mSocket.getInetAddress(), mSocket.getPort());
                try {
                    mSocket.close();
                    LogUtils.d(TAG, source.generateLogPrefix() + "CRTPOverTCPControlSender mSocket.close();");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            LogUtils.d(TAG, source.generateLogPrefix() + "CRTPOverTCPControlSender SenderRunnable exit done");
        }

        public void stop() {
            // 标记需要退出子线程
            bQuitThreadRequested = true;
            Thread thread = mThread;
            if (thread != null) {
                thread.interrupt();
            }

            CRTPOverTCPControlSender source = mTCPSource == null ? null : mTCPSource.get();
            if (source == null) {
                LogUtils.d(TAG, "mTCPSource == null || mTCPSource.get() == null");
                return;
            }
            LogUtils.d(TAG, source.generateLogPrefix() + "CRTPOverTCPControlSender SenderRunnable stop...");

            // 防止子线程正在 wait ，而被完全暂停而无法退出
            synchronized (source.mEventQueueLock) {
                source.mEventQueueLock.notify();
            }

            try {
                // Closing makes a write that is blocked on the network throw in the sender, which
                // then leaves through its IOException path and reports onDisconnected.
                mSocket.close();
                LogUtils.d(TAG, "mSocket.close()");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private String generateLogPrefix() {
        return Integer.toHexString(CRTPOverTCPControlSender.this.hashCode()) + "@";
    }

}
