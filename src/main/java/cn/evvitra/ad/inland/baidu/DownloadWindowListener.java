/*
 * Pauses the bound XNativeView while the SDK's download window is shown and resumes it when the
 * window closes; the permission, function and privacy callbacks do nothing.
 */
package cn.evvitra.ad.inland.baidu;

import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;

/**
 * 下载弹窗显示时暂停视频，关闭时恢复播放
 */
public final class DownloadWindowListener implements NativeResponse.AdDownloadWindowListener {
    public final XNativeView nativeView;

    public DownloadWindowListener(XNativeView nativeView) {
        this.nativeView = nativeView;
    }

    @Override
    public void onADPermissionShow() {

    }

    @Override
    public void onADPermissionClose() {

    }

    @Override
    public void onADFunctionClick() {

    }

    @Override
    public void adDownloadWindowShow() {
        try {
            if (nativeView != null) {
                nativeView.pause();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void adDownloadWindowClose() {
        // A null view is skipped, just as on show, so pause and resume stay paired only when a
        // view was bound.
        if (nativeView != null) {
            nativeView.resume();
        }
    }

    @Override
    public void onADPrivacyClick() {

    }
}
