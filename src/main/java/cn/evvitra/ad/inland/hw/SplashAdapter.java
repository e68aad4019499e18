package cn.evvitra.ad.inland.hw;

import android.content.Context;
import android.content.res.Configuration;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;

import cn.evvitra.ad.inland.base.adapter.EvvitraBaseAdAdapterSplash;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashAdDisplayListener;
import com.huawei.hms.ads.splash.SplashView;

/**
 * Huawei splash: loaded into its own view, which goes into the app's container after the win.
 */
public final class SplashAdapter extends EvvitraBaseAdAdapterSplash {

    public SplashView splashView;
    private boolean loaded;

    public SplashAdapter(Context context, EvvitraAdapterADConfig config, EvvitraBiddingLoadListener loadListener) {
        super(context, config, loadListener);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        try {
            splashView = new SplashView(context);
            int orientation = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            splashView.load(slotID, orientation, new AdParam.Builder().build(), new SplashView.SplashAdLoadListener() {
                @Override
                public void onAdLoaded() {
                    loaded = true;
                    price = getPrice();
                    if (evvitraBiddingLoadListener != null) {
                        evvitraBiddingLoadListener.onAdLoadSuccess(price);
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    if (evvitraBiddingLoadListener != null) {
                        evvitraBiddingLoadListener.onAdLoadFailure(errorCode, "hw splash load failed");
                    }
                }

                @Override
                public void onAdDismissed() {
                    if (evvitraBiddingActionListener != null) evvitraBiddingActionListener.onAdClose();
                }
            });
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Won: the loaded splash is ready to show.
     */
    @Override
    public void renderAD() {
        super.renderAD();
        if (evvitraBiddingActionListener == null) {
            return;
        }
        if (isAdValid()) {
            evvitraBiddingActionListener.onAdRenderSuccess(splashView);
        } else {
            evvitraBiddingActionListener.onAdRenderFailure(EvvitraAdBaseError.AD_NOT_LOAD_ERROR.getErrorCode(),
                    EvvitraAdBaseError.AD_NOT_LOAD_ERROR.getErrorMessage());
        }
    }

    @Override
    public void showAd(Context context, ViewGroup container) {
        if (splashView == null || container == null) {
            if (evvitraBiddingActionListener != null) {
                evvitraBiddingActionListener.onAdShowFailure(EvvitraAdBaseError.OTHER_AD_IS_DESTROY.getErrorCode(),
                        EvvitraAdBaseError.OTHER_AD_IS_DESTROY.getErrorMessage());
            }
            return;
        }
        splashView.setAdDisplayListener(new SplashAdDisplayListener() {
            @Override
            public void onAdShowed() {
                if (evvitraBiddingActionListener != null) evvitraBiddingActionListener.onAdExposure();
            }

            @Override
            public void onAdClick() {
                if (evvitraBiddingActionListener != null) evvitraBiddingActionListener.onAdClick();
            }
        });
        container.removeAllViews();
        container.addView(splashView);
    }

    @Override
    public int getPrice() {
        return splashView == null ? -1 : HwInitManager.price(splashView.getBiddingInfo());
    }

    @Override
    public boolean isAdValid() {
        return splashView != null && loaded;
    }

    @Override
    public void destroy() {
        if (splashView != null) {
            splashView.destroyView();
            splashView = null;
        }
    }
}
