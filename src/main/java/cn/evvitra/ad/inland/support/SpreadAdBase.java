/*
 * Base for ad adapters that tracks whether an ad is loaded and unexpired, and routes lifecycle
 * events to reward video, interstitial or splash listeners. onAdLoaded marks the ad loaded and
 * stamps the time, while show2 and onShown clear the mark. isAdReady2 is therefore true only
 * between a load and the next show, and only within expireSeconds. For a splash listener,
 * readiness goes to the builder's SplashLoadListener as a LoadedSplashAd whose show leads to
 * show2; subclasses supply performShow.
 */
package cn.evvitra.ad.inland.support;

import android.app.Activity;
import android.view.ViewGroup;

import com.fl.saas.adx.base.base.builder.InnerSpreadBuilder;
import com.fl.saas.adx.util.DeviceUtil;

public abstract class SpreadAdBase extends AdAdapterBase {
    /**
     * True from onAdLoaded until show2 or onShown runs.
     */
    public boolean isLoaded;
    public long loadTimeMillis;

    @Override
    public void onAdLoaded() {
        isLoaded = true;
        loadTimeMillis = System.currentTimeMillis();
        // Both fields are set before super.onAdLoaded, so code it reaches already sees the ad as
        // loaded.
        super.onAdLoaded();
    }

    @Override
    public void notifyListenerReady() {
        super.notifyListenerReady();
        AdCallback adListener = getAdListener();
        // Listener types are checked in this order and only the first match is notified. Any other
        // listener type gets no ready call here.
        if (adListener instanceof RewardVideoAdListener) {
            //激励视频
            ((RewardVideoAdListener) adListener).onVideoPrepared();
        } else if (adListener instanceof QcInterstitialAdListener) {
            //全屏
            ((QcInterstitialAdListener) adListener).onAdReady();
        } else if (adListener instanceof SplashAdListener) {
            //开屏
            AdCallback builder = getBuilder();
            // A splash ad needs an InnerSpreadBuilder that has a load listener; otherwise the load
            // fails with code 20405.
            if (builder instanceof InnerSpreadBuilder) {
                SplashLoadListener listener = ((InnerSpreadBuilder) builder).getSplashLoadListener();
                if (listener != null) {
                    listener.onADLoaded(new SplashLoadListener.LoadedSplashAd() {
                        @Override
                        public void show(ViewGroup adContainer) {
                            // Passing a null activity makes onLoaded choose one itself.
                            onLoaded(null, adContainer);
                        }

                        @Override
                        public boolean isAdReady() {
                            return SpreadAdBase.this.isAdReady2();
                        }

                        @Override
                        public int getEcpm() {
                            return SpreadAdBase.this.getAdData().getEcpm();
                        }

                        public void onLoaded(Activity activity, ViewGroup adContainer) {
                            // Falls back to the adapter's activity, then to the top activity,
                            // before calling show2.
                            if (activity == null) {
                                activity = SpreadAdBase.this.getActivity();
                                if (activity == null) {
                                    activity = DeviceUtil.getTopActivity();
                                }
                                SpreadAdBase.this.show2(activity);
                            }
                        }
                    });
                } else {
                    onAdFailed(ErrorResult.createWithoutType(20405, "没有回调监听"));
                }
            } else {
                onAdFailed(ErrorResult.createWithoutType(20405, "Builder类型不匹配"));
            }
        }
    }

    public void reportReward() {
        // Prefers a positive bidPrice over price: bidPrice 0 with price 1.5 gives 1.5.
        double rewardPrice = getAdData().bidPrice > 0 ? getAdData().bidPrice : getAdData().price;
        AdCallback adListener = getAdListener();
        if (adListener instanceof RewardVideoAdListener) {
            ((RewardVideoAdListener) adListener).onVideoReward(rewardPrice);
        }
    }

    public abstract void performShow();

    /**
     * isLoaded is cleared before showing, so isAdReady2 turns false as soon as a show starts.
     * onShowStart runs before the subclass's performShow.
     */
    public void show2(Activity activity) {
        attachActivity(activity);
        isLoaded = false;
        onShowStart();
        performShow();
    }

    public void reportVideoEnd() {
        AdCallback adListener = getAdListener();
        if (adListener instanceof RewardVideoAdListener) {
            ((RewardVideoAdListener) adListener).onVideoCompleted();
        }
    }

    public boolean isAdReady2() {
        // Integer division truncates, so 10,900 ms since load counts as 10 s. With expireSeconds
        // 10 the ad is then expired, because 10 is not below 10.
        long secondOfExpired = (System.currentTimeMillis() - loadTimeMillis) / 1000;
        boolean isNotExpired = secondOfExpired < getAdData().expireSeconds;
        return isLoaded && isNotExpired;
    }

    public void reportClose() {
        AdCallback adListener = getAdListener();
        if (adListener instanceof RewardVideoAdListener) {
            //激励视频
            ((RewardVideoAdListener) adListener).onAdClose();
        } else if (adListener instanceof QcInterstitialAdListener) {
            //全屏
            ((QcInterstitialAdListener) adListener).onAdClosed();
        } else if (adListener instanceof SplashAdListener) {
            //开屏SplashAdListener
            ((SplashAdListener) adListener).onAdClose();
        }
    }

    @Override
    public void onShown() {
        // Cleared here too, so an ad reports not ready after any show, whichever path started it.
        isLoaded = false;
        super.onShown();
        AdCallback adListener = getAdListener();
        if (adListener instanceof RewardVideoAdListener) {
            //激励视频
            ((RewardVideoAdListener) adListener).onAdShow();
        } else if (adListener instanceof QcInterstitialAdListener) {
            //全屏
            ((QcInterstitialAdListener) adListener).onAdDisplay();
        } else if (adListener instanceof SplashAdListener) {
            //开屏SplashAdListener
            ((SplashAdListener) adListener).onAdDisplay();
        }
    }

    @Override
    public void onClicked() {
        super.onClicked();
        AdCallback adListener = getAdListener();
        // Every listener type receives an empty string as the click argument.
        if (adListener instanceof RewardVideoAdListener) {
            //激励视频
            ((RewardVideoAdListener) adListener).onAdClick("");
        } else if (adListener instanceof QcInterstitialAdListener) {
            //全屏
            ((QcInterstitialAdListener) adListener).onAdClick("");
        } else if (adListener instanceof SplashAdListener) {
            //开屏SplashAdListener
            ((SplashAdListener) adListener).onAdClick("");
        }
    }
}
