/*
 * Extends the floating-window activity so that a local broadcast carrying
 * OPEN_TV_SHOW_FLOAT_ACTION shows its floating view. The receiver is registered with
 * LocalBroadcastManager in onCreate and unregistered in onDestroy. Only in-process local
 * broadcasts sent between those two points reach it.
 */
package com.ralsadex.tcast.middleware.tcast.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class TCastFloatExActivity extends TCastFloatActivity {
    /**
     * Senders must post this exact action through LocalBroadcastManager; a global sendBroadcast
     * does not reach this receiver.
     */
    public static final String OPEN_TV_SHOW_FLOAT_ACTION = "open_tv_show_float_action";
    private CmdReceiver mCmdReceiver = null;

    public TCastFloatExActivity() {
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initBroadcastReceiver();
    }

    protected void onDestroy() {
        super.onDestroy();
        this.destroyBroadcastReceiver();
    }

    private void initBroadcastReceiver() {
        // The null check stops a second call from registering a second receiver.
        if (this.mCmdReceiver == null) {
            this.mCmdReceiver = new CmdReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(OPEN_TV_SHOW_FLOAT_ACTION);
            LocalBroadcastManager.getInstance(this).registerReceiver(this.mCmdReceiver, intentFilter);
        }
    }

    private void destroyBroadcastReceiver() {
        if (this.mCmdReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.mCmdReceiver);
        }
    }

    private class CmdReceiver extends BroadcastReceiver {
        private CmdReceiver() {
        }

        public void onReceive(Context context, Intent intent) {
            // Only this action leads to showFloatView; the filter admits no other action.
            if (intent.getAction().equals(TCastFloatExActivity.OPEN_TV_SHOW_FLOAT_ACTION)) {
                TCastFloatExActivity.this.showFloatView();
            }

        }
    }
}
