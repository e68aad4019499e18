package cn.evvitra.ad.inland.hw;

import android.content.Context;

import cn.evvitra.ad.inland.base.adapter.EvvitraBaseAdAdapterFeed;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;

/**
 * Huawei feed (template) ad: after the win the native ad is rendered into the SDK's view, which
 * goes to the core. The draw adapter loads the same way.
 */
public class FeedAdapter extends EvvitraBaseAdAdapterFeed {

    public NativeAd nativeAd;
    private final String kind;

    public FeedAdapter(Context context, EvvitraAdapterADConfig config, EvvitraBiddingLoadListener loadListener) {
        this(context, config, loadListener, "feed");
    }

    FeedAdapter(Context context, EvvitraAdapterADConfig config, EvvitraBiddingLoadListener loadListener, String kind) {
        super(context, config, loadListener);
        this.kind = kind;
    }

    @Override
    public void loadAd() {
        super.loadAd();
        try {
            new NativeAdLoader.Builder(context, slotID)
                    .setNativeAdLoadedListener(ad -> {
                        nativeAd = ad;
                        price = getPrice();
                        if (evvitraBiddingLoadListener != null) evvitraBiddingLoadListener.onAdLoadSuccess(price);
                    })
                    .setAdListener(new AdListener() {
                        @Override
                        public void onAdFailed(int errorCode) {
                            if (evvitraBiddingLoadListener != null) {
                                evvitraBiddingLoadListener.onAdLoadFailure(errorCode, "hw " + kind + " load failed");
                            }
                        }

                        @Override
                        public void onAdImpression() {
                            if (evvitraBiddingActionListener != null) evvitraBiddingActionListener.onAdExposure();
                        }

                        @Override
                        public void onAdClicked() {
                            if (evvitraBiddingActionListener != null) evvitraBiddingActionListener.onAdClick();
                        }

                        @Override
                        public void onAdClosed() {
                            if (evvitraBiddingActionListener != null) evvitraBiddingActionListener.onAdClose();
                        }
                    })
                    .build()
                    .loadAd(new AdParam.Builder().build());
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Won: the ad renders into the SDK's view, which goes to the core.
     */
    @Override
    public void renderAD() {
        super.renderAD();
        if (evvitraBiddingActionListener == null) {
            return;
        }
        if (nativeAd == null) {
            evvitraBiddingActionListener.onAdRenderFailure(EvvitraAdBaseError.OTHER_AD_RENDER_ERROR.getErrorCode(),
                    EvvitraAdBaseError.OTHER_AD_RENDER_ERROR.getErrorMessage());
            return;
        }
        NativeView view = new NativeView(context);
        view.setNativeAd(nativeAd);
        isRender = true;
        evvitraBiddingActionListener.onAdRenderSuccess(view);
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
