/*
 * Wraps one native ad from the WMAdNativePot SDK as an EvvitraNativeAdvert and reports it to the
 * bidding flow. loadAd creates the pot with a listener. When the SDK presents a response, the
 * listener stores it, reads the price, fills a report bean, and maps the base info into an
 * EvvitraNativeAdDataPrivate: type 1 for a single image, 3 for a group of images, 4 for video, and
 * interaction type 2 for downloads. It then wraps that data in an EvvitraNativeAdvert. The
 * advert's material listener later renders views, registers clicks and closes, and destroys the
 * pot. Everything is shared through the adapter fields, so rendering and registering depend on
 * onNativePresent having stored the response first.
 */
package cn.evvitra.ad.inland.wm;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.evvitra.ad.inland.base.adapter.EvvitraBaseAdAdapterNative;
import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossBiddingReason;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.bid.EvvitraNativeActionListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraReportMaterialBean;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeADEventListener;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdData;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdDataPrivate;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdImpMaterialListener;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdvert;
import cn.evvitra.ad.inland.base.natives.EvvitraNativesAdVideoListener;
import cn.evvitra.ad.inland.base.network.ImageCallback;
import cn.evvitra.ad.inland.base.network.ok.HttpRequestUtil;
import cn.evvitra.ad.inland.base.util.EvvitraADLogoUtils;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.data.EvvitraImageSuccessData;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import com.wangmai.appsdkdex.ads.WMAdNativePot;
import com.wangmai.common.Ilistener.IWMAppDownloadListener;
import com.wangmai.common.Ilistener.XAdNativePotListener;
import com.wangmai.common.bean.WMAdSlot;
import com.wangmai.common.nativepot.AdBaseInfo;
import com.wangmai.common.nativepot.NativeWMResponse;
import com.wangmai.common.nativepot.WMVideoListener;
import com.wangmai.common.nativepot.WMVideoOption;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapts one native ad from the WMAdNativePot SDK to the EvvitraNativeAdvert model. The SDK
 * callbacks are wired once in loadAd and forward into both the bidding flow and whichever event
 * listener is registered later.
 */
public class WmNativeAdapter extends EvvitraBaseAdAdapterNative {
    /**
     * Built in the constructor from the inherited slotID and passed to WMAdNativePot in loadAd. It
     * stays null if building threw.
     */
    public WMAdSlot adSlot;
    /**
     * Created in loadAd. getPrice reads the ECPM from it and type 4 rendering builds its video
     * view from it. The material listener's destroy sets it to null, so both of those reads depend
     * on destroy not having run yet.
     */
    public WMAdNativePot nativePot;
    /**
     * Set only in onNativePresent when the SDK hands over a non-null response. Rendering, view
     * registration, the report bean and the download listener all read this field and do nothing
     * useful while it is null.
     */
    public NativeWMResponse response;
    /**
     * The advert handed to onAdLoadSuccess. The download callbacks fetch its app-download listener
     * at the moment each event arrives.
     */
    public EvvitraNativeAdvert nativeAdvert;
    /**
     * Assigned only by registerNativeView, and only when a response already exists. Click and
     * exposure events use it; until then they reach evvitraNativeActionListener alone.
     */
    public EvvitraNativeADEventListener adEventListener;

    /**
     * The slot is built from the base class's slotID, so super must run first to set it.
     */
    public WmNativeAdapter(Context context, EvvitraAdapterADConfig adapterADConfig, EvvitraBiddingLoadListener biddingLoadListener) {
        super(context, adapterADConfig, biddingLoadListener);
        try {
            // Any Throwable from the builder is reported instead of thrown, which leaves adSlot
            // null for the later loadAd.
            adSlot = new WMAdSlot.Builder().setSlotId(this.slotID).builder();
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void loadAd() {
        // Creating the pot and wiring its listener are the only steps here. Every result arrives
        // later through the XAdNativePotListener callbacks.
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraWmNative  loadAd: +slotID=" + slotID);
            }
            // Each callback below wraps its body in a catch-all that reports the Throwable, so
            // nothing thrown in adapter code propagates back into the SDK.
            nativePot = new WMAdNativePot(adSlot, new XAdNativePotListener() {
                @Override
                public void onClick() {
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraWmNative registerNativeView onAdButtonClick");
                        }
                        // evvitraNativeActionListener always hears the click. The registered
                        // adEventListener hears it only when isClickBack says so for this config.
                        boolean clickBack = isClickBack(evvitraAdapterADConfig);
                        if (evvitraNativeActionListener != null) {
                            evvitraNativeActionListener.onClick();
                        }
                        if (clickBack) {
                            // adEventListener is the field set in registerNativeView. Clicks
                            // arriving before registration reach only evvitraNativeActionListener.
                            if (adEventListener != null) {
                                adEventListener.onClick();
                            }
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                @Override
                public void onExposure() {
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraWmNative registerNativeView onADExposed");
                        }
                        if (evvitraNativeActionListener != null) {
                            evvitraNativeActionListener.onExposure();
                        }
                        if (adEventListener != null) {
                            adEventListener.onExposure();
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                @Override
                public void onNativePresent(NativeWMResponse nativeResponse) {
                    try {
                        if(nativeResponse != null){
                            // The response is kept in a field because the render, register and
                            // download paths read the field, not the parameter.
                            response = nativeResponse;
                            // This object is also captured by the render callback below, which
                            // reads its compliance info directly rather than through the provider
                            // it receives.
                            EvvitraNativeAdDataPrivate nativeAdDataPrivate = new EvvitraNativeAdDataPrivate();
                            // With no base info, nothing is built and neither success nor failure
                            // is sent to evvitraBiddingLoadListener.
                            if (response.getBaseInfo() != null) {
                                // The price is read from nativePot's ECPM and stored in the
                                // inherited price field before handleReportMaterialBean runs,
                                // because that method copies the field into the bean's s_price.
                                price = getPrice();
                                handleReportMaterialBean();
                                if (LogEvvitra.isSdkOpenLog) {
                                    LogEvvitra.e("EvvitraWmNative onLoadSuccess price=" + price);
                                }
                                nativeAdDataPrivate.setPrice(price);

                                // The brand URL is only set when the SDK supplies an icon URL, so
                                // the data's existing value is kept otherwise.
                                if (response.getBaseInfo().getIconURL() != null) {
                                    nativeAdDataPrivate.setBrandUrl(response.getBaseInfo().getIconURL());
                                }
                                nativeAdDataPrivate.setTitle(response.getBaseInfo().getTitle());
                                nativeAdDataPrivate.setDescription(response.getBaseInfo().getDesc());
                                nativeAdDataPrivate.setLogoBitmap(EvvitraADLogoUtils.getLogo(context));
                                nativeAdDataPrivate.setAdType("Wm");
                                // For video, the cover image URL is kept as a one-item list, but
                                // no width, height or config material is recorded.
                                if (response.getBaseInfo().getMaterialType() == AdBaseInfo.MaterialType.VIDEO) {
                                    nativeAdDataPrivate.setEvvitraNativeType(4);
                                    String iamge = response.getBaseInfo().getImageUrl();
                                    if (!TextUtils.isEmpty(iamge)) {
                                        List<String> imageList = new ArrayList();
                                        imageList.add(iamge);
                                        nativeAdDataPrivate.setImgList(imageList);
                                    }
                                } else if (response.getBaseInfo().getMaterialType() == AdBaseInfo.MaterialType.NORMAL) {
                                    //单大图
                                    String iamge = response.getBaseInfo().getImageUrl();
                                    if (!TextUtils.isEmpty(iamge)) {
                                        List<String> imageList = new ArrayList();
                                        imageList.add(iamge);
                                        nativeAdDataPrivate.setImgList(imageList);
                                        nativeAdDataPrivate.setImageWidth(response.getBaseInfo().getPictureWidth());
                                        nativeAdDataPrivate.setImageHeight(response.getBaseInfo().getPictureHeight());
                                        // The config receives the title and the material URL so
                                        // later reporting can identify the creative.
                                        if (evvitraAdapterADConfig != null) {
                                            evvitraAdapterADConfig.setAdTitle(response.getBaseInfo().getTitle());
                                            evvitraAdapterADConfig.setAdnMaterialUrl(response.getBaseInfo().getImageUrl());
                                        }
                                        nativeAdDataPrivate.setEvvitraNativeType(1);
                                    } else {
                                        List<String> iamges = response.getBaseInfo().getImageUrls();
                                        //三小图
                                        if (iamges != null && iamges.size() != 0) {
                                            nativeAdDataPrivate.setImgList(response.getBaseInfo().getImageUrls());
                                            nativeAdDataPrivate.setImageWidth(response.getBaseInfo().getPictureWidth());
                                            nativeAdDataPrivate.setImageHeight(response.getBaseInfo().getPictureHeight());
                                            if (evvitraAdapterADConfig != null) {
                                                evvitraAdapterADConfig.setAdTitle(response.getBaseInfo().getTitle());
                                                // The first URL of the list stands as the material
                                                // URL for the whole group.
                                                evvitraAdapterADConfig.setAdnMaterialUrl(iamges.get(0));
                                            }
                                            nativeAdDataPrivate.setEvvitraNativeType(3);
                                        }
                                    }

                                }
                                // 下载类广告类型
                                if (AdBaseInfo.InteractionType.DOWNLOAD == response.getBaseInfo().getInteractionType()) {
                                    nativeAdDataPrivate.setInteractionType(2);
                                    EvvitraNativeAdData.ComplianceInfo complianceInfo = new EvvitraNativeAdData.ComplianceInfo();
                                    AdBaseInfo.WMDownloadAppInfo appInfo = response.getBaseInfo().getDownloadAppInfo();
                                    if (appInfo != null) {
                                        complianceInfo.setAppName(appInfo.getAppName());
                                        complianceInfo.setDeveloperName(appInfo.getAppDeveloper());
                                        complianceInfo.setAppVersion(appInfo.getAppVersion());
                                        complianceInfo.setPermissionUrl(appInfo.getPermissionUrl());
                                        complianceInfo.setFunctionDescUrl(appInfo.getAppDescUrl());
                                        complianceInfo.setPrivacyUrl(appInfo.getPrivacyUrl());
                                        nativeAdDataPrivate.setComplianceInfo(complianceInfo);
                                    }
                                }
                                // The advert owns this material listener. Its render, bidding,
                                // register and destroy calls all act on the adapter's shared
                                // fields rather than on copies.
                                nativeAdvert = new EvvitraNativeAdvert(context, nativeAdDataPrivate, new
                                        EvvitraNativeAdImpMaterialListener() {

                                            @Override
                                            public void onAdRender(Context context, EvvitraNativeAdDataPrivate provider) {
                                                try {

                                                    if (provider == null) {
                                                        return;
                                                    }
                                                    if (response == null) {
                                                        return;
                                                    }
                                                    if (response.getBaseInfo() == null) {
                                                        return;
                                                    }

                                                    // isRender is already true from the load path.
                                                    // Setting it again here keeps isAdValid true after
                                                    // any successful render.
                                                    isRender = true;
                                                    // The layout is inflated with the adapter's own
                                                    // context, not with the context parameter of this
                                                    // callback.
                                                    View apiView = LayoutInflater.from(WmNativeAdapter.this.context).inflate(R.layout.evvitra_wmad_native_layout, null, true);

                                                    FrameLayout conVideo = apiView.findViewById(R.id.iv_listitem_video);
                                                    LinearLayout threeView = apiView.findViewById(R.id.native_3img_ad_container);
                                                    ImageView singleImage = apiView.findViewById(R.id.img_poster);
                                                    // The scale type comes from the provider, so the
                                                    // caller can change how posters are cropped.
                                                    singleImage.setScaleType(provider.getImageScale());

                                                    // Downloads are hooked up at render time, not at
                                                    // load time, so download events can only arrive
                                                    // after the first render.
                                                    if (nativeAdDataPrivate.getComplianceInfo() != null) {
                                                        bindDownloadListener();
                                                    }
                                                    // 渲染各种类型广告
                                                    //  单大图
                                                    if (provider.getEvvitraNativeType() == 1) {
                                                        if (LogEvvitra.isSdkOpenLog) {
                                                            LogEvvitra.e(" EvvitraWmNative fill  SINGLE_BIG_IMG ");
                                                        }
                                                        singleImage.setVisibility(View.VISIBLE);
                                                        threeView.setVisibility(View.GONE);
                                                        conVideo.setVisibility(View.GONE);
                                                        if (response.getBaseInfo().getImageUrl() != null) {
                                                            loadImage(singleImage, response.getBaseInfo().getImageUrl());
                                                        }
                                                    }
                                                    //三图
                                                    else if (provider.getEvvitraNativeType() == 3) {
                                                        if (LogEvvitra.isSdkOpenLog) {
                                                            LogEvvitra.e(" EvvitraWmNative fill  GROUP_IMG ");
                                                        }
                                                        ImageView imageView1 = apiView.findViewById(R.id.img_1);
                                                        ImageView imageView2 = apiView.findViewById(R.id.img_2);
                                                        ImageView imageView3 = apiView.findViewById(R.id.img_3);

                                                        imageView1.setScaleType(provider.getImageScale());
                                                        imageView2.setScaleType(provider.getImageScale());
                                                        imageView3.setScaleType(provider.getImageScale());
                                                        if (response.getBaseInfo().getImageUrls() != null && response.getBaseInfo().getImageUrls().size() >= 3) {
                                                            loadImage(imageView1, response.getBaseInfo().getImageUrls().get(0));
                                                            loadImage(imageView2, response.getBaseInfo().getImageUrls().get(1));
                                                            loadImage(imageView3, response.getBaseInfo().getImageUrls().get(2));
                                                        }
                                                        singleImage.setVisibility(View.GONE);
                                                        threeView.setVisibility(View.VISIBLE);
                                                        conVideo.setVisibility(View.GONE);
                                                    }
                                                    // 视频
                                                    else if (provider.getEvvitraNativeType() == 4) {

                                                        singleImage.setVisibility(View.GONE);
                                                        threeView.setVisibility(View.GONE);
                                                        conVideo.setVisibility(View.VISIBLE);
                                                        // Autoplay is on and sound is muted, so playback
                                                        // starts without user action.
                                                        WMVideoOption option = new WMVideoOption();
                                                        option.setAutoPlay(true);
                                                        option.setSilence(true);
                                                        // The SDK's video events are forwarded to the
                                                        // inherited madVideoListener whenever one is set.
                                                        conVideo.addView(nativePot.buildVideoView(option, new WMVideoListener() {
                                                            @Override
                                                            public void onStart() {
                                                                try {
                                                                    if (LogEvvitra.isSdkOpenLog) {
                                                                        LogEvvitra.e(" EvvitraWmNative onVideoAdStartPlay");
                                                                    }
                                                                    //开始播放
                                                                    if (madVideoListener != null) {
                                                                        madVideoListener.onVideoAdStartPlay();
                                                                    }
                                                                } catch (Throwable e) {
                                                                    EvvitraSDkManager.getInstance().upLoadCatchException(e);
                                                                }
                                                            }

                                                            @Override
                                                            public void onStop() {
                                                                try {
                                                                    if (LogEvvitra.isSdkOpenLog) {
                                                                        LogEvvitra.e(" EvvitraWmNative onVideoAdPaused");
                                                                    }
                                                                    //结束播放
                                                                    if (madVideoListener != null) {
                                                                        madVideoListener.onVideoAdPaused();
                                                                    }
                                                                } catch (Throwable e) {
                                                                    EvvitraSDkManager.getInstance().upLoadCatchException(e);
                                                                }
                                                            }

                                                            @Override
                                                            public void onComplete() {
                                                                try {
                                                                    if (LogEvvitra.isSdkOpenLog) {
                                                                        LogEvvitra.e(" EvvitraWmNative onVideoAdComplete");
                                                                    }
                                                                    //播放完成
                                                                    if (madVideoListener != null) {
                                                                        madVideoListener.onVideoAdComplete();
                                                                    }
                                                                } catch (Throwable e) {
                                                                    EvvitraSDkManager.getInstance().upLoadCatchException(e);
                                                                }
                                                            }

                                                            @Override
                                                            public void onError(String error) {
                                                                try {
                                                                    if (LogEvvitra.isSdkOpenLog) {
                                                                        LogEvvitra.e(" EvvitraWmNative onVideoError");
                                                                    }
                                                                    //播放失败
                                                                    if (madVideoListener != null) {
                                                                        madVideoListener.onVideoError(-1, -1);
                                                                    }
                                                                } catch (Throwable e) {
                                                                    EvvitraSDkManager.getInstance().upLoadCatchException(e);
                                                                }
                                                            }
                                                        }).getVideoView());

                                                    }

                                                    // The order matters: the container must exist before
                                                    // the inflated view is bound into it, and the show
                                                    // notification follows the binding.
                                                    ViewGroup viewGroup = response.buildContainer();
                                                    response.bindToAdContainer(viewGroup, apiView);
                                                    response.notifyAdViewShow();
                                                    List<View> clickViews = new ArrayList<>();
                                                    clickViews.add(apiView);
                                                    // The media view handed to the caller is the
                                                    // SDK-built container, not the inflated layout
                                                    // itself.
                                                    setAdMediaView(viewGroup);
                                                    if (evvitraNativeActionListener != null) {
                                                        evvitraNativeActionListener.onAdRenderSuccess();
                                                    }
                                                } catch (Throwable e) {
                                                    EvvitraSDkManager.getInstance().upLoadCatchException(e);
                                                }

                                            }

                                            @Override
                                            public void notifyWinPrice(double v, EvvitraBidderSource source) {
                                                if (LogEvvitra.isSdkOpenLog) {
                                                    LogEvvitra.e("EvvitraWmNative notifyWinPrice");
                                                }
                                                if (evvitraNativeActionListener != null) {
                                                    evvitraNativeActionListener.notifyWinPrice(v, source);
                                                }
                                            }

                                            @Override
                                            public void notifyWinPriceFailure(double v, EvvitraBidderSource source, EvvitraLossBiddingReason reason) {
                                                if (evvitraNativeActionListener != null) {
                                                    evvitraNativeActionListener.notifyWinPriceFailure(v, source, reason);
                                                }
                                            }

                                            @Override
                                            public void registerNativeView(Activity activity,
                                                                           ViewGroup adContainer,
                                                                           List<View> clickableViews,
                                                                           List<View> creativeViews,
                                                                           List<View> closeView,
                                                                           EvvitraNativeADEventListener adEventListener) {
                                                // The super call runs before the response check, so
                                                // the base class records the views even when no
                                                // response exists yet.
                                                super.registerNativeView(activity, adContainer, clickableViews, creativeViews, closeView, adEventListener);
                                                try {
                                                    if (response != null) {
                                                        // Registering before onNativePresent has stored a
                                                        // response leaves both the listener field and the
                                                        // SDK click views unset.
                                                        WmNativeAdapter.this.adEventListener = adEventListener;
                                                        // Only clickableViews reach the SDK for click
                                                        // tracking.
                                                        response.registerClickableViews(clickableViews);
                                                        // A null or empty close list skips the loop. Null
                                                        // entries inside the list are skipped individually.
                                                        if (closeView != null && closeView.size() > 0) {
                                                            for (View view : closeView) {
                                                                if (LogEvvitra.isSdkOpenLog) {
                                                                    LogEvvitra.e("EvvitraWmNative closeview setOnClickListener");
                                                                }
                                                                if (view != null) {

                                                                    // Inside this handler, adEventListener is the method
                                                                    // parameter captured at registration, not the
                                                                    // adapter field, so closes go to the listener passed
                                                                    // in that call.
                                                                    view.setOnClickListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View v) {
                                                                            try {
                                                                                if (LogEvvitra.isSdkOpenLog) {
                                                                                    LogEvvitra.e("EvvitraWmNative registerNativeView onClose");
                                                                                }
                                                                                if (evvitraNativeActionListener != null) {
                                                                                    evvitraNativeActionListener.onClose();
                                                                                }
                                                                                if (adEventListener != null) {
                                                                                    adEventListener.onClose();
                                                                                }
                                                                            } catch (Throwable e) {
                                                                                EvvitraSDkManager.getInstance().upLoadCatchException(e);
                                                                            }

                                                                        }
                                                                    });

                                                                }
                                                            }
                                                        }


                                                    }
                                                } catch (Throwable e) {
                                                    EvvitraSDkManager.getInstance().upLoadCatchException(e);
                                                }

                                            }

                                            @Override
                                            public void destroy() {
                                                try {
                                                    if (nativePot != null) {
                                                        nativePot.destroy();
                                                        nativePot = null;
                                                    }

                                                } catch (Throwable e) {
                                                    EvvitraSDkManager.getInstance().upLoadCatchException(e);
                                                }
                                            }

                                            // Passes the view and URL to
                                            // HttpRequestUtil.downloadBitmapNeedCache. Both
                                            // callbacks are empty, so success or failure causes no
                                            // further action here.
                                            public void loadImage(ImageView view, String url) {
                                                try {
                                                    HttpRequestUtil.downloadBitmapNeedCache(view, url, new ImageCallback() {
                                                        @Override
                                                        public void onSuccess(EvvitraImageSuccessData successData) {

                                                        }

                                                        @Override
                                                        public void onFail(EvvitraAdBaseError evvitraAdBaseError) {

                                                        }
                                                    });
                                                } catch (Throwable e) {
                                                    EvvitraSDkManager.getInstance().upLoadCatchException(e);
                                                }

                                            }

                                        });
                                // Setting isRender here makes isAdValid return true as soon as
                                // loading succeeds, before any render has happened.
                                isRender = true;
                                // Success is reported only on the path that built nativeAdvert, so
                                // listeners always receive a constructed advert.
                                if (evvitraBiddingLoadListener != null) {
                                    evvitraBiddingLoadListener.onAdLoadSuccess(nativeAdvert);
                                }
                            }
                        }else {
                            if (evvitraBiddingLoadListener != null) {
                                evvitraBiddingLoadListener.onAdLoadFailure(EvvitraAdBaseError.OTHER_AD_RENDER_ERROR.getErrorCode(), EvvitraAdBaseError.OTHER_AD_RENDER_ERROR.getErrorMessage());
                            }
                        }

                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                @Override
                public void onNoAd(String error) {
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraWmNative:广告数据请求失败: " + error);
                        }
                        if (evvitraBiddingLoadListener != null) {
                            evvitraBiddingLoadListener.onAdLoadFailure(-1, error);
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                @Override
                public void onAdRequest() {

                }
            });


        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }

    }

    /**
     * Does nothing; the SDK pot is released only through the advert's material listener.
     */
    @Override
    public void destroy() {

    }

    @Override
    public boolean isAdValid() {
        return isRender;
    }

    @Override
    public int getPrice() {
        int price = -1;
        try {
            if (nativePot != null) {
                price = nativePot.getECPM();
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraWmBanner getPrice " + price);
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return price;

    }

    @Override
    public EvvitraReportMaterialBean handleReportMaterialBean() {
        EvvitraReportMaterialBean materialBean = new EvvitraReportMaterialBean();
        try {
            if (response != null && response.getBaseInfo() != null) {
                materialBean.setS_price(price + "");
                materialBean.setTitle(response.getBaseInfo().getTitle());
                materialBean.setDescripition(response.getBaseInfo().getDesc());
                materialBean.setImg_url(response.getBaseInfo().getImageUrl());
                if (evvitraAdapterADConfig != null) {
                    evvitraAdapterADConfig.setEvvitraReportMaterialBean(materialBean);
                }

            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return materialBean;
    }

    /**
     * 广告绑定下载类广告监听
     */
    private void bindDownloadListener() {
        try {
            if (response != null) {
                response.setAppDownloadListener(new IWMAppDownloadListener() {
                    @Override
                    public void onDownloadStarted() {
                    }

                    @Override
                    public void onDownloadPaused() {
                        try {
                            // The advert and its download listener may each be absent, and either
                            // missing one silently drops the event.
                            if (nativeAdvert != null && nativeAdvert.getEvvitraNativesAppDownloadListener() != null) {
                                nativeAdvert.getEvvitraNativesAppDownloadListener().onDownloadPaused();
                            }
                            if (LogEvvitra.isSdkOpenLog) {
                                LogEvvitra.e("EvvitraWmNative onDownloadPaused ");
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onDownloadFailed() {
                        try {
                            if (nativeAdvert != null && nativeAdvert.getEvvitraNativesAppDownloadListener() != null) {
                                nativeAdvert.getEvvitraNativesAppDownloadListener().onDownloadFailed();
                            }
                            if (LogEvvitra.isSdkOpenLog) {
                                LogEvvitra.e("EvvitraWmNative onDownloadFailed ");
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }


                    }

                    @Override
                    public void onProgressUpdate(int progress) {
                        try {
                            if (nativeAdvert != null && nativeAdvert.getEvvitraNativesAppDownloadListener() != null) {
                                // The progress value is passed through exactly as the SDK reports
                                // it.
                                nativeAdvert.getEvvitraNativesAppDownloadListener().onDownloadApkProgress(progress);
                            }
                            if (LogEvvitra.isSdkOpenLog) {
                                LogEvvitra.e("EvvitraWmNative onDownloadActive " + progress);
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onDownloadFinished() {
                        try {
                            if (nativeAdvert != null && nativeAdvert.getEvvitraNativesAppDownloadListener() != null) {
                                // Success is reported with an empty string, because no file path
                                // is available from this callback.
                                nativeAdvert.getEvvitraNativesAppDownloadListener().onDownloadSuccess("");
                            }
                            if (LogEvvitra.isSdkOpenLog) {
                                LogEvvitra.e("EvvitraWmNative onDownloadFinished ");
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onDownloadResumed() {
                    }

                    @Override
                    public void onDownloadDialogShow() {
                    }

                    @Override
                    public void onDownloadDialogDismiss() {
                    }

                    @Override
                    public void handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {

                    }
                });
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
}
