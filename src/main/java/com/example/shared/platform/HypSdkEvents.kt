/*
 * Builds SDK callbacks that log each event through dispatch. The channel variant also turns REPORT
 * payloads into analytics events: the JSON is parsed to a map, and its "key" entry names the
 * event.
 */
package com.example.shared.platform

import com.prisazo.hyp.sdk.HypSdkCallback
import com.prisazo.hyp.sdk.HypSdkCallbackType
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.foundation.utils.KMPTimeUtil
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.foundation.utils.toJsonMap

object HypSdkEvents {
    private const val TAG = "HypSdk"

    fun listener(): HypSdkCallback = HypSdkCallback { type, json ->
        dispatch(type.name, json)
    }

    fun channelListener(): HypSdkCallback = HypSdkCallback { type, json ->
        dispatch("CHANNEL:$type", json)
        if (type == HypSdkCallbackType.REPORT && json.isNotBlank()) {
           val map = json.toJsonMap().toMutableMap()
            // Removing key keeps it out of the parameters. Reports without a non-blank key are
            // dropped silently.
            val key = map.remove("key") as? String
            if (key != null && key.isNotBlank()){
                map["eventtime"] = KMPTimeUtil.getCurrentMilliSeconds().toString()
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
