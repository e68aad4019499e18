package com.ralsadex.tcast.framework.storage.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

/**
 * The app's image disk cache (Glide's): its size and clearing, both worked off the main thread and
 * answered on it.
 */
public class CacheManager {

    public interface OnBackgroundTaskCallback<T> {
        void onSuccess(T result);
    }

    private static volatile CacheManager instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    /** Clears the image disk cache, then calls callback (may be null) with null. */
    public void clearCache(Context context, OnBackgroundTaskCallback<Void> callback) {
        Context app = context.getApplicationContext();
        new Thread(() -> {
            Glide.get(app).clearDiskCache();
            post(callback, null);
        }, "cache-clear").start();
    }

    /** The bytes that the image disk cache holds. */
    public void getDiskCachedLength(Context context, OnBackgroundTaskCallback<Long> callback) {
        File dir = new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
        new Thread(() -> post(callback, getDirSize(dir)), "cache-size").start();
    }

    private <T> void post(OnBackgroundTaskCallback<T> callback, T result) {
        if (callback != null) {
            mainHandler.post(() -> callback.onSuccess(result));
        }
    }

    private static long getDirSize(File f) {
        File[] files = f.listFiles();
        if (files == null) {
            return 0;
        }
        long size = 0;
        for (File file : files) {
            size += file.isDirectory() ? getDirSize(file) : file.length();
        }
        return size;
    }
}
