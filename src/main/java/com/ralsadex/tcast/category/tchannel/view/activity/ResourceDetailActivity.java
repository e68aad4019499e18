/*
 * Shows the detail page for one waterfall resource and lets the user cast it to a connected TV.
 * onCreate adjusts the context on older Android versions and inflates the view binding. initialize
 * then fills the view fields, loads the poster and a blurred background with Glide, wires the back
 * and cast buttons, and sets up a native ad. The ad step shares static slots in CastApplication
 * with other screens, showing and replacing a cached ad or else loading a fresh one. Casting sends
 * the resource's action as JSON to the channel proxy and opens the UI app on the first cast in the
 * process.
 */
package com.ralsadex.tcast.category.tchannel.view.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.gson.Gson;
import com.jakewharton.rxbinding4.view.RxView;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.ralsadex.ff.component.frame.mvp.activity.BaseActivity;
import com.ralsadex.ff.component.utils.common.BarUtils;
import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.CastApplication;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.category.tchannel.data.entity.ActionExEntity;
import com.ralsadex.tcast.category.tchannel.data.entity.WaterfallResourceEntity;
import com.ralsadex.tcast.category.tchannel.util.ChannelUtil;
import com.ralsadex.tcast.main.view.Connect2Activity;
import com.ralsadex.tcast.databinding.ActivityTchannelResourceDetailBinding;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.DetailUtils;
import com.ralsadex.tcast.util.AdvertisingConfigUtil;
import com.ralsadex.tcast.util.FirebaseUtil;
import com.ralsadex.tcastsdk.mediacontroller.AppManagerProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLChannelProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class ResourceDetailActivity extends BaseActivity {

    private static final String TAG = ResourceDetailActivity.class.getSimpleName();
    /**
     * Set in onCreate before initialize; bindViews copies its views into the fields below.
     */
    ActivityTchannelResourceDetailBinding mBinding;
    /**
     * The ad this screen loaded itself. The earlier ad is destroyed on replacement and the last
     * one in onDestroy. A cached shared ad from CastApplication is never stored here.
     */
    private NativeAd nativeAd;
    ImageView rdBackGroundImg, rdImgBack, rdResourceImg;
    TextView rdTitle, rdYear;
    ExpandableTextView rdDesc;
    View rdCastToTv;
    /**
     * Not private because the generated injector in this package assigns it directly. It stays
     * null if the extra is missing, and every use checks for that.
     */
    @Autowired(name = "resource_entity")
    WaterfallResourceEntity resourceEntity;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Below Android O the update is applied here, before the layout is inflated; from O on it
        // happens in attachContext instead, so each device takes exactly one path.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            CommonUtil.updateLocal(this);
        }
        mBinding = ActivityTchannelResourceDetailBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);

        initialize();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(attachContext(newBase));
    }

    public Context attachContext(Context context) {
        Context attachContext;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            attachContext = CommonUtil.updateResources(context);
        } else {
            attachContext = context;
        }
        return attachContext;
    }

    /**
     * bindViews must run first because loadData and initViews use the view fields, which are null
     * until then.
     */
    private void initialize() {
        bindViews();
        loadData();
        initViews();
        loadNativeAds();
    }

    private void bindViews() {
        rdBackGroundImg = mBinding.rdImgBg;
        rdImgBack = mBinding.rdImgBack;
        rdResourceImg = mBinding.rdResourceImg;
        rdTitle = mBinding.rdTitle;
        rdYear = mBinding.rdYear;
        rdDesc = mBinding.expandTextView;
        rdCastToTv = mBinding.rdCastToTv;
    }

    private void loadNativeAds() {
        LogUtils.d(TAG, "loadNativeAds: ");
        // A fresh ad is loaded only when neither shared slot is usable. That means the cached
        // Google native ad is missing or has no media content, and the Facebook banner is missing,
        // not loaded or invalidated.
        if ((CastApplication.sTChannelUnifiedNativeAd == null || CastApplication.sTChannelUnifiedNativeAd.getMediaContent() == null) && (CastApplication.mSaveFacebookNativeBannerTChannel == null || !CastApplication.mSaveFacebookNativeBannerTChannel.isAdLoaded() || CastApplication.mSaveFacebookNativeBannerTChannel.isAdInvalidated())) {
            AdLoader.Builder builder = new AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000");
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                    LogUtils.d(TAG, "loadNativeAds onUnifiedNativeAdLoaded: unifiedNativeAd = " + unifiedNativeAd);
                    // Loading is asynchronous, so a result that arrives after the screen started
                    // closing is dropped rather than added to its views.
                    if (unifiedNativeAd == null || isFinishing() || isDestroyed()) {
                        LogUtils.d(TAG, "return");
                        return;
                    }
                    // Releases the earlier ad before the field is overwritten, so at most one ad
                    // is held per screen.
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                    nativeAd = unifiedNativeAd;
                    showAdsView(unifiedNativeAd);
                    // Clearing the shared banner makes later loadNativeAds calls treat it as
                    // unusable.
                    CastApplication.mSaveFacebookNativeBannerTChannel = null;
                }
            });

            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // Failures that arrive while the screen is closing are ignored.
                    if (isFinishing() || isDestroyed()) {
                        LogUtils.d(TAG, "return");
                        return;
                    }
                    NativeBannerAd mNativeAd = CastApplication.mSaveFacebookNativeBannerTChannel;
                    if ((mNativeAd == null || !mNativeAd.isAdLoaded() || mNativeAd.isAdInvalidated())) {
                        return;
                    }
                }
            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
            // Starts a second request in parallel; its result fills the shared cache for a later
            // screen, not this one.
            preLoadNativeAds();
        } else if (CastApplication.sTChannelUnifiedNativeAd != null && CastApplication.sTChannelUnifiedNativeAd.getMediaContent() != null) {
            // The cached ad is shown but left in the shared slot rather than copied into nativeAd,
            // so onDestroy does not destroy it. preLoadNativeAds then refills the slot when a new
            // ad loads.
            showAdsView(CastApplication.sTChannelUnifiedNativeAd);
            preLoadNativeAds();
        } else {
            NativeBannerAd nativeBannerAd = CastApplication.mSaveFacebookNativeBannerTChannel;
        }
    }

    /**
     * Loads one ad into CastApplication.sTChannelUnifiedNativeAd for later screens. Nothing is
     * shown here, and a failed load leaves the slot as it was.
     */
    private void preLoadNativeAds() {
        AdLoader.Builder builder = new AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000");
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                LogUtils.d(TAG, "loadNativeAds onUnifiedNativeAdLoaded: unifiedNativeAd next  = " + unifiedNativeAd);
                CastApplication.sTChannelUnifiedNativeAd = unifiedNativeAd;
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
     * Makes the ad container visible and fills a freshly inflated ad_unified_bottom view through
     * AdvertisingConfigUtil. The holder is cleared first, so repeated calls leave only one ad
     * view.
     */
    private void showAdsView(NativeAd unifiedNativeAd) {
        FrameLayout adsLayout = findViewById(R.id.ads_layout);
        FrameLayout frameLayout = findViewById(R.id.fl);
        frameLayout.setVisibility(View.VISIBLE);
        NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_bottom, null);
        AdvertisingConfigUtil.populateUnifiedNativeAdView(unifiedNativeAd, adView, false);
        adsLayout.removeAllViews();
        adsLayout.addView(adView);
    }


    /**
     * Does nothing when no entity was injected. The same URL is loaded twice: once as the rounded
     * poster and once as a raw bitmap that is blurred for the background.
     */
    private void loadData() {
        if (resourceEntity != null) {
            // Placeholder, fallback and error share one drawable, so a null URL, a load in
            // progress and a failed load all show the same default image.
            Glide.with(this).load(resourceEntity.getUrl())
                    .apply(RequestOptions
                            .bitmapTransform(new CenterCrop())
                            .placeholder(R.drawable.default_image_online)
                            .fallback(R.drawable.default_image_online)
                            .error(R.drawable.default_image_online))
                    .transform(new MultiTransformation<>(new FitCenter(), new RoundedCorners(ConvertUtils.dp2px(4)))
                    ).into(rdResourceImg);

            Glide.with(this)
                    .asBitmap()
                    .load(resourceEntity.getUrl())
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        // Glide calls this on the main thread once the bitmap is decoded, and the
                        // blurred result becomes the backdrop.
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            Bitmap blurredBitmap = DetailUtils.fastBlur(resource, 100);
                            rdBackGroundImg.setImageBitmap(blurredBitmap);
                        }
                    });
            // Index 0 of the title array is the title and index 1 the description. With one
            // element only the title is set; a null or empty array sets neither.
            if (resourceEntity.getTitle() != null && resourceEntity.getTitle().length > 0) {
                rdTitle.setText(resourceEntity.getTitle()[0]);
                if (resourceEntity.getTitle().length > 1) {
                    rdDesc.setText(resourceEntity.getTitle()[1]);
                }
            }
        }
    }

    /**
     * The flag lives in the process-wide ChannelUtil singleton, so the UI app opens on the first
     * cast of the process only, across all screens.
     */
    private void openTUIOnce() {
        if (!ChannelUtil.getInstance().isFirstStartTUI()) {
            AppManagerProxy.AppItem appItem = new AppManagerProxy.AppItem();
            appItem.packageName = ChannelUtil.T_UI_PKG;
            appItem.name = ChannelUtil.T_UI_NAME;
            AppManagerProxy.getInstance().openApp(appItem);
            ChannelUtil.getInstance().setFirstStartTUI(true);
        }
    }

    private void initViews() {
        rdImgBack.setOnClickListener(view -> {
            finish();
        });
        // throttleFirst passes the first click and drops any others for one second. For example,
        // clicks at 0.0 s, 0.4 s and 1.2 s run the handler at 0.0 s and 1.2 s only.
        RxView.clicks(rdCastToTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new DisposableObserver<Unit>() {
                    @Override
                    public void onNext(@NonNull Unit unit) {
                        // Recorded for every accepted click, before the connection check, so
                        // clicks that only open the connect screen are counted too.
                        FirebaseUtil.logEvent("CLICK_WATER_FALL_CAST_BUTTON", "click_water_fall_cast_button");
                        if (!TCLDeviceManager.getInstance().isConnected()) {
                            // Nothing is cast in this case; after connecting, the user has to tap
                            // again.
                            Connect2Activity.startConnectActivity(ResourceDetailActivity.this);
                        } else {
                            if (resourceEntity != null) {
                                // Reached only when an entity exists; a null entity ends the click
                                // silently, with no toast.
                                ActionExEntity actionExEntity = new ActionExEntity(resourceEntity.getAction_url());
                                if (resourceEntity.getTitle() != null && resourceEntity.getTitle().length > 0) {
                                    actionExEntity.setTitle(resourceEntity.getTitle()[0]);
                                }
                                // The action is serialized to JSON with Gson and prefixed with the
                                // literal "2>>" before it is passed to the channel proxy.
                                TCLChannelProxy.getInstance().startTChannel("2>>" + new Gson().toJson(actionExEntity));
                                ToastUtils.showShort(getResources().getString(R.string.cast_to_tv));
                                // Called after the cast request, so the UI app opens only once a
                                // cast has been sent.
                                openTUIOnce();
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        //empty
                    }

                    @Override
                    public void onComplete() {
                        //empty
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys only the ad this screen loaded; the shared cached ad is left for other screens.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }
}
