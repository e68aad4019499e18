/*
 * A base for ads shown in a View. It keeps the rendered view, its size and its render time, and
 * turns BaseAd lifecycle events into listener callbacks. onRendered stores the view and marks it
 * rendered. onLoaded hands a stored view to listeners. onExposed clears the flag, cancels the
 * timeout and reports exposure.
 */
package cn.evvitra.ad.inland.support;

import android.view.View;

public abstract class ExposableAdView extends BaseAd {
    public int adHeight;
    public int adWidth;
    public View adView;
    public boolean rendered;
    /**
     * Wall-clock milliseconds taken when onRendered ran.
     */
    public long renderTime;

    @Override
    public boolean isViewBased() {
        return true;
    }

    @Override
    public void onLoaded() {
        super.onLoaded();
        if (this.adView != null) {
            // Each listener is cast to ViewAdListener; a listener of another type fails the cast.
            notifyListeners(listener -> ((ViewAdListener) listener).onReceived(this.adView));
        }
    }

    public int getAdHeight() {
        return this.adHeight;
    }

    public int getAdWidth() {
        return this.adWidth;
    }

    public void notifyClosed() {
        notifyListeners(listener -> ((AdListener) listener).onClosed());
    }

    public void onRendered(View view) {
        this.rendered = true;
        this.renderTime = System.currentTimeMillis();
        this.adView = view;
        super.onRenderSuccess();
    }

    @Override
    public void onExposed() {
        super.onExposed();
        this.rendered = false;
        cancelTimeout();
        notifyListeners(listener -> ((AdListener) listener).onAdExposure());
    }

    @Override
    public void notifyClick() {
        super.notifyClick();
        notifyListeners(listener -> ((ViewAdListener) listener).onAdClick(""));
    }
}
