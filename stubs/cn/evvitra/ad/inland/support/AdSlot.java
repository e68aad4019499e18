// Stand-in for a type of the FL SaaS ad SDK (closed, not served) under the name the app gives it in this package:
// only the members that the first-commit NativeAdLoader calls.
package cn.evvitra.ad.inland.support;

/**
 * One ad request's slot: its id and the request.
 */
public final class AdSlot {
    private final AdRequest adRequest;

    public AdSlot(AdRequest adRequest) {
        this.adRequest = adRequest;
    }

    public String getSlotId() {
        return adRequest.slotId;
    }

    public AdRequest getAdRequest() {
        return adRequest;
    }
}
