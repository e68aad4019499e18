/*
 * Decides whether a non-web link leaves the WebView for another app, and launches it. For http and
 * https links it returns false so the caller can handle them. Every other scheme is turned into an
 * intent and started from the activity. Links that target the WeChat or Alipay apps, found by
 * scheme or by a package= marker in the URI, get the activity's payment overlay. The overlay is
 * shown before the launch and closed again if the launch throws, and the optional callback runs
 * after a successful start.
 */
package app.bridge;

import android.content.Intent;
import android.net.Uri;

import cn.evvitra.ad.inland.support.Logger5;

import com.prisazo.hyp.HypAndroidActivity;

import java.util.Locale;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class ExternalLinkOpener {
    public static boolean openExternalUrl(HypAndroidActivity activity, Uri uri, Function0 onPaymentAppOpened) {
        boolean opened;
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(uri, "uri");
        String scheme = uri.getScheme();
        if (scheme == null) {
            scheme = "";
        }
        Locale locale = Locale.ROOT;
        // Locale.ROOT keeps the comparison independent of the device language; under a Turkish
        // locale, for example, "HTTP" would lower-case with a dotless i and miss the match.
        String lowerScheme = scheme.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerScheme, "toLowerCase(...)");
        if (Intrinsics.areEqual(lowerScheme, "http") || Intrinsics.areEqual(lowerScheme, "https")) {
            return false;
        }
        String paymentScheme = uri.getScheme();
        if (paymentScheme == null) {
            paymentScheme = "";
        }
        String lowerPaymentScheme = paymentScheme.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerPaymentScheme, "toLowerCase(...)");
        // Links into the WeChat or Alipay apps show the payment overlay
        boolean opensPaymentApp =
                SetsKt.setOf(new String[]{"weixin", "alipays", "alipay"})
                        .contains(lowerPaymentScheme)
                        || StringsKt.contains(uri.toString().toLowerCase(locale), "package=com.tencent.mm", false)
                        || StringsKt.contains(uri.toString().toLowerCase(locale), "package=com.eg.android.alipaygphone", false);
        // The caught failure is kept outside the try so the overlay cleanup and the error log both
        // run after the catch, and only once.
        Throwable failure = null;
        try {
            // intent: URIs are parsed as intent URIs. Any other scheme becomes a plain VIEW intent
            // on the URI.
            Intent intent =
                    Intrinsics.areEqual(lowerScheme, "intent")
                            ? Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
                            : new Intent(Intent.ACTION_VIEW, uri);
            // For intent: URIs the BROWSABLE category is added and any component or selector named
            // inside the URI is cleared, so the system resolves the target from the action, data
            // and package carried by the link.
            if (Intrinsics.areEqual(lowerScheme, "intent")) {
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
            }
            // The overlay goes up before startActivity so it is already showing when the other app
            // takes over; the callback runs only if startActivity returned without throwing.
            if (opensPaymentApp) {
                activity.showExternalPaymentOverlay();
            }
            activity.startActivity(intent);
            if (opensPaymentApp && onPaymentAppOpened != null) {
                onPaymentAppOpened.invoke();
            }
            opened = true;
        } catch (Throwable th) {
            failure = th;
            opened = false;
        }
        if (failure != null) {
            // Only the overlay opened above is closed here; a link that is not a payment link
            // never showed one.
            if (opensPaymentApp) {
                activity.closeExternalPaymentOverlay();
            }
            Logger5.INSTANCE.e(
                    "HypAndroid",
                    failure,
                    () -> describeOpenFailure(uri));
            opened = true;
        }
        return opened;
    }

    /**
     * Message for the error log, built from the URI's full string form.
     */
    public static final String describeOpenFailure(Uri uri) {
        return "Open external url failed url=" + uri;
    }
}
