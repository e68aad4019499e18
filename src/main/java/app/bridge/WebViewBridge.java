/*
 * Gives a page in a WebView access to native calls in two ways: synchronous methods on the
 * JavaScript interface, and messages pulled from the page's bridge queue and answered by injected
 * script. requestApi picks each request's api name and parseRequest normalizes its params.
 * dispatchApi then tries built-in system calls, then the activity's channel operations, then a
 * lazily built dispatcher whose callbacks drive navigation, child WebView layers, payment
 * completion, toasts and exit through the UI thread. Device login info lives in the default
 * preference store and is filled by a blocking login when empty, so queued login calls run on
 * their own thread.
 */
package app.bridge;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import cn.evvitra.ad.inland.support.AppInfo;
import cn.evvitra.ad.inland.support.ApiResult;
import cn.evvitra.ad.inland.support.ChannelAdapter;
import cn.evvitra.ad.inland.support.DeviceInfoFactory;
import cn.evvitra.ad.inland.support.DeviceInfoJson2;
import cn.evvitra.ad.inland.support.InitJsonBuilder;
import cn.evvitra.ad.inland.support.DeviceInfoJson;
import cn.evvitra.ad.inland.support.JsonUtils;
import cn.evvitra.ad.inland.support.Logger5;
import cn.evvitra.ad.inland.support.OperationResult;
import cn.evvitra.ad.inland.support.PayTracker;
import cn.evvitra.ad.inland.support.PendingPayment;
import cn.evvitra.ad.inland.support.PreferenceStores;
import cn.evvitra.ad.inland.support.WebNavigator;
import cn.evvitra.ad.inland.support.SystemInfoProvider;

import com.prisazo.hyp.HypAndroidActivity;
import com.prisazo.hyp.web.DeviceLoginBridgeActions;
import com.prisazo.hyp.user.DeviceLoginFlow;
import com.prisazo.hyp.web.WebNativeApiDispatcher;

import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.text.StringsKt;

/**
 * JavaScript interface for a page's WebView. Bridge calls are routed to native handlers and
 * answered as `{type, res}` JSON.
 */
public final class WebViewBridge {
    public final HypAndroidActivity activity;
    public final WebView webView;
    /**
     * Created on first getValue with the callbacks below; kotlin's default lazy is synchronized,
     * so callers on different threads share one instance.
     */
    public final Lazy dispatcher;
    /**
     * Navigator over this activity and WebView, passed to each dispatcher call and to
     * ensureAfterSystemInfo; also created on first use.
     */
    public final Lazy nativeHost;

    public WebViewBridge(HypAndroidActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
        // Each callback that touches views posts that work with runOnUiThread, so it holds
        // whichever thread the dispatcher calls it on.
        this.dispatcher = LazyKt.lazy(() -> new WebNativeApiDispatcher(
                PreferenceStores.INSTANCE.getDefault(),
                LifecycleOwnerKt.getLifecycleScope(activity),
                (Function2<String, Boolean, Unit>) (url, openInNewTab) -> {
                    activity.runOnUiThread(() -> loadUrlInTopWebView(url));
                    return Unit.INSTANCE;
                },
                () -> {
                    activity.runOnUiThread(this::goBackOrCloseChild);
                    return Unit.INSTANCE;
                },
                false,
                () -> {
                    // The closes are posted, while the follow-up below starts right away on the
                    // calling thread, so it can run before the close has happened.
                    activity.runOnUiThread(() -> {
                        ChildWebViewKt.closeChildWebViewByView(activity, webView, true);
                        ChildWebViewKt.hideNativeRechargeOverlay(activity);
                    });
                    // Follow up through the channel adapter, or else through the pending payment.
                    ChannelAdapter channelAdapter = activity.getChannelAdapter();
                    // With neither a channel adapter nor a tracked pending payment, only the
                    // posted closes run; the callback answers true in every case.
                    if (channelAdapter != null) {
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                (scope, continuation) -> PendingPayFailureReporterKt.PendingPayFailureReporter(activity, channelAdapter, continuation));
                    } else {
                        PendingPayment pending = PayTracker.INSTANCE.current();
                        if (pending != null) {
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                    (scope, continuation) -> LoginSuccessHandlerKt.LoginSuccessHandler(activity, pending, continuation));
                        }
                    }
                    return true;
                },
                (Function1<JsonElement, Boolean>) payInfo -> {
                    // Channels beginning with dp in any letter case, e.g. DP01, only log here and
                    // do not complete the payment; all others run completePayment on the UI
                    // thread.
                    if (StringsKt.startsWith(AppInfo.INSTANCE.channel(), "dp", true)) {
                        Logger5.INSTANCE.p("HypAndroid", WebViewBridge::dpPayWaitingMessage);
                    } else {
                        activity.runOnUiThread(() -> completePayment(webView, activity, payInfo));
                    }
                    return true;
                },
                () -> {
                    // One UI-thread task keeps the order: the session ends as unsuccessful, then
                    // the external overlay and this WebView's child layer close.
                    activity.runOnUiThread(() -> {
                        activity.finishPaymentSession(false);
                        activity.closeExternalPaymentOverlay();
                        ChildWebViewKt.closeChildWebViewByView(activity, webView, true);
                    });
                    return true;
                },
                (Function1<String, Unit>) text -> {
                    activity.runOnUiThread(() -> Toast.makeText(activity, text, Toast.LENGTH_SHORT).show());
                    return Unit.INSTANCE;
                },
                () -> {
                    // The identity message is built only when AppInfo.debug() is true; the
                    // activity finishes either way.
                    if (AppInfo.INSTANCE.debug()) {
                        Logger5.INSTANCE.d("HypAndroid", () -> exitMessage(activity));
                    }
                    activity.runOnUiThread(() -> activity.finish());
                    return Unit.INSTANCE;
                },
                (Function1<String, Unit>) message -> {
                    Logger5.INSTANCE.p("HypAndroid", () -> message);
                    return Unit.INSTANCE;
                },
                () -> {
                    // The result is returned at once, before the posted clear has run, and always
                    // reports success with the tag webview-cache.
                    activity.runOnUiThread(() -> webView.clearCache(true));
                    return new OperationResult(true, "webview-cache", null, null);
                }
        ));
        this.nativeHost = LazyKt.lazy(() -> new WebViewNavigator(activity, webView));
    }

    /**
     * Asks the page for its queued bridge messages and answers each one.
     */
    public void pollFetchQueue() {
        // evaluateJavascript hands the script's value, encoded as JSON text, to handleFetchQueue
        // on the UI thread.
        webView.evaluateJavascript("WebViewJavascriptBridge._fetchQueue()", this::handleFetchQueue);
    }

    @JavascriptInterface
    public String getSystemInfo() {
        String json;
        try {
            // Any failure in collecting or encoding the info is logged and answered with {}, so
            // the page gets an empty object instead of an exception.
            json = JsonUtils.INSTANCE.encodeToString(DeviceInfoJson.toJsonObject(SystemInfoProvider.get(activity, PreferenceStores.INSTANCE.getDefault())));
        } catch (Throwable err) {
            Logger5.INSTANCE.e("HypAndroid", err, WebViewBridge::systemInfoFailedMessage);
            json = "{}";
        }
        String systemInfo = json;
        Logger5.INSTANCE.p("HypAndroid", () -> systemInfoResultMessage(systemInfo));
        return systemInfo;
    }

    @JavascriptInterface
    public String getDeviceLoginInfo() {
        // JavaScript-interface methods run on a WebView background thread, which waits here until
        // the cache is read or the blocking login finishes.
        String deviceLoginInfo = loadDeviceLoginInfo("system/getDeviceLoginInfo");
        Logger5.INSTANCE.p("HypAndroid", () -> deviceLoginInfoLengthMessage(deviceLoginInfo));
        return deviceLoginInfo;
    }

    @JavascriptInterface
    public String init() {
        // Returns the same JSON as a queued system/init request, or {} when systemInitJson fails.
        String systemInitJson = systemInitJson();
        Logger5.INSTANCE.p("HypAndroid", () -> initResultMessage(systemInitJson));
        return systemInitJson;
    }

    @JavascriptInterface
    public String getUserInfo() {
        // Asked with a JsonNull param; a null result, a null payload or blank text all end up as
        // {}.
        ApiResult result = ((WebNativeApiDispatcher) dispatcher.getValue())
                .dispatch("system/getUserInfo", JsonNull.INSTANCE, (WebNavigator) nativeHost.getValue());
        JsonElement payload = result != null ? result.getResult() : null;
        String text = payload != null ? payload.toString() : null;
        if (text == null) {
            text = "";
        }
        if (StringsKt.isBlank(text)) {
            text = "{}";
        }
        String userInfo = text;
        Logger5.INSTANCE.p("HypAndroid", () -> userInfoLengthMessage(userInfo));
        return userInfo;
    }

    @JavascriptInterface
    public String postMessage(String payload) throws JSONException {
        // Alias of web2App, answering the same request shapes.
        return web2App(payload);
    }

    @JavascriptInterface
    public String web2App(String payload) throws JSONException {
        Logger5.INSTANCE.p("HypAndroid", () -> web2AppPayloadMessage(payload));
        JSONObject request;
        try {
            // A null payload is parsed as the empty string, which throws like any other invalid
            // JSON and leaves request null; parseRequest answers that as fail.
            request = new JSONObject(payload != null ? payload : "");
        } catch (Throwable th) {
            request = null;
        }
        JSONObject parsedRequest = request;
        BridgeResult result;
        try {
            // A handler that throws is logged with the request's handlerName and answered as fail
            // with body {}.
            result = parseRequest(parsedRequest);
        } catch (Throwable err) {
            Logger5.INSTANCE.e("HypAndroid", err, () -> web2AppFailedMessage(parsedRequest));
            result = new BridgeResult("fail", "{}");
        }
        // res is stored as a string, so the body arrives JSON-encoded inside the reply, e.g.
        // {"type":"fail","res":"{}"}.
        return new JSONObject()
                .put("type", result.type)
                .put("res", result.res)
                .toString();
    }

    /**
     * Answers each object element of the queue array in order; non-object elements are skipped,
     * and a value that is not an array ends the call without a reply.
     */
    private void handleFetchQueue(String messageQueueString) {
        try {
            // The queue arrives as an encoded string literal; undo that encoding before parsing.
            String queue = null;
            if (messageQueueString != null) {
                String trimmed = StringsKt.trim((CharSequence) messageQueueString).toString();
                // A string result arrives quoted and escaped: "[{\"a\":1}]" loses its outer quotes
                // here, and unescapeQueueString turns each \" into ", giving [{"a":1}].
                String unquoted = StringsKt.removeSurrounding(trimmed, "\"");
                queue = unescapeQueueString(unquoted);
            }
            JSONArray messages;
            try {
                // A null value yields no queue, and text such as null, which is not an array,
                // throws here; both leave messages null and end the call.
                messages = new JSONArray(queue != null ? queue : "");
            } catch (Throwable th) {
                messages = null;
            }
            if (messages == null) {
                return;
            }
            int length = messages.length();
            for (int i = 0; i < length; i++) {
                JSONObject message = messages.optJSONObject(i);
                if (message == null) {
                    continue;
                }
                if (isDeviceLoginCall(message)) {
                    // The device login blocks on the network: it runs off the UI thread.
                    new Thread(() -> answerQueued(message)).start();
                } else {
                    answerQueued(message);
                }
            }
        } catch (Throwable thrown) {
            // Any exception, checked ones such as JSONException included, is rethrown unchanged,
            // because the value callback cannot declare checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Dispatches one queued message and, when it carries a callbackId, injects a
     * _handleMessageFromObjC script carrying {responseId, responseData}.
     */
    private void answerQueued(JSONObject message) {
        try {
            String callbackId = message.optString("callbackId");
            BridgeResult dispatchRequest = parseRequest(message);
            // The request is dispatched before this check, so a message without a callbackId still
            // runs but gets no reply.
            if (callbackId.length() <= 0) {
                return;
            }
            JSONObject response = new JSONObject().put("responseId", callbackId);
            Object responseData;
            try {
                // A body that parses as a JSON object is nested as an object; anything else, such
                // as plain text or an array, is sent as a string.
                responseData = new JSONObject(dispatchRequest.res);
            } catch (Throwable th) {
                responseData = dispatchRequest.res;
            }
            String responseJson = response.put("responseData", responseData).toString();
            // Escapes the reply for a single-quoted JavaScript literal. Backslashes go first so
            // the backslashes added later for quotes and line breaks are not doubled; e.g. it's
            // becomes it\'s and each " becomes \".
            String replace = StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(responseJson, "\\", "\\\\", false), "\"", "\\\"", false), "\n", "\\n", false), "\r", "\\r", false), "'", "\\'", false);
            String messageJsString = "WebViewJavascriptBridge._handleMessageFromObjC('" + replace + "')";
            // WebView methods must be called on the UI thread, and this method may run on a thread
            // started for a device-login message.
            activity.runOnUiThread(() -> webView.evaluateJavascript(messageJsString, null));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public BridgeResult parseRequest(JSONObject json) throws JSONException {
        if (json == null) {
            // A null request comes from a payload that was not a JSON object.
            return new BridgeResult("fail", "{}");
        }
        JSONObject data = json.optJSONObject("data");
        String firstNonBlank = requestApi(json);
        // params come from data.params, else top-level params, else the whole request object.
        Object rawParams = data != null ? data.opt("params") : null;
        if (rawParams == null) {
            rawParams = json.opt("params");
        }
        if (rawParams == null) {
            rawParams = json;
        }
        JsonElement params;
        // A JSONObject is re-encoded for the kotlinx parser. A string is parsed as JSON when
        // parseOrNull yields a value and is otherwise kept as a string primitive. Any other value,
        // such as a number or boolean, becomes the string primitive of its toString, so 5 arrives
        // as "5".
        if (rawParams instanceof JSONObject) {
            params = JsonUtils.INSTANCE.parseOrNull(((JSONObject) rawParams).toString());
            if (params == null) {
                params = JsonNull.INSTANCE;
            }
        } else if (rawParams instanceof String) {
            params = JsonUtils.INSTANCE.parseOrNull((String) rawParams);
            if (params == null) {
                params = JsonElementKt.JsonPrimitive((String) rawParams);
            }
        } else {
            params = JsonElementKt.JsonPrimitive(rawParams.toString());
        }
        // The api may be blank, and dispatchApi then handles it like any other unknown name.
        return dispatchApi(firstNonBlank, params);
    }

    /** The device login blocks on the network: both the queue and the sync prompt answer it off the UI thread. */
    static boolean isDeviceLoginCall(JSONObject json) {
        return "system/getDeviceLoginInfo".equals(requestApi(json));
    }

    /** The request's api: data.api, else api, handlerName or method, the first that is not blank. */
    static String requestApi(JSONObject json) {
        JSONObject data = json.optJSONObject("data");
        String api = data != null ? data.optString("api") : null;
        if (api != null && StringsKt.isBlank(api)) {
            api = null;
        }
        if (api == null) {
            api = json.optString("api");
            if (StringsKt.isBlank(api)) {
                api = null;
            }
            if (api == null) {
                api = json.optString("handlerName");
                if (StringsKt.isBlank(api)) {
                    api = null;
                }
                if (api == null) {
                    // optString gives an empty string for a missing key, so when all four are
                    // blank the result is empty rather than null.
                    api = json.optString("method");
                }
            }
        }
        return api;
    }

    /**
     * The three built-in system calls are answered first, typed success. Only other names reach
     * the activity's channel operations and then the dispatcher. A name neither of them handles is
     * still answered success, with a body naming the api and the message unsupported api on
     * android.
     */
    public BridgeResult dispatchApi(String api, JsonElement params) throws JSONException {
        if (api.equals("system/init")) {
            String systemInitJson = systemInitJson();
            return new BridgeResult("success", systemInitJson);
        }
        if (api.equals("system/getSystemInfo")) {
            // Runs ensureAfterSystemInfo with the store, lifecycle scope and navigator before the
            // info is read, and sends its messages to the log.
            DeviceLoginBridgeActions.INSTANCE.ensureAfterSystemInfo(PreferenceStores.INSTANCE.getDefault(), LifecycleOwnerKt.getLifecycleScope(activity), (WebNavigator) nativeHost.getValue(), (Function1<String, Unit>) message -> {
                Logger5.INSTANCE.p("HypAndroid", () -> message);
                return Unit.INSTANCE;
            });
            String systemInfo = getSystemInfo();
            return new BridgeResult("success", systemInfo);
        }
        if (api.equals("system/getDeviceLoginInfo")) {
            String deviceLoginInfo = loadDeviceLoginInfo(api);
            return new BridgeResult("success", deviceLoginInfo);
        }
        // A non-null result from the activity takes precedence, so a channel operation can claim
        // any name except the three above, including names the dispatcher also knows.
        BridgeResult channelResult = activity.dispatchChannelOperation(api, params);
        if (channelResult != null) {
            return channelResult;
        }
        ApiResult dispatch = ((WebNativeApiDispatcher) dispatcher.getValue()).dispatch(api, params, (WebNavigator) nativeHost.getValue());
        if (dispatch != null) {
            // The dispatcher's reason becomes the type, and its result, printed as JSON text,
            // becomes res.
            return new BridgeResult(dispatch.getReason(), dispatch.getResult().toString());
        }
        String unsupported = new JSONObject()
                .put("api", api)
                .put("message", "unsupported api on android")
                .toString();
        return new BridgeResult("success", unsupported);
    }

    /**
     * Works only through the default store's device_login_info entry. A non-blank cached value
     * returns at once. Otherwise DeviceLoginFlow.login runs to completion on the calling thread
     * and the entry is read again, giving an empty string if it is still unset.
     */
    public static String loadDeviceLoginInfo(String api) {
        String deviceLoginInfo = PreferenceStores.INSTANCE.getDefault().getString("device_login_info", "");
        if (deviceLoginInfo == null) {
            deviceLoginInfo = "";
        }
        if (!StringsKt.isBlank(deviceLoginInfo)) {
            String cached = deviceLoginInfo;
            Logger5.INSTANCE.p("HypAndroid", () -> cachedLoginInfoMessage(api, cached));
            return deviceLoginInfo;
        }
        Logger5.INSTANCE.p("HypAndroid", () -> emptyLoginCacheMessage(api));
        try {
            // runBlocking holds the caller until the login finishes, which is why queued
            // device-login calls get their own thread.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> DeviceLoginFlow.INSTANCE.login(PreferenceStores.INSTANCE.getDefault(), api, (Function1<String, Unit>) message -> {
                Logger5.INSTANCE.p("HypAndroid", () -> message);
                return Unit.INSTANCE;
            }, continuation));
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers up the stack can see it; the cache is still
            // read and whatever it holds is returned.
            Thread.currentThread().interrupt();
        }
        String cachedAfterRefresh = PreferenceStores.INSTANCE.getDefault().getString("device_login_info", "");
        if (cachedAfterRefresh == null) {
            cachedAfterRefresh = "";
        }
        String value = cachedAfterRefresh;
        Logger5.INSTANCE.p("HypAndroid", () -> refreshedLoginInfoMessage(api, value));
        return value;
    }

    public String systemInitJson() {
        String json;
        try {
            JsonObject baseInitJson = InitJsonBuilder.build(activity, PreferenceStores.INSTANCE.getDefault(), webView);
            JsonObjectBuilder jsonObjectBuilder = new JsonObjectBuilder();
            // Copies every entry of the base init object, then puts deviceInfo, which replaces any
            // base entry with the same key.
            for (Map.Entry<String, JsonElement> entry : baseInitJson.entrySet()) {
                jsonObjectBuilder.put(entry.getKey(), entry.getValue());
            }
            jsonObjectBuilder.put("deviceInfo", DeviceInfoJson2.deviceToJson(DeviceInfoFactory.buildDeviceInfo(activity, PreferenceStores.INSTANCE.getDefault())));
            json = JsonUtils.INSTANCE.encodeToString(jsonObjectBuilder.build());
        } catch (Throwable err) {
            // Any failure while building or encoding yields {} instead of an exception.
            Logger5.INSTANCE.e("HypAndroid", err, WebViewBridge::systemInitFailedMessage);
            json = "{}";
        }
        return json;
    }

    /** Closes the top child WebView, or goes back in history where that page allows it. */
    private void goBackOrCloseChild() {
        HypAndroidActivity activity = this.activity;
        WebView sourceWebView = this.webView;
        ChildWebViewLayer top = CollectionsKt.lastOrNull(activity.getChildWebViews());
        WebView topWebView;
        if (top != null) {
            topWebView = top.webView;
        } else {
            topWebView = null;
        }
        // A top layer without game back logic is closed outright, whichever WebView asked.
        if (top != null && !top.useGameBackLogic) {
            ChildWebViewKt.closeChildLayer(activity, top, true);
            return;
        }
        // When this WebView is the top layer, history is used first, and the layer closes only
        // when no history is left.
        if (topWebView != null && topWebView == sourceWebView && sourceWebView.canGoBack()) {
            sourceWebView.goBack();
            return;
        }
        if (top != null && topWebView == sourceWebView) {
            ChildWebViewKt.closeChildLayer(activity, top, true);
            return;
        }
        // A top layer with game back logic that belongs to another WebView is closed as well.
        if (top != null) {
            ChildWebViewKt.closeChildLayer(activity, top, true);
            return;
        }
        // With no child layers, only this WebView's own history is used, and nothing happens when
        // it is empty.
        if (sourceWebView.canGoBack()) {
            sourceWebView.goBack();
        }
    }

    /**
     * Opens url in a new child WebView layer. The search runs from the newest layer back to find
     * the layer hosting this WebView, and the new layer copies its close-button setting; when no
     * layer hosts this WebView, the button is shown.
     */
    private void loadUrlInTopWebView(String url) {
        List<ChildWebViewLayer> childWebViews = activity.getChildWebViews();
        ListIterator<ChildWebViewLayer> iterator = childWebViews.listIterator(childWebViews.size());
        ChildWebViewLayer host = null;
        while (iterator.hasPrevious()) {
            ChildWebViewLayer candidate = iterator.previous();
            if (candidate.webView == webView) {
                host = candidate;
                break;
            }
        }
        ChildWebViewKt.openChildWebViewDefaults(activity, url, null, null, null, null, host != null ? host.showCloseButton : true, 254);
    }

    private static String systemInitFailedMessage() {
        return "systemInitJson failed";
    }

    /**
     * Undoes only the escapes \", \\ and \n; any other escape, and a trailing lone backslash, is
     * copied unchanged for JSONArray to read. Two backslashes before n become one backslash and n,
     * which JSONArray later reads as a newline escape, while a single backslash before n becomes a
     * real newline here.
     */
    private static String unescapeQueueString(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' && i + 1 < s.length()) {
                char next = s.charAt(i + 1);
                if (next == '"' || next == '\\') {
                    sb.append(next);
                    // Together with the loop's own increment, this steps past both characters of
                    // the escape.
                    i++;
                    continue;
                }
                if (next == 'n') {
                    sb.append('\n');
                    i++;
                    continue;
                }
            }
            sb.append(c);
        }
        return sb.toString();
    }

    private static String systemInfoFailedMessage() {
        return "getSystemInfo failed";
    }

    private static String systemInfoResultMessage(String systemInfo) {
        return "getSystemInfo result=" + systemInfo;
    }

    private static String deviceLoginInfoLengthMessage(String deviceLoginInfo) {
        return "AndroidWebView.getDeviceLoginInfo length=" + deviceLoginInfo.length();
    }

    private static String initResultMessage(String systemInitJson) {
        return "AndroidWebView.init result=" + systemInitJson;
    }

    private static String userInfoLengthMessage(String userInfo) {
        return "AndroidWebView.getUserInfo length=" + userInfo.length();
    }

    private static String web2AppPayloadMessage(String payload) {
        return "web2App payload=" + (payload != null ? payload : "");
    }

    private static String web2AppFailedMessage(JSONObject request) {
        return "web2App handle failed api=" + (request != null ? request.optString("handlerName") : null);
    }

    private static String dpPayWaitingMessage() {
        return "DP Web pay success received; waiting for native order polling";
    }

    private static String cachedLoginInfoMessage(String api, String loginInfo) {
        return api + " get device login info cached length=" + loginInfo.length();
    }

    private static String emptyLoginCacheMessage(String api) {
        return api + " device login cache empty, run native device login";
    }

    private static String refreshedLoginInfoMessage(String api, String loginInfo) {
        return api + " get device login info refreshed length=" + loginInfo.length();
    }

    /**
     * Each step is guarded on its own, so a failure to finish the session or open the pay page is
     * logged and the layer and overlays are still closed.
     */
    private static void completePayment(WebView webView, HypAndroidActivity activity, JsonElement payInfo) {
        try {
            activity.finishPaymentSession(true);
        } catch (Throwable err) {
            Logger5.INSTANCE.e("HypAndroid", err, WebViewBridge::finishPaymentFailedMessage);
        }
        try {
            ChildWebViewKt.openPayPage(activity, payInfo);
        } catch (Throwable err) {
            Logger5.INSTANCE.e("HypAndroid", err, WebViewBridge::notifyPaymentFailedMessage);
        }
        // false means no child layer for this WebView was found to close, which is only logged.
        if (!ChildWebViewKt.closeTopChildWebView(activity, webView)) {
            Logger5.INSTANCE.w("HypAndroid", WebViewBridge::paymentWebViewMissingMessage);
        }
        ChildWebViewKt.hideNativeRechargeOverlay(activity);
        activity.closeExternalPaymentOverlay();
    }

    private static String notifyPaymentFailedMessage() {
        return "notify game payment result failed";
    }

    private static String paymentWebViewMissingMessage() {
        return "pay result received but payment WebView was not found";
    }

    private static String finishPaymentFailedMessage() {
        return "finish payment session failed";
    }

    private static String exitMessage(HypAndroidActivity activity) {
        String name = activity.getClass().getName();
        // Formats the identity hash in base 16, e.g. 255 becomes ff, so activity instances can be
        // told apart in the log.
        String num = Integer.toString(System.identityHashCode(activity), CharsKt.checkRadix(16));
        return "system/exit received; finish activity=" + name + "@" + num + " taskId=" + activity.getTaskId();
    }

    /** Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is unchecked, so the original exception is thrown as is;
        // the declared RuntimeException return lets a catch block end in throw sneakyThrow(...).
        throw (T) thrown;
    }
}
