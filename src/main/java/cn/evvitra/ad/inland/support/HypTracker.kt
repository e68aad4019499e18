package cn.evvitra.ad.inland.support

import com.prisazo.hyp.sdk.HypSdkCallbackType
import org.json.JSONObject

/**
 * Report events of the HYP pages: each goes, as JSON with the user parameters, to the listener of
 * the registered channel as a REPORT callback.
 */
object HypTracker {
    fun track(event: HypReportEvent) {
        val json = JSONObject()
        event.javaClass.declaredFields.filter { it.type == String::class.java }.forEach {
            it.isAccessible = true
            json.put(it.name, it.get(event))
        }
        trackJson(json.put("userInfo", JSONObject(UserInfoStore.current.toJson())).toString())
    }

    /** False when the text is no JSON object or no channel is registered. */
    fun trackJson(eventJson: String): Boolean {
        if (runCatching { JSONObject(eventJson) }.isFailure) return false
        val channel = HypCallbackRegistry.registration?.channelId ?: return false
        HypCallbackRegistry.INSTANCE.dispatch(channel, HypSdkCallbackType.REPORT, eventJson)
        return true
    }
}
