/*
 * Keeps a process-wide record of open activities and started services in two stacks that are
 * created lazily. Code can look up the top activity or one of a given class, finish activities one
 * at a time, by class or all together, and stop the services on exit. The single instance comes
 * from a holder class. Each stack stays null until its first push, which is why most methods check
 * for null first. Activities enter only through pushActivity and are removed from the stack by the
 * finish methods and keepOnly.
 */
package com.ralsadex.libaccount.utils;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity栈的管理器，进行管理Activity以及从Activity中开启的Service
 */
public class ActivityStackManager {
    private Stack<Activity> activityStack = null;
    private Stack<Service> serviceStack = null;

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and JVM class
     * initialization makes sure it is created only once.
     */
    private static class SingletonHolder {
        static final ActivityStackManager INSTANCE = new ActivityStackManager();
    }

    public static ActivityStackManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        // Duplicates are ignored, so pushing an activity a second time keeps it at its first
        // position.
        if (!activityStack.contains(activity)) {
            activityStack.push(activity);
        }
    }

    public Activity currentActivity() {
        Activity activity = null;
        // Returns null when nothing has been pushed yet or the stack is empty.
        if (activityStack != null && activityStack.size() > 0) {
            activity = activityStack.peek();
        }
        return activity;
    }

    public void finishCurrentActivity() {
        if (activityStack != null && !activityStack.isEmpty()) {
            Activity activity = activityStack.pop();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Hands back the live stack, not a copy, and it is null before the first push. Changes made
     * through it affect this manager.
     */
    public Stack<Activity> getActivityStack() {
        return activityStack;
    }

    /**
     * 结束Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null && activityStack != null) {
            // finish is called only when the activity was in the stack and is not already
            // finishing, so activities the stack doesn't hold are left alone.
            if (activityStack.remove(activity) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishActivity(Class<?> cls) {
        if (activityStack != null) {
            // 遍历副本，避免遍历时移除元素
            for (Activity activity : new ArrayList<>(activityStack)) {
                // The class must match exactly, so subclasses of cls are not finished.
                if (activity.getClass().equals(cls)) {
                    finishActivity(activity);
                }
            }
        }
    }

    public void finishAllActivity() {
        if (activityStack != null) {
            for (Activity activity : activityStack) {
                if (activity != null) {
                    // An activity with no component name gets an empty class name and is finished.
                    String className = activity.getComponentName() == null ? "" : activity.getComponentName().getClassName();
                    // One activity class, given by its full name, is skipped and left open. The
                    // stack is still cleared below, so that activity is no longer tracked.
                    if (!className.equals("com.ralsadex.bmiot.views.rn.DevControlRnActivity")) {
                        activity.finish();
                    }
                }
            }
            activityStack.clear();
        }
    }

    public boolean contains(Class<? extends Activity> cls) {
        if (activityStack != null) {
            for (Activity activity : activityStack) {
                if (activity.getClass().equals(cls)) {
                    return true;
                }
            }

            if (activityStack.contains(cls)) {
                return true;
            }
        }
        return false;
    }

    public void keepOnly(Class<? extends Activity> runningActivity) {
        if (activityStack != null) {
            // 遍历副本，避免遍历时移除元素
            for (Activity activity : new ArrayList<>(activityStack)) {
                // Null entries and every instance of runningActivity stay in the stack. All other
                // activities are finished and removed.
                if (activity != null && !activity.getClass().equals(runningActivity)) {
                    activity.finish();
                    activityStack.remove(activity);
                }
            }
        }
    }

    /**
     * 将当前Service推入到Service栈中
     */
    public void pushService(Service serv) {
        if (serviceStack == null) {
            serviceStack = new Stack<>();
        }
        if (!serviceStack.contains(serv)) {
            serviceStack.push(serv);
        }
    }

    public void finishAllService() {
        if (serviceStack != null) {
            // Each tracked service is asked to stopSelf, and then the stack is emptied.
            for (Service service : serviceStack) {
                if (service != null) {
                    service.stopSelf();
                }
            }
            serviceStack.clear();
        }
    }

    public void AppExit(Context context) {
        // Activities are finished before services are stopped. An exception from either step is
        // printed and swallowed, so it does not reach the caller, and services are skipped if
        // finishing activities throws.
        try {
            // 清除所有activity
            finishAllActivity();

            // 清除所有service
            finishAllService();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Activity getTopActivity(Class<? extends Activity> topActivityClassName) {
        if (activityStack != null) {
            // Scans from the top, the last one pushed, downward. It returns the most recently
            // pushed instance of exactly that class, or null.
            for (int i = activityStack.size() - 1; i >= 0; i--) {
                Activity activity = activityStack.get(i);
                if (activity.getClass().equals(topActivityClassName)) {
                    return activity;
                }
            }
        }
        return null;
    }
}
