package com.ralsadex.tcast.startup;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The start-up work's thread: file server start and stop run on it in order. */
public final class ExecutorManager {
    public static final ExecutorService mMainExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "tcast-startup");
        t.setDaemon(true);
        return t;
    });

    private ExecutorManager() {
    }
}
