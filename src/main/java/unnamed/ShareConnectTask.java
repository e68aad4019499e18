/*
 * Describes one share-connect task and tracks its progress in PreferenceStore. Only a taskId equal
 * to CONNECT_TASK_ID maps to the two storage keys, one for the stored activity id and one for the
 * completion count. completeTaskOnce raises the count for the same activity or restarts it at 1
 * for a new one. taskComplete compares that count with uploadCount.
 */
package unnamed;

import android.text.TextUtils;

/***
 * 连接分享任务
 */
public class ShareConnectTask {
    public String taskId;//分享任务id
    public String activityId; //活动id
    public int uploadCount; //要完成多少次上报才算完成
    public String uploadUrl;
    public static final String SHARE_CONNECT_COMPLETED_COUNT = "connect_completed_count";
    public static final String CONNECT_TASK_ID = "001_1";// 完成一次连接分享任务
    public static final String SHARE_CONNECT_ACTIVITY_COMPLETED = "completed_connect_activity";

    public static String getSupportTaskList() {
        return CONNECT_TASK_ID;
    }

    public static void completeTaskOnce(ShareConnectTask task) {
        if (task != null && !TextUtils.isEmpty(task.activityId)) {
            String id_key = null;
            String count_key = null;
            if (CONNECT_TASK_ID.equals(task.taskId)) {
                id_key = SHARE_CONNECT_ACTIVITY_COMPLETED;
                count_key = SHARE_CONNECT_COMPLETED_COUNT;
            }
            if (!TextUtils.isEmpty(id_key) && !TextUtils.isEmpty(count_key)) {
                String preActivityId = PreferenceStore.getString(id_key);
                if (task.activityId.equals(preActivityId)) {
                    int compledCount = PreferenceStore.getInt(count_key);
                    // A negative stored count is treated as 0, so the first counted completion
                    // gives 1.
                    if (compledCount <= 0) {
                        compledCount = 0;
                    }
                    compledCount++;
                    PreferenceStore.putInt(count_key, compledCount);
                } else {
                    PreferenceStore.putString(id_key, task.activityId);
                    PreferenceStore.putInt(count_key, 1);
                }
            }
        }
    }

    public static boolean taskComplete(ShareConnectTask task) {
        if (task != null && !TextUtils.isEmpty(task.activityId)) {
            String id_key = null;
            String count_key = null;
            if (CONNECT_TASK_ID.equals(task.taskId)) {
                id_key = SHARE_CONNECT_ACTIVITY_COMPLETED;
                count_key = SHARE_CONNECT_COMPLETED_COUNT;
            }
            if (!TextUtils.isEmpty(id_key) && !TextUtils.isEmpty(count_key)) {
                String preActivityId = PreferenceStore.getString(id_key);
                if (task.activityId.equals(preActivityId)) {
                    int compledCount = PreferenceStore.getInt(count_key);
                    // Example: with uploadCount 3, a stored count of 2 gives false. One more
                    // completeTaskOnce makes it 3, which gives true.
                    return compledCount >= task.uploadCount;
                } else {
                    return false;
                }
            }
        }
        // A null task, an empty activityId or a taskId other than CONNECT_TASK_ID all report the
        // task as complete.
        return true;
    }
}
