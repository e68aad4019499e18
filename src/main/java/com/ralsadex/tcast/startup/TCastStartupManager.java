package com.ralsadex.tcast.startup;

import android.content.Context;
import android.text.TextUtils;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.tcast.middleware.tcast.datareport.TCastDataReport;
import com.ralsadex.tcast.middleware.tcast.utils.SystemHelp;
import com.ralsadex.tcastsdk.mediaserver.TCLFileServer;
import com.ralsadex.tcastsdk.util.NetworkUtils;

import java.io.File;
import java.util.Random;

public class TCastStartupManager implements IStartup {
    private FileServer mFileServer;
    public static final String TAG = TCastStartupManager.class.getSimpleName();
    private boolean isFileServerStarted = false;

    private TCastStartupManager() {
    }

    public String getFileServerLink() {
        if (mFileServer != null && isFileServerStarted()) {
            return mFileServer.getLink();
        }
        return "";
    }

    public boolean isFileServerStarted() {
        return isFileServerStarted;
    }

    public void setFileServerStarted(boolean start) {
        this.isFileServerStarted = start;
    }

    public static TCastStartupManager getInstance() {
        if (mInstance == null) {
            synchronized (TCastStartupManager.class) {
                if (mInstance == null) {
                    mInstance = new TCastStartupManager();
                }
            }
        }
        return mInstance;
    }

    public void init() {
        startFileServer();
    }

    public void destroy() {
        stopFileServer();
    }

    @Override
    public void startFileServer() {
        mFileServer = new FileServer(() -> {
            setFileServerStarted(true);
        });
        ExecutorManager.mMainExecutor.execute(mFileServer);
    }

    @Override
    public void stopFileServer() {
        ExecutorManager.mMainExecutor.execute(() -> {
            if (mFileServer != null) {
                mFileServer.stopServer();
                setFileServerStarted(false);
            }
        });
    }

    @Override
    public void startTCastSdk() {

    }

    static class FileServer implements Runnable {
        private Random rand = new Random();
        private int mStartPort = 20000;
        private TCLFileServer mHttpServer;
        private IHttpServerListener mListener;

        public FileServer(IHttpServerListener listener) {
            mListener = listener;
        }

        @Override
        public void run() {
            // start http server
            if (mHttpServer != null) {
                LogUtils.d(TAG, "httpServer != null");
                // already has one running
                return;
            }

            LogUtils.i(TAG, "br: start httpServer");
            int port = mStartPort + rand.nextInt(mStartPort);

            File serverRootDir = new File("/").getAbsoluteFile();
            int index = 0;

            while (true) {
                try {
                    mHttpServer = new TCLFileServer(null, port, serverRootDir, false);
                    mHttpServer.start();
                    mListener.onStartServer();
                    return;
                } catch (Exception e) {
                    // retry on another random port, up to 10 attempts
                    index++;
                    mHttpServer = null;
                    if (index < 10) {
                        port = mStartPort + rand.nextInt(mStartPort);
                    } else {
                        LogUtils.e(TAG, "try 10 times to start FileServer Fail !");
                        //埋点：start fail
                        String msg = e.getMessage();
                        if (TextUtils.isEmpty(msg)) {
                            msg = "try 10 times to start FileServer Fail !";
                        }
                        TCastDataReport.getInstance().reportFileDownloadServerStartFail(port + "", msg, true);
                        return;
                    }
                }
            }
        }

        private int getPort(TCLFileServer httpServer) {
            if (httpServer != null) {
                return httpServer.getListeningPort();
            }
            return -1;
        }

        private String getLocalHost(Context context) {
            String localHost = NetworkUtils.getLocalIpAddress(context);
            if (TextUtils.isEmpty(localHost)) {
                if (SystemHelp.isWifiApOpen(context)) {
                    localHost = "192.168.43.1";
                }
            }
            return localHost;
        }

        public String getLink() {
            return "http://" + getLocalHost(Utils.getApp()) + ":" + getPort(mHttpServer);
        }

        public void stopServer() {
            if (mHttpServer != null) {
                mHttpServer.stop();
                mHttpServer = null;
                LogUtils.i(TAG, "stop httpServer");
            }
        }
    }

    public interface IHttpServerListener {
        void onStartServer();
    }

    public static volatile TCastStartupManager mInstance;
}
