package com.ralsadex.ixralor.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import cn.evvitra.ad.inland.support.dj8
import cn.evvitra.ad.inland.support.j25

class MirrorStopReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) {
            return
        }
        dj8.j("MirrorStopReceiver", "====" + intent.action)
        // Runs for any non-null intent delivered here. The action is logged but not checked.
        j25.o().I()
    }
}
