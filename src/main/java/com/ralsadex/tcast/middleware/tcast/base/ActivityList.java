package com.ralsadex.tcast.middleware.tcast.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens that are open (each TraceableActivity adds itself on create and removes itself on
 * destroy), so that all of them can be finished at once, e.g. before a restart.
 */
public class ActivityList {

    private static final ActivityList INSTANCE = new ActivityList();

    private final List<Activity> mActivities = new ArrayList<>();

    private ActivityList() {
    }

    public static ActivityList getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        if (!mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    public synchronized void finishAllActivity() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivities.clear();
    }
}
