package cn.evvitra.ad.inland.csdraw;

import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import com.bytedance.sdk.openadsdk.TTAdDislike;

/**
 * 穿山甲 竞速处理 信息流 不喜欢回调
 */
public final class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    /**
     * Kept so that a dislike choice reaches the adapter's action listener as it stands at the time
     * of the tap.
     */
    public final PangleFeedAdapter adapter;

    public DislikeCallback(PangleFeedAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Any dislike choice is reported as a close, and its arguments are ignored. Cancel and show do
     * nothing.
     */
    @Override
    public void onSelected(int position, String value, boolean enforce) {
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraCsFeed onClose");
            }
            if (adapter.evvitraBiddingActionListener != null) {
                adapter.evvitraBiddingActionListener.onAdClose();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onShow() {
    }

}
