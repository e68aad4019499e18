/*
 * Provides a static reporting entry point. Callers obtain the shared Builder from setContext, set
 * options, then call init. Init posts a one-time setup to a single background handler thread. That
 * setup reads the GDPR setting, fills the default base data and detects whether the BI or TTVS app
 * is installed. It also builds an in-process reporter when neither app is present, and loads
 * control info into the callback. Each report method validates its input on the caller's thread,
 * clones the map and posts to the same thread. There the event is routed to the TTVS reporter, an
 * explicit service intent to the BI app, or the in-SDK network reporter (CN or OVERSEA), based on
 * static flags shared by all methods.
 */
package bi.com.tcl.bi;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;
import android.text.TextUtils;

import bi.com.tcl.bi.bean.BIOptions;
import bi.com.tcl.bi.bean.BaseDataInfo;
import bi.com.tcl.bi.bean.GetBaseDataInfo;
import bi.com.tcl.bi.bean.NetworkDataInfo;
import bi.com.tcl.bi.interfaces.IProjectControlCallBack;
import bi.com.tcl.bi.interfaces.ReportCallBack;
import bi.com.tcl.bi.net.cn.NetWorkManager;
import bi.com.tcl.bi.reporter.BaseReporter;
import bi.com.tcl.bi.reporter.CNReporter;
import bi.com.tcl.bi.reporter.OverseaReporter;
import bi.com.tcl.bi.room.BIRoomDB;
import bi.com.tcl.bi.utils.AppUtil;
import bi.com.tcl.bi.utils.BILog;
import bi.com.tcl.bi.utils.DataUtil;
import bi.com.tcl.bi.utils.DebugUtils;
import bi.com.tcl.bi.utils.DeviceUtils;
import bi.com.tcl.bi.utils.SDKReport;
import bi.com.tcl.bi.utils.TclFeatureUtil;

import com.google.gson.Gson;
import com.ralsadex.bi.plugin.bean.ControlBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 总管理类，负责消息过滤筛选、消息发送、网络请求初始化、数据库初始化、BI安装和未安装逻辑处理等
 */
public class DataReport {
    /**
     * Key under which reportDataFromTTVS wraps the event JSON; sendDataFromIntentBIService uses
     * the same literal for its intent extra.
     */
    private static final String EXTRA_KEY = "reportData";
    /**
     * Broadcast action that makes ControlInfoReceiver reload all control infos; only senders
     * holding the permission below are delivered.
     */
    private static final String ACTION_CONTROL_INFO_UPDATE = "com.ralsadex.bi.action.controlInfo.update";
    private static final String PERMISSION_CONTROL_INFO_UPDATE = "com.ralsadex.bi.permission.access";
    /**
     * The two fixed control-info provider authorities. checkConfigUri picks one into
     * URI_CONFIG_AUTHORIS, and loadControlInfo may swap it to the other when the chosen one cannot
     * be reached.
     */
    private static final Uri URI_BI_CONTROL_AUTHORIS = Uri.parse("content://com.ralsadex.bi.param");
    private static final Uri URI_TTVS_CONTROL_AUTHORIS = Uri.parse("content://com.ralsadex.ttvs.bi.param");
    private static Uri URI_CONFIG_AUTHORIS;
    /**
     * Intent action used to discover the TTVS app's content provider, so its actual authority can
     * replace the fixed TTVS one.
     */
    private static final String ACTION_PARAM_CONFIG = "com.ralsadex.ttvs.action.bi.ParamProvider";
    /**
     * Thresholds compared with BIVersion to decide whether UT-format events may go to the BI app
     * (>= 30000) or to TTVS (>= 100000).
     */
    public static final int BI_MIN_ERROR_VERSION = 30000;
    public static final int TTVS_MIN_VERSION = 100000;

    /**
     * Set by setContext; read from the work thread by every posted task.
     */
    public static Context mContext;
    /**
     * Lazily created by getWorkThreadHandler or supplied through Builder.setWorkHandlerThread. All
     * posted tasks run on its one looper thread, so they execute in the order they were posted.
     */
    private static Handler workHandler;//处理所有消息的handler
    /**
     * Rewritten by gdprObserver; report methods read it on the caller's thread before posting, so
     * an event already queued is sent even if GDPR closes before it runs.
     */
    private static boolean gdprOpen = true;//默认open，以防到时 第一条log 的时候gdprOpen还是false,要到再次open/closed才能上报
    /**
     * Built at most once on demand by initBiReporter, reportByCN or reportByOversea through
     * getBiReporter; gdprObserver pushes each GDPR change into it once it exists.
     */
    private static BaseReporter reporter;
    /**
     * Built once by initNetwork and shared by the CN reporter and the direct network paths
     * (callback report, error report, right-now report).
     */
    private static NetWorkManager mNetWorkManager;
    /**
     * Set only at the very end of the init task, so it reads true only after install detection,
     * reporter setup and control-info loading have finished.
     */
    private static boolean isInitCompletly = false;
    /**
     * Default identity fields (user, project, channel, package, app name, version) that mapToJson
     * copies into every event; filled once during init.
     */
    private static final BaseDataInfo mBaseDataInfo = new BaseDataInfo();
    /**
     * Both flags stay false until the init task has run. A report posted before init runs is
     * therefore routed as if neither app were installed.
     */
    public static boolean isInstallBI = false;
    public static boolean installTTVS = false;
    /**
     * Read once at class load. When false, Builder.init and the three custReport-style methods
     * return at once and nothing is set up or sent.
     */
    public static boolean isHeraEyeSupport = TclFeatureUtil.getInstance().isHeraEyeSupport();
    /**
     * At its initial 0, every threshold check fails. UT-format events are then dropped by
     * custReport and custReportByCustValue, and rejected by reportRightNow.
     */
    public static int BIVersion = 0;
    /**
     * Exactly "OVERSEA" selects OverseaReporter, which is fed the full event JSON. Any other
     * value, including null, selects the CN reporter, which is fed only the map.
     */
    public static String reportArea;//上报地域

    /**
     * Starts from the device debug flag and can be overridden by Builder.setDebug. It only affects
     * the report URL and OverseaReporter when they are built, so set it before init.
     */
    public static boolean isDebugModel = DebugUtils.getBIDebugMode();
    /**
     * Instantiated by reflection in checkInstallApk only when TTVS is installed. If loading fails
     * it stays null, and TTVS-routed events are only logged.
     */
    private static ITTVSReporter ttvsReporter;
    /**
     * Handed to NetWorkManager when initNetwork first builds it; a pool set later is not picked
     * up.
     */
    private static ExecutorService executorService;
    /**
     * Passed to mBaseDataInfo.init during the init task, so it must be set on the Builder before
     * that task runs.
     */
    private static BaseDataInfo customizeBaseDataInfo;

    /**
     * whether a login report is sent through SDKReport during init
     */
    public static boolean mNeedLoginReport = false;

    /**
     * check if need enable SKD to report date in case BI APK is not installed
     */
    public static boolean mEnableSDKReport = false;

    /**
     * to check if need Load BI config on other process
     */
    public static boolean ifLoginOnOtherProcess = false;

    /**
     * callback for bi control info
     */
    private static IProjectControlCallBack mCallBack = null;



    /**
     * Stores the context and returns the one shared Builder. Builder setters write DataReport's
     * static fields directly, so the Builder itself holds no state.
     */
    public static Builder setContext(Context context){
        mContext = context;
        if(mBuilder == null) {
            mBuilder = new Builder();
        }
        return mBuilder;
    }

    private static Builder mBuilder;

    /**
     * The mContext and isInitCompletly checks run on the work thread, not the caller's. Repeated
     * calls queue tasks that return early once the first has completed, and because all tasks
     * share one thread, two setups never overlap.
     */
    public static void init(){
        getWorkThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mContext == null || isInitCompletly) {
                    return;
                }
                BILog.init(DebugUtils.checkIfLogModel(mContext));
                BILog.d("isDebugModel: " + isDebugModel);
                Uri gdprValue;//gdpr统一在bi里处理
                // Settings.Global exists from API 17; below that the same settings URI is built by
                // hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    gdprValue = Settings.Global.getUriFor("gdpr_user_action");
                } else {
                    gdprValue = Uri.parse("content://settings/global/gdpr_user_action");
                }
                // Observes the GDPR setting and its descendants. The direct onChange call reads
                // the current value at once, so gdprOpen is correct before initBiReporter checks
                // it.
                mContext.getContentResolver().registerContentObserver(gdprValue, true, gdprObserver);
                gdprObserver.onChange(true);
                // Must run before any initNetwork call, since NetworkDataInfo copies its fields
                // from mBaseDataInfo.
                mBaseDataInfo.init(mContext, customizeBaseDataInfo);//基础数据仅做初始化一次
                // Install detection must come first: initBiReporter builds an in-process reporter
                // only when neither app is found, and checkConfigUri picks the authority from
                // these flags.
                checkInstallApk();
                // login control center report if needed
                if (mNeedLoginReport) {
                    SDKReport.cusLogin(1);
                }
                initBiReporter();
                // checkConfigUri must set the URI before loadControlInfos reads it; the receiver
                // is registered before the first load so updates are not missed.
                if (mCallBack != null) {
                    checkConfigUri();
                    registControlInfoReceiver();
                    loadControlInfos();
                }
                isInitCompletly = true;
            }
        });
    }

    /**
     * Chooses the control-info authority: BI when the BI app is installed, otherwise TTVS when
     * that is installed; with neither, URI_CONFIG_AUTHORIS is left unchanged.
     */
    private static void checkConfigUri(){
        if (isInstallBI) {
            URI_CONFIG_AUTHORIS = URI_BI_CONTROL_AUTHORIS;
        } else if (installTTVS) {
            URI_CONFIG_AUTHORIS = URI_TTVS_CONTROL_AUTHORIS;
            try {
                // queryIntentContentProviders exists only from API 19. Below that, or when no
                // provider of the TTVS app matches, the fixed TTVS authority is kept. Only the TTVS
                // app's providers are asked; when several match, the first one wins.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                    Intent intent = new Intent(ACTION_PARAM_CONFIG);
                    intent.setPackage("com.ralsadex.ttvs");
                    List<ResolveInfo> resolveInfos = mContext.getPackageManager()
                            .queryIntentContentProviders(intent, 0);
                    if (resolveInfos != null && resolveInfos.size() > 0) {
                        ResolveInfo resolveInfo = resolveInfos.get(0);
                        String authority = resolveInfo.providerInfo.authority;
                        if (!TextUtils.isEmpty(authority)) {
                            URI_CONFIG_AUTHORIS = Uri.parse("content://" + authority);
                        }
                    }
                }
            }catch (Exception e){
                BILog.e("checkConfigUri error : "+e.getMessage());
            }
        }
    }


    /**
     * bi初始化
     */
    private static void initBiReporter(){
        // If GDPR is closed during init, no reporter is built here; reportByCN or reportByOversea
        // builds one later when an event needs it.
        if (!gdprOpen){
            return;
        }
        // The reporter is built only when neither app is installed, and doPost is started once,
        // right after creation.
        if (!installTTVS && !isInstallBI) {
            if(reporter == null) {
                reporter = getBiReporter();
                reporter.doPost();
            }
        }
    }

    /**
     * Assigns the static reporter as well as returning it. The CN path calls initNetwork first
     * because CNReporter needs a non-null NetWorkManager; both reporters share the same Room DAO.
     */
    private static BaseReporter getBiReporter(){
        if ("OVERSEA".equals(reportArea)){
            reporter = new OverseaReporter(mContext, BIRoomDB.getInstance(mContext).postDataDao(), isDebugModel);
        }else {
            initNetwork();
            reporter = new CNReporter(BIRoomDB.getInstance(mContext).postDataDao(),mNetWorkManager);
        }
        return reporter;
    }

    /**
     * Read once at class load; it gates only reportBySdk, not the service or TTVS paths.
     */
    private static boolean biEnable = DeviceUtils.isBIEnable();

    /**
     * TTVSReporter is loaded by class name. If it cannot be loaded or cast, installTTVS still
     * stays true, so TTVS-routed events reach reportDataFromTTVS and stop at the null check.
     */
    private static void checkInstallApk() {
        /* 判断是否安装BI */
        isInstallBI = AppUtil.isInstallBIApk(mContext);
        /*判断是否安装TTVS*/
        installTTVS = AppUtil.isInstallTTVS(mContext);
        if (installTTVS) {
            try {
                Class<?> clz = Class.forName("bi.com.tcl.bi.TTVSReporter");
                ttvsReporter = (ITTVSReporter) clz.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                BILog.e("init ttvsReporter fail "+e.getMessage());
            }
        }
    }

    /**
     * 初始化网络发送管理，用GetBaseDataInfo获取设备基础数据
     *
     */
    private static void initNetwork() {
        // Idempotent: builds the manager once. The GetBaseDataInfo instance is not kept; the call
        // is made for what its constructor does with data. The URL is chosen from the device type
        // and debug flag.
        if (mNetWorkManager == null) {
            NetworkDataInfo data = new NetworkDataInfo(mBaseDataInfo);//将前面获取到的包名，版本等信息添加到这个类来
            new GetBaseDataInfo(data, mContext);
            String url = DataUtil.getReportUrl(data.getDeviceType(), isDebugModel);
            mNetWorkManager = new NetWorkManager(mContext, data.getFormatMessage(), url, executorService);
        }
    }

    /**
     * 初始化发送消息的handler
     */
    private static void initWorkHandler() {
        // Starts a dedicated named thread whose looper runs every posted SDK task.
        HandlerThread workThread;
        workThread = new HandlerThread("BI_Common_SDK_workThread");
        workThread.start();
        workHandler = new Handler(workThread.getLooper());
    }

    /**
     * 获取主要的handler，用于安排消息发送处理
     *
     * @return handler
     */
    private static synchronized Handler getWorkThreadHandler() {
        if (workHandler == null) {
            initWorkHandler();
        }
        return workHandler;
    }

    /**
     * 是否初始化完成
     * @return boolean
     */
    public static boolean isIsInitCompletly() {
        return isInitCompletly;
    }

    /**
     * by stata, unable to handle more than one user
     *
     * @param map
     */
    public static void custReport(final HashMap<String, String> map) {
        if (!isHeraEyeSupport) {//过sdk内容 检测是否为齐云盾项目，是的话 忽略custReport
            BILog.d("hera eye not support, skip custReport");
            return;
        }
        if (!gdprOpen) {
            BILog.e("gdprOpen is close");
            return;
        }
        // 针对于过滤内容,进行判空。
        if (DataUtil.checkReportMapIsNull(map)) {
            BILog.e("custReport map is null data");
            return;
        }
        //Only the parameters collected by each event before the event processing are retained
        // for reporting, and the core data is stored to avoid data confusion.
        //仅保留每个事件在事件处理之前收集的参数进行上报，核心数据存于上面以免数据混乱
        final HashMap<String, String> mapCopy = (HashMap<String, String>) map.clone();
        getWorkThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                BILog.i("custReport " + map.get("type") + " ; installTTVS : " + installTTVS + " ; isInstallBI : " + isInstallBI);
                // Illegal keys are stripped before mapToJson, so they never reach extra_map.
                DataUtil.removeIllegalKeyObject(mapCopy);
                // A null result from mapToJson is ignored by reportDataFromTTVS and caught inside
                // sendDataFromIntentBIService.
                JSONObject jsonObject = mapToJson(mapCopy, mBaseDataInfo);
                if (!DataUtil.checkIfUTType(mapCopy)) {//non-UT format
                    if (installTTVS) {
                        reportDataFromTTVS(jsonObject);
                    } else if (isInstallBI) {//没安装ttvs, 安装了bi, 按照TTVS格式通过intent发送到bi
                        sendDataFromIntentBIService(jsonObject);
                    } else if (mEnableSDKReport) {//nether TTvs nor BIservice, use inner sdk to report
                        reportBySdk(jsonObject, mapCopy);
                    }
                } else {//UT format
                    if (installTTVS && BIVersion >= TTVS_MIN_VERSION) {
                        reportDataFromTTVS(jsonObject);
                    } else if (isInstallBI && BIVersion >= BI_MIN_ERROR_VERSION) {
                        sendDataFromIntentBIService(jsonObject);
                    }
                }
            }
        });
    }

    /**
     * report by client customized type
     *
     * @param map
     * @param baseDataInfo
     */
    public static void custReportByCustValue(HashMap<String, String> map, final BaseDataInfo baseDataInfo) {
        if (!isHeraEyeSupport) {//过sdk内容 检测是否为齐云盾项目，是的话 忽略custReport
            BILog.d("hera eye not support, skip custReportByCustValue");
            return;
        }
        if (!gdprOpen) {
            BILog.e("gdprOpen is close");
            return;
        }
        // 针对于过滤内容,进行判空。
        if (DataUtil.checkReportMapIsNull(map)) {
            BILog.e("custReport map is null data");
            return;
        }
        // check user identify,app information facture。
        if (DataUtil.checkBaseDataInfoIsNull(baseDataInfo)) {
            BILog.e("custReportByCustValue baseDataInfo missing parameters");
            return;
        }
        //Only the parameters collected by each event before the event processing are retained
        // for reporting, and the core data is stored to avoid data confusion.
        //仅保留每个事件在事件处理之前收集的参数进行上报，核心数据存于上面以免数据混乱
        final HashMap<String, String> mapCopy = (HashMap<String, String>) map.clone();
        getWorkThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                BILog.i("custReportByCustValue " + map.get("type"));
                if (!DataUtil.checkIfUTType(mapCopy)) {//non-UT format
                    if (installTTVS) {
                        reportDataFromTTVS(mapToJson(mapCopy, baseDataInfo));
                    } else if (isInstallBI) {
                        sendMsgToServiceWithBaseDataInfo(mapCopy, baseDataInfo);
                    }
                } else {//UT format
                    if (installTTVS && BIVersion >= TTVS_MIN_VERSION) {
                        reportDataFromTTVS(mapToJson(mapCopy, baseDataInfo));
                    } else if (isInstallBI && BIVersion >= BI_MIN_ERROR_VERSION) {
                        sendMsgToServiceWithBaseDataInfo(mapCopy, baseDataInfo);
                    }
                }
            }
        });
    }

    /**
     * report through the network directly and notify the result by callback, no ut type can be used
     *
     * @param map      消息内容
     * @param callBack 上报结果回调
     */
    public static void custReport(final HashMap<String, String> map, final ReportCallBack callBack) {
        if (!isHeraEyeSupport) {//过sdk内容 检测是否为齐云盾项目，是的话 忽略custReport
            BILog.d("hera eye not support, skip custReport");
            return;
        }
        if (!gdprOpen) {
            BILog.e("gdprOpen is close");
            return;
        }
        // 针对于过滤内容,进行判空。
        if (DataUtil.checkReportMapIsNull(map)) {
            BILog.e("custReport map is null data");
            return;
        }
        final HashMap<String, String> mapCopy = (HashMap<String, String>) map.clone();
        getWorkThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                BILog.i("custReport callBack " + map.get("type"));
                if (!DataUtil.checkIfUTType(mapCopy)) {
                    DataUtil.removeIllegalKeyObject(mapCopy);
                    // Ensures the manager exists even when init built no reporter, for example
                    // when the BI app is installed.
                    initNetwork();
                    mNetWorkManager.sendMsgWithCallBack(DataUtil.hashMapToJsonObject(mapCopy), callBack);
                    DataUtil.shopToInstallBIOneDayOnce(mContext);
                } else {
                    BILog.e("ut type can not be report with callBack");
                }
            }
        });
    }

    /**
     * by stata custom error，no ut type can be used
     *
     * @param errorType error的类型
     * @param errorMap  error的内容
     */
    @Deprecated
    public static void custErrorReport(final String errorType, final HashMap<String, String> errorMap) {
        if (!gdprOpen) {
            BILog.e("gdprOpen is close");
            return;
        }
        getWorkThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                BILog.i("report custErrorReport");
                HashMap<String, String> errMap = DataUtil.formatErrorTypeMessage(errorType, errorMap);
                if (isInstallBI && BIVersion > BI_MIN_ERROR_VERSION) {
                    sendMessageToService(errMap);
                } else {
                    initNetwork();
                    mNetWorkManager.sendErrorMsg(DataUtil.hashMapToJson(errMap));
                    DataUtil.shopToInstallBIOneDayOnce(mContext);
                }
            }
        });

    }

    /**
     * 立即上传
     *
     * @param map 消息体
     */
    public static void reportRightNow(final HashMap<String, String> map) {
        // 针对于过滤内容,进行判空。
        if (DataUtil.checkReportMapIsNull(map)) {
            BILog.e("reportRightNow map is null");
            return;
        }
        final HashMap<String, String> mapCopy = (HashMap<String, String>) map.clone();
        getWorkThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                BILog.i("reportRightNow " + map.get("type"));
                if (DataUtil.checkIfUTType(mapCopy) && (!isInstallBI || BIVersion < BI_MIN_ERROR_VERSION)) {//ut type: ATL, DMS, and other UT formatting messages,  have its own report method, not here
                    BILog.e("ut type can not be report right and BI is not installed or BI version < 30000");
                    return;
                }
                DataUtil.removeIllegalKeyObject(mapCopy);
                if (isInstallBI) {
                    sendMessageToService(mapCopy);
                } else {
                    initNetwork();
                    mNetWorkManager.addToQueueRightNow(DataUtil.hashMapToJsonObject(mapCopy));
                    DataUtil.shopToInstallBIOneDayOnce(mContext);
                }
            }
        });
    }

    /**
     * CN and OVERSEA take different inputs: the OVERSEA reporter gets the event JSON with base
     * data, while the CN reporter gets the map converted by hashMapToJsonObject.
     */
    private static void reportBySdk(JSONObject jsonObject, HashMap<String, String> mapCopy) {
        if (!biEnable) {//BI disabled for this device's region
            BILog.i("bi disabled by region");
            return;
        }
        if ("OVERSEA".equals(reportArea)) {
            reportByOversea(jsonObject);
        } else {
            reportByCN(mapCopy);
        }
    }

    /**
     * initNetwork runs even when the reporter already exists, so the network manager used by other
     * paths is in place.
     */
    private static void reportByCN(HashMap<String, String> mapCopy) {
        initNetwork();
        if(reporter == null) {
            reporter = getBiReporter();
            reporter.doPost();
        }
        reporter.add(DataUtil.hashMapToJsonObject(mapCopy));
        DataUtil.shopToInstallBIOneDayOnce(mContext);
    }

    private static void reportByOversea(JSONObject jsonObject) {
        if(reporter == null) {
            reporter = getBiReporter();
            reporter.doPost();
        }
        reporter.add(jsonObject.toString());
    }

    //UT data under TTVS, data format : consistent with BI data format
    private static void reportDataFromTTVS(final JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        try {
            JSONObject sendMsg = new JSONObject();
            sendMsg.put(EXTRA_KEY, jsonObject.toString());
            if (ttvsReporter != null) {
                ttvsReporter.reportData(mContext, sendMsg.toString(), new ITTVSReporter.OnResultListener() {
                    @Override
                    public void onSuccess() {
                        BILog.i("reportDataToBi TTVS success");
                    }

                    @Override
                    public void onFail() {
                        BILog.i("reportDataToBi TTVS fail");
                    }
                });
            } else {
                BILog.e("ttvsReporter null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * send to bi through customized base data information
     * @param map to report
     * @param baseDataInfo customized base data info
     */
    private static void sendMsgToServiceWithBaseDataInfo(HashMap<String, String> map,
                                                         BaseDataInfo baseDataInfo) {
        try {
            if (map == null || baseDataInfo == null) {
                return;
            }
            HashMap<String, String> cloneMap = (HashMap<String, String>)map.clone();
            Set<String> keySet = cloneMap.keySet();
            JSONObject json = new JSONObject();
            json.put("userId", baseDataInfo.getUserId());
            json.put("projectId", baseDataInfo.getProjectId());
            json.put("channel", baseDataInfo.getChannel());
            json.put("packageNm", baseDataInfo.getAppPackage());
            json.put("appNm", baseDataInfo.getAppName());
            json.put("appVersionName", baseDataInfo.getAppVersionName());
            json.put("appVersionCode", baseDataInfo.getAppVersionCode());
            json.put("type", cloneMap.get("type"));

            JSONArray extra_map = new JSONArray();
            for (String key : keySet) {
                if (!TextUtils.isEmpty(key) && !key.equals("type")) {
                    JSONObject temp = new JSONObject();
                    temp.put("key", key);
                    temp.put("value", cloneMap.get(key));
                    extra_map.put(temp);
                }
            }
            json.put("extra_map", extra_map);
            // Explicit Start Service
            sendDataFromIntentBIService(json);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the default base data filled during init; a null map is ignored.
     */
    private static void sendMessageToService(HashMap<String, String> map) {
        try {
            if (map == null) {
                return;
            }
            JSONObject jsonObject = mapToJson(map, mBaseDataInfo);
            if (jsonObject != null) {
                sendDataFromIntentBIService(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for a null map or if any put fails, so every caller must tolerate null. "type"
     * becomes a top-level field; every other non-empty key becomes a {key, value} object in
     * extra_map.
     */
    private static JSONObject mapToJson(final HashMap<String, String> map,
                                        BaseDataInfo baseDataInfo) {
        if (null != map) {
            Set<String> keySet = map.keySet();
            JSONObject json = null;
            try {

                json = new JSONObject();
                json.put("userId", baseDataInfo.getUserId());
                json.put("projectId", baseDataInfo.getProjectId());
                json.put("channel", baseDataInfo.getChannel());
                json.put("packageNm", baseDataInfo.getAppPackage());
                json.put("appNm", baseDataInfo.getAppName());
                json.put("appVersionName", baseDataInfo.getAppVersionName());
                json.put("appVersionCode", baseDataInfo.getAppVersionCode());
                json.put("type", map.get("type"));

                JSONArray extra_map = new JSONArray();
                for (String key : keySet) {
                    if (!TextUtils.isEmpty(key) && !key.equals("type")) {
                        JSONObject temp = new JSONObject();
                        temp.put("key", key);
                        temp.put("value", map.get(key));
                        extra_map.put(temp);
                    }
                }
                json.put("extra_map", extra_map);
                return json;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }


    /**
     * intent general request for sending to bi-service
     *
     * @param json report data
     */
    private static void sendDataFromIntentBIService(JSONObject json) {
        try {
            Intent msg = new Intent();
            msg.putExtra("reportData", json.toString());
            msg.setComponent(new ComponentName("com.ralsadex.bi", "com.ralsadex.bi.service.BiReportService"));
            mContext.startService(msg);
            BILog.i("sendDataFromIntentBIService ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * gdprOpen becomes true only when the setting reads exactly 1; any other value closes
     * reporting. The new state is pushed to the reporter if one exists.
     */
    private static ContentObserver gdprObserver = new ContentObserver(workHandler) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            gdprOpen = DeviceUtils.getGDPR(mContext) == 1;
            if (reporter != null) {
                reporter.setGdprOpen(gdprOpen);
            }
            BILog.d("gdpr value:" + gdprOpen);
        }
    };

    /**
     * Registered without a scheduler handler, so onReceive and the provider calls it triggers run
     * on the main thread, not the work thread.
     */
    private static class ControlInfoReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_CONTROL_INFO_UPDATE.equals(intent.getAction())){
                // update control info
                loadControlInfos();
            }
        }
    }

    /**
     * The permission argument means only broadcasters holding that permission reach the receiver.
     */
    private static void registControlInfoReceiver(){
        ControlInfoReceiver receiver = new ControlInfoReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_CONTROL_INFO_UPDATE);
        mContext.registerReceiver(receiver, filter, PERMISSION_CONTROL_INFO_UPDATE, null);
    }

    /**
     * 获取bi的最新版本控制信息
     */
    public static void loadControlInfos() {
        List<String> projectIdList = new ArrayList<>();
        projectIdList.add(BIOptions.project_id);
        if (mCallBack != null) {
            List<String> subProjectIds = mCallBack.getSubProjectIds();
            if (subProjectIds != null) {
                projectIdList.addAll(subProjectIds);
            }
        }
        for (String projectId : projectIdList) {
            loadControlInfo(projectId);
        }
    }

    /**
     * From API 17 only; on older devices result stays null and the callback receives null. An
     * unstable client keeps a provider crash from taking this process down, and release in finally
     * frees it even if call throws.
     */
    public static void loadControlInfo(String projectId){
        try {
            Bundle result = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                ContentResolver resolver = mContext.getContentResolver();
                ContentProviderClient contentProviderClient = resolver.acquireUnstableContentProviderClient(URI_CONFIG_AUTHORIS);
                // If the chosen authority gives no client, the other fixed one is tried. The swap
                // persists for later calls, so the next load starts from the authority that was
                // tried last.
                if (contentProviderClient == null){
                    //compatible bi and ttvs
                    if (URI_CONFIG_AUTHORIS.equals(URI_TTVS_CONTROL_AUTHORIS)){
                        URI_CONFIG_AUTHORIS = URI_BI_CONTROL_AUTHORIS;
                    }else if (URI_CONFIG_AUTHORIS.equals(URI_BI_CONTROL_AUTHORIS)){
                        URI_CONFIG_AUTHORIS = URI_TTVS_CONTROL_AUTHORIS;
                    }
                    contentProviderClient = resolver.acquireUnstableContentProviderClient(URI_CONFIG_AUTHORIS);
                }
                if (contentProviderClient != null){
                    try {
                        result = contentProviderClient.call("@controlInfo", projectId, null);
                    } finally {
                        contentProviderClient.release();
                    }
                }
            }
            if (result != null) {
                String contentInfo = result.getString("control_info");
                Gson gson = new Gson();
                ControlBean controlBean = gson.fromJson(contentInfo, ControlBean.class);
                if (controlBean != null && controlBean.getData() != null && mCallBack != null) {
                    int versionCode = mCallBack.getVersionCode();
                    // filter the suit version
                    ControlBean.DataBean dataBean = controlBean.getData();
                    // A versionCode of 0 or less skips filtering, and every version config is
                    // delivered unchanged.
                    if (versionCode > 0) {
                        List<ControlBean.DataBean.ProjectConfsBean> projectConfds = dataBean.getProjectConfs();
                        //只取第一个，其它的过滤
                        if (projectConfds != null && projectConfds.size() > 0) {
                            ControlBean.DataBean.ProjectConfsBean projectConfsBean = projectConfds.get(0);
                            List<ControlBean.DataBean.ProjectConfsBean.VerConfigsBean> versionConfs = projectConfsBean.getVerConfigs();
                            if (versionConfs != null && versionConfs.size() > 0) {
                                // filter
                                List<ControlBean.DataBean.ProjectConfsBean.VerConfigsBean> suitableVersionConfs = new ArrayList<>();
                                for (ControlBean.DataBean.ProjectConfsBean.VerConfigsBean versionConf : versionConfs) {
                                    boolean versionSuit = false;
                                    List<ControlBean.DataBean.ProjectConfsBean.VerConfigsBean.RangesBean> ranges = versionConf.getRanges();
                                    if (ranges != null && ranges.size() > 0) {
                                        // inner check
                                        for (ControlBean.DataBean.ProjectConfsBean.VerConfigsBean.RangesBean rangesBean : ranges) {
                                            String strMin = rangesBean.getMin();
                                            String strMax = rangesBean.getMax();
                                            try {
                                                // Both bounds must be present and are inclusive.
                                                // Example: versionCode 120 with ranges [100,110] and
                                                // [115,130]: the first fails the max check, the
                                                // second matches. A non-numeric bound throws, is
                                                // logged, and the next range is tried.
                                                if (!TextUtils.isEmpty(strMin) && !TextUtils.isEmpty(strMax) && Integer.parseInt(strMin) <= versionCode) {
                                                    if (versionCode <= Integer.parseInt(strMax)) {
                                                        versionSuit = true;
                                                        break;
                                                    }
                                                }
                                            } catch (Exception e) {
                                                BILog.e("parse RangesBean version is error");
                                            }
                                        }
                                    }

                                    // A config with null or empty ranges is never kept.
                                    if (versionSuit) {
                                        suitableVersionConfs.add(versionConf);
                                    }
                                }
                                //只保留合适版本的配置,不在合理版本的配置统一不上报
                                projectConfsBean.setVerConfigs(suitableVersionConfs);
                            }
                        }
                    }
                    // The return skips the null callback below, so a successful load delivers
                    // exactly one update.
                    mCallBack.onControlInfoUpdate(dataBean);
                    return;
                }
            }
        }catch (Exception e){
            BILog.e("loadControlInfo error : "+e.getMessage());
        }
        // Reached on a missing result, a null bean or data, or any exception, and tells the
        // callback there is no control info.
        if (mCallBack != null) {
            mCallBack.onControlInfoUpdate(null);
        }
    }

    /**
     * Setters take effect immediately on static fields. Values read only during init (custom base
     * data, callback, login report) must be set before the init task runs.
     */
    public static class Builder{
        public Builder(){

        }
        public Builder setDebug(boolean debug){
            isDebugModel = debug;
            return this;
        }

        /**
         * 设置上报地域
         *
         * @param area 上报地域
         * @return DataReport.Builder
         */
        public Builder setArea(String area){
            // Read when the reporter is built and on every reportBySdk call; a reporter built
            // under an earlier area is kept.
            reportArea = area;
            return this;
        }

        /**
         * 当前进程为其他进程时，如果bi-sdk模块需要进行app配置获取的话 就需要调用这个
         *
         * @param loginOnOtherProcess needLoginReport or not
         * @return DataReport.Builder
         */
        public Builder setIfLoginOnOtherProcess(boolean loginOnOtherProcess) {
            DataReport.ifLoginOnOtherProcess = loginOnOtherProcess;
            return this;
        }

        /**
         * If developer want to use their own work handler thread rather than
         * the default constructed one,
         * developer needs to set it in, otherwise default thread will be used in practice
         *
         *
         * @param workThread client constructed thread
         * @return DataReport.Builder
         */
        public Builder setWorkHandlerThread(HandlerThread workThread) {
            if (workThread.getLooper() == null) {
                workThread.start();
            }
            workHandler = new Handler(workThread.getLooper());
            return this;
        }

        /**
         * 使用客户端想要用来做SDK上报的线程池
         *
         * @param service client constructed thread pool for SDK report
         * @return DataReport.Builder
         */
        public Builder setSDKReportThreadPool(ExecutorService service) {
            executorService = service;
            return this;
        }

        /**
         *
         * @param baseDataInfo customized base data information used during init
         * @return DataReport.Builder
         */
        public Builder setCustomizeBaseDataInfo(BaseDataInfo baseDataInfo) {
            customizeBaseDataInfo = baseDataInfo;
            return this;
        }

        /**
         * control config call back
         * @param callBack control config call back
         * @return DataReport.Builder
         */
        public Builder setControlCallBack(IProjectControlCallBack callBack){
            // A null callback is ignored, and any earlier one is kept.
            if (callBack != null) {
                mCallBack = callBack;
            }
            return this;
        }

        /**
         * 是否在初始化时进行登录上报
         *
         * @param needLoginReport 是否需要登录SDK上报
         * @return DataReport.Builder
         */
        public Builder setNeedLoginReport(boolean needLoginReport) {
            mNeedLoginReport = needLoginReport;
            return this;
        }

        /**
         * 当BI没有安装时，是否启用自带sdk上报，默认值不启用
         *
         * @param enableSDKReport 是否启用自带sdk上报，默认值不启用
         * @return DataReport.Builder
         */
        public Builder setEnableSDKReport(boolean enableSDKReport) {
            mEnableSDKReport = enableSDKReport;
            return this;
        }

        public void init() throws Exception {
            if (!isHeraEyeSupport) {//过sdk内容 检测是否为齐云盾项目，是的话 忽略custReport
                BILog.d("hera eye not support, skip init");
                return;
            }
            DataReport.init();
        }
    }
}
