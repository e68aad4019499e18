/*
 * Reply of the tasks call, holding the task list as an array of TaskEntity.
 */
package com.ralsadex.tcast.portal.points.data.entity;

public class TasksResp extends BaseResp {
    private TaskEntity[] data;

    public TaskEntity[] getData() {
        return data;
    }

    public void setData(TaskEntity[] data) {
        this.data = data;
    }
}
