/*
 * Wraps an FLBanner so the host's bidding flow can load, price, render and destroy a banner. The
 * constructor builds the FLBanner for slotID with an anonymous QcBannerAdListener. Its onReceived
 * keeps the delivered view, sets price through getPrice, records it with handleReportMaterialBean
 * and then reports load success with that price. renderAD later hands the stored view to
 * evvitraBiddingActionListener, which also receives exposure, click and close events. Most steps
 * catch exceptions and hand them to EvvitraSDkManager, while getPrice and handleReportMaterialBean
 * only print them.
 */
package cn.evvitra.ad.inland.nativead;

import android.content.Context;
import android.util.Log;
import android.view.View;

import cn.evvitra.ad.inland.base.adapter.EvvitraBaseAdAdapterBanner;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossBiddingReason;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraReportMaterialBean;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;
import cn.evvitra.ad.inland.support.ErrorResult;
import cn.evvitra.ad.inland.support.QcBannerAdListener;

import com.fl.saas.adx.api.FLBanner;

public final class EvvitraQCBannerAdapter extends EvvitraBaseAdAdapterBanner {

    /**
     * Null if the builder chain threw, or after destroy. loadAd, getPrice and isAdValid then throw
     * inside their try blocks, so nothing is loaded, the price falls back to the floor and
     * validity is false.
     */
    public FLBanner flBanner;
    /**
     * Set only by onReceived; until then renderAD reports a render failure.
     */
    public View bannerView;

    public EvvitraQCBannerAdapter(Context context, EvvitraAdapterADConfig evvitraAdapterADConfig, EvvitraBiddingLoadListener biddingLoadListener) {
        super(context, evvitraAdapterADConfig, biddingLoadListener);
        try {
            Log.d("EvvitraQCBanner", "slotID : " + slotID);
            FLBanner.Builder builder = new FLBanner.Builder(context);
            // The callbacks read evvitraBiddingActionListener when they fire. A listener set after
            // construction, or cleared by destroy, therefore takes effect for them.
            flBanner = builder.h(slotID).j(new QcBannerAdListener() {
                @Override
                public void onAdExposure() {
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraQCBanner onAdExpose");
                        }
                        if (evvitraBiddingActionListener != null) {
                            evvitraBiddingActionListener.onAdExposure();
                        }
                    } catch (Throwable e){
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                @Override
                public void onClosed() {
                    try {
                        LogEvvitra.e("EvvitraQCBanner  onAdClose");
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
                        LogEvvitra.e("EvvitraQCBanner onAdClick");
                        if (evvitraBiddingActionListener != null) {
                            evvitraBiddingActionListener.onAdClick();
                        }
                    } catch (Throwable e){
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                @Override
                public void onReceived(View banner) {
                    try {
                        // Order matters here. price is set before handleReportMaterialBean, which
                        // writes that field into the report bean. Both come before load success,
                        // so the load listener gets the same price that was reported.
                        bannerView = banner;
                        price = getPrice();
                        handleReportMaterialBean();
                        if (biddingLoadListener != null){
                            biddingLoadListener.onAdLoadSuccess(price);
                        }
                    } catch (Exception e){
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                @Override
                public void onAdFailed(ErrorResult errorResult) {
                    try {
                        // A null result gives an empty message, and the code passed on is -1
                        // whatever the cause.
                        String msg = "";
                        if (errorResult != null) {
                            msg = errorResult.getMessage();
                        }
                        LogEvvitra.e("EvvitraQCBanner  onAdFailed:" + msg);
                        if (biddingLoadListener != null) {
                            biddingLoadListener.onAdLoadFailure(-1, msg);
                        }
                    } catch (Throwable e){
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }
            }).i();

        } catch (Throwable e){
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void loadAd() {
        // If flBanner is null, the next call throws and is only reported, so no load callback
        // follows.
        super.loadAd();
        try {
            flBanner.o();
        } catch (Throwable e){
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 渲染广告
     */
    @Override
    public final void renderAD() {
        // The outcome depends only on whether onReceived stored a view. With no action listener
        // set, neither outcome is reported.
        super.renderAD();
        try {
            if (bannerView != null && evvitraBiddingActionListener != null) {
                evvitraBiddingActionListener.onAdRenderSuccess(bannerView);
            } else if (bannerView == null && evvitraBiddingActionListener != null){
                evvitraBiddingActionListener.onAdRenderFailure(EvvitraAdBaseError.OTHER_AD_RENDER_ERROR.getErrorCode(), EvvitraAdBaseError.OTHER_AD_RENDER_ERROR.getErrorMessage());
            }
        } catch (Throwable e){
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void notifyFailPrice(EvvitraLossBiddingReason evvitraLossBiddingReason) {
        evvitraLossBiddingReason.getBiddingPrice();
    }

    /**
     * 获取广告价格
     * @return 广告价格
     */
    @Override
    public final int getPrice() {
        // A positive value from k() is used as is. Zero, a negative value or a throw falls back to
        // bidFloorPrice cast to int. For example, 350 stays 350, while 0 with a floor of 12.9
        // would give 12, since the cast drops the fraction.
        try {
            int price = flBanner.k();
            if (price > 0) {
                return price;
            }
        } catch (Throwable e){
            e.printStackTrace();
        }
        return (int) bidFloorPrice;
    }

    @Override
    public final boolean isAdValid() {
        try {
            // Readiness is asked of the FLBanner, not judged from bannerView. A null flBanner
            // throws here and yields false.
            return flBanner.isReady();
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return false;
    }

    @Override
    public final void destroy() {
        try {
            if (flBanner != null) {
                flBanner.destroy();
                flBanner = null;
            }
            // Cleared so that any late exposure, click or close callback skips its notification.
            evvitraBiddingActionListener = null;
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 处理上报数据物料
     * @return EvvitraReportMaterialBean
     */
    @Override
    public final EvvitraReportMaterialBean handleReportMaterialBean() {
        // A new bean is returned on each call. When flBanner exists, the bean gets price as a
        // decimal string (350 becomes "350") and is attached to the config. Otherwise it is
        // returned unfilled and the config is left as it was.
        EvvitraReportMaterialBean evvitraReportMaterialBean = new EvvitraReportMaterialBean();
        try {
            if (flBanner != null) {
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
