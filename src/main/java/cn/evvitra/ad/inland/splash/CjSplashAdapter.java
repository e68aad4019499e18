/*
 * Wraps a third-party splash SDK object behind the base splash adapter. The constructor creates
 * the SDK object, and loadAd requests an ad and turns the SDK callbacks into load-listener and
 * action-listener events. onLoad reports a price taken from the SDK eCPM, or the bid floor when
 * that is not positive. After the auction, renderAD checks the SDK load flag, showAd shows the ad
 * in the given container, and destroy releases the SDK object. After destroy the SDK field is
 * null, so later calls fail inside their catches or report a destroyed ad.
 */
package cn.evvitra.ad.inland.splash;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import cj.mobile.CJSplash;
import cj.mobile.listener.CJSplashListener;

import cn.evvitra.ad.inland.base.adapter.EvvitraBaseAdAdapterSplash;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossBiddingReason;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraReportMaterialBean;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

/**
 * @Description: CJ 开屏适配
 **/
public class CjSplashAdapter extends EvvitraBaseAdAdapterSplash {
    /**
     * Stays null if the constructor's creation step threw, and becomes null again after destroy;
     * getCjSplash also reads it.
     */
    public CJSplash cjSplash;

    /**
     * 构造
     */
    public CjSplashAdapter(Context context,
                           EvvitraAdapterADConfig evvitraAdapterADConfig, EvvitraBiddingLoadListener evvitraBiddingListener) {
        super(context, evvitraAdapterADConfig, evvitraBiddingListener);
        try {
            // slotID is an inherited field, read only after the super constructor has run.
            Log.d("EvvitraDemoSplash", "slotID : " + slotID);
            cjSplash = new CJSplash();
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }

    }

    /**
     * 销毁
     */
    @Override
    public void destroy() {
        // Clears the action listener too, so SDK callbacks arriving after this find it null.
        try {
            if (cjSplash != null) {
                cjSplash.destroy();
                cjSplash = null;
            }
            if (evvitraBiddingActionListener != null) {
                evvitraBiddingActionListener = null;
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * 获取ecpm价格
     */
    @Override
    public int getPrice() {
        // Starts from -1 and reads the eCPM only once the SDK marks the ad as loaded. Any result
        // of zero or less (not loaded, an exception, or a zero eCPM) falls back to the bid floor,
        // truncated to int; with a floor of 12.7 and no eCPM the price is 12.
        int ecpm = -1;
        try {
            if (cjSplash != null && cjSplash.isOnLoad) {
                ecpm = cjSplash.getEcpm();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ecpm <= 0) {
            return (int) bidFloorPrice;
        }
        return ecpm;
    }

    /**
     * 素材上报对象
     */
    @Override
    public EvvitraReportMaterialBean handleReportMaterialBean() {
        // The bean carries only the stored price, as a string, and is also attached to the config.
        // When the SDK object is null an empty bean is returned and nothing is attached.
        EvvitraReportMaterialBean reportMaterialBean = new EvvitraReportMaterialBean();
        try {
            if (cjSplash != null) {
                reportMaterialBean.setS_price(price + "");
                if (evvitraAdapterADConfig != null) {
                    evvitraAdapterADConfig.setEvvitraReportMaterialBean(reportMaterialBean);
                }
                return reportMaterialBean;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return reportMaterialBean;
    }

    /**
     * 广告是否有效
     */
    @Override
    public boolean isAdValid() {
        // A null SDK object throws here, which is caught and reported, and the ad counts as
        // invalid.
        try {
            return cjSplash.isValid();
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return false;
    }

    /**
     * 请求
     */
    @Override
    public void loadAd() {
        super.loadAd();
        try {
            // Requests with the inherited slotID and fixed 1080 and 1920 size arguments; the
            // anonymous listener's methods run later, whenever the SDK calls them.
            cjSplash.loadAd(context, slotID, 1080, 1920, new CJSplashListener() {
                @Override
                public void onClick() {
                    try {
                        // Click, close and show events go only to the action listener. If that
                        // listener has not been attached yet, the exception is caught and
                        // reported.
                        evvitraBiddingActionListener.onAdClick();
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                @Override
                public void onClose() {
                    try {
                        evvitraBiddingActionListener.onAdClose();
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                @Override
                public void onError(String code, String msg) {
                    try {
                        LogEvvitra.e("EvvitraDemoSplash onError" + code + "  " + msg);
                        // An SDK error reaches the action listener as a show failure with code
                        // -1, or before the win attaches it, the load listener as a load failure.
                        // The raw code is only logged.
                        if (evvitraBiddingActionListener != null) {
                            evvitraBiddingActionListener.onAdShowFailure(-1, msg);
                        } else if (evvitraBiddingLoadListener != null) {
                            evvitraBiddingLoadListener.onAdLoadFailure(-1, msg);
                        }
                    } catch (Exception e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                @Override
                public void onLoad() {
                    try {
                        // The price is stored in the field before the success callback, so the
                        // report bean and the listener use the same value.
                        price = getPrice();
                        // The log reads the eCPM again through the static accessor, which can
                        // differ from price when the floor fallback applied.
                        LogEvvitra.e("EvvitraDemoSplash onLoad" + getCjSplash(CjSplashAdapter.this).getEcpm());
                        evvitraBiddingLoadListener.onAdLoadSuccess(price);
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                @Override
                public void onShow() {
                    try {
                        evvitraBiddingActionListener.onAdExposure();
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }
            });
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * 竞败
     */
    @Override
    public void notifyFailPrice(EvvitraLossBiddingReason lossBiddingReason) {
        try {
            lossBiddingReason.getBiddingPrice();
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * 竞价成功 请求成功
     */
    @Override
    public void renderAD() {
        super.renderAD();
        try {
            // Render success depends only on the SDK's load flag. A null view is passed because
            // the splash is drawn later by showAd.
            if (cjSplash.isOnLoad) {
                Log.d("EvvitraDemoSplash", "EvvitraZyBanner onAdRenderSuccess");
                if (evvitraBiddingActionListener != null) {
                    evvitraBiddingActionListener.onAdRenderSuccess(null);
                }
            } else {
                if (evvitraBiddingActionListener != null) {
                    evvitraBiddingActionListener.onAdRenderFailure(EvvitraAdBaseError.OTHER_AD_RENDER_ERROR.getErrorCode(), EvvitraAdBaseError.OTHER_AD_RENDER_ERROR.getErrorMessage());
                }
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * 展示
     */
    @Override
    public void showAd(Context context, ViewGroup container) {
        try {
            LogEvvitra.e("EvvitraCSInterstitial showAd");
            if (cjSplash != null) {
                // The context is cast to Activity. A non-Activity context throws here and is
                // reported to the action listener as a show exception.
                cjSplash.showAd((Activity) context,container);
            } else {
                if (evvitraBiddingActionListener != null) {
                    evvitraBiddingActionListener.onAdShowFailure(EvvitraAdBaseError.OTHER_AD_IS_DESTROY.getErrorCode(), EvvitraAdBaseError.OTHER_AD_IS_DESTROY.getErrorMessage());
                }
            }
        } catch (Throwable throwable) {
            if (evvitraBiddingActionListener != null) {
                evvitraBiddingActionListener.onAdShowFailure(EvvitraAdBaseError.OTHER_AD_SHOW_EXCEPTION_ERROR.getErrorCode(), EvvitraAdBaseError.OTHER_AD_SHOW_EXCEPTION_ERROR.getErrorMessage());
            }
        }
    }

    /**
     * Static accessor for the SDK object, used by the onLoad log.
     */
    public static CJSplash getCjSplash(CjSplashAdapter cjSplashAdapter) {
        return cjSplashAdapter.cjSplash;
    }
}
