/*
 * Names the package and the update task ID used by installWithTaskId, in place of a file path;
 * fields that are never set stay null or 0.
 */
package com.ralsadex.upgrade.sdk.core;

public class InstallWithTaskIdRequest {

    /**
     * 要升级的软件包名
     */
    private String packageName;

    /**
     * 更新任务的 taskId
     */
    private long taskId;

    public String getPackageName() {
        return packageName;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }
}
