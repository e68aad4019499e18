/*
 * Builds JSON messages for a JavaScript bridge: an outer object holds callbackId, a nested data
 * object with res, api and type, and handlerName. Default callback ids come from one static
 * counter shared by every caller.
 */
package cn.evvitra.ad.inland.support;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonObjectBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class JsBridgeMessages {
    public static final JsBridgeMessages INSTANCE = new JsBridgeMessages();
    /**
     * Static, so ids keep rising across all callers for the life of the class; the first id handed
     * out is objc_cb_1.
     */
    public static int callbackCounter = 1;

    /**
     * Bits in mask mark omitted arguments: 4 defaults type to "success", 8 defaults handlerName to
     * "app2Web", and 16 draws a new callbackId. api and res have no default.
     */
    public static JsonElement buildMessage$default(JsBridgeMessages jsBridgeMessages, String api, JsonElement res, String type, String handlerName, String callbackId, int mask, Object unused) {
        if ((mask & 4) != 0) {
            type = "success";
        }
        if ((mask & 8) != 0) {
            handlerName = "app2Web";
        }
        if ((mask & 16) != 0) {
            callbackId = jsBridgeMessages.nextCallbackId();
        }
        return jsBridgeMessages.buildMessage(api, res, type, handlerName, callbackId);
    }

    /**
     * Every argument must be non-null, and a null throws before anything is built.
     */
    public final JsonElement buildMessage(String api, JsonElement res, String type, String handlerName, String callbackId) {
        Intrinsics.checkNotNullParameter(api, "api");
        Intrinsics.checkNotNullParameter(res, "res");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(handlerName, "handlerName");
        Intrinsics.checkNotNullParameter(callbackId, "callbackId");
        JsonObjectBuilder messageBuilder = new JsonObjectBuilder();
        // For example, api "x" with all defaults on a fresh counter gives
        // {"callbackId":"objc_cb_1","data":{"res":…,"api":"x","type":"success"},"handlerName":"app2Web"}.
        JsonElementBuildersKt.put(messageBuilder, "callbackId", callbackId);
        JsonObjectBuilder dataBuilder = new JsonObjectBuilder();
        dataBuilder.put("res", res);
        JsonElementBuildersKt.put(dataBuilder, "api", api);
        JsonElementBuildersKt.put(dataBuilder, "type", type);
        messageBuilder.put("data", dataBuilder.build());
        JsonElementBuildersKt.put(messageBuilder, "handlerName", handlerName);
        return messageBuilder.build();
    }

    public final String nextCallbackId() {
        StringBuilder sb = new StringBuilder("objc_cb_");
        // The current value is read before the increment, so successive calls return objc_cb_1,
        // objc_cb_2 and so on.
        int i = callbackCounter;
        callbackCounter = i + 1;
        sb.append(i);
        return sb.toString();
    }
}
