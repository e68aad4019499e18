/*
 * Generic scheduler contract for a list of gesture tasks of one type.
 */
package com.ralsadex.tcast.middleware.tcast.lingxi.scheduler;

import com.ralsadex.tcast.middleware.tcast.lingxi.task.TCastGestureTask;

import java.util.List;

public interface TaskSchedule<T extends TCastGestureTask> {

    void schedule(List<T> task);
}
