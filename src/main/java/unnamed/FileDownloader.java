package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads files over HTTP on a pool of threads, as its DownloadConfig says: each download is a
 * DownloadTask keyed by its URL, resumed from its temp file where the server takes a range, tried
 * again up to the retry count, and reported to the registered listeners on the main thread.
 */
public final class FileDownloader {
    private static final String TAG = "FileDownloader";
    private static final Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();
    private static final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static DownloadConfig config;
    private static TaskDatabase database;
    private static ExecutorService executor;

    private FileDownloader() {
    }

    /** Takes the settings; downloads that an earlier run left running count as paused. */
    public static synchronized void init(DownloadConfig downloadConfig) {
        config = downloadConfig;
        if (executor == null) {
            executor = Executors.newFixedThreadPool(Math.max(1, config.threadCount));
        }
        database = new TaskDatabase(config.context);
        for (DownloadTask task : database.load()) {
            if (!tasks.containsKey(task.getUrl())) {
                DownloadTaskUtils.updateStatus(database, task);
            }
        }
        for (DownloadTask task : database.load()) {
            if (!tasks.containsKey(task.getUrl())) {
                tasks.put(task.getUrl(), task);
            }
        }
    }

    public static void registerDownloadStatusListener(DownloadListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static DownloadTask getTask(String url) {
        return url == null ? null : tasks.get(url);
    }

    /** Asks the server about url and answers the listener, on the main thread. */
    public static void start(final String url, final ConnectListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = open(url, null, 0);
                    final int code = connection.getResponseCode();
                    final String eTag = connection.getHeaderField("ETag");
                    final String type = connection.getContentType();
                    final long size = connection.getContentLengthLong();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (code < 400) {
                                listener.onConnected(url, eTag, type, size);
                            } else {
                                listener.onError(url, new ConnectErrorReason(code, "HTTP " + code));
                            }
                        }
                    });
                } catch (final SocketTimeoutException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onRetry(url);
                        }
                    });
                } catch (final IOException | IllegalArgumentException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(url, new ConnectErrorReason(0, String.valueOf(e.getMessage())));
                        }
                    });
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    /** Downloads url into directory/fileName (a download of that URL that is under way goes on). */
    public static void start(String url, String directory, String fileName, RequestHeaders headers) {
        DownloadTask task = tasks.get(url);
        if (task != null && DownloadTaskUtils.isRunnable(task)) {
            return;
        }
        task = new DownloadTask(url, directory, fileName);
        tasks.put(url, task);
        run(task, headers);
    }

    /** Starts the known download of url again, from where it stopped. */
    public static void start(String url, RequestHeaders headers) {
        DownloadTask task = tasks.get(url);
        if (task != null && !DownloadTaskUtils.isRunnable(task)) {
            run(task, headers);
        }
    }

    public static void resume(String url, RequestHeaders headers) {
        start(url, headers);
    }

    public static void pause(String url) {
        DownloadTask task = tasks.get(url);
        if (task != null) {
            task.pauseRequested = true;
        }
    }

    private static void run(final DownloadTask task, final RequestHeaders headers) {
        task.pauseRequested = false;
        setStatus(task, 1);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(task, headers);
            }
        });
    }

    private static void download(DownloadTask task, RequestHeaders headers) {
        if (!DownloadTaskUtils.hasValidUrl(task)) {
            fail(task, DownloadListener.DownloadException.TYPE_URL_ILLEGAL, null);
            return;
        }
        setStatus(task, 2);
        for (int attempt = 0; ; attempt++) {
            try {
                transfer(task, headers);
                return;
            } catch (IOException e) {
                if (attempt >= config.retryCount) {
                    fail(task, typeOf(e), e);
                    return;
                }
                task.retryTimes = attempt + 1;
                setStatus(task, 9);
            }
        }
    }

    private static void transfer(DownloadTask task, RequestHeaders headers) throws IOException {
        File temp = new File(task.getTempPath());
        File parent = temp.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("can't make " + parent);
        }
        long have = config.resumable && temp.exists() ? temp.length() : 0;
        HttpURLConnection connection = open(task.getUrl(), headers, have);
        try {
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code);
            }
            boolean append = have > 0 && code == HttpURLConnection.HTTP_PARTIAL;
            if (!append) {
                have = 0;
            }
            long length = connection.getContentLengthLong();
            task.expectedSize = length < 0 ? -1 : have + length;
            task.downloadedSize = have;
            setStatus(task, 3);
            setStatus(task, 4);
            long started = SystemClock.elapsedRealtime();
            long reported = 0;
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(temp, append)) {
                byte[] buffer = new byte[16 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (task.pauseRequested) {
                        setStatus(task, 6);
                        return;
                    }
                    out.write(buffer, 0, n);
                    task.downloadedSize += n;
                    long now = SystemClock.elapsedRealtime();
                    if (now - reported >= 200) {
                        reported = now;
                        reportProgress(task, have, now - started);
                    }
                }
            }
            if (task.expectedSize < 0) {
                task.expectedSize = task.downloadedSize;
            }
            reportProgress(task, have, SystemClock.elapsedRealtime() - started);
            File file = new File(task.getFilePath());
            if (file.exists() && !file.delete()) {
                throw new IOException("can't replace " + file);
            }
            if (!DownloadTaskUtils.finalizeFile(task)) {
                throw new IOException("incomplete: " + task.downloadedSize + " of " + task.expectedSize);
            }
            task.md5 = md5(file);
            setStatus(task, 5);
        } finally {
            connection.disconnect();
        }
    }

    private static HttpURLConnection open(String url, RequestHeaders headers, long from) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        int timeout = config == null ? 15000 : config.timeout;
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.of(url).entrySet()) {
                connection.setRequestProperty(h.getKey(), h.getValue());
            }
        }
        if (from > 0) {
            connection.setRequestProperty("Range", "bytes=" + from + "-");
        }
        return connection;
    }

    private static String typeOf(IOException e) {
        if (e instanceof SocketTimeoutException) {
            return DownloadListener.DownloadException.TYPE_NETWORK_TIMEOUT;
        } else if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return DownloadListener.DownloadException.TYPE_NETWORK_DENIED;
        } else if (String.valueOf(e.getMessage()).contains("ENOSPC")) {
            return DownloadListener.DownloadException.TYPE_STORAGE_SPACE_IS_FULL;
        }
        return DownloadListener.DownloadException.TYPE_OTHER;
    }

    private static String md5(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[16 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    private static void reportProgress(final DownloadTask task, long resumedFrom, long millis) {
        long fetched = task.downloadedSize - resumedFrom;
        final float speed = millis <= 0 ? 0f : fetched / 1048576f / (millis / 1000f);
        long left = task.expectedSize < 0 ? -1 : task.expectedSize - task.downloadedSize;
        final long remaining = left < 0 || fetched <= 0 ? -1 : left * millis / fetched / 1000;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener l : listeners) {
                    l.onDownloading(task, speed, remaining);
                }
            }
        });
    }

    private static void fail(final DownloadTask task, String type, IOException cause) {
        setStatus(task, 7);
        final DownloadListener.DownloadException e = new DownloadListener.DownloadException(type, task.getUrl(),
                cause == null ? type : cause.getMessage(), cause);
        Log.w(TAG, "download failed: " + task.getUrl() + " " + type);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener l : listeners) {
                    l.onFailed(task.getUrl(), task, e);
                }
            }
        });
    }

    private static void setStatus(final DownloadTask task, final int status) {
        task.status = status;
        if (database != null) {
            database.save(task);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener l : listeners) {
                    switch (status) {
                        case 1:
                            l.onWaiting(task);
                            break;
                        case 2:
                            l.onPreparing(task);
                            break;
                        case 3:
                            l.onPrepared(task);
                            break;
                        case 5:
                            l.onCompleted(task);
                            break;
                        case 6:
                            l.onPaused(task);
                            break;
                        case 9:
                            l.onRetrying(task, task.retryTimes);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }
}
