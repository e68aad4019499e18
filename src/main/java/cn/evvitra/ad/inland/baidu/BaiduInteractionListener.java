/*
 * Translates Baidu express ad interaction and render callbacks into calls on the owning
 * BaiduFeedAdapter's action listener: click, union click, exposure, render failure and render
 * success. Each handler reads the listener from the adapter at callback time and skips the call
 * when the listener is null. Any throwable is reported through EvvitraSDkManager.
 */
package cn.evvitra.ad.inland.baidu;

import android.view.View;

import cn.evvitra.ad.inland.base.bid.EvvitraBiddingActionListener;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import com.baidu.mobads.sdk.api.ExpressResponse;

public final class BaiduInteractionListener implements ExpressResponse.ExpressInteractionListener {

    public final BaiduFeedAdapter feedAdapter;

    public BaiduInteractionListener(BaiduFeedAdapter feedAdapter) {
        this.feedAdapter = feedAdapter;
    }

    @Override
    public void onAdClick() {
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraBaFeed onAdClick");
            }
            EvvitraBiddingActionListener listener = feedAdapter.evvitraBiddingActionListener;
            if (listener != null) {
                listener.onAdClick();
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * The SDK's exposure callback is forwarded as onAdExposure on the host listener.
     */
    @Override
    public void onAdExposed() {
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraBaFeed onExposure");
            }
            EvvitraBiddingActionListener listener = feedAdapter.evvitraBiddingActionListener;
            if (listener != null) {
                listener.onAdExposure();
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * The code and message are forwarded in the reverse of this callback's parameter order.
     * isWinPrice is read only for the log line.
     */
    @Override
    public void onAdRenderFail(View view, String msg, int code) {
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraBaFeed onRenderFailure:code="
                        + code
                        + " error="
                        + msg
                        + " " + "isWinPrice=" + feedAdapter.isWinPrice());
            }
            EvvitraBiddingActionListener listener = feedAdapter.evvitraBiddingActionListener;
            if (listener != null) {
                listener.onAdRenderFailure(code, msg);
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }

    }

    /**
     * The view and size arguments are ignored; the forwarded view comes from the adapter's
     * response instead. If destroy has already cleared that response, the lookup throws, and the
     * exception is reported rather than reaching the listener.
     */
    @Override
    public void onAdRenderSuccess(View view, float v, float v1) {
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraBaFeed onRenderSuccess =" + "isWinPrice=" + feedAdapter.isWinPrice());
            }
            EvvitraBiddingActionListener listener = feedAdapter.evvitraBiddingActionListener;
            if (listener != null) {
                listener.onAdRenderSuccess(feedAdapter.getExpressResponse().getExpressAdView());
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }

    }

    /**
     * Union clicks go to the same onAdClick as plain clicks, so the action listener cannot tell
     * the two apart.
     */
    @Override
    public void onAdUnionClick() {
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraBaFeed onAdUnionClick");
            }
            EvvitraBiddingActionListener listener = feedAdapter.evvitraBiddingActionListener;
            if (listener != null) {
                listener.onAdClick();
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }
}
