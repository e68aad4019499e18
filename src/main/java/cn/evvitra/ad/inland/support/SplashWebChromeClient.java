/*
 * Watches a splash web page and calls the finish callback when the page signals completion, either
 * through a JavaScript prompt bridge or through the document title. Prompts whose message is //
 * are answered here, and all other prompts fall through to the default handling. Finishing goes
 * through webView.post, so the callback runs from the view's message queue rather than inside the
 * WebView callback. Console output is logged and reported as handled.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class SplashWebChromeClient extends WebChromeClient {
    /**
     * The view whose message queue receives the finish callbacks.
     */
    public final WebView webView;
    /**
     * Nothing guards against repeats, so a page that signals finish twice runs this callback
     * twice.
     */
    public final AndroidSplash.SplashCallbacks onFinished;

    public SplashWebChromeClient(WebView webView, AndroidSplash.SplashCallbacks onFinished) {
        this.webView = webView;
        this.onFinished = onFinished;
    }

    public static final String describePromptFinish() {
        return "Splash onFinished via prompt";
    }

    public static final String describeConsoleMessage(ConsoleMessage message) {
        return "console " + message.message() + " line=" + message.lineNumber();
    }

    public static final String describeTitleFinish(String reason) {
        return "Splash finished via title reason=" + reason;
    }

    /**
     * Runs from the posted runnable, on whichever thread processes the view's queue.
     */
    public static final void postOnFinished(Function0 function) {
        function.invoke();
    }

    public static final void postOnTitleFinished(Function0 function) {
        function.invoke();
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Intrinsics.checkNotNull(consoleMessage, "consoleMessage");
        Logger5.logDebug(Logger5.INSTANCE, "AndroidSplash", null, () -> describeConsoleMessage(consoleMessage), 2, null);
        // Returning true marks the message as handled, so the default console handling is skipped.
        return true;
    }

    @Override
    public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        Intrinsics.checkNotNull(view, "view");
        Intrinsics.checkNotNull(result, "result");
        // Only prompts whose message is exactly // are treated as bridge calls.
        if (Intrinsics.areEqual(message, "//")) {
            // The readiness handshake is answered with an empty string and needs no parsing.
            if (Intrinsics.areEqual(defaultValue, "bridge/ready")) {
                result.confirm("");
                return true;
            }

            Object handlerResult;
            try {
                Result.Companion companion = Result.Companion;
                // A null defaultValue becomes an empty string, which JSONObject rejects. The
                // failure branch then runs, and the handler name counts as empty.
                JSONObject json = new JSONObject(defaultValue == null ? "" : defaultValue);
                // optString returns an empty string when handlerName is absent.
                handlerResult = Result.constructor_impl(json.optString("handlerName"));
            } catch (Throwable th) {
                Result.Companion companion = Result.Companion;
                handlerResult = Result.constructor_impl(ResultKt.createFailure(th));
            }
            // Parse failures compare as an empty string, so only a parsed handlerName of
            // splash/onFinished schedules the finish.
            if (Intrinsics.areEqual((String) (!Result.isFailure_impl(handlerResult) ? handlerResult : ""), "splash/onFinished")) {
                Logger5.logDebug(Logger5.INSTANCE, "AndroidSplash", null, SplashWebChromeClient::describePromptFinish, 2, null);
                webView.post(() -> postOnFinished(onFinished));
            }
            // Every bridge call other than readiness is answered with an empty JSON object,
            // whether or not it matched.
            result.confirm("{}");
            return true;
        }
        // Non-bridge prompts keep the default WebChromeClient behavior.
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        Intrinsics.checkNotNull(view, "view");
        // Default title handling runs first, whatever the title is.
        super.onReceivedTitle(view, title);
        // Null titles and titles without the finish prefix are ignored.
        if (title == null || !StringUtils.startsWith(title, "hyp-splash-finished:", false, 2, null)) {
            return;
        }

        // The text after the prefix is only logged; for example, hyp-splash-finished:timeout logs
        // timeout. Any reason finishes the splash.
        final String substringAfter = StringUtils2.substringAfter(title, "hyp-splash-finished:");
        Logger5.logInfo(Logger5.INSTANCE, "AndroidSplash", null, () -> describeTitleFinish(substringAfter), 2, null);
        webView.post(() -> postOnTitleFinished(onFinished));
    }
}
