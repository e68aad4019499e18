package unnamed;

import java.io.File;

/**
 * One download of FileDownloader, keyed by its URL (its name). Status: 1 waiting, 2 preparing,
 * 3 prepared, 4 downloading, 5 completed, 6 paused, 7 failed, 8 file gone, 9 retrying. The file
 * grows under getTempPath and is renamed to getFilePath once complete.
 */
public class DownloadTask extends DownloadItem {
    final String directory;
    final String fileName;
    volatile int status;
    volatile long expectedSize = -1;
    volatile long downloadedSize;
    volatile int retryTimes;
    volatile String md5;
    volatile boolean pauseRequested;

    DownloadTask(String url, String directory, String fileName) {
        super(url);
        this.directory = directory;
        this.fileName = fileName;
    }

    public String getName() {
        return getUrl();
    }

    public int getStatus() {
        return status;
    }

    public String getFilePath() {
        return new File(directory, fileName).getPath();
    }

    public String getPath() {
        return getFilePath();
    }

    public String getTempPath() {
        return getFilePath() + ".temp";
    }

    /** The size the server announced, -1 while unknown. */
    public long getExpectedSize() {
        return expectedSize;
    }

    public long getTotalSize() {
        return expectedSize;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    /** The MD5 of the completed file, as hex; null before. */
    public String getMd5() {
        return md5;
    }
}
