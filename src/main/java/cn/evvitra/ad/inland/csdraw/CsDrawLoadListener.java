/*
 * Handles the result of the adapter's template ad request. On a non-empty list it keeps the first
 * ad on the adapter, attaches the video and interaction listeners, and reports success with the
 * adapter's price. On an SDK error, or on an empty or null list, it reports a load failure.
 */
package cn.evvitra.ad.inland.csdraw;

import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * 穿山甲 信息流模版广告请求回调
 */
public final class CsDrawLoadListener implements TTAdNative.NativeExpressAdListener {
    public final CsDrawAdAdapter adapter;

    public CsDrawLoadListener(CsDrawAdAdapter adv) {
        this.adapter = adv;
    }

    @Override
    public void onError(int errCode, String errMsg) {
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraCsDraw onError, errCode: " + errCode + ", errMsg: " +
                        errMsg);
            }
            if (adapter.evvitraBiddingLoadListener != null) {
                // The SDK error code and message pass through unchanged.
                adapter.evvitraBiddingLoadListener.onAdLoadFailure(errCode, errMsg);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        try {
            if (ads != null && !ads.isEmpty()) {
                // Only the first ad is kept; the slot asks for one.
                adapter.expressAd = ads.get(0);
                if (adapter.expressAd != null) {
                    adapter.expressAd.setVideoAdListener(new CsDrawVideoListener(adapter));
                    // Both listeners are attached before success is reported, so callbacks from a
                    // render started in response already reach the adapter.
                    adapter.expressAd.setExpressInteractionListener(new CsDrawInteractionListener(adapter));
                }
                // The success path, including the material step, runs only when a load listener is
                // set; without one the ad is still stored on the adapter.
                if (adapter.evvitraBiddingLoadListener != null) {
                    if (LogEvvitra.isSdkOpenLog) {
                        LogEvvitra.e("EvvitraCsDraw draw load success");
                    }
                    adapter.handleReportMaterialBean();
                    adapter.evvitraBiddingLoadListener.onAdLoadSuccess(adapter.getPrice());
                }
            } else {
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraCsDraw draw load success, but list is null");
                }
                if (adapter.evvitraBiddingLoadListener != null) {
                    // A null or empty list counts as a failure with the empty-ad error, not as a
                    // success.
                    adapter.evvitraBiddingLoadListener.onAdLoadFailure(EvvitraAdBaseError.OTHER_AD_IS_EMPTY
                            .getErrorCode(),
                            EvvitraAdBaseError.OTHER_AD_IS_EMPTY.getErrorMessage());
                }
            }
        } catch (Throwable t) {
            EvvitraSDkManager.getInstance().upLoadCatchException(t);
        }
    }
}
