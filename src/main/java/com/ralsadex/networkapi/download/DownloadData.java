/*
 * Event record for download progress or results, taken from a static pool of up to 10 reused
 * instances guarded by sPoolSync.
 */
package com.ralsadex.networkapi.download;

import java.io.File;

public class DownloadData {

    public File file;
    public long downloaded;
    public long total;


         /*
     * Recycling mechanism
     */

    public static DownloadData obtain() {
        // Pops the pool's head if one is pooled; otherwise allocates a new instance.
        synchronized (sPoolSync) {
            if (sPool != null) {
                DownloadData m = sPool;
                sPool = m.next;
                m.next = null;
                sPoolSize--;
                return m;
            }
        }
        return new DownloadData();
    }

    // sometimes we store linked lists of these things
    private DownloadData next;

    public void recycle() {
        this.file = null;
        this.downloaded = 0;
        this.total = 0;
        synchronized (sPoolSync) {
            // Resets the fields and pushes this instance back on the pool; past 10 pooled objects
            // it is left to garbage collection.
            if (sPoolSize < MAX_POOL_SIZE) {
                this.next = sPool;
                sPool = this;
                sPoolSize++;
            }
        }
    }

    /**
     * Empties the pool by dropping its list; objects already handed out stay usable.
     */
    public static void recycleAll() {
        synchronized (sPoolSync) {
            sPool = null;
            sPoolSize = 0;
        }
    }

    private static final Object sPoolSync = new Object();
    private static DownloadData sPool;
    private static int sPoolSize = 0;

    private static final int MAX_POOL_SIZE = 10;
}
