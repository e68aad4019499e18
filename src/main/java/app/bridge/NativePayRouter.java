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

/**
 * Bridge handler for payment APIs. pay/aliPay and pay/weChatPay open a payment H5 page in a child
 * WebView, and router/pay opens the native pay page. Any other API gets null, so the caller can
 * try other handlers.
 */
public final class NativePayRouter {
    public static final NativePayRouter instance = new NativePayRouter();

    /**
     * When the payload yields no URL, the page path falls back to the channel's pay page for the payload. The page opens on
     * the UI thread after this method returns, so "success" only means the launch was posted.
     * Errors thrown inside launchNativePay never reach this result.
     */
    public static BridgeResult openNativePay(HypAndroidActivity activity, JsonElement jsonElement, String str) throws JSONException {
        Object objConstructor_impl;
        String strFindPayUrl = findPayUrl(jsonElement);
        final String signedPath = StringsKt.isBlank(strFindPayUrl) ? ChannelRegistry.INSTANCE.payProvider().buildPayInfo(jsonElement).getUrl() : strFindPayUrl;
        try {
            PayTracker.INSTANCE.reset();
            PayTracker.INSTANCE.saveParams(jsonElement);
            activity.runOnUiThread(() -> launchNativePay(activity, jsonElement, signedPath));
            Logger5.INSTANCE.p("HypAndroid", () -> describeNativePayUrl(signedPath));
            JSONObject jSONObjectPut = new JSONObject().put("api", str).put("message", "native pay page opened");
            if (!StringsKt.isBlank(signedPath)) {
                jSONObjectPut.put("url", signedPath);
            }
            String string = jSONObjectPut.toString();
            Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
            objConstructor_impl = new BridgeResult("success", string);
        } catch (Throwable th) {
            objConstructor_impl = th;
        }
        Throwable thExceptionOrNull_impl = objConstructor_impl instanceof Throwable ? (Throwable) objConstructor_impl : null;
        // Any throwable from the block, including one from building the JSON, becomes a "fail"
        // result with a fixed message. It is logged, not rethrown.
        if (thExceptionOrNull_impl != null) {
            Logger5.INSTANCE.e("HypAndroid", thExceptionOrNull_impl, () -> nativePayFailureMessage(str));
            String string2 = new JSONObject().put("api", str).put("message", "打开支付页面失败").toString();
            Intrinsics.checkNotNullExpressionValue(string2, "toString(...)");
            objConstructor_impl = new BridgeResult("fail", string2);
        }
        return (BridgeResult) objConstructor_impl;
    }

    /**
     * Runs on the UI thread. The previous payment session is finished and new host events are
     * created before the page opens, so the new page gets its own events object. A blank order id
     * opens the page without a PayOrderContext.
     */
    public static final void launchNativePay(HypAndroidActivity activity, JsonElement jsonElement, String signedPath) {
        activity.finishPaymentSession(false);
        activity.setPaymentHostEvents(activity.newPaymentHostEvents());
        PaymentHostEvents paymentHostEvents = activity.getPaymentHostEvents();
        String strExtractOrderId = OrderIdExtractor.extractOrderId(jsonElement);
        ChildWebViewKt.openChildWebViewDefaults(
                activity,
                signedPath,
                null,
                StringsKt.isBlank(strExtractOrderId)
                        ? null
                        : new PayOrderContext(
                                strExtractOrderId, UserSessionStore.INSTANCE.getMemberId()),
                paymentHostEvents,
                null,
                false,
                414);
    }

    public static final String nativePayFailureMessage(String str) {
        return str + " open Android native pay page failed";
    }

    public static final String describeNativePayUrl(String str) {
        return "Open Android native pay page url=" + str;
    }

    /**
     * Returns the first non-blank value of payUrl, orderUrl and url from an object, or the content
     * of a primitive. Anything else, or no match, gives "". A JSON null primitive also gives "".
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
     * Both readers cast to JsonObject, so any other element throws ClassCastException.
     */
    public static final String readJsonField(JsonElement jsonElement, String str) {
        Intrinsics.checkNotNullParameter(str, "key");
        return JsonFields.getString((JsonObject) jsonElement, str, "");
    }

    public static final String readJsonValue(JsonElement jsonElement, String str) {
        Intrinsics.checkNotNullParameter(str, "key");
        return JsonFields.getString((JsonObject) jsonElement, str, "");
    }

    /**
     * Blank text gives "". Text that does not parse as a JSON object is returned unchanged, so a
     * bare URL string passes through. optString reads missing keys as "", so only present,
     * non-blank values are picked, in the same key order as pickPayUrl.
     */
    public static String pickPayUrlFromJson(String jsonText) {
        JSONObject parsedJson;
        boolean z = false;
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
        final JSONObject jSONObject = parsedJson;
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
                                                        .trim((CharSequence) jSONObject.optString(key))
                                                        .toString())
                        .iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (!StringsKt.isBlank((String) next)) {
                z = true;
            }
            if (z) {
                return (String) next;
            }
        }
        return "";
    }

    public final BridgeResult handleApi(HypAndroidActivity activity, JsonElement params, String api) throws JSONException {
        Object objConstructor_impl;
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(api, "api");
        Intrinsics.checkNotNullParameter(params, "params");
        // Switches on hashCode with an equals check in each case, so a string that only collides
        // on the hash still returns null.
        switch (api.hashCode()) {
            case -1989438095:
                if (!api.equals("pay/aliPay")) {
                    return null;
                }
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
        // Both wallet APIs share this path. An empty URL fails at once without touching the UI.
        final String strPickPayUrl = pickPayUrl(params);
        if (StringsKt.isBlank(strPickPayUrl)) {
            String string = new JSONObject().put("api", api).put("message", "支付链接为空").toString();
            Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
            return new BridgeResult("fail", string);
        }
        try {
            // Posted to the UI thread, so "success" is returned before the page opens.
            activity.runOnUiThread(() -> openH5Pay(this, activity, strPickPayUrl, params));
            JSONObject jSONObjectPut = new JSONObject().put("api", api);
            jSONObjectPut.put("message", "payment h5 opened");
            String string2 = jSONObjectPut.toString();
            Intrinsics.checkNotNullExpressionValue(string2, "toString(...)");
            objConstructor_impl = new BridgeResult("success", string2);
        } catch (Throwable th) {
            objConstructor_impl = th;
        }
        Throwable thExceptionOrNull_impl = objConstructor_impl instanceof Throwable ? (Throwable) objConstructor_impl : null;
        if (thExceptionOrNull_impl != null) {
            Logger5.INSTANCE.e("HypAndroid", thExceptionOrNull_impl, () -> h5PayFailureMessage(api));
            String string3 = new JSONObject().put("api", api).put("message", "打开支付页面失败").toString();
            Intrinsics.checkNotNullExpressionValue(string3, "toString(...)");
            objConstructor_impl = new BridgeResult("fail", string3);
        }
        return (BridgeResult) objConstructor_impl;
    }

    public static final String h5PayFailureMessage(String str) {
        return str + " open payment h5 failed";
    }

    /**
     * Sends a Referer set to the https origin of the visible child page, when there is one. The
     * order id comes from params first, then from PayTracker.INSTANCE.params(). With neither, the page opens without
     * a PayOrderContext.
     */
    public static final void openH5Pay(NativePayRouter nativePayRouter, HypAndroidActivity hypAndroidActivity, String str, JsonElement jsonElement) {
        String originUrl;
        Map mapF;
        PayOrderContext payOrderContext;
        PayOrderContext payOrderContext2;
        WebView visibleChildWebView = ChildWebViewKt.getVisibleChildWebView(hypAndroidActivity);
        nativePayRouter.getClass();
        String originUrl2 = toOriginUrl(visibleChildWebView != null ? visibleChildWebView.getUrl() : null);
        if (originUrl2 != null) {
            originUrl = originUrl2;
            mapF = MapsKt.mapOf(TuplesKt.to("Referer", originUrl));
        } else {
            mapF = null;
        }
        Map map = mapF == null ? MapsKt.emptyMap() : mapF;
        String strExtractOrderId = OrderIdExtractor.extractOrderId(jsonElement);
        if (StringsKt.isBlank(strExtractOrderId)) {
            strExtractOrderId = null;
        }
        if (strExtractOrderId != null) {
            payOrderContext = new PayOrderContext(
                    strExtractOrderId, UserSessionStore.INSTANCE.getMemberId());
        } else {
            payOrderContext = null;
        }
        if (payOrderContext == null) {
            String strExtractOrderId2 = OrderIdExtractor.extractOrderId(PayTracker.INSTANCE.params());
            if (StringsKt.isBlank(strExtractOrderId2)) {
                strExtractOrderId2 = null;
            }
            if (strExtractOrderId2 != null) {
                payOrderContext2 = new PayOrderContext(
                        strExtractOrderId2, UserSessionStore.INSTANCE.getMemberId());
            } else {
                payOrderContext2 = null;
            }
        } else {
            payOrderContext2 = payOrderContext;
        }
        ChildWebViewKt.openChildWebViewDefaults(
                hypAndroidActivity,
                str,
                map,
                payOrderContext2,
                null,
                null,
                false,
                452);
    }

    public static String toOriginUrl(String str) {
        Object objConstructor_impl;
        String strG1;
        String str2 = "";
        if (str != null) {
            strG1 = StringsKt.trim((CharSequence) str).toString();
        } else {
            strG1 = null;
        }
        if (strG1 != null) {
            str2 = strG1;
        }
        if (StringsKt.isBlank(str2)) {
            return null;
        }
        try {
            objConstructor_impl = Uri.parse(str2);
        } catch (Throwable th) {
            objConstructor_impl = th;
        }
        Uri parsed = objConstructor_impl instanceof Uri ? (Uri) objConstructor_impl : null;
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
