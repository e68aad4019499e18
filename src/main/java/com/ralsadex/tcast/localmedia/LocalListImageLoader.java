/*
 * Loads list thumbnails for images, videos and audio off the main thread and caches them in memory
 * by list position. It installs its own scroll listener on the list. When scrolling stops, it
 * starts one AsyncTask for each visible position not yet cached; while scrolling, it cancels
 * pending tasks, and every scroll callback recycles cached bitmaps outside the visible window. A
 * finished task finds its row's ImageView by a tag equal to its Integer position, so rows must
 * carry that tag. setImageForImageView shows a cached bitmap when a row is bound, and release ends
 * use of the loader.
 */
package com.ralsadex.tcast.localmedia;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.AbsListView;
import android.widget.ImageView;

import androidx.collection.LruCache;

import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.tcast.util.ImageUtils;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 列表缩略图的异步加载与缓存，滑动时取消加载
 */

public class LocalListImageLoader {

    /**
     * 内存缓存
     */
    private LruCache<Integer, Bitmap> mLruCache;

    /**
     * 所有异步任务
     */
    private Set<AsyncLoadImageTask> taskCollection;

    /**
     * 实现图片滑动部分不加载的滚动事件
     */
    private AbsListView mAbsListView;

    /**
     * 屏幕上可见的第一个item
     */
    private int mFirstVisibleItem;

    /**
     * 一个屏幕的总共显示的item
     */
    private int mVisibleItemCount;

    /**
     * 首次显示所有item进入
     */
    private boolean isFirstEnter = true;

    private List<DataWrapper> mDataWrappers;

    public LocalListImageLoader(AbsListView absListView, List<DataWrapper> dataWrappers) {
        this.mAbsListView = absListView;
        // Replaces any scroll listener already on the list; a later setOnScrollListener by other
        // code would stop the loading and recycling driven from here.
        absListView.setOnScrollListener(new ScrollListenerImpl());
        mDataWrappers = dataWrappers;
        // maxMemory returns a long, so it is clamped to int. The cache then holds up to an eighth
        // of it, counted in bytes because sizeOf returns each bitmap's byte count; a 256 MB heap
        // gives 32 MB of bitmaps.
        int maxMemory = (int) Math.min(Runtime.getRuntime().maxMemory(), Integer.MAX_VALUE);
        int cacheSize = maxMemory / 8;
        taskCollection = new HashSet<>();
        mLruCache = new LruCache<Integer, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(Integer key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    /**
     * When nothing is cached and defaultRes is zero or less, the view's current image is left
     * unchanged.
     */
    public void setImageForImageView(int position, ImageView imageView, int defaultRes) {
        Bitmap b = getBitmapFromLruCache(position);
        if (b != null) {
            imageView.setImageBitmap(b);
        } else if (defaultRes > 0) {
            imageView.setImageResource(defaultRes);
        }
    }

    private Bitmap getBitmapFromLruCache(int position) {
        return mLruCache.get(position);
    }

    private void addBitmapToLruCache(int position, Bitmap bitmap) {
        LruCache<Integer, Bitmap> cache = mLruCache;
        if (cache == null) {
            return;
        }
        // An entry already cached for the position is kept, so a second decode of the same row
        // does not replace it.
        Bitmap b = cache.get(position);
        if (b == null) {
            cache.put(position, bitmap);
        }
    }

    /**
     * 加载图片队列
     *
     * @param firstVisibleItem 开始位置
     * @param visibleItemCount item数量
     */
    private void loadBitmaps(int firstVisibleItem, int visibleItemCount) {
        try {
            // Only uncached positions get a task, and each task goes into taskCollection so a
            // scroll can cancel it. Plain execute queues the tasks on AsyncTask's default serial
            // executor.
            for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
                if (getBitmapFromLruCache(i) == null) {
                    AsyncLoadImageTask task = new AsyncLoadImageTask(this);
                    taskCollection.add(task);
                    task.execute(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消加载图片任务
     */
    private void cancelAllTasks() {
        if (taskCollection != null) {
            for (AsyncLoadImageTask task : taskCollection) {
                // cancel(false) does not interrupt a decode that is already running. That decode
                // still stores its bitmap in the cache, but onPostExecute is skipped, so the row
                // is not updated from this task.
                task.cancel(false);
            }
            taskCollection.clear();
        }
    }

    /**
     * 回收bitmap
     */
    public void release() {
        if (taskCollection != null) {
            for (AsyncLoadImageTask task : taskCollection) {
                task.cancel(false);
            }
        }
        if (mDataWrappers != null) {
            int size = mDataWrappers.size();
            for (int i = 0; i < size; i++) {
                // Only positions 0 to size minus 1 are checked, matching the positions that tasks
                // can cache.
                Bitmap b = mLruCache.get(i);
                if (b != null) {
                    mLruCache.remove(i);
                    b.recycle();
                }
            }
        }
        // After release the loader must not be used again, because the cache is null. Scroll
        // callbacks and background decodes skip the null cache.
        mLruCache = null;
    }

    /**
     * 回收扣过的bitmap
     *
     * @param start 开始position
     * @param end   结束position
     */
    private void recycleBitmapCaches(int start, int end) {
        // Each bitmap is removed before it is recycled, so the cache can no longer hand it out.
        // start is inclusive and end is exclusive.
        for (int i = start; i < end; i++) {
            Bitmap b = mLruCache.get(i);
            if (b != null) {
                mLruCache.remove(i);
                b.recycle();
            }
        }
    }

    /**
     * 异步加载图片
     */
    private static class AsyncLoadImageTask extends AsyncTask<Integer, Void, Bitmap> {

        /**
         * Weak, so a pending task does not keep the loader, and with it the list view, reachable;
         * each callback returns early once the reference has been cleared.
         */
        private WeakReference<LocalListImageLoader> mLoader;
        /**
         * Set in doInBackground and read in onPostExecute, which AsyncTask runs after the
         * background work completes.
         */
        int position;

        public AsyncLoadImageTask(LocalListImageLoader loader) {
            mLoader = new WeakReference<>(loader);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {

            if (mLoader.get() == null) {
                return null;
            }

            position = params[0];
            Bitmap b = null;
            DataWrapper dataWrapper = mLoader.get().mDataWrappers.get(position);
            if (dataWrapper != null) {
                // Type 1 decodes the file at path and type 2 takes a video cover, both passing 480
                // by 480; type 3 takes the album art for albumId. Any other type, or a null entry,
                // yields null.
                if (dataWrapper.type == 1) {
                    b = ImageUtils.getBitmapFromPath(dataWrapper.path, 480, 480);
                } else if (dataWrapper.type == 2) {
                    b = ImageUtils.getVideoCoverImage(dataWrapper.path, 480, 480);
                } else if (dataWrapper.type == 3) {
                    b = ImageUtils.getAudioImage(Utils.getApp(), dataWrapper.albumId);
                }
            }

            if (b != null) {
                mLoader.get().addBitmapToLruCache(params[0], b);
            }
            return b;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);

            if (mLoader.get() == null) {
                return;
            }

            //根据Tag找到相应的view并赋值
            ImageView thumbnail = (ImageView) mLoader.get().mAbsListView.findViewWithTag(position);
            // findViewWithTag compares each tag to the Integer position with equals, so a row
            // reused for another position no longer matches and keeps its own image.
            if (thumbnail != null && bitmap != null) {
                thumbnail.setImageBitmap(bitmap);
            }

            // Removing itself here keeps the set limited to tasks still pending.
            mLoader.get().taskCollection.remove(this);
        }
    }

    private class ScrollListenerImpl implements AbsListView.OnScrollListener {

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (mLruCache == null) {
                return;
            }
            // The window is stored so onScrollStateChanged can load it when scrolling stops,
            // because that callback carries no positions.
            mFirstVisibleItem = firstVisibleItem;
            mVisibleItemCount = visibleItemCount;

            // 首次进入时还没有滚动状态变化，在这里加载可见项
            if (isFirstEnter && visibleItemCount > 0) {
                loadBitmaps(firstVisibleItem, visibleItemCount);
                isFirstEnter = false;
            }

            //回收扣过的bitmap
            recycleBitmapCaches(0, firstVisibleItem);
            // Together with the call above, this leaves only the visible window cached. With
            // firstVisibleItem 10, visibleItemCount 5 and totalItemCount 40, positions 0 to 9 and
            // 15 to 39 are recycled.
            recycleBitmapCaches(firstVisibleItem + visibleItemCount, totalItemCount);
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (mLruCache == null) {
                return;
            }
            // Loading happens only in the idle state; touch scrolling and flinging cancel pending
            // tasks, so decodes are not spent on rows that scroll past.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                loadBitmaps(mFirstVisibleItem, mVisibleItemCount);
            } else {
                cancelAllTasks();
            }
        }
    }

    /**
     * One row's thumbnail source: type selects the decode path in doInBackground, path names the
     * image or video file, and albumId names the audio album.
     */
    static class DataWrapper {
        long albumId;
        int type;
        String path;
    }
}
