/*
 * Manages page-bottom native ads as a lazily created singleton, tracking for each position id the
 * pending request and the view now shown. fillAd starts a one-ad request whose callback puts the
 * result into the given container through renderAd, and releaseAd clears both map entries for that
 * id. The two maps are plain HashMaps and are not guarded by any lock.
 */
package com.ralsadex.tcast.middleware.tcast.ad.gdt;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.ralsadex.tcast.middleware.tcast.ad.NativeAdRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the latest request and loaded view per position id so releaseAd can detach and destroy
 * them; a second fillAd with the same id replaces both entries and destroys the earlier view once a
 * new one loads.
 */
public class TCastGDTAdHelper {
    private Map<String, NativeAdRequest> mNativeAdRequestMap;
    private Map<String, NativeExpressADView> mNativeExpressADViewMap;
    private static volatile TCastGDTAdHelper mInstance;

    private TCastGDTAdHelper() {
        mNativeAdRequestMap = new HashMap<>();
        mNativeExpressADViewMap = new HashMap<>();
    }

    public static TCastGDTAdHelper getInstance() {
        if (mInstance == null) {
            synchronized (TCastGDTAdHelper.class) {
                if (mInstance == null) {
                    mInstance = new TCastGDTAdHelper();
                }
            }
        }
        return mInstance;
    }

    private void renderAd(ViewGroup adContainer, NativeExpressADView expressADView) {
        // Returning early when the view is already the container's first child avoids clearing and
        // re-rendering an ad that is already on screen.
        if (adContainer.getChildCount() > 0 && adContainer.getChildAt(0) == expressADView) {
            return;
        }
        if (adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
        }
        // Android refuses to add a view that still has a parent, so the view is first detached
        // from wherever it currently sits.
        if (expressADView.getParent() != null) {
            ((ViewGroup) expressADView.getParent()).removeView(expressADView);
        }

        adContainer.addView(expressADView);
        expressADView.render();
    }

    public void fillAd(final String id, Context context, final ViewGroup adContainer) {
        NativeAdRequest previousRequest = mNativeAdRequestMap.get(id);
        if (previousRequest != null) {
            previousRequest.setListener(null);
        }
        NativeAdRequest request = new NativeAdRequest(id, context, new NativeAdRequest.AdListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                if (adList != null && adList.size() > 0) {
                    // Only the first view is used even when more arrive, and a null or empty list
                    // leaves the current view in place.
                    NativeExpressADView expressADView = adList.get(0);
                    NativeExpressADView previousView = mNativeExpressADViewMap.put(id, expressADView);
                    renderAd(adContainer, expressADView);
                    // The old view is destroyed only after the new one is in the container. It is
                    // not destroyed when the same object came back, because that would break the
                    // view just rendered.
                    if (previousView != null && previousView != expressADView) {
                        if (previousView.getParent() != null) {
                            ((ViewGroup) previousView.getParent()).removeView(previousView);
                        }
                        previousView.destroy();
                    }
                }
            }

            @Override
            public void onNoAd() {

            }
        });
        // Stored before getAd so that a releaseAd made during loading finds this request and
        // detaches its listener.
        mNativeAdRequestMap.put(id, request);
        request.getAd(1);
    }

    /**
     * An id with no entries does nothing. After a release, the next fillAd for that id has no
     * earlier view to destroy.
     */
    public void releaseAd(String id) {
        NativeAdRequest request = mNativeAdRequestMap.remove(id);
        if (request != null) {
            request.setListener(null);
        }

        NativeExpressADView expressADView = mNativeExpressADViewMap.remove(id);
        if (expressADView != null) {
            ViewGroup parentView = (ViewGroup) expressADView.getParent();
            if (parentView != null) {
                parentView.removeView(expressADView);
            }
            expressADView.destroy();
        }
    }
}
