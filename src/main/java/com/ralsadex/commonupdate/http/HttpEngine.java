package com.ralsadex.commonupdate.http;

import com.google.gson.Gson;
import com.ralsadex.commonupdate.http.listener.IDataNotifyListener;
import com.ralsadex.commonupdate.http.listener.IDownloadInfoListener;
import com.ralsadex.commonupdate.update.UpdateBean;
import com.ralsadex.commonupdate.utils.LogHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * HTTP of the update library: the plan request (form POST, JSON answer as UpdateBean) and the APK
 * download. Download status: 1 idle, 2 downloading, 3 downloaded (installing), 4 failed.
 */
public class HttpEngine {
    private static final String TAG = LogHelper.makeLogTag(HttpEngine.class);
    private static final HttpEngine INSTANCE = new HttpEngine();
    private volatile int downloadingStatus = 1;
    private volatile boolean cancelDownload = false;

    public static HttpEngine getInstance() {
        return INSTANCE;
    }

    public int getDownloadingStatus() {
        return downloadingStatus;
    }

    public void setDownloadingStatus(int status) {
        downloadingStatus = status;
    }

    public void setCancelDownload() {
        cancelDownload = true;
    }

    /** Runs on the caller's thread (the update worker thread). */
    @SuppressWarnings("unchecked")
    public void checkUpdateInfo(RequestInfo request, IDataNotifyListener listener) {
        try {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, Object> e : request.getParameters().entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(e.getKey(), request.getEncoding())).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), request.getEncoding()));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod(request.getMethod());
            for (Map.Entry<String, String> h : request.getHeaders().entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
            if (RequestInfo.POST.equals(request.getMethod())) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                listener.dataError("http code " + code);
                return;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                copy(in, body);
            }
            UpdateBean bean = new Gson().fromJson(body.toString("UTF-8"), UpdateBean.class);
            if (bean == null) {
                listener.dataError("empty answer");
                return;
            }
            listener.dataNotifySuccess(bean);
        } catch (Exception e) {
            LogHelper.e(TAG, "checkUpdateInfo: " + e);
            listener.dataError(e.toString());
        }
    }

    /** Downloads url to apkPath on its own thread, reporting progress in percent. */
    public void downloadFile(final String url, final long fileSize, final int mode, final String apkPath,
                             final IDownloadInfoListener listener) {
        cancelDownload = false;
        downloadingStatus = 2;
        new Thread(() -> {
            File file = new File(apkPath);
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(30000);
                int code = conn.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    conn.disconnect();
                    throw new java.io.IOException("http code " + code);
                }
                long total = conn.getContentLengthLong() > 0 ? conn.getContentLengthLong() : fileSize;
                File dir = file.getParentFile();
                if (dir != null) {
                    dir.mkdirs();
                }
                long done = 0;
                int lastProgress = -1;
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[16 * 1024];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        if (cancelDownload) {
                            downloadingStatus = 1;
                            listener.cancelDownloaded(mode, apkPath);
                            return;
                        }
                        out.write(buf, 0, n);
                        done += n;
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            listener.downloadProgress(mode, progress);
                        }
                    }
                }
                downloadingStatus = 3;
                listener.downloadComplete(mode, apkPath);
            } catch (Exception e) {
                LogHelper.e(TAG, "downloadFile: " + e);
                downloadingStatus = 4;
                listener.downloadError(mode, apkPath, e.toString());
            }
        }, "commonupdate-download").start();
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
    }
}
