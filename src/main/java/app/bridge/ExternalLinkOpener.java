package app.bridge;

import android.content.Intent;
import android.net.Uri;

import cn.evvitra.ad.inland.support.k78;
import cn.evvitra.ad.inland.support.oo8;
import cn.evvitra.ad.inland.support.qa4;
import cn.evvitra.ad.inland.support.rs3;

import com.prisazo.hyp.HypAndroidActivity;

import java.util.Locale;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;

/**
 * Hands non-web links from the container to other apps. It returns false only for http and https,
 * which leaves those to the caller; every other scheme counts as handled.
 */
public abstract class ExternalLinkOpener {
    public static boolean openExternalUrl(HypAndroidActivity activity, Uri uri, Function0 function0) {
        Object objConstructor_impl;
        qa4.k(activity, "activity");
        qa4.k(uri, "uri");
        String scheme = uri.getScheme();
        if (scheme == null) {
            scheme = "";
        }
        Locale locale = Locale.ROOT;
        String lowerCase = scheme.toLowerCase(locale);
        qa4.j(lowerCase, "toLowerCase(...)");
        if (qa4.f(lowerCase, "http") || qa4.f(lowerCase, "https")) {
            return false;
        }
        String scheme2 = uri.getScheme();
        if (scheme2 == null) {
            scheme2 = "";
        }
        String lowerCase2 = scheme2.toLowerCase(locale);
        qa4.j(lowerCase2, "toLowerCase(...)");
        // Links into the WeChat or Alipay apps show the payment overlay
        boolean z =
                k78.k(new String[]{"weixin", "alipays", "alipay"})
                        .contains(lowerCase2)
                        || oo8.i0(
                                uri.toString().toLowerCase(locale),
                                "package=com.tencent.mm",
                                false,
                                2,
                                (Object) null)
                        || oo8.i0(
                                uri.toString().toLowerCase(locale),
                                "package=com.eg.android.alipaygphone",
                                false,
                                2,
                                (Object) null);
        try {
            Result.Companion companion = Result.Companion;
            // intent: URIs are parsed with flag 1 (Intent.URI_INTENT_SCHEME). Any other scheme
            // becomes a plain VIEW intent on the URI.
            Intent intentParseUri =
                    qa4.f(lowerCase, "intent")
                            ? Intent.parseUri(uri.toString(), 1)
                            : new Intent("android.intent.action.VIEW", uri);
            // Adding BROWSABLE and clearing the component and selector leaves resolution to the
            // action and data, so the URI text cannot name a specific activity.
            if (qa4.f(lowerCase, "intent")) {
                intentParseUri.addCategory(Intent.CATEGORY_BROWSABLE);
                intentParseUri.setComponent(null);
                intentParseUri.setSelector(null);
            }
            // The overlay goes up before launching and is closed again only on failure. The
            // callback runs only after a successful start.
            if (z) {
                activity.showExternalPaymentOverlay$androidContainerSdk_release();
            }
            activity.startActivity(intentParseUri);
            if (z && function0 != null) {
                function0.invoke();
            }
            objConstructor_impl = Result.constructor_impl(true);
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            objConstructor_impl = Result.constructor_impl(ResultKt.createFailure(th));
        }
        Throwable thExceptionOrNull_impl = Result.exceptionOrNull_impl(objConstructor_impl);
        if (thExceptionOrNull_impl != null) {
            if (z) {
                activity.closeExternalPaymentOverlay$androidContainerSdk_release();
            }
            rs3.a.o(
                    "HypAndroid",
                    thExceptionOrNull_impl,
                    () -> describeOpenFailure(uri));
            // A failed launch still returns true, so the caller does not fall back to loading the
            // link itself.
            objConstructor_impl = Boolean.TRUE;
        }
        return ((Boolean) objConstructor_impl).booleanValue();
    }

    public static final String describeOpenFailure(Uri uri) {
        return "Open external url failed url=" + uri;
    }
}
