/*
 * Adapts an FLSpread splash ad to the mediation base class. The constructor builds spreadAd with a
 * load listener and an ad listener. The load listener stores the returned SplashAd and reports its
 * price to the bidding load listener, and the ad listener forwards click, exposure, close and
 * failure to the action listener. loadAd runs the base class and then calls spreadAd.o().
 * renderAD, isAdValid and getPrice check the stored SplashAd's readiness, and showAd draws it into
 * the given ViewGroup.
 */
package cn.evvitra.ad.inland.nativead;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import cn.evvitra.ad.inland.base.adapter.EvvitraBaseAdAdapterSplash;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossBiddingReason;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraReportMaterialBean;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;
import cn.evvitra.ad.inland.support.SplashLoadListener;
import cn.evvitra.ad.inland.support.SplashAdListener;
import cn.evvitra.ad.inland.support.ErrorResult;

import com.fl.saas.adx.api.FLSpread;

// Splash ad adapter backed by FLSpread.
public final class QcSplashAdapter extends EvvitraBaseAdAdapterSplash {

    /**
     * If building throws, the error is uploaded and spreadAd stays null, so loadAd later fails
     * inside its try block.
     */
    public QcSplashAdapter(Context context,
                           final EvvitraAdapterADConfig evvitraAdapterADRequestConfig,
                           EvvitraBiddingLoadListener listener) {
        super(context, evvitraAdapterADRequestConfig, listener);
        try {
            Log.d("EvvitraQCSplash", "slotID : " + slotID);
            spreadAd = new FLSpread.Builder(context)
                    .h(slotID)
                    .o(new SplashLoadListener() {
                        @Override
                        public void onADLoaded(SplashLoadListener.SplashAd _splashAd) {
                            // A null SplashAd is ignored, and neither success nor failure is
                            // reported. The field is assigned before getPrice runs because
                            // getPrice reads splashAd, not the argument.
                            if (_splashAd != null) {
                                splashAd = _splashAd;
                                price = getPrice();
                                LogEvvitra.e("EvvitraQCSplash onLoad" + price);
                                if (evvitraBiddingLoadListener != null) {
                                    evvitraBiddingLoadListener.onAdLoadSuccess(price);
                                }
                            }
                        }
                    })
                    .n(new SplashAdListener() {

                        @Override
                        public void onAdClick(String clickUrl) {
                            if (evvitraBiddingActionListener != null) {
                                LogEvvitra.e("EvvitraQCSplash onClick----------" + clickUrl);
                                evvitraBiddingActionListener.onAdClick();
                            }
                        }

                        @Override
                        public void onAdDisplay() {

                            if (evvitraBiddingActionListener != null) {
                                evvitraBiddingActionListener.onAdExposure();
                            }

                        }

                        @Override
                        public void onAdClose() {


                            if (evvitraBiddingActionListener != null) {
                                evvitraBiddingActionListener.onAdClose();
                            }
                        }

                        @Override
                        public void onAdFailed(ErrorResult uz) {
                            if (evvitraBiddingActionListener != null) {
                                // The library's own error code is forwarded, unlike the fixed -1
                                // in the rewarded video adapter. Without an action listener
                                // attached, the failure goes to the load listener instead.
                                evvitraBiddingActionListener.onAdShowFailure(uz.getCode(), uz.getMessage());
                            } else if (evvitraBiddingLoadListener != null) {
                                // No show action listener is attached yet, so the load failed.
                                evvitraBiddingLoadListener.onAdLoadFailure(uz.getCode(), uz.getMessage());
                            }

                        }
                    })
                    .m();

        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    public FLSpread spreadAd;
    /**
     * Set only by the load callback; destroy() clears spreadAd and the action listener but leaves
     * this field as it is.
     */
    public SplashLoadListener.SplashAd splashAd;

    @Override
    public final boolean isAdValid() {
        boolean isAdValid = false;
        try {
            // Before any successful load splashAd is null. The resulting exception is uploaded and
            // false is returned.
            isAdValid = splashAd.isAdReady();
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return isAdValid;
    }

    @Override
    public final void destroy() {
        try {
            if (spreadAd != null) {
                spreadAd.destroy();
                spreadAd = null;
            }
            this.evvitraBiddingActionListener = null;
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final int getPrice() {
        // Starting at -1 makes an absent or not-ready ad fall back to the floor: not ready with a
        // floor of 8.6 gives 8. Only Exception is caught here, so an Error still reaches the
        // caller.
        int splashPrice = -1;
        try {
            if (splashAd != null) {
                if (splashAd.isAdReady()) {
                    splashPrice = splashAd.getEcpm();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return splashPrice > 0 ? splashPrice : (int) bidFloorPrice;
    }

    @Override
    public final void notifyFailPrice(EvvitraLossBiddingReason evvitraLossBiddingReason) {
        try {
            evvitraLossBiddingReason.getBiddingPrice();
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }

    }

    @Override
    public final void renderAD() {
        // The base class runs first. A null splashAd then throws, the exception is uploaded, and
        // no render callback is sent.
        super.renderAD();
        try {
            if (splashAd.isAdReady()) {
                Log.d("EvvitraQCSplash", "EvvitraZyBanner onAdRenderSuccess");
                if (evvitraBiddingActionListener != null) {
                    evvitraBiddingActionListener.onAdRenderSuccess(null);
                }
            } else {
                if (evvitraBiddingActionListener != null) {
                    evvitraBiddingActionListener.onAdRenderFailure(EvvitraAdBaseError.OTHER_AD_RENDER_ERROR.getErrorCode(), EvvitraAdBaseError.OTHER_AD_RENDER_ERROR.getErrorMessage());
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void showAd(Context context, ViewGroup viewGroup) {
        try {
            LogEvvitra.e("EvvitraQCInterstitial showAd");
            // With no loaded ad, the failure is reported as OTHER_AD_IS_DESTROY. An exception
            // thrown by show() goes to the listener as OTHER_AD_SHOW_EXCEPTION_ERROR and is not
            // uploaded.
            if (splashAd != null) {
                splashAd.show(viewGroup);
                return;
            }
            if (evvitraBiddingActionListener != null) {
                evvitraBiddingActionListener.onAdShowFailure(EvvitraAdBaseError.OTHER_AD_IS_DESTROY.getErrorCode(), EvvitraAdBaseError.OTHER_AD_IS_DESTROY.getErrorMessage());
            }
        } catch (Throwable e) {
            if (evvitraBiddingActionListener != null) {
                evvitraBiddingActionListener.onAdShowFailure(EvvitraAdBaseError.OTHER_AD_SHOW_EXCEPTION_ERROR.getErrorCode(), EvvitraAdBaseError.OTHER_AD_SHOW_EXCEPTION_ERROR.getErrorMessage());
            }
        }
    }

    @Override
    public final EvvitraReportMaterialBean handleReportMaterialBean() {
        EvvitraReportMaterialBean evvitraReportMaterialBean;
        evvitraReportMaterialBean = new EvvitraReportMaterialBean();
        try {
            // A new bean is returned on every call. It is filled with the price as a string and
            // attached to the config only while splashAd is set.
            if (splashAd != null) {
                evvitraReportMaterialBean.setS_price(price + "");
                if (evvitraAdapterADConfig != null) {
                    evvitraAdapterADConfig.setEvvitraReportMaterialBean(evvitraReportMaterialBean);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return evvitraReportMaterialBean;
    }

    @Override
    public final void loadAd() {
        super.loadAd();
        try {
            // A null spreadAd, from a failed build or after destroy(), throws here and the
            // exception is uploaded.
            spreadAd.o();
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }

    }
}
