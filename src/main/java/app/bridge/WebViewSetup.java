/*
 * Prepares a WebView for the container. It registers one bridge object under three JavaScript
 * names, enables scripting and storage, extends the user agent, adds a bridge script at document
 * start where supported, and installs page and chrome clients that share the same bridge. The pay
 * order and both flags are passed only to HypWebViewClient.
 */
package app.bridge;

import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewFeature;

import cn.evvitra.ad.inland.support.AppInfo;

import com.prisazo.hyp.HypAndroidActivity;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;
import cn.evvitra.ad.inland.support.Logger5;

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
        // The same bridge instance is exposed under three names, so page scripts using any of
        // these spellings reach one object.
        webView.addJavascriptInterface(webViewBridge, "Android");
        webView.addJavascriptInterface(webViewBridge, "android");
        webView.addJavascriptInterface(webViewBridge, "AndroidWebView");

        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // File and content URL access are turned off, while JavaScript, DOM storage and database
        // storage are turned on.
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        // Compatibility mode lets the WebView load some insecure content on secure pages.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        String userAgentString = settings.getUserAgentString();
        // A null user agent becomes an empty string, which the blank filter below then drops.
        String baseUserAgent = userAgentString == null ? "" : userAgentString;
        // Append the container marker and the SDK name/version, skipping blank parts
        AppInfo appInfo = AppInfo.INSTANCE;
        // For example, a base agent B with project P and version V yields "B hyp_android P/V". If
        // the base is empty, the result is "hyp_android P/V".
        Iterable<?> userAgentCandidates = CollectionsKt.listOf(new String[]{baseUserAgent, "hyp_android", appInfo.project() + "/" + appInfo.sdkVersion()});
        ArrayList<String> userAgentParts = new ArrayList<>();
        for (Object part : userAgentCandidates) {
            if (!StringsKt.isBlank((String) part)) {
                userAgentParts.add((String) part);
            }
        }
        String sdkUserAgent =
                CollectionsKt.joinToString(userAgentParts, " ", "", "", -1, "...", null);
        settings.setUserAgentString(sdkUserAgent);
        Logger5.INSTANCE.d("HypAndroid", () -> "WebView userAgent=" + webView.getSettings().getUserAgentString());
        // Inject the bridge script before any page script runs when the WebView supports it
        if (WebViewFeature.isFeatureSupported(WebViewFeature.DOCUMENT_START_SCRIPT)) {
            try {
                // The script is allowed for every origin through "*". A failure is only logged,
                // and setup continues with the clients below.
                WebViewCompat.addDocumentStartJavaScript(
                        webView,
                        BridgeInjector.buildBridgeScript(activity, webView),
                        SetsKt.setOf("*")
                );
            } catch (Throwable exception) {
                Logger5.INSTANCE.e("HypAndroid", exception, () -> "add document start bridge script failed");
            }
        } else {
            // On this path no document-start script is added. Only the log entry records it.
            Logger5.INSTANCE.d("HypAndroid", () -> "document start bridge script unsupported, fallback to onPageFinished injection");
        }
        // The page client gets the same bridge, the pay order, both flags and the loading overlay.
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
