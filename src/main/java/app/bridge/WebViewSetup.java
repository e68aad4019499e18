package app.bridge;

import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewFeature;

import cn.evvitra.ad.inland.support.b61;
import cn.evvitra.ad.inland.support.eq;
import cn.evvitra.ad.inland.support.j78;
import cn.evvitra.ad.inland.support.oo8;
import cn.evvitra.ad.inland.support.r51;
import cn.evvitra.ad.inland.support.rs3;

import com.prisazo.hyp.HypAndroidActivity;

import java.util.ArrayList;

import kotlin.Result;
import kotlin.ResultKt;

public abstract class WebViewSetup {
    public static final void setupWebView(
            @NonNull HypAndroidActivity activity,
            @NonNull WebView webView,
            @NonNull WebViewLoadingOverlay loadingOverlay,
            PayOrderContext activePayOrder,
            boolean autoAttachPayReturnUrl,
            boolean autoRetryFailedMainNavigation
    ) {
        WebSettings settings;
        WebViewBridge webViewBridge = new WebViewBridge(activity, webView);
        webView.addJavascriptInterface(webViewBridge, "Android");
        webView.addJavascriptInterface(webViewBridge, "android");
        webView.addJavascriptInterface(webViewBridge, "AndroidWebView");

        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        String userAgentString = settings.getUserAgentString();
        String baseUserAgent = userAgentString == null ? "" : userAgentString;
        // Append the container marker and the SDK name/version, skipping blank parts
        eq appInfo = eq.a;
        Iterable<?> userAgentCandidates = r51.r(new String[]{baseUserAgent, "hyp_android", appInfo.I() + "/" + appInfo.M()});
        ArrayList<String> userAgentParts = new ArrayList<>();
        for (Object part : userAgentCandidates) {
            if (!oo8.z0((String) part)) {
                userAgentParts.add((String) part);
            }
        }
        String sdkUserAgent =
                b61.F0(
                        userAgentParts,
                        " ",
                        null,
                        null,
                        0,
                        null,
                        null,
                        62,
                        null);
        settings.setUserAgentString(sdkUserAgent);
        rs3.g(rs3.a, "HypAndroid", null, () -> "WebView userAgent=" + webView.getSettings().getUserAgentString(), 2, null);
        // Inject the bridge script before any page script runs when the WebView supports it
        if (WebViewFeature.isFeatureSupported("DOCUMENT_START_SCRIPT")) {
            Throwable exception;
            Object createFailure;
            try {
                Result.Companion companion = Result.Companion;
                createFailure = Result.constructor_impl(WebViewCompat.addDocumentStartJavaScript(
                        webView,
                        BridgeInjector.buildSystemInfo(activity, webView),
                        j78.d("*")
                ));
            } catch (Throwable e) {
                Result.Companion companion = Result.Companion;
                createFailure = Result.constructor_impl(ResultKt.createFailure(e));
            }
            exception = Result.exceptionOrNull_impl(createFailure);
            if (exception != null) {
                rs3.a.o("HypAndroid", exception, () -> "add document start bridge script failed");
            }
            Result.box_impl(createFailure);
        } else {
            rs3.g(rs3.a, "HypAndroid", null, () -> "document start bridge script unsupported, fallback to onPageFinished injection", 2, null);
        }
        webView.setWebViewClient(new HypWebViewClient(
                activity,
                webViewBridge,
                autoAttachPayReturnUrl,
                autoRetryFailedMainNavigation,
                activePayOrder,
                loadingOverlay
        ));
        webView.setWebChromeClient(new BridgeChromeClient(webViewBridge));
    }
}
