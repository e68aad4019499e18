package com.ralsadex.tvbacksdk.component.internal.audio;

/**
 * One fixed-size store shared by a producer calling put and a consumer calling get. All access
 * goes through pLock.
 */
public class CacheBuffer {
    public final static int MAX_CACHE_LEN = 12 * 1024;//缓存的最大长度
    //current writing pointer
    private int offset = 0;
    //lock
    private final Object pLock = new Object();
    private byte[] buf = null;

    public CacheBuffer() {
        buf = new byte[MAX_CACHE_LEN];
    }

    // put new data
    public void put(byte[] buff, int iLen) {
        synchronized (pLock) {
            if ((offset + iLen) <= MAX_CACHE_LEN) {
                //copy new data to buf
                System.arraycopy(buff, 0, buf, offset, iLen);
                offset += iLen;
            } else {
                // Data that does not fit discards everything still unread. Input longer than the
                // capacity keeps only its last 12288 bytes, so for 20000 bytes, indices 7712 to
                // 19999 are kept.
                offset = 0;
                if (iLen > MAX_CACHE_LEN) {
                    //截断，刚好取媒体数据的最大容量
                    System.arraycopy(buff, iLen - MAX_CACHE_LEN, buf, offset, MAX_CACHE_LEN);
                    offset += MAX_CACHE_LEN;
                } else {
                    System.arraycopy(buff, 0, buf, offset, iLen);
                    offset += iLen;
                }
            }
        }
    }

    // get newly cached data
    public int get(byte[] tmpBuf) {
        // Returns all cached bytes and empties the store. tmpBuf must hold at least MAX_CACHE_LEN
        // bytes.
        synchronized (pLock) {
            int iLen = 0;
            if (offset > 0) {
                if (offset > MAX_CACHE_LEN) {
                    offset = MAX_CACHE_LEN;
                }
                iLen = offset;
                System.arraycopy(buf, 0, tmpBuf, 0, iLen);
                offset = 0;
            }
            return iLen;
        }
    }

    public void reset() {
        synchronized (pLock) {
            offset = 0;
        }
    }
}
