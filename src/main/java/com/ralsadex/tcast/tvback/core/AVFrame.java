/*
 * Wraps one encoded media sample as a frame of a ring buffer queue, together with its codec buffer
 * info and media format. Callers use the two static createAVFrame factories, one for a ByteBuffer
 * and one for a byte array. Each checks that the source holds the described region and that the
 * queue has room, and returns null otherwise. The private constructors pass the region to the
 * superclass's queue() and keep info and format only when valid() then reports true. Both
 * factories are static synchronized, so frame creation from different threads runs one call at a
 * time on the class lock.
 */
package com.ralsadex.tcast.tvback.core;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import java.nio.ByteBuffer;

//音视频帧
public class AVFrame extends RingBufferQueueFrame
{
    private static final String TAG = "AVFrame";

    private final MediaCodec.BufferInfo mBufferInfo;

    private final MediaFormat mMediaFormat;

    //私有构造函数
    private AVFrame(final RingBufferQueue ringBufferQueue,
                   final ByteBuffer byteBuffer,
                   final MediaCodec.BufferInfo bufferInfo,
                   final MediaFormat mediaFormat)
    {
        super(ringBufferQueue);

        // Offset and size come from the buffer info, so the region handed over is the one the
        // factory checked.
        queue(byteBuffer, bufferInfo.offset, bufferInfo.size);

        // Both fields are final, so each branch must assign them; a frame that valid() rejects
        // carries null info and format, and getter callers must allow for that.
        if (valid())
        {
            mBufferInfo = bufferInfo;
            mMediaFormat = mediaFormat;
        }
        else
        {
            mBufferInfo = null;
            mMediaFormat = null;
        }

    }

    //私有构造函数
    private AVFrame(final RingBufferQueue ringBufferQueue,
                    final byte[] bytes,
                    final MediaCodec.BufferInfo bufferInfo,
                    final MediaFormat mediaFormat)
    {
        super(ringBufferQueue);

        queue(bytes, bufferInfo.offset, bufferInfo.size);

        if (valid())
        {
            mBufferInfo = bufferInfo;
            mMediaFormat = mediaFormat;
        }
        else
        {
            mBufferInfo = null;
            mMediaFormat = null;
        }
    }

    public MediaCodec.BufferInfo getBufferInfo()
    {
        return mBufferInfo;
    }

    public MediaFormat getMediaFormat()
    {
        return mMediaFormat;
    }

    /**
     * Returns null after a warning log when a check fails; the do/while(false) lets each check
     * break straight to the single return.
     */
    public static synchronized AVFrame createAVFrame(final RingBufferQueue ringBufferQueue,
                                                     final ByteBuffer byteBuffer,
                                                     final MediaCodec.BufferInfo bufferInfo,
                                                     final MediaFormat mediaFormat)
    {
        AVFrame avFrame = null;

        do
        {
            // Offset is an absolute index: position must not pass it, and remaining from position
            // must reach offset + size, i.e. limit at least offset + size. Example: position 0,
            // limit 100, offset 10, size 80 needs 90 and passes; size 95 needs 105 and fails.
            if (((byteBuffer.position() > bufferInfo.offset)
                            || (byteBuffer.remaining() < bufferInfo.size + bufferInfo.offset - byteBuffer.position())))
            {
                Log.w(TAG, "createAVFrame byteBuffer is not valid");
                break;
            }

            // Free space is capacity minus current data size; a 4096-byte frame into a queue of
            // capacity 8192 that already holds 5000 bytes is refused, since 4096 > 3192.
            if (!ringBufferQueue.isBufferValid()
                            || (bufferInfo.size > (ringBufferQueue.getBufferCapacity() - ringBufferQueue.getDataSize())))
            {
                Log.w(TAG, "createAVFrame ringBufferQueue is not enough");
                break;
            }

            avFrame = new AVFrame(ringBufferQueue, byteBuffer, bufferInfo, mediaFormat);

        } while (false);

        return  avFrame;
    }

    public static synchronized AVFrame createAVFrame(final RingBufferQueue ringBufferQueue,
                                                     final byte[] bytes,
                                                     final MediaCodec.BufferInfo bufferInfo,
                                                     final MediaFormat mediaFormat)
    {
        AVFrame avFrame = null;

        do
        {
            // The array must hold offset + size bytes; 100 bytes with offset 10 and size 95 is
            // refused.
            if (bytes.length < bufferInfo.size + bufferInfo.offset)
            {
                Log.w(TAG, "createAVFrame bytes is not valid");
                break;
            }

            if (!ringBufferQueue.isBufferValid()
                            || (bufferInfo.size > (ringBufferQueue.getBufferCapacity() - ringBufferQueue.getDataSize())))
            {
                Log.w(TAG, "createAVFrame ringBufferQueue is not enough");
                break;
            }

            avFrame = new AVFrame(ringBufferQueue, bytes, bufferInfo, mediaFormat);

        } while (false);

        return  avFrame;
    }

    /**
     * Gives the hash code in hex followed by '@', such as a tag for log lines.
     */
    private String generateLogPrefix()
    {
        return Integer.toHexString(hashCode()) + "@";
    }
}
