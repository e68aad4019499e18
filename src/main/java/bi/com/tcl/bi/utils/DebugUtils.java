/*
 * Decides whether SDK logging is on and whether the test report host is used. It reads system
 * properties through reflection on two SystemProperties classes and checks for a marker file in
 * the app's files directory. checkIfLogModel(Context) enables logging when any source says so, and
 * getBIDebugMode walks four class/key pairs until one returns a non-empty value. Reflection
 * failures are logged and treated as unset.
 */
package bi.com.tcl.bi.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.Method;

public class DebugUtils {
    /**
     * The same text is also the marker file name used by checkIfLogModel4File.
     */
    private static final String PERSIST_BI_LOG = "persist.bi.log.enable";

    public static boolean checkIfLogModel(Context context) {
        // All three sources are read on every call, even when the first already enables logging,
        // since each result is stored before the OR.
        boolean logEnable = checkIfLogModel();
        boolean logMobileEnable = checkIfLogModel4Mobile();
        boolean logEnableFile = checkIfLogModel4File(context);

        /*
         * 允许多设定几个环境
         */
        BILog.d("checkIfLogModel, logEnable: " + logEnable + ", logMobileEnable: " + logMobileEnable
                + ", logEnableFile: " + logEnableFile);
        return logEnable || logMobileEnable || logEnableFile;
    }

    /*
     * TCL电视的persist环境
     */
    private static boolean checkIfLogModel() {
        return checkIfLogModel("com.ralsadex.os.system.SystemProperties");
    }

    /*
     * 手机的persist环境
     */
    private static boolean checkIfLogModel4Mobile() {
        return checkIfLogModel("android.os.SystemProperties");
    }

    /*
     * 判断是否debugModel，从persist读取数据进行判断
     * false代表非调试模式
     */
    private static boolean checkIfLogModel(String stringClass) {
        boolean logModel = false;
        int debugModel = -1;
        String enable = null;
        try {
            Class<?> aClass = Class.forName(stringClass);
            Method getMethod = aClass.getMethod("get", String.class);
            // get(String) is static, hence the null receiver. String.valueOf would turn a null
            // result into "null".
            enable = String.valueOf(getMethod.invoke(null, PERSIST_BI_LOG));
            // The second key is tried only when the first is empty or exactly "false".
            if (TextUtils.isEmpty(enable) || "false".equals(enable)) {
                enable = String.valueOf(getMethod.invoke(null, "log.tag.bi.enable"));
            }
        } catch (Exception | Error e) {
            BILog.i("get persist error");
        }
        // Only the exact text "true" turns logging on. "TRUE", "1", or a failed lookup that leaves
        // enable null all give false.
        if (TextUtils.isEmpty(enable) || !"true".equals(enable))
            debugModel = 0;
        if (debugModel == 0)
            logModel = false;
        else
            logModel = true;
        return logModel;
    }

    /*
     * 应用files目录下存在persist.bi.log.enable文件时开启日志
     */
    private static boolean checkIfLogModel4File(Context context) {
        boolean fileExists = false;
        File file;
        String mFileName = context.getFilesDir().getPath() + "/" + "persist.bi.log.enable";

        try {
            file = new File(mFileName);
            // isFile already implies existence, so a directory with the marker name does not
            // count.
            if (file.isFile())
                if (file.exists())
                    fileExists = true;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        return fileExists;

    }

    /*
     * 依次读取系统属性，判断是否使用测试上报地址
     */
    public static boolean getBIDebugMode() {
        String debugMode;
        String debugModePersist4Android = "log.tag.url.bi";
        String debugModePersist4TCL = "persist.url.bi";
        String debugModeSystemProperties4TCL = "com.ralsadex.os.system.SystemProperties";
        String debugModeSystemProperties4Android = "android.os.SystemProperties";

        // do/while(false) is a block that break can leave: the first non-empty value wins, tried
        // in the order shown.
        do {
            debugMode = getSystemProperties(debugModeSystemProperties4Android, debugModePersist4Android);
            if (TextUtils.isEmpty(debugMode)) {
                debugMode = getSystemProperties(debugModeSystemProperties4Android, debugModePersist4TCL);
            } else {
                break;
            }
            if (TextUtils.isEmpty(debugMode)) {
                debugMode = getSystemProperties(debugModeSystemProperties4TCL, debugModePersist4Android);
            } else {
                break;
            }
            if (TextUtils.isEmpty(debugMode)) {
                debugMode = getSystemProperties(debugModeSystemProperties4TCL, debugModePersist4TCL);
            }
        } while (false);

        // The value is not compared to any word; its length alone decides. A 4-char value such as
        // test gives false, and any value of 5 or more chars gives true.
        return !TextUtils.isEmpty(debugMode) && debugMode.length() > 4;
    }

    /*
     * 从systemProperties获取data
     */
    private static String getSystemProperties(String systemProperties, String persist) {
        String data = null;
        try {
            Class<?> aClass = Class.forName(systemProperties);
            Method method = aClass.getMethod("get", String.class);
            Object invoke = method.invoke(null, persist);
            // On reflection failure data stays null, and the caller's isEmpty check treats that as
            // unset.
            data = String.valueOf(invoke);
        } catch (Exception | Error e) {
            BILog.e("get persist error: " + e.getMessage());
        }
        return data;
    }
}
