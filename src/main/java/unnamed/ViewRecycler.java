/*
 * Keeps detached item views for reuse, grouped by view type and keyed by item position.
 * setViewTypeCount must be called first to create the per-type scrap heaps. scrapActiveViews moves
 * the active views into their heaps and trims each heap. getScrapView hands a view back,
 * preferring one stored at the same position. With a single type, every path uses mCurrentScrap
 * directly.
 */
package unnamed;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class ViewRecycler {
    private View[] mActiveViews;
    private int[] mActiveViewTypes;
    private int mViewTypeCount;
    private SparseArray<View>[] mScrapViews;
    private SparseArray<View> mCurrentScrap;

    public ViewRecycler() {
        this.mActiveViews = new View[0];
        this.mActiveViewTypes = new int[0];
    }

    /**
     * Throws for counts below 1; each call replaces every heap, discarding any views already
     * scrapped.
     */
    public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        SparseArray[] scrapViews = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews[i] = new SparseArray<>();
        }
        this.mViewTypeCount = viewTypeCount;
        // With one type, the single-type paths use this heap, which is the same object as
        // mScrapViews[0].
        this.mCurrentScrap = scrapViews[0];
        this.mScrapViews = scrapViews;
    }

    /**
     * Negative types are never stored in a heap, so such views are dropped when scrapped.
     */
    protected boolean shouldRecycleViewType(int layoutId) {
        return layoutId >= 0;
    }

    public View getScrapView(int position, int viewType) {
        // The single-type case ignores viewType entirely.
        if (this.mViewTypeCount == 1) {
            return retrieveFromScrap(this.mCurrentScrap, position);
        }
        // An out-of-range type returns null, so the caller must create a fresh view.
        if (viewType < 0 || viewType >= this.mScrapViews.length) {
            return null;
        }
        return retrieveFromScrap(this.mScrapViews[viewType], position);
    }

    public void addScrapView(View scrap, int position, int viewType) {
        if (this.mViewTypeCount == 1) {
            this.mCurrentScrap.put(position, scrap);
        } else {
            // There is no range check here; viewType must be between 0 and the type count minus 1,
            // or the array access throws.
            this.mScrapViews[viewType].put(position, scrap);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Drops any accessibility delegate so it does not carry over to the next item shown in
            // this view.
            scrap.setAccessibilityDelegate(null);
        }
    }

    public void scrapActiveViews() {
        int i;
        View[] activeViews = this.mActiveViews;
        int[] activeViewTypes = this.mActiveViewTypes;
        SparseArray<View>[] scrapViewsByType = null;
        if (this.mViewTypeCount > 1) {
            scrapViewsByType = this.mScrapViews;
        }
        SparseArray<View> scrapView = this.mCurrentScrap;
        int count = activeViews.length;
        // Walks from the last index down, clearing each slot and marking its type -1 before
        // storing the view.
        for (i = count - 1; i >= 0; i--) {
            View victim = activeViews[i];
            if (victim != null) {
                SparseArray<View> scrap;
                int whichScrap = activeViewTypes[i];
                activeViews[i] = null;
                activeViewTypes[i] = -1;
                if (shouldRecycleViewType(whichScrap)) {
                    if (scrapViewsByType != null) {
                        scrap = scrapViewsByType[whichScrap];
                    } else {
                        scrap = scrapView;
                    }
                    // The key is the active slot index, which getScrapView later matches against a
                    // requested position.
                    scrap.put(i, victim);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        victim.setAccessibilityDelegate(null);
                    }
                }
            }
        }
        pruneScrapViews();
    }

    // Keeps each scrap heap no larger than the number of active views
    private void pruneScrapViews() {
        int i;
        int typeCount = this.mViewTypeCount;
        SparseArray<View>[] scrapViewsByType = this.mScrapViews;
        int count = this.mActiveViews.length;
        for (i = 0; i < typeCount; i++) {
            SparseArray<View> scrap = scrapViewsByType[i];
            int scrapCount = scrap.size();
            // Example: a heap of 5 views with 3 active views gives an excess of 2, so the two
            // entries with the highest keys are removed; zero or negative excess removes nothing.
            int excess = scrapCount - count;
            int index = scrapCount - 1;
            for (int j = 0; j < excess; j++) {
                scrap.remove(scrap.keyAt(index));
                index--;
            }
        }
    }

    // Prefers the view scrapped at the same position, otherwise takes the last one
    static View retrieveFromScrap(SparseArray<View> scrapViews, int position) {
        int index;
        // Holds the heap size. Example: with keys 2, 5 and 9 and position 5, the view at key 5 is
        // removed and returned; for position 7 nothing matches, so the view at key 9, the highest
        // key, is taken.
        int fallback = scrapViews.size();
        if (fallback > 0) {
            View result;
            for (index = 0; index < fallback; index++) {
                int key = scrapViews.keyAt(index);
                result = scrapViews.get(key);
                if (key == position) {
                    scrapViews.remove(key);
                    return result;
                }
            }
            index = fallback - 1;
            result = scrapViews.valueAt(index);
            scrapViews.remove(scrapViews.keyAt(index));
            return result;
        }
        return null;
    }
}
