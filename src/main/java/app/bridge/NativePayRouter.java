package app.bridge;

import android.net.Uri;
import android.webkit.WebView;

import cn.evvitra.ad.inland.support.c68;
import cn.evvitra.ad.inland.support.fx9;
import cn.evvitra.ad.inland.support.if5;
import cn.evvitra.ad.inland.support.ko8;
import cn.evvitra.ad.inland.support.oh4;
import cn.evvitra.ad.inland.support.oo8;
import cn.evvitra.ad.inland.support.qa4;
import cn.evvitra.ad.inland.support.rs3;
import cn.evvitra.ad.inland.support.sg6;
import cn.evvitra.ad.inland.support.wg6;
import cn.evvitra.ad.inland.support.wk9;
import cn.evvitra.ad.inland.support.wr3;
import cn.evvitra.ad.inland.support.y7a;

import com.prisazo.hyp.HypAndroidActivity;

import java.util.Iterator;
import java.util.Map;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.SequencesKt___SequencesKt;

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
     * When the payload yields no URL, the page path falls back to wr3.b_2.a.a(). The page opens on
     * the UI thread after this method returns, so "success" only means the launch was posted.
     * Errors thrown inside launchNativePay never reach this result.
     */
    public static BridgeResult openNativePay(HypAndroidActivity activity, JsonElement jsonElement, String str) throws JSONException {
        Object objConstructor_impl;
        String strFindPayUrl = findPayUrl(jsonElement);
        final String signedPath = oo8.z0(strFindPayUrl) ? wr3.b_2.a.a() : strFindPayUrl;
        try {
            Result.Companion companion = Result.Companion;
            sg6.a.k();
            sg6.a.t(jsonElement);
            activity.runOnUiThread(() -> launchNativePay(activity, jsonElement, signedPath));
            rs3.g(rs3.a, "HypAndroid", null, () -> describeNativePayUrl(signedPath), 2, null);
            // "url" is added to the reply only when y7a.k returns non-null.
            String strK = y7a.k(y7a.a, signedPath, 0L, 2, null);
            JSONObject jSONObjectPut = new JSONObject().put("api", str).put("message", "native pay page opened");
            if (strK != null) {
                jSONObjectPut.put("url", strK);
            }
            String string = jSONObjectPut.toString();
            qa4.j(string, "toString(...)");
            objConstructor_impl = Result.constructor_impl(new BridgeResult("success", string));
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            objConstructor_impl = Result.constructor_impl(ResultKt.createFailure(th));
        }
        Throwable thExceptionOrNull_impl = Result.exceptionOrNull_impl(objConstructor_impl);
        // Any throwable from the block, including one from building the JSON, becomes a "fail"
        // result with a fixed message. It is logged, not rethrown.
        if (thExceptionOrNull_impl != null) {
            rs3.a.o("HypAndroid", thExceptionOrNull_impl, () -> nativePayFailureMessage(str));
            String string2 = new JSONObject().put("api", str).put("message", "打开支付页面失败").toString();
            qa4.j(string2, "toString(...)");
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
        activity.finishPaymentSession$androidContainerSdk_release(false);
        activity.setPaymentHostEvents$androidContainerSdk_release(activity.createPaymentHostEvents$androidContainerSdk_release());
        wg6 paymentHostEvents$androidContainerSdk_release = activity.getPaymentHostEvents$androidContainerSdk_release();
        String strExtractOrderId = OrderIdExtractor.extractOrderId(jsonElement);
        ChildWebViewKt.openChildWebViewDefaults(
                activity,
                signedPath,
                null,
                oo8.z0(strExtractOrderId)
                        ? null
                        : new PayOrderContext(
                                strExtractOrderId, fx9.a.s0()),
                paymentHostEvents$androidContainerSdk_release,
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
                    SequencesKt___SequencesKt.K(
                                    c68.t(new String[] {"payUrl", "orderUrl", "url"}),
                                    (Function1<String, String>)
                                            key ->
                                                    oh4.k(
                                                            (JsonObject) jsonElement,
                                                            key,
                                                            null,
                                                            2,
                                                            null))
                            .iterator();
            do {
                if (!it.hasNext()) {
                    next = null;
                    break;
                }
                next = it.next();
            } while (oo8.z0((String) next));
            if (next == null) {
                return "";
            }
            return (String) next;
        } else if (jsonElement instanceof JsonPrimitive) {
            String contentOrNull = JsonElementKt.getContentOrNull((JsonPrimitive) jsonElement);
            if (contentOrNull == null) {
                contentOrNull = "";
            }
            return oo8.G1(contentOrNull).toString();
        }
        return "";
    }

    public static String pickPayUrl(JsonElement jsonElement) {
        Object next;
        if (jsonElement instanceof JsonObject) {
            Iterator it =
                    SequencesKt___SequencesKt.K(
                                    c68.t(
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
                                                    oh4.k(
                                                            (JsonObject) jsonElement,
                                                            key,
                                                            null,
                                                            2,
                                                            null))
                            .iterator();
            do {
                if (!it.hasNext()) {
                    next = null;
                    break;
                }
                next = it.next();
            } while (oo8.z0((String) next));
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
            return pickPayUrlFromJson(oo8.G1(contentOrNull).toString());
        }
    }

    /**
     * Both readers cast to JsonObject, so any other element throws ClassCastException.
     */
    public static final String readJsonField(JsonElement jsonElement, String str) {
        qa4.k(str, "key");
        return oh4.k((JsonObject) jsonElement, str, null, 2, null);
    }

    public static final String readJsonValue(JsonElement jsonElement, String str) {
        qa4.k(str, "key");
        return oh4.k((JsonObject) jsonElement, str, null, 2, null);
    }

    /**
     * Blank text gives "". Text that does not parse as a JSON object is returned unchanged, so a
     * bare URL string passes through. optString reads missing keys as "", so only present,
     * non-blank values are picked, in the same key order as pickPayUrl.
     */
    public static String pickPayUrlFromJson(String jsonText) {
        JSONObject parsedJson;
        boolean z = false;
        if (oo8.z0(jsonText)) {
            return "";
        }
        try {
            Result.Companion companion = Result.Companion;
            parsedJson = new JSONObject(jsonText);
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            parsedJson = null;
        }
        if (parsedJson == null) {
            return jsonText;
        }
        final JSONObject jSONObject = parsedJson;
        Iterator it =
                SequencesKt___SequencesKt.K(
                                c68.t(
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
                                                oo8
                                                        .G1(jSONObject.optString(key))
                                                        .toString())
                        .iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (!oo8.z0((String) next)) {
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
        qa4.k(activity, "activity");
        qa4.k(api, "api");
        qa4.k(params, "params");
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
        if (oo8.z0(strPickPayUrl)) {
            String string = new JSONObject().put("api", api).put("message", "支付链接为空").toString();
            qa4.j(string, "toString(...)");
            return new BridgeResult("fail", string);
        }
        try {
            Result.Companion companion = Result.Companion;
            // Posted to the UI thread, so "success" is returned before the page opens.
            activity.runOnUiThread(() -> openH5Pay(this, activity, strPickPayUrl, params));
            JSONObject jSONObjectPut = new JSONObject().put("api", api);
            jSONObjectPut.put("message", "payment h5 opened");
            String string2 = jSONObjectPut.toString();
            qa4.j(string2, "toString(...)");
            objConstructor_impl = Result.constructor_impl(new BridgeResult("success", string2));
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            objConstructor_impl = Result.constructor_impl(ResultKt.createFailure(th));
        }
        Throwable thExceptionOrNull_impl = Result.exceptionOrNull_impl(objConstructor_impl);
        if (thExceptionOrNull_impl != null) {
            rs3.a.o("HypAndroid", thExceptionOrNull_impl, () -> h5PayFailureMessage(api));
            String string3 = new JSONObject().put("api", api).put("message", "打开支付页面失败").toString();
            qa4.j(string3, "toString(...)");
            objConstructor_impl = new BridgeResult("fail", string3);
        }
        return (BridgeResult) objConstructor_impl;
    }

    public static final String h5PayFailureMessage(String str) {
        return str + " open payment h5 failed";
    }

    /**
     * Sends a Referer set to the https origin of the visible child page, when there is one. The
     * order id comes from params first, then from sg6.a.o(). With neither, the page opens without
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
            mapF = if5.f(wk9.a("Referer", originUrl));
        } else {
            mapF = null;
        }
        Map map = mapF == null ? MapsKt.emptyMap() : mapF;
        String strExtractOrderId = OrderIdExtractor.extractOrderId(jsonElement);
        if (oo8.z0(strExtractOrderId)) {
            strExtractOrderId = null;
        }
        if (strExtractOrderId != null) {
            payOrderContext = new PayOrderContext(
                    strExtractOrderId, fx9.a.s0());
        } else {
            payOrderContext = null;
        }
        if (payOrderContext == null) {
            String strExtractOrderId2 = OrderIdExtractor.extractOrderId(sg6.a.o());
            if (oo8.z0(strExtractOrderId2)) {
                strExtractOrderId2 = null;
            }
            if (strExtractOrderId2 != null) {
                payOrderContext2 = new PayOrderContext(
                        strExtractOrderId2, fx9.a.s0());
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
            strG1 = oo8.G1(str).toString();
        } else {
            strG1 = null;
        }
        if (strG1 != null) {
            str2 = strG1;
        }
        if (oo8.z0(str2)) {
            return null;
        }
        try {
            Result.Companion companion = Result.Companion;
            objConstructor_impl = Result.constructor_impl(Uri.parse(str2));
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            objConstructor_impl = Result.constructor_impl(ResultKt.createFailure(th));
        }
        Uri parsed = (Uri) (Result.isFailure_impl(objConstructor_impl) ? null : objConstructor_impl);
        if (parsed == null) {
            return null;
        }
        if (!ko8.M(parsed.getScheme(), "https", true)) {
            return null;
        }
        String authority = parsed.getAuthority();
        if (authority != null && !oo8.z0(authority)) {
            return "https://" + parsed.getAuthority() + '/';
        }
        return null;
    }
}
