/*
 * Loads, prices, registers and shows one ptg rewarded video on behalf of the Evvitra bidding
 * layer. loadRewardVideoAd requests an ad for the configured slot, and the SDK answers through one
 * of two callbacks. On success the ad is stored in rewardVideoAd, priced from its eCPM into the
 * inherited price field, described in a report-material bean and announced to the load listener
 * with that price. The other methods then act on the stored ad: renderRewardVideoAD attaches a
 * PtgRewardInteractionListener, showRewardVideoAd displays the ad, notifyFailPrice reports a lost
 * bid and destroy releases it. Every method catches Throwable and reports it to EvvitraSDkManager
 * rather than throwing.
 */
package cn.evvitra.ad.inland.ptg;

import android.app.Activity;
import android.content.Context;

import cn.evvitra.ad.inland.base.adapter.EvvitraBaseAdapterVideoAdLoad;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossBiddingReason;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingActionRewardListener;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraReportMaterialBean;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.interf.PtgRewardVideoAd;
import com.torvalia.adsdk.lib.model.AdBidLossReason;
import com.torvalia.adsdk.lib.model.AdError;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.model.PtgImageInfo;
import com.torvalia.adsdk.lib.provider.PtgAdNative;

import java.util.ArrayList;

/**
 * Rewarded video ad adapter for the ptg SDK.
 */
public final class PtgRewardVideoAdapter extends EvvitraBaseAdapterVideoAdLoad {

    /**
     * Null until a load succeeds. Each method here treats null as no ad: the price is -1, validity
     * is false, render and show report failures, and loss notification and destroy do nothing.
     */
    public PtgRewardVideoAd rewardVideoAd;

    public PtgRewardVideoAdapter(Context context, EvvitraAdapterADConfig evvitraAdapterADConfig,
                                 EvvitraBiddingLoadListener evvitraBidindRewardVideoListener) {
        super(context, evvitraAdapterADConfig, evvitraBidindRewardVideoListener);
    }

    @Override
    public void loadRewardVideoAd() {
        try {
            super.loadRewardVideoAd();

            // Only the slot id from the config is set on the request.
            AdSlot adSlot = new AdSlot.Builder()
                    .setPtgSlotId(evvitraAdapterADConfig.getSlotID())
                    .build();

            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraMpRewardVideo " + "load setPtgSlotId=" + evvitraAdapterADConfig.getSlotID());
            }
            PtgAdSdk.get().loadRewardVideoAd(context, adSlot, new PtgAdNative.RewardVideoAdListener() {
                @Override
                public void onError(AdError error) {
                    try {
                        // A callback without an error object is reported as no fill, using
                        // AD_IS_NOT_FILL.
                        if (error == null) {
                            if (evvitraBidindRewardVideoListener != null) {
                                evvitraBidindRewardVideoListener.onAdLoadFailure(
                                        EvvitraAdBaseError.AD_IS_NOT_FILL.getErrorCode(),
                                        EvvitraAdBaseError.AD_IS_NOT_FILL.getErrorMessage());
                            }
                        } else {
                            if (LogEvvitra.isSdkOpenLog) {
                                LogEvvitra.e("EvvitraMpRewardVideo " + "load onError:code=" + error.getErrorCode()
                                        + " error=onAdCacheFailed isWinPrice=" + error.getMessage());
                            }
                            if (evvitraBidindRewardVideoListener != null) {
                                evvitraBidindRewardVideoListener.onAdLoadFailure(error.getErrorCode(), error.getMessage());
                            }
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                @Override
                public void onRewardVideoAdLoad(PtgRewardVideoAd rewardVideoAd) {
                    try {
                        // A success callback that carries no ad is turned into a load failure with
                        // OTHER_AD_RENDER_ERROR.
                        if (rewardVideoAd == null) {
                            if (evvitraBidindRewardVideoListener != null) {
                                evvitraBidindRewardVideoListener.onAdLoadFailure(
                                        EvvitraAdBaseError.OTHER_AD_RENDER_ERROR.getErrorCode(),
                                        EvvitraAdBaseError.OTHER_AD_RENDER_ERROR.getErrorMessage());
                            }
                        } else {
                            // Order matters here. getPrice reads the field set on this line, and
                            // handleReportMaterialBean reads the price field, so the ad must be
                            // stored before pricing and priced before the bean is built. For
                            // example, an eCPM of 150 gives a price of 150 and an s_price of
                            // "150".
                            PtgRewardVideoAdapter.this.rewardVideoAd = rewardVideoAd;
                            price = getPrice();
                            handleReportMaterialBean();
                            if (LogEvvitra.isSdkOpenLog) {
                                LogEvvitra.e("EvvitraMpRewardVideo " + "onLoadSuccess price=" + price);
                            }
                            if (evvitraBidindRewardVideoListener != null) {
                                // The load listener learns the price only here;
                                // renderRewardVideoAD and showRewardVideoAd need this success to
                                // have happened first.
                                evvitraBidindRewardVideoListener.onAdLoadSuccess(price);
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
    public void notifyFailPrice(EvvitraLossBiddingReason evvitraLossBiddingReason) {
        try {
            if (rewardVideoAd != null && evvitraLossBiddingReason != null) {
                AdBidLossReason lossReason = new AdBidLossReason();
                lossReason.setWinPrice(evvitraLossBiddingReason.getBiddingPrice());
                rewardVideoAd.notifyBidLoss(lossReason);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public int getPrice() {
        // -1 marks no price; it is returned when no ad is stored or reading the eCPM throws. The
        // (int) cast drops any fractional part of the eCPM, so 99.9 becomes 99.
        int price = -1;
        try {
            if (rewardVideoAd != null) {
                price = (int) rewardVideoAd.getEcpm();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        if (LogEvvitra.isSdkOpenLog) {
            LogEvvitra.e("EvvitraMpRewardVideo " + "getPrice price=" + price);
        }
        return price;
    }

    @Override
    public void renderRewardVideoAD() {
        try {
            super.renderRewardVideoAD();
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraMpRewardVideo " + "renderAD isBid=" + isBid);
            }
            if (rewardVideoAd != null) {
                // This has its own catch, so an exception while attaching the listener is reported
                // but render success is still announced below.
                try {
                    rewardVideoAd.setRewardAdInteractionListener(new PtgRewardInteractionListener(this));
                } catch (Throwable e) {
                    EvvitraSDkManager.getInstance().upLoadCatchException(e);
                }
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraGdRewardVideo " + "renderAD onAdRenderSuccess=");
                }
                if (evvitraBiddingActionRewardListener != null) {
                    evvitraBiddingActionRewardListener.onAdRenderSuccess();
                }
            } else {
                if (evvitraBiddingActionRewardListener != null) {
                    evvitraBiddingActionRewardListener.onAdRenderFailure(
                            EvvitraAdBaseError.OTHER_AD_RENDER_ERROR.getErrorCode(),
                            EvvitraAdBaseError.OTHER_AD_RENDER_ERROR.getErrorMessage());
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraMpRewardVideo " + "showRewardVideoAd");
            }
            // Failures are told apart by code: no stored ad gives OTHER_AD_IS_DESTROY, a null
            // activity gives OTHER_AD_SHOW_ACTIVITY_ERROR, and an exception gives
            // OTHER_AD_SHOW_EXCEPTION_ERROR.
            if (rewardVideoAd != null) {
                if (activity != null) {
                    if (LogEvvitra.isSdkOpenLog) {
                        LogEvvitra.e("EvvitraMpRewardVideo " + "showRewardVideoAd view");
                    }
                    rewardVideoAd.showRewardVideoAd(activity);
                } else {
                    if (evvitraBiddingActionRewardListener != null) {
                        evvitraBiddingActionRewardListener.onAdShowFailure(
                                EvvitraAdBaseError.OTHER_AD_SHOW_ACTIVITY_ERROR.getErrorCode(),
                                EvvitraAdBaseError.OTHER_AD_SHOW_ACTIVITY_ERROR.getErrorMessage());
                    }
                }
            } else {
                if (evvitraBiddingActionRewardListener != null) {
                    evvitraBiddingActionRewardListener.onAdShowFailure(
                            EvvitraAdBaseError.OTHER_AD_IS_DESTROY.getErrorCode(),
                            EvvitraAdBaseError.OTHER_AD_IS_DESTROY.getErrorMessage());
                }
            }
        } catch (Throwable e) {
            // Unlike the other methods, an exception while showing is also reported to the
            // listener, before it is uploaded.
            if (evvitraBiddingActionRewardListener != null) {
                evvitraBiddingActionRewardListener.onAdShowFailure(
                        EvvitraAdBaseError.OTHER_AD_SHOW_EXCEPTION_ERROR.getErrorCode(),
                        EvvitraAdBaseError.OTHER_AD_SHOW_EXCEPTION_ERROR.getErrorMessage());
            }
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public EvvitraReportMaterialBean handleReportMaterialBean() {
        EvvitraReportMaterialBean evvitraReportMaterialBean = new EvvitraReportMaterialBean();
        try {
            if (rewardVideoAd != null && rewardVideoAd.getAdvertData() != null) {
                // This uses the price field, so the load callback must already have set it.
                evvitraReportMaterialBean.setS_price(price + "");
                evvitraReportMaterialBean.setDescripition(rewardVideoAd.getAdvertData().getDesc());
                evvitraReportMaterialBean.setTitle(rewardVideoAd.getAdvertData().getTitle());
                evvitraReportMaterialBean.setLandingpage_url(rewardVideoAd.getAdvertData().getLandUrl());
                if (rewardVideoAd.getAdvertData().getApp() != null) {
                    evvitraReportMaterialBean.setPackage_name(rewardVideoAd.getAdvertData().getApp().getPackage_name());
                }
                // Null image entries are skipped, so a list of three images with one null yields
                // two URLs; a null list leaves the bean's URL list unset.
                if (rewardVideoAd.getAdvertData().getImageList() != null) {
                    ArrayList<String> multiPicUrls = new ArrayList<>();
                    for (PtgImageInfo imageInfo : rewardVideoAd.getAdvertData().getImageList()) {
                        if (imageInfo != null) {
                            multiPicUrls.add(imageInfo.getImageUrl());
                        }
                    }
                    evvitraReportMaterialBean.setMultiPicUrls(multiPicUrls);
                }
                evvitraReportMaterialBean.setVideo_url(rewardVideoAd.getAdvertData().getVideoUrl());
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
        try {
            if (rewardVideoAd != null) {
                return rewardVideoAd.isReady();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return false;
    }

    @Override
    public void destroy() {
        try {
            if (rewardVideoAd != null) {
                rewardVideoAd.destroy();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
}
