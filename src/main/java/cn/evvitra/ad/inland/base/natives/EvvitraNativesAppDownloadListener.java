package cn.evvitra.ad.inland.base.natives;

/**
 * Progress of the app download behind a download ad.
 */
public interface EvvitraNativesAppDownloadListener {

    void onDownloadPaused();

    void onDownloadFailed();

    void onDownloadApkProgress(int progress);

    void onDownloadSuccess(String path);
}
