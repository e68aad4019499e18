/*
 * Relays interaction callbacks from a native express ad to the action listener held by the given
 * FeedAdapter, covering exposure, close, click and render failure. Each callback logs when SDK
 * logging is on, skips forwarding while the adapter's listener is null, and passes any Throwable
 * to upLoadCatchException instead of letting it escape into the ad SDK's callback. On dismiss,
 * FeedAdapter.handleAdDismiss runs before the close is forwarded. A render success is received but
 * ignored.
 */
package cn.evvitra.ad.inland.ptg;

import android.view.View;

import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd;
import com.torvalia.adsdk.lib.model.AdError;

/**
 * 原生交互实现的
 */
public final class FeedAdEventListener implements PtgNativeExpressAd.AdInteractionListener {

    /**
     * The listener is read from the adapter at each callback rather than captured once, so a
     * listener set on the adapter after construction is still reached.
     */
    public final FeedAdapter adapter;

    public FeedAdEventListener(FeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAdShow() {
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraMpFeed onExposure");
            }
            if (adapter.evvitraBiddingActionListener != null) {
                adapter.evvitraBiddingActionListener.onAdExposure();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void onAdDismiss() {
        // This call sits outside the try block, so an exception it throws propagates to the SDK
        // caller and the close event is then never forwarded.
        FeedAdapter.handleAdDismiss(adapter);
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraMpFeed onAdClose");
            }
            if (adapter.evvitraBiddingActionListener != null) {
                adapter.evvitraBiddingActionListener.onAdClose();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void onAdClicked() {
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraMpFeed onClick");
            }
            if (adapter.evvitraBiddingActionListener != null) {
                adapter.evvitraBiddingActionListener.onAdClick();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void onRenderFail(AdError errCode) {
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraMpFeed onError");
            }
            // A null error still yields onAdShowFailure: the code and message of
            // OTHER_AD_RENDER_ERROR are substituted, so the listener never receives a null code
            // pair.
            if (errCode != null) {
                if (adapter.evvitraBiddingActionListener != null) {
                    adapter.evvitraBiddingActionListener.onAdShowFailure(errCode.getErrorCode(), errCode.getMessage());
                }
            } else {
                if (adapter.evvitraBiddingActionListener != null) {
                    EvvitraAdBaseError error = EvvitraAdBaseError.OTHER_AD_RENDER_ERROR;
                    adapter.evvitraBiddingActionListener.onAdShowFailure(error.getErrorCode(), error.getErrorMessage());
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * A successful render produces no log and no callback; exposure is reported only through
     * onAdShow.
     */
    @Override
    public final void onRenderSuccess(View view) {
    }
}
