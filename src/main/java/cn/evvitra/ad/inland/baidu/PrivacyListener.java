package cn.evvitra.ad.inland.baidu;

import com.baidu.mobads.sdk.api.NativeResponse;

/**
 * Download window events of a feed (template) ad: the template shows the window itself, there
 * is no video to pause, so nothing is done here.
 */
public final class PrivacyListener implements NativeResponse.AdDownloadWindowListener {

    @Override
    public void adDownloadWindowShow() {
    }

    @Override
    public void adDownloadWindowClose() {
    }

    @Override
    public void onADPermissionShow() {
    }

    @Override
    public void onADPermissionClose() {
    }

    @Override
    public void onADPrivacyClick() {
    }

    @Override
    public void onADFunctionClick() {
    }
}
