package com.example.shared.platform

import cn.evvitra.ad.inland.support.ChannelEventListener
import cn.evvitra.ad.inland.support.EventListener
import cn.evvitra.ad.inland.support.StringUtils2
import com.prisazo.hyp.sdk.HypSdkCallbackType
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.foundation.utils.KMPTimeUtil
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.foundation.utils.toJsonMap

object HypSdkEvents {
    private const val TAG = "HypSdk"

    fun listener(): EventListener = EventListener { type, json ->
        dispatch(type.name, json)
    }

    fun channelListener(): ChannelEventListener = ChannelEventListener { type, json ->
        dispatch("CHANNEL:$type", json)
        if (type == HypSdkCallbackType.REPORT && !StringUtils2.isBlank(json)) {
           val map = toJsonMap(json).toMutableMap()
            // The key names the report event and is removed from the parameters; a missing,
            // non-string or blank key drops the report.
            val key = map.remove("key") as? String
            if (key != null && !StringUtils2.isBlank(key)){
                // These overwrite any same-named fields from the payload.
                map["eventtime"] = KMPTimeUtil.currentMilliSeconds.toString()
                map["osVersion"] = getSystemVersion()
                // Null values are sent as empty strings.
                DataReport.event(key, map.mapValues { it.value?.toString() ?: "" })
            }
        }
    }

    fun dispatch(type: String, payloadJson: String) {
        KmpLogUtils.i(TAG, "SDK event $type: $payloadJson")
    }
}
