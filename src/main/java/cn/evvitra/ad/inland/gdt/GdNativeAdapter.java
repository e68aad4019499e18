package cn.evvitra.ad.inland.gdt;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.evvitra.ad.inland.base.adapter.EvvitraBaseAdAdapterNative;
import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossBiddingReason;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingActionListener;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeADEventListener;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdDataPrivate;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdImpMaterialListener;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdvert;
import cn.evvitra.ad.inland.base.network.ok.HttpRequestUtil;
import cn.evvitra.ad.inland.base.util.EvvitraADLogoUtils;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * GDT self-rendered ads: native ads for the app (type 0), and the self-rendered interstitial
 * (type 1) and splash (type 2) that this adapter draws itself.
 */
public final class GdNativeAdapter extends EvvitraBaseAdAdapterNative {

    private static final int TYPE_INTERSTITIAL = 1;
    private static final int TYPE_SPLASH = 2;

    public NativeUnifiedAD nativeUnifiedAD;
    public NativeUnifiedADData adData;
    public EvvitraNativeAdvert nativeAdvert;
    private int adType;

    public GdNativeAdapter(Context context, EvvitraAdapterADConfig config, EvvitraBiddingLoadListener loadListener) {
        super(context, config, loadListener);
        try {
            nativeUnifiedAD = new NativeUnifiedAD(context, slotID, new NativeADUnifiedListener() {
                @Override
                public void onADLoaded(List<NativeUnifiedADData> ads) {
                    onLoaded(ads);
                }

                @Override
                public void onNoAD(AdError error) {
                    if (evvitraBiddingLoadListener != null) {
                        evvitraBiddingLoadListener.onAdLoadFailure(error.getErrorCode(), error.getErrorMsg());
                    }
                }
            });
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setActionListener(EvvitraBiddingActionListener listener) {
        setEvvitraBiddingActionListener(listener);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        if (nativeUnifiedAD != null) {
            nativeUnifiedAD.loadData(1);
        }
    }

    private void onLoaded(List<NativeUnifiedADData> ads) {
        if (ads == null || ads.isEmpty()) {
            if (evvitraBiddingLoadListener != null) {
                evvitraBiddingLoadListener.onAdLoadFailure(EvvitraAdBaseError.OTHER_AD_IS_EMPTY.getErrorCode(),
                        EvvitraAdBaseError.OTHER_AD_IS_EMPTY.getErrorMessage());
            }
            return;
        }
        adData = ads.get(0);
        price = getPrice();
        if (evvitraBiddingLoadListener == null) {
            return;
        }
        if (adType == TYPE_INTERSTITIAL || adType == TYPE_SPLASH) {
            evvitraBiddingLoadListener.onAdLoadSuccess(price);
            return;
        }
        EvvitraNativeAdDataPrivate data = new EvvitraNativeAdDataPrivate();
        data.setTitle(adData.getTitle());
        data.setDescription(adData.getDesc());
        data.setBrandUrl(adData.getIconUrl());
        data.setImgList(new ArrayList<>(Collections.singletonList(adData.getImgUrl())));
        data.setEvvitraNativeType(1);
        data.setPrice(price);
        data.setAdType("GD");
        data.setLogoBitmap(EvvitraADLogoUtils.getLogo(context));
        nativeAdvert = new EvvitraNativeAdvert(context, data, new EvvitraNativeAdImpMaterialListener() {
            @Override
            public void notifyWinPrice(double winPrice, EvvitraBidderSource source) {
                if (evvitraNativeActionListener != null) {
                    evvitraNativeActionListener.notifyWinPrice(winPrice, source);
                }
            }

            @Override
            public void notifyWinPriceFailure(double winPrice, EvvitraBidderSource source, EvvitraLossBiddingReason reason) {
                if (evvitraNativeActionListener != null) {
                    evvitraNativeActionListener.notifyWinPriceFailure(winPrice, source, reason);
                }
            }

            @Override
            public void registerNativeView(Activity activity, ViewGroup container, List<View> imageViews, List<View> videoViews,
                                           List<View> clickViews, EvvitraNativeADEventListener listener) {
                List<View> views = new ArrayList<>();
                if (imageViews != null) {
                    views.addAll(imageViews);
                }
                adData.bindAdToView(activity, container, views, new NativeADEventListener() {
                    @Override
                    public void onADExposed() {
                        listener.onExposure();
                    }

                    @Override
                    public void onADClicked() {
                        listener.onClick();
                    }

                    @Override
                    public void onADError(AdError error) {
                        listener.onAdShowFailure(error.getErrorCode(), error.getErrorMsg());
                    }
                });
                if (clickViews != null) {
                    for (View close : clickViews) {
                        close.setOnClickListener(v -> listener.onClose());
                    }
                }
            }

            @Override
            public void destroy() {
                GdNativeAdapter.this.destroy();
            }
        });
        evvitraBiddingLoadListener.onAdLoadSuccess(nativeAdvert);
    }

    /**
     * Won: the self-rendered interstitial or splash is ready to show.
     */
    public void renderNativeAd() {
        renderAD();
        if (evvitraBiddingActionListener == null) {
            return;
        }
        if (adData != null && adData.isValid()) {
            evvitraBiddingActionListener.onAdRenderSuccess(null);
        } else {
            evvitraBiddingActionListener.onAdRenderFailure(EvvitraAdBaseError.OTHER_AD_RENDER_ERROR.getErrorCode(),
                    EvvitraAdBaseError.OTHER_AD_RENDER_ERROR.getErrorMessage());
        }
    }

    public void showSplash(ViewGroup container) {
        show(container);
    }

    public void showInterstitial() {
        if (context instanceof Activity) {
            show((ViewGroup) ((Activity) context).getWindow().getDecorView());
        } else if (evvitraBiddingActionListener != null) {
            evvitraBiddingActionListener.onAdShowFailure(EvvitraAdBaseError.OTHER_AD_SHOW_ACTIVITY_ERROR.getErrorCode(),
                    EvvitraAdBaseError.OTHER_AD_SHOW_ACTIVITY_ERROR.getErrorMessage());
        }
    }

    private void show(ViewGroup container) {
        if (adData == null || container == null) {
            if (evvitraBiddingActionListener != null) {
                evvitraBiddingActionListener.onAdShowFailure(EvvitraAdBaseError.OTHER_AD_SHOW_VIEW_ERROR.getErrorCode(),
                        EvvitraAdBaseError.OTHER_AD_SHOW_VIEW_ERROR.getErrorMessage());
            }
            return;
        }
        FrameLayout adView = new FrameLayout(container.getContext());
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(imageScale);
        adView.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        HttpRequestUtil.downloadBitmapNeedCache(image, adData.getImgUrl(), new EmptyImageCallback());
        adData.bindAdToView(container.getContext(), adView, Collections.singletonList(image), new NativeADEventListener() {
            @Override
            public void onADExposed() {
                if (evvitraBiddingActionListener != null) evvitraBiddingActionListener.onAdExposure();
            }

            @Override
            public void onADClicked() {
                if (evvitraBiddingActionListener != null) evvitraBiddingActionListener.onAdClick();
            }

            @Override
            public void onADError(AdError error) {
                if (evvitraBiddingActionListener != null) {
                    evvitraBiddingActionListener.onAdShowFailure(error.getErrorCode(), error.getErrorMsg());
                }
            }
        });
    }

    @Override
    public int getPrice() {
        return adData == null ? -1 : adData.getECPM();
    }

    @Override
    public boolean isAdValid() {
        return adData != null && adData.isValid();
    }

    @Override
    public void destroy() {
        if (adData != null) {
            adData.destroy();
            adData = null;
        }
        nativeUnifiedAD = null;
    }
}
