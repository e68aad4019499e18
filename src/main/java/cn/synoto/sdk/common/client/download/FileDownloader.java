package cn.synoto.sdk.common.client.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL into a file over HTTP, into a temporary file first and resuming with a Range
 * request after a pause (written for this project from its caller, the update service). The
 * listener hears on the main thread.
 */
public class FileDownloader implements Downloader {

    private final String url;
    private final File file;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile Listener listener;
    private volatile int state = STATE_IDLE;
    private volatile long contentLength = -1;
    private volatile long downloaded;
    private volatile Thread thread;

    public FileDownloader(String url, File file) {
        this.url = url;
        this.file = file;
    }

    public static String tempFileName(String name) {
        return name + ".tmp";
    }

    public static String stateName(int state) {
        switch (state) {
            case STATE_IDLE: return "IDLE";
            case STATE_RUNNING: return "RUNNING";
            case STATE_PAUSED: return "PAUSED";
            case STATE_CANCELLED: return "CANCELLED";
            case STATE_FAILED: return "FAILED";
            case STATE_FINISHED: return "FINISHED";
            default: return "STATE" + state;
        }
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private File temp() {
        return new File(file.getParentFile(), tempFileName(file.getName()));
    }

    private void setState(int state) {
        this.state = state;
        main.post(() -> {
            Listener l = listener;
            if (l != null) {
                l.onDownloadStateChanged(this);
            }
        });
    }

    @Override
    public synchronized void start() {
        if (state == STATE_RUNNING) {
            return;
        }
        setState(STATE_RUNNING);
        thread = new Thread(this::download, "FileDownloader");
        thread.start();
    }

    private void download() {
        File tmp = temp();
        HttpURLConnection conn = null;
        try {
            long have = tmp.exists() ? tmp.length() : 0;
            conn = (HttpURLConnection) new URL(url).openConnection();
            if (have > 0) {
                conn.setRequestProperty("Range", "bytes=" + have + "-");
            }
            int status = conn.getResponseCode();
            if (status != 200 && status != 206) {
                throw new java.io.IOException("HTTP " + status);
            }
            if (status == 200) {
                have = 0;
            }
            contentLength = conn.getContentLengthLong() < 0 ? -1 : have + conn.getContentLengthLong();
            downloaded = have;
            try (InputStream in = conn.getInputStream(); RandomAccessFile out = new RandomAccessFile(tmp, "rw")) {
                out.setLength(have);
                out.seek(have);
                byte[] buf = new byte[16384];
                int n;
                while (state == STATE_RUNNING && (n = in.read(buf)) > 0 && thread == Thread.currentThread()) {
                    out.write(buf, 0, n);
                    downloaded += n;
                    main.post(() -> {
                        Listener l = listener;
                        if (l != null) {
                            l.onDownloadProgress(this, contentLength);
                        }
                    });
                }
            }
            if (state == STATE_RUNNING && thread == Thread.currentThread()) {
                if (!tmp.renameTo(file)) {
                    throw new java.io.IOException("cannot move " + tmp + " to " + file);
                }
                setState(STATE_FINISHED);
            } else if (state == STATE_CANCELLED) {
                tmp.delete();
            }
        } catch (Exception e) {
            if (thread != Thread.currentThread()) {
                return;
            }
            state = STATE_FAILED;
            main.post(() -> {
                Listener l = listener;
                if (l != null) {
                    l.onDownloadError(this);
                }
            });
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    public void pause() {
        if (state == STATE_RUNNING) {
            setState(STATE_PAUSED);
        }
    }

    @Override
    public void resume() {
        if (state == STATE_PAUSED || state == STATE_FAILED) {
            start();
        }
    }

    @Override
    public void stop() {
        pause();
    }

    @Override
    public void cancel() {
        setState(STATE_CANCELLED);
        temp().delete();
    }

    @Override
    public void release() {
        if (state == STATE_RUNNING) {
            state = STATE_PAUSED;
        }
        listener = null;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public long getContentLength() {
        return contentLength;
    }

    @Override
    public long getDownloadedLength() {
        return downloaded;
    }
}
