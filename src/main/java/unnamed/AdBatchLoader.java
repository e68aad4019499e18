/*
 * Replaces placeholder entries in a list of channel groups with loaded native express ads, then
 * hands the same list back through a callback. loadAdsForSlots counts the entries of styles 40 to
 * 43, and requestAdsByType starts one ad request for each style that has at least one entry,
 * asking for that many ads. Each result, or an empty list on failure, goes to the fill method for
 * that style. That method swaps entries of its style for AdData wrappers in order and removes the
 * ones left without an ad. The callback fires from whichever pass finds no unfilled entry of any
 * other style.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.ralsadex.tcast.ad.AdData;
import com.ralsadex.tcast.main.video.CommonBean;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class AdBatchLoader {
    private Context context;
    /**
     * Mutated in place by every fill pass and delivered as the result object itself, so the caller
     * gets back its own list with ads swapped in and unfilled slots removed.
     */
    private List<VideoChannelGroup> items;
    private AdLoadCallback callback;

    public interface AdLoadCallback {
        void onResult(List<VideoChannelGroup> adDataList);
    }

    public AdBatchLoader(Context context, List<VideoChannelGroup> items, AdLoadCallback callback) {
        this.context = context;
        this.callback = callback;
        this.items = items;
    }

    /**
     * Walks every entry of every group once to count slots per style, then starts the requests;
     * the results are handled in the NativeAdRequest callbacks rather than here.
     */
    public void loadAdsForSlots() {
        int adStyle40Count = 0;
        int adStyle41Count = 0;
        int adStyle42Count = 0;
        int adStyle43Count = 0;

        for (VideoChannelGroup item : items) {
            for (CommonBean data : item.list) {
                // Only styles 40, 41, 42 and 43 are ad slots; entries of any other style are not
                // counted here and are left untouched by every fill pass.
                switch (data.style) {
                    case 40:
                        adStyle40Count++;
                        break;
                    case 41:
                        adStyle41Count++;
                        break;
                    case 42:
                        adStyle42Count++;
                        break;
                    case 43:
                        adStyle43Count++;
                        break;
                    default:
                        break;
                }
            }
        }

        requestAdsByType(adStyle40Count, adStyle41Count, adStyle42Count, adStyle43Count);
    }

    /**
     * Starts at most four requests, one for each style with a positive count. Each request asks
     * for as many ads as there are slots, so a full response fills every slot of that style.
     */
    private void requestAdsByType(int adStyle40Count,
                                  int adStyle41Count,
                                  int adStyle42Count,
                                  int adStyle43Count) {
        // With no ad slots, no request is made and no fill pass will ever run, so the callback has
        // to be fired here or the caller would never hear back.
        if (adStyle40Count > 0 || adStyle41Count > 0 || adStyle42Count > 0 || adStyle43Count > 0) {
            if (adStyle40Count > 0) {
                new NativeAdRequest("YOUR_GDT_POSITION_ID_1", context, new NativeAdRequest.NativeAdCallback() {
                    @Override
                    public void onAdLoaded(List<NativeExpressADView> ads) {
                        fillType40Slots(ads);
                    }

                    @Override
                    public void onAdFailed() {
                        // A failed load is treated as zero ads, so the fill pass still runs,
                        // strips every style-40 slot and can complete the batch; otherwise plain
                        // style-40 entries would stay and block the callback in every other pass.
                        fillType40Slots(new ArrayList<NativeExpressADView>());
                    }
                }).loadAd(adStyle40Count);
            }

            if (adStyle41Count > 0) {
                new NativeAdRequest("YOUR_GDT_POSITION_ID_2", context, new NativeAdRequest.NativeAdCallback() {
                    @Override
                    public void onAdLoaded(List<NativeExpressADView> ads) {
                        fillType41Slots(ads);
                    }

                    @Override
                    public void onAdFailed() {
                        fillType41Slots(new ArrayList<NativeExpressADView>());
                    }
                }).loadAd(adStyle41Count);
            }

            if (adStyle42Count > 0) {
                // 半个屏幕宽度（减去边距），换算为 dp
                int screenWidthDP = context.getResources().getDisplayMetrics().widthPixels;
                int paddingDP = CommonUtil.dpToPx(context, 30.0);
                // widthPixels is in pixels despite the variable's name. For example, with a
                // 1080-pixel screen and paddingDP at 90 this gives (1080 - 90) / 2 = 495 pixels
                // per item, which pxToDp then turns into the width sent with the request.
                int itemWidth = (screenWidthDP - paddingDP) / 2;
                int dp = CommonUtil.pxToDp(context, itemWidth);

                // The other three styles use the default full-width size; only style 42 passes
                // this computed half width as the ad width.
                new NativeAdRequest("YOUR_GDT_POSITION_ID_3", context, new NativeAdRequest.NativeAdCallback() {
                    @Override
                    public void onAdLoaded(List<NativeExpressADView> ads) {
                        fillType42Slots(ads);
                    }

                    @Override
                    public void onAdFailed() {
                        fillType42Slots(new ArrayList<NativeExpressADView>());
                    }
                }, dp).loadAd(adStyle42Count);
            }

            if (adStyle43Count > 0) {
                new NativeAdRequest("YOUR_GDT_POSITION_ID_4", context, new NativeAdRequest.NativeAdCallback() {
                    @Override
                    public void onAdLoaded(List<NativeExpressADView> ads) {
                        fillType43Slots(ads);
                    }

                    @Override
                    public void onAdFailed() {
                        fillType43Slots(new ArrayList<NativeExpressADView>());
                    }
                }).loadAd(adStyle43Count);
            }
        } else {
            notifyResultCallback();
        }
    }


    /**
     * Fills style-40 slots and also decides whether the batch is finished. Entries of styles 41 to
     * 43 that are still not AdData mean their request has not been applied yet, so hasRemain holds
     * back the callback. Example: two style-40 slots, one style-42 slot and one style-40 ad
     * loaded. The first style-40 slot becomes AdData, the second is removed, and the plain
     * style-42 slot keeps hasRemain true. The callback then waits for fillType42Slots.
     */
    private void fillType40Slots(List<NativeExpressADView> ads) {
        boolean hasRemain = false;
        int adIndex = 0;

        for (VideoChannelGroup item : items) {
            ListIterator<CommonBean> listIterator = item.list.listIterator();
            while (listIterator.hasNext()) {
                CommonBean next = listIterator.next();
                switch (next.style) {
                    case 43:
                        if (!(next instanceof AdData)) {
                            hasRemain = true;
                        }
                        break;
                    case 42:
                        if (!(next instanceof AdData)) {
                            hasRemain = true;
                        }
                        break;
                    case 41:
                        if (!(next instanceof AdData)) {
                            hasRemain = true;
                        }
                        break;
                    case 40:
                        // adIndex runs across all groups, so ads go out in group order and then
                        // entry order; once the ads are used up, every further slot of this style
                        // is removed rather than left as a placeholder.
                        if (adIndex < ads.size()) {
                            AdData adData = new AdData();
                            adData.setAdView(ads.get(adIndex));
                            // Copying the slot's style keeps the AdData under the same case in
                            // later passes, where the instanceof check counts it as filled.
                            adData.style = next.style;
                            listIterator.set(adData);
                            adIndex++;
                        } else {
                            // Removing through the iterator keeps the traversal valid while the
                            // list shrinks.
                            listIterator.remove();
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        // Only the other three styles can set hasRemain, because this pass has just filled or
        // removed every slot of its own style.
        if (!hasRemain) {
            notifyResultCallback();
        }
    }

    /**
     * Delivers the shared items list on the main thread. It calls the callback directly when
     * already on that thread, and otherwise posts to a Handler bound to the main looper, because
     * fill passes may run on another thread.
     */
    private void notifyResultCallback() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (callback != null) {
                callback.onResult(items);
            }
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onResult(items);
                    }
                }
            });
        }
    }

    /**
     * Same steps as fillType40Slots for style-41 slots, with unfilled entries of styles 40, 42 and
     * 43 holding back the callback.
     */
    private void fillType41Slots(List<NativeExpressADView> ads) {
        boolean hasRemain = false;
        int adIndex = 0;

        for (VideoChannelGroup item : items) {
            ListIterator<CommonBean> listIterator = item.list.listIterator();
            while (listIterator.hasNext()) {
                CommonBean next = listIterator.next();
                switch (next.style) {
                    case 43:
                        if (!(next instanceof AdData)) {
                            hasRemain = true;
                        }
                        break;
                    case 42:
                        if (!(next instanceof AdData)) {
                            hasRemain = true;
                        }
                        break;
                    case 41:
                        if (adIndex < ads.size()) {
                            AdData adData = new AdData();
                            adData.setAdView(ads.get(adIndex));
                            adData.style = next.style;
                            listIterator.set(adData);
                            adIndex++;
                        } else {
                            listIterator.remove();
                        }
                        break;
                    case 40:
                        if (!(next instanceof AdData)) {
                            hasRemain = true;
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        if (!hasRemain) {
            notifyResultCallback();
        }
    }

    /**
     * Same steps as fillType40Slots for style-42 slots, with unfilled entries of styles 40, 41 and
     * 43 holding back the callback.
     */
    private void fillType42Slots(List<NativeExpressADView> ads) {
        boolean hasRemain = false;
        int adIndex = 0;

        for (VideoChannelGroup item : items) {
            ListIterator<CommonBean> listIterator = item.list.listIterator();
            while (listIterator.hasNext()) {
                CommonBean next = listIterator.next();
                switch (next.style) {
                    case 43:
                        if (!(next instanceof AdData)) {
                            hasRemain = true;
                        }
                        break;
                    case 42:
                        if (adIndex < ads.size()) {
                            AdData adData = new AdData();
                            adData.setAdView(ads.get(adIndex));
                            adData.style = next.style;
                            listIterator.set(adData);
                            adIndex++;
                        } else {
                            listIterator.remove();
                        }
                        break;
                    case 41:
                        if (!(next instanceof AdData)) {
                            hasRemain = true;
                        }
                        break;
                    case 40:
                        if (!(next instanceof AdData)) {
                            hasRemain = true;
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        if (!hasRemain) {
            notifyResultCallback();
        }
    }

    /**
     * Same steps as fillType40Slots for style-43 slots, with unfilled entries of styles 40, 41 and
     * 42 holding back the callback.
     */
    private void fillType43Slots(List<NativeExpressADView> ads) {
        boolean hasRemain = false;
        int adIndex = 0;

        for (VideoChannelGroup item : items) {
            ListIterator<CommonBean> listIterator = item.list.listIterator();
            while (listIterator.hasNext()) {
                CommonBean next = listIterator.next();
                switch (next.style) {
                    case 43:
                        if (adIndex < ads.size()) {
                            AdData adData = new AdData();
                            adData.setAdView(ads.get(adIndex));
                            adData.style = next.style;
                            listIterator.set(adData);
                            adIndex++;
                        } else {
                            listIterator.remove();
                        }
                        break;
                    case 42:
                        if (!(next instanceof AdData)) {
                            hasRemain = true;
                        }
                        break;
                    case 41:
                        if (!(next instanceof AdData)) {
                            hasRemain = true;
                        }
                        break;
                    case 40:
                        if (!(next instanceof AdData)) {
                            hasRemain = true;
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        if (!hasRemain) {
            notifyResultCallback();
        }
    }
}
