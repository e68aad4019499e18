/*
 * Applies the same two-tier scheme to rule tasks whose work takes no argument: snapshot the list
 * under a class-wide lock, call each RULE_COMMANDER task, then fall back to RULE_ARMY_COMMANDER
 * tasks only when no commander's work() returned true.
 */
package com.ralsadex.tcast.middleware.tcast.lingxi.scheduler;

import java.util.List;

/**
 * @DES 互斥性工作调度器
 * 1.有{@link RuleTask#RULE_COMMANDER} 的时候只能让{@link RuleTask#RULE_COMMANDER}在执行
 * 2.没有{@link RuleTask#RULE_COMMANDER}的时候允许{@link RuleTask#RULE_ARMY_COMMANDER}执行
 * 3.不允许其他未经注册的执行
 */

public class MutexWorkTaskScheduler implements TaskSchedule<RuleTask> {

    private static final byte[] LOCK = new byte[0];

    @Override
    public void schedule(List<RuleTask> task) {
        doSchedule(task);
    }

    private void doSchedule(List<RuleTask> task) {
        RuleTask[] tasks;
        synchronized (LOCK) {
            tasks = new RuleTask[task.size()];
            task.toArray(tasks);
        }
        // The fallback depends on commander results, not on their presence, so a commander task
        // returning false still lets army commanders run; tasks with rule 2 or any other value are
        // never called.
        if (!scheduleEmperor(tasks)) {
            scheduleGenera(tasks);
        }
    }

    /**
     * @return 是否有工作计算过
     */
    private boolean scheduleGenera(RuleTask[] tasks) {
        boolean canWork = false;
        if (tasks != null) {
            for (RuleTask task : tasks) {
                if (RuleTask.RULE_ARMY_COMMANDER == task.getRule()
                        && task.work()) {
                    canWork = true;
                }
            }
        }
        return canWork;
    }

    /**
     * @return 是否有工作计算过
     */
    private boolean scheduleEmperor(RuleTask[] tasks) {
        boolean canWork = false;
        if (tasks != null) {
            // Every matching task is called, even after one has returned true.
            for (RuleTask task : tasks) {
                if (RuleTask.RULE_COMMANDER == task.getRule()
                        && task.work()) {
                    canWork = true;
                }
            }
        }
        return canWork;
    }
}
