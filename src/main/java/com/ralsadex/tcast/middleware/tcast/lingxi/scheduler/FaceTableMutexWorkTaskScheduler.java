/*
 * Runs Boolean-data rule tasks in two tiers, passing each the deskTop flag. The list is copied
 * into an array under a lock shared by all instances, and the tasks then run outside that lock.
 * Commander tasks run first; army-commander tasks run only if none of them returned true.
 */
package com.ralsadex.tcast.middleware.tcast.lingxi.scheduler;

import java.util.List;

public class FaceTableMutexWorkTaskScheduler implements FaceTableTaskSchedule {

    private static final byte[] LOCK = new byte[0];

    @Override
    public void schedule(boolean deskTop, List<DataRuleTask<Boolean>> tasks) {
        doSchedule(deskTop, tasks);
    }

    private void doSchedule(boolean deskTop, List<DataRuleTask<Boolean>> task) {
        DataRuleTask<Boolean>[] tasks;
        synchronized (LOCK) {
            tasks = new DataRuleTask[task.size()];
            task.toArray(tasks);
        }
        // Example: with rules [-1 returning false, 1], both tasks are called, but if the -1 task
        // returns true the rule-1 task is skipped; an empty list calls nothing.
        if (!scheduleEmperor(deskTop, tasks)) {
            scheduleGenera(deskTop, tasks);
        }
    }

    /**
     * @return 是否有工作计算过
     */
    private boolean scheduleGenera(boolean deskTop, DataRuleTask<Boolean>[] tasks) {
        boolean canWork = false;
        if (tasks != null) {
            for (DataRuleTask<Boolean> task : tasks) {
                if (RuleTask.RULE_ARMY_COMMANDER == task.getRule()
                        && task.work(deskTop)) {
                    canWork = true;
                }
            }
        }
        return canWork;
    }

    /**
     * @return 是否有工作计算过
     */
    private boolean scheduleEmperor(boolean deskTop, DataRuleTask<Boolean>[] tasks) {
        boolean canWork = false;
        if (tasks != null) {
            for (DataRuleTask<Boolean> task : tasks) {
                if (RuleTask.RULE_COMMANDER == task.getRule()
                        && task.work(deskTop)) {
                    canWork = true;
                }
            }
        }
        return canWork;
    }
}
