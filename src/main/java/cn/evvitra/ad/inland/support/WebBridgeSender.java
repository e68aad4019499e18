/*
 * Sends native messages into a web page. Each send path ends in dispatchToWeb, which wraps the
 * payload in a bridge message, builds a self-invoking script that calls
 * WebViewJavascriptBridge._handleMessageFromObjC, and evaluates it through the WebNavigator. The
 * script returns a JSON string reporting ok or a not-ready error; logEvaluateResult logs it and
 * forwards it to the optional result callback. dispatchPrimitive first turns the payload into a
 * JSON string primitive, and sendLoginInfo and sendPayInfo build their payloads for fixed api
 * names. The $default helpers fill in omitted Kotlin default arguments from a bit mask.
 */
package cn.evvitra.ad.inland.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;

public final class WebBridgeSender {
    public static final WebBridgeSender INSTANCE = new WebBridgeSender();

    /**
     * Callback for evaluateJs. It logs the raw result under "WebDebug" and to log, then
     * passes it to onResult only when that is non-null. It returns Unit to satisfy Function1.
     */
    public static final Unit logEvaluateResult(Function1 log, Function1 onResult, final String result) {
        // The text is passed as a Function0, so Logger5 decides when to build it.
        Logger5.INSTANCE.d("WebDebug", new Function0<String>() {
            @Override
            public final String invoke() {
                return WebBridgeSender.formatEvaluateResult(result);
            }
 });
        log.invoke("Native -> Web evaluate result " + result);
        if (onResult != null) {
            onResult.invoke(result);
        }
        return Unit.INSTANCE;
    }

    public static final String formatEvaluateResult(String result) {
        return "Native -> Web evaluate result " + result;
    }

    // Bits 16, 32 and 64 of the mask select the defaults for type, callback flag and result handler.
    public static void dispatchPrimitive$default(WebBridgeSender webBridgeSender, WebNavigator navigator, String api, JsonElement payload, Function1 log, String type, boolean callbackRequested, Function1 onResult, int mask, Object unused) {
        if ((mask & 16) != 0) {
            type = "success";
        }
        if ((mask & 32) != 0) {
            callbackRequested = false;
        }
        webBridgeSender.dispatchPrimitive(navigator, api, payload, log, type, callbackRequested, (mask & 64) != 0 ? null : onResult);
    }

    /**
     * Uses the same mask layout as dispatchPrimitive$default: 16 makes the type success, 32 clears
     * the callback flag and 64 drops onResult; with mask 64 alone, the given type and flag are
     * kept.
     */
    public static void dispatchToWeb$default(WebBridgeSender webBridgeSender, WebNavigator navigator, String api, JsonElement payload, Function1 log, String type, boolean callbackRequested, Function1 onResult, int mask, Object unused) {
        if ((mask & 16) != 0) {
            type = "success";
        }
        if ((mask & 32) != 0) {
            callbackRequested = false;
        }
        webBridgeSender.dispatchToWeb(navigator, api, payload, log, type, callbackRequested, (mask & 64) != 0 ? null : onResult);
    }

    /**
     * Login info takes no result handler, so the mask bits shift down: 8 selects the default type
     * and 16 the default callback flag.
     */
    public static void sendLoginInfo$default(WebBridgeSender webBridgeSender, WebNavigator navigator, KeyValueStore storage, Function1 log, String type, boolean callbackRequested, int mask, Object unused) {
        if ((mask & 8) != 0) {
            type = "success";
        }
        if ((mask & 16) != 0) {
            callbackRequested = false;
        }
        webBridgeSender.sendLoginInfo(navigator, storage, log, type, callbackRequested);
    }

    /**
     * Mask bits 16, 32 and 64 set the type to success, the callback flag to false and the result
     * handler to null, as in the dispatch helpers.
     */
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
    public final String quoteJson(String text) {
        StringBuilder sb = new StringBuilder();
        sb.append('\"');
        int length = text.length();
        for (int i = 0; i < length; i++) {
            char charAt = text.charAt(i);
            // Tab, newline, carriage return, double quote and backslash are escaped, and every
            // other character, other control characters included, is copied as is; for example,
            // the text a"b becomes "a\"b".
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

    public final void dispatchPrimitive(WebNavigator navigator, String api, JsonElement payload, Function1 log, String type, boolean callbackRequested, Function1 onResult) {
        // The payload is encoded to JSON text and sent as a string primitive, so the web side
        // receives a JSON-encoded string rather than a nested object.
        dispatchToWeb(navigator, api, JsonElementKt.JsonPrimitive(JsonUtils.INSTANCE.encodeToString(payload)), log, type, callbackRequested, onResult);
    }

    /**
     * Wraps the payload in a bridge message with the api name and type, logs it, and runs a
     * script that hands it to WebViewJavascriptBridge._handleMessageFromObjC. callbackRequested is
     * only logged and echoed back; it does not change the message.
     */
    public final void dispatchToWeb(WebNavigator navigator, String api, JsonElement payload, final Function1 log, String type, boolean callbackRequested, final Function1 onResult) {
        // Mask 24 sets the bits for the two null arguments, so buildMessage uses its own defaults
        // for those parameters.
        JsonElement message = JsBridgeMessages.buildMessage$default(JsBridgeMessages.INSTANCE, api, payload, type, null, null, 24, null);
        log.invoke("Native -> Web start api=" + api + " callback=" + callbackRequested + " payload=" + JsonUtils.INSTANCE.encodeToString(message));
        // The message is encoded twice: once through quoteJson as a JavaScript string literal for
        // the bridge, and once raw as an object inside the returned JSON. trimIndent strips the
        // shared indentation. When the bridge or its handler is missing, the guard returns ok
        // false instead of letting the call fail, so the page reports not-ready rather than a
        // script error.
        String script = StringsKt.trimIndent("\n            (function() {\n                if (!window.WebViewJavascriptBridge ||\n                    typeof window.WebViewJavascriptBridge._handleMessageFromObjC !== 'function'\n                ) {\n                    return JSON.stringify({\n                        ok: false,\n                        error: 'WebViewJavascriptBridge._handleMessageFromObjC is not ready'\n                    });\n                }\n                window.WebViewJavascriptBridge._handleMessageFromObjC(" + quoteJson(JsonUtils.INSTANCE.encodeToString(message)) + ");\n                return JSON.stringify({\n                    ok: true,\n                    callbackRequested: " + callbackRequested + ",\n                    payload: " + JsonUtils.INSTANCE.encodeToString(message) + "\n                });\n            })();\n        ");
        // Only the script length is logged here, because the payload was logged just above.
        log.invoke("Native -> Web evaluateJavaScript api=" + api + " scriptLength=" + script.length());
        // The evaluation result is cast to String; logEvaluateResult logs it and passes it on to
        // onResult when one was given.
        navigator.evaluateJs(script, new Function1() {
            @Override
            public final Object invoke(Object result) {
                return WebBridgeSender.logEvaluateResult(log, onResult, (String) result);
            }
        });
    }

    public final void sendLoginInfo(WebNavigator navigator, KeyValueStore storage, Function1 log, String type, boolean callbackRequested) {
        // The store is encoded to a string first, then joined with the current user session
        // snapshot to form the login payload.
        String encodedStorage = StorageEncoder.INSTANCE.encode(storage);
        // Mask 64 passes null for onResult, so the evaluation result of a login send is only
        // logged.
        dispatchPrimitive$default(this, navigator, "system/LoginInfo", LoginInfoJson.build(UserSessionStore.INSTANCE.getSnapshot(), encodedStorage), log, type, callbackRequested, null, 64, null);
    }

    public final void sendPayInfo(WebNavigator navigator, int i, String str, Function1 function1, String str2, boolean z, Function1 function12) {
        // Unlike sendLoginInfo, pay info keeps the caller's result handler, and it goes through
        // dispatchPrimitive as a JSON string.
        dispatchPrimitive(navigator, "system/PayInfo", PayInfoJson.INSTANCE.build(i, str), function1, str2, z, function12);
    }
}
