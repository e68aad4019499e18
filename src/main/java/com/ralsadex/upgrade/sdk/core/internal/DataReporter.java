/*
 * Sends usage reports through the DataReport library, one per SDK request. Each report is a string
 * map tagged with a method number from 1 to 6 and holds the duration and request JSON from
 * AppUpgradeApiImpl plus the caller package and version from SDKConst. A single static flag gates
 * every report: it starts true and is set by init. It turns false when the library fails to
 * initialize or to send, including when its classes or methods are missing at runtime, and stays
 * false until init is called again with true. The report methods are static; getInstance is needed
 * only to reach init.
 */
package com.ralsadex.upgrade.sdk.core.internal;

import android.content.Context;

import bi.com.tcl.bi.DataReport;
import bi.com.tcl.bi.bean.BaseDataInfo;

import com.ralsadex.upgrade.sdk.core.util.LogUtil;

import java.util.HashMap;

public class DataReporter {
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    private volatile static DataReporter instance;
    /**
     * Static and shared by every report method; because it starts true, reports are attempted even
     * if init is never called.
     */
    private static boolean enabled=true;

    public void init(Context context, boolean isDataReport)
    {
        enabled=isDataReport;

        if(enabled)
        {
            try{
                // Catching NoClassDefFoundError and NoSuchMethodError lets the SDK keep running
                // when the library is absent or incompatible; reporting is just switched off.
                DataReport.setContext(context).init();
            }catch (Exception | NoClassDefFoundError | NoSuchMethodError e){
                e.printStackTrace();
                enabled=false;
            }
        }
    }

    public static DataReporter getInstance() {
        if(instance==null)
        {
            synchronized (DataReporter.class) {
                if(instance==null)
                {
                    instance=new DataReporter();
                }
            }
        }
        return instance;
    }

    private static void sendReport(HashMap<String,String> dataInfos)
    {
        try{
            // This part of the report carries the SDK's own name, package and version from
            // SDKConst; the calling app is identified in the map instead.
            BaseDataInfo basedataInfo = new BaseDataInfo();
            basedataInfo.setProjectId("YOUR_PROJECT_ID");
            basedataInfo.setUserId("YOUR_USER_ID");
            basedataInfo.setChannel("app_store");
            basedataInfo.setAppName(SDKConst.getSDKName());
            basedataInfo.setAppPackage(SDKConst.getSDKPkg());
            basedataInfo.setAppVersionName(SDKConst.getSDKVersionName());
            basedataInfo.setAppVersionCode(SDKConst.getSDKVersionCode()+"");
            DataReport.custReportByCustValue(dataInfos, basedataInfo);
        }catch (Exception | NoClassDefFoundError | NoSuchMethodError e){
            e.printStackTrace();
            // One failed send turns off every later report in this process until init enables
            // reporting again.
            enabled=false;
        }
    }

    public static void reportQueryUpdateInfo(long duration,String data){
        LogUtil.d("reportQueryUpdateInfo isDataReport:"+ enabled);
        if(enabled)
        {
            LogUtil.d("reportQueryUpdateInfo :"+ duration+",+ data"+data);
            HashMap<String,String> map=new HashMap<>();
            // All six reports share this type value and differ only by method number: 1 query, 2
            // download, 3 install by task id, 4 install by path, 5 self query, 6 start self
            // update.
            map.put("type", "UT_3CE3F05819");
            map.put("method","1");
            // Milliseconds written as a decimal string, e.g. 250 becomes "250".
            map.put("duration",duration+"");
            map.put("data",data);
            map.put("callerPackage", SDKConst.getCallerPkg());
            // If init never ran with a context, the version is 0 and the package entry is null,
            // which HashMap accepts.
            map.put("callerVersion", SDKConst.getCallerVersion()+"");
            sendReport(map);
        }
    }

    public static void reportStartDownload(long duration,String data){
        LogUtil.d("reportStartDownload isDataReport:"+ enabled);
        if(enabled)
        {
            LogUtil.d("reportStartDownload :"+ duration+",+ data"+data);
            HashMap<String,String> map=new HashMap<>();
            map.put("type", "UT_3CE3F05819");
            map.put("method","2");
            map.put("duration",duration+"");
            map.put("data",data);
            map.put("callerPackage", SDKConst.getCallerPkg());
            map.put("callerVersion", SDKConst.getCallerVersion()+"");

            sendReport(map);
        }
    }

    public static void reportInstallWithTaskId(long duration,String data){
        LogUtil.d("reportInstallWithTaskId isDataReport:"+ enabled);
        if(enabled)
        {
            LogUtil.d("reportInstallWithTaskId :"+ duration+",+ data"+data);
            HashMap<String,String> map=new HashMap<>();
            map.put("type", "UT_3CE3F05819");
            map.put("method","3");
            map.put("duration",duration+"");
            map.put("data",data);
            map.put("callerPackage", SDKConst.getCallerPkg());
            map.put("callerVersion", SDKConst.getCallerVersion()+"");
            sendReport(map);
        }
    }

    public static void reportInstallWithPath(long duration,String data){
        LogUtil.d("reportInstallWithPath isDataReport:"+ enabled);
        if(enabled)
        {
            LogUtil.d("reportInstallWithPath :"+ duration+",+ data"+data);
            HashMap<String,String> map=new HashMap<>();
            map.put("type", "UT_3CE3F05819");
            map.put("method","4");
            map.put("duration",duration+"");
            map.put("data",data);
            map.put("callerPackage", SDKConst.getCallerPkg());
            map.put("callerVersion", SDKConst.getCallerVersion()+"");
            sendReport(map);
        }
    }

    public static void reportStartUpdateSelf(long duration,String data){
        LogUtil.d("reportStartUpdateSelf isDataReport:"+ enabled);
        if(enabled)
        {
            LogUtil.d("reportStartUpdateSelf :"+ duration+",+ data"+data);
            HashMap<String,String> map=new HashMap<>();
            map.put("type", "UT_3CE3F05819");
            map.put("method","6");
            map.put("duration",duration+"");
            map.put("data",data);
            map.put("callerPackage", SDKConst.getCallerPkg());
            map.put("callerVersion", SDKConst.getCallerVersion()+"");
            sendReport(map);
        }
    }

    public static void reportQuerySelfUpdateInfo(long duration,String data){
        LogUtil.d("reportQuerySelfUpdateInfo isDataReport:"+ enabled);
        if(enabled)
        {
            LogUtil.d("reportQuerySelfUpdateInfo :"+ duration+",+ data"+data);
            HashMap<String,String> map=new HashMap<>();
            map.put("type", "UT_3CE3F05819");
            // Self query uses 5 and start self update uses 6, so the numbers do not follow the
            // order the methods are declared in.
            map.put("method","5");
            map.put("duration",duration+"");
            map.put("data",data);
            map.put("callerPackage", SDKConst.getCallerPkg());
            map.put("callerVersion", SDKConst.getCallerVersion()+"");
            sendReport(map);
        }
    }

}
