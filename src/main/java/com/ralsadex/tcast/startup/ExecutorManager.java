package com.ralsadex.tcast.startup;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's worker threads: the start-up work's thread (file server start and stop run on it in
 * order) and a pool for file I/O off the main thread.
 */
public final class ExecutorManager {
    public static final ExecutorService mMainExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "tcast-startup");
        t.setDaemon(true);
        return t;
    });
    public static final ExecutorService mIoExecutor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "tcast-io");
        t.setDaemon(true);
        return t;
    });

    private ExecutorManager() {
    }
}
