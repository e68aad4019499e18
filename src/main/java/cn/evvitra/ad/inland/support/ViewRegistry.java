/*
 * Keeps an anchor view, a weakly held activity and two lists of registered views. Views go in
 * through one synchronized helper that skips nulls, duplicates and the anchor. getAllViews returns
 * a fresh list with the secondary views ahead of the primary ones.
 */
package cn.evvitra.ad.inland.support;

import android.app.Activity;
import android.view.View;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Optional;
import java.util.ArrayList;
import java.util.List;

public class ViewRegistry {
    public boolean active;
    public View anchorView;
    public WeakReference<Activity> activityRef;
    public final List<View> primaryViews = new ArrayList();
    public final List<View> secondaryViews = new ArrayList();
    public final List<View> pendingViews = new ArrayList();

    /**
     * The anchor is compared as it is at call time, so a view added before setAnchorView can later
     * turn out to be the anchor. Example: adding (a, null, a, anchor) to an empty list stores only
     * a.
     */
    public final synchronized void addViews(List<View> list, View... viewArr) {
        if (viewArr != null && viewArr.length != 0) {
            for (View view : viewArr) {
                if (view != null && !list.contains(view) && view != this.anchorView) {
                    list.add(view);
                }
            }
        }
    }

    /**
     * Returns a new list, so callers can change it without touching the registry's own lists.
     */
    public List<View> getAllViews() {
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(this.secondaryViews);
        arrayList.addAll(this.primaryViews);
        return arrayList;
    }

    public View getAnchorView() {
        return this.anchorView;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<View> getPrimaryViews() {
        return this.primaryViews;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setActivity(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public void addSecondaryViews(View... viewArr) {
        addViews(this.secondaryViews, viewArr);
    }

    /**
     * Null when no activity was set or the activity has already been garbage collected.
     */
    public Activity getActivity() {
        return Optional.ofNullable(this.activityRef).map(Reference::get).orElse(null);
    }

    public void setAnchorView(View view) {
        this.anchorView = view;
    }

    public void addPrimaryViews(View... viewArr) {
        addViews(this.primaryViews, viewArr);
    }
}
