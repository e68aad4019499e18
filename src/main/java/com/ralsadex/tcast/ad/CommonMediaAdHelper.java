/*
 * Fills ad placeholder entries inside a list of CommonCollection rows and reports the list back to
 * a Listener on the main thread. The style of each placeholder CommonBean picks its ad source: 40,
 * 41, 42 and 43 come from the TCastAdScheduler model-position, banner, small and big fetches, and
 * 45 from its video fetch as plain Views. Each replace method walks all collections in order and
 * swaps matching placeholders in place for GDTAdData or CSJAdData. Placeholders left over with no
 * ad are dropped. It calls back only when no placeholder of another style is still waiting. The
 * caller's list is changed in place, and that same reference is what the listener receives.
 */
package com.ralsadex.tcast.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.tcast.main.video.CommonBean;
import com.ralsadex.tcast.main.video.CommonCollection;
import com.ralsadex.tcast.middleware.tcast.ad.TCastAd;
import com.ralsadex.tcast.middleware.tcast.ad.TCastAdManager;
import com.ralsadex.tcast.middleware.tcast.ad.TCastAdScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class CommonMediaAdHelper {
    /**
     * Callback for the finished list; it is reached only through onResult, which moves the call
     * onto the main thread when needed.
     */
    public interface Listener {
        void onResult(List<CommonCollection> list);
    }

    private Listener listener;
    private Context context;
    /**
     * Caller-owned rows: the replace methods add, swap and remove entries inside each
     * collection.list, so the caller sees every change in this same object.
     */
    private List<CommonCollection> list;

    public CommonMediaAdHelper(Context context, List<CommonCollection> list, Listener listener) {
        this.context = context;
        this.listener = listener;
        this.list = list;
    }

    /**
     * Reports at once through onResult, so the listener gets the list with its placeholders as
     * they are; targetActivity is not used on this path.
     */
    public void handleAd(Activity targetActivity) {
        onResult();
    }

    /**
     * Starts one fetch per positive id, and each result arrives through a callback that runs one
     * replace method, so fetches may finish in any order. When every id is zero or negative,
     * nothing is fetched and the list is reported at once. A no-ad or load-error callback passes
     * an empty list, so the matching replace method removes all of its placeholders.
     */
    private void getAd(int modelPosId, int bannerId, int smallId, int bigId, int videoId, Activity targetActivity) {
        if (modelPosId <= 0 && bannerId <= 0 && smallId <= 0 && bigId <= 0 && videoId <= 0) {
            onResult();
            return;
        }
        if (modelPosId > 0) {
            TCastAdScheduler.getInstance().fetchMovieModelPosAd(context, modelPosId, new TCastAdManager.AdListener() {
                @Override
                public void onADLoaded(List<TCastAd> list) {
                    replaceModelAd(list);
                }

                @Override
                public void onNoAd() {
                    replaceModelAd(new ArrayList<TCastAd>());
                }
            });
        }
        if (bannerId > 0) {
            TCastAdScheduler.getInstance().fetchBannerAd(context, bannerId, new TCastAdManager.AdListener() {
                @Override
                public void onADLoaded(List<TCastAd> list) {
                    replaceBannerAd(list);
                }

                @Override
                public void onNoAd() {
                    replaceBannerAd(new ArrayList<TCastAd>());
                }
            });
        }
        if (smallId > 0) {
            // Width for each small ad: the screen width in pixels less ConvertUtils.dp2px(40),
            // halved, then passed through ConvertUtils.px2dp.
            final int widthDp = ConvertUtils.px2dp((context.getResources().getDisplayMetrics().widthPixels
                    - ConvertUtils.dp2px(40.0F)) / 2);
            TCastAdScheduler.getInstance().fetchSmallAd(context, smallId, widthDp, new TCastAdManager.AdListener() {
                @Override
                public void onADLoaded(List<TCastAd> list) {
                    replaceSmallAd(list);
                }

                @Override
                public void onNoAd() {
                    replaceSmallAd(new ArrayList<TCastAd>());
                }
            });
        }
        if (bigId > 0) {
            TCastAdScheduler.getInstance().fetchBigAd(context, bigId, new TCastAdManager.AdListener() {
                @Override
                public void onADLoaded(List<TCastAd> list) {
                    replaceBigAd(list);
                }

                @Override
                public void onNoAd() {
                    replaceBigAd(new ArrayList<TCastAd>());
                }
            });
        }
        if (videoId > 0) {
            // Unlike the other fetches, the video fetch takes the activity instead of the context,
            // and videoId is passed as the last argument.
            TCastAdScheduler.getInstance().fetchVideoAd(targetActivity, new TCastAdManager.TCastVideoAdListener() {
                @Override
                public void onLoadError(int code, String msg) {
                    ArrayList<View> list = new ArrayList<View>();
                    replaceCSJVideoAD(list);

                }

                @Override
                public void onDislikeSelected(int code, String msg, View view) {
                    // A dismissed video ad is taken out of the list by matching its View.
                    removeCSJVideoAD(view);
                }

                @Override
                public void onAdLoad(List<View> list) {
                    replaceCSJVideoAD(list);
                }

                @Override
                public void onAdViewRenderSuccess(View view, float width, float height) {
                }
            }, videoId);
        }

    }

    /**
     * Hands the loaded ads to style-40 entries in list order, with one index running across all
     * collections. Example: with 2 ads and three style-40 entries, the first two become GDTAdData
     * holding ads 0 and 1, and the third is removed.
     */
    private void replaceModelAd(List<TCastAd> list) { //替换电影的广告
        int index = 0;
        // set while another ad slot is still waiting for its ad
        boolean loaded = false;
        for (CommonCollection collection : this.list) {
            ListIterator<CommonBean> iterator = collection.list.listIterator();
            while (iterator.hasNext()) {
                CommonBean bean = iterator.next();
                switch (bean.style) {
                    case 40:
                        if (index < list.size()) {
                            GDTAdData data = new GDTAdData();
                            data.setAdView(list.get(index));
                            data.style = bean.style;
                            // Changing the list through the ListIterator rather than
                            // collection.list keeps the walk valid; set keeps the entry's
                            // position, and the copied style keeps the row type.
                            iterator.set(data);
                            index++;
                        } else {
                            iterator.remove();
                        }
                        break;
                    case 41:
                    case 42:
                    case 43:
                        if (!(bean instanceof GDTAdData)) {
                            loaded = true;
                        }
                        break;
                    case 45:
                        if (!(bean instanceof CSJAdData)) {
                            loaded = true;
                        }
                        break;
                }
            }
        }
        // Reports only when every other slot has been filled or removed. Otherwise a later replace
        // call reports once the remaining slots are resolved.
        if (!loaded) {
            onResult();
        }
    }

    private void onResult() {
        // The listener is called directly on the main thread, and otherwise posted to a
        // main-looper Handler, so it runs on the main thread whichever thread the fetch callback
        // used.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (listener != null) {
                listener.onResult(list);
            }
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onResult(list);
                    }
                }
            });
        }
    }

    /**
     * Same walk as replaceModelAd, filling style 41. Entries of style 40, 42 or 43 that are not
     * GDTAdData, and style-45 entries that are not CSJAdData, count as still pending.
     */
    private void replaceBannerAd(List<TCastAd> list) {

        int index = 0;
        boolean loaded = false;
        for (CommonCollection collection : this.list) {
            ListIterator<CommonBean> iterator = collection.list.listIterator();
            while (iterator.hasNext()) {
                CommonBean bean = iterator.next();
                switch (bean.style) {
                    case 41:
                        if (index < list.size()) {
                            GDTAdData data = new GDTAdData();
                            data.setAdView(list.get(index));
                            data.style = bean.style;
                            iterator.set(data);
                            index++;
                        } else {
                            iterator.remove();
                        }
                        break;
                    case 40:
                    case 42:
                    case 43:
                        if (!(bean instanceof GDTAdData)) {
                            loaded = true;
                        }
                        break;
                    case 45:
                        if (!(bean instanceof CSJAdData)) {
                            loaded = true;
                        }
                        break;
                }
            }
        }
        if (!loaded) {
            onResult();
        }
    }

    /**
     * Same walk, filling style 42. Example: three small ads against two style-42 entries fill
     * both, and the third ad goes unused.
     */
    private void replaceSmallAd(List<TCastAd> list) {
        int index = 0;
        boolean loaded = false;
        for (CommonCollection collection : this.list) {
            ListIterator<CommonBean> iterator = collection.list.listIterator();
            while (iterator.hasNext()) {
                CommonBean bean = iterator.next();
                switch (bean.style) {
                    case 42:
                        if (index < list.size()) {
                            GDTAdData data = new GDTAdData();
                            data.setAdView(list.get(index));
                            data.style = bean.style;
                            iterator.set(data);
                            index++;
                        } else {
                            iterator.remove();
                        }
                        break;
                    case 40:
                    case 41:
                    case 43:
                        if (!(bean instanceof GDTAdData)) {
                            loaded = true;
                        }
                        break;
                    case 45:
                        if (!(bean instanceof CSJAdData)) {
                            loaded = true;
                        }
                        break;
                }
            }
        }
        if (!loaded) {
            onResult();
        }
    }

    /**
     * Same walk, filling style 43; an empty list removes every style-43 entry.
     */
    private void replaceBigAd(List<TCastAd> list) {
        int index = 0;
        boolean loaded = false;
        for (CommonCollection collection : this.list) {
            ListIterator<CommonBean> iterator = collection.list.listIterator();
            while (iterator.hasNext()) {
                CommonBean bean = iterator.next();
                switch (bean.style) {
                    case 43:
                        if (index < list.size()) {
                            GDTAdData data = new GDTAdData();
                            data.setAdView(list.get(index));
                            data.style = bean.style;
                            iterator.set(data);
                            index++;
                        } else {
                            iterator.remove();
                        }
                        break;
                    case 40:
                    case 41:
                    case 42:
                        if (!(bean instanceof GDTAdData)) {
                            loaded = true;
                        }
                        break;
                    case 45:
                        if (!(bean instanceof CSJAdData)) {
                            loaded = true;
                        }
                        break;
                }
            }
        }
        if (!loaded) {
            onResult();
        }
    }


    /**
     * Fills style-45 entries with CSJAdData holding the loaded Views. When deciding whether to
     * report, it checks only the style 40–43 entries that are not yet GDTAdData.
     */
    private void replaceCSJVideoAD(List<View> list) {
        int index = 0;
        boolean loaded = false;
        for (CommonCollection collection : this.list) {
            ListIterator<CommonBean> iterator = collection.list.listIterator();
            while (iterator.hasNext()) {
                CommonBean bean = iterator.next();
                switch (bean.style) {
                    case 45:
                        if (index < list.size()) {
                            CSJAdData data = new CSJAdData();
                            data.setAdView(list.get(index));
                            data.style = bean.style;
                            iterator.set(data);
                            index++;
                        } else {
                            iterator.remove();
                        }
                        break;
                    case 40:
                    case 41:
                    case 42:
                    case 43:
                        if (!(bean instanceof GDTAdData)) {
                            loaded = true;
                        }
                        break;
                }
            }
        }
        if (!loaded) {
            onResult();
        }
    }

    /**
     * Looks only at style-45 entries already turned into CSJAdData and compares views by
     * reference, removing the match. onResult runs once for each such entry visited, whether or
     * not it matched.
     */
    private void removeCSJVideoAD(View view) {

        for (CommonCollection collection : this.list) {
            ListIterator<CommonBean> iterator = collection.list.listIterator();
            while (iterator.hasNext()) {
                CommonBean bean = iterator.next();
                if (45 == bean.style && bean instanceof CSJAdData) {
                    CSJAdData csjAdData = (CSJAdData) bean;
                    if (view == csjAdData.getAdView()) {
                        iterator.remove();
                    }
                    onResult();
                }
            }
        }

    }


}
