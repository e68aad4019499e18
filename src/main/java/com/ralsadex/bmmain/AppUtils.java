/*
 * Static helpers called during application start-up. One sets up TLogManager with user details
 * fetched by reflection, one configures the FileDownloader library, and one checks whether the
 * running process is the app's main process. TclApplication calls isMainPid first and skips all
 * other start-up work when it returns false.
 */
package com.ralsadex.bmmain;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.ralsadex.bmbase.frame.BaseApplication;
import com.ralsadex.bmcomm.utils.ArrayUtils;
import com.ralsadex.bmcomm.utils.ChannelUtils;
import com.ralsadex.bmcomm.utils.IotGlobal;
import com.ralsadex.liblog.manager.TLogManager;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

public class AppUtils {
    public static void initTLog(BaseApplication app) {
        String accessToken = "";
        String userId = "";
        // IotUtils is looked up by reflection; values stay empty if it is unavailable
        try {
            Class mClass = Class.forName("com.ralsadex.bmiot.utils.IotUtils");
            Method getAccessToken = mClass.getMethod("getAccessToken");
            Method getUserId = mClass.getMethod("getUserId");
            // Both getters are static, hence invoke(null). A failure after userId is read but
            // before accessToken is read leaves userId set and accessToken empty.
            userId = (String)getUserId.invoke(null);
            accessToken = (String)getAccessToken.invoke(null);
        } catch (Exception e) {

        }
        // The environment is read from IotGlobal and the build type from ChannelUtils at the
        // moment this runs.
        TLogManager.getInstance().init(app, IotGlobal.getCurrentEnvi(), userId, accessToken, 0, ChannelUtils.getDefaultBuildType(app.getApplicationContext()));
    }

    public static  void initFileDownload(BaseApplication app) {
        // setupOnApplicationOnCreate registers the library with the application; the connection
        // settings chained below take effect when commit is called.
        FileDownloader.setupOnApplicationOnCreate(app)
                .connectionCreator(new FileDownloadUrlConnection
                        .Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(15_000) // set connection timeout.
                        .readTimeout(15_000) // set read timeout.
                ))
                .connectionCountAdapter(new FileDownloadHelper.ConnectionCountAdapter() { // the filter in the parallel-connection.
                    @Override
                    public int determineConnectionCount(
                            int downloadId,
                            String url,
                            String path,
                            long totalBytes) {
                        // Returns one connection for every task, whatever the URL, path or size,
                        // so no download is split into parallel ranges.
                        return 1;
                    }
                })

                .commit();
    }

    public static boolean isMainPid(BaseApplication app) {
        final int pid = Process.myPid();
        try {
            // curProcessName starts empty, so when no entry matches our pid the final equals check
            // fails and the method returns false instead of throwing.
            String curProcessName = "";
            ActivityManager mng = (ActivityManager) app.getSystemService(Context
                    .ACTIVITY_SERVICE);
            if (mng == null) {
                return false;
            }
            List<ActivityManager.RunningAppProcessInfo> appProcessList = mng.getRunningAppProcesses();

            if (ArrayUtils.isEmpty(appProcessList)) {
                return false;
            }
            // Null entries are removed before the loop so that reading appProcess.pid cannot
            // throw. The list is checked again because it may have held only nulls.
            appProcessList.removeAll(Collections.singleton(null));
            if (ArrayUtils.isEmpty(appProcessList)) {
                return false;
            }
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
                if (appProcess.pid == pid) {
                    curProcessName = appProcess.processName;
                    break;
                }
            }
            // Only the process named exactly after the package counts as main; a secondary process
            // with a colon suffix gives false. Any exception along the way is swallowed and also
            // gives false.
            if (curProcessName.equals(app.getPackageName())) {
                return true;
            }
        } catch (Exception e) {

        }

        return false;
    }
}
