/*
 * Singleton front end for ad refreshing, built over one AdRepository. startRefreshData makes a
 * first request and, only after it succeeds, starts a background loop that requests again at
 * random 30 to 60 minute intervals. Listener registration writes straight into the repository's
 * listener map.
 */
package com.ralsadex.libad.net;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.ralsadex.libad.callback.AdRefreshListener;
import com.ralsadex.libad.callback.FinishCallback;
import com.ralsadex.libad.callback.LoadCallback;
import com.ralsadex.libad.model.AdDbAllBean;
import com.ralsadex.libad.utils.AdConst;

import java.lang.ref.SoftReference;

public class AdViewModel {
    private static final String TAG="ADLog AdViewModel";
    private final AdRepository repository = new AdRepository();

    public static AdViewModel getInstance() {
        return INSTANCE.AD_VIEW_MODEL;
    }

    private static class INSTANCE {
        private static final AdViewModel AD_VIEW_MODEL = new AdViewModel();
    }


    public void startRefreshData() {
        // The loop is set up inside onFinish, which runs only from onLoadSuccess, so a first
        // request that never succeeds never starts it.
        requestRefreshData(new FinishCallback() {
            @Override
            public void onFinish() {
                //在后台线程中按随机间隔循环刷新
                HandlerThread serviceThread = new HandlerThread("refreshAd");
                serviceThread.start();
                Handler handler = new Handler(serviceThread.getLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        // Each round schedules the next one only from its own success callback, so
                        // one round finishes before the next is queued on the refreshAd thread.
                        requestRefreshData(new FinishCallback() {
                            @Override
                            public void onFinish() {
                                sendEmptyMessageDelayed(0, getRandomTime());
                            }
                        });
                    }
                };
                handler.sendEmptyMessageDelayed(0, getRandomTime());
            }
        });
    }

    public long getRandomTime() {
        // Example: a draw of 45 gives 45 × 60 × 1000 = 2,700,000 ms, which is 45 minutes; the long
        // literal makes the product a long.
        return AdConst.getRandomNum(30, 60) * 60 * 1000L;
    }

    public void requestRefreshData(final FinishCallback callback) {
        repository.requestData(AdConst.getADRequestList(), new LoadCallback<AdDbAllBean>() {
            @Override
            public void onLoadFailed(Throwable t) {
                Log.e(TAG, "onLoadFailed: ", t);
            }

            @Override
            public void onLoadSuccess(AdDbAllBean adDbAllBean) {
                Log.i(TAG, "onLoadSuccess: adDbAllBean = " + adDbAllBean);
                callback.onFinish();
            }
        });
    }


    public void addRefreshListener(String key, AdRefreshListener adRefreshListener) {
        // Reusing a key replaces the earlier listener in the repository's map.
        repository.refreshListeners.put(key, new SoftReference<>(adRefreshListener));
    }

    public void removeRefreshListener(String key) {
        repository.refreshListeners.remove(key);
    }

}
