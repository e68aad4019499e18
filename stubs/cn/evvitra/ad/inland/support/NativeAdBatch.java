// Stand-in for a type of the FL SaaS ad SDK (closed, not served) under the name the app gives it in this package:
// only the members that the first-commit NativeAdLoader calls.
package cn.evvitra.ad.inland.support;

import java.util.function.Consumer;

/**
 * A batch of native ads with the loader's callbacks and release hook.
 */
public class NativeAdBatch extends AdBatch {
    private final Tracker tracker = new Tracker();
    private NativeAdLoader.Releasable releasable;
    private Consumer<Object> loadCallback;
    private Consumer<Object> failCallback;

    public Tracker getTracker() {
        return tracker;
    }

    public void setReleasable(NativeAdLoader.Releasable releasable) {
        this.releasable = releasable;
    }

    public NativeAdBatch setLoadCallback(Consumer<Object> callback) {
        this.loadCallback = callback;
        return this;
    }

    public NativeAdBatch setFailCallback(Consumer<Object> callback) {
        this.failCallback = callback;
        return this;
    }

    /** Keeps the slot that the batch's impressions and clicks are reported for. */
    public static final class Tracker {
        private AdSlot adSlot;

        public void setAdSlot(AdSlot adSlot) {
            this.adSlot = adSlot;
        }
    }
}
