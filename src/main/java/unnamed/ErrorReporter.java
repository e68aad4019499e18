/*
 * Sends failure events for scanning, connecting to and installing on a TV, for phone mirroring and
 * for starting the file download server. Each report method puts its arguments into a new string
 * map and, when jump is true, appends TV details through fillTvParams. It then hands the map with
 * a fixed event name to ReportSettings.report. The only shared state is the Context stored by
 * setContext, which is read only on the jump path.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

/**
 * 错误上报类：
 * 上报投屏(扫描电视，连接电视)等过程中的错误。
 */
public class ErrorReporter {
    /**
     * Set by setContext; the report methods read it only when jump is true, so call setContext
     * before any such report.
     */
    private Context context;
    private static ErrorReporter instance = null;

    private ErrorReporter() {

    }

    /**
     * Creates the single instance lazily, checking again inside the class lock so two threads
     * passing the first check together still construct one object.
     */
    public static final ErrorReporter getInstance() {
        if (null == instance) {
            synchronized (ErrorReporter.class) {
                if (null == instance) {
                    instance = new ErrorReporter();
                }
            }
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    private static void fillTvParams(HashMap<String, String> params, Context context) {
        // Takes a device report for the context and reads seven TV fields from it. Only the client
        // type, the version code and the two function codes go into params. Null values are
        // accepted by HashMap.
        DeviceReport report = NetworkUtil.getDeviceReport(context);
        String tvId = report.getTvId();
        String tvClientType = report.getTvClientType();
        String tvTCastVersionCode = report.getTvTCastVersionCode();
        String tvSoftwareVersion = report.getTvSoftwareVersion();
        String tvActiveNetName = report.getTvActiveNetName();
        String tvFunctionCode1 = report.getTvFunctionCode1();
        String tvFunctionCode2 = report.getTvFunctionCode2();

        params.put("tvClientType", tvClientType);
        params.put("tvTCastVersionCode", tvTCastVersionCode);
        params.put("tvFunctionCode1", tvFunctionCode1);
        params.put("tvFunctionCode2", tvFunctionCode2);
    }

    /**
     * 上报扫描电视失败错误（tcast_scan_device_fail）
     *
     * @param netType      用户当前所在局域网类型，如wifi/ethernet/...
     * @param wifiSsid     当前用户所在wifi名称
     * @param timeMillis   本次扫描所花费时间
     * @param errorMessage 具体的错误信息文本描述
     * @param jump         是否附带电视信息
     */
    public void reportScanDeviceFail(String netType, String wifiSsid, long timeMillis, String errorMessage, boolean jump) {
        HashMap<String, String> params = new HashMap<>();
        params.put("netType", netType);
        params.put("wifiSsid", wifiSsid);
        // The duration is stored as its decimal text, e.g. 3500 becomes "3500".
        params.put("timeMillis", timeMillis + "");
        params.put("errorMessage", errorMessage);
        // TV keys are added after the base keys and share no name with them, so no base value is
        // overwritten.
        if (jump) {
            fillTvParams(params, context);
        }
        ReportSettings.report("tcast_scan_device_fail", params);
    }

    /**
     * 上报连接电视失败错误（tcast_connect_device_fail）
     *
     * @param netType      用户当前所在局域网类型，如wifi/ethernet/...
     * @param wifiSsid     当前用户所在wifi名称
     * @param targetIp     当前连接的电视地址
     * @param errorMessage 错误信息
     * @param jump         是否附带电视信息
     */
    public void reportConnectDeviceFail(String netType, String wifiSsid, String targetIp, String errorMessage, boolean jump) {
        HashMap<String, String> params = new HashMap<>();
        params.put("netType", netType);
        params.put("wifiSsid", wifiSsid);
        // The target address goes into the map as given; no format check happens here.
        params.put("targetIp", targetIp);
        params.put("errorMessage", errorMessage);
        if (jump) {
            fillTvParams(params, context);
        }
        ReportSettings.report("tcast_connect_device_fail", params);
    }

    /**
     * 上报电视安装应用失败信息（tcast_install_app_fail）
     *
     * @param apkName      安装的apk文件名称
     * @param appPkgName   安装的应用包名
     * @param errorMessage 错误信息
     * @param jump         是否附带电视信息
     */
    public void reportInstallAppFail(String apkName, String appPkgName, String errorMessage, boolean jump) {
        HashMap<String, String> params = new HashMap<>();
        params.put("apkName", apkName);
        params.put("appPkgName", appPkgName);
        // As in the other methods, a null error message is stored as a null map value.
        params.put("errorMessage", errorMessage);
        if (jump) {
            fillTvParams(params, context);
        }
        ReportSettings.report("tcast_install_app_fail", params);
    }

    /**
     * 手机镜像连接功能错误上报（1.不支持）
     *
     * @param errorMessage         错误信息
     * @param leLinkSdkVersionCode lelink SDK版本号
     * @param jump                 是否附带电视信息
     */
    public void reportMirrorUnsupported(String errorMessage, String leLinkSdkVersionCode, boolean jump) {
        HashMap<String, String> params = new HashMap<>();
        params.put("errorMessage", errorMessage);
        params.put("leLinkSdkVersionCode", leLinkSdkVersionCode);
        if (jump) {
            fillTvParams(params, context);
        }
        // The three mirror reports carry the same keys and differ only in the event name.
        ReportSettings.report("lelink_mirror_unsupport", params);
    }

    /**
     * 手机镜像连接功能错误上报（2.连接失败）
     *
     * @param errorMessage         错误信息
     * @param leLinkSdkVersionCode lelink SDK版本号
     * @param jump                 是否附带电视信息
     */
    public void reportMirrorConnectFail(String errorMessage, String leLinkSdkVersionCode, boolean jump) {
        HashMap<String, String> params = new HashMap<>();
        params.put("errorMessage", errorMessage);
        params.put("leLinkSdkVersionCode", leLinkSdkVersionCode);
        if (jump) {
            fillTvParams(params, context);
        }
        ReportSettings.report("lelink_mirror_connect_fail", params);
    }

    /**
     * 手机镜像连接功能错误上报（3.镜像中遇到的各种错误）
     *
     * @param errorMessage         错误信息
     * @param leLinkSdkVersionCode lelink SDK版本号
     * @param jump                 是否附带电视信息
     */
    public void reportMirrorError(String errorMessage, String leLinkSdkVersionCode, boolean jump) {
        HashMap<String, String> params = new HashMap<>();
        params.put("errorMessage", errorMessage);
        params.put("leLinkSdkVersionCode", leLinkSdkVersionCode);
        if (jump) {
            fillTvParams(params, context);
        }
        ReportSettings.report("lelink_mirror_error", params);
    }

    /**
     * 手机文件下载在启动服务器时启动失败
     *
     * @param port         服务器启动时设置的端口
     * @param errorMessage 错误信息
     * @param jump         是否附带电视信息
     */
    public void reportFileDownloadServerStartFail(String port, String errorMessage, boolean jump) {
        HashMap<String, String> params = new HashMap<>();
        // The port arrives as text and goes into the map unchanged.
        params.put("port", port);
        params.put("errorMessage", errorMessage);
        if (jump) {
            fillTvParams(params, context);
        }
        ReportSettings.report("tcast_file_download_server_start_fail", params);
    }
}
