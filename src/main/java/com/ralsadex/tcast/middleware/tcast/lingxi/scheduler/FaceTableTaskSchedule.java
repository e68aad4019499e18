/*
 * Contract for schedulers running Boolean-data rule tasks with a desktop flag.
 */
package com.ralsadex.tcast.middleware.tcast.lingxi.scheduler;

import java.util.List;

public interface FaceTableTaskSchedule {
    void schedule(boolean deskTop, List<DataRuleTask<Boolean>> tasks);
}
