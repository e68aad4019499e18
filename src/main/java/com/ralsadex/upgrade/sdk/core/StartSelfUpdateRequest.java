package com.ralsadex.upgrade.sdk.core;

/**
 * Asks the upgrade service to download and install the self-update plan with this task id.
 */
public class StartSelfUpdateRequest {
    private long taskId;

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }
}
