package com.ralsadex.tcastsdk.mediacontroller;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The TV guard (cleaning, space, network test, push-to-pass) of the connected TV: its results go to the registered listeners. */
public class TCLTVGuardProxy extends BaseProxy {

    private static volatile TCLTVGuardProxy mInstance;

    private final List<OnTVGuardResultListener> mListeners = new CopyOnWriteArrayList<>();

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

    public interface OnTVGuardResultListener {
        void onPushToPassResult(boolean isSuccess);
    }

    /** Listens to the results it overrides only. */
    public static class BaseTVGuardResultListener implements OnTVGuardResultListener {
        @Override
        public void onPushToPassResult(boolean isSuccess) {
        }
    }
}
