/*
 * Turns the ad's click, exposure and render callbacks into calls on the adapter's bidding action
 * listener, and marks the adapter rendered on success. Each callback skips the forward when that
 * listener is null, and any exception is reported instead of thrown.
 */
package cn.evvitra.ad.inland.csdraw;

import android.view.View;

import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * 穿山甲 信息流模版广告监听
 */
public final class CsDrawInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    /**
     * The adapter whose expressAd, isRender and action listener these callbacks read and write.
     */
    public final CsDrawAdAdapter adapter;

    public CsDrawInteractionListener(CsDrawAdAdapter adv) {
        this.adapter = adv;
    }

    @Override
    public void onAdClicked(View view, int type) {
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraCsDraw feed express click");
            }
            if (adapter.evvitraBiddingActionListener != null) {
                adapter.evvitraBiddingActionListener.onAdClick();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        try {
            if (adapter.evvitraBiddingActionListener != null) {
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraCsDraw feed express show");
                }
                adapter.evvitraBiddingActionListener.onAdExposure();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        if (LogEvvitra.isSdkOpenLog) {
            LogEvvitra.e("EvvitraCsDraw feed express render fail, errCode: " + code +
                    ", errMsg: " + message);
        }
        try {
            if (adapter.evvitraBiddingActionListener != null) {
                // The SDK passes the message before the code; the forward reverses them to code,
                // then message.
                adapter.evvitraBiddingActionListener.onAdRenderFailure(code, message);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraCsDraw feed express render success");
            }
            // If the ad was destroyed before the render finished, expressAd is null, so isRender
            // stays false and no success is reported.
            if (adapter.expressAd != null) {
                // The width and height arguments are unused; the view handed on is the ad's own
                // express view.
                View adView = adapter.expressAd.getExpressAdView();
                // Set before the callback, so isAdValid already returns true if the listener
                // checks it.
                adapter.isRender = true;
                if (adapter.evvitraBiddingActionListener != null) {
                    adapter.evvitraBiddingActionListener.onAdRenderSuccess(adView);
                }
            }
        } catch (Throwable t) {
            EvvitraSDkManager.getInstance().upLoadCatchException(t);
        }
    }
}
