/*
 * Renders a Baidu native ad as a splash screen, showing the creative as a single poster or a
 * three-image strip depending on native type. A CustomSplashView overlay adds the logo, shake
 * hint, action text and skip control. The overlay's click views join the adapter's shared adViews
 * list, which registerNativeView hands to both the base class and the Baidu NativeResponse.
 * Exposure, click, close and skip events are forwarded to adapter.biddingListener, while render
 * success and bid loss go to adapter.evvitraNativeActionListener. Failures are caught and reported
 * to EvvitraSDkManager, so a failed render signals no success.
 */
package cn.evvitra.ad.inland.baidu;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossBiddingReason;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeADEventListener;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdDataPrivate;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdImpMaterialListener;
import cn.evvitra.ad.inland.base.util.ImageUtils;
import cn.evvitra.ad.inland.base.util.EvvitraADLogoUtils;
import cn.evvitra.ad.inland.base.util.bluriview.BlurTarget;
import cn.evvitra.ad.inland.base.util.bluriview.BlurView;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;
import cn.evvitra.ad.inland.render.CustomSplashView;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;

import java.util.LinkedHashMap;
import java.util.List;

public final class BaiduSplashNativeListener extends EvvitraNativeAdImpMaterialListener {

    /**
     * Shared adapter holding the Baidu response, ad-view list, config, context and listeners; this
     * class keeps no per-ad data of its own.
     */
    public final BaiduNativeAdapter adapter;

    public BaiduSplashNativeListener(BaiduNativeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    /**
     * A win is only logged, and only when SDK logging is on; nothing is sent to Baidu.
     */
    @Override
    public void notifyWinPrice(double winPrice, EvvitraBidderSource evvitraBidderSource) {
        if (LogEvvitra.isSdkOpenLog) {
            LogEvvitra.e("EvvitraCSNative notifyWinPrice");
        }
    }

    @Override
    public void notifyWinPriceFailure(double winPrice, EvvitraBidderSource evvitraBidderSource, EvvitraLossBiddingReason lossBiddingReason) {
        try {
            // Same loss report as the interstitial listener, but with SplashBiddingCallback. With
            // no response held, only the action listener is told, and a throw from biddingFail
            // skips that notice.
            if (BaiduNativeAdapter.getNativeResponse(adapter) != null) {
                LinkedHashMap<String, Object> bidRes = new LinkedHashMap<>();
                bidRes.put("ecpm", winPrice);
                bidRes.put("adn", 1);
                bidRes.put("ad_t", 3);
                // Integer division gives whole seconds, so 9,999 ms becomes 9.
                bidRes.put("ad_time", System.currentTimeMillis() / 1000);
                bidRes.put("bid_t", 3);
                bidRes.put("reason", "203");
                bidRes.put("is_s", 1);
                bidRes.put("is_c", 0);
                SplashBiddingCallback biddingCallback = new SplashBiddingCallback();
                BaiduNativeAdapter.getNativeResponse(adapter).biddingFail(bidRes, biddingCallback);
            }
            if (adapter.evvitraNativeActionListener != null) {
                adapter.evvitraNativeActionListener.notifyWinPriceFailure(winPrice, evvitraBidderSource, lossBiddingReason);
            }
        } catch (Throwable throwable) {
            // Reported, not rethrown, so callers never see a failed loss report.
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    @Override
    public void onAdRender(Context context, EvvitraNativeAdDataPrivate evvitraNativeAdData) {
        try {
            // Needs adapter.context to be an Activity, because registration casts it; a cast
            // failure lands in the final catch and skips onAdRenderSuccess. The null root means
            // the attach flag is ignored and a detached root is returned.
            View mContentView = LayoutInflater.from(adapter.context).inflate(R.layout.evvitra_baiduad_slape_layout, null, true);
            XNativeView nativeView = mContentView.findViewById(R.id.native_main_image);
            FrameLayout videoContainer = mContentView.findViewById(R.id.view_base);
            ImageView ivBg = mContentView.findViewById(R.id.iv_bg);
            BlurTarget target = mContentView.findViewById(R.id.target);
            BlurView topBlurView = mContentView.findViewById(R.id.topBlurView);

            LinearLayout linearLayout = mContentView.findViewById(R.id.native_3img_ad_container);
            ImageView imageView = mContentView.findViewById(R.id.img_poster);
            // Scale is set on the poster before the type check, so it applies even when a later
            // branch hides the poster.
            imageView.setScaleType(evvitraNativeAdData.getImageScale());
            // Type 1 shows only the poster, loaded from the response's image URL, which also feeds
            // the blurred background. The strip and the Baidu XNativeView are hidden.
            if (evvitraNativeAdData.getEvvitraNativeType() == 1) {
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e(" EvvitraBANative fill  SINGLE_BIG_IMG ");
                }
                imageView.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
                nativeView.setVisibility(View.GONE);
                BaiduNativeAdapter.loadImage(adapter, imageView, BaiduNativeAdapter.getNativeResponse(adapter).getImageUrl());
                ImageUtils.setAdBackground(ivBg, BaiduNativeAdapter.getNativeResponse(adapter).getImageUrl(), target, topBlurView);
            } else if (evvitraNativeAdData.getEvvitraNativeType() == 3) {
                // Type 3 fills the three-image strip from the response's multi-picture URLs and
                // hides the poster and the XNativeView.
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e(" EvvitraBANative fill  GROUP_IMG ");
                }
                ImageView imageView1 = mContentView.findViewById(R.id.img_1);
                ImageView imageView2 = mContentView.findViewById(R.id.img_2);
                ImageView imageView3 = mContentView.findViewById(R.id.img_3);
                imageView1.setScaleType(evvitraNativeAdData.getImageScale());
                imageView2.setScaleType(evvitraNativeAdData.getImageScale());
                imageView3.setScaleType(evvitraNativeAdData.getImageScale());
                // Each slot loads only if its index exists: with two URLs, img_1 and img_2 are
                // filled and img_3 stays empty. The background always uses the first URL. A null
                // list loads nothing, but the strip is still shown.
                List<String> multiPicUrls = BaiduNativeAdapter.getNativeResponse(adapter).getMultiPicUrls();
                if (multiPicUrls != null) {
                    if (multiPicUrls.size() > 0) {
                        BaiduNativeAdapter.loadImage(adapter, imageView1, multiPicUrls.get(0));
                        ImageUtils.setAdBackground(ivBg, multiPicUrls.get(0), target, topBlurView);
                    }
                    if (multiPicUrls.size() > 1) {
                        BaiduNativeAdapter.loadImage(adapter, imageView2, multiPicUrls.get(1));
                    }
                    if (multiPicUrls.size() > 2) {
                        BaiduNativeAdapter.loadImage(adapter, imageView3, multiPicUrls.get(2));
                    }
                }
                imageView.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
                nativeView.setVisibility(View.GONE);
            } else if (evvitraNativeAdData.getEvvitraNativeType() == 4) {
                // Type 4 takes the poster image from the render data's image list, not the
                // response. When that list is empty, no visibility changes and the layout's
                // defaults stay. Any other type reaches the overlay with no branch run.
                if (!evvitraNativeAdData.getImgList().isEmpty() && evvitraNativeAdData.getImgList().size() > 0) {
                    imageView.setVisibility(View.VISIBLE);
                    linearLayout.setVisibility(View.GONE);
                    nativeView.setVisibility(View.GONE);
                    BaiduNativeAdapter.loadImage(adapter, imageView, evvitraNativeAdData.getImgList().get(0));
                    ImageUtils.setAdBackground(ivBg, evvitraNativeAdData.getImgList().get(0), target, topBlurView);
                }
                // Logged on every type 4 render, with or without an image.
                LogEvvitra.e(" EvvitraBANative fill  EvvitraNativeType.VIDEO ");
            }
            // The overlay is built on adapter.context and fully configured before it is added to
            // the container and registered.
            CustomSplashView customSplashView = new CustomSplashView(adapter.context);
            // The overlay's click views join adapter.adViews, which is passed below as the
            // native interaction views. Every render appends to the same list.
            adapter.adViews.addAll(customSplashView.getClickViews());
            //使用得到了的摇一摇类型判断
            boolean isShake = (BaiduNativeAdapter.getInteractiveType(adapter) == 2
                    || BaiduNativeAdapter.getInteractiveType(adapter) == 9);
            // isShake is true only for interactive types 2 and 9, so 9 gives true and 1 gives
            // false. The raw type still goes to the animator and the action text.
            customSplashView.setShakeAnimator(BaiduNativeAdapter.getInteractiveType(adapter));
            //添加logo
            customSplashView.setAdLogo(EvvitraADLogoUtils.getLogo(adapter.context, R.drawable.icon_bd_logo));
            customSplashView.setHotView(true);
            // The shake flag computed above is passed again to setConfig below, so action text and
            // click handling agree on it.
            customSplashView.initActionText(isShake, BaiduNativeAdapter.getInteractiveType(adapter), false);
            customSplashView.initShake(adapter.evvitraAdapterADConfig.getShakeParams());
            //设置点击回调
            customSplashView.setConfig(null, isShake, false, new SplashClickCallback(), null);
            // 设置回调接口
            customSplashView.setSkipInterface(new CustomSplashView.SkipInterface() {
                // Skip is reported as a close, the same callback the registration listener uses
                // for onClose.
                @Override
                public void skip() {
                    if (adapter.biddingListener != null) {
                        adapter.biddingListener.onAdClose();
                    }
                }
            });
            // Adding the overlay before registering puts its click views inside the container that
            // gets registered.
            videoContainer.addView(customSplashView);
            // Passes the shared adViews list, including the overlay's click views, and no exclude
            // views. Each callback of this listener forwards to adapter.biddingListener only when
            // one is set.
            registerNativeView((Activity) adapter.context, videoContainer, adapter.adViews, null, null, new EvvitraNativeADEventListener() {
                @Override
                public void onExposure() {
                    if (adapter.biddingListener != null) {
                        adapter.biddingListener.onAdExposure();
                    }
                }

                @Override
                public void onClick() {
                    if (adapter.biddingListener != null) {
                        adapter.biddingListener.onAdClick();
                    }
                }

                @Override
                public void onClose() {
                    LogEvvitra.e("CloseonClose");
                    if (adapter.biddingListener != null) {
                        adapter.biddingListener.onAdClose();
                    }
                }

                @Override
                public void onAdShowFailure(int errCode, String errMsg) {
                    if (adapter.biddingListener != null) {
                        adapter.biddingListener.onAdShowFailure(errCode, errMsg);
                    }
                }
            });


            // Set as the media view only after registration. Success is signalled last, so it is
            // reached only when no earlier step threw.
            setAdMediaView(mContentView);
            if (adapter.evvitraNativeActionListener != null) {
                adapter.evvitraNativeActionListener.onAdRenderSuccess();
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }

    }


    /**
     * Registers with the base class, then with the Baidu response. Baidu's click and exposure
     * callbacks forward to adapter.biddingListener, and its other three callbacks only log, when
     * SDK logging is on.
     */
    @Override
    public void registerNativeView(Activity activity, ViewGroup containerView,
                                   List<View> nativeInteractionViews,
                                   List<View> interactionViews,
                                   List<View> excludeClickViews,
                                   EvvitraNativeADEventListener evvitraNativeADEventListener) {
        try {
            super.registerNativeView(activity, containerView, nativeInteractionViews, interactionViews, excludeClickViews, evvitraNativeADEventListener);
            BaiduNativeAdapter.getNativeResponse(adapter).registerViewForInteraction(containerView, nativeInteractionViews, interactionViews, new NativeResponse.AdInteractionListener() {

                @Override
                public void onAdClick() {
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraBANative registerNativeView onAdClick");
                        }
                        if (adapter.biddingListener != null) {
                            adapter.biddingListener.onAdClick();
                        }
                    } catch (Throwable throwable) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                    }
                }

                @Override
                public void onADExposed() {
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraBANative registerNativeView onADExposed");
                        }
                        if (adapter.biddingListener != null) {
                            adapter.biddingListener.onAdExposure();

                        }
                    } catch (Throwable throwable) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                    }
                }

                // Union clicks, exposure failures and status changes reach no listener.
                @Override
                public void onAdUnionClick() {
                    if (LogEvvitra.isSdkOpenLog) {
                        LogEvvitra.e("EvvitraBANative registerNativeView onAdUnionClick");
                    }
                }

                @Override
                public void onADExposureFailed(int reason) {
                    if (LogEvvitra.isSdkOpenLog) {
                        LogEvvitra.e("EvvitraBANative registerNativeView onADExposureFailed i=" + reason);
                    }
                }

                @Override
                public void onADStatusChanged() {
                    if (LogEvvitra.isSdkOpenLog) {
                        LogEvvitra.e("EvvitraBANative registerNativeView onADStatusChanged");
                    }
                }
            });
            if (BaiduNativeAdapter.getNativeResponse(adapter) != null) {
                // Unlike the interstitial listener, a click on an exclude view is reported as an
                // ad click, and setOnClickListener replaces any earlier listener. The null list
                // from onAdRender skips this loop.
                if (excludeClickViews != null && excludeClickViews.size() > 0) {
                    for (View excludeClickView : excludeClickViews) {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraBANative closeview setOnClickListener");
                        }
                        if (excludeClickView != null) {
                            excludeClickView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        if (LogEvvitra.isSdkOpenLog) {
                                            LogEvvitra.e("EvvitraBANative registerNativeView onAdClick");
                                        }
                                        if (adapter.biddingListener != null) {
                                            adapter.biddingListener.onAdClick();
                                        }
                                    } catch (Throwable throwable) {
                                        EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                                    }
                                }
                            });
                        }
                    }
                }
            }

        } catch (Throwable throwable) {
            // A failure in either registration lands here, skipping the exclude-view wiring.
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }
}
