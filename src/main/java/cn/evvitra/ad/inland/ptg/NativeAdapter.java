package cn.evvitra.ad.inland.ptg;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.evvitra.ad.inland.base.adapter.EvvitraBaseAdAdapterNative;
import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossBiddingReason;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeADEventListener;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdDataPrivate;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdImpMaterialListener;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdvert;
import cn.evvitra.ad.inland.base.util.EvvitraADLogoUtils;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;

import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.interf.PtgNativeAd;
import com.torvalia.adsdk.lib.model.AdBidLossReason;
import com.torvalia.adsdk.lib.model.AdError;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.model.PtgAdvertData;
import com.torvalia.adsdk.lib.model.PtgImageInfo;
import com.torvalia.adsdk.lib.provider.PtgAdNative;

import java.util.ArrayList;
import java.util.List;

/**
 * Ptg self-rendered ad: its material goes to the app as a native advert.
 */
public final class NativeAdapter extends EvvitraBaseAdAdapterNative {

    public PtgNativeAd nativeAd;
    public EvvitraNativeAdvert nativeAdvert;

    public NativeAdapter(Context context, EvvitraAdapterADConfig config, EvvitraBiddingLoadListener loadListener) {
        super(context, config, loadListener);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        try {
            AdSlot adSlot = new AdSlot.Builder().setPtgSlotId(slotID).build();
            PtgAdSdk.get().loadNativeAd(context, adSlot, new PtgAdNative.NativeAdListener() {
                @Override
                public void onError(AdError error) {
                    if (evvitraBiddingLoadListener != null) {
                        evvitraBiddingLoadListener.onAdLoadFailure(error.getErrorCode(), error.getMessage());
                    }
                }

                @Override
                public void onNativeAdLoad(List<PtgNativeAd> ads) {
                    if (ads == null || ads.isEmpty() || ads.get(0).getAdvertData() == null) {
                        onError(new AdError(EvvitraAdBaseError.OTHER_AD_IS_EMPTY.getErrorCode(), EvvitraAdBaseError.OTHER_AD_IS_EMPTY.getErrorMessage()));
                        return;
                    }
                    nativeAd = ads.get(0);
                    price = getPrice();
                    nativeAdvert = new EvvitraNativeAdvert(NativeAdapter.this.context, adData(nativeAd.getAdvertData()), new Material());
                    if (evvitraBiddingLoadListener != null) {
                        evvitraBiddingLoadListener.onAdLoadSuccess(nativeAdvert);
                    }
                }
            });
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    private EvvitraNativeAdDataPrivate adData(PtgAdvertData advertData) {
        EvvitraNativeAdDataPrivate data = new EvvitraNativeAdDataPrivate();
        data.setTitle(advertData.getTitle());
        data.setDescription(advertData.getDesc());
        List<String> images = new ArrayList<>();
        if (advertData.getImageList() != null) {
            for (PtgImageInfo image : advertData.getImageList()) {
                if (image != null) {
                    images.add(image.getImageUrl());
                }
            }
        }
        data.setImgList(images);
        data.setEvvitraNativeType(images.size() >= 3 ? 3 : 1);
        data.setVideoUrl(advertData.getVideoUrl());
        data.setPrice(price);
        data.setAdType("Mp");
        data.setLogoBitmap(EvvitraADLogoUtils.getLogo(context));
        return data;
    }

    /**
     * Binds the SDK's ad to the app's views and passes the app's price notices to the core.
     */
    private final class Material extends EvvitraNativeAdImpMaterialListener {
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
            if (nativeAd == null) {
                listener.onAdShowFailure(EvvitraAdBaseError.OTHER_AD_IS_DESTROY.getErrorCode(),
                        EvvitraAdBaseError.OTHER_AD_IS_DESTROY.getErrorMessage());
                return;
            }
            nativeAd.registerViewForInteraction(container, imageViews == null ? new ArrayList<>() : imageViews,
                    new PtgNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            listener.onExposure();
                        }

                        @Override
                        public void onAdClicked() {
                            listener.onClick();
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
            NativeAdapter.this.destroy();
        }
    }

    @Override
    public int getPrice() {
        return nativeAd == null ? -1 : (int) nativeAd.getEcpm();
    }

    @Override
    public boolean isAdValid() {
        return nativeAd != null;
    }

    @Override
    public void notifyFailPrice(EvvitraLossBiddingReason reason) {
        if (nativeAd != null && reason != null) {
            AdBidLossReason lossReason = new AdBidLossReason();
            lossReason.setWinPrice(reason.getBiddingPrice());
            nativeAd.notifyBidLoss(lossReason);
        }
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }
}
