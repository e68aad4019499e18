package com.ralsadex.tcast.allnet.presenter;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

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
        this.context = context.getApplicationContext();
    }

    public void downloadFileNewThread(final IDownLoadListener listener) {
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                downloadFileInternal(listener);
            }
        });
        thread.start();
    }

    public void downloadFile() {
        downloadFileInternal(null);
    }

    private void downloadFileInternal(IDownLoadListener listener) {
        try {
            //判断是否有SD卡
            String state = Environment.getExternalStorageState();
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                String mSavePath = context.getFilesDir().getAbsolutePath();

                Log.d(TAG, "mSavePath = " + mSavePath);
                Log.d(TAG, "urlStr = " + urlStr);

                URL url = new URL(urlStr);

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                InputStream is = conn.getInputStream();


                // 判断文件目录是否存在
                File file = new File(mSavePath);
                if (!file.exists()) {
                    file.mkdir();
                }
                File tmpFile = new File(mSavePath, fileName);

                FileOutputStream fos = new FileOutputStream(tmpFile);
                byte[] buf = new byte[1024];
                while (true) {

                    int numread = is.read(buf);

                    if (numread <= 0) {

                        break;

                    }
                    fos.write(buf, 0, numread);
                }

                if (listener != null) {
                    listener.complete(tmpFile.getAbsolutePath());
                }
                Log.i(TAG, "down load file complete");

                fos.close();
                is.close();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public interface IDownLoadListener {
        void complete(String absolutePath);
    }
}
