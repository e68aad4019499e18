package app.bridge;

import android.net.Uri;
import android.webkit.WebView;

import cn.evvitra.ad.inland.support.c68;
import cn.evvitra.ad.inland.support.fx9;
import cn.evvitra.ad.inland.support.oo8;
import cn.evvitra.ad.inland.support.qa4;
import cn.evvitra.ad.inland.support.rs3;
import cn.evvitra.ad.inland.support.sg6;

import com.prisazo.hyp.channel.ChannelRegistry;

import java.util.Iterator;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.SequencesKt___SequencesKt;

/**
 * Polls one order's status and reports the outcome through onPaid or onTimeout. Both callbacks
 * receive the WebView that started polling, not the order id.
 */
public final class OrderPollingHandler {
    public final Function1 onPaid;
    public final Function1 onTimeout;

    public OrderPollingHandler(Function1 onPaid, Function1 onTimeout) {
        qa4.k(onPaid, "onPaid");
        qa4.k(onTimeout, "onTimeout");
        this.onPaid = onPaid;
        this.onTimeout = onTimeout;
    }

    public static final Unit notifyPaid(OrderPollingHandler orderPollingHandler, WebView webView, String str) {
        qa4.k(str, "orderId");
        rs3.g(rs3.a, "HypAndroid", null, () -> paidMessage(str), 2, null);
        orderPollingHandler.onPaid.invoke(webView);
        return Unit.INSTANCE;
    }

    public static final Unit notifyTimeout(OrderPollingHandler orderPollingHandler, WebView webView, String str) {
        qa4.k(str, "orderId");
        rs3.g(rs3.a, "HypAndroid", null, () -> timeoutMessage(str), 2, null);
        orderPollingHandler.onTimeout.invoke(webView);
        return Unit.INSTANCE;
    }

    public static final String paidMessage(String str) {
        return "Order paid via polling orderId=" + str;
    }

    public static final String timeoutMessage(String str) {
        return "Order polling timeout orderId=" + str;
    }

    public static final Unit logOrderId(String str) {
        qa4.k(str, "it");
        rs3.g(rs3.a, "HypAndroid", null, () -> orderIdOf(str), 2, null);
        return Unit.INSTANCE;
    }

    public static final String orderIdOf(String str) {
        return str;
    }

    /**
     * The first argument is unused. getQueryParameter throws on an opaque URI such as "mailto:x",
     * and that failure becomes null here.
     */
    public static final String queryParamOrder(String str, Uri uri, String str2) {
        Object objConstructor_impl;
        qa4.k(str2, "key");
        try {
            Result.Companion companion = Result.Companion;
            objConstructor_impl = Result.constructor_impl(uri.getQueryParameter(str2));
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            objConstructor_impl = Result.constructor_impl(ResultKt.createFailure(th));
        }
        String str3 = (String) (Result.isFailure_impl(objConstructor_impl) ? null : objConstructor_impl);
        if (str3 != null) {
            return oo8.G1(str3).toString();
        }
        return null;
    }

    /**
     * Same lookup as queryParamOrder, used on the query taken out of the fragment.
     */
    public static final String fragmentParamOrder(String str, Uri uri, String str2) {
        Object objConstructor_impl;
        qa4.k(str2, "key");
        try {
            Result.Companion companion = Result.Companion;
            objConstructor_impl = Result.constructor_impl(uri.getQueryParameter(str2));
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            objConstructor_impl = Result.constructor_impl(ResultKt.createFailure(th));
        }
        String str3 = (String) (Result.isFailure_impl(objConstructor_impl) ? null : objConstructor_impl);
        if (str3 != null) {
            return oo8.G1(str3).toString();
        }
        return null;
    }

    public static final String orderNotFoundMessage(String str) {
        return "Pay page opened but orderId not found url=" + str;
    }

    /**
     * Looks for drOrderId, then orderId, first in the query and then in a query inside the
     * fragment. Returns "" when none is non-blank. E.g. "?drOrderId=7&orderId=42" gives "7", and
     * "#/done?orderId=42" with no query gives "42".
     */
    public static String extractOrderId(String str) {
        Object objConstructor_impl;
        Object next;
        try {
            Result.Companion companion = Result.Companion;
            objConstructor_impl = Result.constructor_impl(Uri.parse(str));
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            objConstructor_impl = Result.constructor_impl(ResultKt.createFailure(th));
        }
        Uri parsed = (Uri) (Result.isFailure_impl(objConstructor_impl) ? null : objConstructor_impl);
        if (parsed == null) {
            return "";
        }
        Iterator it =
                SequencesKt___SequencesKt.L(
                                c68.t(new String[] {"drOrderId", "orderId"}),
                                (Function1<String, String>)
                                        key -> queryParamOrder(str, parsed, key))
                        .iterator();
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            if (!oo8.z0((String) next)) {
                break;
            }
        }
        String str3 = (String) next;
        String str4 = "";
        if (str3 == null) {
            str3 = "";
        }
        if (!oo8.z0(str3)) {
            return str3;
        }
        // The order id may also sit in a query string inside the fragment
        String fragment2 = parsed.getFragment();
        String fragmentQuery = oo8.p1(fragment2 != null ? fragment2 : "", '?', "");
        if (oo8.z0(fragmentQuery)) {
            return "";
        }
        Object fragmentResult;
        try {
            Result.Companion companion3 = Result.Companion;
            // The fragment's query is parsed under a placeholder https base so that
            // getQueryParameter can read it. The .invalid host is only parsed, never contacted.
            fragmentResult = Result.constructor_impl(Uri.parse("https://local.invalid/?" + fragmentQuery));
        } catch (Throwable th) {
            Result.Companion companion4 = Result.Companion;
            fragmentResult = Result.constructor_impl(ResultKt.createFailure(th));
        }
        Object objConstructor_impl2 = null;
        Uri fragmentUri = (Uri) (Result.isFailure_impl(fragmentResult) ? null : fragmentResult);
        if (fragmentUri == null) {
            return "";
        }
        Iterator it2 =
                SequencesKt___SequencesKt.L(
                                c68.t(new String[] {"drOrderId", "orderId"}),
                                (Function1<String, String>)
                                        str5 ->
                                                fragmentParamOrder(
                                                        str,
                                                        fragmentUri,
                                                        str5))
                        .iterator();
        while (true) {
            if (!it2.hasNext()) {
                break;
            }
            Object next2 = it2.next();
            if (!oo8.z0((String) next2)) {
                objConstructor_impl2 = next2;
                break;
            }
        }
        String str6 = (String) objConstructor_impl2;
        if (str6 != null) {
            str4 = str6;
        }
        return str4;
    }

    /**
     * An order id from sg6.a.o() wins over one in targetUrl. A context is returned only when an id
     * is found. The orderTv and kzyhTransfer markers only decide whether a missing id is logged as
     * a warning.
     */
    public static PayOrderContext resolvePayTarget(String str) {
        qa4.k(str, "targetUrl");
        String strExtractOrderId = OrderIdExtractor.extractOrderId(sg6.a.o());
        if (oo8.z0(strExtractOrderId)) {
            strExtractOrderId = extractOrderId(str);
        }
        if ((oo8.g0(str, "orderTv", true)
                        || oo8.g0(str, "kzyhTransfer", true))
                || !oo8.z0(strExtractOrderId)) {
            if (oo8.z0(strExtractOrderId)) {
                rs3.p(
                        rs3.a,
                        "HypAndroid",
                        null,
                        () -> orderNotFoundMessage(str),
                        2,
                        null);
                return null;
            }
            return new PayOrderContext(strExtractOrderId, fx9.a.s0());
        }
        return null;
    }

    public final void startPolling(PayOrderContext context, WebView webView) {
        qa4.k(context, "context");
        qa4.k(webView, "view");
        // Allows one poll per context: later calls with the same context return here.
        if (context.started) {
            return;
        }
        context.started = true;
        // pollOrder gets the paid and timeout handlers, plus a third callback that only logs the
        // string it receives.
        ChannelRegistry.INSTANCE.pollOrder(
                context.orderId,
                context.memberId,
                (Function1<String, Unit>)
                        s -> {
                            return notifyPaid(this, webView, s);
                        },
                (Function1<String, Unit>)
                        s2 -> {
                            return notifyTimeout(this, webView, s2);
                        },
                (Function1<String, Unit>)
                        s3 -> {
                            return logOrderId(s3);
                        });
    }
}
