/*
 * Task record plus static helpers that count completions per activity in ShareData.
 * completeTaskOnce increments the count and taskComplete compares it with uploadCount. Storage
 * keys exist only for the connect task "001_1"; for any other task id, completeTaskOnce does
 * nothing and taskComplete returns true. Recording a different activityId resets the count to 1.
 */
package com.ralsadex.tcast.main.model;

import android.text.TextUtils;

import com.ralsadex.tcast.middleware.tcast.utils.ShareData;

public class Task {
    public static final String SHARE_CONNECT_ACTIVITY_COMPLETED = "completed_connect_activity";
    public static final String SHARE_CONNECT_COMPLETED_COUNT = "connect_completed_count";

    public static final String CONNECT_TASK_ID = "001_1";

    public String taskId;
    public String activityId;
    public String uploadUrl;
    public int uploadCount;

    /**
     * 标记一个任务完成一次
     */
    public static void completeTaskOnce(Task task) {
        // A null task or an empty activityId is ignored.
        if(task == null || TextUtils.isEmpty(task.activityId)) return;

        String shareActivityId = null;
        String shareActivityCount = null;
        if(CONNECT_TASK_ID.equals(task.taskId)) {
            shareActivityId = SHARE_CONNECT_ACTIVITY_COMPLETED;
            shareActivityCount = SHARE_CONNECT_COMPLETED_COUNT;
        }
        // Task ids without storage keys stop here, so nothing is written for them.
        if(TextUtils.isEmpty(shareActivityId) || TextUtils.isEmpty(shareActivityCount)) return;

        String lastActivityId = ShareData.getShareStringData(shareActivityId);
        // Same activity as stored: the count goes up by one, and a stored value of 0 or less is
        // treated as 0. For example, stored "A" with count 2, completing A gives 3; completing B
        // then stores B with count 1.
        if(task.activityId != null && task.activityId.equals(lastActivityId)) {
            int count = ShareData.getShareIntData(shareActivityCount);
            if(count <= 0) {
                ShareData.setShareIntData(shareActivityCount , 1);
            }else {
                ShareData.setShareIntData(shareActivityCount , count + 1);
            }
        }else {
            ShareData.setShareStringData(shareActivityId , task.activityId);
            ShareData.setShareIntData(shareActivityCount , 1);
        }
    }


    public static boolean taskComplete(Task task) {
        // A null task or one with no activity counts as already complete.
        if(task == null || TextUtils.isEmpty(task.activityId)) return true;

        String shareActivityId = null;
        String shareActivityCount = null;
        if(CONNECT_TASK_ID.equals(task.taskId)) {
            shareActivityId = SHARE_CONNECT_ACTIVITY_COMPLETED;
            shareActivityCount = SHARE_CONNECT_COMPLETED_COUNT;
        }
        // Task ids without storage keys count as complete.
        if(TextUtils.isEmpty(shareActivityId) || TextUtils.isEmpty(shareActivityCount)) return true;

        String lastActivityId = ShareData.getShareStringData(shareActivityId);
        if(task.activityId != null && task.activityId.equals(lastActivityId)) {
            int count = ShareData.getShareIntData(shareActivityCount);
            // Complete once count reaches uploadCount. For example, with uploadCount 3, a count of
            // 2 gives false and 3 gives true.
            return !(count < task.uploadCount);
        }else {
            // The stored activity differs or none is stored yet, so nothing counts toward this
            // activity.
            return false;
        }
    }

    /**
     * Returns only "001_1". ActivityTaskConfig sends it as the task-id parameter of the task
     * request.
     */
    public static String getSupportTaskList() {
        StringBuilder builder = new StringBuilder();
        builder.append(CONNECT_TASK_ID);
        return builder.toString();
    }
}
