/*
 * Turns casting, install, mirroring and file-server failures into string key-value maps and hands
 * each one, under a fixed event id, to DataReport.custErrorReport. Every report method follows the
 * same steps: it builds a fresh HashMap, adds its own fields, and can append four TV fields read
 * from LocalData. It then goes through custErrorReport, which drops the event with only an error
 * log while the reporting library says it is not fully initialized. Nothing is queued or retried,
 * so events raised before that point are lost. The object keeps no state of its own and is reached
 * through a lazily created singleton.
 */
package com.ralsadex.tcast.middleware.tcast.datareport;

import bi.com.tcl.bi.DataReport;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.tcast.middleware.tcast.utils.LocalData;
import com.ralsadex.tcast.middleware.tcast.utils.SystemHelp;

import java.util.HashMap;

public class TCastDataReport {

    public static final String REPORT_SCAN_DEVICE_FAIL_ERROR_MESSAGE_START_QUICK_SCAN_FAIL = "start_quick_scan_fail";

    public static final String REPORT_SCAN_DEVICE_FAIL_ERROR_MESSAGE_SCAN_TIMEOUT = "scan_device_timeout";


    private TCastDataReport() {


    }

    /**
     * Volatile so that a thread seeing a non-null reference in the unlocked first check also sees
     * a fully constructed object; the second check inside the lock stops two racing threads from
     * each creating one.
     */
    private static volatile TCastDataReport mInstance;

    public static final TCastDataReport getInstance() {
        if (mInstance == null) {
            synchronized (TCastDataReport.class) {
                if (mInstance == null) {
                    mInstance = new TCastDataReport();
                }
            }
        }
        return mInstance;
    }

    /**
     * Adds tvClientType, tvTCastVersionCode, tvFunctionCode1 and tvFunctionCode2, taken from the
     * LocalData that SystemHelp returns for the application context. None of these keys is set by
     * any report method, so nothing already in the map is overwritten.
     */
    private static void appendTvBasicInfo(HashMap<String, String> eventMap) {
        //统一追加如下: tv的信息
        LocalData localData = SystemHelp.getLocalData(Utils.getApp());

        localData.getTvId();

        String tvClientType = localData.getTvClientType();

        String tvTCastVersionCode = localData.getTvTCastVersionCode();

        localData.getTvSoftwareVersion();

        localData.getTvActiveNetName();

        String tvFunctionCode = localData.getTvFunctionCode1();

        String tvFunctionCode2 = localData.getTvFunctionCode2();

        eventMap.put("tvClientType", tvClientType);
        eventMap.put("tvTCastVersionCode", tvTCastVersionCode);
        eventMap.put("tvFunctionCode1", tvFunctionCode);
        eventMap.put("tvFunctionCode2", tvFunctionCode2);
    }

    public void reportScanDeviceFail(String scanNetType, String nowTvWifiSsid, long timeMillis, String httpErrorCode, boolean needReportTv) {

        HashMap<String, String> eventMap = new HashMap<>();
        // 扫码类型  wifi/4G/5G
        eventMap.put("netType", scanNetType);

        eventMap.put("wifiSsid", nowTvWifiSsid);
        // 扫码时间
        eventMap.put("timeMillis", "" + timeMillis);
        // 错误信息
        eventMap.put("errorMessage", httpErrorCode);

        // When needReportTv is false no LocalData lookup happens and the event carries only the
        // fields set above.
        if (needReportTv) {
            appendTvBasicInfo(eventMap);
        }

        custErrorReport("tcast_scan_device_fail", eventMap);

    }

    public void reportConnectDeviceFail(String scanNetType, String nowTvWifiSsid, String targetIpAddress, String httpErrorCode, boolean needReportTv) {

        HashMap<String, String> eventMap = new HashMap<>();
        // 扫码类型  wifi/4G/5G
        eventMap.put("netType", scanNetType);

        eventMap.put("wifiSsid", nowTvWifiSsid);
        // 目标ip
        eventMap.put("targetIp", targetIpAddress);

        // 错误信息
        eventMap.put("errorMessage", httpErrorCode);

        if (needReportTv) {
            appendTvBasicInfo(eventMap);
        }

        custErrorReport("tcast_connect_device_fail", eventMap);

    }

    public void reportInstallAppFail(String apkName, String appPkgName, String httpErrorCode, boolean needReportTv) {

        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("apkName", apkName);

        eventMap.put("appPkgName", appPkgName);

        // 错误信息
        eventMap.put("errorMessage", httpErrorCode);

        if (needReportTv) {
            appendTvBasicInfo(eventMap);
        }

        custErrorReport("tcast_install_app_fail", eventMap);

    }


    /**
     * This method and the next two send the same two fields plus the optional TV fields and differ
     * only in event id, so the choice of method decides which id the failure is recorded under.
     */
    public void reportUnsupportedMirror(String casterMirrorErrorMessage, String leLinkSdkVersionCode, boolean needReportTv) {
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("errorMessage", casterMirrorErrorMessage);

        eventMap.put("leLinkSdkVersionCode", leLinkSdkVersionCode);

        if (needReportTv) {
            appendTvBasicInfo(eventMap);
        }

        custErrorReport("lelink_mirror_unsupport", eventMap);

    }

    public void reportLeMirrorFail(String casterMirrorErrorMessage, String leLinkSdkVersionCode, boolean needReportTv) {
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("errorMessage", casterMirrorErrorMessage);

        eventMap.put("leLinkSdkVersionCode", leLinkSdkVersionCode);

        if (needReportTv) {
            appendTvBasicInfo(eventMap);
        }

        custErrorReport("lelink_mirror_connect_fail", eventMap);

    }

    public void reportLeMirrorError(String casterMirrorErrorMessage, String leLinkSdkVersionCode, boolean needReportTv) {
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("errorMessage", casterMirrorErrorMessage);

        eventMap.put("leLinkSdkVersionCode", leLinkSdkVersionCode);

        if (needReportTv) {
            appendTvBasicInfo(eventMap);
        }

        custErrorReport("lelink_mirror_error", eventMap);

    }

    /**
     * The port arrives as a string and is stored as given, so an empty or null port is reported as
     * it is.
     */
    public void reportFileDownloadServerStartFail(String fileDownloadServerPort, String casterMirrorErrorMessage, boolean needReportTv) {
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("port", fileDownloadServerPort);

        eventMap.put("errorMessage", casterMirrorErrorMessage);

        if (needReportTv) {
            appendTvBasicInfo(eventMap);
        }

        custErrorReport("tcast_file_download_server_start_fail", eventMap);

    }

    /**
     * Shared exit for every report method and also callable directly with any event id; eventMap
     * is passed on as built, so null values from a caller reach DataReport unchanged.
     */
    public void custErrorReport(String eventId, HashMap<String, String> eventMap) {

        // While initialization is incomplete the event is not kept for later and only its id
        // reaches the log.
        if (DataReport.isIsInitCompletly()) {

            DataReport.custErrorReport(eventId, eventMap);

        } else {

            //数据未初始化完成，暂时不上报
            LogUtils.e("TCastDataReport", eventId + " bi report error!");

        }
    }


}
