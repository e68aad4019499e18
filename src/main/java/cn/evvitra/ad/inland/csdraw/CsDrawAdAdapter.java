/*
 * Wraps one template draw-feed ad from the openadsdk library behind the base draw adapter. The
 * constructor prepares a loader and a request slot, and loadAd sends the request with a
 * CsDrawLoadListener. That listener stores the returned ad in expressAd and attaches the video and
 * interaction listeners. renderAD then renders that ad, and a successful render sets isRender,
 * which isAdValid reports. expressAd is state shared with the three listener classes, so a render
 * only succeeds after a load has stored an ad.
 */
package cn.evvitra.ad.inland.csdraw;

import android.content.Context;

import cn.evvitra.ad.inland.base.adapter.EvvitraBaseAdAdapterDraw;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossBiddingReason;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraReportMaterialBean;
import cn.evvitra.ad.inland.base.natives.EvvitraNativesAdVideoListener;
import cn.evvitra.ad.inland.base.util.DensityUtil;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * 穿山甲 信息流模版广告渲染
 */
public final class CsDrawAdAdapter extends  EvvitraBaseAdAdapterDraw {
    //穿山甲模版广告
    public TTNativeExpressAd expressAd;
    //穿山甲广告加载器
    public TTAdNative adNative;
    //请求模版广告的参数
    public AdSlot adSlot;

    public CsDrawAdAdapter(Context context
            , EvvitraAdapterADConfig evvitraAdapterADConfig
            , EvvitraBiddingLoadListener evvitraBiddingLoadListener
            , EvvitraNativesAdVideoListener evvitraNativesAdVideoListener) {
        super(context, evvitraAdapterADConfig, evvitraBiddingLoadListener, evvitraNativesAdVideoListener);
        try {
            // The loader is created even when the config is null; only the slot depends on the
            // config.
            adNative = TTAdSdk.getAdManager().createAdNative(context);
            if (evvitraAdapterADConfig != null) {
                // slotID, widthPx and heightPx are not declared in this class. The size is
                // converted from pixels with DensityUtil and passed as the accepted express view
                // size, and one ad is requested. If the config is null, adSlot stays null.
                adSlot = new AdSlot.Builder()
                        .setCodeId(slotID)
                        .setExpressViewAcceptedSize(DensityUtil.px2dip(context, widthPx), DensityUtil.px2dip(context, heightPx))
                        .setAdCount(1)
                        .setAdLoadType(TTAdLoadType.LOAD)
                        .build();
            }
        } catch (Throwable e) {
            // A failure while setting up the loader or slot is reported instead of thrown, which
            // can leave adNative or adSlot null; loadAd skips the request when adNative is null.
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 释放资源
     */
    @Override
    public void destroy() {
        try {
            if (expressAd != null) {
                // Clearing the reference makes a later renderAD report the not-loaded error, and
                // makes onRenderSuccess skip its callback.
                expressAd.destroy();
                expressAd = null;
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 返回竞价底价
     */
    @Override
    public int getPrice() {
        try {
            // Returns the inherited floor price narrowed to int; if that value holds a fraction
            // such as 12.9, the cast gives 12.
            return (int) bidFloorPrice;
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return -1;
    }

    /**
     * 素材上报
     */
    @Override
    public EvvitraReportMaterialBean handleReportMaterialBean() {
        EvvitraReportMaterialBean evvitraReportMaterialBean = new EvvitraReportMaterialBean();
        try {
            if (expressAd != null) {
                // The price string is set only once an ad has loaded, otherwise an empty bean is
                // returned; a floor of 12 yields "12".
                evvitraReportMaterialBean.setS_price(getPrice() + "");
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return evvitraReportMaterialBean;
    }

    /**
     * 判断广告是否有效
     *
     * @return true 有效 false 无效
     */
    @Override
    public boolean isAdValid() {
        // True only after a render success callback arrived while an ad was held; loading alone
        // does not make the ad valid.
        return isRender;
    }

    /**
     * 加载广告
     */
    @Override
    public void loadAd() {
        // The base class step runs first, then the request goes out with a new CsDrawLoadListener
        // that writes its result back into this adapter.
        super.loadAd();
        try {
            if (adNative != null) {
                adNative.loadExpressDrawFeedAd(adSlot, new CsDrawLoadListener(this));
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 竞败通知
     *
     * @param evvitraLossBiddingReason：输的原因
     */
    @Override
    public void notifyFailPrice(EvvitraLossBiddingReason evvitraLossBiddingReason) {

    }

    /**
     * 渲染广告
     */
    @Override
    public void renderAD() {
        super.renderAD();
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraCsDraw renderAD");
            }
            // The outcome arrives later through CsDrawInteractionListener's render callbacks, not
            // through this method.
            if (expressAd != null) {
                expressAd.render();
            } else {
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraCsDraw mTTFeedAd empty");
                }
                // Without a loaded ad, the render failure is reported at once with the not-loaded
                // error.
                if (evvitraBiddingActionListener != null) {
                    evvitraBiddingActionListener.onAdRenderFailure(EvvitraAdBaseError.AD_NOT_LOAD_ERROR.getErrorCode()
                            , EvvitraAdBaseError.AD_NOT_LOAD_ERROR.getErrorMessage());
                }
            }
        } catch (Throwable t) {
            EvvitraSDkManager.getInstance().upLoadCatchException(t);
        }
    }
}
