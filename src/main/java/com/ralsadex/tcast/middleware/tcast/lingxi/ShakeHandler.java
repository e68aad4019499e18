/*
 * Process-wide singleton that runs RuleTask entries through a MutexWorkTaskScheduler whenever the
 * bound TCastGestureManager reports a shake. Tasks are added with requestTask and removed with
 * cancelTask. A shake passes the whole list to the scheduler while holding LOCK, the monitor that
 * also guards list changes. Face-table events are ignored.
 */
package com.ralsadex.tcast.middleware.tcast.lingxi;

import com.ralsadex.tcast.middleware.tcast.framework.gesture.TCastGestureManager;
import com.ralsadex.tcast.middleware.tcast.lingxi.scheduler.MutexWorkTaskScheduler;
import com.ralsadex.tcast.middleware.tcast.lingxi.scheduler.RuleTask;
import com.ralsadex.tcast.middleware.tcast.lingxi.scheduler.TaskSchedule;

import java.util.ArrayList;
import java.util.List;

/**
 * 控制ShakeGestureTask使其互斥运行
 */

public class ShakeHandler {
    private static volatile ShakeHandler mInstance = null;
    private TCastGestureManager mTCastGestureManager;
    private static final byte[] LOCK = new byte[0];
    private TCastGestureManager.GestureListener mGestureListener;

    //存储要执行动作的任务
    private List<RuleTask> taskList;
    private TaskSchedule<RuleTask> mTaskScheduler;

    private ShakeHandler() {
        taskList = new ArrayList<>();
        mTaskScheduler = new MutexWorkTaskScheduler();
    }

    public static ShakeHandler getInstance() {
        if (mInstance == null) {
            synchronized (ShakeHandler.class) {
                if (mInstance == null) {
                    mInstance = new ShakeHandler();
                }
            }
        }
        return mInstance;
    }

    /**
     * 绑定手势传感器
     */
    public void bindGestureManger(TCastGestureManager manager) {
        // Unlike the face-table handler, the listener is unregistered only when a different
        // manager is bound; rebinding the same manager skips the unregister and goes straight to
        // registerGestureListener below.
        if (mTCastGestureManager != null && mTCastGestureManager != manager && mGestureListener != null) {
            mTCastGestureManager.unregisterGestureListener(mGestureListener);
        }
        this.mTCastGestureManager = manager;
        if (isSupportGesture()) {
            //如果监听未启动则启动
            if (mGestureListener == null) {
                // Built once and kept across rebinds until unbindGestureManger clears it.
                mGestureListener = new TCastGestureManager.GestureListener() {

                    @Override
                    public void onShake() {
                        // Holding LOCK during schedule keeps requestTask and cancelTask from
                        // changing taskList mid-pass.
                        synchronized (LOCK) {
                            if (mTaskScheduler != null) {
                                mTaskScheduler.schedule(taskList);
                            }
                        }
                    }

                    @Override
                    public void onFaceTable(boolean faceup) {

                    }
                };
            }
            // Binding null leaves no manager to register with.
            if (mTCastGestureManager != null) {
                mTCastGestureManager.registerGestureListener(mGestureListener);
            }
        }
    }

    /**
     * 解除绑定的传感器
     */
    public void unbindGestureManger() {
        // Does nothing when unbound; otherwise the listener is dropped too, so the next bind
        // builds a fresh one.
        if (mTCastGestureManager != null) {
            mTCastGestureManager.unregisterGestureListener(mGestureListener);
            mGestureListener = null;
            mTCastGestureManager = null;
        }
    }

    /**
     * 申请服务
     */
    public void requestTask(RuleTask task) {
        if(task == null)
            return;
        synchronized (LOCK) {
            // Equal tasks are stored only once.
            if (!taskList.contains(task)) {
                taskList.add(task);
            }
        }
    }

    /**
     * 取消服务
     */
    public void cancelTask(RuleTask task) {
        if(task == null)
            return;
        synchronized (LOCK) {
            taskList.remove(task);
        }
    }

    /**
     * Always true, so binding always installs the listener.
     */
    private boolean isSupportGesture() {
        return true;
    }

}
