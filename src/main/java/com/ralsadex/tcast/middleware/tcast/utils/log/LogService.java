/*
 * Records logcat output into timestamped text files for a limited session, with an optional
 * floating button. onCreate picks a log directory in the external cache when storage is mounted,
 * else the internal cache, creates it and purges old files. Each start command queues a reading
 * task on a static single-thread executor and restarts a thirty-minute timer; when the timer
 * fires, the help page opens with stopRecord 2 and the service stops itself. onDestroy kills the
 * logcat process, shuts the executor down, clears LogManager's recording flag and passes the last
 * file path to ZipFolder.
 */
package com.ralsadex.tcast.middleware.tcast.utils.log;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.middleware.tcast.floatbutton.TFloatWindow;
import com.ralsadex.tcast.middleware.tcast.web.HelpWebViewActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class LogService extends Service {
    private static final String TAG = LogService.class.getSimpleName();

    private static final String FILE_SEP = System.getProperty("file.separator");

    private static final String DIR_NAME = "tcl" + FILE_SEP + "tcast" + FILE_SEP + "logs";

    /**
     * Used for both file names and the purge cutoff; its fixed-width, most-significant-first
     * fields make string order match time order, which deleteInvalidFile relies on.
     */
    private static final Format FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);

    private static final String FILE_SUFFIX = ".txt";

    //最大保存一天以内的日志文件。
    private static final long VALIDITY_TIME_MILLIS = 60 * 60 * 24 * 1000;

    private String mDefaultDir;

    /**
     * A line count, not bytes: 1,048,576 matching lines per file before a new file starts.
     */
    private static final int MAX_LINE = 1 * 1024 * 1024;

    /**
     * Static, so it outlives an instance; onDestroy shuts it down and nulls it so the next
     * startRecord creates a fresh one.
     */
    private volatile static ExecutorService sExecutor = null;
    private static final long LOG_RECORD_TIME = 1000 * 60 * 30;
    private TFloatWindow mTFloatWindow;
    private static LogService sInstance;
    private Disposable mTimerDispose;
    /**
     * Written on the executor thread and read in onDestroy on the main thread, hence volatile.
     */
    private volatile Process mLogcatProcess;

    /**
     * Holds the live instance. It is null until onCreate has run and again after onDestroy.
     */
    public static LogService getInstance() {
        return sInstance;
    }

    /**
     * Creates the window once and returns early if it is already showing; otherwise it shows it,
     * and a click opens the help page with value 1.
     */
    public void initFloatView() {
        if (mTFloatWindow == null) {
            mTFloatWindow = new TFloatWindow(getApplicationContext());
        }
        if (mTFloatWindow.isShowFloat()) return;
        mTFloatWindow.showFloatWindow();
        mTFloatWindow.setOnFloatClickListener(new TFloatWindow.OnFloatClickListener() {
            @Override
            public void onClick() {
                forwardWebView(1);
            }
        });
    }

    public void hideFloat() {
        if (mTFloatWindow != null) {
            mTFloatWindow.hideFloatWindow();
        }
    }

    private void forwardWebView(int type) {
        Intent intent = new Intent(LogService.this, HelpWebViewActivity.class);
        intent.putExtra("stopRecord", type);
        // Required because the activity is started from a service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        hideFloat();
    }

    /**
     * Disposing the previous subscription keeps at most one pending timer, so each start command
     * restarts the full thirty minutes; the timer fires on the main thread.
     */
    private void createTimer() {
        if (mTimerDispose != null) {
            mTimerDispose.dispose();
        }
        mTimerDispose = Observable.timer(LOG_RECORD_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        forwardWebView(2);
                        stopSelf();
                    }
                });
    }
    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        String logDir = FILE_SEP + DIR_NAME + FILE_SEP;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            mDefaultDir = getExternalCacheDir().getAbsolutePath() + logDir;
        } else {
            mDefaultDir = getApplication().getCacheDir() + logDir;
        }
        createOrExistsDir(new File(mDefaultDir));
        deleteInvalidFile(mDefaultDir);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command queues another task; the single-thread executor runs it only after
        // the earlier task's logcat stream ends.
        startRecord();
        createTimer();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private String createFilePath() {
        Date date = new Date(System.currentTimeMillis());
        String curTime = FORMAT.format(date);
        return mDefaultDir + curTime + FILE_SUFFIX;
    }

    /**
     * Creates the directory tree only when nothing exists at the path; an existing directory or
     * plain file there is left as is.
     */
    private void createOrExistsDir(File file) {
        if (file != null) {
            if (file.exists()) {
                if (file.isDirectory()) {
                    return;
                }
            } else {
                file.mkdirs();

            }
        }
    }

    /**
     * Formats the moment one day ago with FORMAT and deletes each entry whose name compares less
     * than that string, which for names built by createFilePath means older files. A null
     * listFiles result makes this do nothing.
     */
    private void deleteInvalidFile(String dir) {
        final Date date = new Date(System.currentTimeMillis() - VALIDITY_TIME_MILLIS);
        final String dateStr = FORMAT.format(date);
        File fileDir = new File(dir);

        File[] files = fileDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.compareTo(dateStr) < 0;
            }
        });
        if (files == null) {
            return;
        }
        for (File f : files) {
            f.delete();
        }
    }

    private void startRecord() {
        if (sExecutor == null) {
            sExecutor = Executors.newSingleThreadExecutor();
        }
        sExecutor.submit(new Runnable() {
            @Override
            public void run() {
                BufferedReader reader = null;
                BufferedWriter writer = null;
                int lines = 0;
                try {
                    String clearCmd = new String("logcat -c".getBytes(), StandardCharsets.UTF_8);
                    String cmd = new String("logcat -v threadtime *:v".getBytes(), StandardCharsets.UTF_8);

                    // Clears the log buffer, then launches the capturing logcat with threadtime
                    // format and every tag at verbose level.
                    Runtime.getRuntime().exec(clearCmd);
                    Process process = Runtime.getRuntime().exec(cmd);
                    // Kept so onDestroy can destroy it, which closes the stream and ends the loop
                    // below.
                    mLogcatProcess = process;

                    reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Only lines containing this text are written, and skipped lines do not
                        // count toward MAX_LINE.
                        if (!line.contains("com.ixralor.main")) {
                            continue;
                        }
                        // True for the first matching line and after each rollover: the old writer
                        // closes, a file named by the current time opens in append mode, and
                        // LogManager gets its path and the recording flag.
                        if (lines == 0) {
                            if (writer != null) {
                                writer.close();
                            }
                            String filePathNew = createFilePath();
                            LogManager.getInstance().setSaveFilePath(filePathNew);
                            writer = new BufferedWriter(new FileWriter(filePathNew, true));
                            LogManager.getInstance().setRecordingLog(true);

                        }

                        // Worked case: after the 1,048,576th write, lines goes back to 0 and the
                        // next matching line triggers the rollover above.
                        writer.write(line + '\n');
                        lines++;

                        // start a new file once the current one is full
                        if (lines == MAX_LINE) {
                            lines = 0;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    LogUtils.e(TAG, e.getMessage());
                    LogManager.getInstance().setRecordingLog(false);

                } finally {
                    try {
                        if (reader != null) {
                            reader.close();
                        }
                        if (writer != null) {
                            writer.close();
                        }
                    } catch (IOException e) {
                        // closing failures are ignored
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // The process is destroyed first so the blocked read ends, then shutdownNow interrupts the
        // worker.
        if (mLogcatProcess != null) {
            mLogcatProcess.destroy();
            mLogcatProcess = null;
        }
        if (sExecutor != null) {
            sExecutor.shutdownNow();
            sExecutor = null;
        }
        LogManager.getInstance().setRecordingLog(false);
        LogManager.getInstance().ZipFolder(LogManager.getInstance().getSaveFilePath());
        hideFloat();
        if (mTimerDispose != null) {
            mTimerDispose.dispose();
        }
        if (sInstance == this) {
            sInstance = null;
        }
        super.onDestroy();
    }
}
