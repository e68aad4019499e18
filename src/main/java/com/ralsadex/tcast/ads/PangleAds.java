/*
 * Loads Pangle banner, feed and full-screen video ads through TTAdSdk and keeps each result in a
 * public static field for later display. Each load method first checks TTAdSdk.isInitSuccess and
 * does nothing if that fails, so the SDK has to be initialised before these calls. Loads are
 * asynchronous. sBannerView is set only after the first returned express ad renders, sTTFeedAd
 * after a feed load and sTTFullScreenVideoAd after a full-screen load, so until then each field
 * stays null or keeps the previous ad. populateNativeAdView binds a stored feed ad to a layout,
 * and showInterstitialAds shows the stored full-screen ad when one exists.
 */
package com.ralsadex.tcast.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.CastApplication;
import com.ralsadex.tcast.R;

import java.util.ArrayList;
import java.util.List;

public class PangleAds {
    private static final String TAG = "PangeAds";

    public static final String PANGLE_APP_ID = "YOUR_PANGLE_APP_ID";
    /**
     * Code IDs passed to AdSlot.setCodeId in the matching load method.
     */
    public static final String BANNER_ADS_ID = "YOUR_PANGLE_BANNER_CODE_ID";
    public static final String NATIVE_ADS_ID = "YOUR_PANGLE_NATIVE_CODE_ID";
    public static final String INTERSTITIAL_ADS_ID = "YOUR_PANGLE_INTERSTITIAL_CODE_ID";

    /*
     * View for banner ads.
     * */
    public static View sBannerView;
    // Pangle feed ads parameters
    public static TTFeedAd sTTFeedAd;
    // Pangle interstitial ads parameters
    public static TTFullScreenVideoAd sTTFullScreenVideoAd;


    /**
     * Requests a banner express ad with an accepted size of 300 by 250, and keeps the rendered
     * View rather than the ad object.
     */
    public static void loadBannerAds() {
        LogUtils.d(TAG, "loadBannerAds TTAdSdk.isInitSuccess() = "+ TTAdSdk.isInitSuccess());
        if (TTAdSdk.isInitSuccess()) {
            // A new loader is created from the application context on each call instead of being
            // kept in a field.
            TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(CastApplication.getInstance().getApplication());
            // The accepted size is 300 by 250 dp, passed as dp values.
            ttAdNative.loadBannerExpressAd(
                    new AdSlot.Builder().setCodeId(BANNER_ADS_ID).setExpressViewAcceptedSize(300, 250).build(),
                    new TTAdNative.NativeExpressAdListener() {
                        @Override
                        public void onError(int i, String s) {
                            LogUtils.d(TAG, "i = " + i + " s = " + s);
                        }

                        @Override
                        public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                            LogUtils.d(TAG, "loadBannerAds onNativeExpressAdLoad list = "+list);
                            // A null or empty list ends the callback without touching sBannerView,
                            // so any earlier banner stays in place.
                            if (list == null || list.size() == 0) {
                                return;
                            }
                            // Only the first ad in the list is used. Its interaction listener is
                            // set before render() so that the render callbacks reach it.
                            list.get(0).setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                                @Override
                                public void onAdClicked(View view, int i) {
                                    LogUtils.d(TAG, "onAdClicked i = "+i+" view = "+view);
                                }

                                @Override
                                public void onAdShow(View view, int i) {
                                    LogUtils.d(TAG, "onAdShow i = "+i+" view = "+view);
                                }

                                @Override
                                public void onRenderFail(View view, String s, int i) {
                                    LogUtils.d(TAG, "onRenderFail i = "+i+" view = "+view+" s = "+ s);
                                }

                                @Override
                                public void onRenderSuccess(View view, float v, float v1) {
                                    LogUtils.d(TAG, "loadBannerAds onRenderSuccess v1 = "+v1+" view = "+view+" v = "+ v);
                                    // Assigned only after a successful render. onRenderFail leaves
                                    // sBannerView as it was.
                                    sBannerView = view;
                                }
                            });
                            list.get(0).render();
                        }
                    }
            );
        }
    }

    /**
     * Requests a feed ad with no size settings and keeps only the first ad returned.
     */
    public static void loadPangleNative() {
        TTAdNative ttAdNative;

        LogUtils.d(TAG, "loadPangleNative TTAdSdk.isInitSuccess() = " + TTAdSdk.isInitSuccess());
        if (TTAdSdk.isInitSuccess()) {
            ttAdNative = TTAdSdk.getAdManager().createAdNative(CastApplication.getInstance().getApplication());
            ttAdNative.loadFeedAd(new AdSlot.Builder()
                    .setCodeId(NATIVE_ADS_ID)
                    .build(), new TTAdNative.FeedAdListener() {
                @Override
                public void onError(int i, String s) {
                    LogUtils.d(TAG, "code = "+i+" message = "+s);
                }

                @Override
                public void onFeedAdLoad(List<TTFeedAd> list) {
                    LogUtils.d(TAG, "ttFeedAd "+list);
                    // A null or empty list leaves sTTFeedAd unchanged.
                    if (list == null || list.size() == 0) {
                        return;
                    }
                    sTTFeedAd = list.get(0);
                }
            });
        }
    }


    /**
     * Binds a loaded feed ad into adView, which must contain the cast_ ids looked up below. Title,
     * description, icon and button text are always set. Media, images and registration for clicks
     * happen only when the ad supplies a logo view and the layout has the logo container.
     */
    public static void populateNativeAdView(View adView, TTFeedAd tTFeedAd) {
        TextView tvTitle = adView.findViewById(R.id.cast_tv_ad_title);
        TextView tvDesc = adView.findViewById(R.id.cast_tv_ad_desc);
        ImageView ivIcon = adView.findViewById(R.id.cast_iv_ad_app_icon);
        RelativeLayout adLogoRelativeLayout = adView.findViewById(R.id.cast_rl_ad_logo);
        ImageView ivImage = adView.findViewById(R.id.cast_iv_ad_image);
        FrameLayout layoutMedia = adView.findViewById(R.id.cast_fl_ad_media);
        Button btnCreative = adView.findViewById(R.id.cast_btn_creative_btn);

        tvTitle.setText(tTFeedAd.getTitle());
        tvDesc.setText(tTFeedAd.getDescription());

        // icon, may be null
        TTImage tTImage = tTFeedAd.getIcon();
        // An icon that is present but invalid is skipped too, leaving ivIcon as it was inflated.
        if (tTImage != null && tTImage.isValid()) {
            // Glide is bound to the application context, so the image load follows the
            // application's lifecycle rather than an activity's.
            Glide.with(CastApplication.getInstance().getApplication()).load(tTImage.getImageUrl()).into(ivIcon);
        }

        if (tTFeedAd.getButtonText() != null) {
            btnCreative.setText(tTFeedAd.getButtonText());
        } else {
            // Fallback label used when the ad gives no button text.
            btnCreative.setText("click");
        }

        ImageView adlogo = (ImageView) tTFeedAd.getAdLogoView();
        // Everything below depends on both the logo view and its container. Without either one,
        // registerViewForInteraction is never called for this ad.
        if (adLogoRelativeLayout != null && adlogo != null) {
            adLogoRelativeLayout.addView(adlogo, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

            // show video ads
            if (tTFeedAd.getImageMode() == 5 || tTFeedAd.getImageMode() == 50) {
                if (layoutMedia != null) {
                    View mediaView = tTFeedAd.getAdView();
                    if (mediaView != null) {
                        // An Android view can have only one parent, so the ad's view is added only
                        // while it is unattached. If it is already attached elsewhere, layoutMedia
                        // is left as it is.
                        if (mediaView.getParent() == null) {
                            layoutMedia.removeAllViews();
                            layoutMedia.addView(mediaView);
                        }
                    }
                }
            }

            // show image ads
            if (tTFeedAd.getImageMode() == 3 ||
                    tTFeedAd.getImageMode() == 33) {
                // Only the first image in the list is shown.
                if (tTFeedAd.getImageList() != null && !tTFeedAd.getImageList().isEmpty()) {
                    TTImage image = tTFeedAd.getImageList().get(0);
                    if (image != null && image.isValid()) {
                        Glide.with(CastApplication.getInstance().getApplication()).load(image.getImageUrl()).into(ivImage);
                    }
                }
            }

            // Click views are the button, icon, title and description. Creative views depend on
            // the mode, and taps on each list arrive at onAdClicked or onAdCreativeClick
            // respectively.
            List<View> clickViewList = new ArrayList<>();
            clickViewList.add(btnCreative);
            clickViewList.add(ivIcon);
            clickViewList.add(tvTitle);
            clickViewList.add(tvDesc);

            List<View> creativeViewList = new ArrayList<>();
            // For mode 5 or 50 the media container is the creative view. For mode 3 or 33 the
            // image view is.
            if ((tTFeedAd.getImageMode() == 5 || tTFeedAd.getImageMode() == 50) && layoutMedia != null) {
                creativeViewList.add(layoutMedia);
            }
            if (tTFeedAd.getImageMode() == 3 ||
                    tTFeedAd.getImageMode() == 33) {
                creativeViewList.add(ivImage);
            }

            // adView is cast to ViewGroup, so callers must pass a ViewGroup. The listener only
            // logs.
            tTFeedAd.registerViewForInteraction((ViewGroup) adView, creativeViewList, clickViewList, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                    LogUtils.d(TAG, "onAdClicked");
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                    LogUtils.d(TAG, "onAdCreativeClick");
                }

                @Override
                public void onAdShow(TTNativeAd ttNativeAd) {
                    LogUtils.d(TAG, "onAdShow");
                }
            });
        }
    }

    /**
     * Pangle interstitial ads
     */
    public static void loadInterstitialAds() {
        LogUtils.d(TAG, "loadInterstitialAds TTAdSdk.isInitSuccess() = " + TTAdSdk.isInitSuccess());
        if (TTAdSdk.isInitSuccess()) {
            TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(CastApplication.getInstance().getApplication());
            // Requests a full-screen video ad. The ad object arrives in onFullScreenVideoAdLoad,
            // and onFullScreenVideoCached reports separately when the video has been cached.
            ttAdNative.loadFullScreenVideoAd(new AdSlot.Builder().setCodeId(INTERSTITIAL_ADS_ID).build(), new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int i, String s) {
                    LogUtils.d(TAG, "code = " + i + " message = " + s);
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                    LogUtils.d(TAG, "onFullScreenVideoAdLoad ttFullScreenVideoAd = " + ttFullScreenVideoAd);
                    // Each successful load replaces the stored ad.
                    sTTFullScreenVideoAd = ttFullScreenVideoAd;
                }

                @Override
                public void onFullScreenVideoCached() {
                    LogUtils.d(TAG, "onFullScreenVideoCached");
                }
            });
        }
    }

    /**
     * Does nothing until a full-screen ad has loaded. Each call sets a fresh interaction listener,
     * and all five of its callbacks only log.
     */
    public static void showInterstitialAds(Activity activity) {
        if (sTTFullScreenVideoAd != null) {
            sTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    LogUtils.d(TAG, "onAdShow");
                }

                @Override
                public void onAdVideoBarClick() {
                    LogUtils.d(TAG, "onAdVideoBarClick");
                }

                @Override
                public void onAdClose() {
                    LogUtils.d(TAG, "onAdClose");
                }

                @Override
                public void onVideoComplete() {
                    LogUtils.d(TAG, "onVideoComplete");
                }

                @Override
                public void onSkippedVideo() {
                    LogUtils.d(TAG, "onSkippedVideo");
                }
            });
            // The listener is set just before this call, so it is in place for the show, click,
            // skip, complete and close callbacks.
            sTTFullScreenVideoAd.showFullScreenVideoAd(activity);
        }
    }
}
