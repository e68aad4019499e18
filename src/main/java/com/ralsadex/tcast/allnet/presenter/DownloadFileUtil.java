/*
 * Downloads one URL over HttpURLConnection into a named file in the app's internal files
 * directory. downloadFile runs on the calling thread and returns success, and
 * downloadFileNewThread runs on a new thread and reports the saved path to a listener. Both go
 * through downloadFileInternal, which streams the body in 1 KB chunks, closes the streams and
 * disconnects in finally, and deletes a partly written file when the download did not finish. A
 * successful call replaces any existing file of the same name.
 */
package com.ralsadex.tcast.allnet.presenter;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadFileUtil {
    private static final String TAG = "DownloadFileUtil";
    private String urlStr;
    private String fileName;

    private Context context;
    public DownloadFileUtil(Context context,String urlStr, String fileName) {
        this.urlStr = urlStr;
        this.fileName = fileName;
        // The application context is kept so a running download thread does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Returns at once. On failure the listener is not called, so the caller gets no failure
     * callback.
     */
    public void downloadFileNewThread(final IDownLoadListener listener) {
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                downloadFileInternal(listener);
            }
        });
        thread.start();
    }

    /**
     * Blocks until the transfer ends, so it must not run on the main thread. JSAccess calls it
     * from its own worker thread.
     */
    public boolean downloadFile() {
        return downloadFileInternal(null);
    }

    private boolean downloadFileInternal(IDownLoadListener listener) {
        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fos = null;
        File tmpFile = null;
        boolean done = false;
        try {
            //记录外部存储状态（文件保存在内部存储，不需要SD卡）
            String state = Environment.getExternalStorageState();
            Log.d(TAG, "external storage state = " + state);
            {
                // getFilesDir is the app's private internal directory, so no storage permission is
                // needed.
                String mSavePath = context.getFilesDir().getAbsolutePath();

                Log.d(TAG, "mSavePath = " + mSavePath);
                Log.d(TAG, "urlStr = " + urlStr);

                URL url = new URL(urlStr);

                conn = (HttpURLConnection) url.openConnection();
                // The response code is not checked here. getInputStream throws IOException for
                // HTTP error statuses, which lands in the catch below.
                conn.connect();
                is = conn.getInputStream();


                // 判断文件目录是否存在
                File file = new File(mSavePath);
                if (!file.exists()) {
                    file.mkdir();
                }
                tmpFile = new File(mSavePath, fileName);

                // FileOutputStream truncates an existing file of this name, so new content
                // replaces the old copy.
                fos = new FileOutputStream(tmpFile);
                byte[] buf = new byte[1024];
                while (true) {

                    int numread = is.read(buf);

                    // read returns -1 at end of stream, and a count of 0 is treated as the end as
                    // well.
                    if (numread <= 0) {

                        break;

                    }
                    fos.write(buf, 0, numread);
                }

                // Closing here flushes the file before done is set. The repeat close in finally
                // does nothing to an already closed stream.
                fos.close();
                is.close();
                done = true;

                // The listener runs on the download thread, after the file is complete and closed.
                if (listener != null) {
                    listener.complete(tmpFile.getAbsolutePath());
                }
                Log.i(TAG, "down load file complete");
            }
        } catch (MalformedURLException e) {
            Log.e(TAG, "download failed", e);
        } catch (IOException e) {
            Log.e(TAG, "download failed", e);
        } finally {
            closeQuietly(fos);
            closeQuietly(is);
            if (conn != null) {
                conn.disconnect();
            }
            // When a step threw after tmpFile was set, the partial file is removed. A failure
            // before that, such as a failed connect, leaves any earlier file untouched.
            if (!done && tmpFile != null && tmpFile.exists()) {
                tmpFile.delete();
            }
        }
        return done;
    }

    /**
     * Close errors are only logged, so cleanup goes on to the next resource.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            Log.w(TAG, "close failed", e);
        }
    }

    public interface IDownLoadListener {
        void complete(String absolutePath);
    }
}
