/*
 * Adds a typed work(D) entry point to a rule task and keeps the rule in its own field.
 */
package com.ralsadex.tcast.middleware.tcast.lingxi.scheduler;

public abstract class DataRuleTask<D> extends RuleTask {

    // override 禁止使用
    @Override
    public boolean work() {
        // Returning false means any caller of the no-argument form sees no work done.
        return false;
    }

    private int rule;

    @Override
    public int getRule() {
        return rule;
    }

    @Override
    public void setRule(int rule) {
        this.rule = rule;
    }

    public abstract boolean work(D data);
}
