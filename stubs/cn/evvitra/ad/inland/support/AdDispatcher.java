// Stand-in for a type of the FL SaaS ad SDK (closed, not served) under the name the app gives it in this package:
// only the members that the first-commit NativeAdLoader calls. The SDK's request dispatcher: no ad is
// fetched, every load answers no fill (or not initialized) through its host's onError.
package cn.evvitra.ad.inland.support;

public class AdDispatcher {
    private final AdLoaderHost host;
    private boolean released;

    public AdDispatcher(AdLoaderHost host, int timeoutSeconds) {
        this.host = host;
    }

    public void load(AdRequest request) {
        AdSdkManager.answerNoFill(error -> {
            if (!released) {
                host.onError(new AdError(error.getCode(), error.getMessage()));
            }
        });
    }

    /** Hands a loaded batch to the host, which sets its callbacks. */
    public void deliver(AdBatch ads) {
        if (!released) {
            host.attach(ads);
        }
    }

    public void release() {
        released = true;
    }
}
