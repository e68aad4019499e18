/*
 * Lazily builds one process-wide cache-backed DataSource.Factory, so every media source
 * VideoPlayManager creates reads through the same on-disk cache. getInstance creates the singleton
 * with double-checked locking. On its first call, getCacheDataSourceFactory creates the
 * SimpleCache and wraps a DefaultDataSourceFactory backed by HTTP, and later calls reuse both.
 */
package com.ralsadex.tcast.middleware.tcast.media.manager;

import android.util.Log;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.ralsadex.ff.component.utils.common.Utils;

import java.io.File;

public class VideoCacheManager {
    public static final String TAG = VideoCacheManager.class.getSimpleName();

    // Volatile修饰的成员变量在每次被线程访问时，都强迫从共享内存中重读该成员变量的值。
    private static volatile VideoCacheManager sInstance = null;

    private final String mUserAgent;
    private HttpDataSource.Factory mHttpDataSourceFactory;
    private Cache mCache;
    private CacheDataSourceFactory mCacheDataSourceFactory;

    private VideoCacheManager() {
        // The user agent is built once from the app's ApplicationInfo name and reused by the HTTP
        // factory.
        mUserAgent = Util.getUserAgent(Utils.getApp(), Utils.getApp().getApplicationInfo().name);
    }

    // 双重检查
    public static VideoCacheManager getInstance() {
        if (sInstance == null) {
            synchronized (VideoPlayManager.class) {
                if (sInstance == null) {
                    sInstance = new VideoCacheManager();
                    Log.d(TAG, "getInstance: " + sInstance);
                }
            }
        }
        return sInstance;
    }


    public DataSource.Factory getCacheDataSourceFactory() {
        if (mCache == null) {
            mCache = newCache();
        }
        // Created once and kept, since only one SimpleCache may use a given cache folder at a
        // time.
        if (mCacheDataSourceFactory == null) {
            mCacheDataSourceFactory = new CacheDataSourceFactory(mCache, getDataSourceFactory());
        }
        Log.d(TAG, "getCacheDataSourceFactory: " + mCacheDataSourceFactory);
        return mCacheDataSourceFactory;
    }

    private Cache newCache() {
        // Files go in "exo-video-cache" under the external cache dir; the evictor drops least
        // recently used content once the total passes 512 * 1024 * 1024 = 536,870,912 bytes.
        return new SimpleCache(new File(Utils.getApp().getExternalCacheDir(), "exo-video-cache"), new LeastRecentlyUsedCacheEvictor(512 * 1024 * 1024), new ExoDatabaseProvider(Utils.getApp()));
    }

    private DataSource.Factory getDataSourceFactory() {
        // DefaultDataSourceFactory serves file, asset and content URIs itself and passes http(s)
        // URIs to the HTTP factory.
        return new DefaultDataSourceFactory(Utils.getApp(), getHttpDataSourceFactory());
    }

    /**
     * Returns a {@link HttpDataSource.Factory}.
     */
    private DataSource.Factory getHttpDataSourceFactory() {
        // The HTTP factory is kept after the first call, so every request carries the same user
        // agent.
        if (mHttpDataSourceFactory == null) {
            mHttpDataSourceFactory = new DefaultHttpDataSourceFactory(mUserAgent);
        }
        return mHttpDataSourceFactory;
    }
}
