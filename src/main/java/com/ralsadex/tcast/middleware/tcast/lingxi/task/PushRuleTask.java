/*
 * Hands each run to an injected Pusher; the push happens only when a pusher is set and its
 * shouldPush() returns true, and work() always returns true.
 */
package com.ralsadex.tcast.middleware.tcast.lingxi.task;

import com.ralsadex.tcast.middleware.tcast.lingxi.scheduler.RuleTask;

public class PushRuleTask extends RuleTask {

    private Pusher mPushImpl;

    public PushRuleTask(Pusher pushImpl) {
        this.mPushImpl = pushImpl;
        setRule(-1);
    }

    @Override
    public boolean work() {
        if(null != mPushImpl && mPushImpl.shouldPush()){
            mPushImpl.doPush();
        }
        return true;
    }


    public interface Pusher {
        boolean shouldPush();
        void doPush();
    }

}
