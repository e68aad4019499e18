// Stand-in for a type of the FL SaaS ad SDK (closed, not served) under the name the app gives it in this package:
// only the members the QC adapters call.
// The SDK's manager: init takes the media id; the loads answer no fill.
package cn.evvitra.ad.inland.support;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class AdSdkManager {

    private static final AdSdkManager INSTANCE = new AdSdkManager();
    private static volatile boolean initSuccess;

    private AdSdkManager() {
    }

    public static AdSdkManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String appId, String channel, boolean debug) {
        initSuccess = appId != null && !appId.isEmpty();
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    /**
     * A load's answer, on the main thread: no fill, or an error before a successful init.
     */
    public static void answerNoFill(Consumer<ErrorResult> failure) {
        ErrorResult error = initSuccess ? new ErrorResult(40000, "no ad fill") : new ErrorResult(40001, "sdk not initialized");
        new Handler(Looper.getMainLooper()).post(() -> failure.accept(error));
    }
}
