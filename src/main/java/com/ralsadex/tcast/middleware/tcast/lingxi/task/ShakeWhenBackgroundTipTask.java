/*
 * Shows a fixed short toast each time the task runs, and work() always returns false.
 */
package com.ralsadex.tcast.middleware.tcast.lingxi.task;

import android.content.Context;

import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.middleware.tcast.lingxi.scheduler.RuleTask;

public class ShakeWhenBackgroundTipTask extends RuleTask {
    private Context mContext;

    public ShakeWhenBackgroundTipTask(Context context) {
        this.mContext = context;
        setRule(-1);
    }

    @Override
    public boolean work() {
        ToastUtils.showShort("在后台摇了摇");
        return false;
    }

}
