package com.ralsadex.tcast.tvback.core;

import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Fixed-capacity byte FIFO. mDataSize, always between 0 and capacity, tells empty from full,
 * because both positions are equal in either state. Both positions stay in 0 to capacity - 1.
 */
public class RingBufferQueue {

    private static final String TAG = "RingBufferQueue";

    private final Object mBufferLock;
    // internal buffer for queued data
    private final ByteBuffer mByteBuffer;
    // length of queued data
    private int mDataSize;
    // next pos of data should append
    private int mAvailableBufferPosition;
    // next pos of buffer for read data and query data
    private int mAvailableDataPosition;
    // whether the buffer exposes an accessible backing array
    private final boolean bIsValid;
    // short cut to the backing array of the buffer. Used for faster byte stream access.
    private final byte[] mByteArray;
    // offset of the data within the backing array
    private final int mByteArrayOffset;

    public RingBufferQueue(int maxBufferSize) {
        Log.v(TAG, generateLogPrefix() + "RingBufferQueue capacity " + maxBufferSize);
        mBufferLock = new Object();
        synchronized (mBufferLock) {
            mByteBuffer = ByteBuffer.allocateDirect(maxBufferSize);
            ((Buffer) mByteBuffer).clear();
            mDataSize = 0;
            mAvailableBufferPosition = 0;
            mAvailableDataPosition = 0;
            // Without an accessible backing array, bIsValid is false and every queue and dequeue
            // call returns false.
            if (mByteBuffer.hasArray()) {
                bIsValid = true;
                mByteArray = mByteBuffer.array();
                mByteArrayOffset = mByteBuffer.arrayOffset();
            } else {
                bIsValid = false;
                mByteArray = null;
                mByteArrayOffset = 0;
            }
        }
    }

    public boolean isBufferValid() {
        synchronized (mBufferLock) {
            return bIsValid;
        }
    }

    public boolean isDataEmpty() {
        synchronized (mBufferLock) {
            return mDataSize <= 0;
        }
    }

    public boolean isBufferFull() {
        synchronized (mBufferLock) {
            return mDataSize >= mByteBuffer.capacity();
        }
    }

    // Gets the maximum capacity of this buffer.
    public int getBufferCapacity() {
        synchronized (mBufferLock) {
            return mByteBuffer.capacity();
        }
    }

    // Gets the size of the queued data.
    public int getDataSize() {
        synchronized (mBufferLock) {
            return mDataSize;
        }
    }

    public byte[] getByteArray() {
        synchronized (mBufferLock) {
            return mByteArray;
        }
    }

    public int getByteArrayOffset() {
        synchronized (mBufferLock) {
            return mByteArrayOffset;
        }
    }

    /**
     * Returns -1 when fewer than size bytes are queued. The position is relative to
     * getByteArrayOffset(). Only capacity - position bytes are contiguous there; the rest wrap to
     * index 0.
     */
    public int getAvailableDataPosition(int size) {
        synchronized (mBufferLock) {
            if (!bIsValid || size > mDataSize) {
                return -1;
            }
            return mAvailableDataPosition;
        }
    }

    public void flushBuffer() {
        synchronized (mBufferLock) {
            ((Buffer) mByteBuffer).clear();
            mDataSize = 0;
            mAvailableBufferPosition = 0;
            mAvailableDataPosition = 0;
        }
    }

    // write incoming data to ring buffer.
    public boolean queueData(byte[] data, int offset, int size) {
        if (data.length < offset + size) {
            return false;
        }
        synchronized (mBufferLock) {
            int bufferSize = mByteBuffer.capacity();
            if (!bIsValid || size > bufferSize - mDataSize) {
                return false;
            }

            // transfer data from source to buffer
            boolean bufferAcrossBoundary = size > bufferSize - mAvailableBufferPosition;
            // Example: with capacity 8, write position 6 and size 5, 2 bytes go to 6..7, 3 bytes
            // go to 0..2, and the position becomes (6 + 5) % 8 = 3.
            if (bufferAcrossBoundary) {
                // there's one copy, two segments
                int beforeBoundary = bufferSize - mAvailableBufferPosition;
                System.arraycopy(data, offset, mByteArray, mByteArrayOffset + mAvailableBufferPosition, beforeBoundary);
                System.arraycopy(data, offset + beforeBoundary, mByteArray, mByteArrayOffset, size - beforeBoundary);
            } else {
                // there's one copy, one segment
                System.arraycopy(data, offset, mByteArray, mByteArrayOffset + mAvailableBufferPosition, size);
            }

            // update buffer state
            mDataSize += size;
            mAvailableBufferPosition = (mAvailableBufferPosition + size) % bufferSize;
            return true;
        }
    }

    // read buffer data to incoming array; when peeking, the data stays queued.
    public boolean dequeueData(byte[] data, int offset, int size, boolean isPeek) {
        if (data.length < offset + size) {
            return false;
        }
        synchronized (mBufferLock) {
            int bufferSize = mByteBuffer.capacity();
            if (!bIsValid || size > mDataSize) {
                return false;
            }

            // copy data out of ring buffer
            boolean bufferAcrossBoundary = size > bufferSize - mAvailableDataPosition;
            if (bufferAcrossBoundary) {
                int beforeBoundary = bufferSize - mAvailableDataPosition;
                System.arraycopy(mByteArray, mByteArrayOffset + mAvailableDataPosition, data, offset, beforeBoundary);
                System.arraycopy(mByteArray, mByteArrayOffset, data, offset + beforeBoundary, size - beforeBoundary);
            } else {
                // there's one copy, one segment
                System.arraycopy(mByteArray, mByteArrayOffset + mAvailableDataPosition, data, offset, size);
            }

            // update buffer state
            if (!isPeek) {
                mDataSize -= size;
                mAvailableDataPosition = (mAvailableDataPosition + size) % bufferSize;
            }
            return true;
        }
    }

    // write incoming object to ring buffer.
    public boolean queueData(ByteBuffer data, int offset, int size) {
        if (data.remaining() < offset + size) {
            return false;
        }

        // These offset bytes are consumed from data before the capacity check, so a false return
        // still leaves data advanced by offset.
        for (int i = 0; i < offset; ++i) {
            data.get();
        }

        synchronized (mBufferLock) {
            int bufferSize = mByteBuffer.capacity();
            if (!bIsValid || size > bufferSize - mDataSize) {
                return false;
            }

            // transfer data from source to buffer
            boolean bufferAcrossBoundary = size > bufferSize - mAvailableBufferPosition;
            if (bufferAcrossBoundary) {
                // there's one copy, two segments
                int beforeBoundary = bufferSize - mAvailableBufferPosition;
                data.get(mByteArray, mByteArrayOffset + mAvailableBufferPosition, beforeBoundary);
                data.get(mByteArray, mByteArrayOffset, size - beforeBoundary);
            } else {
                // there's one copy, one segment
                data.get(mByteArray, mByteArrayOffset + mAvailableBufferPosition, size);
            }

            // update buffer state
            mDataSize += size;
            mAvailableBufferPosition = (mAvailableBufferPosition + size) % bufferSize;
            return true;
        }
    }

    // read buffer data to incoming object; when peeking, the data stays queued.
    public boolean dequeueData(ByteBuffer data, int offset, int size, boolean isPeek) {
        if (data.remaining() < offset + size) {
            return false;
        }
        // The gap of offset bytes is filled with zeros before the size check, so a false return
        // still leaves data advanced by offset.
        if (offset != 0) {
            data.put(new byte[offset]);
        }

        synchronized (mBufferLock) {
            int bufferSize = mByteBuffer.capacity();
            if (!bIsValid || size > mDataSize) {
                return false;
            }

            // queue data to object
            boolean bufferAcrossBoundary = size > bufferSize - mAvailableDataPosition;
            if (bufferAcrossBoundary) {
                int beforeBoundary = bufferSize - mAvailableDataPosition;
                data.put(mByteArray, mByteArrayOffset + mAvailableDataPosition, beforeBoundary);
                data.put(mByteArray, mByteArrayOffset, size - beforeBoundary);
            } else {
                // there's one copy, one segment
                data.put(mByteArray, mByteArrayOffset + mAvailableDataPosition, size);
            }

            // update buffer state
            if (!isPeek) {
                mDataSize -= size;
                mAvailableDataPosition = (mAvailableDataPosition + size) % bufferSize;
            }
            return true;
        }
    }

    /**
     * Discards size bytes without copying, for example after a peek.
     */
    public boolean dequeueData(int size) {
        synchronized (mBufferLock) {
            int bufferSize = mByteBuffer.capacity();
            if (!bIsValid || size > mDataSize) {
                return false;
            }

            // update buffer state
            mDataSize -= size;
            mAvailableDataPosition = (mAvailableDataPosition + size) % bufferSize;
            return true;
        }
    }

    private String generateLogPrefix() {
        return Integer.toHexString(RingBufferQueue.this.hashCode()) + "@";
    }
}
