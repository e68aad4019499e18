package cn.evvitra.ad.inland.baidu;

import com.baidu.mobads.sdk.api.XNativeView;

/**
 * A tap on the video view: the SDK's own click handling takes it, nothing more is done here.
 */
public final class NativeViewClickListener implements XNativeView.INativeViewClickListener {

    @Override
    public void onNativeViewClick(XNativeView view) {
    }
}
