/*
 * Passes already-encoded video frames to the capture callback on its own thread. enqueueFrame
 * copies each frame into a bounded queue. run, started through Thread.start, takes frames one at a
 * time, tags each with a NAL type and a timestamp, and calls onVideoDataCallback, between
 * onStart(2) and onStop(2). release ends the loop by clearing the flag and interrupting the
 * blocked take.
 */
package com.hpplay.component.screencapture.encode;

import com.hpplay.component.common.screencupture.IScreenCaptureCallbackListener;
import com.hpplay.component.common.utils.CLog;

import java.nio.ByteBuffer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class ExternalVideoDataEncoder extends Thread {
    private static final String TAG = "ExternalVideoDataEncoder";
    /**
     * Holds at most 20 frames; offer in enqueueFrame drops a frame when the queue is full instead
     * of blocking.
     */
    public BlockingQueue<byte[]> frameQueue = new LinkedBlockingQueue<>(20);
    public AtomicBoolean running = new AtomicBoolean();
    public IScreenCaptureCallbackListener callbackListener;
    public byte nalType;

    public ExternalVideoDataEncoder() {
    }

    public void setCallbackListener(IScreenCaptureCallbackListener callbackListener) {
        CLog.i(TAG, "setCallbackListener ");
        this.callbackListener = callbackListener;
    }

    @Override
    public void run() {
        super.run();
        setName("ExternalVideoDataEncoder");
        running.set(true);
        CLog.i(TAG, "start running ");
        if (callbackListener != null) {
            callbackListener.onStart(2);
        }
        try {
            while (running.get()) {
                byte[] frame = frameQueue.take();
                if (frame != null) {
                    // Low four bits of the byte after a 4-byte start code.
                    nalType = (byte) (frame[4] & 0x0f);
                    ByteBuffer realBuffer = ByteBuffer.allocate(frame.length).put(frame, 0, frame.length);
                    realBuffer.rewind();
                    if (callbackListener != null) {
                        // Wall-clock milliseconds times 1000, giving microseconds.
                        long currentTimeMillis = System.currentTimeMillis() * 1000;
                        callbackListener.onVideoDataCallback(realBuffer, 0, 0, nalType, currentTimeMillis);
                    }
                }
            }
        } catch (Exception e) {
            CLog.w(TAG, "ExternalVideoDataEncoder exit ...");
        }
        frameQueue.clear();
        if (callbackListener != null) {
            callbackListener.onStop(2);
        }
    }

    public void enqueueFrame(byte[] data, int offset, int len) {
        try {
            byte[] bytes1 = new byte[len];
            // Copied so the caller may reuse data once this returns.
            System.arraycopy(data, offset, bytes1, 0, len);
            frameQueue.offer(bytes1);
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
    }

    public void release() {
        CLog.i(TAG, "start release ");
        running.set(false);
        interrupt();
        frameQueue.clear();
    }
}
