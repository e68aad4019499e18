/*
 * Singleton that checks a server for a newer app build and drives the download of the upgrade
 * package through FileDownloader. init must run first: it stores the context, configures and
 * starts FileDownloader, and registers downloadListener, and both checkUpdate and startDownload
 * rely on that context. checkUpdate gathers the package name, version code and device id on a new
 * thread and sends them through RequestUtil. fillUpdateInfo turns a successful ApiResponse into an
 * UpgradeInfo, which is reported on the main thread. Download events from FileDownloader reach
 * registered UpdateListeners; the listener list is copied under sLock and delivered on the main
 * thread.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UpdateManager {
    /**
     * Empty array used only as a monitor; it guards both singleton creation and the listeners
     * list.
     */
    private static final byte[] sLock = new byte[0];

    /**
     * Marked volatile so the double-checked lock in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile UpdateManager sInstance;
    /**
     * Null until init runs; while it is null, checkUpdate returns without calling any callback.
     */
    private Context context;

    public interface UpdateCallback {
        void onUpdateAvailable(UpgradeInfo info);

        void onFailure();
    }

    public interface UpdateListener {
        void onDownloading(String downloadUrl, String name, int progress, String md5);

        void onFailed(String name);

        void onCompleted(String name, String md5);

        void onPaused(String name);
    }

    /**
     * Read and changed only while holding sLock; dispatch works on array copies of it.
     */
    private List<UpdateListener> listeners = new ArrayList<UpdateListener>();
    /**
     * Bound to the main looper, so every posted listener call and callback runs on the UI thread.
     */
    private final static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static UpdateManager getInstance() {
        // The second null check inside the lock stops two threads that both saw null from creating
        // two instances.
        if (sInstance == null) {
            synchronized (sLock) {
                if (sInstance == null) {
                    sInstance = new UpdateManager();
                }
            }
        }
        return sInstance;
    }

    private UpdateManager() {
    }

    /**
     * The context is kept for the singleton's lifetime and used for package info, for RequestUtil
     * and for the external files directory.
     */
    public void init(Context context) {
        this.context = context;

        // 下载配置
        DownloadConfig.DownloadConfigBuilder builder = new DownloadConfig.DownloadConfigBuilder(context);
        // 文件保存路径
        builder.setDownloadDirectory(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "FileDownloader");
        // 下载时使用的线程池大小
        builder.setThreadCount(3);
        // 失败时重试次数
        builder.setRetryCount(5);
        // 支持断点续传
        builder.setResumable(true);
        // 下载超时时长
        builder.setTimeout(25000);
        // 启动下载服务
        FileDownloader.init(builder.build());
        // Registering here routes every FileDownloader status event into the notify methods below.
        FileDownloader.registerDownloadStatusListener(downloadListener);
    }

    public void checkUpdate(final UpdateCallback callback) {
        if (context == null) {
            return;
        }

        // Package lookup and request setup run on a new thread, and the results come back through
        // mainHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {

                final UpgradeInfo info = new UpgradeInfo();

                int appVersion = 0;
                String appPack = null;
                String deviceId = null;
                try {
                    appPack = context.getPackageName();
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(appPack, 0);
                    appVersion = packageInfo.versionCode;

                    deviceId = NetworkUtil.getUuid(context);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFailure();
                    }
                    return;
                }

                RequestUtil.getInstance(context).checkUpdate(appVersion, appPack, deviceId, new RequestUtil.ResultCallback() {
                    @Override
                    public void onSuccessResponse(Object object) {
                        ApiResponse res = (ApiResponse) object;
                        handleResponse(res);
                    }

                    // There are three outcomes. A null response and a response that fillUpdateInfo
                    // rejects both end in onFailure, while an accepted one delivers the filled
                    // info; all three are posted to the main thread.
                    public void handleResponse(ApiResponse response) {
                        if (response != null) {
                            if (fillUpdateInfo(info, response)) {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null) {
                                            callback.onUpdateAvailable(info);
                                        }
                                    }
                                });

                            } else {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null) {
                                            callback.onFailure();
                                        }
                                    }
                                });
                            }
                        } else {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onFailure();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onErrorResponse() {
                        // This failure path is not posted through mainHandler, so onFailure runs
                        // on whatever thread RequestUtil reports errors on.
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                });
            }
        }).start();
    }

    private boolean fillUpdateInfo(final UpgradeInfo info, ApiResponse response) {
        // Accepted only when errcode is the string 200 and both the result and its upgrade file
        // are present. Otherwise info stays untouched and false is returned.
        if ("200".equals(response.getErrcode())) {
            ApiResult result = response.getResult();
            if (result != null) {
                UpgradeFile upgradeFile = result.getUpgradeFile();
                if(upgradeFile != null){
                    // The description comes from the result, is copied onto the upgrade file, and
                    // is read back below into info.
                    upgradeFile.setDescription(result.getDescription());

                    String silenceType = result.getSilenceType();
                    // silence maps to level 2 and force to level 3, and either value is saved
                    // under silencetype. Any other or null type gives level 4 and leaves the saved
                    // value as it was.
                    if ("silence".equals(silenceType)) {
                        info.setUpgradeLevel(2);
                        PreferenceStore.putString("silencetype", silenceType);
                    } else if ("force".equals(silenceType)) {
                        info.setUpgradeLevel(3);
                        PreferenceStore.putString("silencetype", silenceType);
                    } else {
                        info.setUpgradeLevel(4);
                    }

                    info.setUrl(upgradeFile.getUrl());
                    info.setVersionCode(upgradeFile.getVersionCode());
                    info.setVersionName(upgradeFile.getVersionName());
                    info.setDescription(upgradeFile.getDescription());
                    // The file name is the application label plus .apk, so a label of Player gives
                    // Player.apk.
                    info.setFileName(upgradeFile.getApplicationLable() + ".apk");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Acts on the FileDownloader task named by infoBean. An existing task is paused, re-reported,
     * restarted or resumed depending on its status. A new task is first connected and then started
     * into the app's external files download directory. Returns silently when external storage is
     * not mounted.
     */
    public void startDownload(UpdateInfoBean infoBean) {
        String sdCardState = Environment.getExternalStorageState();
        if (!sdCardState.equals(Environment.MEDIA_MOUNTED)) {
            return;
        }


        // The concatenation turns the File into its path string.
        String external = context.getExternalFilesDir(null) + "";

        final String downloadDir = external + "/download/";
        final String name = infoBean.getName();    // 下载请求name
        final String path = infoBean.getPath();

        // Any leftover .temp file for this path is removed before the task's status is looked at,
        // in every branch.
        deleteFile(downloadDir + infoBean.getPath() + ".temp");

        final DownloadTask task = FileDownloader.getTask(name);
        if (task != null) {
            // Statuses 1 to 4 lead to a pause, 5 re-sends completion with the task's md5, 6 and 7
            // start the task again, and 8 resumes it. Any other status does nothing.
            switch (task.getStatus()) {
                case 1:
                case 2:
                case 3:
                case 4:
                    FileDownloader.pause(task.getName());

                    break;

                case 5:
                    notifyCompleted(name, task.getMd5());
                    break;

                case 6:
                case 7:
                    RequestHeaders.HeaderBuilder headerBuilder = new RequestHeaders.HeaderBuilder();
                    // Each restart or resume sends a Connection: close header, keyed by the task
                    // name.
                    headerBuilder.put(name, "Connection", "close");
                    FileDownloader.start(name, headerBuilder.build());
                    break;

                case 8:
                    RequestHeaders.HeaderBuilder headerBuilder1 = new RequestHeaders.HeaderBuilder();
                    headerBuilder1.put(name, "Connection", "close");
                    FileDownloader.resume(task.getName(), headerBuilder1.build());
                    break;
                default:
                    break;
            }
        } else {
            // With no task yet, the first start only takes a ConnectListener; the real download,
            // with directory and file path, starts inside onConnected.
            FileDownloader.start(name, new ConnectListener() {
                @Override
                public void onConnected(String url, String eTag, String type, long totalSize) {
                    // This local name shadows the outer one and is set to the url that the connect
                    // step reports.
                    String name = url;
                    RequestHeaders.HeaderBuilder headerBuilder = new RequestHeaders.HeaderBuilder();
                    headerBuilder.put(name, "Connection", "close");
                    FileDownloader.start(name, downloadDir, path, headerBuilder.build());
                }

                @Override
                public void onRetry(String url) {
                    String name = url;
                    RequestHeaders.HeaderBuilder headerBuilder = new RequestHeaders.HeaderBuilder();
                    headerBuilder.put(name, "Connection", "close");
                    FileDownloader.start(name, headerBuilder.build());
                }

                @Override
                public void onError(String url, ConnectErrorReason reason) {
                    // Uses the outer request name, not the url, so listeners hear of the failure
                    // under the name they asked for.
                    notifyFailed(name);
                }
            });
        }
    }

    /**
     * Null paths and missing files are skipped without error.
     */
    private void deleteFile(String path) {
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }

        }
    }

    /**
     * 下载监听
     */
    private DownloadListener downloadListener = new DownloadListenerAdapter() {
        // Retrying, waiting, preparing and prepared events only log and are not passed on to
        // UpdateListeners.
        @Override
        public void onRetrying(DownloadTask task, int retryTimes) {
            Log.d("UpdateManagerV2", "onFileDownloadStatusRetrying : " + "");
        }

        @Override
        public void onWaiting(DownloadTask task) {
            Log.d("UpdateManagerV2", "onFileDownloadStatusWaiting : " + "");
        }

        @Override
        public void onPreparing(DownloadTask task) {
            Log.d("UpdateManagerV2", "onFileDownloadStatusPreparing : " + "");
        }

        @Override
        public void onPrepared(DownloadTask task) {
            Log.d("UpdateManagerV2", "onFileDownloadStatusPrepared : " + "");
        }

        @Override
        public void onDownloading(DownloadTask task, float speedInMegaBytes, long remainingTime) {
            Log.d("UpdateManagerV2", "onFileDownloadStatusDownloading : " + "");
            // Progress is the downloaded size times 100 divided by the total in long arithmetic,
            // then cast to int, so 512 of 2048 bytes gives 25. The task path is passed in the
            // downloadUrl slot.
            notifyDownloading(task.getPath(), task.getName(), (int) (task.getDownloadedSize() * 100 / task.getTotalSize()), task.getMd5());
        }

        @Override
        public void onPaused(DownloadTask task) {
            Log.d("UpdateManagerV2", "onFileDownloadStatusPaused : " + "");
            final String name = task.getName();
            notifyPaused(name);
        }

        @Override
        public void onCompleted(DownloadTask task) {
            Log.d("UpdateManagerV2", "onFileDownloadStatusCompleted : " + task.getMd5());
            final String name = task.getName();
            // The md5 is what listeners receive as the second argument of onCompleted.
            final String savePath = task.getMd5();
            notifyCompleted(name, savePath);
        }

        @Override
        public void onFailed(String extra, DownloadTask task, DownloadListener.DownloadException cause) {
            // Listeners are told the name carried in extra, not the task's own name.
            final String name = extra;
            String type = cause.getType();
            cause.getUrl();
            if (DownloadException.TYPE_URL_ILLEGAL.equals(type)) {

            } else if (DownloadException.TYPE_STORAGE_SPACE_IS_FULL.equals(type)) {

            } else if (DownloadException.TYPE_NETWORK_DENIED.equals(type)) {

            } else if (DownloadException.TYPE_NETWORK_TIMEOUT.equals(type)) {

            }
            cause.getCause();
            cause.getMessage();
            Log.d("UpdateManagerV2", "onFileDownloadStatusFailed : " + "");
            notifyFailed(name);

        }
    };

    /**
     * Duplicates are ignored, so a listener added twice is still called once per event.
     */
    public void addListener(UpdateListener listener) {
        synchronized (sLock) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /**
     * Removing a listener that was never added does nothing.
     */
    public void removeListener(UpdateListener listener) {
        synchronized (sLock) {
            if (listeners.contains(listener)) {
                listeners.remove(listener);
            }
        }
    }

    /**
     * Builds a snapshot of the named task, or returns null when FileDownloader has no such task.
     * Status 4 maps to state 1, status 5 to state 3, and every other status to state 2.
     */
    public UpdateInfoBean getDownloadInfo(String name) {
        DownloadTask task = FileDownloader.getTask(name);
        UpdateInfoBean infoBean = null;
        if (task != null) {
            infoBean = new UpdateInfoBean();
            infoBean.setPath(task.getPath());
            infoBean.setName(task.getName());
            int status = task.getStatus();
            if (4 == status) {
                infoBean.setState(1);
            } else if (5 == status) {
                infoBean.setState(3);
            } else {
                infoBean.setState(2);
            }
            infoBean.setMd5(task.getMd5());
        }

        return infoBean;
    }

    private void notifyDownloading(final String downloadUrl, final String name, final int progress, final String md5) {
        final UpdateListener[] listenerArray;
        synchronized (sLock) {
            // The copy is taken under sLock, so the posted loop runs over a fixed set that
            // listeners added or removed in the meantime do not affect.
            listenerArray = listeners.toArray(new UpdateListener[listeners.size()]);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < listenerArray.length; i++) {
                    listenerArray[i].onDownloading(downloadUrl, name, progress, md5);
                }
            }
        });
    }

    private void notifyFailed(final String name) {
        final UpdateListener[] listenerArray;
        synchronized (sLock) {
            listenerArray = listeners.toArray(new UpdateListener[listeners.size()]);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < listenerArray.length; i++) {
                    listenerArray[i].onFailed(name);
                }
            }
        });
    }

    private void notifyCompleted(final String name, final String md5) {
        final UpdateListener[] listenerArray;
        synchronized (sLock) {
            listenerArray = listeners.toArray(new UpdateListener[listeners.size()]);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < listenerArray.length; i++) {
                    listenerArray[i].onCompleted(name, md5);
                }
            }
        });
    }

    private void notifyPaused(final String name) {
        final UpdateListener[] updateListeners;
        // Uses the same copy-then-post steps as the other notify methods, so paused events arrive
        // on the main thread in posting order.
        synchronized (sLock) {
            updateListeners = listeners.toArray(new UpdateListener[listeners.size()]);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < updateListeners.length; i++) {
                    updateListeners[i].onPaused(name);
                }
            }
        });
    }
}
