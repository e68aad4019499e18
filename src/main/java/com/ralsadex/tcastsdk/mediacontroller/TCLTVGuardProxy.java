package com.ralsadex.tcastsdk.mediacontroller;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The TV guard (cleaning, space, network test, push-to-pass) of the connected TV: its results go
 * to the registered listeners, on the main thread. Guard actions are 247>>action (0 push-to-pass,
 * 1 deep clean, 2 network test; the TV answers 247>>1 on success), the space query is 248>>1 (the
 * TV answers 248>>x>>total>>available, in bytes).
 */
public class TCLTVGuardProxy extends CommonProxy {

    private static final int TV_GUARD = 247;
    private static final int TV_SPACE = 248;
    private static final String PUSH_TO_PASS = "0";
    private static final String DEEP_CLEAN = "1";
    private static final String NETWORK_TEST = "2";

    private static volatile TCLTVGuardProxy mInstance;

    private final List<OnTVGuardResultListener> mListeners = new CopyOnWriteArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private TCLTVGuardProxy() {
    }

    public static TCLTVGuardProxy getInstance() {
        if (mInstance == null) {
            synchronized (TCLTVGuardProxy.class) {
                if (mInstance == null) {
                    mInstance = new TCLTVGuardProxy();
                }
            }
        }
        return mInstance;
    }

    public void registerResultListener(OnTVGuardResultListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterResultListener(OnTVGuardResultListener listener) {
        mListeners.remove(listener);
    }

    /** The guard is asked of the connected TV; no TV, no guard. */
    public boolean isSupportTVGuard() {
        return mDevice != null && mDevice.isConnected();
    }

    public void reloadTVSpaceInfo() {
        send(TV_SPACE, "1");
    }

    public void pushToPass() {
        send(TV_GUARD, PUSH_TO_PASS);
    }

    public void deepClean() {
        send(TV_GUARD, DEEP_CLEAN);
    }

    public void networkTest() {
        send(TV_GUARD, NETWORK_TEST);
    }

    @Override
    protected void handleMsg(int type, String msg) {
        if (type == TV_GUARD) {
            boolean success = "1".equals(msg.split(">>", -1)[0].trim());
            mHandler.post(() -> {
                for (OnTVGuardResultListener listener : mListeners) {
                    listener.onPushToPassResult(success);
                }
            });
        } else if (type == TV_SPACE) {
            String[] data = msg.split(">>", -1);
            if (data.length < 3) {
                return;
            }
            long total = toLong(data[1]);
            long available = toLong(data[2]);
            mHandler.post(() -> {
                for (OnTVGuardResultListener listener : mListeners) {
                    listener.onTVSpaceChanged(total, total - available);
                }
            });
        }
    }

    private static long toLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public interface OnTVGuardResultListener {
        void onPushToPassResult(boolean isSuccess);

        /** Sizes in bytes: the TV's storage and how much of it is used. */
        void onTVSpaceChanged(long totalSize, long usageSize);
    }

    /** Listens to the results it overrides only. */
    public static class BaseTVGuardResultListener implements OnTVGuardResultListener {
        @Override
        public void onPushToPassResult(boolean isSuccess) {
        }

        @Override
        public void onTVSpaceChanged(long totalSize, long usageSize) {
        }
    }
}
