/*
 * Holds the open-screen ad resource in a lazily created singleton. The first ad stored under a
 * fixed code is read from the ad database, and its downloaded image file can be fetched. A
 * main-thread timer can also call back after a delay so the caller can skip the ad. stopAutoSKip
 * cancels pending callbacks and clears the resource, so the next getImageFile reloads it.
 */
package com.ralsadex.bmmain;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ralsadex.libad.api.AdBuilder;
import com.ralsadex.libad.model.AdResourceEntity;
import com.ralsadex.networkapi.download.DownloadApi;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class StartAdManager {
    private static final String TAG = "startAD StartAdManager";
    private StartAdManager() {

    }

    public static StartAdManager getInstance() {
        // The holder class is loaded on first access, which is when the single instance is
        // created.
        return StartAdManagerHodler.instance;
    }

    public static class StartAdManagerHodler {
        public static StartAdManager instance = new StartAdManager();
    }


    public interface IAutoSkip {
        void onTime();
    }

    /**
     * volatile, so a resource set by the loading thread is seen by threads that waited on
     * isIniting.
     */
    private volatile AdResourceEntity resource;

    private final Handler autoSkipHandler = new Handler(Looper.getMainLooper());
    private Runnable autoSkipRunnable;

    private final AtomicBoolean isIniting = new AtomicBoolean(false);

    public void init() {
        initResourceFromDB();
    }

    public File getImageFile() {
        if (resource == null) {
            initResourceFromDB();
        }
        if (resource != null) {
            return DownloadApi.getDownloadFile(resource.getLocalPath());
        }
        return null;
    }

    public AdResourceEntity getResource() {
        return resource;
    }

    // Only one thread loads from the DB; concurrent callers wait until it finishes
    private void initResourceFromDB() {
        if (resource == null && isIniting.compareAndSet(false, true)) {
            List<AdResourceEntity> adList = AdBuilder.getInstance().getAdApi().getAdByCode("OPEN_SCREEN_ADVERTISING");
            // Only the first entry is kept. An empty or null list leaves resource null, so a later
            // getImageFile queries the database again.
            resource = (adList != null && !adList.isEmpty()) ? adList.get(0) : null;
            // The flag is cleared and waiters are notified under the same lock they wait on, so a
            // thread that saw the flag set is woken.
            synchronized (isIniting) {
                isIniting.set(false);
                isIniting.notifyAll();
            }
        } else {
            synchronized (isIniting) {
                if (isIniting.get()) {
                    try {
                        isIniting.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void startAutoSkip(IAutoSkip ic) {
        Log.i(TAG, "startAutoSkip: ");
        if (autoSkipRunnable != null) {
            autoSkipHandler.removeCallbacks(autoSkipRunnable);
        }
        // The runnable wraps the latest IAutoSkip. A pending run from an earlier call is removed.
        autoSkipRunnable = ic::onTime;
        // Calls onTime after 5 000 ms.
        autoSkipHandler.postDelayed(autoSkipRunnable, 5_000);
    }

    public void stopAutoSKip(){
        Log.i(TAG, "stopAutoSKip: ");
        if (autoSkipRunnable != null) {
            // removeCallbacksAndMessages(null) clears everything queued on this private handler,
            // which holds only the skip runnable.
            autoSkipHandler.removeCallbacksAndMessages(null);
        }
        resource = null;
    }
}
