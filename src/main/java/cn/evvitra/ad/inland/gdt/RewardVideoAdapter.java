/*
 * Adapts a GDT RewardVideoAD to the base reward video loader. The constructor builds the ad with a
 * listener that translates SDK events into two channels. Load outcomes go to the load listener
 * passed in. Exposure, click, show, close, caching, completion and reward go to the inherited
 * evvitraBiddingActionRewardListener. The loaded flag, set on the first load success or load
 * error, decides whether a later onError counts as a load failure or a show failure. A typical
 * flow is: loadRewardVideoAd, then onADLoad, which reads the ECPM into price and stores it in a
 * report bean. renderRewardVideoAD then checks validity, and showRewardVideoAd sends a win
 * notification carrying that price before showing. Caught errors are uploaded through
 * EvvitraSDkManager.
 */
package cn.evvitra.ad.inland.gdt;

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

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * 激励视频广告
 *
 */
public final class RewardVideoAdapter extends EvvitraBaseAdapterVideoAdLoad {

    /**
     * Null if construction threw before assignment or after destroy; every method here checks for
     * null before using it.
     */
    public RewardVideoAD rewardVideoAd;
    /**
     * Only the constructor sets this to false; setLoaded sets it to true and nothing here sets it
     * back.
     */
    public boolean loaded;

    public RewardVideoAdapter(Context context, EvvitraAdapterADConfig evvitraAdapterADConfig, EvvitraBiddingLoadListener loadListener) {
        super(context, evvitraAdapterADConfig, loadListener);
        try {
            loaded = false;
            if (LogEvvitra.isSdkOpenLog) {
                // slotID, widthPx, heightPx and isClosedVolume are inherited fields read after the
                // super call.
                LogEvvitra.e("EvvitraGdRewardVideo:getSlotID=" + slotID + " width=" + widthPx + " height=" + heightPx);
            }
            RewardVideoADListener rewardVideoADListener = new RewardVideoADListener() {

                /**
                 * 激励视频广告曝光
                 */
                @Override
                public void onADExpose() {
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraGdRewardVideo onADExpose:");
                        }
                        // The action listener is an inherited field that may still be null, so
                        // each callback checks it before forwarding.
                        if (evvitraBiddingActionRewardListener != null) {
                            evvitraBiddingActionRewardListener.onAdExposure();
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                /**
                 * 激励视频广告被点击
                 */
                @Override
                public void onADClick() {
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraGdRewardVideo onADClicked");
                        }
                        if (evvitraBiddingActionRewardListener != null) {
                            evvitraBiddingActionRewardListener.onAdClick();
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                /**
                 * 激励视频广告页面展示
                 */
                @Override
                public void onADShow() {
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraGdRewardVideo onADShow");
                        }
                        if (evvitraBiddingActionRewardListener != null) {
                            // The SDK's page-show event is forwarded as the start of video
                            // playback.
                            evvitraBiddingActionRewardListener.onAdVideoStart();
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                /**
                 * 激励视频广告被关闭
                 */
                @Override
                public void onADClose() {
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraGdRewardVideo onADLeftApplication");
                        }
                        if (evvitraBiddingActionRewardListener != null) {
                            evvitraBiddingActionRewardListener.onAdClose();
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                /**
                 * 激励视频广告素材物料缓存成功
                 */
                @Override
                public void onVideoCached() {
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraGdRewardVideo onVideoCached isWinPrice=" + isWinPrice());
                        }
                        // Render success is forwarded from caching only when the base class's
                        // isAdRenderSuccessCallback says so; otherwise render success comes from
                        // renderRewardVideoAD.
                        if (isAdRenderSuccessCallback()) {
                            if (evvitraBiddingActionRewardListener != null) {
                                evvitraBiddingActionRewardListener.onAdRenderSuccess();
                            }
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                /**
                 * 激励视频广告播放完毕回调
                 */
                @Override
                public void onVideoComplete() {
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraGdRewardVideo playCompletion:");
                        }
                        if (evvitraBiddingActionRewardListener != null) {
                            evvitraBiddingActionRewardListener.onAdVideoPlayComplete();
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                /**
                 * 激励视频广告物料加载成功
                 */
                @Override
                public void onADLoad() {
                    try {
                        // Marked loaded first, so any onError after this point is reported as a
                        // show failure rather than a second load outcome.
                        setLoaded(RewardVideoAdapter.this);
                        // price must be set before handleReportMaterialBean, which copies this
                        // field into the report bean; in the other order the bean would carry the
                        // previous value.
                        price = getPrice();
                        handleReportMaterialBean();
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraGdRewardVideo onLoadSuccess price=" + price);
                        }
                        if (loadListener != null) {
                            loadListener.onAdLoadSuccess(price);
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                /**
                 * 激励视频广告加载或者渲染出错的回调
                 */
                @Override
                public void onError(AdError adError) {
                    try {
                        // Defaults used when the SDK passes a null AdError: the failure is still
                        // reported, with code -1 and an empty message.
                        int errorCode = -1;
                        String errorMsg = "";
                        if (adError != null) {
                            errorCode = adError.getErrorCode();
                            errorMsg = adError.getErrorMsg();
                            if (LogEvvitra.isSdkOpenLog) {
                                LogEvvitra.e("EvvitraGdRewardVideo onRewardAdLoadError:code=" + errorCode
                                        + " error=" + errorMsg);
                            }
                        }
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraGdRewardVideo onRewardAdLoadError isWinPrice=" + isWinPrice() + " isLoad=" + isLoaded(RewardVideoAdapter.this));
                        }
                        // Example: an error arriving before onADLoad calls onAdLoadFailure and
                        // then sets loaded, so a second error from the same ad goes to
                        // onAdShowFailure instead of failing the load twice.
                        if (!isLoaded(RewardVideoAdapter.this)) {
                            if (loadListener != null) {
                                loadListener.onAdLoadFailure(errorCode, errorMsg);
                            }
                            setLoaded(RewardVideoAdapter.this);
                        } else {
                            if (evvitraBiddingActionRewardListener != null) {
                                evvitraBiddingActionRewardListener.onAdShowFailure(errorCode, errorMsg);
                            }
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                /**
                 * 激励视频广告激励发放回调
                 */
                @Override
                public void onReward(Map<String, Object> map) {
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraGdRewardVideo onReward:");
                        }
                        if (evvitraBiddingActionRewardListener != null) {
                            evvitraBiddingActionRewardListener.onAdReward();
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }
            };
            rewardVideoAd = new RewardVideoAD(context, slotID, rewardVideoADListener, !isClosedVolume);
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Static accessors used from the anonymous listener to read and set the outer instance's flag.
     */
    public static boolean isLoaded(RewardVideoAdapter rewardVideoAdapter) {
        return rewardVideoAdapter.loaded;
    }

    public static void setLoaded(RewardVideoAdapter rewardVideoAdapter) {
        rewardVideoAdapter.loaded = true;
    }

    @Override
    public int getPrice() {
        //竞价成功价格
        int price = -1;
        if (rewardVideoAd != null) {
            try {
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraGdRewardVideo getPrice getECPM()=" + rewardVideoAd.getECPM());
                }
                price = rewardVideoAd.getECPM();
            } catch (Throwable e) {
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraGdRewardVideo getPrice Exception:" + e.getMessage());
                }
                EvvitraSDkManager.getInstance().upLoadCatchException(e);
            }
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraGdRewardVideo getPrice price=" + price);
            }
        }
        return price;
    }

    @Override
    public EvvitraReportMaterialBean handleReportMaterialBean() {
        EvvitraReportMaterialBean evvitraReportMaterialBean = new EvvitraReportMaterialBean();
        try {
            if (rewardVideoAd != null) {
                //价格
                evvitraReportMaterialBean.setS_price(price + "");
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
                return rewardVideoAd.isValid();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return false;
    }

    @Override
    public void loadRewardVideoAd() {
        try {
            super.loadRewardVideoAd();
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraGdRewardVideo loadRewardVideoAd:");
            }
            //加载广告素材
            if (rewardVideoAd != null) {
                // The outcome arrives later through onADLoad or onError on the listener built in
                // the constructor.
                rewardVideoAd.loadAD();
            } else {
                if (evvitraBiddingLoadListener != null) {
                    evvitraBiddingLoadListener.onAdLoadFailure(EvvitraAdBaseError.OTHER_AD_SHOW_ERROR.getErrorCode(), EvvitraAdBaseError.OTHER_AD_SHOW_ERROR.getErrorMessage());
                }
                if (evvitraBiddingActionRewardListener != null) {
                    evvitraBiddingActionRewardListener.onAdShowFailure(EvvitraAdBaseError.OTHER_AD_SHOW_ERROR.getErrorCode(), EvvitraAdBaseError.OTHER_AD_SHOW_ERROR.getErrorMessage());
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void renderRewardVideoAD() {
        try {
            super.renderRewardVideoAD();
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraGdRewardVideo renderAD isAdLoadSuccess=" + isHaveLoadStatus());
            }
            // Nothing is reported until a load status exists. A recorded load error is forwarded
            // with its stored code and message; otherwise success depends on the ad still being
            // valid.
            if (isHaveLoadStatus()) {
                if (isLoadStatusError()) {
                    if (evvitraBiddingActionRewardListener != null) {
                        evvitraBiddingActionRewardListener.onAdRenderFailure(getAdStatusErrorCode(), getAdStatusErrorMessage());
                    }
                } else {
                    if (LogEvvitra.isSdkOpenLog) {
                        LogEvvitra.e("EvvitraGdRewardVideo renderAD isBid=" + isBid);
                    }
                    if (rewardVideoAd != null && rewardVideoAd.isValid()) {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraGdRewardVideo renderAD onAdRenderSuccess=");
                        }
                        if (evvitraBiddingActionRewardListener != null) {
                            evvitraBiddingActionRewardListener.onAdRenderSuccess();
                        }
                    } else {
                        if (evvitraBiddingActionRewardListener != null) {
                            evvitraBiddingActionRewardListener.onAdRenderFailure(EvvitraAdBaseError.OTHER_AD_RENDER_ERROR.getErrorCode(), EvvitraAdBaseError.OTHER_AD_RENDER_ERROR.getErrorMessage());
                        }
                    }
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void destroy() {
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraGdRewardVideo showRewardVideoAd");
            }
            if (rewardVideoAd != null && rewardVideoAd.isValid() && activity != null) {
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraGdRewardVideo showRewardVideoAd view");
                }
                //展示前上报竞价胜出价格
                HashMap<String, Object> sendLossParam = new HashMap<>();
                // The win notice carries the price read at load time, under the key
                // expectCostPrice, and is sent before showAD.
                sendLossParam.put("expectCostPrice", price);
                rewardVideoAd.sendWinNotification(sendLossParam);
                rewardVideoAd.showAD(activity);
            } else {
                int code;
                String message;
                // The causes are checked in a fixed order: null ad, then null activity, then
                // invalid ad. Only the first that matches is reported, so an invalid ad shown with
                // a null activity yields the activity error.
                if (rewardVideoAd == null) {
                    if (evvitraBiddingActionRewardListener != null) {
                        code = EvvitraAdBaseError.OTHER_AD_IS_DESTROY.getErrorCode();
                        message = EvvitraAdBaseError.OTHER_AD_IS_DESTROY.getErrorMessage();
                        evvitraBiddingActionRewardListener.onAdShowFailure(code, message);
                    }
                } else if (activity == null) {
                    if (evvitraBiddingActionRewardListener != null) {
                        code = EvvitraAdBaseError.OTHER_AD_SHOW_ACTIVITY_ERROR.getErrorCode();
                        message = EvvitraAdBaseError.OTHER_AD_SHOW_ACTIVITY_ERROR.getErrorMessage();
                        evvitraBiddingActionRewardListener.onAdShowFailure(code, message);
                    }
                } else if (!rewardVideoAd.isValid()) {
                    if (evvitraBiddingActionRewardListener != null) {
                        code = EvvitraAdBaseError.OTHER_AD_SHOW_ERROR.getErrorCode();
                        message = EvvitraAdBaseError.OTHER_AD_SHOW_ERROR.getErrorMessage();
                        evvitraBiddingActionRewardListener.onAdShowFailure(code, message);
                    }
                }
            }
        } catch (Throwable e) {
            // Any Throwable during show is reported as OTHER_AD_SHOW_EXCEPTION_ERROR, separate
            // from the three checked causes above.
            if (evvitraBiddingActionRewardListener != null) {
                evvitraBiddingActionRewardListener.onAdShowFailure(EvvitraAdBaseError.OTHER_AD_SHOW_EXCEPTION_ERROR.getErrorCode(), EvvitraAdBaseError.OTHER_AD_SHOW_EXCEPTION_ERROR.getErrorMessage());
            }
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void notifyFailPrice(EvvitraLossBiddingReason evvitraLossBiddingReason) {
    }
}
