/*
 * Tracks one chunk of bytes placed into a shared RingBufferQueue, so a caller can later read, peek
 * at or drop exactly that chunk. The bIsValid flag goes from false to true on a successful queue
 * and back to false on a non-peek dequeue. A second queue before that, or a dequeue before any
 * queue, is logged and refused. Every operation first checks that the ring buffer is still valid
 * and returns false if it is not, and all state changes happen under this object's monitor.
 */
package com.ralsadex.tcast.tvback.core;

import android.util.Log;

import java.nio.ByteBuffer;

public class RingBufferQueueFrame {
    private static final String TAG = "RingBufferQueueFrame";

    /**
     * Byte count given to the last successful queue; the no-argument dequeue discards exactly this
     * many bytes from the ring buffer.
     */
    private int mSize;
    /**
     * True between a successful queue and the next non-peek dequeue; peeking leaves it set.
     */
    private boolean bIsValid;

    private final RingBufferQueue mRingBufferQueue;

    public RingBufferQueueFrame (RingBufferQueue ringBufferQueue) {
        mRingBufferQueue = ringBufferQueue;
    }

    public final synchronized boolean valid() {
        // An invalid ring buffer makes the frame report invalid even while bIsValid is still true.
        if (!mRingBufferQueue.isBufferValid()) {
            return false;
        }

        return bIsValid;
    }

    public final synchronized int size() {
        return mSize;
    }

    public final synchronized boolean queue(byte[] data, int offset, int size) {
        if (!mRingBufferQueue.isBufferValid()) {
            return false;
        }

        if (!bIsValid) {
            if (mRingBufferQueue.queueData(data, offset, size)) {
                // The size is recorded only after the ring buffer accepted the data, so a failed
                // queue leaves the previous size and state untouched.
                mSize = size;

                bIsValid = true;

                return true;
            } else {
                Log.w(TAG, generateLogPrefix() + TAG + " queue failed");
            }
        } else {
            Log.w(TAG, generateLogPrefix() + TAG + " already be queued, ignoring.");
        }

        return false;
    }

    public final synchronized boolean dequeue(byte[] data, int offset, int size, boolean peek) {
        if (!mRingBufferQueue.isBufferValid()) {
            return false;
        }

        if (bIsValid) {
            if (mRingBufferQueue.dequeueData(data, offset, size, peek)) {
                // A peek copies the bytes out but keeps the frame queued, so it can be peeked
                // again or dequeued later.
                if (!peek) {
                    bIsValid = false;
                }

                return true;
            } else {
                Log.w(TAG, generateLogPrefix() + TAG + " dequeue failed");
            }
        } else {
            Log.w(TAG, generateLogPrefix() + TAG + " never be queued, ignoring.");
        }

        return false;
    }

    public final synchronized boolean queue(ByteBuffer byteBuffer, int offset, int size) {
        if (!mRingBufferQueue.isBufferValid()) {
            return false;
        }

        if (!bIsValid) {
            if (mRingBufferQueue.queueData(byteBuffer, offset, size)) {
                mSize = size;

                bIsValid = true;

                return true;
            } else {
                Log.w(TAG, generateLogPrefix() + TAG + " queue failed");
            }
        } else {
            Log.w(TAG, generateLogPrefix() + TAG + " already be queued, ignoring.");
        }

        return false;
    }

    public final synchronized boolean dequeue(ByteBuffer byteBuffer, int offset, int size, boolean peek) {
        if (!mRingBufferQueue.isBufferValid()) {
            return false;
        }

        if (bIsValid) {
            if (mRingBufferQueue.dequeueData(byteBuffer, offset, size, peek)) {
                if (!peek) {
                    bIsValid = false;
                }

                return true;
            } else {
                Log.w(TAG, generateLogPrefix() + TAG + " dequeue failed");
            }
        } else {
            Log.w(TAG, generateLogPrefix() + TAG + " never be queued, ignoring.");
        }

        return false;
    }

    public final synchronized boolean dequeue() {
        if (!mRingBufferQueue.isBufferValid()) {
            return false;
        }

        if (bIsValid) {
            // Removes the stored byte count without copying anything out; for example, a frame
            // queued with size 4096 drops 4096 bytes.
            if (mRingBufferQueue.dequeueData(mSize)) {
                bIsValid = false;

                return true;
            } else {
                Log.w(TAG, generateLogPrefix() + TAG + " dequeue failed");
            }
        } else {
            Log.w(TAG, generateLogPrefix() + TAG + " never be queued, ignoring.");
        }

        return false;
    }

    public final RingBufferQueue getRingBufferQueue() {
        return mRingBufferQueue;
    }

    private String generateLogPrefix() {
        StringBuilder builder = new StringBuilder();
        // The prefix is the hex hash code followed by "@", for example 1b3f2c@, which tells frames
        // apart in the log.
        builder.append(Integer.toHexString(hashCode()));
        builder.append("@");

        return builder.toString();
    }
}
