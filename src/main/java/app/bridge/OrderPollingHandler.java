/*
 * Starts order-status polling for a payment page and turns its outcome into callbacks on the
 * page's WebView. resolvePayTarget builds a PayOrderContext from the tracked pay params or from
 * the page URL. startPolling hands that context's order and member ids to the channel registry's
 * pollOrder with three listeners. The paid and timeout listeners log and pass the WebView to the
 * constructor's onPaid or onTimeout, and the third logs progress messages. The context's started
 * flag makes any further startPolling call for the same context return without polling.
 */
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

public final class OrderPollingHandler {
    /**
     * Each callback receives the WebView that polling was started for.
     */
    public final Function1 onPaid;
    public final Function1 onTimeout;

    public OrderPollingHandler(Function1 onPaid, Function1 onTimeout) {
        Intrinsics.checkNotNullParameter(onPaid, "onPaid");
        Intrinsics.checkNotNullParameter(onTimeout, "onTimeout");
        this.onPaid = onPaid;
        this.onTimeout = onTimeout;
    }

    /**
     * Only the WebView is passed on; the orderId reported by the poller is used just for the log
     * line.
     */
    public static final Unit notifyPaid(OrderPollingHandler orderPollingHandler, WebView webView, String orderId) {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        Logger5.INSTANCE.d("HypAndroid", () -> paidMessage(orderId));
        orderPollingHandler.onPaid.invoke(webView);
        return Unit.INSTANCE;
    }

    public static final Unit notifyTimeout(OrderPollingHandler orderPollingHandler, WebView webView, String orderId) {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        Logger5.INSTANCE.d("HypAndroid", () -> timeoutMessage(orderId));
        orderPollingHandler.onTimeout.invoke(webView);
        return Unit.INSTANCE;
    }

    public static final String paidMessage(String orderId) {
        return "Order paid via polling orderId=" + orderId;
    }

    public static final String timeoutMessage(String orderId) {
        return "Order polling timeout orderId=" + orderId;
    }

    public static final Unit logPollingMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "it");
        Logger5.INSTANCE.d("HypAndroid", () -> pollingMessageOf(message));
        return Unit.INSTANCE;
    }

    public static final String pollingMessageOf(String message) {
        return message;
    }

    /**
     * Returns the trimmed value of key from the URI's query. It gives null when the key is missing
     * or when reading it throws, as getQueryParameter does on a non-hierarchical URI such as
     * mailto:.
     */
    public static final String queryParamOrder(String url, Uri uri, String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        String value;
        try {
            value = uri.getQueryParameter(key);
        } catch (Throwable th) {
            value = null;
        }
        if (value != null) {
            return StringsKt.trim((CharSequence) value).toString();
        }
        return null;
    }

    /**
     * Performs the same lookup as queryParamOrder, applied to the placeholder URI built from the
     * fragment.
     */
    public static final String fragmentParamOrder(String url, Uri uri, String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        String value;
        try {
            value = uri.getQueryParameter(key);
        } catch (Throwable th) {
            value = null;
        }
        if (value != null) {
            return StringsKt.trim((CharSequence) value).toString();
        }
        return null;
    }

    public static final String orderNotFoundMessage(String url) {
        return "Pay page opened but orderId not found url=" + url;
    }

    public static String extractOrderId(String url) {
        Object queryMatch;
        Uri parsedResult;
        try {
            parsedResult = Uri.parse(url);
        } catch (Throwable th) {
            parsedResult = null;
        }
        Uri parsed = parsedResult;
        if (parsed == null) {
            return "";
        }
        Iterator queryCandidates =
                SequencesKt.map(SequencesKt.sequenceOf(new String[] {"drOrderId", "orderId"}),
                                (Function1<String, String>)
                                        key -> queryParamOrder(url, parsed, key))
                        .iterator();
        while (true) {
            if (!queryCandidates.hasNext()) {
                queryMatch = null;
                break;
            }
            queryMatch = queryCandidates.next();
            // A blank drOrderId does not stop the search, so drOrderId= together with orderId=7
            // still yields 7.
            if (queryMatch != null && !StringsKt.isBlank((String) queryMatch)) {
                break;
            }
        }
        String queryOrderId = (String) queryMatch;
        String fragmentOrderId = "";
        if (queryOrderId == null) {
            queryOrderId = "";
        }
        if (!StringsKt.isBlank(queryOrderId)) {
            return queryOrderId;
        }
        // The order id may also sit in a query string inside the fragment
        String fragment = parsed.getFragment();
        // substringAfter returns an empty string when the fragment has no '?', so such a fragment
        // ends the search here.
        String fragmentQuery = StringsKt.substringAfter(fragment != null ? fragment : "", '?', "");
        if (StringsKt.isBlank(fragmentQuery)) {
            return "";
        }
        Uri fragmentResult;
        try {
            // The fragment's query is attached to a placeholder https URI only so that Uri can
            // parse its parameters.
            fragmentResult = Uri.parse("https://local.invalid/?" + fragmentQuery);
        } catch (Throwable th) {
            fragmentResult = null;
        }
        Uri fragmentUri = fragmentResult;
        Object fragmentMatch = null;
        if (fragmentUri == null) {
            return "";
        }
        Iterator fragmentCandidates =
                SequencesKt.map(SequencesKt.sequenceOf(new String[] {"drOrderId", "orderId"}),
                                (Function1<String, String>)
                                        key ->
                                                fragmentParamOrder(
                                                        url,
                                                        fragmentUri,
                                                        key))
                        .iterator();
        while (true) {
            if (!fragmentCandidates.hasNext()) {
                break;
            }
            Object fragmentCandidate = fragmentCandidates.next();
            if (fragmentCandidate != null && !StringsKt.isBlank((String) fragmentCandidate)) {
                fragmentMatch = fragmentCandidate;
                break;
            }
        }
        String fragmentValue = (String) fragmentMatch;
        if (fragmentValue != null) {
            fragmentOrderId = fragmentValue;
        }
        return fragmentOrderId;
    }

    /**
     * An order id from PayTracker.params() wins over one in targetUrl. A context is returned only when an id
     * is found. The orderTv and kzyhTransfer markers only decide whether a missing id is logged as
     * a warning.
     */
    public static PayOrderContext resolvePayTarget(String targetUrl) {
        Intrinsics.checkNotNullParameter(targetUrl, "targetUrl");
        String orderId = OrderIdExtractor.extractOrderId(PayTracker.INSTANCE.params());
        if (StringsKt.isBlank(orderId)) {
            orderId = extractOrderId(targetUrl);
        }
        // The branch is entered on a case-insensitive match of either marker, or on a found id. A
        // blank id can then only come from a marker match, and that case logs a warning and
        // returns null.
        if ((StringsKt.contains(targetUrl, "orderTv", true)
                        || StringsKt.contains(targetUrl, "kzyhTransfer", true))
                || !StringsKt.isBlank(orderId)) {
            if (StringsKt.isBlank(orderId)) {
                Logger5.INSTANCE.w("HypAndroid", () -> orderNotFoundMessage(targetUrl));
                return null;
            }
            return new PayOrderContext(orderId, UserSessionStore.INSTANCE.getMemberId());
        }
        return null;
    }

    /**
     * Polls at most once per context object. The flag is set before pollOrder is called, so any
     * later call with the same context returns early. The listeners capture this handler and the
     * WebView.
     */
    public final void startPolling(PayOrderContext context, WebView webView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(webView, "view");
        if (context.started) {
            return;
        }
        context.started = true;
        ChannelRegistry.INSTANCE.pollOrder(
                context.orderId,
                context.memberId,
                (Function1<String, Unit>)
                        orderId -> {
                            return notifyPaid(this, webView, orderId);
                        },
                (Function1<String, Unit>)
                        orderId -> {
                            return notifyTimeout(this, webView, orderId);
                        },
                (Function1<String, Unit>)
                        message -> {
                            return logPollingMessage(message);
                        });
    }
}
