/*
 * Connects to a device at the given IP on port 6557, asks it for its most recent short video URL
 * and downloads that video into a Videos folder on external storage. start() creates and connects
 * the connector, which is driven by a version-100 protocol object whose callback runs the
 * handshake: version check, then init, then a "228>>1" request. getRecentVideo() repeats that
 * request. Replies arrive in startSuccess, which filters repeats, retries empty answers and starts
 * the download. The fields isHandler, lastGetVideoTime and mLastUrlTime are shared between those
 * paths so that only one request is outstanding at a time, and every client callback is posted
 * through runOnUIThread.
 */
package com.ralsadex.tvbacksdk.control;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.ralsadex.tvbacksdk.callback.ControlCallback;
import com.ralsadex.tvbacksdk.component.connection.TCLConnector;
import com.ralsadex.tvbacksdk.component.protocol.TVBackProtocol;
import com.ralsadex.tvbacksdk.component.protocol.TVBackProtocolCallback;
import com.ralsadex.tvbacksdk.component.protocol.TVBackProtocolV100;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static com.ralsadex.tvbacksdk.util.Constants.TAG;

/**
 * video share
 */

public class VideoShareController extends AbsController {

    private static final String DOT_MP4 = ".mp4";
    private static final String FILE_PREFIX = "TCast";
    /**
     * Window in milliseconds after a getRecentVideo call during which a rejected reply still
     * triggers a retry.
     */
    private static final long TIME_OUT = 6000;
    /**
     * Time of the last accepted URL; getRecentVideo resets it to 0 so the next reply is accepted
     * and empty replies are retried.
     */
    private long mLastUrlTime;
    private String mShortVideoUrl;
    private String mSavePath;
    /**
     * Nothing in this class changes it, so each accepted URL is downloaded.
     */
    private boolean mAutoDownload = true;
    private long lastGetVideoTime = 0;
    /**
     * True while a video request is outstanding; an accepted URL, an expired retry window, error
     * code 3 or a needed reconnect clears it.
     */
    private boolean isHandler = false;

    public VideoShareController(ControlCallback callback, String deviceIp) throws IllegalArgumentException {
        super();
        if (TextUtils.isEmpty(deviceIp)) {
            throw new IllegalArgumentException("device ip initError");
        }
        Log.d(TAG, "device ip:" + deviceIp);
        mDeviceIP = deviceIp;

        mSavePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Videos";
        mControlCallback = callback;

        TVBackProtocolCallback tvBackProtocolCallback = new TVBackProtocolCallback() {

            @Override
            public void getVersionSuccess(TVBackProtocol.TVBackInfo tvbackInfo) {
                // A valid version with supportCode 0 continues to init; a valid version with any
                // other support code disconnects; either failure reports error 1.
                if (mTvBackProtocolV100.validVersion(tvbackInfo)) {
                    if (tvbackInfo.supportCode == 0) {
                        // 228 is also the prefix of the "228>>1" request command used below.
                        mTvBackProtocolV100.setFunctionCode(228);
                        mConnector.sendCmd(mTvBackProtocolV100.getInitCmd());
                        runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (null != mControlCallback) mControlCallback.connectSuccess();
                            }
                        });
                    } else {
                        mConnector.disconnect();
                        runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (null != mControlCallback) mControlCallback.onError(1, "functionCode is not match");
                            }
                        });
                    }
                } else {
                    runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (null != mControlCallback) mControlCallback.onError(1, "version is not match");
                        }
                    });
                }
            }

            @Override
            public void startSuccess(String url) {
                Log.i(TAG, "receiveVideoUrl: " + url);
                // Example: a URL arriving 1500 ms after the last accepted one fails the 2000 ms
                // check and falls through to the retry branches below.
                long now = System.currentTimeMillis();
                if (!TextUtils.isEmpty(url) && (now - mLastUrlTime > 2000)) {//ignore repeated addresses within two seconds
                    mShortVideoUrl = url;
                    mLastUrlTime = System.currentTimeMillis();
                    runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (null != mControlCallback) mControlCallback.receiveUrl(url);
                        }
                    });
                    // The download runs on this callback's thread before isHandler is cleared, so
                    // getRecentVideo calls made during the download are ignored.
                    if (mAutoDownload) download(mShortVideoUrl);
                    isHandler = false;
                } else if (now - lastGetVideoTime < TIME_OUT) {
                    if (mLastUrlTime == 0) {//如果返回的是null
                        Log.i(TAG, "mLastUrlTime==0: 重试");
                        try {
                            Thread.sleep(2000);//休眠2秒，继续请求
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            Thread.currentThread().interrupt();
                            return;
                        }
                        if (null != mConnector) mConnector.sendCmd("228>>1");
                    }
                } else {
                    isHandler = false;
                }

            }

            @Override
            public void error(final int errorCode, final String message) {
                Log.e(TAG, "error code:" + errorCode + "-message" + message);
                // Error code 3 ends the outstanding request; other codes are only logged.
                if (3 == errorCode) {
                    isHandler = false;
                }
            }

            @Override
            public void onServerHeartbeat() {
                if (null != mConnector) mConnector.updateHeartBeatTime();
            }

            @Override
            public void initSuccess(int deviceCode) {
                Log.i(TAG, "onSightShareInitOK");
                if (null != mConnector) {
                    // The handshake ends here by entering work mode 228 and immediately requesting
                    // the most recent video.
                    mConnector.startWork(228);
                    mConnector.sendCmd("228>>1");
                }
            }
        };

        mTvBackProtocolV100 = new TVBackProtocolV100(tvBackProtocolCallback);
    }


    public void start() {
        // The connector is created once and reused by later start calls until release() clears it.
        if (null == mConnector) {
            mConnector = new TCLConnector(mDeviceIP, 6557, 0, mTvBackProtocolV100, this);
        }
        mConnector.connect();
    }

    public void release() {
        // Clearing the reference makes a later start() build a fresh connector.
        if (null != mConnector) {
            mConnector.disconnect();
            mConnector = null;
        }

        Log.i(TAG, "VideoShareController is released");
    }

    public void getRecentVideo() {
        // The timestamp is recorded even when the call is ignored below, so a repeated call
        // extends the retry window of the request already outstanding.
        lastGetVideoTime = System.currentTimeMillis();
        if (isHandler) {
            Log.d(TAG, "getRecentVideo is handler");
            return;
        }
        mShortVideoUrl = null;
        isHandler = true;
        // The command is sent from a new thread, not the caller's.
        new Thread() {
            @Override
            public void run() {
                // Lets the next reply pass the two-second repeat filter and enables the
                // empty-reply retry.
                mLastUrlTime = 0;
                if (null != mConnector) {
                    if (mConnector.isConnected()) {
                        mConnector.sendCmd("228>>1");
                    } else {
                        // The flag is cleared before reconnecting because the handshake's
                        // initSuccess sends the request itself.
                        isHandler = false;
                        mConnector.connect();
                    }
                }

            }
        }.start();


    }

    private void download(String httpUrl) {
        Log.i(TAG, "start download :" + httpUrl);
        // The timestamp in the name keeps successive downloads from overwriting each other.
        String fileName = FILE_PREFIX + System.currentTimeMillis() + DOT_MP4;
        File destDir = new File(mSavePath);
        // An existing directory skips mkdirs; a directory that cannot be created aborts with error
        // 4 before any network access.
        if (!destDir.exists() && !destDir.mkdirs()) {
            runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if (null != mControlCallback) mControlCallback.onError(4, "download : make dir initError");
                }
            });
            return;
        }
        final File targetFile = new File(mSavePath + "/" + fileName);

        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            URL url = new URL(httpUrl);
            conn = (HttpURLConnection) url.openConnection();
            if (null != conn) {
                // HttpURLConnection reports -1 when the size is unknown, and that value is passed
                // unchanged to the downloading callback.
                final int length = conn.getContentLength();

                is = conn.getInputStream();
                fos = new FileOutputStream(targetFile);
                byte[] buf = new byte[1024];
                int len;
                int progress = 0;
                while ((len = is.read(buf)) != -1) {
                    progress += len;
                    // The progress value is the cumulative byte count, copied to a final local and
                    // posted once per read of up to 1024 bytes.
                    final int finalProgress = progress;
                    runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (null != mControlCallback) mControlCallback.downloading(finalProgress, length);
                        }
                    });
                    fos.write(buf, 0, len);
                    // Keeps the heartbeat time current while this thread is busy downloading.
                    if(null != mConnector) mConnector.updateHeartBeatTime();
                }
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != mControlCallback) mControlCallback.downloaded(targetFile.getAbsolutePath());
                    }
                });
            } else {
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != mControlCallback) mControlCallback.onError(4, "Can not connect: " + httpUrl);
                    }
                });
            }
        } catch (final IOException e) {
            runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if (null != mControlCallback) mControlCallback.onError(4, "downloading initError : " + e.getMessage());
                }
            });
            e.printStackTrace();
        } finally {
            // Streams are closed before the connection is disconnected; a failure while closing is
            // reported as error 4 after downloaded or the earlier error.
            try {
                if (is != null) is.close();
                if (fos != null) fos.close();
                if (conn != null) conn.disconnect();
            } catch (IOException | NullPointerException e) {
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != mControlCallback) mControlCallback.onError(4, "close stream initError :" + e.getMessage());
                    }
                });
                e.printStackTrace();
            }
        }

    }
}
