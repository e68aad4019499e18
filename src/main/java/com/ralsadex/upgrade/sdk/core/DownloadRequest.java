/*
 * Carries the package name and update task ID for startDownload; taskId stays 0 and packageName
 * stays null until their setters are called.
 */
package com.ralsadex.upgrade.sdk.core;

public class DownloadRequest {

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
