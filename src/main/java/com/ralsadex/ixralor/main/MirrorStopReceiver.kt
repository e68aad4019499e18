/*
 * Handles the stop-mirroring broadcast: it ignores a null intent, logs the action and then calls
 * LelinkManager.o().I().
 */
package com.ralsadex.ixralor.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import cn.evvitra.ad.inland.support.LelinkManager

class MirrorStopReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) {
            return
        }
        Log.d("MirrorStopReceiver", "====" + intent.action)
        LelinkManager.o().I()
    }
}
