/*
 * Process-wide singleton that routes face-up and face-down gesture events from a
 * TCastGestureManager to a list of DataRuleTask<Boolean> tasks through a
 * FaceTableMutexWorkTaskScheduler. Callers add and remove tasks with requestTask and cancelTask,
 * bind a manager to start getting events, and unbind to stop. Each onFaceTable event passes the
 * faceup flag and the whole task list to the scheduler under LOCK. That is the same lock that
 * guards list changes, so the list is not altered while a scheduling pass runs.
 */
package com.ralsadex.tcast.middleware.tcast.lingxi;

import com.ralsadex.tcast.middleware.tcast.framework.gesture.TCastGestureManager;
import com.ralsadex.tcast.middleware.tcast.lingxi.scheduler.DataRuleTask;
import com.ralsadex.tcast.middleware.tcast.lingxi.scheduler.FaceTableMutexWorkTaskScheduler;
import com.ralsadex.tcast.middleware.tcast.lingxi.scheduler.FaceTableTaskSchedule;

import java.util.ArrayList;
import java.util.List;

/**
 * 控制FaceTableGestureTask使其互斥运行
 */

public class FaceTableHandler {
    private static volatile FaceTableHandler mInstance = null;
    private TCastGestureManager mTCastGestureManager;
    /**
     * Zero-length array used only as the monitor for the task list and scheduler calls.
     */
    private static final byte[] LOCK = new byte[0];
    private TCastGestureManager.GestureListener mGestureListener;

    //存储要执行动作的任务
    private List<DataRuleTask<Boolean>> mTCastGestureTaskList;
    private FaceTableTaskSchedule mTaskScheduler;

    private FaceTableHandler() {
        mTCastGestureTaskList = new ArrayList<>();
        mTaskScheduler = new FaceTableMutexWorkTaskScheduler();
    }

    /**
     * Double-checked locking: the volatile field lets threads that see a non-null instance skip
     * the lock, and the second null check inside the lock keeps two racing callers from each
     * building one.
     */
    public static FaceTableHandler getInstance() {
        if (mInstance == null) {
            synchronized (FaceTableHandler.class) {
                if (mInstance == null) {
                    mInstance = new FaceTableHandler();
                }
            }
        }
        return mInstance;
    }

    /**
     * 绑定手势传感器
     */
    public void bindGestureManger(TCastGestureManager manager) {
        // The listener is unregistered from the old manager even when the same manager is bound
        // again, so rebinding the same manager unregisters and then registers afresh.
        if (mTCastGestureManager != null && mGestureListener != null) {
            mTCastGestureManager.unregisterGestureListener(mGestureListener);
        }
        this.mTCastGestureManager = manager;
        if (isSupportGesture()) {
            //如果监听未启动则启动
            if (mGestureListener == null) {
                // Built once and reused across rebinds until unbindGestureManger clears it; shake
                // events are ignored here.
                mGestureListener = new TCastGestureManager.GestureListener() {

                    @Override
                    public void onShake() {

                    }

                    @Override
                    public void onFaceTable(boolean faceup) {
                        synchronized (LOCK) {
                            if (mTaskScheduler != null) {
                                mTaskScheduler.schedule(faceup, mTCastGestureTaskList);
                            }
                        }
                    }
                };
            }
            // Binding null clears the manager and registers nothing.
            if (mTCastGestureManager != null) {
                mTCastGestureManager.registerGestureListener(mGestureListener);
            }
        }
    }

    /**
     * 解除绑定的传感器
     */
    public void unbindGestureManger() {
        // With no bound manager this does nothing, leaving any existing listener to be reused by
        // the next bind.
        if (mTCastGestureManager != null) {
            mTCastGestureManager.unregisterGestureListener(mGestureListener);
            mGestureListener = null;
            mTCastGestureManager = null;
        }
    }

    /**
     * 申请服务
     */
    public void requestTask(DataRuleTask<Boolean> task) {
        if(task == null)
            return;
        synchronized (LOCK) {
            // Tasks that are equal by equals are stored once, so a task is handed to the scheduler
            // at most once per event.
            if (!mTCastGestureTaskList.contains(task)) {
                mTCastGestureTaskList.add(task);
            }
        }
    }

    /**
     * 取消服务
     */
    public void cancelTask(DataRuleTask<Boolean> task) {
        if(task == null)
            return;
        synchronized (LOCK) {
            // Removing a task that was never requested leaves the list unchanged.
            mTCastGestureTaskList.remove(task);
        }
    }

    /**
     * Always true, so bindGestureManger always installs the listener.
     */
    private boolean isSupportGesture() {
        return true;
    }

}
