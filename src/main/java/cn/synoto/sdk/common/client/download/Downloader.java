package cn.synoto.sdk.common.client.download;

/**
 * A download that can pause, resume and cancel (written for this project from its caller, the
 * update service). States: 0 idle, 1 running, 2 paused, 4 cancelled, 8 failed, 16 finished.
 */
public interface Downloader {

    int STATE_IDLE = 0;
    int STATE_RUNNING = 1;
    int STATE_PAUSED = 2;
    int STATE_CANCELLED = 4;
    int STATE_FAILED = 8;
    int STATE_FINISHED = 16;

    interface Listener {
        void onDownloadStateChanged(Downloader downloader);

        void onDownloadProgress(Downloader downloader, long contentLength);

        void onDownloadError(Downloader downloader);
    }

    void setListener(Listener listener);

    void start();

    void pause();

    void resume();

    void stop();

    void cancel();

    void release();

    int getState();

    long getContentLength();

    long getDownloadedLength();
}
