/*
 * Response envelope whose data lists Task entries; ActivityTaskConfig groups them by taskId.
 */
package com.ralsadex.tcast.main.model;

import java.util.List;

public class TaskResult extends BaseResult {
    public List<Task> data;
}
