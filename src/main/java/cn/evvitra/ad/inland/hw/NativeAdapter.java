package cn.evvitra.ad.inland.hw;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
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

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Huawei self-rendered ad: its material goes to the app as a native advert; the app's views
 * record the impression and clicks.
 */
public final class NativeAdapter extends EvvitraBaseAdAdapterNative {

    public NativeAd nativeAd;
    public EvvitraNativeAdvert nativeAdvert;

    public NativeAdapter(Context context, EvvitraAdapterADConfig config, EvvitraBiddingLoadListener loadListener) {
        super(context, config, loadListener);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        try {
            new NativeAdLoader.Builder(context, slotID)
                    .setNativeAdLoadedListener(ad -> {
                        nativeAd = ad;
                        price = getPrice();
                        nativeAdvert = new EvvitraNativeAdvert(context, adData(ad), new Material());
                        if (evvitraBiddingLoadListener != null) evvitraBiddingLoadListener.onAdLoadSuccess(nativeAdvert);
                    })
                    .setAdListener(new AdListener() {
                        @Override
                        public void onAdFailed(int errorCode) {
                            if (evvitraBiddingLoadListener != null) {
                                evvitraBiddingLoadListener.onAdLoadFailure(errorCode, "hw native load failed");
                            }
                        }
                    })
                    .build()
                    .loadAd(new AdParam.Builder().build());
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    private EvvitraNativeAdDataPrivate adData(NativeAd ad) {
        EvvitraNativeAdDataPrivate data = new EvvitraNativeAdDataPrivate();
        data.setTitle(ad.getTitle());
        data.setDescription(ad.getDescription());
        List<String> images = new ArrayList<>();
        if (ad.getImages() != null) {
            for (Uri image : ad.getImages()) {
                if (image != null) {
                    images.add(image.toString());
                }
            }
        }
        data.setImgList(images);
        data.setEvvitraNativeType(images.size() >= 3 ? 3 : 1);
        data.setPrice(price);
        data.setAdType("Hw");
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
            nativeAd.recordImpressionEvent(new Bundle());
            listener.onExposure();
            View.OnClickListener click = v -> {
                if (nativeAd != null) {
                    nativeAd.recordClickEvent();
                }
                listener.onClick();
            };
            container.setOnClickListener(click);
            if (imageViews != null) {
                for (View image : imageViews) {
                    image.setOnClickListener(click);
                }
            }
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
        return nativeAd == null ? -1 : HwInitManager.price(nativeAd.getBiddingInfo());
    }

    @Override
    public boolean isAdValid() {
        return nativeAd != null;
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }
}
