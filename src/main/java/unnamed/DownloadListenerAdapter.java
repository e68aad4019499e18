package unnamed;

/** A DownloadListener that ignores every state; subclasses take the ones they need. */
public class DownloadListenerAdapter implements DownloadListener {
    @Override
    public void onWaiting(DownloadTask task) {
    }

    @Override
    public void onPreparing(DownloadTask task) {
    }

    @Override
    public void onPrepared(DownloadTask task) {
    }

    @Override
    public void onDownloading(DownloadTask task, float speedInMegaBytes, long remainingTime) {
    }

    @Override
    public void onPaused(DownloadTask task) {
    }

    @Override
    public void onCompleted(DownloadTask task) {
    }

    @Override
    public void onRetrying(DownloadTask task, int retryTimes) {
    }

    @Override
    public void onFailed(String extra, DownloadTask task, DownloadException cause) {
    }
}
