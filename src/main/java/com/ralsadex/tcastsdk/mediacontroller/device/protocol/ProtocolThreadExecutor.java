package com.ralsadex.tcastsdk.mediacontroller.device.protocol;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The one thread on which the protocol's callbacks run, in order. */
public final class ProtocolThreadExecutor {
    private static final ProtocolThreadExecutor INSTANCE = new ProtocolThreadExecutor();
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "tcast-protocol");
        t.setDaemon(true);
        return t;
    });

    private ProtocolThreadExecutor() {
    }

    public static ProtocolThreadExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }
}
