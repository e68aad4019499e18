/*
 * Logs a page's console output and answers synchronous bridge calls the page makes through
 * prompt(). Only prompts whose message is "//" are handled: the "bridge/ready" probe is confirmed
 * with an empty string, device-login requests are answered from a worker thread, and other JSON
 * requests go to WebViewBridge.parseRequest with the reply confirmed as JSON. Any other prompt
 * falls through to the default prompt handling.
 */
package app.bridge;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;


import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import cn.evvitra.ad.inland.support.Logger5;

/**
 * WebChromeClient：转发 console 日志，并处理 `//` 同步 prompt 桥调用。
 *
 * `bridge/ready` 探针直接 confirm("")。
 */
public final class BridgeChromeClient extends WebChromeClient {

    public final WebViewBridge bridgeHandler;

    public BridgeChromeClient(@NotNull WebViewBridge bridgeHandler) {
        this.bridgeHandler = bridgeHandler;
    }

    private static String formatConsoleMessage(ConsoleMessage consoleMessage) {
        return consoleMessage.message()
                + " " + consoleMessage.sourceId()
                + ":" + consoleMessage.lineNumber()
                + " level=" + consoleMessage.messageLevel();
    }

    @Override
    public boolean onConsoleMessage(@NotNull ConsoleMessage consoleMessage) {
        // Returning true marks the message as handled by this client; the log text is built only
        // inside the lambda handed to the logger.
        Logger5.INSTANCE.d("WebConsole", () -> formatConsoleMessage(consoleMessage));
        return true;
    }

    @Override
    public boolean onJsPrompt(
            @NotNull WebView view,
            String url,
            String message,
            String defaultValue,
            @NotNull JsPromptResult result
    ) {
        // `//` 探针：message="//" 且 defaultValue="bridge/ready" 时直接 confirm("")
        if (Intrinsics.areEqual(message, "//") && Intrinsics.areEqual(defaultValue, "bridge/ready")) {
            result.confirm("");
            return true;
        }

        if (Intrinsics.areEqual(message, "//") && defaultValue != null && !StringsKt.isBlank(defaultValue)) {
            Logger5.INSTANCE.p("HypAndroid", () -> BridgeChromeClient.formatSyncPromptLog(url, defaultValue));
            WebViewBridge bridge = bridgeHandler;
            // Returning true at once leaves the prompt pending, so the page's prompt() call waits
            // until the worker posts confirm or cancel back to the main looper; exactly one of the
            // two runs.
            if (isDeviceLoginCall(defaultValue)) {
                // The device login blocks on the network: the prompt is answered from another thread.
                new Thread(() -> {
                    String confirmed = answerSyncPrompt(bridge, defaultValue);
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (confirmed != null) {
                            result.confirm(confirmed);
                        } else {
                            result.cancel();
                        }
                    });
                }).start();
                return true;
            }
            // A null answer is not confirmed here, so the prompt goes on to the default handling.
            String confirmed = answerSyncPrompt(bridge, defaultValue);
            if (confirmed != null) {
                result.confirm(confirmed);
                return true;
            }
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    /**
     * A payload that is not a JSON object, e.g. "abc", counts as not a device-login call and stays
     * on the main-thread path.
     */
    private static boolean isDeviceLoginCall(String payload) {
        try {
            return WebViewBridge.isDeviceLoginCall(new JSONObject(payload));
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Returns the text to confirm, or null for a non-request or any failure. The reply is {"type",
     * "res"}: a res of {"a":1} is nested as an object, while a res of ok stays the string "ok".
     */
    private static String answerSyncPrompt(WebViewBridge bridge, String defaultValue) {
        String confirmed;
        try {
            JSONObject msg = new JSONObject(defaultValue);
            if (!msg.has("api") && !msg.has("handlerName") && !msg.has("method")) {
                confirmed = null;
            } else {
                BridgeResult bridgeResult = bridge.parseRequest(msg);
                JSONObject response = new JSONObject().put("type", bridgeResult.type);
                // res 能解析为 JSON 对象时按对象返回，否则原样返回字符串
                Object res;
                try {
                    res = new JSONObject(bridgeResult.res);
                } catch (Throwable th) {
                    res = bridgeResult.res;
                }
                confirmed = response.put("res", res).toString();
            }
        } catch (Throwable th) {
            // Parse and handler errors are logged and become null, which the caller turns into
            // cancel or the default prompt handling.
            Log.w("HypAndroid", "web2App sync prompt handling failed", th);
            confirmed = null;
        }
        return confirmed;
    }

    private static String formatSyncPromptLog(String url, String payload) {
        // Only the first 500 characters of the payload are logged.
        return "web2App sync prompt url=" + url + " payload=" + StringsKt.take(payload, 500);
    }
}
