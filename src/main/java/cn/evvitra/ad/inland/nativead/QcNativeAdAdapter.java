/*
 * Wraps a third-party native-ad SDK in the Evvitra adapter contract so the ad can take part in
 * bidding and be rendered and tracked. loadAd sends a request sized from contentWidth and
 * contentHeight, and on success stores the result in loadedAd and hands it to handleLoadSuccess.
 * That method reads the price, forwards the SDK's impression, click, close and failure events to
 * the Evvitra listeners, and copies the ad's material into an EvvitraNativeAdDataPrivate. It then
 * wraps that data with a NativeAdRenderListener in an EvvitraNativeAdvert, sets isRender and
 * reports success to the bidding listener. Rendering, click-area registration and win/loss notices
 * run later through that inner listener, which keeps its own reference to the loaded ad. Most
 * bodies catch every Throwable and upload it through EvvitraSDkManager instead of letting it reach
 * the caller.
 */
package cn.evvitra.ad.inland.nativead;

import android.app.Activity;
import android.content.Context;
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
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraReportMaterialBean;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeADEventListener;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdDataPrivate;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdImpMaterialListener;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdvert;
import cn.evvitra.ad.inland.base.network.ok.HttpRequestUtil;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;
import cn.evvitra.ad.inland.support.AdRequest;
import cn.evvitra.ad.inland.support.ErrorResult;
import cn.evvitra.ad.inland.support.LoadedNativeAd;
import cn.evvitra.ad.inland.support.NativeAd;
import cn.evvitra.ad.inland.support.NativeAdActionListener;
import cn.evvitra.ad.inland.support.NativeAdLoadListener;
import cn.evvitra.ad.inland.support.NativeAdLoader;
import cn.evvitra.ad.inland.support.ViewRegistry;

import com.fl.saas.adx.api.mixNative.NativeAdView;
import com.fl.saas.adx.util.DeviceUtil;

import java.util.List;

/**
 * 原生广告Adapter
 */
public final class QcNativeAdAdapter extends EvvitraBaseAdAdapterNative {
    /**
     * 原生广告对象
     */
    public LoadedNativeAd loadedAd;//原生广告对象
    /**
     * Prefix for most log lines; a few callbacks log a hard-coded "EvvitraQCNative" string
     * instead.
     */
    public String logTag = "EvvitraQCNative";//TAG
    /**
     * Requested ad width in pixels, fixed when the adapter is constructed; onAdRender repeats the
     * same formula instead of reading this field.
     */
    public int contentWidth = DeviceUtil.E() - DeviceUtil.i(12.0F) * 2;// 可以自行设置宽度
    /**
     * Keeps a 2:1 aspect ratio, truncated to an int: a width of 1056 gives a height of 528.
     */
    public int contentHeight = (int) (contentWidth * 0.5);//高度

    /**
     * 创建广告
     */
    public QcNativeAdAdapter(Context context, EvvitraAdapterADConfig config, EvvitraBiddingLoadListener loadListener) {
        // The base constructor must run first, because slotID, context and the listeners logged
        // and used below are base-class fields it sets up.
        super(context, config, loadListener);
        try {
            LogEvvitra.e("EvvitraQCNative :" + slotID);
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * 获取广告价格
     *
     * @return int
     */
    @Override
    public int getPrice() {
        // -1 is what callers get when there is no ad yet, the ad is not ready, or getECPM throws
        // before the assignment.
        int price = -1;
        try {
            // isReady is checked as well as null, so a loaded but not-ready ad still reports -1.
            if (loadedAd != null && loadedAd.isReady()) {
                price = loadedAd.getECPM();
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraQCNative getPrice " + price);
                }
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
        return price;
    }

    /**
     * 组装上报的物料信息
     *
     * @return EvvitraReportMaterialBean
     */
    @Override
    public EvvitraReportMaterialBean handleReportMaterialBean() {
        // The bean is created before the try block, so callers always get a non-null bean, empty
        // when loadedAd is null.
        EvvitraReportMaterialBean evvitraReportMaterialBean = new EvvitraReportMaterialBean();
        try {
            if (loadedAd != null) {
                // Uses the base-class price field, not getPrice(); handleLoadSuccess assigns price
                // before calling this method, so the two agree for a fresh load.
                evvitraReportMaterialBean.setS_price("" + price);
                evvitraReportMaterialBean.setTitle(loadedAd.getNativeAd().getTitle());//标题
                evvitraReportMaterialBean.setDescripition(loadedAd.getNativeAd().getDescription());//描述
                evvitraReportMaterialBean.setMultiPicUrls(loadedAd.getNativeAd().getImageUrlList());//图片URL
                evvitraReportMaterialBean.setVideo_url(loadedAd.getNativeAd().getVideoUrl());
                // Stores the bean on the config so the material can be reported later with the
                // rest of the slot data.
                if (evvitraAdapterADConfig != null) {
                    evvitraAdapterADConfig.setEvvitraReportMaterialBean(evvitraReportMaterialBean);
                }
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
        return evvitraReportMaterialBean;
    }

    /**
     * 广告是否有效
     *
     * @return boolean
     */
    @Override
    public boolean isAdValid() {
        // True only once handleLoadSuccess has built the advert; loading alone does not make the
        // ad valid.
        return isRender;
    }

    /**
     * 加载广告
     */
    @Override
    public void loadAd() {
        try {
            // slotID comes from the base class and picks the placement the SDK fills.
            AdRequest.Builder builder = new AdRequest.Builder(slotID);
            // The pixel sizes are converted with a DeviceUtil helper before going into the
            // request, so the request does not carry contentWidth and contentHeight as they stand.
            int w = DeviceUtil.c0(contentWidth);
            int h = DeviceUtil.c0(contentHeight);
            AdRequest adRequest = builder.setHeight(h)
                    .setWidth(w)
                    .build();

            // Loading is asynchronous: one of the two callbacks below fires later, and any
            // exception thrown while setting up the call is caught by the outer block.
            NativeAdLoader.load(context, adRequest, new NativeAdLoadListener() {

                /**
                 * 加载成功
                 * @param nativeAd
                 */
                @Override
                public void onNativeAdLoaded(LoadedNativeAd nativeAd) {
                    // A null result is ignored, so neither the field nor either listener is
                    // touched.
                    if (nativeAd != null) {
                        loadedAd = nativeAd;//对象赋值
                        handleLoadSuccess(loadedAd);//请求成功回调的处理
                    }
                }

                @Override
                public void onAdFailed(ErrorResult errorResult) {
                    try {
                        // A failure with no ErrorResult is reported to the bidding listener as
                        // AD_IS_NOT_FILL so it still gets a code and a message.
                        if (errorResult == null) {
                            if (evvitraBiddingLoadListener != null) {
                                evvitraBiddingLoadListener.onAdLoadFailure(EvvitraAdBaseError.AD_IS_NOT_FILL.getErrorCode(), EvvitraAdBaseError.AD_IS_NOT_FILL.getErrorMessage());
                            }
                            return;
                        }

                        // The SDK's own code and message are passed through unchanged to
                        // onAdLoadFailure below.
                        LogEvvitra.e(logTag + "  load onError:code=" + errorResult.getCode() + " error="
                                + "onAdCacheFailed isWinPrice=" + errorResult.getMessage());
                        if (evvitraBiddingLoadListener != null) {
                            evvitraBiddingLoadListener.onAdLoadFailure(errorResult.getCode(), errorResult.getMessage());
                        }
                    } catch (Throwable throwable) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                    }
                }
            });


        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * 请求成功回调
     *
     * @param loadedNativeAd
     */
    private void handleLoadSuccess(LoadedNativeAd loadedNativeAd) {
        try {
            // price must be set before handleReportMaterialBean and setPrice further down, since
            // both read this field.
            price = getPrice();
            LogEvvitra.e(logTag + "  onLoadSuccess:" + price);
            //广告交互监听器
            loadedNativeAd.setActionListener(new NativeAdActionListener() {

                // An impression is forwarded as onExposure only when a native action listener is
                // attached; otherwise it is only logged.
                @Override
                public void onAdImpressed(NativeAdView nativeAdView) {
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e(logTag + "  onExposure");
                        }
                        //通知广告展示
                        if (evvitraNativeActionListener != null) {
                            evvitraNativeActionListener.onExposure();
                        }
                    } catch (Throwable throwable) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                    }
                }

                @Override
                public void onAdClicked(NativeAdView nativeAdView) {
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e(logTag + " onClick");
                        }
                        // isClickBack runs with the slot config before the click is forwarded, so
                        // it happens even when no action listener is attached.
                        isClickBack(evvitraAdapterADConfig);
                        //广告交互,通知广告点击
                        if (evvitraNativeActionListener != null) {
                            evvitraNativeActionListener.onClick();
                        }
                    } catch (Throwable throwable) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                    }
                }

                // Failures raised after loading, such as during display, go to the bidding
                // listener's onAdLoadFailure, with a null ErrorResult mapped to AD_IS_NOT_FILL as
                // in the load path.
                @Override
                public void onAdFailed(NativeAdView nativeAdView, ErrorResult errorResult) {
                    try {
                        if (errorResult == null) {
                            if (evvitraBiddingLoadListener != null) {
                                evvitraBiddingLoadListener.onAdLoadFailure(EvvitraAdBaseError.AD_IS_NOT_FILL.getErrorCode(), EvvitraAdBaseError.AD_IS_NOT_FILL.getErrorMessage());
                            }
                            return;
                        }

                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraQCNative load onError:code=" + errorResult.getCode() + " error="
                                    + "onAdCacheFailed isWinPrice=" + errorResult.getMessage());
                        }
                        if (evvitraBiddingLoadListener != null) {
                            evvitraBiddingLoadListener.onAdLoadFailure(errorResult.getCode(), errorResult.getMessage());
                        }
                    } catch (Throwable throwable) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                    }
                }


                // The SDK's close event becomes onClose on the Evvitra listener.
                @Override
                public void onAdClose(NativeAdView nativeAdView) {
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e(logTag + "  onAdClose");
                        }
                        //广告关闭回调
                        if (evvitraNativeActionListener != null) {
                            evvitraNativeActionListener.onClose();
                        }
                    } catch (Throwable throwable) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                    }
                }

                // Video start, progress and end are only logged; no Evvitra listener is told.
                @Override
                public void onAdVideoStart(NativeAdView nativeAdView) {
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e(" EvvitraQCNative onVideoAdStartPlay");
                        }
                    } catch (Throwable throwable) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                    }
                }

                // current is the playback position the SDK passes; it is not logged or forwarded.
                public void onAdVideoProgress(NativeAdView nativeAdView, long current) {
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraQCNative onProgressUpdate () ");
                        }
                    } catch (Throwable throwable) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                    }
                }

                @Override
                public void onAdVideoEnd(NativeAdView nativeAdView) {
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e(logTag + "   onVideoAdComplete");
                        }
                    } catch (Throwable throwable) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                    }
                }
            });

            // The ad's data object; every material field below is read from it, and when it is
            // null the data bean stays empty.
            NativeAd nativeAd = loadedNativeAd.getNativeAd();//广告获取到广告数据
            EvvitraNativeAdDataPrivate evvitraNativeAdData = new EvvitraNativeAdDataPrivate();
            // Called after price is set and before the type mapping, so the config gets the
            // material bean even if the mapping below throws.
            handleReportMaterialBean();
            if (nativeAd != null) {
                //adtype,从sdk中拿到的广告类型需要转换
                switch (nativeAd.getAdType()) {
                    // SDK type 0 stays 0 and 1 stays 1, while 2 becomes 3 and 3 becomes 4; any
                    // other value makes no call here and relies on the overrides below. Later
                    // checks win: SDK type 1 with three image URLs ends as 3, and any non-empty
                    // video URL ends as 4.
                    case 0:
                        evvitraNativeAdData.setEvvitraNativeType(0);
                        break;
                    case 1:
                        evvitraNativeAdData.setEvvitraNativeType(1);//大图广告
                        break;
                    case 2:
                        evvitraNativeAdData.setEvvitraNativeType(3);//组图广告
                        break;
                    case 3:
                        evvitraNativeAdData.setEvvitraNativeType(4);//视频
                        break;
                }

                //图片列表动态判断是否是组图广告
                if (nativeAd.getImageUrlList() != null && nativeAd.getImageUrlList().size() > 2) {
                    // More than two URLs forces the group-image type whatever the SDK type said,
                    // which gives onAdRender's group branch at least three URLs.
                    evvitraNativeAdData.setEvvitraNativeType(3);//组图广告
                }

                // Logo bitmap, source label and icon URL are copied as they stand; the label is a
                // constant, not read from the SDK.
                evvitraNativeAdData.setLogoBitmap(nativeAd.getAdBitmap());
                // "VFL" labels the ad source in the Evvitra data.
                evvitraNativeAdData.setAdType("VFL");
                evvitraNativeAdData.setBrandUrl(nativeAd.getIconUrl());
                // Same price that getPrice returned in this load, or -1.
                evvitraNativeAdData.setPrice(price);
                evvitraNativeAdData.setTitle(nativeAd.getTitle());//标题
                evvitraNativeAdData.setDescription(nativeAd.getDescription());//描述
                evvitraNativeAdData.setImgList(nativeAd.getImageUrlList());//图片URL
                // widthPx, heightPx, imageScale and is_circulation are base-class fields; they are
                // copied into the bean, not computed here.
                evvitraNativeAdData.setImageWidth((int) widthPx);//图片真实px尺寸
                evvitraNativeAdData.setImageHeight((int) heightPx);
                evvitraNativeAdData.setImageScale(imageScale);

                // The first image URL is recorded as the material URL, and a video URL set below
                // replaces it.
                if (evvitraAdapterADConfig != null) {
                    evvitraAdapterADConfig.setAdTitle(nativeAd.getTitle());
                    if (nativeAd.getImageUrlList() != null && nativeAd.getImageUrlList().size() > 0) {
                        evvitraAdapterADConfig.setAdnMaterialUrl(nativeAd.getImageUrlList().get(0));
                    }
                }

                // A null or empty video URL leaves the image type and material URL as set above.
                if (nativeAd.getVideoUrl() != null && nativeAd.getVideoUrl().length() > 0) {
                    evvitraNativeAdData.setEvvitraNativeType(4);//视频
                    evvitraNativeAdData.setVideoUrl(nativeAd.getVideoUrl());
                    if (evvitraAdapterADConfig != null) {
                        evvitraAdapterADConfig.setAdnMaterialUrl(nativeAd.getVideoUrl());
                    }
                }
                // Set inside the null check, so it is skipped when the SDK returned no NativeAd.
                evvitraNativeAdData.setIs_circulation(is_circulation);
            }
            // The render listener gets both the data object and the loaded ad, since rendering
            // needs the first and binding and click registration need the second.
            EvvitraNativeAdvert evvitraNativeAdvert = new EvvitraNativeAdvert(context, evvitraNativeAdData, new NativeAdRenderListener(nativeAd, loadedNativeAd));
            // Set before the success callback so that an isAdValid call made inside
            // onAdLoadSuccess already returns true.
            isRender = true;
            if (evvitraBiddingLoadListener != null) {
                evvitraBiddingLoadListener.onAdLoadSuccess(evvitraNativeAdvert);
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * 销毁
     */
    @Override
    public void destroy() {
        try {
            // loadedAd is cleared after destroy so a second call does nothing and getPrice returns
            // -1 afterwards.
            if (loadedAd != null) {
                loadedAd.destroy();
                loadedAd = null;
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * 原生渲染类
     */
    class NativeAdRenderListener extends EvvitraNativeAdImpMaterialListener {
        /**
         * 原生渲染监听器
         */
        NativeAd adData;//广告数据
        /**
         * Shadows the adapter's loadedAd, so this listener keeps working with the ad it was built
         * for; the adapter's destroy clears only the outer field.
         */
        LoadedNativeAd loadedAd;//原生广告对象

        public NativeAdRenderListener(NativeAd adData, LoadedNativeAd loadedAd) {
            this.adData = adData;
            this.loadedAd = loadedAd;
        }

        /***
         * 渲染事件
         * @param context 未使用，视图使用 Adapter 的 context 创建
         * @param materialAdData 广告数据
         */
        @Override
        public void onAdRender(Context context, EvvitraNativeAdDataPrivate materialAdData) {
            try {
                // Nothing is rendered and onAdRenderSuccess is not sent when either data object is
                // null.
                if (adData != null && materialAdData != null) {
                    // Inflated with the adapter's context rather than the context argument.
                    View topView = LayoutInflater.from(QcNativeAdAdapter.this.context).inflate(R.layout.evvitra_mp_ad_native_view_layout, null, true);
                    NativeAdView nativeAdView = new NativeAdView(QcNativeAdAdapter.this.context);
                    // Same formula as contentWidth, so the wrapper height follows the 2:1 ratio
                    // used in the request.
                    int w = DeviceUtil.E() - DeviceUtil.i(12.0F) * 2;// 可以自行设置宽度
                    int height = (int) (w * 0.5);
                    nativeAdView.addView(topView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
                    // The SDK binds the ad to its NativeAdView wrapper and to the inflated content
                    // view inside it.
                    loadedAd.bindView(nativeAdView, topView);
                    FrameLayout iv_listitem_video = topView.findViewById(R.id.iv_listitem_video);
                    LinearLayout ll_multi_image = topView.findViewById(R.id.native_3img_ad_container);//多图片布局
                    ImageView iv_listitem_image = topView.findViewById(R.id.img_poster);// 大图布局
                    // Scale type is set before the type branch, so the big-image view has it even
                    // when it ends up hidden.
                    iv_listitem_image.setScaleType(materialAdData.getImageScale());
                    // Exactly one of the three areas is shown per type; for type 0 or any other
                    // value no branch runs and each area keeps its layout's default visibility.
                    if (materialAdData.getEvvitraNativeType() == 1) {//大图
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e(" EvvitraQCNative fill  SINGLE_BIG_IMG ");
                        }
                        iv_listitem_image.setVisibility(View.VISIBLE);
                        ll_multi_image.setVisibility(View.GONE);
                        iv_listitem_video.setVisibility(View.GONE);
                        // Only the first URL is used; an empty list makes get(0) throw, the catch
                        // below uploads it, and onAdRenderSuccess is not sent.
                        loadImage(iv_listitem_image, materialAdData.getImgList().get(0));
                    } else if (materialAdData.getEvvitraNativeType() == 3) {//多图
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e(" EvvitraQCNative fill  GROUP_IMG ");
                        }
                        ImageView iv_1 = topView.findViewById(R.id.img_1);
                        ImageView iv_2 = topView.findViewById(R.id.img_2);
                        ImageView iv_3 = topView.findViewById(R.id.img_3);
                        //加载组图视图
                        iv_1.setScaleType(materialAdData.getImageScale());
                        iv_2.setScaleType(materialAdData.getImageScale());
                        iv_3.setScaleType(materialAdData.getImageScale());

                        // With fewer than three URLs the three image views stay empty but the
                        // group area is still made visible below.
                        if (adData != null && adData.getImageUrlList() != null && adData.getImageUrlList().size() >= 3) {
                            loadImage(iv_1, adData.getImageUrlList().get(0));
                            loadImage(iv_2, adData.getImageUrlList().get(1));
                            loadImage(iv_3, adData.getImageUrlList().get(2));
                        }
                        iv_listitem_image.setVisibility(View.GONE);
                        ll_multi_image.setVisibility(View.VISIBLE);
                        iv_listitem_video.setVisibility(View.GONE);
                    } else if (materialAdData.getEvvitraNativeType() == 4) {//视频
                        iv_listitem_image.setVisibility(View.GONE);
                        ll_multi_image.setVisibility(View.GONE);
                        iv_listitem_video.setVisibility(View.VISIBLE);
                        // For video the SDK supplies a ready-made view that is inserted, not a URL
                        // loaded here.
                        View videoView = adData.getAdView();
                        // The view is removed from any earlier parent first, since Android throws
                        // IllegalStateException when a view that already has a parent is added
                        // again.
                        if (videoView != null) {
                            //移除父级
                            if (videoView.getParent() != null && videoView.getParent() instanceof ViewGroup) {
                                ((ViewGroup) videoView.getParent()).removeView(videoView);
                            }
                            // A null video view leaves the video area visible but empty.
                            iv_listitem_video.addView(videoView);
                        }
                    }
                    // The wrapper view, not topView, is handed to the base class as the media
                    // view, so the SDK's NativeAdView is what the host adds to its layout.
                    setAdMediaView(nativeAdView);
                    if (evvitraNativeActionListener != null) {
                        evvitraNativeActionListener.onAdRenderSuccess();
                    }
                }
            } catch (Throwable throwable) {
                EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
            }
        }

        /**
         * 注册广告的可点击区域
         *
         * @param activity
         * @param viewGroup                    广告容器，传入的是单个adview
         * @param secondaryViews               广告区域中用于处理点击事件的view
         * @param primaryViews                 主点击事件的view
         * @param anchorViews                  第一个作为锚点view
         * @param evvitraNativeADEventListener
         */
        @Override
        public void registerNativeView(Activity activity, ViewGroup viewGroup, List<View> secondaryViews, List<View> primaryViews, List<View> anchorViews, EvvitraNativeADEventListener evvitraNativeADEventListener) {
            try {
                // The base class receives every view list, including primaryViews, before the SDK
                // registry is built.
                super.registerNativeView(activity, viewGroup, secondaryViews, primaryViews, anchorViews, evvitraNativeADEventListener);
                ViewRegistry viewRegistry = new ViewRegistry();
                // Uses the adapter's context and casts it to Activity; a context that is not an
                // Activity throws ClassCastException, which the catch uploads, so no views are
                // registered.
                viewRegistry.setActivity((Activity) QcNativeAdAdapter.this.context);
                // Only the first anchor view is used; an empty list throws and, through the catch,
                // skips registration.
                viewRegistry.setAnchorView(anchorViews.get(0));

                //添加可点击的view
                for (View view : secondaryViews) {
                    // Only secondaryViews are added to the SDK registry as clickable; primaryViews
                    // reach only the base class.
                    viewRegistry.addSecondaryViews(view);
                }
                // Registers on the ad held by this listener, not on the adapter's field.
                loadedAd.registerViews(viewRegistry);
            } catch (Throwable throwable) {
                EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
            }
        }

        /**
         * 发送竞价失败结果
         *
         * @param evvitraBidderSource       竞争者
         * @param evvitraLossBiddingReason  竞价失败原因
         * @param ecpm                    广告主 ECPM 价格
         */
        @Override
        public void notifyWinPriceFailure(double ecpm, EvvitraBidderSource evvitraBidderSource, EvvitraLossBiddingReason evvitraLossBiddingReason) {
            // Loss notices are logged and forwarded to the action listener without any SDK call;
            // unlike most methods here, this one has no catch block.
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraQCNative notifyWinPriceFailure");
            }
            if (evvitraNativeActionListener != null) {
                evvitraNativeActionListener.notifyWinPriceFailure(ecpm, evvitraBidderSource, evvitraLossBiddingReason);
            }
        }

        /**
         * 上报获胜的出价
         *
         * @param ecpm               广告主 ECPM 价格
         * @param evvitraBidderSource 竞争者
         */
        @Override
        public void notifyWinPrice(double ecpm, EvvitraBidderSource evvitraBidderSource) {
            // Win notices are forwarded in the same way and likewise have no catch block.
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraQCNative notifyWinPrice");
            }
            if (evvitraNativeActionListener != null) {
                evvitraNativeActionListener.notifyWinPrice(ecpm, evvitraBidderSource);
            }
        }

        @Override
        public void destroy() {
            // Only the base-class cleanup runs here; the loaded ad itself is released by the
            // adapter's destroy.
            super.destroy();
        }
    }

    /**
     * 加载图片
     *
     * @param imageView 显示图片的控件
     * @param url 图片Url
     */
    private void loadImage(ImageView imageView, String url) {
        try {
            // Download and caching are delegated to HttpRequestUtil with a new callback for each
            // image view.
            HttpRequestUtil.downloadBitmapNeedCache(imageView, url, new ImageDownloadCallback());
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }
}
