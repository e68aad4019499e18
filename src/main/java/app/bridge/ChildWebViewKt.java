/*
 * Opens, tracks and closes stacked child WebViews over the activity's main WebView, and shows or
 * hides a native recharge overlay. Each open builds a ChildWebViewLayer, appends it to the
 * activity's child list and adds its views to the root layout, so the last list entry is the page
 * on top. Closing goes through closeChildLayer, which takes the layer out of the list before
 * destroyChildLayer tears down its views, so this path destroys a layer at most once. Focus
 * requests are posted to the view's queue. Login and payment data are sent to the main WebView
 * through a WebViewNavigator.
 */
package app.bridge;

import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

import cn.evvitra.ad.inland.support.AppInfo;
import cn.evvitra.ad.inland.support.CacheTimestampUtils;
import cn.evvitra.ad.inland.support.JsonFields;
import cn.evvitra.ad.inland.support.JsonUtils;
import cn.evvitra.ad.inland.support.JsonUtilsKt;
import cn.evvitra.ad.inland.support.PayTracker;
import cn.evvitra.ad.inland.support.PreferenceStores;
import cn.evvitra.ad.inland.support.ChannelAdapter;
import cn.evvitra.ad.inland.support.Logger5;
import cn.evvitra.ad.inland.support.PaymentHostEvents;
import cn.evvitra.ad.inland.support.UrlBuilder;
import cn.evvitra.ad.inland.support.WebBridgeSender;

import com.prisazo.hyp.HypAndroidActivity;
import com.prisazo.hyp.channel.ChannelRegistry;
import com.prisazo.hyp.channel.RechargePaySupport;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class ChildWebViewKt {
    /**
     * Bits of defaultFlags pick defaults: bit 2 turns appendCacheTimestamp on and bit 8 turns z2
     * off (z2 is true when that bit is clear). Bits 16, 32, 64 and 128 replace the headers with an
     * empty map and set payOrderContext, paymentHostEvents and orientation to null. Bit 256 forces
     * the close button on. For example, openRechargeUrl passes 510: a timestamped URL, z2 false,
     * no headers, context, events or orientation, and a close button.
     */
    public static void openChildWebViewDefaults(HypAndroidActivity activity, String rawUrl, Map requestHeaders, PayOrderContext payOrderContext, PaymentHostEvents paymentHostEvents, Integer orientation, boolean showCloseButton, int defaultFlags) {
        openChildWebView(activity, rawUrl, (defaultFlags & 2) != 0, (defaultFlags & 8) == 0, (defaultFlags & 16) != 0 ? MapsKt.emptyMap() : requestHeaders, (defaultFlags & 32) != 0 ? null : payOrderContext, (defaultFlags & 64) != 0 ? null : paymentHostEvents, (defaultFlags & 128) != 0 ? null : orientation, (defaultFlags & 256) != 0 ? true : showCloseButton);
    }

    /**
     * Layers are appended on open, so the newest layer's WebView is returned. With no children it
     * falls back to the main WebView, and returns null if reading that throws.
     */
    public static final WebView getVisibleChildWebView(HypAndroidActivity hypAndroidActivity) {
        Intrinsics.checkNotNullParameter(hypAndroidActivity, "<this>");
        ChildWebViewLayer childWebViewLayer = CollectionsKt.lastOrNull(hypAndroidActivity.getChildWebViews());
        if (childWebViewLayer != null) {
            WebView webView = childWebViewLayer.webView;
            if (webView != null) {
                return webView;
            }
        }
try {
            return hypAndroidActivity.getWebView();
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Sends login info from the default preference store to the main WebView with status
     * "success", and does nothing when the main WebView cannot be read. The sender gets
     * logSessionEvent as its String callback.
     */
    public static final void dispatchSessionEvent(HypAndroidActivity hypAndroidActivity) {
        Intrinsics.checkNotNullParameter(hypAndroidActivity, "<this>");
        WebViewNavigator navigator = createWebBridge(hypAndroidActivity);
        if (navigator == null) {
            return;
        }
        WebBridgeSender.INSTANCE.sendLoginInfo(navigator, PreferenceStores.INSTANCE.getDefault(), (Function1<String, Unit>) ChildWebViewKt::logSessionEvent, "success", false);
    }

    /**
     * Adapts hideNativeRechargeOverlay to the Unit-returning close callback the overlay expects,
     * dropping its boolean result.
     */
    public static final Unit hideNativeRechargeOverlayUnit(final HypAndroidActivity hypAndroidActivity) {
        hideNativeRechargeOverlay(hypAndroidActivity);
        return Unit.INSTANCE;
    }

    /**
     * Probes getWebView first because it can throw when the main WebView is unavailable. In that
     * case it returns null and callers skip sending.
     */
    public static final WebViewNavigator createWebBridge(HypAndroidActivity hypAndroidActivity) {
        Intrinsics.checkNotNullParameter(hypAndroidActivity, "<this>");
        try {
            hypAndroidActivity.getWebView();
        } catch (Throwable th) {
            return null;
        }
        return new WebViewNavigator(hypAndroidActivity, hypAndroidActivity.getWebView());
    }

    /**
     * Returns the URL it acted on. That is the raw URL when a channel adapter or the recharge
     * overlay takes it, and otherwise the trimmed, resolved and optionally timestamped URL that
     * was loaded.
     */
    public static final String openChildWebView(final HypAndroidActivity hypAndroidActivity, final String rawUrl, final boolean appendCacheTimestamp, final boolean z2, Map requestHeaders, PayOrderContext payOrderContext, PaymentHostEvents paymentHostEvents, Integer orientation, boolean showCloseButton) {
        Intrinsics.checkNotNullParameter(hypAndroidActivity, "<this>");
        Intrinsics.checkNotNullParameter(rawUrl, "rawUrl");
        Intrinsics.checkNotNullParameter(requestHeaders, "requestHeaders");
        ChannelAdapter channelAdapter = hypAndroidActivity.getChannelAdapter();
        // A channel adapter that claims the URL handles it itself, so no WebView is created and
        // the orientation stays unchanged.
        if (channelAdapter != null && channelAdapter.matchesUrl(rawUrl, PayTracker.INSTANCE.params())) {
            return rawUrl;
        }
        // Recharge URLs open the native Compose overlay instead of a WebView; the orientation is
        // left as it is.
        if (RechargePaySupport.INSTANCE.isRechargeUrl(rawUrl)) {
            showNativeRechargeOverlay(hypAndroidActivity, PayTracker.INSTANCE.params());
            return rawUrl;
        }
        Integer orientationToRestore;
        // The current orientation is saved on the layer so closeChildLayer can restore it. With a
        // null orientation nothing is changed or restored.
        if (orientation != null) {
            int orientationValue = orientation.intValue();
            int requestedOrientation = hypAndroidActivity.getRequestedOrientation();
            hypAndroidActivity.setRequestedOrientation(orientationValue);
            orientationToRestore = Integer.valueOf(requestedOrientation);
        } else {
            orientationToRestore = null;
        }
        String trimmedUrl = StringsKt.trim((CharSequence) rawUrl).toString();
        // URLs without an http, https or file scheme are resolved first
        String resolvedUrl = (!StringsKt.startsWith(trimmedUrl, "http://", true) && !StringsKt.startsWith(trimmedUrl, "https://", true) && !StringsKt.startsWith(trimmedUrl, "file://", true)) ? UrlBuilder.INSTANCE.toAbsoluteUrl(trimmedUrl) : trimmedUrl;
        final String finalUrlAfterPost = appendCacheTimestamp ? CacheTimestampUtils.INSTANCE.appendTimestamp(resolvedUrl, System.currentTimeMillis()) : resolvedUrl;
        String lowerCase = finalUrlAfterPost.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        // Matched against the lower-cased URL, so any casing of orderTv anywhere in the URL, query
        // included, counts.
        boolean isOrderTvPage = StringsKt.contains(lowerCase, "ordertv", false);
        // Plain .html/.htm pages get a white background, all others a black one
        boolean lightBackground;
        // Order TV, kzyhtransfer and email-login URLs are forced to black before the path is
        // checked, even when they end in .html.
        if (!isOrderTvPage && !StringsKt.contains(lowerCase, "kzyhtransfer", false) && !StringsKt.contains(lowerCase, "loginemail", false)) {
            String pagePath;
            // A parse failure or a missing path gives an empty path, so that page gets the black
            // background.
            try {
                String path = Uri.parse(finalUrlAfterPost).getPath();
                pagePath = path == null ? "" : path;
            } catch (Throwable th) {
                pagePath = "";
            }
            String pageLowerPath = pagePath.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(pageLowerPath, "toLowerCase(...)");
            lightBackground = StringsKt.endsWith(pageLowerPath, ".html", false) || StringsKt.endsWith(pageLowerPath, ".htm", false);
        } else {
            lightBackground = false;
        }
        String urlPath;
        try {
            String path = Uri.parse(finalUrlAfterPost).getPath();
            urlPath = path == null ? "" : path;
        } catch (Throwable th) {
            urlPath = "";
        }
        String lowerPath = urlPath.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerPath, "toLowerCase(...)");
        // The home URL's path is compared without regard to case. For example, if homeUrl() has
        // the path /game/index.html, a child URL with the path /Game/Index.html matches.
        String homePath;
        try {
            String path = Uri.parse(AppInfo.INSTANCE.homeUrl()).getPath();
            homePath = path == null ? "" : path;
        } catch (Throwable th) {
            homePath = "";
        }
        String lowerHomePath = homePath.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerHomePath, "toLowerCase(...)");
        boolean pathIsBlank = StringsKt.isBlank(lowerPath);
        // The home page and web-mobile game pages use the game's back logic
        final boolean useGameBackLogic = !pathIsBlank && (Intrinsics.areEqual(lowerPath, lowerHomePath) || StringsKt.endsWith(lowerPath, "/web-mobile/index.html", false) || StringsKt.endsWith(lowerPath, "/web-mobile/", false));
        // Created on the activity context and made focusable so D-pad navigation can reach it.
        WebView webView = new WebView(hypAndroidActivity);
        webView.setBackgroundColor(lightBackground ? Color.WHITE : Color.BLACK);
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        // The WebView fills the root layout.
        webView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // When the channel registry handles this URL, the loading overlay is never attached or
        // shown.
        boolean channelHandlesUrl = ChannelRegistry.INSTANCE.handlesUrl(finalUrlAfterPost);
        // Built with 0.5f when z2 is true and 1.0f otherwise; its retry action reloads this
        // WebView.
        final WebViewLoadingOverlay webViewLoadingOverlay = new WebViewLoadingOverlay(hypAndroidActivity, z2 ? 0.5f : 1.0f);
        webViewLoadingOverlay.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        webViewLoadingOverlay.setOnRetry(() -> reloadWebView(webView));
        // Without a pay context from the caller, the pay target is resolved from the final URL by
        // OrderPollingHandler.
        if (payOrderContext == null) {
            hypAndroidActivity.getPayPageCoordinator().getClass();
            payOrderContext = OrderPollingHandler.resolvePayTarget(finalUrlAfterPost);
        }
        PayOrderContext payOrderContext2 = payOrderContext;
        // Runs before the loadUrl call below, so whatever it installs applies from the first load.
        WebViewSetup.setupWebView(hypAndroidActivity, webView, webViewLoadingOverlay, payOrderContext2, appendCacheTimestamp, z2);
        boolean isOrderTv = StringsKt.contains(finalUrlAfterPost, "orderTv", true);
        boolean isEmailLogin = StringsKt.contains(finalUrlAfterPost, "loginEmail", true);
        // D-pad focus handling needs payMode() to be 1 and neither orderTv nor loginEmail in the
        // URL, in any case. It can be true while showCloseButton is false, and then the WebView's
        // focus targets fall back to View.NO_ID.
        boolean closeButtonDpadFocusEnabled = (AppInfo.INSTANCE.payMode() != 1 || isOrderTv || isEmailLogin) ? false : true;
        // Order TV and email-login pages never get a close button, whatever showCloseButton says.
        CloseButtonView closeButtonView = (!showCloseButton || isOrderTv || isEmailLogin) ? null : new CloseButtonView(hypAndroidActivity, closeButtonDpadFocusEnabled);
        if (closeButtonView != null) {
            closeButtonView.setId(View.generateViewId());
            // 52 dp square, in the top corner on the end side.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(hypAndroidActivity.dp(52), hypAndroidActivity.dp(52), Gravity.TOP | Gravity.END);
            // Inset 14 dp from the top edge and 18 dp from the end edge.
            layoutParams.topMargin = hypAndroidActivity.dp(14);
            layoutParams.setMarginEnd(hypAndroidActivity.dp(18));
            closeButtonView.setLayoutParams(layoutParams);
        }
        // Links focus both ways: up or right from the WebView reaches the button, and left or down
        // from the button returns to the WebView. The WebView gets a view id only in this case.
        if (closeButtonDpadFocusEnabled) {
            webView.setId(View.generateViewId());
            if (closeButtonView != null) {
                closeButtonView.setNextFocusDownId(webView.getId());
            }
            if (closeButtonView != null) {
                closeButtonView.setNextFocusLeftId(webView.getId());
            }
            webView.setNextFocusUpId(closeButtonView != null ? closeButtonView.getId() : View.NO_ID);
            webView.setNextFocusRightId(closeButtonView != null ? closeButtonView.getId() : View.NO_ID);
            if (closeButtonView != null) {
                webView.setOnKeyListener((v, keyCode, event) -> onCloseButtonKey(hypAndroidActivity, closeButtonView, v, keyCode, event));
            }
        }
        // Holds everything needed on close, including the orientation to restore and the payment
        // events to deactivate.
        final ChildWebViewLayer childWebViewLayer = new ChildWebViewLayer(webView, closeButtonView, showCloseButton, webViewLoadingOverlay, closeButtonDpadFocusEnabled, useGameBackLogic, paymentHostEvents, orientationToRestore);
        if (closeButtonView != null) {
            // Clicking the button closes this layer and clears the active channel.
            closeButtonView.setOnClickListener((v) -> {
                onChildLayerClick(hypAndroidActivity, childWebViewLayer, v);
            });
        }
        if (closeButtonDpadFocusEnabled && closeButtonView != null) {
            closeButtonView.setOnKeyListener((v, keyCode, event) -> onWebViewKey(hypAndroidActivity, webView, v, keyCode, event));
        }
        // The layer is listed before its views are added, so getVisibleChildWebView already treats
        // it as the top page. The close button is added after the WebView, so it is drawn above
        // the page.
        hypAndroidActivity.getChildWebViews().add(childWebViewLayer);
        hypAndroidActivity.getRootLayout().addView(webView);
        if (closeButtonView != null) {
            hypAndroidActivity.getRootLayout().addView(closeButtonView);
        }
        // The overlay is a child of the WebView, so it leaves the root layout together with the
        // WebView on close.
        if (!channelHandlesUrl) {
            webView.addView(webViewLoadingOverlay);
        }
        // Resets the overlay to its loading state: spinner visible and error view gone.
        if (!channelHandlesUrl) {
            webViewLoadingOverlay.overlayShown = false;
            webViewLoadingOverlay.loadingView.setVisibility(View.VISIBLE);
            webViewLoadingOverlay.errorView.setVisibility(View.GONE);
            webViewLoadingOverlay.setVisibility(View.VISIBLE);
        }
        // onStart fires before loading in both branches. Headers are sent only when the map is
        // non-empty.
        if (requestHeaders.isEmpty()) {
            if (paymentHostEvents != null) {
                paymentHostEvents.onStart();
            }
            webView.loadUrl(finalUrlAfterPost);
        } else {
            if (paymentHostEvents != null) {
                paymentHostEvents.onStart();
            }
            webView.loadUrl(finalUrlAfterPost, requestHeaders);
        }
        // Posted so the focus request runs on a later pass of the main loop, after the views added
        // above.
        requestWebViewFocusPost(webView, "open child WebView");
        hypAndroidActivity.hideSystemBars();
        // The supplier builds the log line only when the logger asks for it.
        Logger5.INSTANCE.p("HypAndroid", () -> {
            return openChildWebViewMessage(false, finalUrlAfterPost, appendCacheTimestamp, isOrderTv, isEmailLogin, lightBackground, closeButtonDpadFocusEnabled, useGameBackLogic);
        });
        return finalUrlAfterPost;
    }

    /**
     * Replaces any open recharge overlay with a new one built from params. The overlay's close
     * action removes it, and its URL action opens that URL as a child WebView with the defaults of
     * openRechargeUrl.
     */
    public static final void showNativeRechargeOverlay(final HypAndroidActivity hypAndroidActivity, JsonElement jsonElement) {
        Intrinsics.checkNotNullParameter(hypAndroidActivity, "<this>");
        Intrinsics.checkNotNullParameter(jsonElement, "params");
        hideNativeRechargeOverlay(hypAndroidActivity);
        ComposeView rechargeOverlay = NativeRechargeOverlay.INSTANCE.create(hypAndroidActivity, jsonElement, () -> hideNativeRechargeOverlayUnit(hypAndroidActivity), (Function1<String, Unit>) url -> openRechargeUrl(hypAndroidActivity, url));
        hypAndroidActivity.setNativeRechargeOverlay(rechargeOverlay);
        hypAndroidActivity.getRootLayout().addView(rechargeOverlay);
        hypAndroidActivity.hideSystemBars();
        Logger5.INSTANCE.p("HypAndroid", () -> showNativeRechargeOverlayMessage(jsonElement));
    }

    /**
     * Returns false when no overlay is open. Otherwise it removes the overlay from the root
     * layout, clears the activity's reference and hides the system bars again.
     */
    public static final boolean hideNativeRechargeOverlay(HypAndroidActivity hypAndroidActivity) {
        Intrinsics.checkNotNullParameter(hypAndroidActivity, "<this>");
        View nativeRechargeOverlay = hypAndroidActivity.getNativeRechargeOverlay();
        if (nativeRechargeOverlay == null) {
            return false;
        }
        hypAndroidActivity.getRootLayout().removeView(nativeRechargeOverlay);
        hypAndroidActivity.setNativeRechargeOverlay(null);
        hypAndroidActivity.hideSystemBars();
        Logger5.INSTANCE.d("HypAndroid", ChildWebViewKt::hideNativeRechargeOverlayMessage);
        return true;
    }

    /**
     * Makes the view focusable again before asking for focus in the downward direction. It then
     * logs whether the request succeeded and whether the view holds focus.
     */
    public static final void requestWebViewFocus(WebView webView, String reason) {
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        final boolean focused = webView.requestFocus(View.FOCUS_DOWN);
        Logger5.INSTANCE.d("HypAndroid", () -> {
            return webViewFocusMessage(reason, focused, webView);
        });
    }

    /**
     * Retry action for the loading overlay; it returns Unit to fit the callback type.
     */
    public static final Unit reloadWebView(WebView webView) {
        webView.reload();
        return Unit.INSTANCE;
    }

    /**
     * Installed on the WebView. Only a key-down of D-pad right is consumed; every
     * other key passes through to the page.
     */
    public static final boolean onCloseButtonKey(HypAndroidActivity hypAndroidActivity, CloseButtonView closeButtonView, View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
            return false;
        }
        focusCloseButton(closeButtonView);
        return true;
    }

    /**
     * Installed on the close button. Consumes a key-down of D-pad left or down and moves
     * focus back to the WebView.
     */
    public static final boolean onWebViewKey(HypAndroidActivity hypAndroidActivity, WebView webView, View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN || (keyCode != KeyEvent.KEYCODE_DPAD_LEFT && keyCode != KeyEvent.KEYCODE_DPAD_DOWN)) {
            return false;
        }
        // The focus request is posted, so the current key event finishes before focus moves.
        requestWebViewFocusPost(webView, "close button dpad return");
        return true;
    }

    /**
     * Builds a log line, with the URL replaced by a placeholder when compactForPaymentLoading is
     * true. openChildWebView always passes false.
     */
    public static final String openChildWebViewMessage(boolean compactForPaymentLoading, String url, boolean appendCacheTimestamp, boolean isOrderTv, boolean isEmailLogin, boolean lightBackground, boolean closeButtonDpadFocusEnabled, boolean useGameBackLogic) {
        return "Open child WebView url=" + (compactForPaymentLoading ? "<payment h5>" : url) + " appendCacheTimestamp=" + appendCacheTimestamp + " compactForPaymentLoading=" + compactForPaymentLoading + " isOrderTv=" + isOrderTv + " isEmailLogin=" + isEmailLogin + " lightBackground=" + lightBackground + " closeButtonDpadFocusEnabled=" + closeButtonDpadFocusEnabled + " useGameBackLogic=" + useGameBackLogic;
    }

    /**
     * Opens a recharge URL as a child WebView with flags 510; openChildWebViewDefaults shows what
     * those bits select.
     */
    public static final Unit openRechargeUrl(HypAndroidActivity hypAndroidActivity, String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        openChildWebViewDefaults(hypAndroidActivity, url, null, null, null, null, false, 510);
        return Unit.INSTANCE;
    }

    public static final String showNativeRechargeOverlayMessage(JsonElement jsonElement) {
        return "Open native recharge overlay params=" + jsonElement;
    }

    public static final String hideNativeRechargeOverlayMessage() {
        return "Close native recharge overlay";
    }

    /**
     * Closes the first layer whose WebView is the same instance as the target, compared by
     * identity. Returns false when no layer holds it.
     */
    public static final boolean closeChildWebViewByView(HypAndroidActivity hypAndroidActivity, WebView webView, boolean clearActiveChannel) {
        Object next;
        Intrinsics.checkNotNullParameter(hypAndroidActivity, "<this>");
        Intrinsics.checkNotNullParameter(webView, "target");
        Iterator<ChildWebViewLayer> it = hypAndroidActivity.getChildWebViews().iterator();
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            if (((ChildWebViewLayer) next).webView == webView) {
                break;
            }
        }
        ChildWebViewLayer childWebViewLayer = (ChildWebViewLayer) next;
        if (childWebViewLayer == null) {
            return false;
        }
        return closeChildLayer(hypAndroidActivity, childWebViewLayer, clearActiveChannel);
    }

    /**
     * Closes the layer that owns source. If source is not a child WebView, such as the main
     * WebView, it closes the newest layer that carries paymentHostEvents, searching from the end
     * of the list. Returns false when neither is found, and always clears the active channel.
     */
    public static final boolean closeTopChildWebView(HypAndroidActivity hypAndroidActivity, WebView webView) {
        ChildWebViewLayer next;
        Intrinsics.checkNotNullParameter(hypAndroidActivity, "<this>");
        Intrinsics.checkNotNullParameter(webView, "source");
        Iterator<ChildWebViewLayer> it = hypAndroidActivity.getChildWebViews().iterator();
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            if (next.webView == webView) {
                break;
            }
        }
        ChildWebViewLayer childWebViewLayer = next;
        if (childWebViewLayer == null) {
            List<ChildWebViewLayer> childWebViews = hypAndroidActivity.getChildWebViews();
            ListIterator<ChildWebViewLayer> listIteratorListIterator = childWebViews.listIterator(childWebViews.size());
            while (true) {
                if (!listIteratorListIterator.hasPrevious()) {
                    next = null;
                    break;
                }
                next = listIteratorListIterator.previous();
                if (next.paymentHostEvents != null) {
                    break;
                }
            }
            childWebViewLayer = next;
            if (childWebViewLayer == null) {
                return false;
            }
        }
        return closeChildLayer(hypAndroidActivity, childWebViewLayer, true);
    }

    /**
     * Posted so focus moves after the current key event has been handled.
     */
    public static final void focusCloseButton(CloseButtonView closeButtonView) {
        View view = closeButtonView;
        closeButtonView.post(() -> {
            requestCloseButtonFocus(view, "child WebView dpad right");
        });
    }

    public static final void requestCloseButtonFocus(View view, String reason) {
        final boolean focused = view.requestFocus();
        Logger5.INSTANCE.d("HypAndroid", () -> {
            return closeButtonFocusMessage(reason, focused, view);
        });
    }

    public static final String closeButtonFocusMessage(String reason, boolean focused, View view) {
        return "request close button focus reason=" + reason + " focused=" + focused + " hasFocus=" + view.hasFocus();
    }

    /**
     * Each WebView focus request in this file goes through here, which defers requestWebViewFocus
     * to the WebView's message queue.
     */
    public static final void requestWebViewFocusPost(WebView webView, String reason) {
        webView.post(() -> {
            requestWebViewFocus(webView, reason);
        });
    }

    public static final String webViewFocusMessage(String reason, boolean focused, WebView webView) {
        return "request WebView focus reason=" + reason + " focused=" + focused + " hasFocus=" + webView.hasFocus();
    }

    /**
     * Sends payInfo as JSON to the main WebView with a status read from the payload's status
     * field. The status is -1 when findPayloadObject finds no payload, and -1 is also the default
     * passed to getInt.
     */
    public static final void openPayPage(HypAndroidActivity hypAndroidActivity, JsonElement jsonElement) {
        Intrinsics.checkNotNullParameter(hypAndroidActivity, "<this>");
        Intrinsics.checkNotNullParameter(jsonElement, "payInfo");
        WebViewNavigator navigator = createWebBridge(hypAndroidActivity);
        if (navigator == null) {
            return;
        }
        JsonObject payload = JsonUtilsKt.findPayloadObject(jsonElement);
        int status = payload == null ? -1 : JsonFields.getInt(payload, "status", -1);
        WebBridgeSender.INSTANCE.sendPayInfo(navigator, status, JsonUtils.INSTANCE.encodeToString(jsonElement), (Function1<String, Unit>) ChildWebViewKt::logPageOpened, "success", false, null);
    }

    /**
     * Click handler for the close button; it clears the active channel along with the layer.
     */
    public static final void onChildLayerClick(HypAndroidActivity hypAndroidActivity, ChildWebViewLayer childWebViewLayer, View view) {
        closeChildLayer(hypAndroidActivity, childWebViewLayer, true);
    }

    /**
     * Tears down one layer but leaves the activity's child list alone, because closeChildLayer
     * removes the layer first. The activity's paymentHostEvents is cleared only when it is this
     * layer's instance, so events registered by a newer layer stay in place.
     */
    public static final void destroyChildLayer(HypAndroidActivity hypAndroidActivity, ChildWebViewLayer childWebViewLayer, boolean clearActiveChannel) {
        ViewParent parent;
        Intrinsics.checkNotNullParameter(hypAndroidActivity, "<this>");
        Intrinsics.checkNotNullParameter(childWebViewLayer, "childLayer");
        PaymentHostEvents paymentHostEvents = childWebViewLayer.paymentHostEvents;
        if (paymentHostEvents != null) {
            paymentHostEvents.setActive(false);
            if (hypAndroidActivity.getPaymentHostEvents() == paymentHostEvents) {
                hypAndroidActivity.setPaymentHostEvents(null);
            }
        }
        // Callers pass false to keep the channel registry's active entry.
        if (clearActiveChannel) {
            ChannelRegistry.INSTANCE.clearActive();
        }
        // Dropping the retry callback releases the lambda that reloads this WebView.
        WebViewLoadingOverlay webViewLoadingOverlay = childWebViewLayer.loadingOverlay;
        webViewLoadingOverlay.setOnRetry(null);
        webViewLoadingOverlay.overlayShown = false;
        webViewLoadingOverlay.setVisibility(View.GONE);
        childWebViewLayer.loadingOverlay.setOnRetry(null);
        View view = childWebViewLayer.closeButton;
        if (view != null) {
            hypAndroidActivity.getRootLayout().removeView(view);
        }
        // Stops loading, clears the chrome client, puts a plain WebViewClient in place of the
        // installed one and removes the three named JavaScript interfaces, all before destroy.
        WebView webView = childWebViewLayer.webView;
        webView.stopLoading();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(new WebViewClient());
        webView.removeJavascriptInterface("Android");
        webView.removeJavascriptInterface("android");
        webView.removeJavascriptInterface("AndroidWebView");
        // The WebView is detached from whatever parent holds it, since a WebView should leave the
        // view hierarchy before destroy.
        if ((webView.getParent() instanceof ViewGroup) && (parent = webView.getParent()) != null) {
            ((ViewGroup) parent).removeView(webView);
        }
        webView.destroy();
    }

    public static final String sessionEventMessage(String message) {
        return message;
    }

    /**
     * String callback handed to sendLoginInfo; it logs each message through Logger5.p under the
     * HypAndroid tag.
     */
    public static final Unit logSessionEvent(String message) {
        Intrinsics.checkNotNullParameter(message, "it");
        Logger5.INSTANCE.p("HypAndroid", () -> {
            return sessionEventMessage(message);
        });
        return Unit.INSTANCE;
    }

    /**
     * String callback handed to sendPayInfo; it logs each message it receives through Logger5.p.
     */
    public static final Unit logPageOpened(String message) {
        Intrinsics.checkNotNullParameter(message, "it");
        Logger5.INSTANCE.p("HypAndroid", () -> {
            return pageOpenedMessage(message);
        });
        return Unit.INSTANCE;
    }

    public static final String pageOpenedMessage(String message) {
        return message;
    }

    /**
     * Removing from the list first means a second close of the same layer, such as a double tap on
     * the close button, returns false instead of destroying the layer twice.
     */
    public static final boolean closeChildLayer(HypAndroidActivity hypAndroidActivity, ChildWebViewLayer childWebViewLayer, boolean clearActiveChannel) {
        Intrinsics.checkNotNullParameter(hypAndroidActivity, "<this>");
        Intrinsics.checkNotNullParameter(childWebViewLayer, "childLayer");
        if (!hypAndroidActivity.getChildWebViews().remove(childWebViewLayer)) {
            return false;
        }
        destroyChildLayer(hypAndroidActivity, childWebViewLayer, clearActiveChannel);
        // Restores the orientation saved when this layer was opened with an explicit orientation.
        Integer orientationToRestore = childWebViewLayer.orientationToRestore;
        if (orientationToRestore != null) {
            hypAndroidActivity.setRequestedOrientation(orientationToRestore.intValue());
        }
        Intrinsics.checkNotNullParameter(hypAndroidActivity, "<this>");
        Intrinsics.checkNotNullParameter("close child WebView", "reason");
        // Focus returns to the new top layer, or to the main WebView when no layers remain.
        WebView visibleChildWebView = getVisibleChildWebView(hypAndroidActivity);
        if (visibleChildWebView != null) {
            requestWebViewFocusPost(visibleChildWebView, "close child WebView");
        }
        hypAndroidActivity.hideSystemBars();
        Logger5.INSTANCE.d("HypAndroid", () -> {
            return closeChildLayerMessage(hypAndroidActivity);
        });
        // In standalone web page mode, closing the last child also closes the external payment
        // overlay and finishes the activity.
        if (hypAndroidActivity.getStandaloneWebPageMode() && hypAndroidActivity.getChildWebViews().isEmpty()) {
            hypAndroidActivity.closeExternalPaymentOverlay();
            hypAndroidActivity.finish();
        }
        return true;
    }

    /**
     * Counts the layers left in the list at the moment the message is built.
     */
    public static final String closeChildLayerMessage(HypAndroidActivity hypAndroidActivity) {
        return "Close child WebView remaining=" + hypAndroidActivity.getChildWebViews().size();
    }
}
