/*
 * Holds the state of one child WebView layer shown over the host page: the WebView, an optional
 * close button, its loading overlay, focus and back-handling flags, optional payment event hooks
 * and an optional orientation to restore. All fields are final and set once in the constructor.
 * Equality and hashing cover all eight fields, so two layers are equal only when every component
 * matches.
 */
package app.bridge;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;
import cn.evvitra.ad.inland.support.PaymentHostEvents;

public final class ChildWebViewLayer {

    @NonNull
    public final WebView webView;
    /**
     * Declared as View although the constructor takes a CloseButtonView; it may be null, and
     * hashCode and equals allow for that.
     */
    public final View closeButton;
    public final boolean showCloseButton;
    @NonNull
    public final WebViewLoadingOverlay loadingOverlay;
    public final boolean closeButtonDpadFocusEnabled;
    public final boolean useGameBackLogic;
    /**
     * May be null when the layer has no payment event hooks.
     */
    public final PaymentHostEvents paymentHostEvents;
    /**
     * Boxed so that null can mean there is no orientation to restore.
     */
    public final Integer orientationToRestore;

    public ChildWebViewLayer(@NonNull WebView webView, CloseButtonView closeButton, boolean showCloseButton, @NonNull WebViewLoadingOverlay loadingOverlay, boolean closeButtonDpadFocusEnabled, boolean useGameBackLogic, PaymentHostEvents paymentHostEvents, Integer orientationToRestore) {
        this.webView = webView;
        this.closeButton = closeButton;
        this.showCloseButton = showCloseButton;
        this.loadingOverlay = loadingOverlay;
        this.closeButtonDpadFocusEnabled = closeButtonDpadFocusEnabled;
        this.useGameBackLogic = useGameBackLogic;
        this.paymentHostEvents = paymentHostEvents;
        this.orientationToRestore = orientationToRestore;
    }

    @NonNull
    @Override
    public final String toString() {
        return "ChildWebViewLayer(webView=" + this.webView + ", closeButton=" + this.closeButton + ", showCloseButton=" + this.showCloseButton + ", loadingOverlay=" + this.loadingOverlay + ", closeButtonDpadFocusEnabled=" + this.closeButtonDpadFocusEnabled + ", useGameBackLogic=" + this.useGameBackLogic + ", paymentHostEvents=" + this.paymentHostEvents + ", orientationToRestore=" + this.orientationToRestore + ')';
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiply-by-31 chain over fields in declaration order. Null fields add 0,
        // and booleans add Boolean.hashCode, which is 1231 for true and 1237 for false. For
        // example, with no close button the second step is webView.hashCode() * 31 + 0.
        int result = this.webView.hashCode();
        int hashCode = (result * 31) + (this.closeButton == null ? 0 : this.closeButton.hashCode());
        int hashCode2 = (((((((((hashCode * 31) + Boolean.hashCode(this.showCloseButton)) * 31) + this.loadingOverlay.hashCode()) * 31) + Boolean.hashCode(this.closeButtonDpadFocusEnabled)) * 31) + Boolean.hashCode(this.useGameBackLogic)) * 31) + (this.paymentHostEvents == null ? 0 : this.paymentHostEvents.hashCode());
        return ((hashCode2 * 31) + (this.orientationToRestore != null ? this.orientationToRestore.hashCode() : 0));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChildWebViewLayer)) {
            return false;
        }
        ChildWebViewLayer childWebViewLayer = (ChildWebViewLayer) other;
        // Intrinsics.areEqual compares the object fields with null on either side allowed, and the
        // booleans are compared directly.
        return Intrinsics.areEqual(this.webView, childWebViewLayer.webView) && Intrinsics.areEqual(this.closeButton, childWebViewLayer.closeButton) && this.showCloseButton == childWebViewLayer.showCloseButton && Intrinsics.areEqual(this.loadingOverlay, childWebViewLayer.loadingOverlay) && this.closeButtonDpadFocusEnabled == childWebViewLayer.closeButtonDpadFocusEnabled && this.useGameBackLogic == childWebViewLayer.useGameBackLogic && Intrinsics.areEqual(this.paymentHostEvents, childWebViewLayer.paymentHostEvents) && Intrinsics.areEqual(this.orientationToRestore, childWebViewLayer.orientationToRestore);
    }
}
