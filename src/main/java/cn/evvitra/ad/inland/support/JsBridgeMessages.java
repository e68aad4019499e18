package cn.evvitra.ad.inland.support;

import kotlin.Unit;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonObjectBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class JsBridgeMessages {
    public static final JsBridgeMessages INSTANCE = new JsBridgeMessages();
    /**
     * Shared by all callers and starting at 1, so the first generated id is objc_cb_1.
     */
    public static int callbackCounter = 1;

    /**
     * Bits in i mark omitted arguments: 4 defaults type to "success", 8 defaults handlerName to
     * "app2Web", and 16 draws a new callbackId. api and res have no default.
     */
    public static JsonElement buildMessage$default(JsBridgeMessages jsBridgeMessages, String str, JsonElement jsonElement, String str2, String str3, String str4, int i, Object obj) {
        if ((i & 4) != 0) {
            str2 = "success";
        }
        String str5 = str2;
        if ((i & 8) != 0) {
            str3 = "app2Web";
        }
        String str6 = str3;
        if ((i & 16) != 0) {
            // A fresh id is drawn only when none is supplied, so explicit ids leave the counter
            // unchanged.
            str4 = jsBridgeMessages.nextCallbackId();
        }
        return jsBridgeMessages.buildMessage(str, jsonElement, str5, str6, str4);
    }

    /**
     * Produces {callbackId, data:{res, api, type}, handlerName}; every argument must be non-null.
     */
    public final JsonElement buildMessage(String str, JsonElement jsonElement, String str2, String str3, String str4) {
        Intrinsics.checkNotNullParameter(str, "api");
        Intrinsics.checkNotNullParameter(jsonElement, "res");
        Intrinsics.checkNotNullParameter(str2, "type");
        Intrinsics.checkNotNullParameter(str3, "handlerName");
        Intrinsics.checkNotNullParameter(str4, "callbackId");
        JsonObjectBuilder jsonObjectBuilder = new JsonObjectBuilder();
        JsonElementBuildersKt.put(jsonObjectBuilder, "callbackId", str4);
        JsonObjectBuilder jsonObjectBuilder2 = new JsonObjectBuilder();
        jsonObjectBuilder2.put("res", jsonElement);
        JsonElementBuildersKt.put(jsonObjectBuilder2, "api", str);
        JsonElementBuildersKt.put(jsonObjectBuilder2, "type", str2);
        Unit unit = Unit.INSTANCE;
        jsonObjectBuilder.put("data", jsonObjectBuilder2.build());
        JsonElementBuildersKt.put(jsonObjectBuilder, "handlerName", str3);
        return jsonObjectBuilder.build();
    }

    /**
     * Each call consumes one counter value, giving objc_cb_1, objc_cb_2 and so on.
     */
    public final String nextCallbackId() {
        StringBuilder sb = new StringBuilder("objc_cb_");
        int i = callbackCounter;
        callbackCounter = i + 1;
        sb.append(i);
        return sb.toString();
    }
}
