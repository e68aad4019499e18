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

/**
 * Hands non-web links from the container to other apps. It returns false only for http and https,
 * which leaves those to the caller; every other scheme counts as handled.
 */
public abstract class ExternalLinkOpener {
    public static boolean openExternalUrl(HypAndroidActivity activity, Uri uri, Function0 function0) {
        boolean opened;
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(uri, "uri");
        String scheme = uri.getScheme();
        if (scheme == null) {
            scheme = "";
        }
        Locale locale = Locale.ROOT;
        String lowerCase = scheme.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        if (Intrinsics.areEqual(lowerCase, "http") || Intrinsics.areEqual(lowerCase, "https")) {
            return false;
        }
        String scheme2 = uri.getScheme();
        if (scheme2 == null) {
            scheme2 = "";
        }
        String lowerCase2 = scheme2.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
        // Links into the WeChat or Alipay apps show the payment overlay
        boolean z =
                SetsKt.setOf(new String[]{"weixin", "alipays", "alipay"})
                        .contains(lowerCase2)
                        || StringsKt.contains(uri.toString().toLowerCase(locale), "package=com.tencent.mm", false)
                        || StringsKt.contains(uri.toString().toLowerCase(locale), "package=com.eg.android.alipaygphone", false);
        Throwable thExceptionOrNull_impl = null;
        try {
            // intent: URIs are parsed with flag 1 (Intent.URI_INTENT_SCHEME). Any other scheme
            // becomes a plain VIEW intent on the URI.
            Intent intentParseUri =
                    Intrinsics.areEqual(lowerCase, "intent")
                            ? Intent.parseUri(uri.toString(), 1)
                            : new Intent("android.intent.action.VIEW", uri);
            // Adding BROWSABLE and clearing the component and selector leaves resolution to the
            // action and data, so the URI text cannot name a specific activity.
            if (Intrinsics.areEqual(lowerCase, "intent")) {
                intentParseUri.addCategory(Intent.CATEGORY_BROWSABLE);
                intentParseUri.setComponent(null);
                intentParseUri.setSelector(null);
            }
            // The overlay goes up before launching and is closed again only on failure. The
            // callback runs only after a successful start.
            if (z) {
                activity.showExternalPaymentOverlay();
            }
            activity.startActivity(intentParseUri);
            if (z && function0 != null) {
                function0.invoke();
            }
            opened = true;
        } catch (Throwable th) {
            thExceptionOrNull_impl = th;
            opened = false;
        }
        if (thExceptionOrNull_impl != null) {
            if (z) {
                activity.closeExternalPaymentOverlay();
            }
            Logger5.INSTANCE.e(
                    "HypAndroid",
                    thExceptionOrNull_impl,
                    () -> describeOpenFailure(uri));
            // A failed launch still returns true, so the caller does not fall back to loading the
            // link itself.
            opened = true;
        }
        return opened;
    }

    public static final String describeOpenFailure(Uri uri) {
        return "Open external url failed url=" + uri;
    }
}
