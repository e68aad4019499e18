/*
 * Wraps an FLInterstitial for the host's bidding flow: build, load, price, render, show and
 * destroy. The constructor builds it for slotID with an anonymous QcInterstitialAdListener.
 * onAdReady sets price through getPrice, records it with handleReportMaterialBean and reports load
 * success, while display, click and close events go to evvitraBiddingActionListener. Unlike the
 * banner, no view is kept. renderAD, showAd and isAdValid all decide from the interstitial's
 * isReady state, and showAd needs an Activity. The work in each method sits in a try; getPrice and
 * handleReportMaterialBean print what they catch, and the rest hand it to EvvitraSDkManager.
 */
package cn.evvitra.ad.inland.nativead;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.evvitra.ad.inland.base.adapter.EvvitraBaseAdAdapterInterstitial;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossBiddingReason;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraReportMaterialBean;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;
import cn.evvitra.ad.inland.support.ErrorResult;
import cn.evvitra.ad.inland.support.QcInterstitialAdListener;

import com.fl.saas.adx.api.FLInterstitial;

public final class EvvitraQCInterstitialAdapter extends EvvitraBaseAdAdapterInterstitial {

    /**
     * Null if the builder chain threw, or after destroy. Only showAd and destroy check for that;
     * the other methods rely on their catch blocks. So isAdValid returns false, getPrice returns
     * the floor, and loadAd and renderAD report nothing.
     */
    public FLInterstitial flInterstitial;

    public EvvitraQCInterstitialAdapter(Context context, EvvitraAdapterADConfig evvitraAdapterADConfig, EvvitraBiddingLoadListener biddingLoadListener) {
        super(context, evvitraAdapterADConfig, biddingLoadListener);
        try {
            Log.d("EvvitraLYBanner", "slotID : " + slotID);
            FLInterstitial.Builder builder = new FLInterstitial.Builder(context);
            // Callbacks read evvitraBiddingActionListener when they fire. A listener set after
            // construction, or cleared by destroy, therefore takes effect for them.
            flInterstitial = builder.h(slotID)
                    .k(new QcInterstitialAdListener() {
                        @Override
                        public void onAdReady() {
                            try {
                                if (LogEvvitra.isSdkOpenLog) {
                                    LogEvvitra.e("EvvitraLYBanner onAdReceive");
                                }
                                // price is set before handleReportMaterialBean, which copies that
                                // field into the report bean. Both come before load success, so
                                // the load listener gets the reported price.
                                price = getPrice();
                                handleReportMaterialBean();
                                if (biddingLoadListener != null) {
                                    biddingLoadListener.onAdLoadSuccess(price);
                                }
                            } catch (Throwable e){
                                EvvitraSDkManager.getInstance().upLoadCatchException(e);
                            }
                        }

                        @Override
                        public void onAdFailed(ErrorResult errorResult) {
                            try {
                                // A null result gives an empty message, and the code passed on is
                                // always -1.
                                String msg = "";
                                if (errorResult != null) {
                                    msg = errorResult.getMessage();
                                }
                                if (LogEvvitra.isSdkOpenLog) {
                                    LogEvvitra.e("EvvitraLYBanner  onAdFailed:" + msg);
                                }
                                if (biddingLoadListener != null) {
                                    biddingLoadListener.onAdLoadFailure(-1, msg);
                                }
                            } catch (Throwable e){
                                EvvitraSDkManager.getInstance().upLoadCatchException(e);
                            }
                        }

                        @Override
                        public void onAdDisplay() {
                            try {
                                if (LogEvvitra.isSdkOpenLog) {
                                    LogEvvitra.e("EvvitraLYBanner  onAdExpose");
                                }
                                if (evvitraBiddingActionListener != null) {
                                    evvitraBiddingActionListener.onAdExposure();
                                }
                            } catch (Throwable e){
                                EvvitraSDkManager.getInstance().upLoadCatchException(e);
                            }
                        }

                        @Override
                        public void onAdClosed() {
                            try {
                                if (LogEvvitra.isSdkOpenLog) {
                                    LogEvvitra.e("EvvitraLYBanner  onAdClose");
                                }
                                if (evvitraBiddingActionListener != null) {
                                    evvitraBiddingActionListener.onAdClose();
                                }
                            } catch (Throwable e){
                                EvvitraSDkManager.getInstance().upLoadCatchException(e);
                            }
                        }

                        @Override
                        public void onAdClick(String clickUrl) {
                            try {
                                if (LogEvvitra.isSdkOpenLog) {
                                    LogEvvitra.e("EvvitraLYBanner onAdClick");
                                }
                                if (evvitraBiddingActionListener != null) {
                                    evvitraBiddingActionListener.onAdClick();
                                }
                            } catch (Throwable e){
                                EvvitraSDkManager.getInstance().upLoadCatchException(e);
                            }
                        }
                    }).j();

        } catch (Throwable e){
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void loadAd() {
        super.loadAd();
        try {
            // If flInterstitial is null, this call throws and is only reported, so no load
            // callback follows.
            flInterstitial.o();
        } catch (Throwable e){
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 渲染广告插屏
     */
    @Override
    public final void renderAD() {
        super.renderAD();
        try {
            // Success is judged by isReady alone and is reported with a null view, since no view
            // is kept. A null flInterstitial throws here, so neither outcome is reported. With no
            // listener set, nothing is reported either.
            if (flInterstitial.isReady()) {
                Log.d("EvvitraLYBanner", "EvvitraZyBanner onAdRenderSuccess");
                if (evvitraBiddingActionListener != null) {
                    evvitraBiddingActionListener.onAdRenderSuccess(null);
                }
            } else if (evvitraBiddingActionListener != null){
                evvitraBiddingActionListener.onAdRenderFailure(EvvitraAdBaseError.OTHER_AD_RENDER_ERROR.getErrorCode(), EvvitraAdBaseError.OTHER_AD_RENDER_ERROR.getErrorMessage());
            }
        } catch (Throwable e){
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void notifyFailPrice(EvvitraLossBiddingReason evvitraLossBiddingReason) {
        try {
            evvitraLossBiddingReason.getBiddingPrice();
        } catch (Throwable e){
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final int getPrice() {
        // A positive value from k() is used as is. Zero, a negative value or a throw falls back to
        // bidFloorPrice cast to int. For example, 480 stays 480, and -1 with a floor of 20 gives
        // 20.
        try {
            int price = flInterstitial.k();
            if (price > 0) {
                return price;
            }
        } catch (Throwable e){
            e.printStackTrace();
        }
        return (int) bidFloorPrice;
    }

    @Override
    public final void showAd(Activity activity) {
        try {
            // Calls p with the activity only when ready. Before isReady turns true, or after
            // destroy, this returns silently with no callback.
            if (flInterstitial != null && flInterstitial.isReady()) {
                flInterstitial.p(activity);
            }
        } catch (Throwable e){
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final boolean isAdValid() {
        try {
            // Readiness comes straight from isReady. A null flInterstitial throws here and yields
            // false.
            return flInterstitial.isReady();
        } catch (Throwable e){
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return false;
    }

    @Override
    public final void destroy() {
        try {
            if (flInterstitial != null) {
                flInterstitial.destroy();
                flInterstitial = null;
            }
            // Cleared so that any late display, click or close callback skips its notification.
            evvitraBiddingActionListener = null;
        } catch (Throwable e){
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 处理上报数据物料
     * @return EvvitraReportMaterialBean
     */
    @Override
    public final EvvitraReportMaterialBean handleReportMaterialBean() {
        // A new bean is returned on each call. When flInterstitial exists, the bean gets price as
        // a decimal string (480 becomes "480") and is attached to the config. Otherwise it is
        // returned unfilled and the config is unchanged.
        EvvitraReportMaterialBean evvitraReportMaterialBean = new EvvitraReportMaterialBean();
        try {
            if (flInterstitial != null) {
                evvitraReportMaterialBean.setS_price(price + "");
                if (evvitraAdapterADConfig != null) {
                    evvitraAdapterADConfig.setEvvitraReportMaterialBean(evvitraReportMaterialBean);
                }
            }
        } catch (Throwable e){
            e.printStackTrace();
        }
        return evvitraReportMaterialBean;
    }
}
