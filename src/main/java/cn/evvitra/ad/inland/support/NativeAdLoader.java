/*
 * Loads native ads for one slot through an AdDispatcher and reports the outcome to a
 * NativeAdListener. Each delivered NativeAdBatch is stamped with the slot and a release hook, then
 * gets load and fail callbacks attached through attach. The shared failed flag lets the callback
 * path and notifyFailure each report a failure only once. load is the static entry point that
 * builds a slot from a request and starts loading at once.
 */
package cn.evvitra.ad.inland.support;

import android.content.Context;

import java.lang.ref.WeakReference;

public class NativeAdLoader implements AdLoaderHost {

    public final AdSlot adSlot;

    /**
     * Held weakly, so getContext can return null once the Context has been collected.
     */
    public final WeakReference<Context> contextRef;

    public NativeAdListener listener;

    /**
     * Set the first time a failure is reported; later failures are then dropped by both
     * notifyFailure and the fail callback.
     */
    public boolean failed = false;

    public final AdDispatcher dispatcher;

    public final Releasable releasable;

    public NativeAdLoader(Context context, AdSlot slot, NativeAdListener listener) {
        this.adSlot = slot;
        this.contextRef = new WeakReference<>(context);
        this.listener = listener;
        // Before handing a batch on, the override gives a NativeAdBatch the slot and the release
        // hook; other AdBatch types pass through unchanged.
        this.dispatcher = new AdDispatcher(this, 10) {
            @Override
            public void deliver(AdBatch nativeAds) {
                if (nativeAds instanceof NativeAdBatch) {
                    NativeAdBatch wrappers = (NativeAdBatch) nativeAds;
                    wrappers.getTracker().setAdSlot(NativeAdLoader.this.adSlot);
                    wrappers.setReleasable(NativeAdLoader.this.releasable);
                }
                super.deliver(nativeAds);
            }
        };
        // Must come after the dispatcher assignment, because a bound method reference evaluates
        // its receiver at once and would throw NullPointerException on a null dispatcher.
        this.releasable = dispatcher::release;
    }

    @Override
    public AdBatch attach(AdBatch nativeAds) {
        // Casts to NativeAdBatch, so any other AdBatch type fails here with a ClassCastException.
        return attachCallbacks((NativeAdBatch) nativeAds);
    }

    @Override
    public void onError(AdError error) {
        notifyFailure(error);
    }
    @Override
    public String getSlotId() {
        // Returns an empty string when no slot was given.
        if (adSlot!=null) {
            return adSlot.getSlotId();
        }
        return "";
    }

    @Override
    public Context getContext() {
        if (contextRef!=null) {
            return contextRef.get();
        }
        return null;
    }

    public NativeAdBatch attachCallbacks(NativeAdBatch wrappers) {
        return wrappers.setLoadCallback(object -> {
            NativeAd nativeAd = (NativeAd) object;
            // Tags a non-null ad with this loader's slot before the listener sees it; a null ad is
            // still forwarded. Nothing is delivered once notifyFailure has cleared the listener.
            if (listener != null) {
                if (nativeAd != null) {
                    nativeAd.setAdSlot(adSlot);
                }
                listener.onNativeAdLoaded(nativeAd);
            }
        }).setFailCallback(object -> {

            AdError error = (AdError) object;
            //错误回调
            if (listener != null && !failed) {
                failed = true;
                listener.onAdFailed(error);
            }
        });

    }

    public void loadAd() {
        // Requires a non-null slot, since its request is read here.
        dispatcher.load(adSlot.getAdRequest());
    }

    public void notifyFailure(AdError error) {
        if (failed) {
            return;
        }
        failed = true;
        if (listener != null) {
            listener.onAdFailed(error);
        }
        // Clearing the listener after the first failure makes every later load or fail callback a
        // no-op.
        this.listener = null;
    }

    /**
     * The form in which the QC adapter calls the loader: its request becomes the slot, and the
     * loaded ad and the error reach the adapter's listener.
     */
    public static void load(Context context, AdRequest request, NativeAdLoadListener listener) {
        new NativeAdLoader(context, new AdSlot(request), new NativeAdListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // Ads that are not LoadedNativeAd reach the adapter's listener as null.
                listener.onNativeAdLoaded(nativeAd instanceof LoadedNativeAd ? (LoadedNativeAd) nativeAd : null);
            }

            @Override
            public void onAdFailed(AdError error) {
                listener.onAdFailed(error);
            }
        }).loadAd();
    }

    public interface Releasable {
        void release();
    }
}
