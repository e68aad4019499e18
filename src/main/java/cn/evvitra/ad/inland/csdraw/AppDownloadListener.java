/*
 * Receives download progress, pause, failure, finish and install callbacks from the SDK for the
 * feed ads that PangleFeedAdapter registers it on. Every method body is empty, so these events
 * reach no listener and change no adapter state.
 */
package cn.evvitra.ad.inland.csdraw;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * 穿山甲 竞速处理 信息流 下载
 */
public final class AppDownloadListener implements TTAppDownloadListener {

    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFailed(long currBytes, long totalBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
    }

    @Override
    public void onInstalled(String fileName, String appName) {
    }
}
