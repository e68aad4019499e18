package com.ralsadex.tcast.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The older network helpers' thread pools: one shared pool of a few threads for uploads and
 * downloads (single: a pool of one thread, the requests then run in turn).
 */
public class ThreadUtil {
    private static ExecutorService sPool;
    private static ExecutorService sSinglePool;

    public static synchronized ExecutorService getTheadPool(boolean shared) {
        if (shared) {
            if (sPool == null) {
                sPool = Executors.newFixedThreadPool(3);
            }
            return sPool;
        }
        if (sSinglePool == null) {
            sSinglePool = Executors.newSingleThreadExecutor();
        }
        return sSinglePool;
    }
}
