/*
 * Loads Facebook Audience Network banner, native and native banner ads ahead of display, and keeps
 * each loaded ad in a static field of CastApplication so screens can show it later. Callers reach
 * the instance methods through the singleton from getInstance. Each load method returns at once,
 * and its SDK listener stores the ad only when the load completes, so a display call has to come
 * after onAdLoaded. Banner loads go to CastApplication.mSaveFaceBookBannerAdView, splash native
 * loads to mSaveFacebookNativeAd, and native banner loads for FACEBOOK_NATIVE_T_CHANNEL to
 * mSaveFacebookNativeBannerTChannel. showFacebookNativeAdsUI uses inflateFacebookAd to bind a
 * stored native ad to a NativeAdLayout and wires a close button that hides the layout and destroys
 * the ad.
 */
package com.ralsadex.tcast.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.CastApplication;
import com.ralsadex.tcast.R;

import java.util.ArrayList;
import java.util.List;

public class FacebookAdvertising {
    private static final String TAG = "FacebookAdvertising";
    private AdView adView;
    private com.facebook.ads.NativeAd mNativeAd;

    /**
     * Placement IDs passed to the AdView, NativeAd and NativeBannerAd constructors.
     * FACEBOOK_NATIVE_T_CHANNEL is also compared in loadNativeBannerAd to decide whether a loaded
     * native banner is kept.
     */
    public static final String FACEBOOK_BANNER_DEVICE_DETECT_BOTTOM = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
    public static final String FACEBOOK_NATIVE_WELCOME_ADS = "YOUR_FACEBOOK_NATIVE_WELCOME_PLACEMENT_ID";
    public static final String FACEBOOK_NATIVE_T_CHANNEL = "YOUR_FACEBOOK_NATIVE_T_CHANNEL_PLACEMENT_ID";
    /**
     * Type keys chosen by callers. SPLASH_ADS makes a preloaded native ad get stored and selects
     * the splash layout, and CAST_ADS selects the other layout. Any other value matches neither
     * branch.
     */
    public static final String CAST_ADS = "cast_ads";
    public static final String SPLASH_ADS = "splash_ads";

    /**
     * Null until the first getInstance call creates it.
     */
    public static FacebookAdvertising mFacebookAdvertising;

    private FacebookAdvertising() {
    }


    /**
     * The outer null check skips the lock once the instance exists. The second check, made while
     * holding the class lock, stops two threads that both saw null from each creating an instance.
     */
    public static FacebookAdvertising getInstance() {
        if (mFacebookAdvertising == null) {
            synchronized (FacebookAdvertising.class) {
                if (mFacebookAdvertising == null) {
                    mFacebookAdvertising = new FacebookAdvertising();
                }
            }
        }
        return mFacebookAdvertising;
    }

    /**
     * Banner preload
     */
    public void preLoadBannerAds(Context activity) {
        LogUtils.d(TAG, "FacebookAdvertising preLoadBannerAds");
        // Each call replaces the adView field. The shared adListener publishes the view that
        // finished loading, so overlapping loads each publish their own view.
        adView = new AdView(activity, FACEBOOK_BANNER_DEVICE_DETECT_BOTTOM, AdSize.BANNER_HEIGHT_50);
        // The config ties this view to the shared adListener. loadAd returns before the load
        // finishes, so the view reaches CastApplication only later, in onAdLoaded.
        AdView.AdViewLoadConfig loadConfig =
                adView
                        .buildLoadAdConfig()
                        .withAdListener(adListener).build();
        adView.loadAd(loadConfig);
    }

    /**
     * Preloads a native ad; splash ads are kept in CastApplication once loaded.
     */
    public void preLoadFacebookNativeAd(Context context, final String placementId, final String type) {
        LogUtils.d(TAG, "preLoadFacebookNativeAd");
        // Replaces mNativeAd on every call. The listener below reads the instance created by this
        // call when a load completes.
        mNativeAd = new com.facebook.ads.NativeAd(context, placementId);
        // Anonymous classes can capture only final or effectively final locals, so the field is
        // copied into one here.
        final com.facebook.ads.NativeAd loadingAd = mNativeAd;

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                LogUtils.d(TAG, "onMediaDownloaded: ");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                LogUtils.d(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                LogUtils.d(TAG, "Native ad is loaded and ready to be displayed!" + " isAdLoaded =" + loadingAd.isAdLoaded() + " isAdInvalidated =" + loadingAd.isAdInvalidated());
                // Only splash loads are stored for later. Any other type is referenced only by
                // mNativeAd, until the next call replaces it.
                if (SPLASH_ADS.equals(type)) {
                    CastApplication.mSaveFacebookNativeAd = loadingAd;
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                LogUtils.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                LogUtils.d(TAG, "Native ad impression logged!");
            }
        };

        // Request an ad, caching all media
        mNativeAd.loadAd(
                mNativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                        .build());
    }


    /**
     * Native banner preload
     */
    NativeBannerAd nativeBannerAd;

    /**
     * The placement ID also decides storage. Only a FACEBOOK_NATIVE_T_CHANNEL load is saved to
     * CastApplication, and any other ID is held only in the nativeBannerAd field.
     */
    public void loadNativeBannerAd(Context context, String FACEBOOK_NATIVE_ADS) {
        LogUtils.d(TAG, "loadNativeBannerAd");
        nativeBannerAd = new NativeBannerAd(context, FACEBOOK_NATIVE_ADS);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                LogUtils.d(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                LogUtils.d(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                LogUtils.d(TAG, "Native ad is loaded and ready to be displayed!");
                if (FACEBOOK_NATIVE_T_CHANNEL.equals(FACEBOOK_NATIVE_ADS)) {
                    CastApplication.mSaveFacebookNativeBannerTChannel = nativeBannerAd;
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                LogUtils.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Native ad impression logged!");
            }
        };

        // Request an ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Inflates the native banner layout and registers its clickable views.
     */
    public void inflateFacebookNativeBannerUI(Context context, NativeBannerAd nativeBannerAd, NativeAdLayout nativeAdLayout) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Clearing the layout first means repeated calls leave one ad view in it instead of a
        // stack of them.
        nativeAdLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot false, the view gets nativeAdLayout's layout params but is not
        // attached yet; the next line adds it.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.facebook_ad_unified_bottom, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_icon_view);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdBodyText());
        // INVISIBLE rather than GONE keeps the button's space in the row when the ad has no call
        // to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());

        // Register the title, icon, text and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdSocialContext);
        clickableViews.add(nativeAdCallToAction);
        // The SDK gets the container, the icon MediaView and the four views in the list, so taps
        // on the title, icon, body text or button count as ad clicks.
        nativeBannerAd.registerViewForInteraction(
                adView,
                nativeAdIcon, clickableViews);
    }

    /**
     * Inflates the native ad layout for the given type and registers its clickable views.
     */
    public void inflateFacebookAd(final Context context, final com.facebook.ads.NativeAd nativeAd, NativeAdLayout nativeAdLayout, final String type) {
        // Unregister last ad
        nativeAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(context);
        nativeAdLayout.removeAllViews();
        // Only SPLASH_ADS and CAST_ADS select a layout. Both layouts need the icon, title, media
        // and body ids that are looked up below.
        LinearLayout adView = null;
        if (SPLASH_ADS.equals(type)) {
            adView = (LinearLayout) inflater.inflate(R.layout.layout_facebook_native_ads, nativeAdLayout, false);
        } else if (CAST_ADS.equals(type)) {
            adView = (LinearLayout) inflater.inflate(R.layout.facebook_overseas_short_pause, nativeAdLayout, false);
        }
        nativeAdLayout.addView(adView);


        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        // The icon and media views are MediaViews that the SDK fills when the ad is registered;
        // only the two text views are set here.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());

        // Register the title, body and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdBody);
        // Only the splash layout's call-to-action button is bound and made clickable. For
        // CAST_ADS, the title and body are the only clickable views.
        if (SPLASH_ADS.equals(type)) {
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            clickableViews.add(nativeAdCallToAction);
        }
        // This overload takes the media view before the icon view. The native banner registration
        // above passes only an icon.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Shared by every banner load. onAdLoaded publishes the Ad it is given, not the current adView
     * field.
     */
    AdListener adListener = new AdListener() {
        @Override
        public void onError(Ad ad, AdError adError) {
            LogUtils.d(TAG, "FacebookAdvertising onError: adError = " + adError.getErrorMessage() + " code = " + adError.getErrorCode());
        }

        @Override
        public void onAdLoaded(Ad ad) {
            LogUtils.d(TAG, "FacebookAdvertising onAdLoaded: ");
            // The cast holds because this listener is attached only to AdView loads, in
            // preLoadBannerAds.
            CastApplication.mSaveFaceBookBannerAdView = (AdView) ad;
        }

        @Override
        public void onAdClicked(Ad ad) {
            LogUtils.d(TAG, "FacebookAdvertising onAdClicked: ");
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            LogUtils.d(TAG, "FacebookAdvertising onLoggingImpression: ");
        }
    };

    /**
     * Shows the native ad container and hides it again when the close button is clicked.
     */
    public static void showFacebookNativeAdsUI(final Context context, final NativeAd nativeAd, NativeAdLayout nativeAdLayout, String type) {
        // Returns without touching the layout when the activity is finishing or destroyed, so
        // nothing is bound into a window that is going away.
        if (context != null && ((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
            LogUtils.d(TAG, "loadNativeAds onUnifiedNativeAdLoaded: welcomeActivity is destroy");
            return;
        }
        LinearLayout adView = null;
        if (SPLASH_ADS.equals(type)) {
            adView = (LinearLayout) ((Activity) context).getLayoutInflater().inflate(R.layout.layout_facebook_native_ads, null);
        } else if (CAST_ADS.equals(type)) {
            adView = (LinearLayout) ((Activity) context).getLayoutInflater().inflate(R.layout.facebook_overseas_short_pause, null);
        }

        // The binding itself happens in the singleton's inflateFacebookAd, which clears
        // nativeAdLayout and inflates the layout for type into it.
        getInstance().inflateFacebookAd(context, nativeAd, nativeAdLayout, type);
        // The close button is looked up across the whole layout after inflateFacebookAd has filled
        // it, so the layout inflated for type has to contain ads_delete.
        ImageView close = nativeAdLayout.findViewById(R.id.ads_delete);
        nativeAdLayout.setVisibility(View.VISIBLE);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding and destroying happen together. After destroy the SDK releases the ad, so
                // showing an ad again needs a new load.
                nativeAdLayout.setVisibility(View.INVISIBLE);
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
            }
        });
    }

}
