/*
 * Central entry point of the logging library: it stores user, token, server and build settings,
 * starts the default and net-config loggers, and drives uploading of log files. Uploads run in two
 * asynchronous steps. uploadFile zips the files, posts the zip to an environment-dependent host
 * and reads the returned fileId and urlPrefix, and executeFileUpload then reports these to
 * baseUrl. Only after both steps does the caller's callback receive an UploadSucBean. getLogTask
 * asks the server for a logging task and, depending on the reply, turns the default log off or
 * swaps it for a task log and uploads the default files. init must run first, since the loggers
 * read buildType and the uploads use the stored context.
 */
package com.ralsadex.liblog.manager;

import android.content.Context;
import android.util.Log;

import com.ralsadex.liblog.TLog;
import com.ralsadex.liblog.bean.UploadSucBean;
import com.ralsadex.liblog.http.OkHttpClientManager;
import com.ralsadex.liblog.http.ResultCallback;
import com.ralsadex.liblog.utils.TLogFileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志管理类
 */
public class TLogManager {

    public static final String TAG = TLogManager.class.getSimpleName();

    //日志接收服务地址
    public static final int HOST_TYPE_FORMAL = 0;
    /**
     * Together with HOST_TYPE_FORMAL (0), these are the environment codes passed to init, and
     * getUploadUrl maps each to an upload host.
     */
    public static final int HOST_TYPE_TEST = 1;
    public static final int HOST_TYPE_PRERELEASE = 2;
    public static final int HOST_TYPE_DEVELOP = 3;

    /**
     * Size limits in bytes: 100 * 1024 * 1024 = 104857600 for a directory, and 10 * 1024 * 1024 =
     * 10485760 for one file being written.
     */
    public static final int MAX_FILE_DIR_SIZE = 100 * 1024 * 1024;
    public static final int MAX_FILE_WRITE_SIZE = 10 * 1024 * 1024;

    public static final String LOG_DEFAULT_FILE_PATH = "log/logfiles/default";
    public static final String LOG_NET_CONFIG_FILE_PATH = "log/logfiles/netconfig";
    public static final String LOG_TASK_FILE_PATH = "log/logfiles/task";
    public static final String LOG_ZIP_FILE_PATH = "log/logzip";

    /**
     * Static and mutable: getLogTask overwrites it with the server's switcher value, and false
     * means the default logger has been released.
     */
    public static boolean DEFAULT_LOG_SWITCHER = true;

    /**
     * Pattern used to stamp new log file names, which take the form prefix + formatted time +
     * ".txt".
     */
    public static final String TIME_FORMAT = "yyyy_MM_dd_HH_mm_ss";

    //默认日志名称前缀
    public static final String DEFAULT_LOG_NAME_PRE = "Android_default_";
    //配网日志名称前缀
    public static final String NET_CONFIG_LOG_NAME_PRE = "Android_netconfig_";
    //Task日志名称前缀
    public static final String TASK_LOG_NAME_PRE = "Android_task_";

    //默认日志缓存大小
    public static final int BUFFER_SIZE = 100 * 1024;

    /**
     * Task thresholds from the server: taskTime as parsed from params[0].time, and taskSize in
     * bytes. -1 means unset, and release puts both back to -1.
     */
    public long taskSize = -1L;
    public long taskTime = -1L;
    private String baseUrl;
    private String userId;
    private String accessToken;
    private int environment = HOST_TYPE_FORMAL;
    /**
     * Read back by the logger managers when they build appenders: "formal" selects WARN, and any
     * other value selects DEBUG.
     */
    private String buildType = "formal";
    private Context context;

    /**
     * 静态内部类实现单例
     */
    private static class LogInstance {
        /**
         * Created once, on the first getInstance call, when the JVM initializes this holder class.
         */
        private static final TLogManager INSTANCE = new TLogManager();
    }

    public static TLogManager getInstance() {
        return LogInstance.INSTANCE;
    }

    /**
     *
     * @param context 全局上下文
     * @param baseUrl 日志服务接口
     * @param userId 用户ID
     * @param accessToken token
     * @param environment 环境
     * @param buildType 打包类型
     */
    public void init(Context context, String baseUrl, String userId, String accessToken, int environment, String buildType) {
        // The fields are assigned before the loggers start because initDefaultLog and
        // initNetConfigLog read buildType back through getInstance().
        this.context = context;
        this.baseUrl = baseUrl;
        this.userId = userId;
        this.accessToken = accessToken;
        this.environment = environment;
        this.buildType = buildType;

        DefaultLogManager.getInstance().initDefaultLog(context);
        NetConfigLogManager.getInstance().initNetConfigLog(context);

        // The returned directory is discarded here, and uploadFile resolves it again when zipping.
        TLogFileUtils.getLogZipDir(context);
    }

    public Context getContext() {
        return context;
    }

    public String getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * 上传配网日志
     */
    public void uploadConfigLog() {
        //将配网日志文件上传
        List<File> logFiles = TLogFileUtils.getUploadFiles(257);
        // The zip is named "netconfig", and the empty onError leaves the net-config files where
        // they are.
        uploadFile(logFiles, "netconfig", new ResultCallback<UploadSucBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(UploadSucBean response) {
                //上传成功后删除配网日志目录并重新初始化配网日志
                TLogFileUtils.deleteDir(TLogFileUtils.getNetConfigLogDir(TLogManager.getInstance().getContext()));
                // The directory was just deleted, so re-initializing gives the net-config logger a
                // new file, and initNetConfigLog releases the old appender first.
                NetConfigLogManager.getInstance().initNetConfigLog(TLogManager.getInstance().getContext());
                TLog.i(TAG, "\u4e0a\u62a5\u914d\u7f51\u65e5\u5fd7\u7ed3\u679c\uff1afilePath = " + response.getFileName() + ", fileId = "
                        + response.getFileId() + ", uelPrefix = " + response.getUelPrefix());
            }
        });
    }


    /**
     * 上传文件
     */
    public void uploadFile(List<File> logFiles, String zipName, final ResultCallback<UploadSucBean> callback) {
        // An empty list returns here without calling callback.
        if (logFiles.size() == 0) {
            Log.w(TAG, "task uploadFiles file size is 0");
            return;
        }

        //为避免正在写的缓冲没有写入文件，上传前调用一次flush
        TLog.flush();

        // The files are zipped into the zip directory under the given name, and a null result also
        // returns without calling callback.
        File file = TLogFileUtils.getZipFile(logFiles, TLogFileUtils.getLogZipDir(TLogManager.getInstance().getContext()), zipName);
        if (file == null) {
            Log.w(TAG, "zip file is null");
            return;
        }


        // The zip goes to the host from getUploadUrl, not to baseUrl; only the follow-up report in
        // executeFileUpload uses baseUrl.
        String url = getUploadUrl() + "/tuf/upload";

        Map<String, String> header = new HashMap<>();
        // Uses the token stored by init or last refreshed by getLogTask.
        header.put("accessToken", getAccessToken());

        Map<String, String> params = new HashMap<>();
        params.put("productKey", "YOUR_PRODUCT_KEY");
        params.put("deviceId", "");


        // Step one sends the zip file itself, and a failure here goes straight to
        // callback.onError.
        OkHttpClientManager.getInstance().uploadFile(header, url, file.getAbsolutePath(), file.getName(), params, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                callback.onError(request, e);
            }

            @Override
            public void onResponse(String response) {
                // This expects a "data" array with at least one object. Any other shape throws,
                // the exception is printed, and the callback's onError receives it.
                try {
                    JSONObject object = new JSONObject(response);
                    JSONArray array = object.getJSONArray("data");
                    JSONObject data = array.getJSONObject(0);
                    // optString returns "" for a missing key instead of throwing, so only the data
                    // array and its first object are required.
                    String fileId = data.optString("fileId");
                    String urlPrefix = data.optString("urlPrefix");

                    //日志文件云端转储
                    executeFileUpload(fileId, urlPrefix, accessToken, new ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            callback.onError(request, e);
                        }

                        @Override
                        public void onResponse(String response) {
                            // The bean carries the zip's local path together with the ids from
                            // step one and the raw response of step two.
                            UploadSucBean bean =  new UploadSucBean();
                            bean.setResult(response);
                            bean.setFileName(file.getAbsolutePath());
                            bean.setFileId(fileId);
                            bean.setUelPrefix(urlPrefix);

                            callback.onResponse(bean);

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // request is null here because the failure came from parsing the reply, not
                    // from the HTTP call.
                    callback.onError(null, e);
                }
            }
        });
    }

    /**
     * 获取日志上传任务
     */
    public void getLogTask(String productType, String userId, String accessToken) {
        // Stores the given credentials, so later uploads and executeFileUpload use them too.
        this.userId = userId;
        this.accessToken = accessToken;

        // The request body is JSON with terminalType and userId, and a JSONException while
        // building it is printed with nothing sent.
        String url = baseUrl + "/v1/log/up/log/app/condition";

        Map<String, String> header = new HashMap<>();
        header.put("accessToken", accessToken);
        header.put("Content-Type", "application/json");

        try {
            JSONObject params = new JSONObject();
            params.put("terminalType", productType);
            params.put("userId", userId);

            OkHttpClientManager.getInstance().postAsyn(url, header, params.toString(), new ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {

                }

                @Override
                public void onResponse(String response) {
                    try {
                        TLog.d(TAG, "\u65e5\u5fd7\u4efb\u52a1\u83b7\u53d6 : response = " + response);

                        JSONObject object = new JSONObject(response);
                        // data.params is read before data.switcher, so a reply lacking params
                        // throws, is caught below, and leaves DEFAULT_LOG_SWITCHER unchanged.
                        JSONObject task = object.getJSONObject("data");
                        JSONArray params = task.getJSONArray("params");
                        DEFAULT_LOG_SWITCHER = task.getBoolean("switcher");
                        //日志开关：是否已经打开，未打开则在这里直接返回
                        if (!DEFAULT_LOG_SWITCHER) {
                            // Turning the switch off releases the default logger, and
                            // getDefaultLog returns null until initDefaultLog runs again, as from
                            // release().
                            DefaultLogManager.getInstance().release();
                            return;
                        }

                        // An empty params array ends handling here, with the switch on and the
                        // default log kept.
                        if (params.length() > 0) {
                            try {
                                // Each threshold is parsed on its own, and if one parse fails,
                                // that field keeps its earlier value.
                                taskTime = Long.parseLong(params.getJSONObject(0).getString("time"));
                            } catch (Exception e) {
                                Log.e(TAG, "parse time exception : " + e);
                            }
                            try {
                                // Size arrives as text in megabytes and is converted to bytes:
                                // "1.5" gives 1.5 * 1024 * 1024 = 1572864.
                                taskSize = (long) (Float.parseFloat(params.getJSONObject(0).getString("size")) * 1024 * 1024); //单位Byte
                            } catch (Exception e) {
                                Log.e(TAG, "parse size exception : " + e);
                            }

                            //未获取到任务条件则不切换到task日志
                            if (taskTime == -1L && taskSize == -1L) {
                                // Both values still at -1 means neither was parsed now or set
                                // before, so the default log stays active.
                                return;
                            }

                            // From here the task log replaces the default log: the default logger
                            // is released first, then initTaskLog opens a task file.
                            DefaultLogManager.getInstance().release();
                            TaskLogManager.getInstance().initTaskLog(context);

                            Log.d(TAG, "======== get task done ======= taskTime = " + taskTime + ", taskSize = " + taskSize);

                            //将日志文件上传
                            List<File> logFiles = TLogFileUtils.getUploadFiles(256);
                            // The default files are zipped as "default", and their directory is
                            // deleted only after both upload steps succeed.
                            uploadFile(logFiles, "default", new ResultCallback<UploadSucBean>() {
                                @Override
                                public void onError(Request request, Exception e) {

                                }

                                @Override
                                public void onResponse(UploadSucBean response) {
                                    TLog.i(TAG, "\u4e0a\u62a5default\u65e5\u5fd7\u7ed3\u679c\uff1afilePath = " + response.getFileName() + ", fileId = "
                                            + response.getFileId() + ", uelPrefix = " + response.getUelPrefix());

                                    //上传成功后删除默认日志目录
                                    TLogFileUtils.deleteDir(TLogFileUtils.getDefaultLogDir(TLogManager.getInstance().getContext()));
                                }
                            });
                        }
                    } catch (Exception e) {
                        // Any parse or runtime failure in this handler is printed and otherwise
                        // ignored.
                        e.printStackTrace();
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 日志文件云端转储
     */
    private void executeFileUpload(String id, String url, String accessToken, ResultCallback<String> callback) {
        // Second step: tells the log service at baseUrl where the uploaded file is stored.
        String uploadUrl = baseUrl + "/v1/log/up/app/event/execute";

        Map<String, String> header = new HashMap<>();
        header.put("accessToken", accessToken);
        header.put("Content-Type", "application/json");

        try {
            JSONObject eventFile = new JSONObject();
            eventFile.put("fileId", id);
            eventFile.put("urlPrefix", url);
            // userId comes from the field, while the token comes from the argument.
            eventFile.put("userId", userId);

            OkHttpClientManager.getInstance().postAsyn(uploadUrl, header, eventFile.toString(), callback);
        } catch (JSONException e) {
            // If the body cannot be built, the exception is printed and callback is not called.
            e.printStackTrace();
        }
    }

    /**
     * 获取文件上传地址
     */
    private String getUploadUrl() {
        String url;
        // Any environment value other than the four HOST_TYPE codes falls through to the same host
        // as HOST_TYPE_TEST.
        if (environment == HOST_TYPE_DEVELOP) {
            url = "https://upload-dev.example:8555";
        } else if (environment == HOST_TYPE_TEST) {
            url = "https://upload-test.example";
        } else if (environment == HOST_TYPE_PRERELEASE) {
            url = "https://upload-pre.example";
        } else if (environment == HOST_TYPE_FORMAL) {
            url = "https://upload.example";
        } else {
            url = "https://upload-test.example";
        }
        // A run points the upload server at another host with the setting tlog_upload_host.
        return System.getProperty("tlog_upload_host", url);
    }

    public int getEnvironment() {
        return environment;
    }

    public String getBuildType() {
        return buildType;
    }

    /**
     * Ends task mode. The default logger is rebuilt first, then the task logger is released and
     * both thresholds return to -1, so a later getLogTask starts from unset values. It relies on
     * init having stored a context.
     */
    public void release() {
        //初始化 defaultLog
        DefaultLogManager.getInstance().initDefaultLog(context);

        //释放taskLog
        TaskLogManager.getInstance().release();
        taskSize = -1L;
        taskTime = -1L;
    }

}
