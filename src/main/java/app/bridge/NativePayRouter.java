/*
 * Routes the web page's payment bridge calls to an in-app child WebView. handleApi matches the api
 * name: router/pay goes to openNativePay, which takes a URL from the payload or builds one through
 * the channel's pay provider, records the payload in PayTracker, and opens the page with a fresh
 * payment session. pay/aliPay and pay/weChatPay go through pickPayUrl and openH5Pay, which add a
 * Referer from the visible child page and an order context. Each path posts the page opening to
 * the UI thread and answers at once with a BridgeResult whose JSON carries the api name and a
 * message. openNativePay writes PayTracker and openH5Pay reads it back as an order-id fallback.
 */
package app.bridge;

import android.net.Uri;
import android.webkit.WebView;

import cn.evvitra.ad.inland.support.JsonFields;
import cn.evvitra.ad.inland.support.Logger5;
import cn.evvitra.ad.inland.support.PayTracker;
import cn.evvitra.ad.inland.support.PaymentHostEvents;
import cn.evvitra.ad.inland.support.UserSessionStore;

import com.prisazo.hyp.channel.ChannelRegistry;

import com.prisazo.hyp.HypAndroidActivity;

import java.util.Iterator;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import org.json.JSONException;
import org.json.JSONObject;

public final class NativePayRouter {
    /**
     * Shared instance; handleApi is the only instance method, all other methods here are static.
     */
    public static final NativePayRouter instance = new NativePayRouter();

    /**
     * When the payload yields no URL, the page path falls back to the channel's pay page for the payload. The page opens on
     * the UI thread after this method returns, so "success" only means the launch was posted.
     * Errors thrown inside launchNativePay never reach this result.
     */
    public static BridgeResult openNativePay(HypAndroidActivity activity, JsonElement jsonElement, String api) throws JSONException {
        Object outcome;
        String payUrl = findPayUrl(jsonElement);
        // A blank result from findPayUrl, for example an object with none of payUrl, orderUrl or
        // url set, falls back to the URL from the pay provider's buildPayInfo. This line runs
        // before the try, so an exception thrown here propagates to the caller instead of becoming
        // a fail result.
        final String signedPath = StringsKt.isBlank(payUrl) ? ChannelRegistry.INSTANCE.payProvider().buildPayInfo(jsonElement).getUrl() : payUrl;
        try {
            // reset followed by saveParams replaces any earlier payment's payload, so later
            // order-id lookups through PayTracker.params(), such as the fallbacks in openH5Pay and
            // resolvePayTarget, see this request.
            PayTracker.INSTANCE.reset();
            PayTracker.INSTANCE.saveParams(jsonElement);
            activity.runOnUiThread(() -> launchNativePay(activity, jsonElement, signedPath));
            Logger5.INSTANCE.p("HypAndroid", () -> describeNativePayUrl(signedPath));
            JSONObject response = new JSONObject().put("api", api).put("message", "native pay page opened");
            // The url field is left out when the path is blank, so the response then carries only
            // api and message.
            if (!StringsKt.isBlank(signedPath)) {
                response.put("url", signedPath);
            }
            String responseJson = response.toString();
            Intrinsics.checkNotNullExpressionValue(responseJson, "toString(...)");
            outcome = new BridgeResult("success", responseJson);
        } catch (Throwable th) {
            outcome = th;
        }
        // The try stores either the BridgeResult or the caught Throwable in the same Object. A
        // Throwable is logged and replaced by a fail result with a fixed message; otherwise the
        // stored success result is returned unchanged.
        Throwable failure = outcome instanceof Throwable ? (Throwable) outcome : null;
        if (failure != null) {
            Logger5.INSTANCE.e("HypAndroid", failure, () -> nativePayFailureMessage(api));
            String failureJson = new JSONObject().put("api", api).put("message", "打开支付页面失败").toString();
            Intrinsics.checkNotNullExpressionValue(failureJson, "toString(...)");
            outcome = new BridgeResult("fail", failureJson);
        }
        return (BridgeResult) outcome;
    }

    /**
     * Runs on the UI thread. It ends the current payment session first (argument false), then
     * installs a new PaymentHostEvents and passes the object returned by getPaymentHostEvents to
     * the child page.
     */
    public static final void launchNativePay(HypAndroidActivity activity, JsonElement jsonElement, String signedPath) {
        activity.finishPaymentSession(false);
        activity.setPaymentHostEvents(activity.newPaymentHostEvents());
        PaymentHostEvents paymentHostEvents = activity.getPaymentHostEvents();
        // A blank order id opens the page without a PayOrderContext; otherwise the context pairs
        // the id with the current member id from UserSessionStore.
        String orderId = OrderIdExtractor.extractOrderId(jsonElement);
        ChildWebViewKt.openChildWebViewDefaults(
                activity,
                signedPath,
                null,
                StringsKt.isBlank(orderId)
                        ? null
                        : new PayOrderContext(
                                orderId, UserSessionStore.INSTANCE.getMemberId()),
                paymentHostEvents,
                null,
                false,
                414);
    }

    public static final String nativePayFailureMessage(String api) {
        return api + " open Android native pay page failed";
    }

    public static final String describeNativePayUrl(String url) {
        return "Open Android native pay page url=" + url;
    }

    /**
     * Returns the first non-blank value among payUrl, orderUrl and url, in that order, for an
     * object. For a primitive it returns the trimmed content, and JSON null gives an empty string
     * because its content is null. Anything else, including a Java null or an array, gives an
     * empty string. Values read from an object are not trimmed.
     */
    public static String findPayUrl(JsonElement jsonElement) {
        Object next;
        if (jsonElement instanceof JsonObject) {
            Iterator it =
                    SequencesKt.map(
                                    ArraysKt.asSequence(new String[] {"payUrl", "orderUrl", "url"}),
                                    (Function1<String, String>)
                                            key ->
                                                    JsonFields.getString((JsonObject) jsonElement, key, ""))
                            .iterator();
            do {
                if (!it.hasNext()) {
                    next = null;
                    break;
                }
                next = it.next();
            } while (StringsKt.isBlank((String) next));
            if (next == null) {
                return "";
            }
            return (String) next;
        } else if (jsonElement instanceof JsonPrimitive) {
            String contentOrNull = JsonElementKt.getContentOrNull((JsonPrimitive) jsonElement);
            if (contentOrNull == null) {
                contentOrNull = "";
            }
            return StringsKt.trim((CharSequence) contentOrNull).toString();
        }
        return "";
    }

    /**
     * Unlike findPayUrl, this checks orderUrl before payUrl and also tries mwebUrl, scheme and
     * intentUrl. A primitive is treated as JSON text and handed to pickPayUrlFromJson instead of
     * being used directly.
     */
    public static String pickPayUrl(JsonElement jsonElement) {
        Object next;
        if (jsonElement instanceof JsonObject) {
            Iterator it =
                    SequencesKt.map(
                                    ArraysKt.asSequence(
                                            new String[] {
                                                "orderUrl",
                                                "payUrl",
                                                "url",
                                                "mwebUrl",
                                                "scheme",
                                                "intentUrl"
                                            }),
                                    (Function1<String, String>)
                                            key ->
                                                    JsonFields.getString((JsonObject) jsonElement, key, ""))
                            .iterator();
            do {
                if (!it.hasNext()) {
                    next = null;
                    break;
                }
                next = it.next();
            } while (StringsKt.isBlank((String) next));
            if (next == null) {
                return "";
            }
            return (String) next;
        } else {
            if (!(jsonElement instanceof JsonPrimitive)) {
                return "";
            }
            String contentOrNull = JsonElementKt.getContentOrNull((JsonPrimitive) jsonElement);
            if (contentOrNull == null) {
                contentOrNull = "";
            }
            return pickPayUrlFromJson(StringsKt.trim((CharSequence) contentOrNull).toString());
        }
    }

    /**
     * Reads key as a string with an empty default. The element is cast to JsonObject without a
     * check, so it must be an object.
     */
    public static final String readJsonField(JsonElement jsonElement, String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return JsonFields.getString((JsonObject) jsonElement, key, "");
    }

    /**
     * Performs the same lookup as readJsonField.
     */
    public static final String readJsonValue(JsonElement jsonElement, String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return JsonFields.getString((JsonObject) jsonElement, key, "");
    }

    public static String pickPayUrlFromJson(String jsonText) {
        JSONObject parsedJson;
        boolean found = false;
        if (StringsKt.isBlank(jsonText)) {
            return "";
        }
        try {
            parsedJson = new JSONObject(jsonText);
        } catch (Throwable th) {
            parsedJson = null;
        }
        if (parsedJson == null) {
            return jsonText;
        }
        final JSONObject json = parsedJson;
        Iterator it =
                SequencesKt.map(
                                ArraysKt.asSequence(
                                        new String[] {
                                            "orderUrl",
                                            "payUrl",
                                            "url",
                                            "mwebUrl",
                                            "scheme",
                                            "intentUrl"
                                        }),
                                (Function1<String, String>)
                                        key ->
                                                StringsKt
                                                        .trim((CharSequence) json.optString(key))
                                                        .toString())
                        .iterator();
        // found only becomes true on a non-blank value, and the method returns on that same step,
        // so the flag never carries over to another key.
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (!StringsKt.isBlank((String) next)) {
                found = true;
            }
            if (found) {
                return (String) next;
            }
        }
        return "";
    }

    /**
     * Returns null for any api name other than the three matched below.
     */
    public final BridgeResult handleApi(HypAndroidActivity activity, JsonElement params, String api) throws JSONException {
        Object outcome;
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(api, "api");
        Intrinsics.checkNotNullParameter(params, "params");
        // Switching on hashCode and then calling equals is the standard String switch; a string
        // with a matching hash but different text still returns null.
        switch (api.hashCode()) {
            case -1989438095:
                if (!api.equals("pay/aliPay")) {
                    return null;
                }
                // pay/aliPay and pay/weChatPay both break out of the switch into the shared H5
                // path below, while router/pay returns directly.
                break;
            case -199004453:
                if (!api.equals("pay/weChatPay")) {
                    return null;
                }
                break;
            case 928241890:
                if (api.equals("router/pay")) {
                    return openNativePay(activity, params, api);
                }
                return null;
            default:
                return null;
        }
        final String payUrl = pickPayUrl(params);
        // A blank URL fails at once, before anything is posted to the UI thread.
        if (StringsKt.isBlank(payUrl)) {
            String emptyUrlJson = new JSONObject().put("api", api).put("message", "支付链接为空").toString();
            Intrinsics.checkNotNullExpressionValue(emptyUrlJson, "toString(...)");
            return new BridgeResult("fail", emptyUrlJson);
        }
        try {
            // As with openNativePay, success only means the open was posted, and errors inside
            // openH5Pay happen later without changing this result. PayTracker is not reset or
            // updated here, so its params may still hold the payload of an earlier router/pay
            // call.
            activity.runOnUiThread(() -> openH5Pay(this, activity, payUrl, params));
            JSONObject response = new JSONObject().put("api", api);
            response.put("message", "payment h5 opened");
            String responseJson = response.toString();
            Intrinsics.checkNotNullExpressionValue(responseJson, "toString(...)");
            outcome = new BridgeResult("success", responseJson);
        } catch (Throwable th) {
            outcome = th;
        }
        Throwable failure = outcome instanceof Throwable ? (Throwable) outcome : null;
        if (failure != null) {
            Logger5.INSTANCE.e("HypAndroid", failure, () -> h5PayFailureMessage(api));
            String failureJson = new JSONObject().put("api", api).put("message", "打开支付页面失败").toString();
            Intrinsics.checkNotNullExpressionValue(failureJson, "toString(...)");
            outcome = new BridgeResult("fail", failureJson);
        }
        return (BridgeResult) outcome;
    }

    public static final String h5PayFailureMessage(String api) {
        return api + " open payment h5 failed";
    }

    /**
     * Sends a Referer set to the https origin of the visible child page, when there is one. The
     * order id comes from params first, then from PayTracker.INSTANCE.params(). With neither, the page opens without
     * a PayOrderContext.
     */
    public static final void openH5Pay(NativePayRouter nativePayRouter, HypAndroidActivity hypAndroidActivity, String payUrl, JsonElement jsonElement) {
        String originUrl;
        Map refererHeaders;
        PayOrderContext payOrderContext;
        PayOrderContext orderContext;
        WebView visibleChildWebView = ChildWebViewKt.getVisibleChildWebView(hypAndroidActivity);
        nativePayRouter.getClass();
        // The origin comes only from an https page that has an authority; otherwise the header map
        // stays empty.
        String visibleOrigin = toOriginUrl(visibleChildWebView != null ? visibleChildWebView.getUrl() : null);
        if (visibleOrigin != null) {
            originUrl = visibleOrigin;
            refererHeaders = MapsKt.mapOf(TuplesKt.to("Referer", originUrl));
        } else {
            refererHeaders = null;
        }
        Map headers = refererHeaders == null ? MapsKt.emptyMap() : refererHeaders;
        String orderId = OrderIdExtractor.extractOrderId(jsonElement);
        if (StringsKt.isBlank(orderId)) {
            orderId = null;
        }
        if (orderId != null) {
            payOrderContext = new PayOrderContext(
                    orderId, UserSessionStore.INSTANCE.getMemberId());
        } else {
            payOrderContext = null;
        }
        if (payOrderContext == null) {
            String trackedOrderId = OrderIdExtractor.extractOrderId(PayTracker.INSTANCE.params());
            if (StringsKt.isBlank(trackedOrderId)) {
                trackedOrderId = null;
            }
            if (trackedOrderId != null) {
                orderContext = new PayOrderContext(
                        trackedOrderId, UserSessionStore.INSTANCE.getMemberId());
            } else {
                orderContext = null;
            }
        } else {
            orderContext = payOrderContext;
        }
        ChildWebViewKt.openChildWebViewDefaults(
                hypAndroidActivity,
                payUrl,
                headers,
                orderContext,
                null,
                null,
                false,
                452);
    }

    public static String toOriginUrl(String url) {
        Object parseResult;
        String trimmed;
        String trimmedUrl = "";
        if (url != null) {
            trimmed = StringsKt.trim((CharSequence) url).toString();
        } else {
            trimmed = null;
        }
        if (trimmed != null) {
            trimmedUrl = trimmed;
        }
        if (StringsKt.isBlank(trimmedUrl)) {
            return null;
        }
        try {
            // Any throw from parsing is caught and leads to a null result.
            parseResult = Uri.parse(trimmedUrl);
        } catch (Throwable th) {
            parseResult = th;
        }
        Uri parsed = parseResult instanceof Uri ? (Uri) parseResult : null;
        if (parsed == null) {
            return null;
        }
        if (!StringsKt.equals(parsed.getScheme(), "https", true)) {
            return null;
        }
        String authority = parsed.getAuthority();
        if (authority != null && !StringsKt.isBlank(authority)) {
            return "https://" + parsed.getAuthority() + '/';
        }
        return null;
    }
}
