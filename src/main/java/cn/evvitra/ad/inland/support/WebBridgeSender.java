package cn.evvitra.ad.inland.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;

/**
 * Stateless sender that runs bridge messages in a page's JavaScript through a WebNavigator.
 */
public final class WebBridgeSender {
    public static final WebBridgeSender INSTANCE = new WebBridgeSender();

    /**
     * Callback for evaluateJs. It logs the raw result under "WebDebug" and to function1, then
     * passes it to function12 only when that is non-null. It returns Unit to satisfy Function1.
     */
    public static final Unit logEvaluateResult(Function1 function1, Function1 function12, final String str) {
        // The log text is supplied through a Function0, not as a ready string.
        Logger5.INSTANCE.d("WebDebug", new Function0<String>() {
            @Override // kotlin.jvm.functions.Function0
            public final String invoke() {
                String formatEvaluateResult;
                formatEvaluateResult = WebBridgeSender.formatEvaluateResult(str);
                return formatEvaluateResult;
            }
 });
        function1.invoke("Native -> Web evaluate result " + str);
        if (function12 != null) {
            function12.invoke(str);
        }
        return Unit.INSTANCE;
    }

    public static final String formatEvaluateResult(String str) {
        return "Native -> Web evaluate result " + str;
    }

    // Bits 16, 32 and 64 of the mask select the defaults for type, callback flag and result handler.
    public static void dispatchPrimitive$default(WebBridgeSender webBridgeSender, WebNavigator navigator, String str, JsonElement jsonElement, Function1 function1, String str2, boolean z, Function1 function12, int i, Object obj) {
        if ((i & 16) != 0) {
            str2 = "success";
        }
        String str3 = str2;
        if ((i & 32) != 0) {
            z = false;
        }
        webBridgeSender.dispatchPrimitive(navigator, str, jsonElement, function1, str3, z, (i & 64) != 0 ? null : function12);
    }

    public static void dispatchToWeb$default(WebBridgeSender webBridgeSender, WebNavigator navigator, String str, JsonElement jsonElement, Function1 function1, String str2, boolean z, Function1 function12, int i, Object obj) {
        if ((i & 16) != 0) {
            str2 = "success";
        }
        String str3 = str2;
        if ((i & 32) != 0) {
            z = false;
        }
        webBridgeSender.dispatchToWeb(navigator, str, jsonElement, function1, str3, z, (i & 64) != 0 ? null : function12);
    }

    /**
     * Here the mask bits are 8 and 16 because there is one fewer leading argument. No result
     * handler exists to default.
     */
    public static void sendLoginInfo$default(WebBridgeSender webBridgeSender, WebNavigator navigator, KeyValueStore storage, Function1 function1, String str, boolean z, int i, Object obj) {
        if ((i & 8) != 0) {
            str = "success";
        }
        if ((i & 16) != 0) {
            z = false;
        }
        webBridgeSender.sendLoginInfo(navigator, storage, function1, str, z);
    }

    public static void sendPayInfo$default(WebBridgeSender webBridgeSender, WebNavigator navigator, int i, String str, Function1 function1, String str2, boolean z, Function1 function12, int i2, Object obj) {
        if ((i2 & 16) != 0) {
            str2 = "success";
        }
        String str3 = str2;
        if ((i2 & 32) != 0) {
            z = false;
        }
        webBridgeSender.sendPayInfo(navigator, i, str, function1, str3, z, (i2 & 64) != 0 ? null : function12);
    }

    // Wraps the text in double quotes, escaping it as a JavaScript string literal.
    public final String quoteJson(String str) {
        StringBuilder sb = new StringBuilder();
        sb.append('\"');
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            // Only tab, newline, carriage return, double quote and backslash are escaped. Every
            // other character, including other control characters, is copied as is. For example,
            // the text a"b followed by a newline becomes "a\"b\n" with the outer quotes.
            if (charAt != '\t') {
                if (charAt != '\n') {
                    if (charAt == '\r') {
                        sb.append("\\r");
                    } else if (charAt != '\"') {
                        if (charAt != '\\') {
                            sb.append(charAt);
                        } else {
                            sb.append("\\\\");
                        }
                    } else {
                        sb.append("\\\"");
                    }
                } else {
                    sb.append("\\n");
                }
            } else {
                sb.append("\\t");
            }
        }
        sb.append('\"');
        return sb.toString();
    }

    /**
     * The element is sent as a JSON string primitive holding its serialized text, so the page gets
     * a string, not a structured value.
     */
    public final void dispatchPrimitive(WebNavigator navigator, String str, JsonElement jsonElement, Function1 function1, String str2, boolean z, Function1 function12) {
        dispatchToWeb(navigator, str, JsonElementKt.JsonPrimitive(JsonUtils.INSTANCE.encodeToString(jsonElement)), function1, str2, z, function12);
    }

    /**
     * Wraps the payload in a bridge message with api name str and type str2, logs it, and runs a
     * script that hands it to WebViewJavascriptBridge._handleMessageFromObjC. z is only logged and
     * echoed back; it does not change the message.
     */
    public final void dispatchToWeb(WebNavigator navigator, String str, JsonElement jsonElement, final Function1 function1, String str2, boolean z, final Function1 function12) {
        // Mask 24 leaves the last two buildMessage arguments at their defaults.
        JsonElement buildMessage$default = JsBridgeMessages.buildMessage$default(JsBridgeMessages.INSTANCE, str, jsonElement, str2, null, null, 24, null);
        function1.invoke("Native -> Web start api=" + str + " callback=" + z + " payload=" + JsonUtils.INSTANCE.encodeToString(buildMessage$default));
        // The message goes in as a quoted string literal, so the bridge receives JSON text. If the
        // bridge is missing, the script returns ok false instead of throwing. On success it echoes
        // the raw payload.
        String str3 = StringsKt.trimIndent("\n            (function() {\n                if (!window.WebViewJavascriptBridge ||\n                    typeof window.WebViewJavascriptBridge._handleMessageFromObjC !== 'function'\n                ) {\n                    return JSON.stringify({\n                        ok: false,\n                        error: 'WebViewJavascriptBridge._handleMessageFromObjC is not ready'\n                    });\n                }\n                window.WebViewJavascriptBridge._handleMessageFromObjC(" + quoteJson(JsonUtils.INSTANCE.encodeToString(buildMessage$default)) + ");\n                return JSON.stringify({\n                    ok: true,\n                    callbackRequested: " + z + ",\n                    payload: " + JsonUtils.INSTANCE.encodeToString(buildMessage$default) + "\n                });\n            })();\n        ");
        function1.invoke("Native -> Web evaluateJavaScript api=" + str + " scriptLength=" + str3.length());
        // The string the script returns is passed to logEvaluateResult.
        navigator.evaluateJs(str3, new Function1() {
            @Override // kotlin.jvm.functions.Function1
            public final Object invoke(Object obj) {
                Unit logEvaluateResult;
                logEvaluateResult = WebBridgeSender.logEvaluateResult(function1, function12, (String) obj);
                return logEvaluateResult;
            }
        });
    }

    /**
     * Storage is encoded before the login payload is built from the current session snapshot. Mask
     * 64 passes no result handler.
     */
    public final void sendLoginInfo(WebNavigator navigator, KeyValueStore storage, Function1 function1, String str, boolean z) {
        String encodedStorage = StorageEncoder.INSTANCE.encode(storage);
        dispatchPrimitive$default(this, navigator, "system/LoginInfo", LoginInfoJson.build(UserSessionStore.INSTANCE.getSnapshot(), encodedStorage), function1, str, z, null, 64, null);
    }

    /**
     * Pay info goes through dispatchPrimitive, so the page receives the built JSON as a string.
     */
    public final void sendPayInfo(WebNavigator navigator, int i, String str, Function1 function1, String str2, boolean z, Function1 function12) {
        dispatchPrimitive(navigator, "system/PayInfo", PayInfoJson.INSTANCE.build(i, str), function1, str2, z, function12);
    }
}
