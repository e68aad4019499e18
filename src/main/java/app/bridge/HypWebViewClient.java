/*
 * Drives page loading in the container's WebViews: it hands bridge queue signals to WebViewBridge,
 * reloads eligible navigations with a timestamp appended, and passes any remaining URL to
 * ExternalLinkOpener. Around each load it switches a WebViewLoadingOverlay between loading, error
 * and hidden, using the overlay's overlayShown flag so a finished load does not hide an error page
 * shown for it. After each page finishes it re-injects and probes the bridge, refocuses the
 * visible child WebView and starts pay-order polling for pay pages.
 */
package app.bridge;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.evvitra.ad.inland.support.CacheTimestampUtils;

import com.prisazo.hyp.HypAndroidActivity;
import com.prisazo.hyp.channel.ChannelConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import cn.evvitra.ad.inland.support.Logger5;

/**
 * 容器 WebViewClient：拦截 bridge 队列消息与外链、改写 URL、注入 bridge 并管理加载遮罩。
 */
public final class HypWebViewClient extends WebViewClient {

    public final HypAndroidActivity activity;
    public final WebViewBridge bridgeHandler;
    public final boolean rewriteEnabled;
    /**
     * When true, the callback given to ExternalLinkOpener closes this child WebView, first
     * starting pay polling if payPage is set.
     */
    public final boolean autoClose;
    /**
     * Fixed pay target; when null, onPageFinished derives one from each finished URL.
     */
    public final PayOrderContext payPage;
    public final WebViewLoadingOverlay errorOverlay;

    public HypWebViewClient(
            @NotNull HypAndroidActivity activity,
            @NotNull WebViewBridge bridgeHandler,
            boolean rewriteEnabled,
            boolean autoClose,
            @Nullable PayOrderContext payPage,
            @Nullable WebViewLoadingOverlay errorOverlay
    ) {
        this.activity = activity;
        this.bridgeHandler = bridgeHandler;
        this.rewriteEnabled = rewriteEnabled;
        this.autoClose = autoClose;
        this.payPage = payPage;
        this.errorOverlay = errorOverlay;
    }

    @Override
    public boolean shouldOverrideUrlLoading(@NotNull WebView view, @NotNull WebResourceRequest request) {
        String originalUrl = request.getUrl().toString();

        // 拦截 wvjbscheme:// 队列消息
        if (StringsKt.startsWith(originalUrl, "wvjbscheme://__WVJB_QUEUE_MESSAGE__", false)) {
            // Returning true stops WebView from navigating to the scheme URL; the page's queued
            // messages are fetched through pollFetchQueue instead.
            bridgeHandler.pollFetchQueue();
            return true;
        }

        // Only top-level, non-redirect GET navigations are rewritten, so subframe loads and
        // redirects keep their URLs.
        if (rewriteEnabled && request.isForMainFrame() && !request.isRedirect() && StringsKt.equals(request.getMethod(), "GET", true)) {
            String rewrittenUrl = CacheTimestampUtils.INSTANCE.appendTimestamp(request.getUrl().toString(), System.currentTimeMillis());
            // An unchanged URL means no timestamp was added, and the navigation goes on to the
            // external-link check.
            if (!Intrinsics.areEqual(rewrittenUrl, request.getUrl().toString())) {
                view.loadUrl(rewrittenUrl);
                return true;
            }
        }

        // The opener's result becomes this method's result, so false lets WebView load the URL
        // itself.
        return ExternalLinkOpener.openExternalUrl(activity, request.getUrl(), () -> {
            if (autoClose) {
                if (payPage != null) {
                    activity.getPayPageCoordinator().startPolling(payPage, view);
                }
                ChildWebViewKt.closeChildWebViewByView(activity, view, false);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * 旧版 API 回退拦截。
     */
    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(@NotNull WebView view, @NotNull String url) {
        String originalUrl = url;

        // 拦截 wvjbscheme:// 队列消息
        if (StringsKt.startsWith(originalUrl, "wvjbscheme://__WVJB_QUEUE_MESSAGE__", false)) {
            bridgeHandler.pollFetchQueue();
            return true;
        }

        // With only a string URL here, the rewrite has no main-frame, redirect or method check.
        if (rewriteEnabled) {
            String rewrittenUrl = CacheTimestampUtils.INSTANCE.appendTimestamp(originalUrl, System.currentTimeMillis());
            if (!Intrinsics.areEqual(rewrittenUrl, originalUrl)) {
                view.loadUrl(rewrittenUrl);
                return true;
            }
        }

        return ExternalLinkOpener.openExternalUrl(activity, Uri.parse(originalUrl), () -> {
            if (autoClose) {
                if (payPage != null) {
                    activity.getPayPageCoordinator().startPolling(payPage, view);
                }
                ChildWebViewKt.closeChildWebViewByView(activity, view, false);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onPageStarted(@NotNull WebView view, @NotNull String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        // 白名单 URL：未显示错误页时直接隐藏 overlay
        if (ChannelConfig.Companion.getUrlWhitelist().matches(url)) {
            // A whitelisted URL with the error page showing leaves the overlay as it is; otherwise
            // the overlay is hidden without a loading state.
            if (errorOverlay != null && !errorOverlay.overlayShown) {
                errorOverlay.loadingView.setVisibility(View.GONE);
                errorOverlay.errorView.setVisibility(View.GONE);
                errorOverlay.setVisibility(View.GONE);
                return;
            }
        } else if (errorOverlay != null) {
            // 其余 URL 显示加载态
            errorOverlay.overlayShown = false;
            // With overlayShown cleared just above, this load's onPageFinished can hide the
            // overlay even if an earlier load had shown the error page.
            errorOverlay.loadingView.setVisibility(View.VISIBLE);
            errorOverlay.errorView.setVisibility(View.GONE);
            errorOverlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(@NotNull WebView view, String url) {
        super.onPageFinished(view, url);

        // 每页加载完成都重新注入 bridge，并探测注入结果
        BridgeInjector.injectBridge(activity, view);
        BridgeInjector.probeBridge(view, url);

        // 未显示错误页时隐藏 overlay，让 WebView 内容正常显示
        if (errorOverlay != null && !errorOverlay.overlayShown) {
            errorOverlay.loadingView.setVisibility(View.GONE);
            errorOverlay.errorView.setVisibility(View.GONE);
            errorOverlay.setVisibility(View.GONE);
        }

        // Focus is requested only when this WebView is the visible child, so loads in other
        // WebViews do not take focus.
        if (view == ChildWebViewKt.getVisibleChildWebView(activity)) {
            WebView visibleChild = ChildWebViewKt.getVisibleChildWebView(activity);
            if (visibleChild != null) {
                ChildWebViewKt.requestWebViewFocus(visibleChild, "page finished");
            }
        }
        // A fixed payPage wins; otherwise resolvePayTarget maps the finished URL to a target, and
        // a null result means this page starts no polling.
        PayOrderContext currentPayPage = payPage;
        if (currentPayPage == null && url != null) {
            currentPayPage = OrderPollingHandler.resolvePayTarget(url);
        }
        if (currentPayPage != null) {
            activity.getPayPageCoordinator().startPolling(currentPayPage, view);
        }
    }

    @Override
    public void onReceivedError(
            @NotNull WebView view,
            @NotNull WebResourceRequest request,
            @NotNull WebResourceError error
    ) {
        super.onReceivedError(view, request, error);
        // Failures of subresources such as images or scripts are ignored; only the main document
        // switches to the error page.
        if (!request.isForMainFrame()) return;
        Logger5.INSTANCE.w("HypAndroid", () -> HypWebViewClient.describeMainFrameError(error, request));
        if (errorOverlay != null) {
            Function0<Unit> retry = () -> {
                view.reload();
                return Unit.INSTANCE;
            };
            // Setting the flag keeps the following onPageFinished from hiding the error page;
            // retry reloads the same WebView, and a non-whitelisted onPageStarted on that reload
            // clears the flag.
            errorOverlay.overlayShown = true;
            errorOverlay.setOnRetry(retry);
            errorOverlay.loadingView.setVisibility(View.GONE);
            errorOverlay.errorView.setVisibility(View.VISIBLE);
            errorOverlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 主框架 HTTP 错误响应同样显示错误页并允许重试。
     */
    @Override
    public void onReceivedHttpError(
            @NotNull WebView view,
            @NotNull WebResourceRequest request,
            @NotNull WebResourceResponse errorResponse
    ) {
        super.onReceivedHttpError(view, request, errorResponse);
        if (!request.isForMainFrame()) return;
        Logger5.INSTANCE.w("HypAndroid", () -> HypWebViewClient.describeHttpError(errorResponse, request));
        if (errorOverlay != null) {
            Function0<Unit> retry = () -> {
                view.reload();
                return Unit.INSTANCE;
            };
            errorOverlay.overlayShown = true;
            errorOverlay.setOnRetry(retry);
            errorOverlay.loadingView.setVisibility(View.GONE);
            errorOverlay.errorView.setVisibility(View.VISIBLE);
            errorOverlay.setVisibility(View.VISIBLE);
        }
    }

    private static String describeMainFrameError(WebResourceError error, WebResourceRequest request) {
        return "WebView main frame error code=" + error.getErrorCode() + " url=" + request.getUrl();
    }

    private static String describeHttpError(WebResourceResponse response, WebResourceRequest request) {
        return "WebView main frame http error status=" + response.getStatusCode() + " url=" + request.getUrl();
    }
}
