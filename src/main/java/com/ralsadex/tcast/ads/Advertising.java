/*
 * Wraps Google Mobile Ads loading for rewarded, banner and native ads, and keeps loaded ads in
 * static fields of CastApplication so that later screens can reuse them. Native ads go through
 * loadNativeAds. It either shows the cached music/video ad and refills the cache through
 * preLoadNativeAds, or it requests a fresh ad, swaps it into the cache and renders it with
 * showNativeAdsUI. Banners go through initAdMob, which attaches a banner prefetched by preAdMob or
 * preRequestAds when one exists, and otherwise falls back through the high, middle and low ad
 * units. Rewarded ads share one mRewardedAd field and report results as MainActivityEvent codes on
 * EventBus.
 */
package com.ralsadex.tcast.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.CastApplication;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.event.MainActivityEvent;
import com.ralsadex.tcast.util.AdvertisingConfigUtil;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;

import org.greenrobot.eventbus.EventBus;

public class Advertising {
    /**
     * Created lazily by getInstance with a check both outside and inside the class lock, so
     * concurrent first calls still end up sharing a single instance.
     */
    private static Advertising sInstance;

    private static final String TAG = "Advertising";

    public static final String CAST_NATIVE_ADS = "YOUR_ADMOB_AD_UNIT_ID_CAST_NATIVE";

    public static final String MAIN_NATIVE_ADS = "YOUR_ADMOB_AD_UNIT_ID_MAIN_NATIVE";
    public static final String INTERSTITIAL_ADS_ID = "YOUR_ADMOB_AD_UNIT_ID_INTERSTITIAL";
    public static final String SPLAH_NATVIE_AD = "YOUR_ADMOB_AD_UNIT_ID_SPLASH_NATIVE";

    public static final String ANDROID_WATERFALL_NATIVE_AD = "YOUR_ADMOB_AD_UNIT_ID_WATERFALL_NATIVE";

    /**
     * MUSIC_ADS and VIDEO_ADS are the only type tags that get a native layout inflated and that
     * are cached in mAudioVideoSaveNativeAd. Any other type fetches ads that are never stored or
     * shown.
     */
    public static final String MUSIC_ADS = "music_ads";
    public static final String VIDEO_ADS = "video_ads";
    public static final String REMOTE_BANNER_ADS = "remote_banner_ads";

    public static final String VIDEO_REWARDED_AD_ID = "YOUR_ADMOB_AD_UNIT_ID_VIDEO_REWARDED"; //激励视频

    /**
     * These low and middle ids serve as the fallback steps in the banner chains of preAdMob and
     * initAdMob.
     */
    public static String  SPLAH_NATVIE_AD_LOW = "YOUR_ADMOB_AD_UNIT_ID_SPLASH_NATIVE_LOW";
    public static String NEW_BANNER_DEVICE_DETECT_LOW = "YOUR_ADMOB_AD_UNIT_ID_BANNER_DEVICE_DETECT_LOW";
    public static String SPLAH_NATVIE_AD_MIDDLE = "YOUR_ADMOB_AD_UNIT_ID_SPLASH_NATIVE_MIDDLE";
    public static String NEW_BANNER_DEVICE_DETECT_MIDDLE = "YOUR_ADMOB_AD_UNIT_ID_BANNER_DEVICE_DETECT_MIDDLE";

    /**
     * Ad unit that preRequestAds prefetches into CastApplication.sSaveAdView.
     */
    public static String T_BANNER_DEVICE_DETECT_BOTTOM = "YOUR_ADMOB_AD_UNIT_ID_BANNER_DEVICE_DETECT_BOTTOM";
    public static String T_BANNER_YOUTUBE_PLAYBACK_DETAILS = "YOUR_ADMOB_AD_UNIT_ID_BANNER_YOUTUBE_PLAYBACK_DETAILS";
    /**
     * Only preCreateAndLoadRewardedAd sets this to true on its own, when its load succeeds. A
     * failed load leaves it unchanged, so it can stay true after mRewardedAd has been set to null
     * again.
     */
    private boolean isLoadedSuccess;

    private Advertising() {
    }

    public static Advertising getInstance() {
        if (sInstance == null) {
            synchronized (Advertising.class) {
                if (sInstance == null) {
                    sInstance = new Advertising();
                }
            }
        }
        return sInstance;
    }

    /**
     * The stored "remove_ads" flag is inverted, so ads are shown unless that flag is true.
     */
    public boolean isShowAds(){
        boolean isShow = ShareData.getShareBooleanData("remove_ads");
        LogUtils.d(TAG, "isShowAds isShow = " + isShow);
        return !isShow;
    }

    public boolean isLoadedSuccess() {
        return isLoadedSuccess;
    }

    public void setLoadedSuccess(boolean loadedSuccess) {
        isLoadedSuccess = loadedSuccess;
    }

    /**
     * Any status other than ConnectionResult.SUCCESS gives false, including missing, updating or
     * outdated Play services.
     */
    public boolean isGooglePlayServicesAvailable(Context activity) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(activity);
        return status == ConnectionResult.SUCCESS;
    }

    /**
     * 是否不是TCL的手机
     */
    public boolean isNotTCLPhone() {
        // The comparison is exact and case-sensitive, so a manufacturer reported as "tcl" counts
        // as not TCL.
        String MANUFACTURER = android.os.Build.MANUFACTURER;
        if (MANUFACTURER.equals("TCL")) {
            return false;
        }
        return true;
    }

    /**
     * Loads a rewarded ad and shows it at once on the given activity. On success it stores the ad,
     * posts event 8 and then shows it, and a toast reports the earned type and amount. On failure
     * it clears mRewardedAd and posts event 9.
     */
    public void createAndLoadRewardedAd(final Activity context) {
        RewardedAd.load(context, VIDEO_REWARDED_AD_ID, new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        super.onAdLoaded(rewardedAd);
                        String adapterClassName = rewardedAd.getResponseInfo().getMediationAdapterClassName();
                        LogUtils.d(TAG, "onAdLoaded 1 = " + adapterClassName + " amount = " + rewardedAd.getRewardItem().getAmount() + " type= " + rewardedAd.getRewardItem().getType());
                        mRewardedAd = rewardedAd;
                        // event 8: rewarded ad loaded
                        EventBus.getDefault().post(MainActivityEvent.getInstance(8));
                        if (mRewardedAd != null) {
                            mRewardedAd.show(context, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(RewardItem rewardItem) {
                                    LogUtils.d(TAG, "rewardItem getType = " + rewardItem.getType() + "rewardItem getAmount = " + rewardItem.getAmount());
                                    Toast.makeText(
                                            context,
                                            String.format(
                                                    "User earned reward. Type: %s, amount: %d",
                                                    rewardItem.getType(), rewardItem.getAmount()),
                                            Toast.LENGTH_SHORT)
                                            .show();
                                }
                            });
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        LogUtils.d(TAG, "loadAdError 1 = " + loadAdError.getMessage() + " Code = " + loadAdError.getCode());
                        mRewardedAd = null;
                        // event 9: rewarded ad failed to load
                        EventBus.getDefault().post(MainActivityEvent.getInstance(9));
                    }
                });

    }

    /**
     * Loads a rewarded ad without showing it, for a caller to read later through getRewardedAd.
     * Success stores the ad and raises isLoadedSuccess but posts no event. Failure clears the ad
     * and posts event 9, the same as createAndLoadRewardedAd.
     */
    public void preCreateAndLoadRewardedAd(final Activity context) {
        RewardedAd.load(context, VIDEO_REWARDED_AD_ID, new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        super.onAdLoaded(rewardedAd);
                        String adapterClassName = rewardedAd.getResponseInfo().getMediationAdapterClassName();
                        LogUtils.d(TAG, "preCreateAndLoadRewardedAd 1 = " + adapterClassName + " amount = " + rewardedAd.getRewardItem().getAmount() + " type= " + rewardedAd.getRewardItem().getType());
                        mRewardedAd = rewardedAd;
                        isLoadedSuccess = true;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        LogUtils.d(TAG, "onAdFailedToLoad loadAdError 2 = " + loadAdError.getMessage());
                        mRewardedAd = null;
                        // event 9: rewarded ad failed to load
                        EventBus.getDefault().post(MainActivityEvent.getInstance(9));
                    }
                });

    }

    /**
     * Both rewarded loaders write this field, so whichever callback finishes last decides its
     * value, and a failure in either one sets it to null.
     */
    private RewardedAd mRewardedAd;


    public RewardedAd getRewardedAd() {
        return mRewardedAd;
    }

    /**
     * Builds a banner that is not attached to any screen. Only a successful load publishes it into
     * CastApplication.sSaveAdView, where initAdMob attaches it later. A failure is just logged and
     * leaves any earlier saved banner in place.
     */
    public void preRequestAds(Context context) {
        AdView mAdView = new AdView(context);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(T_BANNER_DEVICE_DETECT_BOTTOM);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                String adapterClassName = mAdView.getResponseInfo().getMediationAdapterClassName();
                LogUtils.d(TAG, "preRequestAds onAdLoaded 2 "+adapterClassName);
                CastApplication.sSaveAdView = mAdView;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                LogUtils.d(TAG, "preRequestAds onAdFailedToLoad loadAdError = " + loadAdError.toString());
            }

        });

        mAdView.loadAd(adRequest);

    }

    /**
     * Fetches one native ad in the background to refill the music/video cache. The new ad replaces
     * the cached reference whenever type is MUSIC_ADS or VIDEO_ADS. For other types the loaded ad
     * is dropped, and a failure changes nothing.
     */
    public void preLoadNativeAds(final Context context, String adsId, final String type) {
        AdLoader.Builder builder = new AdLoader.Builder(context, adsId);
        builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        if (MUSIC_ADS.equals(type) || VIDEO_ADS.equals(type)) {
                            CastApplication.mAudioVideoSaveNativeAd = nativeAd;
                        }
                    }
                });


        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * admobSuccess receives a Google native ad, either cached or freshly loaded. facebookSuccess
     * receives the cached Audience Network ad. failed is called only when the fresh Google request
     * fails.
     */
    public interface AdsCallback {
        void admobSuccess(NativeAd nativeAd);

        void facebookSuccess(com.facebook.ads.NativeAd nativeAd);

        void failed();
    }

    /**
     * context must be an Activity because of the casts. The method returns without touching the
     * placeholder when the activity is finishing or destroyed, when the ad or its media content is
     * missing, or when admobType has no layout (anything other than music or video).
     */
    private void showNativeAdsUI(Context context, FrameLayout adsPlaceHolder, final NativeAd nativeAd, final String admobType) {

        if (context == null || ((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
            LogUtils.d(TAG, "loadNativeAds onUnifiedNativeAdLoaded: welcomeActivity is destroy");
            return;
        }
        if (nativeAd == null || nativeAd.getMediaContent() == null) {
            return;
        }
        NativeAdView adView = null;

        if (MUSIC_ADS.equals(admobType) || VIDEO_ADS.equals(admobType)) {
            adView = (NativeAdView) ((Activity) context).getLayoutInflater().inflate(R.layout.cast_ad_mob, null);
        }
        if (adView == null) {
            return;
        }

        final ImageView delteteView = (ImageView) adView.findViewById(R.id.ads_delete);
        // Fills the inflated view from the ad before it replaces whatever the placeholder held.
        AdvertisingConfigUtil.populatePlayNativeAdViewNoBtn(nativeAd, adView);
        if (adsPlaceHolder != null) {
            adsPlaceHolder.removeAllViews();
            adsPlaceHolder.addView(adView);
            adsPlaceHolder.setVisibility(View.VISIBLE);
        }
        // The close button hides the placeholder with INVISIBLE, so its space stays reserved. It
        // then clears every cache slot that still points at this ad before destroying it, so no
        // later loadNativeAds call can pick up a destroyed ad.
        delteteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adsPlaceHolder != null) {
                    adsPlaceHolder.setVisibility(View.INVISIBLE);
                }
                if (nativeAd != null) {
                    if (CastApplication.mAudioVideoSaveNativeAd == nativeAd) {
                        CastApplication.mAudioVideoSaveNativeAd = null;
                    }
                    if (CastApplication.mTempSaveNativeAd == nativeAd) {
                        CastApplication.mTempSaveNativeAd = null;
                    }
                    nativeAd.destroy();
                }
            }
        });
    }

    /**
     * Uses cached ads when they are usable and starts a network request otherwise. Both paths also
     * start a background preload that refills the cache for the next call. The Activity checks and
     * casts mean context must be an Activity.
     */
    public void loadNativeAds(final Context context, final FrameLayout adsPlaceHolder, final NativeAdLayout nativeAdLayout,
                              final String admobId,
                              final String facebookId,
                              final String admobType,
                              final String placement,
                              final AdsCallback adsCallback) {
        // For music or video types the temp slot takes a copy of the cache. For other types it
        // keeps whatever an earlier call left in it.
        if (MUSIC_ADS.equals(admobType) || VIDEO_ADS.equals(admobType)) {
            CastApplication.mTempSaveNativeAd = CastApplication.mAudioVideoSaveNativeAd;
        }

        // Only the "splash_ads" placement refreshes the temp Audience Network ad from its cache.
        if ("splash_ads".equals(placement)) {
            CastApplication.mTempSaveFacebookNativeAd = CastApplication.mSaveFacebookNativeAd;
        }

        // The cached path needs a temp Google ad that either has media content or comes with a
        // loaded, valid Audience Network ad. For example, a Google ad with no media plus a valid
        // Audience Network ad reaches the else-if branch and reports facebookSuccess without
        // rendering anything. A null temp Google ad always takes the network path, even when the
        // Audience Network ad is valid.
        if (CastApplication.mTempSaveNativeAd != null && (CastApplication.mTempSaveNativeAd.getMediaContent() != null || (CastApplication.mTempSaveFacebookNativeAd != null && CastApplication.mTempSaveFacebookNativeAd.isAdLoaded() && !CastApplication.mTempSaveFacebookNativeAd.isAdInvalidated()))) {
            LogUtils.d(TAG, "mSaveNativeAd = " + CastApplication.mTempSaveNativeAd);
            // The cached ad is reported and rendered, and then a replacement is preloaded so the
            // next call gets a different ad.
            if (CastApplication.mTempSaveNativeAd != null && CastApplication.mTempSaveNativeAd.getMediaContent() != null) {
                if (adsCallback != null) {
                    adsCallback.admobSuccess(CastApplication.mTempSaveNativeAd);
                }
                showNativeAdsUI(context, adsPlaceHolder, CastApplication.mTempSaveNativeAd, admobType);
                //预先拉取广告
                preLoadNativeAds(context, admobId, admobType);
            }else if (CastApplication.mTempSaveFacebookNativeAd != null){
                if (adsCallback != null) {
                    adsCallback.facebookSuccess(CastApplication.mTempSaveFacebookNativeAd);
                }
            }
        } else {
            LogUtils.d(TAG, "loadNativeAds: ");
            AdLoader.Builder builder = new AdLoader.Builder(context, admobId);
            builder.forNativeAd(
                    new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                            LogUtils.d(TAG, "loadNativeAds onUnifiedNativeAdLoaded: unifiedNativeAd = "+unifiedNativeAd.getResponseInfo().getMediationAdapterClassName());
                            if (unifiedNativeAd != null){
                                LogUtils.d(TAG, "loadNativeAds onUnifiedNativeAdLoaded: MediaContent = "+unifiedNativeAd.getMediaContent());
                            }

                            // A result that arrives after the activity has gone is dropped, and
                            // neither the callback nor the UI is touched.
                            if (context == null || ((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                                return;
                            }


                            // A fresh ad is used only if it has a main image, not just media
                            // content. Without one, nothing is shown and no callback fires.
                            if (unifiedNativeAd != null && unifiedNativeAd.getMediaContent() != null && unifiedNativeAd.getMediaContent().getMainImage() != null) {
                                LogUtils.d(TAG, "loadNativeAds onUnifiedNativeAdLoaded: show ads ");

                                // After the copy above, the temp slot and the music/video cache
                                // may point to the same ad. Both references to that ad are cleared
                                // so neither keeps a destroyed ad; a newer preloaded ad is kept.
                                final NativeAd staleAd = CastApplication.mTempSaveNativeAd;
                                if (CastApplication.mTempSaveNativeAd != null) {
                                    CastApplication.mTempSaveNativeAd.destroy();
                                    CastApplication.mTempSaveNativeAd = null;
                                }
                                if (MUSIC_ADS.equals(admobType) || VIDEO_ADS.equals(admobType)) {
                                    // Example trace: the temp slot and the cache both hold A, and
                                    // fresh ad B arrives. A is destroyed, the cache entry equal to
                                    // A is cleared, and the cache then takes B. If a preload had
                                    // already put C in the cache, C != A, so C stays and B is only
                                    // shown.
                                    if (CastApplication.mAudioVideoSaveNativeAd == staleAd) {
                                        CastApplication.mAudioVideoSaveNativeAd = null;
                                    }
                                    if (CastApplication.mAudioVideoSaveNativeAd == null) {
                                        CastApplication.mAudioVideoSaveNativeAd = unifiedNativeAd;
                                    }
                                }

                                if (adsCallback != null) {
                                    adsCallback.admobSuccess(unifiedNativeAd);
                                }
                                showNativeAdsUI(context, adsPlaceHolder, unifiedNativeAd, admobType);
                            }
                        }
                    });

            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    LogUtils.d(TAG, "loadNativeAds errorMsg = " + errorCode.getMessage());
                    // The placeholder is hidden only when no usable Audience Network ad is
                    // waiting, while failed() is always reported.
                    if (CastApplication.mTempSaveFacebookNativeAd == null || !CastApplication.mTempSaveFacebookNativeAd.isAdLoaded() || CastApplication.mTempSaveFacebookNativeAd.isAdInvalidated()) {
                        if (adsPlaceHolder != null) {
                            adsPlaceHolder.setVisibility(View.INVISIBLE);
                        }
                    }
                    if (adsCallback != null) {
                        adsCallback.failed();
                    }
                }
            }).build();
            // The displayed ad and the cache-refilling preload below are requested in parallel, as
            // two independent loads.
            adLoader.loadAd(new AdRequest.Builder().build());
            //预先拉取广告
            preLoadNativeAds(context, admobId, admobType);
        }

    }

    /**
     * Prefetches a banner with the application context, so it is tied to no activity. On success
     * it goes into sSaveAdView. On failure the chain steps down a tier. For the call from
     * initAdMob, (MIDDLE, "high") fails over to (MIDDLE, "middle"), then to (LOW, "low"), and then
     * stops.
     */
    public void preAdMob(final String id, String type) {
        final AdView mAdView = new AdView(CastApplication.getInstance().getApplication());
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(id);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                LogUtils.d(TAG, "initAdMob onAdFailedToLoad loadAdError = " + loadAdError.toString()+" type = "+type);
                if ("high".equals(type)) {
                    preAdMob(Advertising.NEW_BANNER_DEVICE_DETECT_MIDDLE, "middle");
                }else if ("middle".equals(type)) {
                    preAdMob(Advertising.NEW_BANNER_DEVICE_DETECT_LOW, "low");
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                LogUtils.d(TAG, "initAdMob onAdLoaded");
                CastApplication.sSaveAdView = mAdView;
            }
        });
        mAdView.loadAd(adRequest);
    }

    /**
     * context must be an Activity and adsContainView a LinearLayout because of the casts. The
     * order of choice is: a prefetched sSaveAdView, then the Pangle banner for the "low" tier,
     * then a fresh AdView load. sSaveAdView is not cleared after use, so the same banner view
     * moves between containers on later calls.
     */
    public void initAdMob(final Context context, final View adsContainView, final String id, final String AdsType) {
       if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
            if (CastApplication.sSaveAdView != null) {
                adsContainView.setVisibility(View.VISIBLE);
                ((LinearLayout) adsContainView).removeAllViews();
                // An Android view can have only one parent, so the saved banner is detached from
                // its previous LinearLayout before being added here. Adding it while still
                // attached would throw.
                if (CastApplication.sSaveAdView.getParent() != null) {
                    ((LinearLayout) CastApplication.sSaveAdView.getParent()).removeView(CastApplication.sSaveAdView);
                }
                ((LinearLayout) adsContainView).addView(CastApplication.sSaveAdView);
            } else {
                LogUtils.d(TAG, "AdsType = " + AdsType + " PangleAds.sBannerView = " + PangleAds.sBannerView);
                // The Pangle banner is considered only at the "low" tier. Higher tiers always try
                // Google first.
                if (AdsType.equals("low") && PangleAds.sBannerView != null) {
                    adsContainView.setVisibility(View.VISIBLE);
                    ((LinearLayout) adsContainView).removeAllViews();
                    if (((LinearLayout) PangleAds.sBannerView.getParent()) != null) {
                        ((LinearLayout) PangleAds.sBannerView.getParent()).removeView(PangleAds.sBannerView);
                    }
                    ((LinearLayout) adsContainView).addView(PangleAds.sBannerView);
                } else {
                    // The application context keeps this banner from holding a reference to the
                    // activity that requested it.
                    final AdView mAdView = new AdView(CastApplication.getInstance().getApplication());
                    mAdView.setAdSize(AdSize.BANNER);
                    mAdView.setAdUnitId(id);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mAdView.setAdListener(new AdListener() {

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            LogUtils.d(TAG, "initAdMob onAdFailedToLoad loadAdError = " + loadAdError.toString());
                            // Retries happen only while the activity is alive, and they step high
                            // → middle → low by calling initAdMob again. Each retry checks
                            // sSaveAdView first, so a banner that preAdMob finished in the
                            // meantime is attached instead of a new request. When "low" fails, the
                            // Pangle banner is used if one exists. Otherwise the container is left
                            // unchanged.
                            if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                                LogUtils.d(TAG, "type = " + AdsType);

                                if ("high".equals(AdsType)) {
                                    initAdMob(context, adsContainView, Advertising.NEW_BANNER_DEVICE_DETECT_MIDDLE, "middle");
                                } else if ("middle".equals(AdsType)) {
                                    initAdMob(context, adsContainView, Advertising.NEW_BANNER_DEVICE_DETECT_LOW, "low");
                                }else if (AdsType.equals("low") && PangleAds.sBannerView != null) {
                                    adsContainView.setVisibility(View.VISIBLE);
                                    ((LinearLayout) adsContainView).removeAllViews();
                                    if (((LinearLayout) PangleAds.sBannerView.getParent()) != null) {
                                        ((LinearLayout) PangleAds.sBannerView.getParent()).removeView(PangleAds.sBannerView);
                                    }
                                    ((LinearLayout) adsContainView).addView(PangleAds.sBannerView);
                                }
                            }
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            LogUtils.d(TAG, "initAdMobTest onAdLoaded");
                            // The loaded banner is attached only if the activity is still alive.
                            // Otherwise it is left unattached.
                            if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                                adsContainView.setVisibility(View.VISIBLE);
                                ((LinearLayout) adsContainView).removeAllViews();
                                ((LinearLayout) adsContainView).addView(mAdView);
                            }
                        }
                    });
                    mAdView.loadAd(adRequest);
                    // Starts a parallel preAdMob chain that fills sSaveAdView for later initAdMob
                    // calls. Every retry that reaches this branch starts another such chain.
                    preAdMob(Advertising.NEW_BANNER_DEVICE_DETECT_MIDDLE, "high");
                }
            }
        }
    }
}
