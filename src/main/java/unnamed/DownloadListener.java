package unnamed;

/** Hears each download's states, on the main thread. */
public interface DownloadListener {
    void onWaiting(DownloadTask task);

    void onPreparing(DownloadTask task);

    void onPrepared(DownloadTask task);

    void onDownloading(DownloadTask task, float speedInMegaBytes, long remainingTime);

    void onPaused(DownloadTask task);

    void onCompleted(DownloadTask task);

    void onRetrying(DownloadTask task, int retryTimes);

    /** @param extra the download's URL */
    void onFailed(String extra, DownloadTask task, DownloadException cause);

    class DownloadException extends Exception {
        public static final String TYPE_URL_ILLEGAL = "url_illegal";
        public static final String TYPE_STORAGE_SPACE_IS_FULL = "storage_space_is_full";
        public static final String TYPE_NETWORK_DENIED = "network_denied";
        public static final String TYPE_NETWORK_TIMEOUT = "network_timeout";
        public static final String TYPE_OTHER = "other";

        private final String type;
        private final String url;

        public DownloadException(String type, String url, String message, Throwable cause) {
            super(message, cause);
            this.type = type;
            this.url = url;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
