/*
 * Forwards a Baidu express feed ad's close event to the action listener of the owning
 * BaiduFeedAdapter. Any throwable is reported through EvvitraSDkManager instead of propagating
 * into the SDK callback.
 */
package cn.evvitra.ad.inland.baidu;

import cn.evvitra.ad.inland.base.bid.EvvitraBiddingActionListener;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import com.baidu.mobads.sdk.api.ExpressResponse;

public final class BaiduCloseListener implements ExpressResponse.ExpressCloseListener {

    public final BaiduFeedAdapter feedAdapter;

    public BaiduCloseListener(BaiduFeedAdapter feedAdapter) {
        this.feedAdapter = feedAdapter;
    }

    @Override
    public void onAdClose(ExpressResponse expressResponse) {
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraBaFeed onClose");
            }
            // The listener is read when the close arrives, so a listener set on the adapter after
            // render is still reached. With none set, the close is only logged.
            EvvitraBiddingActionListener listener = feedAdapter.evvitraBiddingActionListener;
            if (listener != null) {
                listener.onAdClose();
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }

    }
}
