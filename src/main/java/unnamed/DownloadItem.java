package unnamed;

/** What is downloaded: its URL. */
public class DownloadItem {
    private final String url;

    public DownloadItem(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
