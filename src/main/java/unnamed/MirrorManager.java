package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hpplay.sdk.source.api.IBindSdkListener;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

/**
 * def : 基于 LelinkSourceSDK 实现镜像功能
 */
public class MirrorManager implements MirrorService {
    /**
     * Guards the lazy creation of the shared instance in getInstance().
     */
    private static final Object LOCK = new Object();
    private static MirrorManager instance;

    /**
     * Bound to the main looper, so the timeout and every callback to MirrorCallback run on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean bound;
    /**
     * Set from the SDK play listener's onStart and onStop, and cleared by stopMirror(); read
     * through isPlaying().
     */
    private boolean playing;
    private BrowseTimeoutTask timeoutTask;
    /**
     * Set by cancelSearch(). The browse and connect listeners check it so that late SDK results are
     * dropped or undone.
     */
    private boolean cancelled;
    /**
     * True from mirrorTo until a browse failure, a timeout, a play result or cancelSearch();
     * read through isSearching().
     */
    private boolean searching;
    /**
     * Keeps the cancelled branch of onBrowse from calling stopBrowse more than once per search.
     */
    private boolean browseStopped;

    /**
     * Returns the one shared instance; PlayControlPresenter reaches it through the MirrorService
     * interface.
     */
    public static final MirrorManager getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new MirrorManager();
                }
            }
        }
        return instance;
    }

    /**
     * def : 绑定 LelinkSourceSDK
     **/
    @Override
    public void init(Context context) {
        try {
            // 初始化乐iSdk
            String appKey = "YOUR_APP_ID";
            String secretKey = "YOUR_APP_SECRET";
            // The bind result is logged and kept in bound.
            LelinkSourceSDK.getInstance().bindSdk(context, appKey, secretKey, new IBindSdkListener() {
                @Override
                public void onBindCallback(boolean success) {
                    Log.e("MirrorManagerV3", " sdk bind state " + success);
                    bound = success;
                }
            });
        } catch (Exception e) {
            handleError(e);
        }
    }

    /**
     * Starts a device search for deviceIP and then connects and mirrors to the first Lelink device
     * with that IP. Each call resets the cancel flags, so an earlier cancelSearch() does not carry over.
     */
    @Override
    public void mirrorTo(Activity activity, String deviceIP, MirrorCallback callback) {
        cancelled = false;
        browseStopped = false;
        searching = true;
        try {
            LelinkSourceSDK.getInstance().setBrowseResultListener(new IBrowseListener() {
                @Override
                public void onBrowse(int type, final List<LelinkServiceInfo> lelinkServiceInfoList) {
                    TagLogger.logVerbose("MirrorManagerV3", "resultCode = " + type + ", list.size(): " + lelinkServiceInfoList.size());
                    for (int i = 0; i < lelinkServiceInfoList.size(); i++) {
                        TagLogger.logVerbose("MirrorManagerV3", "ip = " + lelinkServiceInfoList.get(i).getIp() + ", types = " + lelinkServiceInfoList.get(i).getTypes());
                    }
                    // After cancelSearch() the next browse result only stops browsing, once; a matching
                    // device that arrives then is ignored.
                    if (cancelled && !browseStopped) {
                        browseStopped = true;
                        try {
                            LelinkSourceSDK.getInstance().stopBrowse();
                        } catch (Exception e) {
                            handleError(e);
                        }
                    } else if (!cancelled) {
                        // resultCode 为 1 时在结果中查找目标 Lelink 设备,否则视为搜索失败
                        if (type == 1) {
                            LelinkServiceInfo targetDevice = null;
                            for (LelinkServiceInfo info : lelinkServiceInfoList) {
                                // Both conditions are needed: the types string must contain
                                // "Lelink" and the IP must equal deviceIP exactly. The first match
                                // wins.
                                if (info.getTypes().contains("Lelink") && deviceIP.equals(info.getIp())) {
                                    // Cancel the timeout before stopping the browse, so onSearchTimeout is
                                    // not also reported for a search that found its device.
                                    handler.removeCallbacks(timeoutTask);
                                    browseStopped = true;
                                    try {
                                        LelinkSourceSDK.getInstance().stopBrowse();
                                    } catch (Exception e) {
                                        handleError(e);
                                    }
                                    targetDevice = info;
                                    break;
                                }
                            }
                            // When a type 1 list has no match, browsing continues and the 10 s
                            // timeout still ends the search.
                            if (targetDevice != null) {
                                // Mirror arguments passed on to startMirror: extra 1, mode 4, audio
                                // off.
                                connectDevice(activity, targetDevice, 1, 4, false, callback);
                            }
                        } else {
                            if (timeoutTask != null) {
                                handler.removeCallbacks(timeoutTask);
                            }
                            // The browse listener may run off the main thread; searching and the
                            // callback are updated on the handler.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    searching = false;
                                    if (callback != null)
                                        callback.onMirrorError("身份验证失败，不能搜索设备");
                                }
                            });
                        }
                    }
                }
            });
            // Drops the timeout of a previous search, so it cannot end this new one.
            handler.removeCallbacks(timeoutTask);
            timeoutTask = new BrowseTimeoutTask(callback);
            // 10000 ms: the search is given up 10 seconds after starting when no matching device
            // was found.
            handler.postDelayed(timeoutTask, 10000);
            // startBrowse is called after the new timeout is posted.
            LelinkSourceSDK.getInstance().startBrowse(true, true);
        } catch (Exception e) {
            handleError(e);
            reportFailure(e.toString(), callback);
        }
    }

    /**
     * def : 连接设备
     **/
    private void connectDevice(Activity activity, final LelinkServiceInfo lelinkServiceInfo,
                               int extra, int mode, boolean audioEnable, final MirrorCallback callback) {
        try {
            // Registers the connect listener before connect(), so the connect result is not
            // missed.
            LelinkSourceSDK.getInstance().setConnectListener(new IConnectListener() {
                @Override
                public void onConnect(final LelinkServiceInfo lelinkServiceInfo, int what) {
                    TagLogger.logVerbose("MirrorManagerV3", "onConnect,lelinkServiceInfo.getIp() = " + lelinkServiceInfo.getIp() + ", types = " + lelinkServiceInfo.getTypes());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // cancelSearch() may have been called while the connection was being made.
                            // In that case drop the link instead of mirroring.
                            if (cancelled) {
                                try {
                                    LelinkSourceSDK.getInstance().disConnect(lelinkServiceInfo);
                                } catch (Exception e) {
                                    if (e != null) {
                                        handleError(e);
                                    }
                                }
                            } else {
                                // Mirror only into an activity that is still alive. Otherwise the
                                // connection stays open and the search ends as failed.
                                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                                    startMirror(activity, lelinkServiceInfo, extra, mode, audioEnable, callback);
                                } else {
                                    reportFailure("未知异常", callback);
                                }
                            }
                        }
                    });
                }

                @Override
                public void onDisconnect(LelinkServiceInfo lelinkServiceInfo, int errorCode,
                                         int extra) {
                    TagLogger.logVerbose("MirrorManagerV3", "onDisconnect,lelinkServiceInfo.getIp() = " + lelinkServiceInfo.getIp());
                    if (searching && !playing) {
                        reportFailure("连接失败", callback);
                    }
                }
            });
            LelinkSourceSDK.getInstance().connect(lelinkServiceInfo);
        } catch (Exception e) {
            if (e != null) {
                handleError(e);
            }
            reportFailure(String.valueOf(e), callback);
        }
    }

    /**
     * Ends a search that failed before playback: searching is cleared and the callback gets the
     * error text through onMirrorError, on the main thread, as for a browse failure.
     */
    private void reportFailure(final String message, final MirrorCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                searching = false;
                if (callback != null)
                    callback.onMirrorError(message);
            }
        });
    }

    /**
     * def : handle error
     **/
    private void handleError(Exception e) {
        Log.e("MirrorManagerV3", e.toString());
        reportError(e);
    }

    /**
     * Accepts null and reports "unknown error" in that case.
     */
    private void reportError(Exception e) {
        String msg = (e != null) ? e.toString() : "unknown error";
        ErrorReporter.getInstance().reportMirrorError(msg, "31813", true);
    }

    /**
     * def : 投放播放
     **/
    private void startMirror(Activity activity, LelinkServiceInfo lelinkServiceInfo, int extra,
                              int mode, boolean audioEnable, final MirrorCallback callback) {
        try {
            // The listener must be set before startMirror so that onStart or onError reach the
            // callback.
            LelinkSourceSDK.getInstance().setPlayListener(new ILelinkPlayerListener() { // 设置镜像播放监听
                @Override
                public void onLoading() {

                }

                @Override
                public void onStart() {
                    TagLogger.logVerbose("MirrorManagerV3", "onStart");
                    // playing changes on the listener's thread, while searching and the callback
                    // change on the main thread.
                    playing = true;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            searching = false;
                            if (callback != null)
                                callback.onMirrorStarted();
                        }
                    });
                }

                @Override
                public void onPause() {
                    TagLogger.logVerbose("MirrorManagerV3", "onPause");
                }

                @Override
                public void onCompletion() {
                    TagLogger.logVerbose("MirrorManagerV3", "onCompletion");
                }

                @Override
                public void onStop() {
                    playing = false;
                    TagLogger.logVerbose("MirrorManagerV3", "onStop");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            searching = false;
                            if (callback != null)
                                callback.onMirrorStopped();
                        }
                    });
                }

                @Override
                public void onSeekComplete(int position) {
                    TagLogger.logVerbose("MirrorManagerV3", "onSeekComplete");
                }

                @Override
                public void onInfo(int what, int extra) {
                    TagLogger.logVerbose("MirrorManagerV3", "onInfo");

                }

                @Override
                public void onError(int what, final int extra) {
                    String errorMessage = "未知异常";
                    // Only what 211000 with extra 211001, 211002 or 211004 has a specific text;
                    // every other code keeps the default text.
                    if (what == 211000) {
                        if (extra == 211001) {
                            errorMessage = "不支持镜像";
                        } else if (extra == 211002) {
                            errorMessage = "镜像权限拒绝";
                        } else if (extra == 211004) {
                            errorMessage = "设备不支持镜像";
                        }
                    }
                    TagLogger.logVerbose("MirrorManagerV3", "onError what:" + what + " extra:" + extra + "text: " + errorMessage);
                    final String finalErrorMessage = errorMessage;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            searching = false;
                            if (callback != null)
                                callback.onMirrorError(finalErrorMessage);
                        }
                    });

                }

                @Override
                public void onVolumeChanged(float percent) {
                    TagLogger.logVerbose("MirrorManagerV3", "onVolumeChanged");
                }

                @Override
                public void onPositionUpdate(long duration, long position) {
                    TagLogger.logVerbose("MirrorManagerV3", "onPositionUpdate");
                }
            });
            // 开始镜像
            LelinkSourceSDK.getInstance().startMirror(lelinkServiceInfo, extra, mode, audioEnable, "");
        } catch (Exception e) {
            handleError(e);
            reportFailure(e.toString(), callback);
        }
    }

    /**
     * def : 停止镜像播放
     **/
    @Override
    public void stopMirror() {
        // Cleared before stopPlay, so isPlaying() reads false even when stopPlay throws.
        playing = false;
        try {
            LelinkSourceSDK.getInstance().stopPlay();
        } catch (Exception e) {
            handleError(e);
        }
    }

    /**
     * def : 取消设备搜索,移除搜索超时任务
     **/
    @Override
    public void cancelSearch() {
        // Browsing is not stopped here. The next onBrowse result stops it, and a pending onConnect
        // disconnects.
        cancelled = true;
        searching = false;
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
        }
    }

    @Override
    public boolean isPlaying() {
        return playing;

    }

    @Override
    public boolean isBound() {
        return bound;
    }

    @Override
    public boolean isSearching() {
        return searching;
    }


    /***
     * 搜索超时
     */
    class BrowseTimeoutTask implements Runnable {
        private MirrorCallback callback;

        BrowseTimeoutTask(MirrorCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            // Set first, so a later cancelled browse result does not call stopBrowse again.
            browseStopped = true;
            try {
                LelinkSourceSDK.getInstance().stopBrowse();
            } catch (Exception e) {
                handleError(e);
            }
            searching = false;
            if (callback != null) {
                callback.onSearchTimeout();
            }
        }
    }
}
