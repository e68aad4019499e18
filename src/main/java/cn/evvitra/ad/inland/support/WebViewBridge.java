/*
 * Bridge exposed to JavaScript in a WebView so the page can signal the splash screen. web2App
 * reads a handlerName from a JSON message. For splash/onFinished, it runs the splash callback on
 * the view's thread.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class WebViewBridge {
    public final WebView webView;
    public final SplashScreen.SplashCallbacks callback;

    public WebViewBridge(WebView webView, SplashScreen.SplashCallbacks callback) {
        this.webView = webView;
        this.callback = callback;
    }

    public static final void runTask(Function0 task) {
        task.invoke();
    }

    @JavascriptInterface
    public final String web2App(String message) {
        Object fallback = "";
        Object handlerName;
        try {
            // A null message becomes an empty string, which JSONObject rejects. Any parse failure
            // or missing key leaves the name empty, so nothing runs.
            handlerName = Result.constructor_impl(new JSONObject(message == null ? "" : message).optString("handlerName"));
        } catch (Throwable e) {
            handlerName = Result.constructor_impl(ResultKt.createFailure(e));
        }

        Object name;
        if (!Result.isFailure_impl(handlerName)) {
            name = handlerName;
        } else {
            name = fallback;
        }

        if (Intrinsics.areEqual((String) name, "splash/onFinished")) {
            View view = webView;
            Function0 onFinished = this.callback;
            // JavascriptInterface methods run on a background thread, so the callback is posted to
            // the view instead of being called here.
            view.post(() -> runTask(onFinished));
        }

        // The reply is the same empty JSON object whatever the handler name.
        return "{}";
    }
}
