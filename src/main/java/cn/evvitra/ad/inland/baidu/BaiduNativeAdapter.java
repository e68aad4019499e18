/*
 * Adapts one native feed ad from the Baidu mobads SDK to the Evvitra bidding and rendering
 * framework. The constructor builds a BaiduNativeManager for the inherited slot ID and bid floor.
 * loadAd then asks that manager for ads and keeps only the first NativeResponse. It copies that
 * response into an EvvitraNativeAdDataPrivate, picks a native type and wraps everything in
 * nativeAdvert, whose listener depends on renderType; the outcome goes to
 * evvitraBiddingLoadListener. renderAd, attachAdView and startShakeAd all read nativeAdvert, so
 * they only work after a successful load, and setRenderType must come before the load callback
 * fires.
 */
package cn.evvitra.ad.inland.baidu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.evvitra.ad.inland.ad.utils.sensor.EvvitraSensorPara;
import cn.evvitra.ad.inland.base.adapter.EvvitraBaseAdAdapterNative;
import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossBiddingReason;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingActionListener;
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
import cn.evvitra.ad.inland.base.network.ok.HttpRequestUtil;
import cn.evvitra.ad.inland.base.util.EvvitraADLogoUtils;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;
import cn.evvitra.ad.inland.render.CusInterActivity;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.INativeVideoListener;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XNativeView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * @Description: EvvitraBANative百度的适配器
 */

public final class BaiduNativeAdapter extends EvvitraBaseAdAdapterNative {

    /**
     * Created in the constructor and set back to null by destroy. While it is null, loadAd returns
     * without calling any listener.
     */
    public BaiduNativeManager nativeManager;
    /**
     * Holds the first response of the latest successful load. getPrice, isAdValid,
     * handleReportMaterialBean, the default rendering listener and the static getNativeResponse
     * all read it, so they only return useful data after onNativeLoad has assigned it.
     */
    public NativeResponse nativeResponse;
    /**
     * 视图列表
     */
    public List<View> adViews = new ArrayList<>();
    public ArrayList extraList = new ArrayList<>();
    /**
     * 决定创建VlionNativeAdvert时使用的监听器
     */
    public int renderType = 0;
    /**
     * Assigned in onNativeLoad by one of three branches chosen by renderType. It is null before
     * any load, so renderAd reports a render failure, and attachAdView and startShakeAd hand on
     * nothing usable.
     */
    public EvvitraNativeAdvert nativeAdvert;
    /**
     * Can be set through either setBiddingActionListener or setBiddingListener, which store it the
     * same way. renderAd and the shake close callback report through it and do nothing while it is
     * null.
     */
    public EvvitraBiddingActionListener biddingListener;

    /**
     * 视图
     */
    public View view;
    /**
     * 交互类型，来自配置
     */
    public int interactiveType = 0;

    /**
     * The superclass constructor runs first, so slotID and bidFloorPrice are already set when the
     * manager is built. The floor is cast to int, which drops any fraction: a floor of 12.9 is
     * sent as 12. If anything in the try block throws, the error is uploaded, nativeManager may
     * stay null and interactiveType stays 0.
     */
    public BaiduNativeAdapter(Context context, EvvitraAdapterADConfig evvitraAdapterADConfig, EvvitraBiddingLoadListener evvitraBiddingLoadListener) {
        super(context, evvitraAdapterADConfig, evvitraBiddingLoadListener);
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraBANative getSlotID:" + slotID);
            }
            nativeManager = new BaiduNativeManager(context, slotID);
            nativeManager.setBidFloor((int) bidFloorPrice);
            LogEvvitra.e("EvvitraBANative :");
            interactiveType = evvitraAdapterADConfig.getReanderInteractiveType();
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Only the manager reference is dropped here, and after this loadAd no longer requests
     * anything. nativeResponse and nativeAdvert keep their values, so an ad that has already
     * loaded can still be read.
     */
    @Override
    public final void destroy() {
        if (nativeManager != null) {
            nativeManager = null;
        }
    }

    /**
     * Reads the SDK's eCPM level string and parses it as an int. The result is -1 when there is no
     * response, when the string is empty, or when parsing throws. For example, "350" gives 350,
     * while "12.5" throws NumberFormatException, which is uploaded, and -1 is returned. The
     * inherited price field is not written here; callers assign it themselves.
     */
    @Override
    public final int getPrice() {
        int price = -1;

        if (nativeResponse != null) {
            try {
                if (!TextUtils.isEmpty(nativeResponse.getECPMLevel())) {
                    price = Integer.parseInt(nativeResponse.getECPMLevel());
                }
            } catch (Throwable e) {
                EvvitraSDkManager.getInstance().upLoadCatchException(e);
            }
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraBaNative getPrice price=" + price);
            }
        }


        return price;
    }

    @Override
    public final EvvitraReportMaterialBean handleReportMaterialBean() {
        // A new bean is created on every call. Without a response it comes back empty and is not
        // stored on the config.
        EvvitraReportMaterialBean evvitraReportMaterialBean = new EvvitraReportMaterialBean();
        try {
            if (nativeResponse != null) {
                // s_price comes from the inherited price field, not from a fresh getPrice call, so
                // price must be assigned first. onNativeLoad and notifyWinPrice both do this
                // before the bean is built.
                evvitraReportMaterialBean.setS_price(price + "");
                evvitraReportMaterialBean.setTitle(nativeResponse.getTitle());
                evvitraReportMaterialBean.setDescripition(nativeResponse.getDesc());
                evvitraReportMaterialBean.setImg_url(nativeResponse.getImageUrl());
                evvitraReportMaterialBean.setVideo_url(nativeResponse.getVideoUrl());
                evvitraReportMaterialBean.setPackage_name(nativeResponse.getAppPackage());
                evvitraReportMaterialBean.setMultiPicUrls(nativeResponse.getMultiPicUrls());
                if (evvitraAdapterADConfig != null) {
                    evvitraAdapterADConfig.setEvvitraReportMaterialBean(evvitraReportMaterialBean);
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return evvitraReportMaterialBean;
    }

    /**
     * When the response or context is missing, or the check throws, the ad is treated as not valid.
     */
    @Override
    public final boolean isAdValid() {
        try {
            if (nativeResponse != null && context != null) {
                // The SDK's availability check needs a context, which is why a null context also
                // makes the ad count as not valid.
                return nativeResponse.isAdAvailable(context);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return false;
    }

    /**
     * Sends one feed request with default RequestParameters. The result arrives later on the
     * FeedAdListener, whose callbacks report to evvitraBiddingLoadListener. A throw while sending
     * is uploaded and no load callback follows.
     */
    @Override
    public final void loadAd() {
        try {
            if (nativeManager != null) {
                //调用loadFeedAd方法请求广告
                RequestParameters requestParameters = new RequestParameters.Builder().build();
                nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
                    @Override
                    public void onNativeLoad(List<NativeResponse> list) {
                        try {
                            if (LogEvvitra.isSdkOpenLog) {
                                LogEvvitra.e("EvvitraBANative onLoadSuccess:");
                            }
                            // Only the first element of the list is used and any further responses
                            // are ignored. A null or empty list, and a null first element, are
                            // both reported as OTHER_AD_IS_EMPTY.
                            if (list != null && list.size() > 0) {
                                nativeResponse = list.get(0);
                                EvvitraNativeAdDataPrivate adData = new EvvitraNativeAdDataPrivate();
                                if (nativeResponse != null) {
                                    //竞价相关
                                    //广告返回后调用getECPMLevel()方法获取到出价金额。
                                    price = getPrice();
                                    LogEvvitra.e("EvvitraBANative onLoadSuccess nativeResponse.getECPMLevel():" + price);
                                    LogEvvitra.e("EvvitraBANative onLoadSuccess nativeResponse=:" + nativeResponse.getVideoUrl());
                                    adData.setBrandUrl(nativeResponse.getIconUrl());
                                    adData.setPrice(price);
                                    adData.setTitle(nativeResponse.getTitle());
                                    adData.setDescription(nativeResponse.getDesc());
                                    // widthPx and heightPx are inherited and cast to int, so
                                    // fractional pixel sizes are truncated: for example, 720.8
                                    // becomes 720.
                                    adData.setImageWidth((int) widthPx);
                                    adData.setImageHeight((int) heightPx);
                                    adData.setImageScale(imageScale);
                                    adData.setLogoBitmap(EvvitraADLogoUtils.getLogo(context));
                                    adData.setAdType("B");
                                    adData.setIs_circulation(is_circulation);
                                    if (evvitraAdapterADConfig != null) {
                                        evvitraAdapterADConfig.setAdTitle(nativeResponse.getTitle());
                                    }
                                    // Collects the image URLs handed to adData through setImgList.
                                    // Its order follows the branches below: either the picture
                                    // list or the single image first, then the image URL again
                                    // when a video is present.
                                    ArrayList<String> adList = new ArrayList<>();
                                    // The native type is chosen in order: a non-empty picture list
                                    // gives 3, otherwise a non-empty single image URL gives 1, and
                                    // a non-empty video URL later overrides either with 4. A
                                    // non-null but empty list falls through to the single image
                                    // check.
                                    List<String> multiPicUrls = nativeResponse.getMultiPicUrls();
                                    if (multiPicUrls != null && multiPicUrls.size() > 0) {
                                        adList.addAll(multiPicUrls);
                                        adData.setEvvitraNativeType(3);
                                        if (evvitraAdapterADConfig != null) {
                                            if (multiPicUrls.size() > 0) {
                                                evvitraAdapterADConfig.setAdnMaterialUrl(multiPicUrls.get(0));
                                            }
                                        }
                                        if (LogEvvitra.isSdkOpenLog) {
                                            LogEvvitra.e("EvvitraBANative EvvitraNativeType.GROUP_IMG");
                                        }
                                    } else {
                                        if (nativeResponse.getImageUrl() != null && nativeResponse.getImageUrl().length() > 0) {
                                            adList.add(nativeResponse.getImageUrl());
                                            adData.setEvvitraNativeType(1);
                                            if (evvitraAdapterADConfig != null) {
                                                evvitraAdapterADConfig.setAdnMaterialUrl(nativeResponse.getImageUrl());
                                            }
                                            if (LogEvvitra.isSdkOpenLog) {
                                                LogEvvitra.e("EvvitraBANative EvvitraNativeType.getImageUrl " + nativeResponse.getImageUrl().replace("http", "666")
                                                        .replace(".", "0"));
                                            }
                                        }
                                    }
                                    // A video overrides the type chosen above and overwrites the
                                    // config's material URL with the video URL. The image URL is
                                    // then appended to whatever adList already holds. For example,
                                    // three pictures plus a video and an image URL give type 4 and
                                    // an adList of the three pictures followed by the image URL.
                                    if (nativeResponse.getVideoUrl() != null && nativeResponse.getVideoUrl().length() > 0) {
                                        adData.setEvvitraNativeType(4);
                                        adData.setVideoUrl(nativeResponse.getVideoUrl());
                                        if (nativeResponse.getImageUrl() != null && nativeResponse.getImageUrl().length() > 0) {
                                            adList.add(nativeResponse.getImageUrl());
                                        }
                                        if (evvitraAdapterADConfig != null) {
                                            evvitraAdapterADConfig.setAdnMaterialUrl(nativeResponse.getVideoUrl());
                                        }
                                        if (LogEvvitra.isSdkOpenLog) {
                                            LogEvvitra.e("EvvitraBANative videourl=" + nativeResponse.getVideoUrl().replace("http", "666"));
                                        }

                                        if (LogEvvitra.isSdkOpenLog) {
                                            LogEvvitra.e("EvvitraBANative EvvitraNativeType.VIDEO");
                                        }
                                    }
                                    adData.setImgList(adList);
                                    // Only download-app responses get interaction type 2 and
                                    // compliance info. That info is built from the brand name, app
                                    // version, publisher and the privacy, permission and function
                                    // links. All other responses leave the interaction type and
                                    // compliance info unset.
                                    if (nativeResponse.isNeedDownloadApp()) {
                                        adData.setInteractionType(2);
                                        EvvitraNativeAdData.ComplianceInfo complianceInfo = new EvvitraNativeAdData.ComplianceInfo();
                                        complianceInfo.setAppName(nativeResponse.getBrandName());
                                        complianceInfo.setAppVersion(nativeResponse.getAppVersion());
                                        complianceInfo.setDeveloperName(nativeResponse.getPublisher());
                                        complianceInfo.setPrivacyUrl(nativeResponse.getAppPrivacyLink());
                                        complianceInfo.setPermissionUrl(nativeResponse.getAppPermissionLink());
                                        complianceInfo.setFunctionDescUrl(nativeResponse.getAppFunctionLink());
                                        adData.setComplianceInfo(complianceInfo);
                                    }

                                    // renderType 1 builds nativeAdvert through
                                    // createNativeAdvertWithListener, and 2 builds it through
                                    // createNativeAdvert. Any other value, including the default
                                    // 0, uses the anonymous listener below. The value is read when
                                    // the load callback runs, so setRenderType must be called
                                    // before then.
                                    if (renderType == 1) {
                                        createNativeAdvertWithListener(adData);
                                    } else if (renderType == 2) {
                                        createNativeAdvert(adData);
                                    } else {
                                        // The default listener inflates and fills the layout
                                        // itself, registers the SDK interaction listener on the
                                        // caller's views, and passes bidding wins and losses on to
                                        // both the SDK and evvitraNativeActionListener.
                                        nativeAdvert = new EvvitraNativeAdvert(context, adData, new EvvitraNativeAdImpMaterialListener() {


                                            @Override
                                            public void destroy() {
                                                super.destroy();
                                            }

                                            @Override
                                            public void onAdRender(Context context, EvvitraNativeAdDataPrivate adData) {
                                                try {
                                                    // The adapter's own context is used, not the context
                                                    // parameter. Because the parent is null, the attach
                                                    // flag has no effect and the layout's root view is
                                                    // returned.
                                                    View contentView = LayoutInflater.from(BaiduNativeAdapter.this.context).
                                                            inflate(R.layout.evvitra_baiduad_native_layout, null, true);
                                                    XNativeView nativeMainImage = contentView.findViewById(R.id.native_main_image);
                                                    LinearLayout group_big_image_ad_container = contentView.findViewById(R.id.native_3img_ad_container);
                                                    ImageView img_poster = contentView.findViewById(R.id.img_poster);
                                                    // The scale type comes from adData, which got the
                                                    // inherited imageScale in onNativeLoad.
                                                    img_poster.setScaleType(adData.getImageScale());
                                                    // 如果是大图广告
                                                    if (adData.getEvvitraNativeType() == 1) {
                                                        if (LogEvvitra.isSdkOpenLog) {
                                                            LogEvvitra.e(" EvvitraBANative fill  SINGLE_BIG_IMG ");
                                                        }
                                                        img_poster.setVisibility(View.VISIBLE);
                                                        group_big_image_ad_container.setVisibility(View.GONE);
                                                        nativeMainImage.setVisibility(View.GONE);
                                                        //大图广告
                                                        loadImage(img_poster, nativeResponse.getImageUrl());
                                                    } else if (adData.getEvvitraNativeType() == 3) {
                                                        if (LogEvvitra.isSdkOpenLog) {
                                                            LogEvvitra.e(" EvvitraBANative fill  GROUP_IMG ");
                                                        }
                                                        ImageView img_1 = contentView.findViewById(R.id.img_1);
                                                        ImageView img_2 = contentView.findViewById(R.id.img_2);
                                                        ImageView img_3 = contentView.findViewById(R.id.img_3);
                                                        img_1.setScaleType(adData.getImageScale());
                                                        img_2.setScaleType(adData.getImageScale());
                                                        img_3.setScaleType(adData.getImageScale());
                                                        // 组图广告，最多填充三张图
                                                        List<String> multiPics = nativeResponse.getMultiPicUrls();
                                                        if (multiPics != null) {
                                                            if (multiPics.size() > 0) {
                                                                loadImage(img_1, multiPics.get(0));
                                                            }
                                                            if (multiPics.size() > 1) {
                                                                loadImage(img_2, multiPics.get(1));
                                                            }
                                                            if (multiPics.size() > 2) {
                                                                loadImage(img_3, multiPics.get(2));
                                                            }
                                                        }
                                                        img_poster.setVisibility(View.GONE);
                                                        group_big_image_ad_container.setVisibility(View.VISIBLE);
                                                        nativeMainImage.setVisibility(View.GONE);
                                                    } else if (adData.getEvvitraNativeType() == 4) {
                                                        if (LogEvvitra.isSdkOpenLog) {
                                                            LogEvvitra.e(" EvvitraBANative fill  EvvitraNativeType.VIDEO ");
                                                        }
                                                        img_poster.setVisibility(View.GONE);
                                                        group_big_image_ad_container.setVisibility(View.GONE);
                                                        nativeMainImage.setVisibility(View.VISIBLE);
                                                        //设置参数
                                                        nativeMainImage.setShowProgress(true);
                                                        nativeMainImage.setProgressBarColor(Color.GRAY);
                                                        nativeMainImage.setProgressBackgroundColor(Color.BLACK);
                                                        nativeMainImage.setProgressHeightInDp(1);
                                                        nativeMainImage.setNativeItem(nativeResponse);
                                                        nativeMainImage.setUseDownloadFrame(true);

                                                        // The inherited isClosedVolume flag decides the mute
                                                        // state: true starts the video muted.
                                                        nativeMainImage.setVideoMute(isClosedVolume);
                                                        nativeMainImage.setNativeViewClickListener(new NativeViewClickListener());
                                                        // The download window listener holds this view, so
                                                        // the video pauses while the SDK's download window
                                                        // is shown and resumes when it closes.
                                                        nativeResponse.setAdPrivacyListener(new DownloadWindowListener(nativeMainImage));
                                                        // Each player event is passed to the inherited
                                                        // madVideoListener and skipped when that is null.
                                                        // onError always passes the fixed message "error"
                                                        // rather than any SDK detail.
                                                        nativeMainImage.setNativeVideoListener(new INativeVideoListener() {
                                                            @Override
                                                            public void onRenderingStart() {
                                                                try {
                                                                    if (LogEvvitra.isSdkOpenLog) {
                                                                        LogEvvitra.e(" EvvitraBANative onRenderingStart:");
                                                                    }
                                                                    if (madVideoListener != null) {
                                                                        madVideoListener.onVideoAdStartPlay();
                                                                    }
                                                                } catch (Throwable e) {
                                                                    EvvitraSDkManager.getInstance().upLoadCatchException(e);
                                                                }
                                                            }

                                                            @Override
                                                            public void onError() {
                                                                try {
                                                                    if (LogEvvitra.isSdkOpenLog) {
                                                                        LogEvvitra.e(" EvvitraBANative onVideoError: ");
                                                                    }
                                                                    if (madVideoListener != null) {
                                                                        madVideoListener.onAdVideoPlayError("error");
                                                                    }
                                                                } catch (Throwable e) {
                                                                    EvvitraSDkManager.getInstance().upLoadCatchException(e);
                                                                }
                                                            }

                                                            @Override
                                                            public void onCompletion() {
                                                                try {
                                                                    if (LogEvvitra.isSdkOpenLog) {
                                                                        LogEvvitra.e(" EvvitraBANative onVideoCompleted: ");
                                                                    }
                                                                    if (madVideoListener != null) {
                                                                        madVideoListener.onVideoAdComplete();
                                                                    }
                                                                } catch (Throwable e) {
                                                                    EvvitraSDkManager.getInstance().upLoadCatchException(e);
                                                                }
                                                            }

                                                            @Override
                                                            public void onPause() {
                                                                try {
                                                                    if (LogEvvitra.isSdkOpenLog) {
                                                                        LogEvvitra.e(" EvvitraBANative onVideoPause: ");
                                                                    }
                                                                    if (madVideoListener != null) {
                                                                        madVideoListener.onVideoAdPaused();
                                                                    }
                                                                } catch (Throwable e) {
                                                                    EvvitraSDkManager.getInstance().upLoadCatchException(e);
                                                                }
                                                            }

                                                            @Override
                                                            public void onResume() {
                                                                try {
                                                                    if (LogEvvitra.isSdkOpenLog) {
                                                                        LogEvvitra.e(" EvvitraBANative onVideoResume: ");
                                                                    }
                                                                    if (madVideoListener != null) {
                                                                        madVideoListener.onVideoAdContinuePlay();
                                                                    }
                                                                } catch (Throwable e) {
                                                                    EvvitraSDkManager.getInstance().upLoadCatchException(e);
                                                                }
                                                            }
                                                        });
                                                        // 最后一步，渲染播放器内容
                                                        nativeMainImage.render();
                                                    }
                                                    // setAdMediaView and then onAdRenderSuccess run for
                                                    // every type. An exception anywhere above skips
                                                    // both, so the caller gets no render callback at
                                                    // all, only the uploaded exception.
                                                    setAdMediaView(contentView);
                                                    if (evvitraNativeActionListener != null) {
                                                        evvitraNativeActionListener.onAdRenderSuccess();
                                                    }
                                                } catch (Throwable e) {
                                                    EvvitraSDkManager.getInstance().upLoadCatchException(e);
                                                }


                                            }

                                            // The base registration runs first. The SDK response
                                            // then registers the container, the image views and
                                            // the download views for exposure and click tracking.
                                            // Close views are not given to the SDK; they get plain
                                            // click listeners further down.
                                            @Override
                                            public void registerNativeView(Activity activity, ViewGroup viewGroup, List<View> imgViews, List<View>
                                                    downloadView, List<View> closeViews, EvvitraNativeADEventListener evvitraNativeADEventListene) {
                                                try {
                                                    super.registerNativeView(activity, viewGroup, imgViews, downloadView, closeViews, evvitraNativeADEventListene);
                                                    //注册点击事件
                                                    nativeResponse.registerViewForInteraction(viewGroup, imgViews, downloadView, new NativeResponse.AdInteractionListener() {
                                                        @Override
                                                        public void onADExposed() {
                                                            try {
                                                                if (LogEvvitra.isSdkOpenLog) {
                                                                    LogEvvitra.e("EvvitraBANative registerNativeView onADExposed");
                                                                }
                                                                if (evvitraNativeActionListener != null) {
                                                                    evvitraNativeActionListener.onExposure();
                                                                }
                                                                if (evvitraNativeADEventListene != null) {
                                                                    evvitraNativeADEventListene.onExposure();
                                                                }
                                                            } catch (Throwable e) {
                                                                EvvitraSDkManager.getInstance().upLoadCatchException(e);
                                                            }
                                                        }

                                                        @Override
                                                        public void onADExposureFailed(int reason) {
                                                            if (LogEvvitra.isSdkOpenLog) {
                                                                LogEvvitra.e("EvvitraBANative registerNativeView onADExposureFailed i=" + reason);
                                                            }
                                                        }

                                                        @Override
                                                        public void onAdUnionClick() {
                                                            if (LogEvvitra.isSdkOpenLog) {
                                                                LogEvvitra.e("EvvitraBANative registerNativeView onAdUnionClick");
                                                            }
                                                        }

                                                        @Override
                                                        public void onADStatusChanged() {
                                                            if (LogEvvitra.isSdkOpenLog) {
                                                                LogEvvitra.e("EvvitraBANative registerNativeView onADStatusChanged");
                                                            }

                                                        }

                                                        @Override
                                                        public void onAdClick() {
                                                            try {
                                                                if (LogEvvitra.isSdkOpenLog) {
                                                                    LogEvvitra.e("EvvitraBANative registerNativeView onAdClick");
                                                                }
                                                                // isClickBack is evaluated before the action
                                                                // listener is told. The action listener always gets
                                                                // onClick, but the per-registration event listener
                                                                // gets it only when isClickBack returned true for
                                                                // the config.
                                                                boolean clickSuccessCallBack = isClickBack(evvitraAdapterADConfig);
                                                                if (evvitraNativeActionListener != null) {
                                                                    evvitraNativeActionListener.onClick();
                                                                }
                                                                if (clickSuccessCallBack) {
                                                                    if (evvitraNativeADEventListene != null) {
                                                                        evvitraNativeADEventListene.onClick();
                                                                    }
                                                                }

                                                            } catch (Throwable e) {
                                                                EvvitraSDkManager.getInstance().upLoadCatchException(e);
                                                            }
                                                        }
                                                    });
                                                    // Each non-null close view gets a click listener,
                                                    // which replaces any listener it already had.
                                                    // Tapping it passes onClose to both listeners. An
                                                    // empty list or null entries add nothing.
                                                    if (nativeResponse != null && closeViews != null) {
                                                        if (closeViews != null && closeViews.size() > 0) {
                                                            for (View view : closeViews) {
                                                                if (LogEvvitra.isSdkOpenLog) {
                                                                    LogEvvitra.e("EvvitraBANative closeview setOnClickListener");
                                                                }
                                                                if (view != null) {
                                                                    view.setOnClickListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View v) {
                                                                            try {

                                                                                if (LogEvvitra.isSdkOpenLog) {
                                                                                    LogEvvitra.e("EvvitraBANative registerNativeView onAdClick");
                                                                                }
                                                                                if (evvitraNativeActionListener != null) {
                                                                                    evvitraNativeActionListener.onClose();
                                                                                }
                                                                                if (evvitraNativeADEventListene != null) {
                                                                                    evvitraNativeADEventListene.onClose();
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
                                            public void notifyWinPrice(double v, EvvitraBidderSource evvitraBidderSource) {
                                                try {
                                                    if (LogEvvitra.isSdkOpenLog) {
                                                        LogEvvitra.e("EvvitraBANative notifyWinPrice");
                                                    }
                                                    price = getPrice();
                                                    handleReportMaterialBean();
                                                    if (nativeResponse != null) {
                                                        LinkedHashMap<String, Object> extras = new LinkedHashMap<String, Object>();
                                                        // The eCPM sent to the SDK is the inherited
                                                        // secondPrice, while v only goes to
                                                        // evvitraNativeActionListener.
                                                        extras.put("ecpm", secondPrice);
                                                        extras.put("adn", 2);
                                                        extras.put("ad_t", 1);
                                                        extras.put("ad_n", AdBrandNameFormatter.format(secondBrandName));
                                                        // Integer division turns milliseconds into whole
                                                        // seconds: 1,700,000,000,999 ms becomes
                                                        // 1,700,000,000.
                                                        extras.put("ad_time", System.currentTimeMillis() / 1000);
                                                        extras.put("bid_t", 1);
                                                        BiddingSuccessListener winPriceCallback = new BiddingSuccessListener();
                                                        nativeResponse.biddingSuccess(extras, winPriceCallback);
                                                    }
                                                    if (evvitraNativeActionListener != null) {
                                                        evvitraNativeActionListener.notifyWinPrice(v, evvitraBidderSource);
                                                    }

                                                } catch (Throwable e) {
                                                    EvvitraSDkManager.getInstance().upLoadCatchException(e);
                                                }

                                            }

                                            @Override
                                            public void notifyWinPriceFailure(double v, EvvitraBidderSource
                                                    evvitraBidderSource, EvvitraLossBiddingReason evvitraLossBiddingReason) {
                                                try {
                                                    if (nativeResponse != null) {
                                                        LinkedHashMap<String, Object> extras = new LinkedHashMap<String, Object>();
                                                        // On a loss the eCPM sent is the price v passed in;
                                                        // the reason code is fixed and does not depend on
                                                        // evvitraLossBiddingReason.
                                                        extras.put("ecpm", v);
                                                        extras.put("adn", 1);
                                                        extras.put("ad_t", 3);
                                                        // Whole seconds, truncated the same way as in the
                                                        // win report.
                                                        extras.put("ad_time", System.currentTimeMillis() / 1000);
                                                        extras.put("bid_t", 3);
                                                        extras.put("reason", "203");
                                                        extras.put("is_s", 1);
                                                        extras.put("is_c", 0);
                                                        BiddingFailListener callback = new BiddingFailListener();
                                                        nativeResponse.biddingFail(extras, callback);

                                                    }
                                                    // The loss is passed on to the action listener with
                                                    // the original price, source and reason even when
                                                    // there is no response to report to the SDK.
                                                    if (evvitraNativeActionListener != null) {
                                                        evvitraNativeActionListener.notifyWinPriceFailure(v, evvitraBidderSource, evvitraLossBiddingReason);
                                                    }
                                                } catch (Throwable e) {
                                                    EvvitraSDkManager.getInstance().upLoadCatchException(e);
                                                }
                                            }
                                        });
                                    }
                                    // nativeAdvert is whatever the chosen branch assigned. If
                                    // createNativeAdvertWithListener caught an exception, it keeps
                                    // its earlier value, which is null on a first load. An
                                    // exception from createNativeAdvert instead jumps to the outer
                                    // catch, and this success callback is skipped.
                                    if (evvitraBiddingLoadListener != null) {
                                        evvitraBiddingLoadListener.onAdLoadSuccess(nativeAdvert);
                                    }
                                } else {
                                    if (evvitraBiddingLoadListener != null) {
                                        evvitraBiddingLoadListener.onAdLoadFailure(EvvitraAdBaseError.OTHER_AD_IS_EMPTY.getErrorCode(), EvvitraAdBaseError
                                                .OTHER_AD_IS_EMPTY.getErrorMessage());
                                    }

                                }
                            } else {
                                if (evvitraBiddingLoadListener != null) {
                                    evvitraBiddingLoadListener.onAdLoadFailure(EvvitraAdBaseError.OTHER_AD_IS_EMPTY.getErrorCode(), EvvitraAdBaseError
                                            .OTHER_AD_IS_EMPTY.getErrorMessage());
                                }
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }

                    }

                    // Video download and landing-page close events are accepted and ignored.
                    @Override
                    public void onVideoDownloadSuccess() {
                    }

                    @Override
                    public void onVideoDownloadFailed() {
                    }


                    @Override
                    public void onLpClosed() {
                    }

                    @Override
                    public void onNativeFail(int code, String msg, NativeResponse response) {
                        try {
                            if (LogEvvitra.isSdkOpenLog) {
                                LogEvvitra.e("EvvitraBANative onNativeFail:code=" + code + " error=" + msg);
                            }
                            if (evvitraBiddingLoadListener != null) {
                                evvitraBiddingLoadListener.onAdLoadFailure(code, msg);
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onNoAd(int code, String msg, NativeResponse response) {
                        try {
                            if (LogEvvitra.isSdkOpenLog) {
                                LogEvvitra.e("EvvitraBANative onNoAd:code=" + code + " error=" + msg);
                            }
                            if (evvitraBiddingLoadListener != null) {
                                evvitraBiddingLoadListener.onAdLoadFailure(code, msg);
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }
                });
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }

    }

    /**
     * 点击文案
     */
    public final String getClickText(boolean shake) {
        String clickText = "";
        try {
            clickText = shake ? context.getResources().getString(cn.evvitra.ad.inland.base.R.string.evvitra_custom_ad_click_now_shake_look) :
                    context.getResources().getString(cn.evvitra.ad.inland.base.R.string.evvitra_custom_ad_click_look);

            if (TextUtils.isEmpty(clickText)) {
                clickText = context.getResources().getString(cn.evvitra.ad.inland.base.R.string.evvitra_custom_ad_click_look);

            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return clickText;
    }

    /**
     * 摇一摇
     */
    public final void startShakeAd() {
        try {
            if (evvitraAdapterADConfig.isSelfRender()) {
                //显示摇一摇广告
                boolean isAdValid = isAdValid();
                if (!isAdValid) {
                    LogEvvitra.e("isAdValid isAdValid value is false");
                    return;
                }
                CusInterActivity.start(context, evvitraAdapterADConfig, nativeAdvert, new CusInterActivity.onShakeListener() {
                    @Override
                    public void onShake(boolean status, EvvitraSensorPara evvitraSensorPara) {
                        LogEvvitra.e("Eric-----------------onShake-");
                        // The view is set only through the static setView. Until then a shake does
                        // nothing.
                        if (view != null) {
                            view.performClick();
                        }

                    }

                    @Override
                    public void onClose() {
                        LogEvvitra.e("Eric-----------------onClose-");
                        if (biddingListener != null) {
                            biddingListener.onAdClose();
                        }

                    }

                });

            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }

    }


    /**
     * There is no try block here, so a throw goes up to onNativeLoad's outer catch, where it is
     * uploaded and no load result is reported.
     */
    public final void createNativeAdvert(EvvitraNativeAdDataPrivate adData) {
        nativeAdvert = new EvvitraNativeAdvert(context, adData, new BaiduSplashNativeListener(this));
    }

    /**
     * Without biddingListener nothing happens, not even the win notice. Otherwise nativeAdvert is
     * told it won at price 0 with source OtherReason before its media view is handed to
     * biddingListener as the rendered ad.
     */
    public final void renderAd() {
        try {
            LogEvvitra.e("EvvitraKuSplash renderAD    getSlotID=" + slotID);
            if (biddingListener != null) {
                if (nativeAdvert != null) {
                    nativeAdvert.notifyWinPrice(0, EvvitraBidderSource.OtherReason);
                    biddingListener.onAdRenderSuccess(nativeAdvert.getNativeMediaAdView());
                } else {
                    biddingListener.onAdRenderFailure(EvvitraAdBaseError.OTHER_AD_RENDER_ERROR.getErrorCode(), EvvitraAdBaseError.OTHER_AD_RENDER_ERROR.getErrorMessage
                            ());
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    public final void setRenderType(int renderType) {
        this.renderType = renderType;
    }

    /***
     * 用于自渲染的，则此时传入容器
     */
    public final void attachAdView(ViewGroup adContainerView) {
        try {
            if (evvitraAdapterADConfig.isSelfRender()) {
                adContainerView.removeAllViews();
                adContainerView.addView(nativeAdvert.getNativeMediaAdView(), -1, -1);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    public final void setBiddingActionListener(EvvitraBiddingActionListener biddingListener) {
        this.biddingListener = biddingListener;
    }

    /**
     * Catches Exception but not Error. On failure nativeAdvert keeps its previous value, and
     * onNativeLoad still reports success with that value.
     */
    public final void createNativeAdvertWithListener(EvvitraNativeAdDataPrivate adData) {
        try {

            nativeAdvert = new EvvitraNativeAdvert(context, adData, new BaiduInterNativeListener(this, adData));
        } catch (Exception e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Download errors thrown here are uploaded rather than passed on, so a failed image leaves the
     * ImageView unchanged.
     */
    private void loadImage(ImageView imgView, String url) {
        try {
            HttpRequestUtil.downloadBitmapNeedCache(imgView, url, new NoopImageCallback());
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }


    public void setBiddingListener(EvvitraBiddingActionListener biddingListener) {
        this.biddingListener = biddingListener;
    }

    /**
     * These static helpers read or replace adapter state through the instance passed in. A null
     * adapter throws NullPointerException.
     */
    static NativeResponse getNativeResponse(BaiduNativeAdapter adapter) {
        return adapter.nativeResponse;
    }

    static List<View> getAdViews(BaiduNativeAdapter adapter) {
        return adapter.adViews;
    }

    /**
     * Replaces the whole list reference instead of copying it, so the caller's list and the
     * adapter share later changes.
     */
    static void setAdViews(BaiduNativeAdapter adapter, List<View> adViews) {
        adapter.adViews = adViews;
    }

    static int getInteractiveType(BaiduNativeAdapter adapter) {
        return adapter.interactiveType;
    }

    /**
     * Stores the view that startShakeAd clicks when a shake is detected.
     */
    static void setView(BaiduNativeAdapter adapter, View view) {
        adapter.view = view;
    }

    /**
     * Gives other code in this package access to the private loadImage.
     */
    static void loadImage(BaiduNativeAdapter adapter, ImageView imgView, String url) {
        adapter.loadImage(imgView, url);
    }

    static String readClickText(BaiduNativeAdapter adapter, boolean shake) {
        return adapter.getClickText(shake);
    }
}
