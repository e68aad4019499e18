/*
 * Adapts a WebView to WebNavigator; getCanGoBack, unlike the other two methods, reads the WebView
 * directly on the caller's thread, while going back and script evaluation are queued to the UI
 * thread.
 */
package app.bridge;

import android.webkit.WebView;

import cn.evvitra.ad.inland.support.WebNavigator;

import com.prisazo.hyp.HypAndroidActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 基于 WebView 的 [WebNavigator] 实现，脚本求值与后退都在主线程执行。
 */
public final class WebViewNavigator implements WebNavigator {

    public final WebView webView;
    public final HypAndroidActivity activity;

    public WebViewNavigator(@NotNull HypAndroidActivity activity, @NotNull WebView webView) {
        this.webView = webView;
        this.activity = activity;
    }

    @Override
    public boolean getCanGoBack() {
        return webView.canGoBack();
    }

    @Override
    public void navigateBack() {
        webView.post(() -> webView.goBack());
    }

    @Override
    public void evaluateJs(@NotNull String script, @Nullable Function1<? super String, Unit> callback) {
        // The result string reaches the callback on the UI thread; with a null callback it is
        // dropped.
        activity.runOnUiThread(() -> webView.evaluateJavascript(script, value -> {
            if (callback != null) callback.invoke(value);
        }));
    }
}
