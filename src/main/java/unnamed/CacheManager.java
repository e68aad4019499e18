/*
 * Measures and clears two image disk caches off the main thread, then reports through
 * ValueCallback2 on the main thread. getCacheSize totals the image_manager_disk_cache folder under
 * the app cache directory plus ImageLoader's disk cache folder, using getDirSize for both.
 * clearCache empties the ImageLoader2 and ImageLoader disk caches in turn. Callers share one
 * instance obtained from getInstance.
 */
package unnamed;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import java.io.File;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CacheManager {

    /**
     * Called on the main thread; clearCache passes null and getCacheSize passes the byte total.
     */
    public static interface ValueCallback2<T> {
        void onValue(T t);
    }

    private static CacheManager instance;

    private CacheManager() {

    }

    /**
     * The second null check, made under the class lock, stops two threads that both saw null from
     * each building an instance.
     */
    public static final CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    public void clearCache(final Context context, final ValueCallback2<Void> valueCallback) {
        // Of the two subscribeOn calls, the one nearer the source, Schedulers.io(), decides where
        // the emitter body runs; observeOn then moves the result to the main thread.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                ImageLoader2.get(context).clearDiskCache();
                ImageLoader.getInstance().getDiskCache().clear();
                emitter.onNext(true);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribeOn(Schedulers.newThread())
        .subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(@NonNull Boolean aBoolean) throws Exception {
                // The callback is optional, and because clearCache only signals completion, the
                // value is always null.
                if (valueCallback != null) {
                    valueCallback.onValue(null);
                }
            }
        });
    }

    public void getCacheSize(final Context context, final ValueCallback2<Long> valueCallback) {
        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Long> emitter) throws Exception {
                File resCachePath = context.getCacheDir();
                File volleyCachePath = new File(resCachePath, "image_manager_disk_cache");
                // The first folder is counted in full; in the ImageLoader folder, any entry whose
                // name contains journal is left out of the total.
                long size = getDirSize(volleyCachePath, null) + getDirSize(ImageLoader.getInstance().getDiskCache().getDirectory(), "journal");
                emitter.onNext(size);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        if (valueCallback != null) {
                            valueCallback.onValue(aLong);
                        }
                    }
                });
    }

    /**
     * 取得文件夹大小
     * @param filter 过滤文件的文件名
     * @param f 文件夹路径
     * @return 文件夹大小
     */
    public static long getDirSize(File f, String filter) {
        // Recursively sums file lengths in bytes and skips any entry whose name contains a
        // non-empty filter, so a skipped directory drops its whole subtree. Example: with filter
        // journal, files a (100 bytes) and journal.tmp (20 bytes) give 100.
        long size = 0;
        try {
            // listFiles returns null for a missing path or a plain file, and the resulting
            // exception is caught below, so such a path counts as 0.
            File flist[] = f.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (!TextUtils.isEmpty(filter) && (flist[i].getName().contains(filter))) {
                    continue;
                }
                if (flist[i].isDirectory()) {
                    size = size + getDirSize(flist[i], filter);
                } else {
                    size = size + flist[i].length();
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        return size;
    }
}
