package unnamed;

/** The answer to FileDownloader's first request of a URL, before anything is downloaded. */
public interface ConnectListener {
    void onConnected(String url, String eTag, String type, long totalSize);

    void onRetry(String url);

    void onError(String url, ConnectErrorReason reason);
}
