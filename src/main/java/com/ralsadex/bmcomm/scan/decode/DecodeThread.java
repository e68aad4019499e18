package com.ralsadex.bmcomm.scan.decode;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.DecodeHintType;
import com.ralsadex.bmcomm.base.BaseScanActivity;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * The thread on which the scan page's preview frames are decoded (by {@link DecodeHandler}).
 */
final class DecodeThread extends Thread {
    private final BaseScanActivity activity;
    private final Map<DecodeHintType, Object> hints;
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    private Handler handler;

    DecodeThread(BaseScanActivity activity, Map<DecodeHintType, Object> hints) {
        super("scanDecode");
        this.activity = activity;
        this.hints = hints;
    }

    Handler getHandler() {
        try {
            handlerInitLatch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(activity, hints);
        handlerInitLatch.countDown();
        Looper.loop();
    }
}
