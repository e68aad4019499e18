/*
 * Runs an update check, APK download and install as an Android service driven by a table of state
 * actions, where rows follow the seven state constants and columns the six event constants, and
 * ServiceBinder turns IUpdateService calls into events on the StateMachine. Checking runs on
 * AsyncTask's pool and hands its result back to the main Handler. Downloading goes through a
 * FileDownloader whose listener callbacks, together with NetworkChecker callbacks, pause, resume
 * or retry it. Installing uses an RcSession package manager, and the result comes either from its
 * observer or from InstallChecker polling. Each step records an outbound code in state and
 * stateDetail and pushes it through notifyState to RemoteCallbackList clients, so late registrants
 * get the latest report replayed. Observers come from ObserverStore by the Task extra of startTask
 * intents, and the service stops itself whenever a step ends with none registered.
 */
package cn.synoto.sdk.peer.client.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageInstallObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseArray;

import cn.synoto.sdk.BuildConfigProvider;
import cn.synoto.sdk.SdkManager;
import cn.synoto.sdk.common.client.download.Downloader;
import cn.synoto.sdk.common.client.download.FileDownloader;
import cn.synoto.sdk.common.client.util.NetworkChecker;
import cn.synoto.sdk.common.client.mvp.FlagSet;
import cn.synoto.sdk.common.client.mvp.StateAction;
import cn.synoto.sdk.common.client.mvp.StateMachine;
import cn.synoto.sdk.common.client.mvp.model.VersionInfo;
import cn.synoto.sdk.common.client.service.IUpdateCallback;
import cn.synoto.sdk.common.client.service.IUpdateService;
import cn.synoto.sdk.common.client.util.NetworkUtils;
import cn.synoto.sdk.common.client.util.ResponseUtils;
import cn.synoto.sdk.common.util.Md5Utils;
import cn.synoto.sdk.peer.client.api.PeerClient;

import com.adups.remote.core.RcSession;
import com.adups.remote.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.security.InvalidParameterException;
import java.util.LinkedList;
import java.util.List;

/**
 * The service is the listener for its own FileDownloader and NetworkChecker, so download
 * completion, progress, errors and connectivity changes all arrive here and feed back into the
 * state machine and the outbound reports.
 */
public class DownloadUpdateService extends Service
        implements Downloader.Listener, NetworkChecker.NetworkMonitorCallback {
    /**
     * Update types tried in this order by checkRunnable and loadLatestVersionInfo, and the first
     * type that yields a result wins, so type 0 is preferred over type 1; apkFileName names type 0
     * "Care" and type 1 "Core".
     */
    public static final int[] candidateTypes =
            new int[]{
                    0, 1
            };
    /**
     * Machine states double as row indexes into transitionTable, some also serve as keys in the
     * machine's store, and dispatchState reuses their values as outbound report codes, so changing
     * a value shifts all of these uses at once.
     */
    private final int stateStandby = 0;
    /**
     * Machine state while checkRunnable runs; as a store key it holds the candidate type index
     * where the check stopped.
     */
    private final int stateInstallChecking = 1;
    /**
     * Machine state after a check has finished; as a store key it holds the last server status
     * code returned by checkServerStatus.
     */
    private final int stateDownloadChecking = 2;
    /**
     * Machine state while the downloader is active; its value 3 is also what ServiceBinder.resume
     * sends as an event, which is the eventResume column.
     */
    private final int stateInstallDownloading = 3;
    /**
     * Machine state after a pause; as a store key it holds the Boolean telling whether the pause
     * came from the user, and as a report code 4 is delivered through notifyDownloading.
     */
    private final int statePaused = 4;
    /**
     * Reached as stateStandby + 5 when the downloader reports state 16; as a report code, 5 is the
     * pause report that setDownloadingState sends through notifyPaused.
     */
    private final int stateDownloading = 5;
    /**
     * Machine state during an install, in which every event only yields a message; as a report
     * code, 6 is delivered through notifyDownloaded.
     */
    private final int stateInstalling = 6;
    /**
     * Store key for the current VersionInfo, kept apart from the state values 1, 2 and 4 that are
     * also used as store keys.
     */
    private final int keyVersionInfo = 10;
    /**
     * Event constants index the columns of each row; start and install take a VersionInfo
     * argument, and pause takes an Integer reason, which is 1 from ServiceBinder.pause and 2 from
     * the mobile-network checks.
     */
    private final int eventCheck = 0;
    private final int eventStart = 1;
    private final int eventPause = 2;
    private final int eventResume = 3;
    private final int eventCancel = 4;
    private final int eventInstall = 5;
    /**
     * Rows are machine states 0–6 and columns events 0–5, in the order named by stateName and
     * eventName in onCreate, and each entry's perform receives the argument passed to sendEvent.
     * Plain MessageAction entries carry only a refusal message, while subclasses that override
     * perform do the work shown.
     */
    private StateAction[][] transitionTable = new StateAction[][] {
            {
                    new StateAction() {
                        @Override
                        public void perform(StateMachine machine, Object arg) {
                            // Standby plus check starts a fresh check; startCheck moves the
                            // machine first, so the checking row refuses every event until the
                            // result arrives.
                            startCheck();
                        }
                    },
                    new StateAction() {
                        @Override
                        public void perform(StateMachine machine, Object arg) {
                            // Only a VersionInfo is accepted; null also fails instanceof, so start
                            // with no info throws InvalidParameterException out of sendEvent.
                            if (!(arg instanceof VersionInfo)) {
                                throw new InvalidParameterException(arg + " invalid.");
                            }
                            startDownload((VersionInfo) arg);
                        }
                    },
                    new StateMachine.MessageAction("Can't pause, because no download started."),
                    new StateMachine.MessageAction("Can't resume, because no download started."),
                    new StateMachine.MessageAction("Cancel when standby.") {
                        @Override
                        public void perform(StateMachine machine, Object arg) {
                            // Even with no download, cancel runs cancelDownload, which reports
                            // code 7 with detail 1 and may stop the service when no observer is
                            // registered.
                            cancelDownload();
                        }
                    },
                    new StateMachine.MessageAction("Can't install, because no download finished.")
            },
            {
                    new StateMachine.MessageAction("Already in checking."),
                    new StateMachine.MessageAction("Checking, Please wait a moment."),
                    new StateMachine.MessageAction("Can't pause, because no download started."),
                    new StateMachine.MessageAction("Can't resume, because no download started."),
                    new StateMachine.MessageAction("Can't cancel, because no download started."),
                    new StateMachine.MessageAction("Can't install, because no download finished.")
            },
            {
                    new StateMachine.MessageAction("Check again.") {
                        @Override
                        public void perform(StateMachine machine, Object arg) {
                            // After a finished check, a new check is allowed and simply runs
                            // checkRunnable again.
                            startCheck();
                        }
                    },
                    new StateAction() {
                        @Override
                        public void perform(StateMachine machine, Object arg) {
                            if (!(arg instanceof VersionInfo)) {
                                throw new InvalidParameterException(arg + " invalid.");
                            }
                            // Starting from a checked state creates the downloader unless one
                            // already exists, then reports code 4 with detail 1.
                            startDownload((VersionInfo) arg);
                        }
                    },
                    new StateMachine.MessageAction("Can't pause, because no download started."),
                    new StateMachine.MessageAction("Can't resume, because no download started."),
                    new StateMachine.MessageAction("Cancel when checked.") {
                        @Override
                        public void perform(StateMachine machine, Object arg) {
                            cancelDownload();
                        }
                    },
                    new StateMachine.MessageAction("Install when checked.") {
                        @Override
                        public void perform(StateMachine machine, Object arg) {
                            // The argument is cast without an instanceof test, so a
                            // non-VersionInfo argument throws ClassCastException before the null
                            // check.
                            VersionInfo info = (VersionInfo) arg;
                            if (info == null) {
                                throw new Resources.NotFoundException("Not found VersionInfo.");
                            }
                            // isApkValid deletes an APK whose MD5 differs from info.filemd5, so
                            // this failure path also removes the bad file before the exception
                            // leaves sendEvent.
                            if (!isApkValid(getApplicationContext(), info)) {
                                throw new Resources.NotFoundException(
                                        "Not found downloaded VersionInfo.");
                            }
                            File file = new File(apkPath(getApplicationContext(), info));
                            // installApk moves the machine to stateInstalling, so further events
                            // are refused until finishWithState returns it to standby.
                            installApk(file, info);
                        }
                    },
            },
            {
                    new StateMachine.MessageAction("Can't check, because already download started."),
                    new StateMachine.MessageAction("Replace download.") {
                        @Override
                        public void perform(StateMachine machine, Object arg) {
                            if (!(arg instanceof VersionInfo)) {
                                throw new InvalidParameterException(arg + " invalid.");
                            }
                            // While downloading, a start whose info isSameAs the current one only
                            // refreshes the stored info, or restarts after exhausted retries; a
                            // different version discards the downloader and starts a new one.
                            replaceDownload((VersionInfo) arg);
                        }
                    },
                    new StateMachine.MessageAction("Pause download.") {
                        @Override
                        public void perform(StateMachine machine, Object arg) {
                            logDebug("Pause state "
                                    + FileDownloader.stateName(downloader.getState()));
                            // Removing a queued retry keeps a delayed retryRunnable from
                            // restarting the download right after this pause.
                            handler.removeCallbacks(retryRunnable);
                            downloader.pause();
                            // The reason is unboxed from an Integer, so sendEvent(eventPause,
                            // null) throws NullPointerException; 1 marks a user pause and 2 a
                            // pause forced by a mobile network.
                            int pausedReason = (Integer) arg;
                            // The second argument is the user-pause flag that onNetworkChanged
                            // reads back as a Boolean under key statePaused; it auto-resumes only
                            // when that value is false, so a user pause survives network changes.
                            machine.moveTo(statePaused, pausedReason == 1);
                            // Reports code 5 with the pause reason as detail, for example (5, 2)
                            // when a mobile connection paused the download.
                            setDownloadingState((VersionInfo) stateMachine.get(keyVersionInfo),
                                    pausedReason);
                        }
                    },
                    new StateMachine.MessageAction("Can't resume, because no pause download."),
                    new StateMachine.MessageAction("Cancel download.") {
                        @Override
                        public void perform(StateMachine machine, Object arg) {
                            // The downloader is cancelled before cancelDownload, which then
                            // detaches the listener, releases it and clears the field.
                            downloader.cancel();
                            cancelDownload();
                        }
                    },
                    new StateMachine.MessageAction("Can't install, because download started.")
            },
            {
                    new StateMachine.MessageAction("Can't check, because download paused."),
                    new StateMachine.MessageAction("Start download when paused.") {
                        @Override
                        public void perform(StateMachine machine, Object arg) {
                            // Clearing the pause flag stops onNetworkChanged from treating this
                            // download as waiting for an automatic resume.
                            machine.put(statePaused, null);
                            // A nonzero retryCount means an error had stopped the downloader, so
                            // retryRunnable restarts it and again applies the mobile-network rule;
                            // with no failures the paused downloader is resumed directly. Example:
                            // paused after two failed attempts runs retryRunnable; paused with
                            // none calls resume.
                            if(retryCount != 0) {
                                retryRunnable.run();
                            } else {
                                downloader.resume();
                            }
                            retryCount = 0;
                            logDebug("download fail try again num cleared.");
                            // Back in the downloading row, the service reports code 4 with detail
                            // 1, the same report that startDownload sends.
                            machine.moveTo(stateInstallDownloading);
                            state = statePaused;
                            stateDetail = 1;
                            notifyState(statePaused, 1, 0,
                                    machine.get(keyVersionInfo));
                        }
                    },
                    new StateMachine.MessageAction("Already paused."),
                    new StateMachine.MessageAction("Resume download.") {
                        @Override
                        public void perform(StateMachine machine, Object arg) {
                            // Unlike start in this row, resume always calls downloader.resume, and
                            // it leaves both retryCount and the stored pause flag as they are.
                            downloader.resume();
                            machine.moveTo(stateInstallDownloading);
                            state = statePaused;
                            stateDetail = 1;
                            notifyState(statePaused, 1, 0,
                                    stateMachine.get(keyVersionInfo));
                        }
                    },
                    new StateMachine.MessageAction("Cancel download when paused.") {
                        @Override
                        public void perform(StateMachine machine, Object arg) {
                            // Cancelling from pause cancels the downloader first, then
                            // cancelDownload releases it and reports code 7.
                            downloader.cancel();
                            cancelDownload();
                        }
                    },
                    new StateMachine.MessageAction("Can't install, because download paused.")
            },
            {
                    new StateMachine.MessageAction("Can't check, because download finished."),
                    new StateMachine.MessageAction("Replace downloaded.") {
                        @Override
                        public void perform(StateMachine machine, Object arg) {
                            if (!(arg instanceof VersionInfo)) {
                                throw new InvalidParameterException(arg + " invalid.");
                            }
                            // After a finished download, a start with the same info only refreshes
                            // it, because retryCount is below 5 after a completed download; a
                            // different version starts a new download.
                            replaceDownload((VersionInfo) arg);
                        }
                    },
                    new StateMachine.MessageAction("Can't pause, because download finished."),
                    new StateMachine.MessageAction("Can't resume, because download finished."),
                    new StateMachine.MessageAction("Cancel when download finished.") {
                        @Override
                        public void perform(StateMachine machine, Object arg) {
                            // Cancel after completion returns to standby and releases the
                            // downloader, reporting code 7 with detail 1.
                            cancelDownload();
                        }
                    },
                    new StateMachine.MessageAction("Install in background.") {
                        @Override
                        public void perform(StateMachine machine, Object arg) {
                            // The argument is cast directly, and the file at apkPath for that info
                            // is installed without the isApkValid check used when installing after
                            // a check.
                            VersionInfo info = (VersionInfo) arg;
                            File file = new File(apkPath(getApplicationContext(), info));
                            installApk(file, info);
                        }
                    },
            },
            {
                    new StateMachine.MessageAction("Can't check, because installing."),
                    new StateMachine.MessageAction("Can't start, because installing."),
                    new StateMachine.MessageAction("Can't pause, because installing."),
                    new StateMachine.MessageAction("Can't resume, because installing."),
                    new StateMachine.MessageAction("Can't cancel, because installing."),
                    new StateMachine.MessageAction("Can't instal, because installing.")
            }
    };
    /**
     * This is the last outbound report code, listed in the setDownloadingState Javadoc, not the
     * machine state; with stateDetail it is replayed to callbacks and observers that register
     * late.
     */
    private int state = stateStandby;
    private int stateDetail = -1;
    private StateMachine stateMachine;
    private ServiceBinder binder;
    private ObserverRegistry observerRegistry;
    /**
     * These hold the last connectivity seen by onNetworkChanged; all three start false, so the
     * first callback that reports any network counts as a change.
     */
    private boolean cellularConnected;
    private boolean ethernetConnected;
    private boolean wifiConnected;
    private NetworkChecker networkMonitor;
    private Downloader downloader;
    /**
     * This counts failed attempts since the last reset. onDownloadError schedules a retry while it
     * is below 5, and it is reset when a network change allows resuming, when start is sent while
     * paused, and in replaceDownload after exhausted retries.
     */
    private int retryCount;
    /**
     * These flags are set through ServiceBinder.start. When flag 1 is set, retryRunnable and
     * onNetworkChanged skip the mobile-network pause for updates that are not type 1.
     */
    private FlagSet downloadPolicy;
    /**
     * Created in onCreate; postRunnable work, retries and InstallChecker polls all run on its
     * thread, which keeps state changes off the pool threads.
     */
    private Handler handler;
    private Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            // The stored info is dereferenced without a null check, so this runnable assumes a
            // download was started and its VersionInfo stored.
            VersionInfo info = (VersionInfo) stateMachine.get(keyVersionInfo);
            // Type 1 updates (isReadyStatus) and policy flag 1 skip the network test; otherwise a
            // mobile connection sends pause with reason 2 instead of restarting. Example: type 0
            // with no flags on cellular is paused, while on Wi-Fi it restarts.
            if (!isReadyStatus(info.updateType)
                    && !downloadPolicy.hasFlag(1)) {
                if (NetworkChecker.isMobileNetwork(getApplicationContext())) {
                    stateMachine.sendEvent(eventPause, 2);
                } else {
                    downloader.start();
                }
            } else {
                downloader.start();
            }
        }
    };
    /**
     * Runs on AsyncTask.THREAD_POOL_EXECUTOR because checkServerStatus does blocking network and
     * file work; its results go into the machine store and then back to the main handler.
     */
    private Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            DownloadUpdateService service = DownloadUpdateService.this;
            int index = 0;
            int status = 0;
            VersionInfo info = null;
            // Failure with code 1 stops the loop, and success with a cached update stops it.
            // Success without an update, or any other failure, goes on to the next type. Example:
            // type 0 succeeds but its version is already installed, so loadVersionInfo returns
            // null and type 1 is checked.
            for (int i = 0; i < candidateTypes.length; i++) {
                index = candidateTypes[i];
                status = checkServerStatus(index);
                if(!ResponseUtils.isSuccess(status)) {
                    if (ResponseUtils.getCode(status) == 1) {
                        break;
                    }
                } else {
                    info = loadVersionInfo(service, index);
                    if (info != null) {
                        break;
                    }
                }
            }
            // If the loop ends without a break, index and status come from the last candidate and
            // info is null; each is stored under the key that installRunnable reads.
            stateMachine.put(stateDownloadChecking, Integer.valueOf(status));
            stateMachine.put(stateInstallChecking, Integer.valueOf(index));
            stateMachine.put(keyVersionInfo, info);
            // Posting to the main handler keeps the state change and notifications on the same
            // thread as the binder-driven actions.
            postRunnable(installRunnable);
        }
    };
    private Runnable installRunnable = new Runnable() {
        @Override
        public void run() {
            // This runnable completes the check: it moves to stateDownloadChecking and reports
            // code 1 whose extra is the candidate index, which dispatchState passes as the
            // notifyChecked max argument.
            VersionInfo info = (VersionInfo) stateMachine.get(keyVersionInfo);
            stateMachine.moveTo(stateDownloadChecking);
            // stateStandby + 1 is report code 1, check complete, delivered through notifyChecked.
            state = stateStandby + 1;
            stateDetail = 0;
            notifyState(state, stateDetail, (Integer) stateMachine.get(stateInstallChecking),
                    info);
            // When nobody observes, the service stops once the check result has been sent.
            if (observerRegistry.observerCount() == 0) {
                stopSelf();
            }
        }
    };

    public DownloadUpdateService() {
    }

    /**
     * Returns the cached VersionInfo for the type only when its versionCode differs from the
     * installed one; otherwise it deletes the stale APK and version file and returns null.
     * Example: a cached 120 against an installed 118 is returned, while 120 against 120 cleans up.
     */
    public static VersionInfo loadVersionInfo(Context context, int updateType) {
        File file = new File(context.getCacheDir(), versionFileName(updateType));
        ObjectInputStream objectReader = null;
        FileInputStream fileReader = null;
        try {
            fileReader = new FileInputStream(file);
            objectReader = new ObjectInputStream(fileReader);
            VersionInfo info = (VersionInfo) objectReader.readObject();
            if (info != null) {
                // The local code from VersionInfo.getVersionCode is used only when the channel
                // names no update host.
                int localVersionCode = VersionInfo.getVersionCode(context, updateType);
                int versionCode = 0;
                String updateHost = VersionInfo
                        .extractUpdateHost(info.channel);
                if (!TextUtils.isEmpty(updateHost)) {
                    // The host "self" stands for this app's own package.
                    if ("self".equals(updateHost)) {
                        updateHost = context.getPackageName();
                    }
                    try {
                        // If the host package is not installed, versionCode stays 0, so any cached
                        // version other than 0 is returned as an update.
                        versionCode = context
                                .getPackageManager()
                                .getPackageInfo(updateHost, 0).versionCode;
                    } catch (PackageManager.NameNotFoundException e) {
                        // ignore
                    }
                } else {
                    versionCode = localVersionCode;
                }
                // Inequality, not greater-than, decides, so a cached code lower than the installed
                // one is also returned as an update.
                if (info.versionCode != versionCode) {
                    // The info is stamped with the type it was loaded under, which apkFileName,
                    // isReadyStatus and deleteStaleFiles read.
                    info.updateType = updateType;
                    return info;
                }
                // Equal codes mean the version is already installed, so its downloaded APK and the
                // version file are both removed.
                StringBuilder sb = new StringBuilder();
                file = new File(apkPath(context, info));
                if (file.exists()) {
                    file.delete();
                    sb.append("The ")
                            .append(apkFileName(info))
                            .append(" installed,")
                            .append(" the ")
                            .append(file.getName())
                            .append(" has been deleted! ");
                }
                file = new File(context.getCacheDir(), versionFileName(updateType));
                file.delete();
                sb.append("Version latest, the ")
                        .append(file.getName())
                        .append(" has been deleted!");
                logInfo(sb.toString());
                return null;
            } else {
                // A null object read from the file is treated as invalid, and the file is deleted
                // so a later check can write it again.
                logInfo("Invalid VersionInfo from " + updateType + ", file "
                        + (file.exists() ? "exists" : "nonexistent."));
                file.delete();
            }
        } catch (FileNotFoundException e) {
            // ignore
        } catch (ClassNotFoundException e) {
            // An unreadable or incompatible cache file is deleted so the next server check starts
            // clean; a missing file simply means no cached update and is not logged.
            logError("" + e.getMessage());
            file.delete();
        } catch (IOException e) {
            logError("" + e.getMessage());
            file.delete();
        } finally {
            // Closing the ObjectInputStream also closes the FileInputStream beneath it; the
            // FileInputStream is closed directly only when the ObjectInputStream could not be
            // built over it.
            if (objectReader != null) {
                try {
                    objectReader.close();
                } catch (IOException e) {
                    // ignore
                }
            } else if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        return null;
    }

    /**
     * Example: type 1 gives "Update_t1.txt"; checkServerStatus, loadVersionInfo and
     * deleteStaleFiles all build the cache path from this name.
     */
    public static String versionFileName(int type) {
        return String.format("Update_t%s.txt", type);
    }

    /**
     * The APK lives in the app's cache directory beside the version files.
     */
    public static String apkPath(Context context, VersionInfo info) {
        return context.getCacheDir().getAbsolutePath()
                + File.separator + apkFileName(info);
    }

    /**
     * Example: updateType 0 with versionCode 120 gives "RemoteCare-Updated-120.apk"; any type
     * other than 0 or 1 leaves the part empty, giving "Remote-Updated-120.apk".
     */
    public static String apkFileName(VersionInfo info) {
        String typeName = "";
        switch (info.updateType) {
            case 0:
                typeName = "Care";
                break;
            case 1:
                typeName = "Core";
                break;
        }
        return String.format("Remote%1$s-Updated-%2$s.apk", typeName, info.versionCode);
    }

    private void startCheck() {
        // The move happens before the task is queued, so events sent meanwhile hit the checking
        // row and are refused.
        stateMachine.moveTo(stateInstallChecking);
        AsyncTask.THREAD_POOL_EXECUTOR.execute(checkRunnable);
    }

    /**
     * Every report goes first to the local observer registry, then to all remote callbacks; info
     * is cast, so only a VersionInfo or null may be passed.
     */
    private void notifyState(int stateOut, int detail, int extra, Object info) {
        observerRegistry.onState(stateOut, detail, extra, (VersionInfo) info);
        binder.broadcastState(stateOut, detail, extra, (VersionInfo) info);
    }

    /**
     * The task value is the key returned by ObserverStore.add; action true registers that observer
     * in onStartCommand and false unregisters it.
     */
    public static void startTask(Context context, int task, boolean action) {
        Intent intent = new Intent(context, DownloadUpdateService.class);
        intent.putExtra("Action", action);
        intent.putExtra("Task", task);
        context.startService(intent);
    }

    /**
     * state, 返回状态, 取值如下:
     * 0: 待机状态.
     * 1: 检查更新完成.
     * 4: 下载中.
     * 5: 下载暂停, stateDetail存放暂停原因.
     * 6: 下载完成.
     * 7: 用户取消下载.
     * 8: 下载出错, 达到重试极限.
     * 9: 安装中.
     * 10: 安装结束, stateDetail: 0为安装完成, 5为没有系统权限, 9为安装失败.
     * 11: 下载进度刷新.
     */
    private void setDownloadingState(VersionInfo info, int detail) {
        // Reports code 5 with the pause reason in detail, for example 1 after a user pause and 2
        // after a mobile-network pause.
        state = stateDownloading;
        stateDetail = detail;
        notifyState(state, stateDetail, 0, info);
    }

    /**
     * Static and run on the AsyncTask pool, so the RcSession lookup and install request never
     * block the main handler; the result comes back only through the observer.
     */
    private static void installInBackground(final File apkFile, final IPackageInstallObserver.Stub observer) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                long duration = System.currentTimeMillis();
                logDebug("backgroundInstallApkFrom(" + apkFile.getAbsolutePath() +
                        ")");
                RcSession rcSession = SdkManager
                        .getInstance().getRcSession(null);
                // The session lookup and the install request are timed separately, and both
                // durations go to the debug log.
                logDebug("getRcSession " + (System.currentTimeMillis() - duration) + "ms");
                duration = System.currentTimeMillis();
                // Without an RcSession the observer receives return code -99 with "no
                // permissions.", which installApk maps to detail 5; a null observer gets no report
                // at all.
                if (rcSession != null) {
                    rcSession.getPackageManager()
                            .installPackage(Uri.fromFile(apkFile),
                                    observer,
                                    2,
                                    "");
                    logDebug("backgroundInstalling " + (System.currentTimeMillis() - duration) + "ms");
                    duration = System.currentTimeMillis();
                } else if (observer != null) {
                    try {
                        observer.packageInstalled("no permissions.",
                                -99);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void installApk(final File apkFile, final VersionInfo info) {
        // Storing info here makes it the VersionInfo replayed to late registrants during and after
        // the install.
        stateMachine.put(keyVersionInfo, info);
        stateMachine.moveTo(stateInstalling);
        // stateStandby + 9 is report code 9, installing, with detail 1.
        state = stateStandby + 9;
        stateDetail = 1;
        notifyState(state, stateDetail, 0, info);
        // Without system permission the install ends at once with detail 5 and the machine goes
        // back to standby.
        if (hasSystemPermission(getApplicationContext())) {
            // The checker polls every 2 seconds for the new package as a second path to
            // completion, next to the install observer.
            final InstallChecker checker = new InstallChecker();
            checker.startWithInfo(info);
            installInBackground(apkFile, new IPackageInstallObserver.Stub() {
                @Override
                public void packageInstalled(final String packageName, final int returnCode) throws RemoteException {
                    // The observer is called on a binder thread, so its result is posted to the
                    // main handler, where the checker and the state machine are touched.
                    postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            // Whichever path finishes first wins: once the checker has seen the
                            // install and stopped, a later observer result is ignored. A null
                            // packageName means the checker could not read the archive and never
                            // ran, so the observer alone decides.
                            if(checker.isRunning() || checker.packageName == null) {
                                logInfo("install in background result code is " + returnCode + ", msg is " + packageName);
                                checker.stop();
                                // Example: -99 gives detail 5, -3 or any other negative code gives
                                // 9, and 0 or a positive code gives 0, which also deletes the
                                // stale files.
                                finishWithState(info, returnCode == -99 ?
                                        5 : (returnCode < 0 ? 9 : 0));
                            }
                        }
                    });
                }
            });
        } else {
            logInfo("No system permissions.");
            finishWithState(info, 5);
        }
    }

    private void postRunnable(Runnable r) {
        handler.post(r);
    }

    static void logInfo(String message) {
        LogUtils.info("DownloadUpdateS", message);
    }

    /**
     * Example: permission flags 2, 4 or 6 give true, while 0 or 1 give false.
     */
    public static boolean hasSystemPermission(Context context) {
        int flags = NetworkUtils.getPermissionFlags(context);
        return (flags & 6) != 0;
    }

    /**
     * Returns the first cached update in candidateTypes order; each loadVersionInfo call may
     * delete cache files as a side effect.
     */
    public static VersionInfo loadLatestVersionInfo(Context context) {
        for (int type : candidateTypes) {
            VersionInfo info = loadVersionInfo(context, type);
            if (info != null) {
                return info;
            }
        }
        return null;
    }

    private void cancelDownload() {
        // The info is read before the downloader is released so the cancel report can still carry
        // it.
        VersionInfo info = (VersionInfo) stateMachine.get(keyVersionInfo);
        // Detaching the network callback stops onNetworkChanged from acting on a downloader that
        // no longer exists.
        networkMonitor.setCallback(null);
        stateMachine.moveTo(stateStandby);
        releaseDownloader();
        // stateStandby + 7 is report code 7, cancelled, with detail 1.
        state = stateStandby + 7;
        stateDetail = 1;
        notifyState(state, stateDetail, 0, info);
        if (observerRegistry.observerCount() == 0) {
            stopSelf();
        }
    }

    private void ensureDownloader(VersionInfo info) {
        // A downloader is created only when none exists; an existing one, and the info stored with
        // it, are kept unchanged.
        if(downloader == null) {
            String filePath = apkPath(getApplicationContext(), info);
            File file = new File(filePath);
            // The download target is the final apkPath name, so isApkValid and the install steps
            // find the file at the same path.
            downloader = new FileDownloader(info.apkUrl, file);
            stateMachine.put(keyVersionInfo, info);
            downloader.setListener(this);
        }
    }

    /**
     * Used by ObserverRegistry.register and ObserverStore.add so a null observer fails immediately
     * instead of being stored.
     */
    private static void requireObserver(Object o) {
        if (null == o) {
            throw new NullPointerException("The observer is null");
        }
    }

    private void finishWithState(VersionInfo info, int detail) {
        // Only a successful install, detail 0, deletes the APK and version file; failure details
        // leave both in the cache.
        if (detail == 0) {
            deleteStaleFiles(getApplicationContext(), info);
        }
        stateMachine.moveTo(stateStandby);
        releaseDownloader();
        // stateStandby + 10 is report code 10, install finished, with the result in detail.
        state = stateStandby + 10;
        stateDetail = detail;
        notifyState(state, stateDetail, 0, info);
        if (observerRegistry.observerCount() == 0) {
            stopSelf();
        }
    }

    static void logError(String message) {
        LogUtils.error("DownloadUpdateS", message);
    }

    public static boolean isReadyStatus(int updateType) {
        // Update type 1 bypasses the mobile-network pause in retryRunnable and onNetworkChanged.
        return updateType == 1;
    }

    /**
     * Returns true for an existing file whose MD5 matches info.filemd5, or for any existing file
     * when no MD5 is known; a mismatching file is deleted and false is returned.
     */
    public static boolean isApkValid(Context context, VersionInfo info) {
        File file = new File(apkPath(context, info));
        boolean ret = false;
        if (file.exists()) {
            if (info.filemd5 != null) {
                String fileMd5 = Md5Utils.fileMd5(file);
                if (info.filemd5.equals(fileMd5)) {
                    ret = true;
                } else {
                    file.delete();
                    logError("The md5 mismatch, server.md5 = " + info.filemd5 + ", file.md5 = " +
                            fileMd5);
                }
            } else {
                ret = true;
            }
        }
        return ret;
    }

    public static void deleteStaleFiles(Context context, VersionInfo info) {
        // Both paths are derived from info, so updateType and versionCode must match those used at
        // download time for the right files to be found.
        File file = new File(context.getCacheDir(), versionFileName(info.updateType));
        File apk = new File(apkPath(context, info));
        StringBuilder sb = new StringBuilder();
        if (apk.exists()) {
            apk.delete();
            sb.append("The ")
                    .append(apkFileName(info))
                    .append(" installed,")
                    .append(" the ")
                    .append(apk.getName())
                    .append(" has been deleted! ");
        }
        if (file.exists()) {
            file.delete();
            sb.append("Version latest, the ")
                    .append(file.getName())
                    .append(" has been deleted!");
        }
        // A log line is written only when at least one file was actually deleted.
        if(sb.length() != 0) {
            logInfo(sb.toString());
        }
    }

    private void startDownload(VersionInfo info) {
        // ensureDownloader reuses any existing downloader, so this start applies to that
        // downloader even when it was built for other info.
        ensureDownloader(info);
        downloader.start();
        // The network callback is attached only after the download has started, so connectivity
        // changes can pause or resume it from then on.
        networkMonitor.setCallback(this);
        stateMachine.moveTo(stateInstallDownloading);
        // The info is stored again because ensureDownloader skips its own put when a downloader
        // already existed.
        stateMachine.put(keyVersionInfo, info);
        state = statePaused;
        stateDetail = 1;
        notifyState(state, stateDetail, 0, info);
    }

    static void logDebug(String message) {
        if(BuildConfigProvider.isFunDebug()) {
            LogUtils.debug("DownloadUpdateS", message);
        }
    }

    private void replaceDownload(VersionInfo info) {
        // The previously stored info is what the new request is compared against through isSameAs.
        VersionInfo oldInfo = (VersionInfo) stateMachine.get(keyVersionInfo);
        if(info.isSameAs(oldInfo)) {
            stateMachine.put(keyVersionInfo, info);
            // The same version is restarted only after onDownloadError has used up its retries
            // (retryCount at 5 or more); while a download is running or retrying, the request only
            // refreshes the stored info.
            if(retryCount >= 5) {
                retryCount = 0;
                logDebug("download fail try again num cleared.");
                downloader.start();
                networkMonitor.setCallback(this);
                state = statePaused;
                stateDetail = 1;
                notifyState(state, stateDetail, 0, info);
            }
        } else {
            // A different version drops the old downloader and its listener, then startDownload
            // builds a new one for the new file path.
            downloader.release();
            downloader.setListener(null);
            downloader = null;
            startDownload(info);
        }
    }

    @Override
    public void onDownloadStateChanged(Downloader downloader) {
        // Only downloader state 16 is acted upon; every other state change is ignored here.
        switch (downloader.getState()) {
        case 16:
            networkMonitor.setCallback(null);
            // stateStandby + 5 is the row whose install entry installs the finished file and whose
            // start entry replaces it.
            stateMachine.moveTo(stateStandby + 5);
            // Report code 6 is download finished, delivered through notifyDownloaded.
            state = stateStandby + 6;
            stateDetail = 0;
            notifyState(state, stateDetail, 0, stateMachine.get(keyVersionInfo));
            if (observerRegistry.observerCount() == 0) {
                stopSelf();
            }
            return;
        }
    }

    @Override
    public void onDownloadProgress(Downloader downloader, long contentLength) {
        // A progress event arriving after a pause pauses the downloader again so the paused
        // machine state holds.
        if(stateMachine.getState() == statePaused) {
            downloader.pause();
        }
        // Progress is report code 11 with the downloaded bytes as detail and the total as extra;
        // the int casts keep exact values only up to Integer.MAX_VALUE bytes.
        notifyState(stateStandby + 11, (int) downloader.getDownloadedLength(),
                (int) downloader.getContentLength(), stateMachine.get(keyVersionInfo));
    }

    @Override
    public void onNetworkChanged(boolean hasWifi, boolean hasCellular, boolean hasEthernet) {
        boolean resumeDownload = false;
        // Only a real change in connectivity is handled, so repeated callbacks with the same
        // network flags do nothing.
        if(ethernetConnected != hasEthernet || wifiConnected != hasWifi ||
                cellularConnected != hasCellular) {
            ethernetConnected = hasEthernet;
            wifiConnected = hasWifi;
            cellularConnected = hasCellular;
            // Wi-Fi takes precedence over cellular, and ethernet is considered only when neither
            // Wi-Fi nor cellular is present.
            if(hasWifi) {
                logInfo("N: Current network is wifi.");
                resumeDownload = true;
            } else {
                if(hasCellular) {
                    logInfo("N: Current network is celluar. always " +
                            downloadPolicy.hasFlag(1));
                    // On cellular without policy flag 1, non-type-1 updates cancel any queued
                    // retry and pause with reason 2; in rows that refuse pause, this only yields
                    // the row's message.
                    if(!downloadPolicy.hasFlag(1)) {
                        VersionInfo info = (VersionInfo) stateMachine.get(keyVersionInfo);
                        if(!isReadyStatus(info.updateType)) {
                            handler.removeCallbacks(retryRunnable);
                            stateMachine.sendEvent(eventPause, 2);
                        }
                    }
                } else if(hasEthernet) {
                    logInfo("N: Current network maybe is ethernet.");
                    resumeDownload = true;
                } else {
                    logInfo("N: Offline now.");
                }
            }
            if(resumeDownload) {
                // A null value means no pause is waiting, true means the user paused, and only
                // false, an automatic pause, resumes here.
                Boolean byUser = (Boolean) stateMachine
                        .get(statePaused);
                logDebug("N: ByUser " + byUser);
                if(byUser != null) {
                    if(!byUser) {
                        stateMachine.put(statePaused, null);
                        // A downloader in state 8 is resumed directly; any other state is
                        // restarted through retryRunnable, which re-applies the mobile-network
                        // rule.
                        if (downloader.getState() == 8) {
                            downloader.resume();
                        } else {
                            retryRunnable.run();
                        }
                        stateMachine.moveTo(stateInstallDownloading);
                        state = statePaused;
                        // The resume is reported as code 4 with detail 4, which tells it apart
                        // from the detail 1 used by start and explicit resume.
                        stateDetail = 4;
                        notifyState(state, stateDetail, 0,
                                stateMachine.get(keyVersionInfo));
                    }
                }
                // The retry count is cleared on every Wi-Fi or ethernet change, even when nothing
                // was paused.
                retryCount = 0;
                logDebug("download fail try again num cleared.");
            }
        }
    }

    @Override
    public void onDownloadError(Downloader downloader) {
        // The error is handled on the service's own downloader field, which is stopped before
        // deciding on a retry.
        this.downloader.stop();
        // Example: errors one to five each schedule a retry after 2000 ms; a sixth error with
        // retryCount at 5 reports code 8 with detail 9, and the machine stays in the downloading
        // row so that a start with the same info restarts it.
        if(retryCount >= 5) {
            networkMonitor.setCallback(null);
            state = stateStandby + 8;
            stateDetail = 9;
            notifyState(state, stateDetail, 0, stateMachine.get(keyVersionInfo));
            if (observerRegistry.observerCount() == 0) {
                stopSelf();
            }
        } else {
            retryCount++;
            handler.postDelayed(retryRunnable, 2000L);
            logInfo("download fail try again num at " + retryCount);
        }
    }

    protected int checkServerStatus(int updateType) {
        Context context = getApplicationContext();
        File file = new File(context.getCacheDir(), versionFileName(updateType));
        PeerClient peerClient = new PeerClient(context);
        // checkUpdate receives the version file path, which is where loadVersionInfo later reads
        // the cached VersionInfo for this type.
        int code = peerClient.checkUpdate(BuildConfigProvider.getVendorType(),
                BuildConfigProvider.getBuildVersionCode(), NetworkUtils.getMacAddress(context),
                updateType, file.getAbsolutePath());
        // A failure whose code is not 1 counts as a server-side withdrawal: the version file, the
        // finished APK and the partial download file are deleted; a failure with code 1 leaves
        // local files and also stops the loop in checkRunnable.
        if (!ResponseUtils.isSuccess(code)
                && ResponseUtils.getCode(code) != 1) {
            VersionInfo info = loadVersionInfo(context, updateType);
            if (info != null) {
                File staleFile = new File(apkPath(context, info));
                // The partial-download file name comes from FileDownloader.tempFileName applied to
                // the final APK name.
                File destApk = new File(context.getCacheDir(),
                        FileDownloader.tempFileName(apkFileName(info)));
                logInfo("Cancelled update in local, from Server. "
                        + (file.exists() ? "delete " + file.getName() + ". " : "")
                        + (staleFile.exists() ? "delete " + staleFile.getName() + ". " : "")
                        + (destApk.exists() ? "delete " + destApk.getName() + ". " : ""));
                file.delete();
                staleFile.delete();
                destApk.delete();
            }
        }
        return code;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        logInfo("onCreate.");
        // The policy flags start empty, so until ServiceBinder.start sets flag 1, non-type-1
        // downloads pause on a mobile connection.
        downloadPolicy = new FlagSet(2);
        // onCreate runs on the main thread, so this handler posts to the main looper.
        handler = new Handler();
        networkMonitor = new NetworkChecker(getApplicationContext());
        binder = new ServiceBinder();
        observerRegistry = new ObserverRegistry();
        // The anonymous subclass only supplies names for logging; transitions come entirely from
        // transitionTable.
        stateMachine = new StateMachine(transitionTable, "DownloadUpdateS") {
            @Override
            protected String stateName(int state) {
                String name = null;
                switch (state) {
                    case stateStandby: name = "P_STANDB"; break;
                    case stateInstallChecking: name = "P_ICHECK"; break;
                    case stateDownloadChecking: name = "P_DCHECK"; break;
                    case stateInstallDownloading: name = "P_IDOWNL"; break;
                    case statePaused: name = "P_PAUSED"; break;
                    case stateDownloading: name = "P_DDOWNL"; break;
                    case stateInstalling: name = "P_INSTAI"; break;
                    default: name = super.stateName(state);
                }
                return name;
            }

            @Override
            protected String eventName(int event, Object args) {
                String name = null;
                switch (event) {
                    case eventCheck: name = "E_CHECK_"; break;
                    case eventStart: name = "E_DSTART"; break;
                    case eventPause: name = "E_PAUSE_"; break;
                    case eventResume: name = "E_DRESUM"; break;
                    case eventCancel: name = "E_CANCEL"; break;
                    case eventInstall: name = "E_INSTAL"; break;
                    default: name = super.eventName(event, args);
                }
                return name;
            }
        };
        // The machine starts in standby, the row that accepts check and start.
        stateMachine.moveTo(0);
    }

    @Override
    public void onDestroy() {
        logInfo("onDestroy.");
        super.onDestroy();
        // Detaching the network callback first stops connectivity changes from reaching a
        // downloader that is about to be released.
        networkMonitor.setCallback(null);
        // Removing every callback drops queued retries, check results, install results and
        // InstallChecker polls.
        handler.removeCallbacksAndMessages(null);
        releaseDownloader();
        // Killing the list unregisters all remote callbacks and refuses later registrations.
        binder.callbacks.kill();
    }

    private void releaseDownloader() {
        if (downloader != null) {
            downloader.setListener(null);
            downloader.release();
            downloader = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent skips registration entirely, so with no observers the service stops at
        // once.
        if(null != intent) {
            int taskIdentify = intent
                    .getIntExtra("Task", 0);
            boolean action = intent.getBooleanExtra("Action", false);
            Observer observer = ObserverStore.getInstance()
                    .find(taskIdentify);
            if(observer != null) {
                if (action) {
                    observerRegistry.register(observer);
                } else {
                    observerRegistry.unregister(observer);
                }
            }

        }
        if (observerRegistry.observerCount() == 0) {
            stopSelf();
        }
        // The default result keeps Android's standard restart behaviour, which is why a null
        // intent must be handled above.
        return super.onStartCommand(intent, flags, startId);
    }

    public interface Observer {
        /**
         * subscribe hands the observer this service's binder and a one-shot Unsubscriber that
         * removes it from the registry.
         */
        void subscribe(IUpdateService binder, DownloadUpdateService.Unsubscriber unsubscriber);

        void onDetached();
    }

    /**
     * Translates IUpdateService calls into state machine events and fans out reports to every
     * registered IUpdateCallback.
     */
    private class ServiceBinder extends IUpdateService.Stub {
        private RemoteCallbackList<IUpdateCallback> callbacks = new RemoteCallbackList();

        private void broadcastState(int stateOut, int detail, int max, VersionInfo info) {
            RemoteCallbackList<IUpdateCallback> callbacks = binder.callbacks;
            callbacks.beginBroadcast();
            int n = callbacks.getRegisteredCallbackCount();
            for (int i = n-1; i>=0; i--) { // From the max index to 0.
                IUpdateCallback callback = callbacks.getBroadcastItem(i);
                try {
                    dispatchState(callback, stateOut, detail, max, info);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    // A callback that throws RemoteException is removed so later broadcasts skip
                    // it.
                    callbacks.unregister(callback);
                }
            }
            callbacks.finishBroadcast();
        }

        private void dispatchState(IUpdateCallback callback, int stateOut, int stateDetail, int max, VersionInfo info) throws RemoteException {
            // Outbound codes map to callbacks by value: 0 standby, 1 checked, 4 downloading, 5
            // paused, 6 downloaded, 7 cancelled, 8 download failed, 9 installing, 10 installed, 11
            // progress; the shown code never reports 2 or 3, and other values are dropped.
            switch (stateOut) {
                case eventCheck:
                    callback.notifyStandby();
                    break;
                case eventStart:
                    // For a check result, detail is 0 and max carries the candidate type index
                    // stored by checkRunnable.
                    callback.notifyChecked(stateDetail, max, info);
                    break;
                case statePaused:
                    callback.notifyDownloading(stateDetail, info);
                    break;
                case stateDownloading:
                    callback.notifyPaused(stateDetail, info);
                    break;
                case stateInstalling:
                    callback.notifyDownloaded(info);
                    break;
                case stateStandby + 7:
                    callback.notifyCancelled(stateDetail, info);
                    break;
                case stateStandby + 8:
                    callback.notifyDownloadFailed(stateDetail, info);
                    break;
                case stateStandby + 9:
                    callback.notifyInstalling(stateDetail, info);
                    break;
                case stateStandby + 10:
                    callback.notifyInstalled(stateDetail, info);
                    break;
                case stateStandby + 11:
                    // For progress, detail carries the downloaded bytes and max the total length.
                    callback.notifyProgress(stateDetail, max);
                    break;
                default: break;
            }
        }

        @Override
        public void check() throws RemoteException {
            stateMachine.sendEvent(eventCheck, null);
        }

        @Override
        public void start(int downloadType, VersionInfo info) throws RemoteException {
            // A downloadType of 0 keeps the current policy; any other value clears flags 1 and 2
            // and adds its own. Example: 1 sets flag 1 so downloads continue on cellular, and 2
            // leaves only flag 2, so the mobile-network pause applies again.
            if(downloadType != 0) {
                downloadPolicy.clearFlags(3);
                downloadPolicy.addFlags(downloadType);
            }
            logInfo("Start flag " + downloadType);
            stateMachine.sendEvent(eventStart, info);
        }

        @Override
        public void install(VersionInfo info) {
            stateMachine.sendEvent(eventInstall, info);
        }

        @Override
        public void registerCallback(IUpdateCallback listener) throws RemoteException {
            // register returns false for a duplicate or after kill, so only a newly added callback
            // gets the replay.
            if(callbacks.register(listener)) {
                final IUpdateCallback target = listener;
                postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        VersionInfo info = (VersionInfo) stateMachine.get(keyVersionInfo);
                        callbacks.beginBroadcast();
                        try {
                            // The replay carries extra 0, so a replayed check result always
                            // reports candidate index 0.
                            dispatchState(target, state, stateDetail, 0, info);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        } finally {
                            callbacks.finishBroadcast();
                        }
                    }
                });
            }
        }

        @Override
        public void resume() throws RemoteException {
            // The value sent is 3, which is the eventResume column.
            stateMachine.sendEvent(stateInstallDownloading, null);
        }

        @Override
        public void unregisterCallback(IUpdateCallback listener) throws RemoteException {
            callbacks.unregister(listener);
        }

        @Override
        public void pause() throws RemoteException {
            // Reason 1 marks a user pause, which onNetworkChanged never auto-resumes.
            stateMachine.sendEvent(eventPause, 1);
        }

        @Override
        public void cancel() throws RemoteException {
            stateMachine.sendEvent(eventCancel, null);
        }

        @Override
        public void reserved() throws RemoteException {
            // reserved always throws RemoteException back to the caller.
            throw new RemoteException("No implemented.");
        }
    }

    /**
     * Polls on the main handler until the package read from the downloaded APK shows as installed,
     * then completes the install with detail 0; installApk also uses its running state to decide
     * whether an observer result still counts.
     */
    private class InstallChecker implements Runnable {
        int delaySeconds;
        boolean checking;
        VersionInfo pendingInfo;
        BroadcastReceiver receiver;
        String packageName;
        int versionCode;
        String versionName;

        private void scheduleCheck() {
            // delaySeconds is converted to milliseconds; startWithInfo's 2 gives a 2000 ms poll
            // interval.
            handler.postDelayed(this, delaySeconds * 1000);
        }

        public void start(int delay, VersionInfo info) {
            delaySeconds = delay;
            // A start while already checking only updates the delay and keeps the pending info and
            // package identity.
            if(!checking) {
                pendingInfo = info;
                checking = true;
                PackageManager pm = getPackageManager();
                String apkPath = apkPath(getApplicationContext(), info);
                // The package name, versionCode and versionName are read from the APK archive
                // itself; if the archive cannot be parsed, checking stops and packageName stays
                // null.
                PackageInfo packageInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
                if(packageInfo != null) {
                    packageName = packageInfo.packageName;
                    versionCode = packageInfo.versionCode;
                    versionName = packageInfo.versionName;
                    scheduleCheck();
                } else {
                    stop();
                    logError("Not found the " + apkPath + " package info, stop!");
                }
            }
        }

        public void startWithInfo(VersionInfo info) {
            start(2, info);
        }

        public boolean isRunning() {
            return checking;
        }

        public void stop() {
            // With no receiver set, the pending poll is removed from the handler instead.
            if(receiver != null) {
                unregisterReceiver(receiver);
                receiver = null;
            } else {
                handler.removeCallbacks(this);
            }
            checking = false;
        }

        @Override
        public void run() {
            // Polling continues at the same interval until the installed package matches all three
            // values or stop is called.
            if(VersionInfo.isInstalled(getApplicationContext(),
                    packageName, versionCode, versionName)) {
                stop();
                logInfo("Checker check installed.");
                // finishWithState deletes the stale files, returns the machine to standby and
                // reports code 10 with detail 0.
                finishWithState(pendingInfo, 0);
            } else {
                scheduleCheck();
            }
        }
    }


    /**
     * Keeps the local observers that hold the service alive; the service stops itself whenever the
     * count reaches zero after a step.
     */
    private class ObserverRegistry {
        private List<DownloadUpdateService.Observer> observers = new LinkedList();

        public void register(final DownloadUpdateService.Observer observer) {
            DownloadUpdateService.requireObserver(observer);
            // A duplicate observer is ignored, so subscribe runs at most once per registration.
            if(observers.indexOf(observer) == -1) {
                if(observers.add(observer)) {
                    // The observer is activated before subscribe so callbacks posted during
                    // subscription are not dropped by the active gate.
                    HandlerCallback.activate(observer);
                    // The unsubscriber keeps its own reference and clears it after use, so a
                    // second call passes null, which removes nothing.
                    observer.subscribe(binder, new DownloadUpdateService.Unsubscriber() {
                        private DownloadUpdateService.Observer pending = observer;
                        @Override
                        public void unsubscribe() {
                            unregister(pending);
                            pending = null;
                        }
                    });
                    // A late observer outside standby gets the last report through onState right
                    // after subscribing.
                    if(state != stateStandby) {
                        VersionInfo info = (VersionInfo) stateMachine.get(keyVersionInfo);
                        onState(state, stateDetail, 0, info);
                    }
                }
            }
        }

        public void unregister(DownloadUpdateService.Observer observer) {
            // An observer is deactivated and detached only when it was actually in the list.
            if(observers.remove(observer)) {
                HandlerCallback.deactivate(observer);
                observer.onDetached();
            }
            // The stop check runs even when nothing was removed, so unregistering an unknown
            // observer can still stop an idle service.
            if(observerCount() == 0) {
                stopSelf();
            }
        }

        public int observerCount() {
            return observers.size();
        }

        /**
         * Local observers get nothing from this call; they receive reports through the
         * IUpdateService binder handed to them in subscribe.
         */
        public void onState(int state, int stateDetail, int param, VersionInfo info) {

        }
    }

    /**
     * A process-wide store that lets startTask pass an observer to the service by an int key,
     * because an Intent cannot carry the object itself.
     */
    public static class ObserverStore {
        private static final DownloadUpdateService.ObserverStore instance = new DownloadUpdateService.ObserverStore();
        private final SparseArray<DownloadUpdateService.Observer> observers = new SparseArray(3);

        private ObserverStore() {
        }

        public static DownloadUpdateService.ObserverStore getInstance() {
            return instance;
        }

        public int add(DownloadUpdateService.Observer observer) {
            DownloadUpdateService.requireObserver(observer);
            // The key is the hash of the observer's class name, so each class can store only one
            // instance. Example: adding a second instance of the same class throws.
            int key = observer.getClass().getName().hashCode();
            if(observers.get(key) != null) {
                throw new RuntimeException("The observer is already in the store.");
            } else {
                observers.put(key, observer);
                return key;
            }
        }

        public DownloadUpdateService.Observer find(int taskIdentify) {
            // Returns null for an unknown key, which onStartCommand treats as nothing to register.
            return this.observers.get(taskIdentify);
        }
    }

    public interface Unsubscriber {
        void unsubscribe();
    }

    public interface Switchable {
        void setActive(boolean active);
    }

    /**
     * Moves IUpdateCallback calls from the binder thread onto the thread whose Looper created the
     * Handler, and drops them while inactive. Each notify call maps to a differently named on
     * method, which CallbackWrapper maps back.
     */
    public abstract static class HandlerCallback extends IUpdateCallback.Stub implements Switchable {
        private Handler handler;
        private boolean active;

        public HandlerCallback() {
            // The no-argument Handler binds to the constructing thread's Looper, so the callback
            // must be created on a thread that has one.
            this(new Handler());
        }

        private HandlerCallback(Handler handler) {
            this.active = true;
            this.handler = handler;
        }

        /**
         * Only observers that implement Switchable are switched; others stay in whatever state
         * they already have.
         */
        static void activate(Observer observer) {
            if(observer instanceof Switchable) {
                ((Switchable)observer).setActive(true);
            }
        }

        static void deactivate(Observer observer) {
            if(observer instanceof Switchable) {
                ((Switchable)observer).setActive(false);
            }
        }

        @Override
        public void notifyStandby() throws RemoteException {
            // active is checked both when the call arrives and when the posted task runs, so
            // deactivation also drops calls that are already queued.
            if (active) {
                // Built on the calling thread to capture where the notification was posted; if the
                // handler-side method throws, this trace is printed before the original exception
                // is rethrown on the handler thread.
                final RuntimeException error = new RuntimeException("post");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(active) {
                            try {
                                onStandby();
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            } catch(Exception e) {
                                error.printStackTrace();
                                throw e;
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void notifyChecked(final int state, final int detail, final VersionInfo info) throws RemoteException {
            if (active) {
                final RuntimeException error = new RuntimeException("post");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(active) {
                            try {
                                // The report code goes out as state and the candidate index as
                                // detail, because dispatchState calls notifyChecked with detail
                                // and max in those positions.
                                onStateChanged(state, detail, info);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            } catch(Exception e) {
                                error.printStackTrace();
                                throw e;
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void notifyDownloading(final int detail, final VersionInfo info) throws RemoteException {
            if (active) {
                final RuntimeException error = new RuntimeException("post");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(active) {
                            try {
                                // notifyDownloading, report code 4, is delivered as onStarted.
                                onStarted(detail, info);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            } catch(Exception e) {
                                error.printStackTrace();
                                throw e;
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void notifyProgress(final long progress, final long max) throws RemoteException {
            if (active) {
                final RuntimeException error = new RuntimeException("post");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(active) {
                            try {
                                onProgress(progress, max);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                error.printStackTrace();
                                throw e;
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void notifyDownloaded(final VersionInfo info) throws RemoteException {
            if (active) {
                final RuntimeException error = new RuntimeException("post");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(active) {
                            try {
                                // notifyDownloaded, report code 6, is delivered as
                                // onInstallStarted.
                                onInstallStarted(info);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                error.printStackTrace();
                                throw e;
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void setActive(boolean active) {
            this.active = active;
        }

        public abstract void onStandby() throws RemoteException;

        public abstract void onStateChanged(int state, int detail, VersionInfo info) throws RemoteException;

        @Override
        public void notifyPaused(final int detail, final VersionInfo info) throws RemoteException {
            if (active) {
                final RuntimeException error = new RuntimeException("post");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (active) {
                            try {
                                // notifyPaused, report code 5, is delivered as onDownloadFinished.
                                onDownloadFinished(detail, info);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                error.printStackTrace();
                                throw e;
                            }
                        }
                    }
                });
            }
        }

        public abstract void onProgress(long progress, long max) throws RemoteException;

        public abstract void onInstallStarted(VersionInfo info) throws RemoteException;

        @Override
        public void notifyCancelled(final int detail, final VersionInfo info) throws RemoteException {
            if (active) {
                final RuntimeException error = new RuntimeException("post");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (active) {
                            try {
                                // notifyCancelled, report code 7, is delivered as onPaused.
                                onPaused(detail, info);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                error.printStackTrace();
                                throw e;
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void notifyDownloadFailed(final int detail, final VersionInfo info) throws RemoteException {
            if (active) {
                final RuntimeException error = new RuntimeException("post");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (active) {
                            try {
                                // notifyDownloadFailed, report code 8, is delivered as onResumed.
                                onResumed(detail, info);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                error.printStackTrace();
                                throw e;
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void notifyInstalling(final int detail, final VersionInfo info) throws RemoteException {
            if (active) {
                final RuntimeException error = new RuntimeException("post");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(active) {
                            try {
                                // notifyInstalling, report code 9, is delivered as onCancelled.
                                onCancelled(detail, info);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            } catch(Exception e) {
                                error.printStackTrace();
                                throw e;
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void notifyInstalled(final int detail, final VersionInfo info) throws RemoteException {
            if (active) {
                final RuntimeException error = new RuntimeException("post");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(active) {
                            try {
                                // notifyInstalled, report code 10, is delivered as onFailed with
                                // the install result as detail.
                                onFailed(detail, info);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            } catch(Exception e) {
                                error.printStackTrace();
                                throw e;
                            }
                        }
                    }
                });
            }
        }

        public abstract void onStarted(int detail, VersionInfo info) throws RemoteException;

        public abstract void onDownloadFinished(int detail, VersionInfo info) throws RemoteException;

        public abstract void onPaused(int detail, VersionInfo info) throws RemoteException;

        public abstract void onResumed(int detail, VersionInfo info) throws RemoteException;

        public abstract void onCancelled(int detail, VersionInfo info) throws RemoteException;

        public abstract void onFailed(int detail, VersionInfo info) throws RemoteException;
    }

    /**
     * Supplies empty bodies for every handler-side method so subclasses override only the reports
     * they need; it stays abstract, so it must be subclassed.
     */
    public abstract static class EmptyServiceCallback extends HandlerCallback {
        public EmptyServiceCallback() {
        }

        @Override
        public void onStandby() throws RemoteException {

        }

        @Override
        public void onStateChanged(int state, int detail, VersionInfo info) throws RemoteException {

        }

        @Override
        public void onProgress(long total, long current) throws RemoteException {

        }

        @Override
        public void onInstallStarted(VersionInfo info) throws RemoteException {

        }

        @Override
        public void onStarted(int k, VersionInfo info) throws RemoteException {

        }

        @Override
        public void onDownloadFinished(int k, VersionInfo info) throws RemoteException {

        }

        @Override
        public void onPaused(int k, VersionInfo info) throws RemoteException {

        }

        @Override
        public void onResumed(int k, VersionInfo info) throws RemoteException {

        }

        @Override
        public void onCancelled(int k, VersionInfo info) throws RemoteException {

        }

        @Override
        public void onFailed(int k, VersionInfo info) throws RemoteException {

        }
    }

    /**
     * Re-sends each handler-side method to the wrapped callback's notify method that
     * HandlerCallback mapped it from, so the wrapped callback sees the original notify call, now
     * on this handler's thread and gated by active.
     */
    public static class CallbackWrapper extends HandlerCallback {
        private IUpdateCallback callback;

        public CallbackWrapper(IUpdateCallback c) {
            this.callback = c;
        }

        @Override
        public void onStandby() throws RemoteException {
            this.callback.notifyStandby();
        }

        @Override
        public void onStateChanged(int state, int detail, VersionInfo info) throws RemoteException {
            // The arguments pass through unchanged, so the wrapped callback receives notifyChecked
            // with report code, candidate index and info in the same order as before.
            this.callback.notifyChecked(state, detail, info);
        }

        @Override
        public void onProgress(long total, long current) throws RemoteException {
            this.callback.notifyProgress(total, current);
        }

        @Override
        public void onInstallStarted(VersionInfo info) throws RemoteException {
            this.callback.notifyDownloaded(info);
        }

        @Override
        public void onStarted(int k, VersionInfo info) throws RemoteException {
            this.callback.notifyDownloading(k, info);
        }

        @Override
        public void onDownloadFinished(int k, VersionInfo info) throws RemoteException {
            // onDownloadFinished goes back to notifyPaused, undoing HandlerCallback's mapping of
            // report code 5.
            this.callback.notifyPaused(k, info);
        }

        @Override
        public void onPaused(int k, VersionInfo info) throws RemoteException {
            // onPaused goes back to notifyCancelled, undoing the mapping of report code 7.
            this.callback.notifyCancelled(k, info);
        }

        @Override
        public void onResumed(int k, VersionInfo info) throws RemoteException {
            // onResumed goes back to notifyDownloadFailed, undoing the mapping of report code 8.
            this.callback.notifyDownloadFailed(k, info);
        }

        @Override
        public void onCancelled(int k, VersionInfo info) throws RemoteException {
            // onCancelled goes back to notifyInstalling, undoing the mapping of report code 9.
            this.callback.notifyInstalling(k, info);
        }

        @Override
        public void onFailed(int k, VersionInfo info) throws RemoteException {
            // onFailed goes back to notifyInstalled, undoing the mapping of report code 10.
            this.callback.notifyInstalled(k, info);
        }
    }
}
