/*
 * Loads list thumbnails off the UI thread and keeps them in a memory-bounded cache keyed by list
 * position. The constructor installs a scroll listener on the list. That listener tracks the
 * visible window, starts one LoadTask per uncached visible position when scrolling stops, cancels
 * outstanding tasks when scrolling resumes, and removes and recycles cached bitmaps outside the
 * window. Each LoadTask decodes a bitmap, caches it, then sets it on the list's ImageView tagged
 * with that position.
 */
package unnamed;

import com.ralsadex.tcast.util.ImageUtils;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import androidx.collection.LruCache;
import android.widget.AbsListView;
import android.widget.ImageView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AsyncThumbnailLoader {

    /**
     * Input for one row: type 1 is decoded from path as an image, 2 as a video cover, and 3 as
     * audio art looked up by mediaId; any other type yields no bitmap.
     */
    static class ThumbnailItem {
        long mediaId;
        String path;
        int type;
    }

    private AbsListView listView;

    private LruCache<Integer, Bitmap> bitmapCache;

    private List<ThumbnailItem> items;

    private int firstVisible;

    private int visibleCount;

    /**
     * Tasks started by loadRange; a task removes itself once its result has been shown, and
     * cancelPendingTasks empties the whole set.
     */
    private Set<LoadTask> pendigTasks;

    /**
     * Lets the first onScroll with a non-empty window load thumbnails at once, because otherwise
     * loading starts only on an idle scroll-state change.
     */
    private boolean firstLoad = true;

    public AsyncThumbnailLoader(AbsListView listView, List<ThumbnailItem> items) {
        this.listView = listView;
        this.listView.setOnScrollListener(new ScrollListener());
        this.items = items;

        long maxMemory = Runtime.getRuntime().maxMemory();
        // The budget is one eighth of the max heap in bytes, capped at Integer.MAX_VALUE; for
        // example, a 256 MB heap gives 33,554,432 bytes (32 MB).
        final int cacheSize = (int) Math.min(Integer.MAX_VALUE, maxMemory / 8);
        pendigTasks = new HashSet<LoadTask>();
        bitmapCache = new LruCache<Integer, Bitmap>(cacheSize) {

            @Override
            protected int sizeOf(Integer key, Bitmap value) {
                // Entries are weighed by byte count, so least recently used bitmaps are evicted
                // once their total bytes exceed the budget.
                return bitmapSize(key, value);
            }

            protected int bitmapSize(Integer key, Bitmap bitmap) {
                return bitmap.getByteCount();
            }
        };
    }

    /**
     * Only reads the cache and never starts a load, so an uncached row shows defaultResId until a
     * LoadTask fills it; a non-positive defaultResId leaves the view's current image.
     */
    public void showThumbnail(int position, ImageView imgView, int defaultResId) {
        Bitmap bitmap = getCachedBitmap(position);
        if (bitmap != null) {
            imgView.setImageBitmap(bitmap);

        } else if (defaultResId > 0) {
            imgView.setImageResource(defaultResId);
        }
    }

    private Bitmap getCachedBitmap(int position) {
        return bitmapCache.get(position);
    }

    /**
     * Keeps the first bitmap stored for a position; a later one for the same position is not
     * cached.
     */
    private void putBitmap(int position, Bitmap bitmap) {
        if (getCachedBitmap(position) == null) {
            bitmapCache.put(position, bitmap);
        }
    }

    /**
     * Covers positions start to start + count - 1 and skips cached ones; an exception while
     * starting tasks is printed, and the remaining positions are not queued.
     */
    private void loadRange(int start, int count) {
        try {
            for (int i = start; i < start + count; i++) {
                if (getCachedBitmap(i) == null) {
                    LoadTask task = new LoadTask();
                    pendigTasks.add(task);
                    task.execute(i);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void cancelPendingTasks() {
        if (pendigTasks != null) {
            for (LoadTask task : pendigTasks) {
                // cancel(false) lets a running decode finish; a cancelled task gets no
                // onPostExecute, so its bitmap may be cached but is not set on a view.
                task.cancel(false);
            }
            pendigTasks.clear();
        }
    }

    private void recycleRange(int start, int end) {
        for (int i = start; i < end; i++) {
            Bitmap bitmap = bitmapCache.get(i);
            if (bitmap != null) {
                // Removing before recycling keeps the cache from handing out a recycled bitmap.
                bitmapCache.remove(i);
                bitmap.recycle();
            }
        }
    }

    class ScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                int totalItemCount) {
            firstVisible = firstVisibleItem;
            visibleCount = visibleItemCount;
            if (firstLoad && visibleCount > 0) {
                loadRange(firstVisible, visibleCount);
                firstLoad = false;
            }
            // Clears everything outside the visible window: with firstVisibleItem 10, visibleCount
            // 5 and 100 items, positions 0-9 and 15-99 are dropped.
            recycleRange(0, firstVisibleItem);
            recycleRange(firstVisibleItem + visibleCount, totalItemCount);
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                // Uses the window saved by the most recent onScroll.
                loadRange(firstVisible, visibleCount);
            } else {
                cancelPendingTasks();
            }
        }

    }

    class LoadTask extends AsyncTask<Integer, Void, Bitmap> {
        int position;

        @Override
        protected Bitmap doInBackground(Integer... params) {
            return loadBitmap(params);
        }

        protected Bitmap loadBitmap(Integer... params) {
            position = params[0];
            Bitmap bitmap = null;
            // position indexes items, so this list must line up with the adapter's positions.
            ThumbnailItem item = items.get(position);
            if (item != null) {
                // type 1: image, 2: video, 3: audio
                if (item.type == 1) {
                    bitmap = ImageUtils.getBitmapFromPath(item.path, 120, 120);

                } else if (item.type == 2) {
                    bitmap = ImageUtils.getVideoCoverImage(item.path, 120, 120);
                } else if (item.type == 3) {
                    bitmap = ImageUtils.getAudioImage(listView.getContext(), item.mediaId, true);
                }

                if (bitmap != null) {
                    putBitmap(params[0], bitmap);
                }
            }
            return bitmap;
        }

        protected void showBitmap(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // The match is by Integer tag; if that row has been reused for another position or
            // scrolled away, no view matches and only the cache keeps the bitmap.
            ImageView imageView = (ImageView) listView.findViewWithTag(position);
            if (imageView != null && bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
            pendigTasks.remove(this);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            showBitmap(result);
        }
    }
}
