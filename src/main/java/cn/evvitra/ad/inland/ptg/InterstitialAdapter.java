/*
 * Wraps the interstitial (interaction) express ad of PtgAdSdk as a bidding adapter. loadAd
 * requests an ad for the configured slot ID. When an ad arrives, it stores the ad, derives the
 * price from its eCPM, builds a report-material bean and reports success with that price to the
 * load listener. Errors or a null ad are reported as load failures. renderAD only checks that an
 * ad is held. showAd attaches a listener that forwards exposure, close, click and render errors,
 * then shows the ad in the given Activity. The interactionAd field is the shared state: getPrice,
 * isAdValid, destroy, notifyFailPrice and handleReportMaterialBean act only when it is non-null,
 * so they depend on a completed load.
 */
package cn.evvitra.ad.inland.ptg;

import android.app.Activity;
import android.content.Context;

import cn.evvitra.ad.inland.base.adapter.EvvitraBaseAdAdapterInterstitial;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossBiddingReason;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraReportMaterialBean;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.interf.PtgInteractionAd;
import com.torvalia.adsdk.lib.model.AdBidLossReason;
import com.torvalia.adsdk.lib.model.AdError;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.model.PtgImageInfo;
import com.torvalia.adsdk.lib.provider.PtgAdNative;

import java.util.ArrayList;

/**
 * 插屏广告 适配
 */
public final class InterstitialAdapter extends EvvitraBaseAdAdapterInterstitial {

    /**
     * Assigned only in onInteractionAdLoad; nothing in this class sets it back to null.
     */
    public PtgInteractionAd interactionAd;

    public InterstitialAdapter(Context context, EvvitraAdapterADConfig evvitraAdapterADConfig, EvvitraBiddingLoadListener evvitraBiddingLoadListener) {
        super(context, evvitraAdapterADConfig, evvitraBiddingLoadListener);
    }

    @Override
    public final void loadAd() {
        try {
            // The base class's loadAd runs before the slot is built; if it throws, no request is
            // made and the exception goes to upLoadCatchException with no load-listener callback.
            super.loadAd();
            // The slot carries only the configured slot ID; a null evvitraAdapterADConfig throws
            // here, is caught below, and no load callback is issued.
            AdSlot build = new AdSlot.Builder().setPtgSlotId(this.evvitraAdapterADConfig.getSlotID()).build();
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraMpInterstitial load setPtgSlotId=" + this.evvitraAdapterADConfig.getSlotID());
            }
            PtgAdSdk.get().loadInteractionExpressAd(context, build, new PtgAdNative.InteractionExpressAdListener() {

                @Override
                final public void onError(AdError errCode) {
                    try {
                        // A null error is treated as no fill and reports AD_IS_NOT_FILL's code and
                        // message; a real error passes the SDK's own code and message through
                        // unchanged.
                        if (errCode == null) {
                            if (evvitraBiddingLoadListener != null) {
                                EvvitraAdBaseError evvitraAdBaseError = EvvitraAdBaseError.AD_IS_NOT_FILL;
                                evvitraBiddingLoadListener.onAdLoadFailure(evvitraAdBaseError.getErrorCode(), evvitraAdBaseError.getErrorMessage());
                            }
                        } else {
                            if (LogEvvitra.isSdkOpenLog) {
                                LogEvvitra.e("EvvitraMpInterstitial load onError:code=" + errCode.getErrorCode() + " error=onAdCacheFailed isWinPrice=" + errCode.getMessage());
                            }
                            if (evvitraBiddingLoadListener != null) {
                                evvitraBiddingLoadListener.onAdLoadFailure(errCode.getErrorCode(), errCode.getMessage());
                            }
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                @Override
                final public void onInteractionAdLoad(PtgInteractionAd ad) {
                    try {
                        // A null ad is reported as a load failure with OTHER_AD_RENDER_ERROR, so
                        // the listener gets a failure rather than a success carrying price -1.
                        if (ad == null) {
                            if (evvitraBiddingLoadListener != null) {
                                EvvitraAdBaseError errorCode = EvvitraAdBaseError.OTHER_AD_RENDER_ERROR;
                                evvitraBiddingLoadListener.onAdLoadFailure(errorCode.getErrorCode(), errorCode.getErrorMessage());
                            }
                        } else {
                            // Order matters: the ad must be stored before getPrice, which reads
                            // this field, and price must be set before handleReportMaterialBean,
                            // which copies it into s_price. For example, an eCPM of 12.8 gives
                            // price 12, s_price "12" and onAdLoadSuccess(12).
                            interactionAd = ad;
                            price = getPrice();
                            handleReportMaterialBean();
                            if (LogEvvitra.isSdkOpenLog) {
                                LogEvvitra.e("EvvitraAqyInterstitial onLoadSuccess price=" + price);
                            }
                            if (evvitraBiddingLoadListener != null) {
                                evvitraBiddingLoadListener.onAdLoadSuccess(price);
                            }
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }
            });


        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }


    @Override
    public final int getPrice() {
        // -1 is the result when no ad is held or reading the eCPM throws; the int cast drops any
        // fraction, so an eCPM of 99.9 becomes 99.
        int price = -1;
        try {
            if (interactionAd != null) {
                price = (int) interactionAd.getEcpm();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        if (LogEvvitra.isSdkOpenLog) {
            LogEvvitra.e("EvvitraMpSplash getPrice price=" + price);
        }
        return price;
    }

    @Override
    public final boolean isAdValid() {
        try {
            // Validity is delegated to the SDK's isReady; the result is false when no ad has
            // loaded or the check throws.
            if (interactionAd != null) {
                return interactionAd.isReady();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return false;
    }

    @Override
    public final void destroy() {
        try {
            // Only the SDK ad is released; the field keeps its reference, so later calls still see
            // a non-null ad and depend on the SDK object's own state.
            if (interactionAd != null) {
                interactionAd.destroy();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void renderAD() {
        try {
            super.renderAD();
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraMpInterstitial renderAD isHaveLoadStatus()=" + isHaveLoadStatus());
            }
            // Render success here means only that an ad object is held; nothing is drawn, and
            // onAdRenderSuccess receives a null view.
            if (interactionAd != null) {
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraMpInterstitial renderAD onAdRenderSuccess=");
                }
                if (evvitraBiddingActionListener != null) {
                    evvitraBiddingActionListener.onAdRenderSuccess(null);
                }

            } else {
                // With no loaded ad, renderAD reports OTHER_AD_RENDER_ERROR through
                // onAdRenderFailure.
                if (evvitraBiddingActionListener != null) {
                    EvvitraAdBaseError error = EvvitraAdBaseError.OTHER_AD_RENDER_ERROR;
                    evvitraBiddingActionListener.onAdRenderFailure(error.getErrorCode(), error.getErrorMessage());
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void showAd(Activity activity) {
        try {
            if (interactionAd != null && activity != null) {
                // The listener is attached just before showInteractionAd, so callbacks from this
                // show reach evvitraBiddingActionListener. That field is read at each callback, so
                // the listener current at that moment is used. Each callback logs, forwards, and
                // catches Throwable.
                interactionAd.setAdInteractionListener(new PtgInteractionAd.AdInteractionListener() {
                    @Override
                    public final void onAdShow() {
                        try {
                            if (LogEvvitra.isSdkOpenLog) {
                                LogEvvitra.e("EvvitraMpInterstitial onExposure");
                            }
                            if (evvitraBiddingActionListener != null) {
                                evvitraBiddingActionListener.onAdExposure();
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public final void onAdDismiss() {
                        try {
                            if (LogEvvitra.isSdkOpenLog) {
                                LogEvvitra.e("EvvitraMpInterstitial onAdClose");
                            }
                            if (evvitraBiddingActionListener != null) {
                                evvitraBiddingActionListener.onAdClose();
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public final void onAdClicked() {
                        try {
                            if (LogEvvitra.isSdkOpenLog) {
                                LogEvvitra.e("EvvitraMpInterstitial onClick");
                            }
                            if (evvitraBiddingActionListener != null) {
                                evvitraBiddingActionListener.onAdClick();
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public final void onRenderError(AdError errCode) {
                        try {
                            if (LogEvvitra.isSdkOpenLog) {
                                LogEvvitra.e("EvvitraMpInterstitial onError");
                            }
                            // As in the feed listener, a null error is replaced by
                            // OTHER_AD_RENDER_ERROR so onAdShowFailure always gets a code and
                            // message.
                            if (errCode != null) {
                                if (evvitraBiddingActionListener != null) {
                                    evvitraBiddingActionListener.onAdShowFailure(errCode.getErrorCode(), errCode.getMessage());
                                }
                            } else {
                                if (evvitraBiddingActionListener != null) {
                                    EvvitraAdBaseError error = EvvitraAdBaseError.OTHER_AD_RENDER_ERROR;
                                    evvitraBiddingActionListener.onAdShowFailure(error.getErrorCode(), error.getErrorMessage());
                                }
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }
                });
                // Shown only when both the ad and the Activity are non-null; otherwise one of the
                // two failures below is reported.
                interactionAd.showInteractionAd(activity);
            } else {
                // The failure is split by cause: a missing ad reports OTHER_AD_IS_DESTROY, while a
                // held ad with a null Activity reports OTHER_AD_SHOW_ACTIVITY_ERROR.
                if (interactionAd == null) {
                    if (evvitraBiddingActionListener != null) {
                        EvvitraAdBaseError error = EvvitraAdBaseError.OTHER_AD_IS_DESTROY;
                        evvitraBiddingActionListener.onAdShowFailure(error.getErrorCode(), error.getErrorMessage());
                    }
                } else {
                    if (evvitraBiddingActionListener != null) {
                        EvvitraAdBaseError error = EvvitraAdBaseError.OTHER_AD_SHOW_ACTIVITY_ERROR;
                        evvitraBiddingActionListener.onAdShowFailure(error.getErrorCode(), error.getErrorMessage());
                    }
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 竞败回传
     *
     * @param evvitraLossBiddingReason 竞败原因
     */
    @Override
    public final void notifyFailPrice(EvvitraLossBiddingReason evvitraLossBiddingReason) {
        try {
            // A loss is sent to the SDK only when both an ad and a reason exist; the winning price
            // is the reason's bidding price, so losing to a bid of 150 sends setWinPrice(150).
            if (this.interactionAd != null && evvitraLossBiddingReason != null) {
                AdBidLossReason adBidLossReason = new AdBidLossReason();
                adBidLossReason.setWinPrice(evvitraLossBiddingReason.getBiddingPrice());
                this.interactionAd.notifyBidLoss(adBidLossReason);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final EvvitraReportMaterialBean handleReportMaterialBean() {
        // A new bean is returned on every call. It stays empty when no ad or no advert data
        // exists, and in that case the config is not updated.
        EvvitraReportMaterialBean evvitraReportMaterialBean = new EvvitraReportMaterialBean();
        try {
            if (this.interactionAd != null) {
                if (this.interactionAd.getAdvertData() != null) {
                    // s_price is the string form of the price field, so price must already be set;
                    // onInteractionAdLoad ensures this by calling getPrice first.
                    evvitraReportMaterialBean.setS_price(price + "");
                    evvitraReportMaterialBean.setDescripition(this.interactionAd.getAdvertData().getDesc());
                    evvitraReportMaterialBean.setTitle(interactionAd.getAdvertData().getTitle());
                    evvitraReportMaterialBean.setLandingpage_url(interactionAd.getAdvertData().getLandUrl());
                    // The package name is filled in only when the advert data carries app info;
                    // otherwise that field is left unset.
                    if (this.interactionAd.getAdvertData().getApp() != null) {
                        evvitraReportMaterialBean.setPackage_name(interactionAd.getAdvertData().getApp().getPackage_name());
                    }
                    // A null image list leaves multiPicUrls unset rather than empty, and null
                    // entries are skipped, so a list with two images and one null yields two URLs.
                    if (interactionAd.getAdvertData().getImageList() != null) {
                        ArrayList<String> multiPicUrls = new ArrayList<>();
                        for (PtgImageInfo imageInfo : interactionAd.getAdvertData().getImageList()) {
                            if (imageInfo != null) {
                                multiPicUrls.add(imageInfo.getImageUrl());
                            }
                        }
                        evvitraReportMaterialBean.setMultiPicUrls(multiPicUrls);
                    }
                    evvitraReportMaterialBean.setVideo_url(interactionAd.getAdvertData().getVideoUrl());
                    // The bean is stored on the config only after every field is filled; if a
                    // getter throws midway, the partly filled bean is returned but never stored.
                    if (this.evvitraAdapterADConfig != null) {
                        this.evvitraAdapterADConfig.setEvvitraReportMaterialBean(evvitraReportMaterialBean);
                    }
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return evvitraReportMaterialBean;

    }
}
