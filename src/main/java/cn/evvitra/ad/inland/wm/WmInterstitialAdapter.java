/*
 * Adapts a WMAdInterstitial to the inherited interstitial contract. The constructor builds one
 * WMAdSlot from the inherited slot ID and mute flag. loadAd creates and loads the ad object, and
 * its listener turns SDK events into calls on evvitraBiddingLoadListener for the load result and
 * on evvitraBiddingActionListener for exposure, click and close. A successful request reads the
 * eCPM into the inherited price field and records it in a report bean before load success is
 * signalled. renderAD then marks the ad renderable, showAd displays it in an Activity, and destroy
 * releases it. Most steps catch every Throwable and pass it to EvvitraSDkManager instead of
 * throwing.
 */
package cn.evvitra.ad.inland.wm;

import android.app.Activity;
import android.content.Context;

import cn.evvitra.ad.inland.base.adapter.EvvitraBaseAdAdapterInterstitial;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossBiddingReason;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingActionListener;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraReportMaterialBean;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import com.wangmai.appsdkdex.ads.WMAdInterstitial;
import com.wangmai.common.Ilistener.XAdInterstitialListener;
import com.wangmai.common.bean.WMAdSlot;

public class WmInterstitialAdapter extends EvvitraBaseAdAdapterInterstitial{

    /**
     * Null until loadAd builds it, and null again after destroy. renderAD, showAd, getPrice and
     * handleReportMaterialBean all branch on this null check.
     */
    public WMAdInterstitial interstitialAd;
    /**
     * Built once per adapter in the constructor and reused by every loadAd call. It stays null if
     * the builder throws.
     */
    public WMAdSlot adSlot;

    public WmInterstitialAdapter(Context context,
                                 EvvitraAdapterADConfig evvitraAdapterADConfig,
                                 EvvitraBiddingLoadListener movingEvvitraBiddingLoadListener){
        // slotID and isClosedVolume are not declared in this class, so they are inherited fields,
        // and they are read only after the superclass constructor has run.
        super(context, evvitraAdapterADConfig, movingEvvitraBiddingLoadListener);
        try {
            adSlot = new WMAdSlot.Builder()
                    .setSlotId(slotID)
                    .setMuted(isClosedVolume)
                    .builder();
        }catch (Throwable e){
            // The failure is uploaded and swallowed, so the adapter is still created with adSlot
            // left null.
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void loadAd() {
        // The superclass step runs before the context check, so it happens even when the load is
        // rejected below.
        super.loadAd();
        try {
            // Without a context no request is made. The failure goes to the load listener with the
            // activity error code, and loadAd returns without creating interstitialAd.
            if (context == null) {
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraWmInterstitial:context is null: ");
                }
                if (evvitraBiddingLoadListener != null) {
                    evvitraBiddingLoadListener.onAdLoadFailure(EvvitraAdBaseError.OTHER_AD_SHOW_ACTIVITY_ERROR.getErrorCode(),
                            EvvitraAdBaseError.OTHER_AD_SHOW_ACTIVITY_ERROR.getErrorMessage());
                }
                return;
            }

            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraWmInterstitial:slotID : " + slotID);
            }
            // Each call creates a new ad object. The anonymous listener reads the adapter's
            // listener fields when each callback fires, not when it is created, so whatever
            // listener is set at that moment receives the event.
            interstitialAd = new WMAdInterstitial(adSlot, new XAdInterstitialListener() {
                @Override
                public void onAdRequest() {
                    try {
                        // price must be set before handleReportMaterialBean runs, because that
                        // method copies the field into the report bean. When the eCPM cannot be
                        // read, getPrice gives -1, and that -1 is what onAdLoadSuccess then
                        // receives.
                        price = getPrice();
                        handleReportMaterialBean();
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraWmInterstitial onLoadSuccess price=" + price);
                        }
                        if (evvitraBiddingLoadListener != null) {
                            evvitraBiddingLoadListener.onAdLoadSuccess(price);
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                @Override
                public void onNoAd(String error) {
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraWmInterstitial:广告数据请求失败" + error);
                        }
                        if (evvitraBiddingLoadListener != null) {
                            // The SDK supplies only a message here, so the error code is fixed at
                            // -1.
                            evvitraBiddingLoadListener.onAdLoadFailure(-1, error);
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                @Override
                public void onExposure() {
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraWmInterstitial onExposure");
                        }
                        if (evvitraBiddingActionListener != null) {
                            evvitraBiddingActionListener.onAdExposure();
                        }

                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }


                @Override
                public void onClick() {
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraWmInterstitial onClick");
                        }
                        if (evvitraBiddingActionListener != null) {
                            evvitraBiddingActionListener.onAdClick();
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                @Override
                public void onAdClose() {
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraWmInterstitial onAdClose");
                        }
                        if (evvitraBiddingActionListener != null) {
                            evvitraBiddingActionListener.onAdClose();
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }
            });
            // The result arrives later through the listener above, not as a return value.
            interstitialAd.load();
        }catch (Throwable e){
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void showAd(Activity activity) {
        // Exactly one branch runs. A missing ad object is reported as a show error even when
        // activity is also null, and only a present ad with a null activity gets the activity
        // error code.
        if (interstitialAd != null&&activity != null) {
            interstitialAd.show(activity);
        }else if (interstitialAd == null) {
            if (evvitraBiddingActionListener != null) {
                evvitraBiddingActionListener.onAdShowFailure(EvvitraAdBaseError.OTHER_AD_SHOW_ERROR.getErrorCode(),
                        EvvitraAdBaseError.OTHER_AD_SHOW_ERROR.getErrorMessage());
            }
        } else if (activity == null) {
            if (evvitraBiddingActionListener != null) {
                evvitraBiddingActionListener.onAdShowFailure(EvvitraAdBaseError.OTHER_AD_SHOW_ACTIVITY_ERROR.getErrorCode(),
                        EvvitraAdBaseError.OTHER_AD_SHOW_ACTIVITY_ERROR.getErrorMessage());
            }
        }
    }

    @Override
    public EvvitraReportMaterialBean handleReportMaterialBean() {
        EvvitraReportMaterialBean evvitraReportMaterialBean =
                new EvvitraReportMaterialBean();
        try {
            if (interstitialAd != null) {
                evvitraReportMaterialBean.setS_price("" + price);
                if (evvitraAdapterADConfig != null) {
                    evvitraAdapterADConfig.setEvvitraReportMaterialBean(evvitraReportMaterialBean);
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return evvitraReportMaterialBean;
    }

    @Override
    public boolean isAdValid() {
        // In this class isRender is set only by renderAD, and only when an ad object existed at
        // that moment.
        return isRender;
    }

    @Override
    public void notifyFailPrice(EvvitraLossBiddingReason evvitraLossBiddingReason) {

    }

    @Override
    public void destroy() {
        try {
            if (interstitialAd != null) {
                // Setting the field to null after destroy makes a second destroy a no-op and sends
                // a later showAd to the show-error branch.
                interstitialAd.destroy();
                interstitialAd = null;
            }
        }catch (Throwable e){
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void renderAD() {
        try {
            super.renderAD();
            if(LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraWmInterstitial renderAD isHaveLoadStatus()=");
            }
            // Render success here depends only on the ad object existing; the load outcome is not
            // checked. The success callback is given a null argument.
            if (interstitialAd != null) {
                isRender = true;
                if (evvitraBiddingActionListener != null) {
                    evvitraBiddingActionListener.onAdRenderSuccess(null);
                }
            } else {
                if (evvitraBiddingActionListener != null) {
                    evvitraBiddingActionListener.onAdRenderFailure(EvvitraAdBaseError.OTHER_AD_RENDER_ERROR.getErrorCode(),
                            EvvitraAdBaseError.OTHER_AD_RENDER_ERROR.getErrorMessage());
                }
            }
        }catch (Throwable e){
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public int getPrice() {
        // -1 is returned both when no ad object exists and when getECPM throws, because a throwing
        // call never completes the assignment. Callers cannot tell these cases apart from the
        // value.
        int price=-1;
        try {
            if (interstitialAd != null) {
                price = interstitialAd.getECPM();
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraWmInterstitial getPrice " + price);
                }
            }
        }catch (Throwable e){
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return price;
    }
}
