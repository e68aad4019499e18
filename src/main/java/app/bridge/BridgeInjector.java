/*
 * Builds the page-side bridge setup script from device and system data and runs it in a WebView,
 * and separately runs a read-only script that reports which bridge globals the page exposes. Each
 * of the two JSON payloads is built in its own try block, so a failure in one falls back to "{}"
 * without discarding the other. HypWebViewClient calls injectBridge and then probeBridge on each
 * finished page, so the probe reports the state after injection.
 */
package app.bridge;

import android.webkit.WebView;

import cn.evvitra.ad.inland.support.DeviceInfoFactory;
import cn.evvitra.ad.inland.support.DeviceInfoJson;
import cn.evvitra.ad.inland.support.DeviceInfoJson2;
import cn.evvitra.ad.inland.support.InitJsonBuilder;
import cn.evvitra.ad.inland.support.JsonUtils;
import cn.evvitra.ad.inland.support.PreferenceStores;
import cn.evvitra.ad.inland.support.SystemInfoProvider;
import cn.evvitra.ad.inland.support.WebViewBridgeScript;

import com.prisazo.hyp.HypAndroidActivity;

import java.util.Iterator;
import java.util.Map;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObjectBuilder;

import org.jetbrains.annotations.NotNull;
import cn.evvitra.ad.inland.support.Logger5;

/**
 * 生成 WebViewJavascriptBridge 初始化脚本，并通过 evaluateJavascript 注入。
 * 脚本数据构建失败时以 "{}" 兜底。
 */
public abstract class BridgeInjector {

    private static final String TAG = "HypAndroid";

    private static void logProbeResult(String pageUrl, String result) {
        Logger5.INSTANCE.d(TAG, () -> BridgeInjector.buildProbeLog(pageUrl, result));
    }

    private static String injectLogMessage(String script) {
        return "inject bridge script onPageFinished length=" + script.length();
    }

    /**
     * 构建 bridge 初始化脚本。
     * systemInfo/systemInit 任一 JSON 转换异常都吞掉并写 log，以 "{}" 代替。
     */
    public static String buildBridgeScript(@NotNull HypAndroidActivity activity, @NotNull WebView webView) {
        // The built JsonObject is read-only, so its entries are copied into a fresh builder to add
        // the "deviceInfo" key; if InitJsonBuilder already produced a "deviceInfo" entry, this put
        // replaces it.
        String systemInfo = "{}";
        try {
            JsonObjectBuilder systemInfoBuilder = new JsonObjectBuilder();
            Iterator<Map.Entry<String, JsonElement>> systemInfoIterator = InitJsonBuilder.build(activity, PreferenceStores.INSTANCE.getDefault(), webView).entrySet().iterator();
            while (systemInfoIterator.hasNext()) {
                Map.Entry<String, JsonElement> systemInfoField = systemInfoIterator.next();
                systemInfoBuilder.put(systemInfoField.getKey(), systemInfoField.getValue());
            }
            systemInfoBuilder.put("deviceInfo", DeviceInfoJson2.deviceToJson(DeviceInfoFactory.buildDeviceInfo(activity, PreferenceStores.INSTANCE.getDefault())));
            systemInfo = JsonUtils.INSTANCE.encodeToString(systemInfoBuilder.build());
        } catch (Throwable cause) {
            Logger5.INSTANCE.e(TAG, cause, () -> BridgeInjector.systemInitFailureMessage());
        }
        String systemInit = "{}";
        try {
            systemInit = JsonUtils.INSTANCE.encodeToString(DeviceInfoJson.toJsonObject(SystemInfoProvider.get(activity, PreferenceStores.INSTANCE.getDefault())));
        } catch (Throwable cause) {
            Logger5.INSTANCE.e(TAG, cause, () -> BridgeInjector.systemInfoFailureMessage());
        }
        // Each argument is either encoded JSON or the literal "{}", so the script always receives
        // two JSON object strings.
        return WebViewBridgeScript.buildInitScript(systemInfo, systemInit);
    }

    public static void injectBridge(@NotNull HypAndroidActivity activity, @NotNull WebView webView) {
        String bridgeScript = buildBridgeScript(activity, webView);
        Logger5.INSTANCE.d(TAG, () -> BridgeInjector.injectLogMessage(bridgeScript));
        // evaluateJavascript is asynchronous and the null callback discards the script's return
        // value, so this returns before the script has run.
        webView.evaluateJavascript(bridgeScript, null);
    }

    private static String buildProbeLog(String pageUrl, String probe) {
        return "bridge probe url=" + pageUrl + " result=" + (probe != null ? probe : "");
    }

    private static String systemInfoFailureMessage() {
        return "bridge systemInfo build failed, use empty";
    }

    private static String systemInitFailureMessage() {
        return "bridge systemInit build failed, use empty";
    }

    public static void probeBridge(@NotNull WebView webView, String pageUrl) {
        // The script only reads globals and returns a JSON string of their types, key lists and
        // counts; keysOf catches errors from Object.keys so one failing object still lets the
        // report finish.
        String probeReport = "(function() {\n"
                + "    function keysOf(value) {\n"
                + "        try {\n"
                + "            return value ? Object.keys(value) : [];\n"
                + "        } catch (error) {\n"
                + "            return ['<keys failed>'];\n"
                + "        }\n"
                + "    }\n"
                + "    var result = {\n"
                + "        href: String(location.href),\n"
                + "        readyState: String(document.readyState),\n"
                + "        webViewJavascriptBridge: typeof window.WebViewJavascriptBridge,\n"
                + "        webViewJavascriptBridgeHyp: !!(window.WebViewJavascriptBridge && window.WebViewJavascriptBridge.__hypNativeBridge),\n"
                + "        android: typeof window.Android,\n"
                + "        androidWeb2App: window.Android ? typeof window.Android.web2App : 'undefined',\n"
                + "        androidKeys: keysOf(window.Android),\n"
                + "        androidLower: typeof window.android,\n"
                + "        getSystemInfo: typeof window.getSystemInfo,\n"
                + "        wvjbCallbacks: window.WVJBCallbacks ? window.WVJBCallbacks.length : 0,\n"
                + "        bridge: typeof window.bridge\n"
                + "    };\n"
                + "    return JSON.stringify(result);\n"
                + "})();";
        // WebView hands the callback the script's return value JSON-encoded, so the logged result
        // is a quoted, escaped copy of the report string; a null result is logged as empty.
        webView.evaluateJavascript(probeReport, probe -> logProbeResult(pageUrl, probe));
    }
}
