package app.bridge;

import android.net.Uri;
import android.webkit.WebView;

import cn.evvitra.ad.inland.support.PayTracker;
import cn.evvitra.ad.inland.support.UserSessionStore;

import com.prisazo.hyp.channel.ChannelRegistry;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import cn.evvitra.ad.inland.support.Logger5;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

/**
 * Polls one order's status and reports the outcome through onPaid or onTimeout. Both callbacks
 * receive the WebView that started polling, not the order id.
 */
public final class OrderPollingHandler {
    public final Function1 onPaid;
    public final Function1 onTimeout;

    public OrderPollingHandler(Function1 onPaid, Function1 onTimeout) {
        Intrinsics.checkNotNullParameter(onPaid, "onPaid");
        Intrinsics.checkNotNullParameter(onTimeout, "onTimeout");
        this.onPaid = onPaid;
        this.onTimeout = onTimeout;
    }

    public static final Unit notifyPaid(OrderPollingHandler orderPollingHandler, WebView webView, String str) {
        Intrinsics.checkNotNullParameter(str, "orderId");
        Logger5.INSTANCE.d("HypAndroid", () -> paidMessage(str));
        orderPollingHandler.onPaid.invoke(webView);
        return Unit.INSTANCE;
    }

    public static final Unit notifyTimeout(OrderPollingHandler orderPollingHandler, WebView webView, String str) {
        Intrinsics.checkNotNullParameter(str, "orderId");
        Logger5.INSTANCE.d("HypAndroid", () -> timeoutMessage(str));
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
        Intrinsics.checkNotNullParameter(str, "it");
        Logger5.INSTANCE.d("HypAndroid", () -> orderIdOf(str));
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
        Intrinsics.checkNotNullParameter(str2, "key");
        String str3;
        try {
            str3 = uri.getQueryParameter(str2);
        } catch (Throwable th) {
            str3 = null;
        }
        if (str3 != null) {
            return StringsKt.trim((CharSequence) str3).toString();
        }
        return null;
    }

    /**
     * Same lookup as queryParamOrder, used on the query taken out of the fragment.
     */
    public static final String fragmentParamOrder(String str, Uri uri, String str2) {
        Intrinsics.checkNotNullParameter(str2, "key");
        String str3;
        try {
            str3 = uri.getQueryParameter(str2);
        } catch (Throwable th) {
            str3 = null;
        }
        if (str3 != null) {
            return StringsKt.trim((CharSequence) str3).toString();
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
        Object next;
        Uri parsedResult;
        try {
            parsedResult = Uri.parse(str);
        } catch (Throwable th) {
            parsedResult = null;
        }
        Uri parsed = parsedResult;
        if (parsed == null) {
            return "";
        }
        Iterator it =
                SequencesKt.map(SequencesKt.sequenceOf(new String[] {"drOrderId", "orderId"}),
                                (Function1<String, String>)
                                        key -> queryParamOrder(str, parsed, key))
                        .iterator();
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            if (next != null && !StringsKt.isBlank((String) next)) {
                break;
            }
        }
        String str3 = (String) next;
        String str4 = "";
        if (str3 == null) {
            str3 = "";
        }
        if (!StringsKt.isBlank(str3)) {
            return str3;
        }
        // The order id may also sit in a query string inside the fragment
        String fragment2 = parsed.getFragment();
        String fragmentQuery = StringsKt.substringAfter(fragment2 != null ? fragment2 : "", '?', "");
        if (StringsKt.isBlank(fragmentQuery)) {
            return "";
        }
        Uri fragmentResult;
        try {
            // The fragment's query is parsed under a placeholder https base so that
            // getQueryParameter can read it. The .invalid host is only parsed, never contacted.
            fragmentResult = Uri.parse("https://local.invalid/?" + fragmentQuery);
        } catch (Throwable th) {
            fragmentResult = null;
        }
        Uri fragmentUri = fragmentResult;
        Object objConstructor_impl2 = null;
        if (fragmentUri == null) {
            return "";
        }
        Iterator it2 =
                SequencesKt.map(SequencesKt.sequenceOf(new String[] {"drOrderId", "orderId"}),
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
            if (next2 != null && !StringsKt.isBlank((String) next2)) {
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
        Intrinsics.checkNotNullParameter(str, "targetUrl");
        String strExtractOrderId = OrderIdExtractor.extractOrderId(PayTracker.INSTANCE.params());
        if (StringsKt.isBlank(strExtractOrderId)) {
            strExtractOrderId = extractOrderId(str);
        }
        if ((StringsKt.contains(str, "orderTv", true)
                        || StringsKt.contains(str, "kzyhTransfer", true))
                || !StringsKt.isBlank(strExtractOrderId)) {
            if (StringsKt.isBlank(strExtractOrderId)) {
                Logger5.INSTANCE.w("HypAndroid", () -> orderNotFoundMessage(str));
                return null;
            }
            return new PayOrderContext(strExtractOrderId, UserSessionStore.INSTANCE.getMemberId());
        }
        return null;
    }

    public final void startPolling(PayOrderContext context, WebView webView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(webView, "view");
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
