/*
 * Wraps one express feed ad from the WMAdNativeExpress SDK as a bidding-aware feed adapter. The
 * constructor builds a WMAdSlot from the inherited slotID, and loadAd creates the express ad with
 * a listener that turns SDK events into calls on the inherited load and action listeners. On load
 * success in onAdRequest, the eCPM is read through getPrice, stored in the inherited price field
 * and recorded in a report bean before it is announced. The rendered view arrives in
 * onRenderSuccess and is either reported at once or kept in adView until renderAD, and isAdValid
 * follows the shared isRender flag that these reports set.
 */
package cn.evvitra.ad.inland.wm;

import android.content.Context;
import android.view.View;

import cn.evvitra.ad.inland.base.adapter.EvvitraBaseAdAdapterFeed;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossBiddingReason;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraReportMaterialBean;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import com.wangmai.appsdkdex.ads.WMAdNativeExpress;
import com.wangmai.common.Ilistener.XAdNativeExpressListener;
import com.wangmai.common.bean.WMAdSlot;

public class EvvitraWmFeedAdapter extends EvvitraBaseAdAdapterFeed {
    // 信息流广告对象
    public WMAdNativeExpress nativeExpress;
    /**
     * Express view from the most recent onRenderSuccess; it is null until then, and renderAD
     * reports it only when it is non-null.
     */
    public View adView;
    /**
     * Built once in the constructor and reused by every loadAd call.
     */
    public WMAdSlot adSlot;
    /**
     * 构造方法
     *
     * @param context                 activity
     * @param mEvvitraAdapterADConfig            配置信息
     */
    public EvvitraWmFeedAdapter(Context context, EvvitraAdapterADConfig mEvvitraAdapterADConfig, EvvitraBiddingLoadListener evvitraBiddingLoadListener) {
        super(context, mEvvitraAdapterADConfig,evvitraBiddingLoadListener);

        // slotID is an inherited field read after the base constructor has run; if building the
        // slot throws, the throw is reported and adSlot stays null.
        try {
            adSlot = new WMAdSlot.Builder().setSlotId(slotID)
                    .builder();
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }

    }

    /**
     * Only the SDK object is released; adView and isRender keep their values after destroy.
     */
    @Override
    public void destroy() {
        try {
            if (nativeExpress != null) {
                nativeExpress.destroy();
                nativeExpress = null;
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    @Override
    public int getPrice() {
        // -1 is returned when no express ad exists yet or getECPM throws, because in those cases
        // the assignment never happens. Example: before loadAd it returns -1; once the SDK reports
        // an eCPM of 500 it returns 500.
        int price = -1;
        try {
            if (nativeExpress != null) {
                price =nativeExpress.getECPM();
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraWmFeed getPrice " + price);
                }
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
        return price;
    }

    @Override
    public EvvitraReportMaterialBean handleReportMaterialBean() {
        // A fresh bean is returned on every call; when nativeExpress is null it stays empty and is
        // not attached to the config.
        EvvitraReportMaterialBean evvitraReportMaterialBean=new EvvitraReportMaterialBean();
        try {
            if (nativeExpress != null) {
                // This reads the inherited price field, not getPrice, so onAdRequest must assign
                // price first; with price 500 the bean's s_price becomes "500".
                evvitraReportMaterialBean.setS_price(price + "");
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
     * Loss notices are accepted and ignored for this format.
     */
    @Override
    public void notifyFailPrice(EvvitraLossBiddingReason lossBiddingReason) {

    }

    @Override
    public boolean isAdValid() {
        // isRender is set only where a render success is reported, so an ad that has loaded but
        // not rendered counts as invalid.
        return isRender;
    }

    /**
     * 拉取广告
     */
    @Override
    public void loadAd() {
        // The base loadAd runs before the SDK object is created.
        super.loadAd();
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraWmFeed:slotID : " + slotID);
            }
            // No further call is made on the new object here; its results arrive only through the
            // listener methods, and it replaces nativeExpress, which getPrice and
            // handleReportMaterialBean read.
            nativeExpress = new WMAdNativeExpress(adSlot, new XAdNativeExpressListener() {
                @Override
                public void onADIsVideo(boolean isVideo) {

                }

                @Override
                public void onRenderSuccess(View express, int width, int height) {
                    try {
                        // The view is stored before the branch, so renderAD can still report it
                        // later when isAdRenderSuccessCallback() is false and reporting is
                        // deferred.
                        adView = express;
                        if (isAdRenderSuccessCallback()){
                            // A null view is reported as a load failure with the render error code
                            // and message, not as a render failure.
                            if (adView == null){
                                if (evvitraBiddingLoadListener != null) {
                                    evvitraBiddingLoadListener.onAdLoadFailure(EvvitraAdBaseError.OTHER_AD_RENDER_ERROR.getErrorCode(), EvvitraAdBaseError.OTHER_AD_RENDER_ERROR.getErrorMessage());
                                }
                            }else {
                                if (LogEvvitra.isSdkOpenLog) {
                                    LogEvvitra.e("EvvitraWmFeed  onRenderSuccess  adView");
                                }
                                // isRender is set only when an action listener is present, so
                                // without one the ad stays invalid even though the view was
                                // received.
                                if (evvitraBiddingActionListener != null) {
                                    isRender=true;
                                    evvitraBiddingActionListener.onAdRenderSuccess(adView);
                                }
                            }
                        }
                    } catch (Throwable throwable) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                    }
                }

                @Override
                public void onNoAd(String error) {
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraWmFeed:广告数据请求失败 : " + error);
                        }
                        if (evvitraBiddingLoadListener != null) {
                            // The SDK supplies only a message, so the load failure uses the code
                            // -1.
                            evvitraBiddingLoadListener.onAdLoadFailure(-1, error);
                        }
                    } catch (Throwable throwable) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                    }
                }

                // Close, exposure and click events go only to the action listener, each inside its
                // own try, so a throw from the listener is reported instead of reaching the SDK.
                @Override
                public void onAdClose() {
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraWmFeed onAdClose");
                        }
                        if (evvitraBiddingActionListener != null) {
                            evvitraBiddingActionListener.onAdClose();
                        }
                    } catch (Throwable throwable) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                    }
                }

                @Override
                public void onExposure() {
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraWmFeed onExposure");
                        }
                        if (evvitraBiddingActionListener != null) {
                            evvitraBiddingActionListener.onAdExposure();
                        }
                    } catch (Throwable throwable) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                    }
                }

                @Override
                public void onClick() {
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraWmFeed onClick");
                        }
                        if (evvitraBiddingActionListener != null) {
                            evvitraBiddingActionListener.onAdClick();
                        }
                    } catch (Throwable throwable) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                    }
                }

                @Override
                public void onAdRequest() {
                    try {
                        // onAdRequest is treated as load success. price must be stored before
                        // handleReportMaterialBean, which reads the field, and before
                        // onAdLoadSuccess receives it; if nativeExpress is still null here, the
                        // listener is told -1.
                        price = getPrice();
                        handleReportMaterialBean();
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraWmFeed onLoadSuccess price=" + price);
                        }
                        if (evvitraBiddingLoadListener != null) {
                            evvitraBiddingLoadListener.onAdLoadSuccess(price);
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

    @Override
    public void renderAD() {
        // super.renderAD runs first, and then the stored load status decides the outcome.
        super.renderAD();
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraWmFeed  renderAD isHaveLoadStatus() = "+isHaveLoadStatus());
            }
            // With no load status recorded, nothing is reported. An error status becomes a render
            // failure with the stored code and message; a success status reports adView only if
            // onRenderSuccess already stored a non-null view, and on this path isRender is set
            // whether or not a listener exists.
            if (isHaveLoadStatus()){
                if (isLoadStatusError()){
                    if (evvitraBiddingActionListener != null) {
                        evvitraBiddingActionListener.onAdRenderFailure(getAdStatusErrorCode(),getAdStatusErrorMessage());
                    }
                } else {
                    if (LogEvvitra.isSdkOpenLog) {
                        LogEvvitra.e("EvvitraWmFeed  renderAD renderAD adView");
                    }
                    if (adView != null) {
                        isRender = true;
                        if (evvitraBiddingActionListener != null) {
                            evvitraBiddingActionListener.onAdRenderSuccess(adView);
                        }
                    }
                }
            }

        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }
}
