/*
 * Adapts the Baidu reward-video ad to the mediation layer's bidding contract. The constructor
 * builds the RewardVideoAd with a listener that turns SDK callbacks into calls on the load
 * listener or the action listener, then sets the bid floor. loadRewardVideoAd starts the load.
 * When the SDK reports a loaded ad, the price is read from its eCPM level and stored in a report
 * bean on the shared config before the load listener receives it. renderRewardVideoAD and
 * showRewardVideoAd check readiness before reporting an outcome; showRewardVideoAd reports a win
 * to the SDK before playing, and notifyFailPrice reports a loss with the price field set in
 * onAdLoaded.
 */
package cn.evvitra.ad.inland.baidu;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.evvitra.ad.inland.base.adapter.EvvitraBaseAdapterVideoAdLoad;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossBiddingReason;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingActionRewardListener;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraReportMaterialBean;
import cn.evvitra.ad.inland.base.util.DensityUtil;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;

import java.util.LinkedHashMap;

/**
 * 百度激励视频
 */
public final class BaiduRewardVideoAdapter extends EvvitraBaseAdapterVideoAdLoad {
    /**
     * 百度 SDK 激励视频对象
     */
    public RewardVideoAd rewardVideoAd;

    /**
     * 构造函数
     *
     * @param context                     上下文
     * @param evvitraAdapterADConfig        广告适配配置
     */
    public BaiduRewardVideoAdapter(
            Context context,
            EvvitraAdapterADConfig evvitraAdapterADConfig,
            EvvitraBiddingLoadListener evvitraBiddingLoadListener) {
        // slotID, widthPx, heightPx and bidFloorPrice, used below, are inherited fields, so the
        // base constructor must run before they are read.
        super(
                context,
                evvitraAdapterADConfig,
                evvitraBiddingLoadListener);
        // All construction runs in one try block. If any step throws, the error is uploaded and
        // rewardVideoAd can stay null, which later calls report as OTHER_AD_IS_DESTROY.
        try {
            // 请求参数只被构建，不传给广告对象
            RequestParameters.Builder builder = new RequestParameters.Builder();
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraBARewardVideo:getSlotID=" + slotID);
            }
            builder.addExtra("displayDownloadInfo", "true");
            builder.addExtra("use_dialog_frame", "true");
            // The size is stored in dip, so the pixel fields go through DensityUtil.px2dip with
            // the current context first.
            builder.setWidth(DensityUtil.px2dip(context, widthPx));
            builder.setHeight(DensityUtil.px2dip(context, heightPx));
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraBARewardVideo getSlotID:" + slotID + " width:" + widthPx + " height:" + heightPx);
            }
            // Load results go to the constructor's evvitraBiddingLoadListener. Play, click, close
            // and reward events go to evvitraBiddingActionRewardListener. Each callback catches and
            // uploads its own errors so none escapes into the SDK.
            rewardVideoAd = new RewardVideoAd(
                    context,
                    slotID,
                    new RewardVideoAd.RewardVideoAdListener() {
                        @Override
                        public void onVideoDownloadSuccess() {
                            // Each SDK callback has its own try block, so an exception in one
                            // forwarded listener is uploaded and does not reach the SDK thread.
                            try {
                                if (LogEvvitra.isSdkOpenLog) {
                                    LogEvvitra.e("EvvitraBARewardVideo onVideoDownloadSuccess");
                                }
                                // onAdRenderSuccess is forwarded only when the inherited
                                // isAdRenderSuccessCallback check returns true, so a finished
                                // download does not by itself signal render success.
                                if (BaiduRewardVideoAdapter.this.isAdRenderSuccessCallback()) {
                                    if (evvitraBiddingActionRewardListener != null) {
                                        evvitraBiddingActionRewardListener.onAdRenderSuccess();
                                    }
                                }
                            } catch (Throwable e) {
                                EvvitraSDkManager.getInstance().upLoadCatchException(e);
                            }
                        }

                        @Override
                        public void onVideoDownloadFailed() {
                            try {
                                if (LogEvvitra.isSdkOpenLog) {
                                    LogEvvitra.e("EvvitraBARewardVideo onVideoDownloadFailed:");
                                }
                                // A download failure goes to the load listener, not the action
                                // listener, with code -1 and the callback name as message, and
                                // only when the inherited isAdRenderFailureCallback check agrees.
                                if (BaiduRewardVideoAdapter.this.isAdRenderFailureCallback(-1, "onVideoDownloadFailed")) {
                                    if (evvitraBiddingLoadListener != null) {
                                        evvitraBiddingLoadListener.onAdLoadFailure(
                                                -1,
                                                "onVideoDownloadFailed");
                                    }
                                }
                            } catch (Throwable e) {
                                EvvitraSDkManager.getInstance().upLoadCatchException(e);
                            }
                        }

                        @Override
                        public void playCompletion() {
                            try {
                                if (LogEvvitra.isSdkOpenLog) {
                                    LogEvvitra.e("EvvitraBARewardVideo playCompletion:");
                                }
                                // Completion is forwarded whether or not a reward has been
                                // verified; the reward has its own callback below.
                                if (evvitraBiddingActionRewardListener != null) {
                                    evvitraBiddingActionRewardListener.onAdVideoPlayComplete();
                                }
                            } catch (Throwable e) {
                                EvvitraSDkManager.getInstance().upLoadCatchException(e);
                            }
                        }

                        @Override
                        public void onAdClose(float v) {
                            try {
                                if (LogEvvitra.isSdkOpenLog) {
                                    LogEvvitra.e("EvvitraBARewardVideo onAdClose");
                                }
                                // The float argument from the SDK is not used; only the close
                                // event is forwarded.
                                if (evvitraBiddingActionRewardListener != null) {
                                    evvitraBiddingActionRewardListener.onAdClose();
                                }
                            } catch (Throwable e) {
                                EvvitraSDkManager.getInstance().upLoadCatchException(e);
                            }
                        }

                        @Override
                        public void onAdClick() {
                            try {
                                if (LogEvvitra.isSdkOpenLog) {
                                    LogEvvitra.e("EvvitraBARewardVideo onADClicked");
                                }
                                if (evvitraBiddingActionRewardListener != null) {
                                    evvitraBiddingActionRewardListener.onAdClick();
                                }
                            } catch (Throwable e) {
                                EvvitraSDkManager.getInstance().upLoadCatchException(e);
                            }
                        }

                        @Override
                        public void onAdFailed(String msg) {
                            try {
                                if (LogEvvitra.isSdkOpenLog) {
                                    LogEvvitra.e("EvvitraBARewardVideo onAdLoadError:");
                                }
                                // The SDK supplies only a message, so every load failure from this
                                // path carries the fixed code -1.
                                if (evvitraBiddingLoadListener != null) {
                                    evvitraBiddingLoadListener.onAdLoadFailure(
                                            -1,
                                            msg);
                                }
                            } catch (Throwable e) {
                                EvvitraSDkManager.getInstance().upLoadCatchException(e);
                            }
                        }

                        @Override
                        public void onRewardVerify(boolean rewarded) {
                            try {
                                if (LogEvvitra.isSdkOpenLog) {
                                    LogEvvitra.e("EvvitraBARewardVideo onRewardVerify:");
                                }
                                // A verification with rewarded false produces no callback at all,
                                // so the app is never told about a failed reward.
                                if (rewarded && evvitraBiddingActionRewardListener != null) {
                                    evvitraBiddingActionRewardListener.onAdReward();
                                }
                            } catch (Throwable e) {
                                EvvitraSDkManager.getInstance().upLoadCatchException(e);
                            }
                        }

                        @Override
                        public void onAdLoaded() {
                            try {
                                // price must be set before handleReportMaterialBean, because that
                                // method copies the price field into the bean. For example, an
                                // eCPM level of "350" gives price 350, then s_price "350", then
                                // onAdLoadSuccess(350).
                                price = getPrice();
                                handleReportMaterialBean();
                                if (LogEvvitra.isSdkOpenLog) {
                                    LogEvvitra.e("EvvitraBARewardVideo onLoadSuccess price=" + price);
                                }
                                if (evvitraBiddingLoadListener != null) {
                                    evvitraBiddingLoadListener.onAdLoadSuccess(price);
                                }
                            } catch (Throwable e) {
                                EvvitraSDkManager.getInstance().upLoadCatchException(e);
                            }
                        }

                        @Override
                        public void onAdSkip(float v) {
                            try {
                                if (LogEvvitra.isSdkOpenLog) {
                                    LogEvvitra.e("EvvitraBARewardVideo onSkippedVideo:");
                                }
                                // As in onAdClose, the float progress value is ignored.
                                if (evvitraBiddingActionRewardListener != null) {
                                    evvitraBiddingActionRewardListener.onAdVideoSkip();
                                }
                            } catch (Throwable e) {
                                EvvitraSDkManager.getInstance().upLoadCatchException(e);
                            }
                        }

                        @Override
                        public void onAdShow() {
                            try {
                                if (LogEvvitra.isSdkOpenLog) {
                                    LogEvvitra.e("EvvitraBARewardVideo onADShow");
                                }
                                // One SDK show event is reported as two app events, video start
                                // first and then exposure.
                                if (evvitraBiddingActionRewardListener != null) {
                                    evvitraBiddingActionRewardListener.onAdVideoStart();
                                }
                                if (evvitraBiddingActionRewardListener != null) {
                                    evvitraBiddingActionRewardListener.onAdExposure();
                                }
                            } catch (Throwable e) {
                                EvvitraSDkManager.getInstance().upLoadCatchException(e);
                            }
                        }
                    });
            // The int cast drops any fractional part of the floor, so 12.9 becomes 12.
            rewardVideoAd.setBidFloor((int) bidFloorPrice);
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraBARewardVideo :");
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 获取价格
     *
     * @return 价格
     */
    @Override
    public int getPrice() {
        // -1 means no price. It is returned when the ad is null, when the eCPM level is empty, or
        // when the level is not a whole number: "12.5" makes parseInt throw, the throwable is
        // uploaded, and -1 stays.
        int price = -1;
        if (this.rewardVideoAd != null) {
            try {
                if (!TextUtils.isEmpty(rewardVideoAd.getECPMLevel())) {
                    price = Integer.parseInt(rewardVideoAd.getECPMLevel());
                }
            } catch (Throwable e) {
                EvvitraSDkManager.getInstance().upLoadCatchException(e);
            }
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraBARewardVideo getPrice price=" + price);
            }
        }
        return price;
    }

    /**
     * 处理竞价报表用数据
     *
     * @return 竞价用数据
     */
    @Override
    public EvvitraReportMaterialBean handleReportMaterialBean() {
        /**
         * 竞价用数据
         */
        EvvitraReportMaterialBean evvitraReportMaterialBean = new EvvitraReportMaterialBean();
        try {
            // A new bean is always returned, but it gets a price and is attached to the config
            // only when the ad object exists; a missing price gives s_price "-1".
            if (this.rewardVideoAd != null) {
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

    /**
     * 广告是否有效
     *
     * @return true 有效 false 无效
     */
    @Override
    public boolean isAdValid() {
        // Starts as true and is replaced only by the SDK's isReady result when both the ad and the
        // context are present.
        boolean isValid = true;
        try {
            if (this.rewardVideoAd != null && this.context != null) {
                isValid = this.rewardVideoAd.isReady();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return isValid;
    }

    /**
     * 通知失败竞价
     *
     * @param evvitraLossBiddingReason 失败原因
     */
    @Override
    public void notifyFailPrice(EvvitraLossBiddingReason evvitraLossBiddingReason) {
        try {
            // Nothing is sent to the SDK when either the ad or the loss reason is null.
            if (this.rewardVideoAd != null && evvitraLossBiddingReason != null) {
                LinkedHashMap<String, Object> bidRes = new LinkedHashMap<>();
                // The loss report carries this adapter's own price, as set in onAdLoaded, not the
                // winner's price.
                bidRes.put("ecpm", price);
                bidRes.put("adn", 1);
                bidRes.put("ad_t", 3);
                // The SDK takes whole seconds, so milliseconds are divided by 1000 with
                // truncation: 12345 ms gives 12.
                bidRes.put("ad_time", System.currentTimeMillis() / 1000);
                bidRes.put("bid_t", 3);
                bidRes.put("reason", "203");
                // The show and click flags come from the caller's loss reason and are copied
                // unchanged.
                bidRes.put("is_s", evvitraLossBiddingReason.getIsShow());
                bidRes.put("is_c", evvitraLossBiddingReason.getIsClick());
                BiddingFailListener biddingFailCallback = new BiddingFailListener();
                rewardVideoAd.biddingFail(bidRes, biddingFailCallback);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 加载广告
     */
    @Override
    public void loadRewardVideoAd() {
        try {
            // The base class load step runs before the SDK load starts.
            super.loadRewardVideoAd();
            if (this.rewardVideoAd != null) {
                this.rewardVideoAd.load();
            } else {
                // This failure uses evvitraBidindRewardVideoListener, a different field from the
                // listeners the constructor's callbacks use.
                if (evvitraBidindRewardVideoListener != null) {
                    evvitraBidindRewardVideoListener.onAdLoadFailure(
                            EvvitraAdBaseError.OTHER_AD_IS_DESTROY.getErrorCode(),
                            EvvitraAdBaseError.OTHER_AD_IS_DESTROY.getErrorMessage());
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 渲染广告
     */
    @Override
    public void renderRewardVideoAD() {
        try {
            super.renderRewardVideoAD();
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraBARewardVideo renderAD isHaveLoadStatus=" + isHaveLoadStatus() + " isLoadStatusError=" + isLoadStatusError() + " price=" + price);
            }
            // Until a load status exists, nothing is reported, so the caller gets no render
            // callback yet.
            if (isHaveLoadStatus()) {
                // A recorded load error is passed on with its stored code and message, and the
                // readiness check is skipped.
                if (isLoadStatusError()) {
                    if (evvitraBiddingActionRewardListener != null) {
                        evvitraBiddingActionRewardListener.onAdRenderFailure(
                                getAdStatusErrorCode(),
                                getAdStatusErrorMessage());
                    }
                    return;
                }
                // With a successful load status, readiness alone decides between render success
                // and OTHER_AD_RENDER_ERROR.
                if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                    if (LogEvvitra.isSdkOpenLog) {
                        LogEvvitra.e("EvvitraBARewardVideo renderAD onAdRenderSuccess=");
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
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 展示在Activity，播放广告
     *
     * @param activity Activity
     */
    @Override
    public void showRewardVideoAd(Activity activity) {
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraBARewardVideo showRewardVideoAd");
            }
            if (this.rewardVideoAd != null && this.rewardVideoAd.isReady()) {
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraBARewardVideo showRewardVideoAd view");
                }
                LinkedHashMap<String, Object> bidRes = new LinkedHashMap<>();
                // The win report sends the inherited secondPrice and secondBrandName, not this
                // adapter's own price.
                bidRes.put("ecpm", secondPrice);
                bidRes.put("adn", 2);
                bidRes.put("ad_t", 1);
                bidRes.put("ad_n", AdBrandNameFormatter.format(secondBrandName));
                bidRes.put("ad_time", System.currentTimeMillis() / 1000);
                bidRes.put("bid_t", 1);
                BiddingSuccessListener biddingSuccessCallback = new BiddingSuccessListener();
                // The win is reported to the SDK before show is called, so the SDK learns the bid
                // result before the ad plays.
                rewardVideoAd.biddingSuccess(bidRes, biddingSuccessCallback);
                this.rewardVideoAd.show();
            } else {
                // The two failure branches give different codes: a missing ad is reported as
                // destroyed, and an ad that is not ready is reported as a show error.
                if (this.rewardVideoAd == null) {
                    if (evvitraBiddingActionRewardListener != null) {
                        evvitraBiddingActionRewardListener.onAdShowFailure(
                                EvvitraAdBaseError.OTHER_AD_IS_DESTROY.getErrorCode(),
                                EvvitraAdBaseError.OTHER_AD_IS_DESTROY.getErrorMessage());
                    }
                } else if (!this.rewardVideoAd.isReady()) {
                    if (evvitraBiddingActionRewardListener != null) {
                        evvitraBiddingActionRewardListener.onAdShowFailure(
                                EvvitraAdBaseError.OTHER_AD_SHOW_ERROR.getErrorCode(),
                                EvvitraAdBaseError.OTHER_AD_SHOW_ERROR.getErrorMessage());
                    }
                }
            }
        } catch (Throwable e) {
            // Any throwable during show reaches the app as OTHER_AD_SHOW_EXCEPTION_ERROR, and it
            // is also uploaded.
            if (evvitraBiddingActionRewardListener != null) {
                evvitraBiddingActionRewardListener.onAdShowFailure(
                        EvvitraAdBaseError.OTHER_AD_SHOW_EXCEPTION_ERROR.getErrorCode(),
                        EvvitraAdBaseError.OTHER_AD_SHOW_EXCEPTION_ERROR.getErrorMessage());
            }
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 释放广告资源
     */
    @Override
    public void destroy() {
        try {
            // Only the reference is dropped. Afterwards loadRewardVideoAd and showRewardVideoAd
            // report OTHER_AD_IS_DESTROY, and getPrice returns -1.
            if (this.rewardVideoAd != null) {
                //销毁广告
                this.rewardVideoAd = null;
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
}
