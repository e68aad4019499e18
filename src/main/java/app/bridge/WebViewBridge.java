package app.bridge;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import cn.evvitra.ad.inland.support.AppInfo;
import cn.evvitra.ad.inland.support.AppRuntime;
import cn.evvitra.ad.inland.support.CacheClearResult;
import cn.evvitra.ad.inland.support.ChannelAdapter;
import cn.evvitra.ad.inland.support.CollectionUtils;
import cn.evvitra.ad.inland.support.Coroutines;
import cn.evvitra.ad.inland.support.DeviceInfoFactory;
import cn.evvitra.ad.inland.support.DeviceInfoJson2;
import cn.evvitra.ad.inland.support.DispatchResult;
import cn.evvitra.ad.inland.support.InitJsonBuilder;
import cn.evvitra.ad.inland.support.JsonSerializer;
import cn.evvitra.ad.inland.support.JsonUtils;
import cn.evvitra.ad.inland.support.Logger5;
import cn.evvitra.ad.inland.support.NativeNavigator;
import cn.evvitra.ad.inland.support.PendingPay;
import cn.evvitra.ad.inland.support.PendingPayRegistry;
import cn.evvitra.ad.inland.support.RegistrationParser;
import cn.evvitra.ad.inland.support.StringUtils;
import cn.evvitra.ad.inland.support.StringUtils2;
import cn.evvitra.ad.inland.support.SystemInfoProvider;

import com.prisazo.hyp.HypAndroidActivity;
import com.prisazo.hyp.web.DeviceLoginBridgeActions;
import com.prisazo.hyp.web.WebNativeApiDispatcher;

import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.CharsKt;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JavaScript interface for a page's WebView. Bridge calls are routed to native handlers and
 * answered as `{type, res}` JSON.
 */
public final class WebViewBridge {
    public final HypAndroidActivity activity;
    public final WebView webView;
    public final Lazy dispatcher;
    public final Lazy nativeHost;

    public WebViewBridge(HypAndroidActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
        this.dispatcher = LazyKt.lazy(() -> new WebNativeApiDispatcher(
                AppRuntime.INSTANCE.store(),
                LifecycleOwnerKt.getLifecycleScope(activity),
                (Function2<String, Boolean, Unit>) (url, openInNewTab) -> {
                    activity.runOnUiThread(() -> loadUrlInTopWebView(url));
                    return Unit.INSTANCE;
                },
                () -> {
                    activity.runOnUiThread(this::goBackOrCloseChild);
                    return true;
                },
                false,
                () -> {
                    activity.runOnUiThread(() -> {
                        ChildWebViewKt.closeChildWebViewByView(activity, webView, true);
                        ChildWebViewKt.hideNativeRechargeOverlay(activity);
                    });
                    // Follow up through the channel adapter, or else through the pending payment.
                    ChannelAdapter channelAdapter = activity.getChannelAdapter$androidContainerSdk_release();
                    if (channelAdapter != null) {
                        Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, null,
                                new HandlePendingPayFailureCoroutine(channelAdapter, null), 3, null);
                    } else {
                        PendingPay pending = PendingPayRegistry.INSTANCE.current();
                        if (pending != null) {
                            Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, null,
                                    new CompletePendingLoginCoroutine(activity, pending, null), 3, null);
                        }
                    }
                    return true;
                },
                (Function1<JsonElement, Boolean>) payInfo -> {
                    if (StringUtils.startsWith(AppInfo.INSTANCE.getChannel(), "dp", true)) {
                        Logger5.info(Logger5.INSTANCE, "HypAndroid", null, WebViewBridge::dpPayWaitingMessage, 2, null);
                    } else {
                        activity.runOnUiThread(() -> completePayment(webView, activity, payInfo));
                    }
                    return true;
                },
                () -> {
                    activity.runOnUiThread(() -> {
                        activity.finishPaymentSession$androidContainerSdk_release(false);
                        activity.closeExternalPaymentOverlay$androidContainerSdk_release();
                        ChildWebViewKt.closeChildWebViewByView(activity, webView, true);
                    });
                    return true;
                },
                (Function1<String, Unit>) text -> {
                    activity.runOnUiThread(() -> Toast.makeText(activity, text, Toast.LENGTH_SHORT).show());
                    return Unit.INSTANCE;
                },
                () -> {
                    if (AppInfo.INSTANCE.isDebug()) {
                        Logger5.debug(Logger5.INSTANCE, "HypAndroid", null, () -> exitMessage(activity), 2, null);
                    }
                    activity.runOnUiThread(() -> activity.finish());
                    return Unit.INSTANCE;
                },
                (Function1<String, Unit>) message -> {
                    Logger5.info(Logger5.INSTANCE, "HypAndroid", null, () -> message, 2, null);
                    return Unit.INSTANCE;
                },
                () -> {
                    activity.runOnUiThread(() -> webView.clearCache(true));
                    return new CacheClearResult(true, "webview-cache", null, null, 12, null);
                },
                16, null
        ));
        this.nativeHost = LazyKt.lazy(() -> new WebViewNavigator(activity, webView));
    }

    /**
     * Asks the page for its queued bridge messages and answers each one.
     */
    public void pollFetchQueue() {
        webView.evaluateJavascript("WebViewJavascriptBridge._fetchQueue()", this::handleFetchQueue);
    }

    @JavascriptInterface
    public String getSystemInfo() {
        String json;
        try {
            json = JsonSerializer.encode(JsonUtils.toDeviceJson(SystemInfoProvider.get(activity, AppRuntime.INSTANCE.store())));
        } catch (Throwable err) {
            Logger5.INSTANCE.error("HypAndroid", err, WebViewBridge::systemInfoFailedMessage);
            json = "{}";
        }
        String string = json;
        Logger5.info(Logger5.INSTANCE, "HypAndroid", null, () -> systemInfoResultMessage(string), 2, null);
        return string;
    }

    @JavascriptInterface
    public String getDeviceLoginInfo() {
        String deviceLoginInfo = loadDeviceLoginInfo("system/getDeviceLoginInfo");
        Logger5.info(Logger5.INSTANCE, "HypAndroid", null, () -> deviceLoginInfoLengthMessage(deviceLoginInfo), 2, null);
        return deviceLoginInfo;
    }

    @JavascriptInterface
    public String init() {
        String systemInitJson = systemInitJson();
        Logger5.info(Logger5.INSTANCE, "HypAndroid", null, () -> initResultMessage(systemInitJson), 2, null);
        return systemInitJson;
    }

    @JavascriptInterface
    public String getUserInfo() {
        DispatchResult result = ((WebNativeApiDispatcher) dispatcher.getValue())
                .dispatch("system/getUserInfo", JsonNull.INSTANCE, (NativeNavigator) nativeHost.getValue());
        JsonElement payload = result != null ? result.payload() : null;
        String text = payload != null ? payload.toString() : null;
        if (text == null) {
            text = "";
        }
        if (StringUtils2.isBlank(text)) {
            text = "{}";
        }
        String string = text;
        Logger5.info(Logger5.INSTANCE, "HypAndroid", null, () -> userInfoLengthMessage(string), 2, null);
        return string;
    }

    @JavascriptInterface
    public String postMessage(String payload) throws JSONException {
        return web2App(payload);
    }

    @JavascriptInterface
    public String web2App(String payload) throws JSONException {
        Logger5.info(Logger5.INSTANCE, "HypAndroid", null, () -> web2AppPayloadMessage(payload), 2, null);
        JSONObject request;
        try {
            request = new JSONObject(payload != null ? payload : "");
        } catch (Throwable th) {
            request = null;
        }
        JSONObject jSONObject = request;
        BridgeResult result;
        try {
            result = parseRequest(jSONObject);
        } catch (Throwable err) {
            Logger5.INSTANCE.error("HypAndroid", err, () -> web2AppFailedMessage(jSONObject));
            result = new BridgeResult("fail", "{}");
        }
        String jSONObject3 = new JSONObject()
                .put("type", result.type)
                .put("res", result.res)
                .toString();
        return jSONObject3;
    }

    private void handleFetchQueue(String messageQueueString) {
        try {
            // The queue arrives as an encoded string literal; undo that encoding before parsing.
            String queue = null;
            if (messageQueueString != null) {
                String trimmed = StringUtils2.trim(messageQueueString).toString();
                String unquoted = StringUtils2.trimQuote(trimmed, "\"");
                String unescapedQuotes = StringUtils.replace(unquoted, "\\\"", "\"", false, 4, null);
                String unescapedNewlines = StringUtils.replace(unescapedQuotes, "\\n", "\n", false, 4, null);
                queue = StringUtils.replace(unescapedNewlines, "\\\\", "\\", false, 4, null);
            }
            JSONArray jSONArray;
            try {
                jSONArray = new JSONArray(queue != null ? queue : "");
            } catch (Throwable th) {
                jSONArray = null;
            }
            if (jSONArray == null) {
                return;
            }
            int length = jSONArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jSONObject = jSONArray.optJSONObject(i);
                if (jSONObject == null) {
                    continue;
                }
                String callbackId = jSONObject.optString("callbackId");
                BridgeResult dispatchRequest = parseRequest(jSONObject);
                if (callbackId.length() <= 0) {
                    continue;
                }
                JSONObject response = new JSONObject().put("responseId", callbackId);
                Object responseData;
                try {
                    responseData = new JSONObject(dispatchRequest.res);
                } catch (Throwable th) {
                    responseData = dispatchRequest.res;
                }
                String responseJson = response.put("responseData", responseData).toString();
                String replace = StringUtils.replace(StringUtils.replace(StringUtils.replace(StringUtils.replace(StringUtils.replace(responseJson, "\\", "\\\\", false, 4, null), "\"", "\\\"", false, 4, null), "\n", "\\n", false, 4, null), "\r", "\\r", false, 4, null), "'", "\\'", false, 4, null);
                String messageJsString = "WebViewJavascriptBridge._handleMessageFromObjC('" + replace + "')";
                webView.evaluateJavascript(messageJsString, null);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public BridgeResult parseRequest(JSONObject json) throws JSONException {
        if (json == null) {
            return new BridgeResult("fail", "{}");
        }
        JSONObject jSONObject = json.optJSONObject("data");
        String api = jSONObject != null ? jSONObject.optString("api") : null;
        if (api != null && StringUtils2.isBlank(api)) {
            api = null;
        }
        if (api == null) {
            api = json.optString("api");
            if (StringUtils2.isBlank(api)) {
                api = null;
            }
            if (api == null) {
                api = json.optString("handlerName");
                if (StringUtils2.isBlank(api)) {
                    api = null;
                }
                if (api == null) {
                    api = json.optString("method");
                }
            }
        }
        String firstNonBlank = api;
        Object rawParams = jSONObject != null ? jSONObject.opt("params") : null;
        if (rawParams == null) {
            rawParams = json.opt("params");
        }
        if (rawParams == null) {
            rawParams = json;
        }
        JsonElement params;
        if (rawParams instanceof JSONObject) {
            params = RegistrationParser.INSTANCE.parseOrNull(((JSONObject) rawParams).toString());
            if (params == null) {
                params = JsonNull.INSTANCE;
            }
        } else if (rawParams instanceof String) {
            params = RegistrationParser.INSTANCE.parseOrNull((String) rawParams);
            if (params == null) {
                params = JsonElementKt.JsonPrimitive((String) rawParams);
            }
        } else {
            params = JsonElementKt.JsonPrimitive(rawParams.toString());
        }
        return dispatchApi(firstNonBlank, params);
    }

    public BridgeResult dispatchApi(String api, JsonElement params) throws JSONException {
        if (api.equals("system/init")) {
            String systemInitJson = systemInitJson();
            return new BridgeResult("success", systemInitJson);
        }
        if (api.equals("system/getSystemInfo")) {
            DeviceLoginBridgeActions.INSTANCE.refresh(AppRuntime.INSTANCE.store(), LifecycleOwnerKt.getLifecycleScope(activity), (NativeNavigator) nativeHost.getValue(), (Function1<String, Unit>) message -> {
                Logger5.info(Logger5.INSTANCE, "HypAndroid", null, () -> message, 2, null);
                return Unit.INSTANCE;
            });
            String systemInfo = getSystemInfo();
            return new BridgeResult("success", systemInfo);
        }
        if (api.equals("system/getDeviceLoginInfo")) {
            String deviceLoginInfo = loadDeviceLoginInfo(api);
            return new BridgeResult("success", deviceLoginInfo);
        }
        BridgeResult channelResult = activity.dispatchChannelOperation(api, params);
        if (channelResult != null) {
            return channelResult;
        }
        DispatchResult dispatch = ((WebNativeApiDispatcher) dispatcher.getValue()).dispatch(api, params, (NativeNavigator) nativeHost.getValue());
        if (dispatch != null) {
            return new BridgeResult(dispatch.getType(), dispatch.payload().toString());
        }
        String jSONObject = new JSONObject()
                .put("api", api)
                .put("message", "unsupported api on android")
                .toString();
        return new BridgeResult("success", jSONObject);
    }

    public static String loadDeviceLoginInfo(String api) {
        String deviceLoginInfo = AppRuntime.INSTANCE.store().getString("device_login_info", "");
        if (deviceLoginInfo == null) {
            deviceLoginInfo = "";
        }
        if (!StringUtils2.isBlank(deviceLoginInfo)) {
            String cached = deviceLoginInfo;
            Logger5.info(Logger5.INSTANCE, "HypAndroid", null, () -> cachedLoginInfoMessage(api, cached), 2, null);
            return deviceLoginInfo;
        }
        Logger5.info(Logger5.INSTANCE, "HypAndroid", null, () -> emptyLoginCacheMessage(api), 2, null);
        Coroutines.runBlocking(null, new RefreshDeviceLoginCacheCoroutine(api, null), 1, null);
        String cachedAfterRefresh = AppRuntime.INSTANCE.store().getString("device_login_info", "");
        if (cachedAfterRefresh == null) {
            cachedAfterRefresh = "";
        }
        String value = cachedAfterRefresh;
        Logger5.info(Logger5.INSTANCE, "HypAndroid", null, () -> refreshedLoginInfoMessage(api, value), 2, null);
        return value;
    }

    public String systemInitJson() {
        String json;
        try {
            JsonObject baseInitJson = InitJsonBuilder.build(activity, AppRuntime.INSTANCE.store(), webView);
            JsonObjectBuilder jsonObjectBuilder = new JsonObjectBuilder();
            for (Map.Entry<String, JsonElement> entry : baseInitJson.entrySet()) {
                jsonObjectBuilder.put(entry.getKey(), entry.getValue());
            }
            jsonObjectBuilder.put("deviceInfo", DeviceInfoJson2.deviceToJson(DeviceInfoFactory.buildDeviceInfo(activity, AppRuntime.INSTANCE.store())));
            json = JsonSerializer.encode(jsonObjectBuilder.build());
        } catch (Throwable err) {
            Logger5.INSTANCE.error("HypAndroid", err, WebViewBridge::systemInitFailedMessage);
            json = "{}";
        }
        return json;
    }

    /** Closes the top child WebView, or goes back in history where that page allows it. */
    private void goBackOrCloseChild() {
        HypAndroidActivity activity = this.activity;
        WebView sourceWebView = this.webView;
        ChildWebView top = (ChildWebView) CollectionUtils.lastOrNull(activity.getChildWebViews$androidContainerSdk_release());
        WebView topWebView;
        if (top != null) {
            topWebView = top.webView;
        } else {
            topWebView = null;
        }
        if (top != null && !top.allowBackNavigation) {
            ChildWebViewKt.closeChildWebView(activity, top, true);
            return;
        }
        if (topWebView != null && topWebView == sourceWebView && sourceWebView.canGoBack()) {
            sourceWebView.goBack();
            return;
        }
        if (top != null && topWebView == sourceWebView) {
            ChildWebViewKt.closeChildWebView(activity, top, true);
            return;
        }
        if (top != null) {
            ChildWebViewKt.closeChildWebView(activity, top, true);
            return;
        }
        if (sourceWebView.canGoBack()) {
            sourceWebView.goBack();
        }
    }

    private void loadUrlInTopWebView(String url) {
        List<ChildWebView> childWebViews = activity.getChildWebViews$androidContainerSdk_release();
        ListIterator<ChildWebView> iterator = childWebViews.listIterator(childWebViews.size());
        ChildWebView host = null;
        while (iterator.hasPrevious()) {
            ChildWebView candidate = iterator.previous();
            if (candidate.webView == webView) {
                host = candidate;
                break;
            }
        }
        ChildWebViewKt.openChildWebView(activity, url, null, null, null, null, host != null ? host.fullScreen : true, 254);
    }

    private static String systemInitFailedMessage() {
        return "systemInitJson failed";
    }

    private static String systemInfoFailedMessage() {
        return "getSystemInfo failed";
    }

    private static String systemInfoResultMessage(String str) {
        return "getSystemInfo result=" + str;
    }

    private static String deviceLoginInfoLengthMessage(String str) {
        return "AndroidWebView.getDeviceLoginInfo length=" + str.length();
    }

    private static String initResultMessage(String str) {
        return "AndroidWebView.init result=" + str;
    }

    private static String userInfoLengthMessage(String str) {
        return "AndroidWebView.getUserInfo length=" + str.length();
    }

    private static String web2AppPayloadMessage(String str) {
        return "web2App payload=" + (str != null ? str : "");
    }

    private static String web2AppFailedMessage(JSONObject jSONObject) {
        return "web2App handle failed api=" + (jSONObject != null ? jSONObject.optString("handlerName") : null);
    }

    private static String dpPayWaitingMessage() {
        return "DP Web pay success received; waiting for native order polling";
    }

    private static String cachedLoginInfoMessage(String str, String str2) {
        return str + " get device login info cached length=" + str2.length();
    }

    private static String emptyLoginCacheMessage(String str) {
        return str + " device login cache empty, run native device login";
    }

    private static String refreshedLoginInfoMessage(String str, String str2) {
        return str + " get device login info refreshed length=" + str2.length();
    }

    private static void completePayment(WebView webView, HypAndroidActivity activity, JsonElement payInfo) {
        try {
            activity.finishPaymentSession$androidContainerSdk_release(true);
        } catch (Throwable err) {
            Logger5.INSTANCE.error("HypAndroid", err, WebViewBridge::finishPaymentFailedMessage);
        }
        try {
            ChildWebViewKt.openPayPage(activity, payInfo);
        } catch (Throwable err) {
            Logger5.INSTANCE.error("HypAndroid", err, WebViewBridge::notifyPaymentFailedMessage);
        }
        if (!ChildWebViewKt.closeTopChildWebView(activity, webView)) {
            Logger5.warn(Logger5.INSTANCE, "HypAndroid", null, WebViewBridge::paymentWebViewMissingMessage, 2, null);
        }
        ChildWebViewKt.resetPaymentUi(activity);
        activity.closeExternalPaymentOverlay$androidContainerSdk_release();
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
        String num = Integer.toString(System.identityHashCode(activity), CharsKt.checkRadix(16));
        return "system/exit received; finish activity=" + name + "@" + num + " taskId=" + activity.getTaskId();
    }

    /** Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
