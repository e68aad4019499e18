package unnamed;

import android.content.Context;

/** How FileDownloader downloads: where to, with how many threads, retries, resuming and timeout. */
public class DownloadConfig {
    final Context context;
    final String downloadDirectory;
    final int threadCount;
    final int retryCount;
    final boolean resumable;
    final int timeout;

    private DownloadConfig(DownloadConfigBuilder builder) {
        context = builder.context.getApplicationContext();
        downloadDirectory = builder.downloadDirectory;
        threadCount = builder.threadCount;
        retryCount = builder.retryCount;
        resumable = builder.resumable;
        timeout = builder.timeout;
    }

    public static class DownloadConfigBuilder {
        private final Context context;
        private String downloadDirectory;
        private int threadCount = 1;
        private int retryCount;
        private boolean resumable;
        private int timeout = 15000;

        public DownloadConfigBuilder(Context context) {
            this.context = context;
        }

        public DownloadConfigBuilder setDownloadDirectory(String downloadDirectory) {
            this.downloadDirectory = downloadDirectory;
            return this;
        }

        public DownloadConfigBuilder setThreadCount(int threadCount) {
            this.threadCount = threadCount;
            return this;
        }

        public DownloadConfigBuilder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public DownloadConfigBuilder setResumable(boolean resumable) {
            this.resumable = resumable;
            return this;
        }

        /** Connect and read timeout, in milliseconds. */
        public DownloadConfigBuilder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public DownloadConfig build() {
            return new DownloadConfig(this);
        }
    }
}
