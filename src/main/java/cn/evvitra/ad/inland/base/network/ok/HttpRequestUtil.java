package cn.evvitra.ad.inland.base.network.ok;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import cn.evvitra.ad.inland.base.network.ImageCallback;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.data.EvvitraImageSuccessData;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads ad images into image views, off the main thread.
 */
public final class HttpRequestUtil {

    private static final ExecutorService IO = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final LruCache<String, Bitmap> CACHE = new LruCache<>(16);

    private HttpRequestUtil() {
    }

    public static void downloadBitmap(ImageView view, String url, ImageCallback callback) {
        load(view, url, callback, false);
    }

    public static void downloadBitmapNeedCache(ImageView view, String url, ImageCallback callback) {
        load(view, url, callback, true);
    }

    private static void load(ImageView view, String url, ImageCallback callback, boolean cache) {
        Bitmap cached = cache && url != null ? CACHE.get(url) : null;
        if (cached != null) {
            deliver(view, url, cached, callback);
            return;
        }
        IO.execute(() -> {
            Bitmap bitmap = null;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(5000);
                try (InputStream in = conn.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    conn.disconnect();
                }
            } catch (Exception ignored) {
                // reported below as a failed download
            }
            Bitmap result = bitmap;
            if (result != null && cache) {
                CACHE.put(url, result);
            }
            MAIN.post(() -> {
                if (result == null) {
                    if (callback != null) {
                        callback.onFail(EvvitraAdBaseError.OTHER_AD_IS_EMPTY);
                    }
                } else {
                    deliver(view, url, result, callback);
                }
            });
        });
    }

    private static void deliver(ImageView view, String url, Bitmap bitmap, ImageCallback callback) {
        if (view != null) {
            view.setImageBitmap(bitmap);
        }
        if (callback != null) {
            callback.onSuccess(new EvvitraImageSuccessData(url, bitmap));
        }
    }
}
