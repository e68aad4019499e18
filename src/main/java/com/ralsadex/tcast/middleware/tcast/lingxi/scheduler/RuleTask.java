/*
 * Gives a gesture task a numeric rule that schedulers use to pick what runs.
 */
package com.ralsadex.tcast.middleware.tcast.lingxi.scheduler;

import com.ralsadex.tcast.middleware.tcast.lingxi.task.TCastGestureTask;

public abstract class RuleTask extends TCastGestureTask {

    // 总司令
    public static final int RULE_COMMANDER = -1;
    // 军长
    public static final int RULE_ARMY_COMMANDER = 1;
    // 师长
    public static final int RULE_DIVISION_COMMANDER = 2;

    /**
     * Defaults to 0, which matches no constant, so an unset task is skipped by both schedulers.
     */
    private int rule;

    public int getRule() {
        return rule;
    }

    public void setRule(int rule) {
        this.rule = rule;
    }

    @Override
    public abstract boolean work();

}
