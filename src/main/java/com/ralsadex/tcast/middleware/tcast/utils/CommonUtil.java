/*
 * Static helpers used across the middleware, grouped into a few jobs: dp/px conversion, URL
 * building, applying the language the user saved, network and screen-bar checks, reading a process
 * name, day-based "fresh event" timing, and a long list of BI report builders. Each BI builder
 * fills a HashMap with an event code under TYPE plus named fields, then hands it to custReport or
 * reportRightNow. Both senders add UNIQUE_ID and forward to DataReport only once DataReport
 * reports full initialization; otherwise the event is logged and dropped. Event timing is shared
 * through ShareData: updateEventTime stores a timestamp that isFreshEvent later compares by
 * calendar day.
 */
package com.ralsadex.tcast.middleware.tcast.utils;

import com.ralsadex.tcast.middleware.data.preference.LanguagePreference;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import bi.com.tcl.bi.DataReport;

import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.middleware.MiddleWareApi;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class CommonUtil {
    private static final String TAG = "CommonUtil";
    /**
     * Sent as the "model" field by the template, online-video and "Me" entrance reports.
     */
    public static final String BI_DEVICE_TYPE_ANDROID = "Android";
    public static final String EVENT_CHECK_POP = "event_check_pop";
    /**
     * Base prefix for getNickName and getReqUrl; it ends in a slash, so the joined segments follow
     * it directly.
     */
    public static final String HOST_URL = "http://media.example/personaltv-api/";
    public static final String HOST_URL_2 = "http://media.example/personaltv-api/v1/";
    public static final String APPNAME = "appName";

    /**
     * TYPE is the key every BI builder below uses for its event code; UNIQUE_ID is written by the
     * two senders and replaces any value a caller put there.
     */
    public static final String GET_TYPE = "getType";
    public static final String SET_PREFER = "setPrefer";
    public static final String TYPE = "type";
    public static final String UNIQUE_ID = "unique_id";
    public static final String CATEGORY = "category";
    public static final String PACKAGE = "package";

    /**
     * Returns the argument unchanged, so the check can sit inside an expression or an assignment.
     */
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    /**
     * trim applies to the whole joined string, so only trailing whitespace of personaltvApi is
     * removed; inner spaces stay. Example: "abc " gives HOST_URL + "getNickName/abc".
     */
    public static String getNickName(String personaltvApi) {
        return (HOST_URL + "getNickName" + "/" + personaltvApi).trim();
    }

    /**
     * Joins the two segments with a slash and no trimming or encoding; ("v1", "x") gives HOST_URL
     * + "v1/x".
     */
    public static String getReqUrl(String v1, String getNickName) {
        return (HOST_URL + v1 + "/" + getNickName);
    }

    public static String getPostUrl(String urlHead, String condition, String param) {
        StringBuilder sb = new StringBuilder(urlHead);
        sb.append("/?app=api")
                .append("&mod=").append(condition)
                .append("&act=").append(param);
        return sb.toString();
    }

    public static int dip2px(Context context, double dpValue) {
        // Density is the screen's scale factor; adding 0.5 before the int cast rounds non-negative
        // results to the nearest pixel. Example: density 2.75 and 10 dp give 27.5 + 0.5 = 28.0, so
        // 28.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The first key that maps to the value, or null.
     */
    public static <K, V> K getKey(java.util.Map<K, V> map, V value) {
        // Scans in the map's own iteration order, so for a HashMap which key comes "first" is not
        // fixed. Entries whose value is null are skipped, so passing null as the value always
        // returns null.
        for (java.util.Map.Entry<K, V> entry : map.entrySet()) {
            if (entry.getValue() != null && entry.getValue().equals(value)) {
                return entry.getKey();
            }
        }
        return null;
    }

    public static int px2dip(Context context, float pxValue) {
        // Inverse of dip2px with the same rounding. Example: 28 px at density 2.75 gives 10.18 +
        // 0.5, truncated to 10.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static boolean isTopActivity(Activity activity) {
        // Uses the full class name, so it matches only when this exact activity class is on top; a
        // null activity gives false.
        return activity != null && isActivityOnTop(activity, activity.getClass().getName());
    }

    public static boolean isActivityOnTop(Context context, String activityName) {
        if (context == null || TextUtils.isEmpty(activityName)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one task, the most recent, and checks only its top activity.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks != null && tasks.size() > 0) {
            ActivityManager.RunningTaskInfo task = tasks.get(0);
            // The comparison is against the fully qualified class name, so a short class name
            // passed in never matches.
            return activityName.equals(task.topActivity.getClassName());
        }
        return false;
    }

    /**
     * 更新locale
     */
    public static void updateLocal(Context context, Locale locale) {
        // The whole locale is compared, so a change of country alone, such as en-US to en-GB, is
        // applied. The configuration object taken from resources is changed in place before
        // updateConfiguration applies it.
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        if (config.locale.equals(locale)) {
            // 相同不更新
            return;
        }
        // The Configuration taken from resources is modified directly, so the new locale is
        // visible to other code holding this Resources object even before the update call.
        config.locale = locale;
        DisplayMetrics dm = resources.getDisplayMetrics();
        resources.updateConfiguration(config, dm);
        // Drops cached layout resources so layouts inflated afterwards are loaded again under the
        // new locale.
        resources.flushLayoutCache();
    }

    /** The locale the user picked in the language settings, or null while none is saved. */
    private static Locale savedLocale() {
        // An empty or missing language means the user never picked one, and callers then keep the
        // current locale.
        String language = LanguagePreference.getInstance().getLanguage();
        if (TextUtils.isEmpty(language)) {
            return null;
        }
        String country = LanguagePreference.getInstance().getCountry();
        // A null country becomes "", giving a language-only locale. Example: language "zh" and
        // country "CN" give zh_CN; with a null country, plain zh.
        return new Locale(language, country == null ? "" : country);
    }

    /** Applies the language the user picked (if any) to the context's resources. */
    public static void updateLocal(Context context) {
        // When nothing is saved this does nothing, so the resources keep whatever locale they
        // already had.
        Locale locale = savedLocale();
        if (locale != null) {
            updateLocal(context, locale);
        }
    }

    /** A context whose resources use the language the user picked; the context itself when none is saved. */
    public static Context updateResources(Context context) {
        Locale locale = savedLocale();
        if (locale == null) {
            return context;
        }
        // Copies the configuration so the passed context's resources are left untouched; unlike
        // updateLocal it does not compare with the current locale and always builds a new context
        // when a language is saved.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }

    //全网视频电视端 BI
    public static void BIReport_allNetVideo(String title) {
        HashMap<String, String> params = new HashMap<>();
        params.put(TYPE, "3JJGIR2881");
        TCLDeviceInfo tclDeviceInfo = TCLDeviceManager.getInstance().getCurrentDeviceInfo();
        // With no current device the clienttype value is null; HashMap accepts the null and it is
        // sent as is.
        params.put("clienttype", tclDeviceInfo != null ? tclDeviceInfo.getClientType() : null);
        params.put("title", title);
        CommonUtil.custReport(params);

    }

    //Type 3JQHW1G4A0 视频播放时间
    public void BIReport_videoPlayTime(String title, String timer) {
        HashMap<String, String> params = new HashMap<>();
        params.put(TYPE, "3JQHW1G4A0");
        params.put("title", title);
        params.put("time", timer);
        CommonUtil.custReport(params);

    }

    //圆形弹窗 Type 3JQHW90DZ5
    public void BIReport_launchPopupWindow(String style, String operation) {
        HashMap<String, String> params = new HashMap<>();
        params.put(TYPE, "3JQHW90DZ5");
        params.put("style", style);
        params.put("operation", operation);
        CommonUtil.custReport(params);
    }

    // 短剧推屏点击
    public static void BIReport_shortVideoPush(String fromPage, String contentFromType, String pushType, String contentId) {
        HashMap<String, String> params = new HashMap<>();
        params.put(TYPE, "3JQHVN1340");
        // clienttype is read from the current device, with null when none is set, as in the other
        // push reports.
        TCLDeviceInfo tclDeviceInfo = TCLDeviceManager.getInstance().getCurrentDeviceInfo();
        params.put("clienttype", tclDeviceInfo != null ? tclDeviceInfo.getClientType() : null);
        params.put("title", fromPage);
        params.put("catogery", contentFromType);
        params.put("trigger", pushType);
        params.put("sourceID", contentId);
        CommonUtil.custReport(params);
    }

    /**
     * 主页面展示
     *
     * @param title
     */
    public static void BIReport_Main_Page(String title) {
        HashMap<String, String> params = new HashMap<>();
        // This event code is also used by biReportShortDramaAppear, which sends different fields
        // under it.
        params.put(TYPE, "3JJGIOTW98");
        params.put("title", title);
        CommonUtil.custReport(params);
    }

    /**
     * 右边栏位点击
     *
     * @param position
     */
    public static void BIReport_Position_Click(String position) {
        // Delegates with a fixed operation string, so every position click shares the event code
        // of BIReport_Position_Operation.
        BIReport_Position_Operation(position, "点击");
    }

    /**
     * 右边栏位操作
     *
     * @param position
     * @param operation
     */
    public static void BIReport_Position_Operation(String position, String operation) {
        HashMap<String, String> params = new HashMap<>();
        // The same code is used by BIReport_Baidu_Position_Operation and
        // biReportShortDramaContentClick; only the field sets differ.
        params.put(TYPE, "3JK3K6FJZ2");
        params.put("position", position);
        params.put("operation", operation);
        CommonUtil.custReport(params);
    }

    /**
     * 运营位(轮播图)展示
     *
     * @param title the page that shows the operation slot
     */
    public static void biReportShowOperation(String title) {
        HashMap<String, String> params = new HashMap<>();
        params.put(TYPE, "operation_show");
        params.put("title", title);
        CommonUtil.custReport(params);
    }

    /**
     * 轮播图展示
     */
    public static void biReportShowBanner(String title, String bannerId, String url) {
        // Show and click reports share biReportBanner and differ only in the type string.
        biReportBanner("banner_show", title, bannerId, url);
    }

    /**
     * 轮播图点击
     */
    public static void biReportBannerClick(String title, String bannerId, String url) {
        biReportBanner("banner_click", title, bannerId, url);
    }

    /**
     * The banner id is sent under the "sourceID" key and the target under "url".
     */
    private static void biReportBanner(String type, String title, String bannerId, String url) {
        HashMap<String, String> params = new HashMap<>();
        params.put(TYPE, type);
        params.put("title", title);
        params.put("sourceID", bannerId);
        params.put("url", url);
        CommonUtil.custReport(params);
    }

    /**
     * 投流页面中的视频列表点击
     *
     * @param contentName
     */
    public static void BIReport_Stream_Video_Click(String contentName) {
        HashMap<String, String> params = new HashMap<>();
        params.put(TYPE, "3JK3KPEZB1");
        params.put("position", contentName);
        CommonUtil.custReport(params);
    }

    /**
     * 某个时间段内电视遥控类型
     *
     * @param remoteControlType
     */
    public static void BIReport_TV_Remote_Type(String remoteControlType) {
        HashMap<String, String> params = new HashMap<>();
        params.put(TYPE, "3JHRED6IT2");
        params.put("remoteControlType", remoteControlType);
        CommonUtil.custReport(params);
    }

    /**
     * 电视同步信息
     *
     * @param syncType
     */
    public static void BIReport_Sync_TV_Info(String client_type, String tvDeviceNum, String syncType) {
        HashMap<String, String> params = new HashMap<>();
        params.put(TYPE, "3JK3KBYU74");
        params.put("client_type", client_type);
        params.put("tv_dnum", tvDeviceNum);
        params.put("sync_type", syncType);
        CommonUtil.custReport(params);

    }

    public static void BIReport_connected() {
        TCLDeviceInfo tclDeviceInfo = TCLDeviceManager.getInstance().getCurrentDeviceInfo();
        // Nothing is reported or logged when no current device is set, so this event always
        // carries a device.
        if (tclDeviceInfo != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put(TYPE, "3J8Y2A3XC1");
            params.put("clienttype", tclDeviceInfo.getClientType());
            params.put("tvdnum", tclDeviceInfo.getTvDeviceNum());
            CommonUtil.custReport(params);
            Log.i(TAG, "BBIReport_connected--clienttype=" + tclDeviceInfo.getClientType() + ";tvdnum=" + tclDeviceInfo.getTvDeviceNum());
        }

    }

    public static void BIReport_Movie_Push(String title, String vid, String source, String trigger) {
        HashMap<String, String> params = new HashMap<>();
        params.put(TYPE, "3J8Y2B8C65");
        params.put("title", title);
        params.put("vid", vid);
        String clientType = null;
        // The device is consulted only while connected, so clienttype stays null both when
        // disconnected and when no device info exists.
        if (TCLDeviceManager.getInstance().isConnected()){
            TCLDeviceInfo tclDeviceInfo = TCLDeviceManager.getInstance().getCurrentDeviceInfo();
            if (tclDeviceInfo != null) {
                clientType = tclDeviceInfo.getClientType();
            }
        }
        params.put("clienttype", clientType);
        params.put("source", source);
        params.put("trigger", trigger);
        CommonUtil.custReport(params);
        Log.i(TAG, "BIReport_Movie_Push--title =" + title + ":vid=" + vid + ":CLIENTTYPE = " + clientType);
    }

    /**
     * 指南推荐位推送
     *
     * @param title
     */
    public static void BIReport_Guidline_Push(String title) {
        HashMap<String, String> params = new HashMap<>();
        params.put(TYPE, "3JJGIW53D6");
        params.put("title", title);
        TCLDeviceInfo tclDeviceInfo = TCLDeviceManager.getInstance().getCurrentDeviceInfo();
        params.put("clienttype", tclDeviceInfo != null ? tclDeviceInfo.getClientType() : null);
        CommonUtil.custReport(params);
    }

    /**
     * 收藏功能
     *
     * @param name
     */
    public static void BIReport_Collect(String name) {
        HashMap<String, String> params = new HashMap<>();
        params.put(TYPE, "3JLRTKSYX8");
        params.put("name", name);
        CommonUtil.custReport(params);
    }

    /**
     * 分享功能
     *
     * @param name
     */
    public static void BIReport_Share(String name, String source) {
        HashMap<String, String> params = new HashMap<>();
        params.put(TYPE, "3JLRTUZEO1");
        params.put("name", name);
        params.put("operation", source);
        CommonUtil.custReport(params);
    }

    /**
     * 第三方app跳转
     *
     * @param name
     */
    public static void BIReport_App_Jump(String name, String cateogry) {
        HashMap<String, String> params = new HashMap<>();
        params.put(TYPE, "3JOZIU9CT2");
        params.put("name", name);
        params.put("intent", cateogry);
        CommonUtil.custReport(params);
    }

    /**
     * 本地视频播放
     *
     * @param title
     * @param type
     * @param appName
     */
    public static void BIReport_Video_Local_Play(String title, String type, String appName, String category) {
        HashMap<String, String> params = new HashMap<>();
        params.put(TYPE, "3JLRMWFOB3");
        params.put("name", title);
        params.put("video_type", type);
        params.put("source", appName);
        params.put("catogery", category);
        CommonUtil.custReport(params);
    }

    /**
     * 游戏视频版块运营视频推送
     */
    public static void BIReport_Game_Video_Push(String alias, String contentId) {
        HashMap<String, String> params = new HashMap<>();
        params.put(TYPE, "3JJGIX4NG6");
        params.put("title", alias);
        params.put("vid", contentId);
        TCLDeviceInfo tclDeviceInfo = TCLDeviceManager.getInstance().getCurrentDeviceInfo();
        params.put("clienttype", tclDeviceInfo != null ? tclDeviceInfo.getClientType() : null);
        CommonUtil.custReport(params);
    }

    /**
     * APP安装下载卸载
     *
     * @param operationType    操作类型
     * @param appName          应用包名或name
     */
    public static void BIReport_App_Operation(String operationType, String appName) {
        String type = "3J8Y2CZUF4";
        String clientType = null;
        TCLDeviceInfo info = TCLDeviceManager.getInstance().getCurrentDeviceInfo();
        HashMap<String, String> params = new HashMap<>();
        params.put(TYPE, type);
        // Here clienttype is left out of the map when there is no device, rather than sent as a
        // null value as some other builders do.
        if (info != null) {
            clientType = info.getClientType();
            params.put("clienttype", clientType);
        }
        params.put("operationType", operationType);
        params.put(APPNAME, appName);
        CommonUtil.custReport(params);
        Log.i(TAG, "BIReport_App_Operation--operationType=" + operationType + ";appName =" + appName);
    }

    /**
     * 打开本地音视频/图片
     *
     * @param source 文件类型
     */
    public static void BIReport_Local_Media_push(String source) {
        String type = "3J8Y2EVCA7";
        String clientType = null;
        TCLDeviceInfo info = TCLDeviceManager.getInstance().getCurrentDeviceInfo();
        HashMap<String, String> params = new HashMap<>();
        params.put(TYPE, type);
        // Same rule as the app-operation report: the clienttype key is present only when a current
        // device exists.
        if (info != null) {
            clientType = info.getClientType();
            params.put("clienttype", clientType);
        }
        params.put("fileType", source);
        CommonUtil.custReport(params);
        Log.i(TAG, "BIReport_Local_Media_push--fileType=" + source);
    }

    /**
     * 搜索
     *
     * @param searchType 搜索类型；关键字
     * @param searchKey  搜索关键字；
     */
    public static void BIReport_Search_Type(String searchType, String searchKey) {
        String type = "3J8Y2KGRM4";
        HashMap<String, String> params = new HashMap<>();
        params.put(TYPE, type);
        params.put("searchType", searchType);
        params.put("searchKey", searchKey);
        CommonUtil.custReport(params);
        Log.i(TAG, "BIReport_Search_Type--searchType=" + searchType + " ;searchKey=" + searchKey);
    }

    /**
     * 界面切换前台和后台的状态上报，立即上报
     *
     * @param activityName 模块名
     * @param timestamp    时间戳
     * @param actionType   检测状态
     */
    public static void BIReport_Activity_Status(String activityName, String timestamp, String actionType) {
        String type = "3J8XW55KD1";
        HashMap<String, String> params = new HashMap<>();
        params.put(TYPE, type);
        params.put("activityName", activityName);
        params.put("timeStamp", timestamp);
        params.put("actionType", actionType);
        // Sent through reportRightNow, the path for reports whose comment asks for immediate
        // upload.
        reportRightNow(params);
        Log.i(TAG, "BIReport_Activity_Status--activityName = " + activityName + " ;timestamp = " + timestamp + ";actionType = " + actionType);
    }

    /**
     * 统计各渠道包安装完成后首次启动
     *
     * @param channel 渠道
     */
    public static void BIReport_App_Start_Channel(String channel) {
        Log.i("DevTagA", "BIReport_App_Start_Channel channel=" + channel);
        String type = "3JIU5KUIP2";
        HashMap<String, String> params = new HashMap<>();
        params.put(TYPE, type);
        params.put("launchInfo", channel);
        CommonUtil.custReport(params);
        Log.i(TAG, "BIReport_App_Start_Channel--channel = " + channel);
    }

    /**
     * appStart 上传registration_id 与client_ID来匹配
     *
     * @param registrationId 用于推送
     */
    public static void BIReport_App_Start_Ids(String registrationId, String clientId) {
        // Shares its event code with BIReport_App_Start_Channel; the two are told apart only by
        // their fields.
        String type = "3JIU5KUIP2";
        HashMap<String, String> params = new HashMap<>();
        params.put(TYPE, type);
        params.put("registration_id", registrationId);
        params.put("client_id", clientId);
        CommonUtil.custReport(params);
    }

    public static void BIReport_Button_Click(String button_name, String app_name) {
        // Passes a null vipType, so buttonStatus is reported as null.
        BIReport_Button_Click(button_name, app_name, null);
    }

    /**
     * 按钮点击
     *
     * @param buttonName
     * @param vipType
     */
    public static void BIReport_Button_Click(String buttonName, String name, String vipType) {
        String type = "3J8Y2H8X85";
        HashMap<String, String> params = new HashMap<>();
        params.put(TYPE, type);
        params.put("buttonName", buttonName);
        // A null or empty name is sent as "", so the name key always has a non-null value, while
        // buttonStatus may still be null.
        if (!TextUtils.isEmpty(name)) {
            params.put("name", name);
        } else {
            params.put("name", "");
        }
        params.put("buttonStatus", vipType);
        CommonUtil.custReport(params);
        Log.i(TAG, "BIReport_Button_Click--buttonName = " + buttonName + " ;name = " + name);
    }

    /**
     * Sends a MobclickAgent event with attributes when a map is given and a bare event otherwise;
     * the map is raw, so any key types reach the library unchecked.
     */
    public static void UmengReport(Context context, String eventID, HashMap map) {
        if (map != null) {
            MobclickAgent.onEvent(context, eventID, map);
            // Only the "name" entry is logged; a map without it logs "name=null".
            Log.i("DevTagB", "name=" + map.get("name"));
        } else {
            MobclickAgent.onEvent(context, eventID);
        }
    }

    /**
     * Returns true only for a connected Wi-Fi network, not for mobile data.
     */
    public static boolean checkNetworkInfo(Context context) {
        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean isWIFI = false;
        // A missing connectivity service gives false rather than an exception.
        if (conMan != null) {
            NetworkInfo info = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Only CONNECTED counts; a Wi-Fi link still CONNECTING gives false.
            if (info != null && info.getState() == NetworkInfo.State.CONNECTED) {
                isWIFI = true;
            }
        }

        return isWIFI;
    }

    /**
     * Unlike checkNetworkInfo this accepts any network type and treats CONNECTING as available, so
     * it can return true before traffic can flow.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }
        NetworkInfo[] info = connectivity.getAllNetworkInfo();
        if (info != null) {
            for (int i = 0; i < info.length; ++i) {
                if (info[i].getState() == NetworkInfo.State.CONNECTED || info[i].getState() == NetworkInfo.State.CONNECTING) {
                    return true;
                }
            }
        }

        return false;
    }

    public static int getStateBarHeight(Context context) {
        int result = -1;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource does not exist, so the method then returns -1
        // instead of a height.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    public static int getNavigationBarHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();

        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        // Real metrics cover the whole display, while getMetrics reports only the area left to the
        // app, so the gap is the space taken by system bars.
        d.getRealMetrics(realDisplayMetrics);

        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);

        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;

        // The larger of the two gaps is used so a bar on the side, as in landscape, is found too.
        // Example: real 1080x2400 and usable 1080x2274 give max(0, 126) = 126.
        return Math.max(realWidth - displayWidth, realHeight - displayHeight);
    }

    public static void reportBootLaunch(String launchResult) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(TYPE, "3JIUA7LMD7");
        hashMap.put("param", launchResult);//启动状态
        custReport(hashMap);
    }

    public static String getTvid(String CLIENT_TYPE, String TV_DEVICE_NUM, String mEnCastCode) {
        // Builds CLIENT_TYPE, a dash, then MD5.get16MD5 of CLIENT_TYPE + mEnCastCode +
        // TV_DEVICE_NUM in that order. Example: ("A", "c", "7") hashes "A7c". A null part is
        // appended as the text "null".
        return (new StringBuilder()).append(CLIENT_TYPE).append("-").append(MD5.get16MD5((new StringBuilder()).append(CLIENT_TYPE).append(mEnCastCode).append(TV_DEVICE_NUM).toString())).toString();
    }

    public static String getProcessName(int pid) {
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            // cmdline holds the process arguments separated by NUL characters with no newline, so
            // readLine returns the whole content.
            String propFile = "/proc/" + pid + "/cmdline";
            propFile = new String(propFile.getBytes(), StandardCharsets.UTF_8);
            String processName = null;
            fileReader = new FileReader(propFile);
            bufferedReader = new BufferedReader(fileReader);
            processName = bufferedReader.readLine();
            if (!TextUtils.isEmpty(processName))
                processName = processName.trim();
            return processName;
        } catch (Throwable throwable) {
            // Any failure, such as a pid that no longer exists, ends in the final null return
            // after the readers are closed.
            throwable.printStackTrace();
        } finally {
            try {
                // Both readers are closed separately; an IOException while closing is printed and
                // the result already chosen is still returned.
                if (fileReader != null) {
                    fileReader.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 某个事件是否还在过期时间内
     *
     * @param eventId
     * @param distance if  distance == 0 then  OneDayFresh
     * @return
     */
    public static boolean isFreshEvent(String eventId, int distance) {
        // Returns false while a stored time exists and today's yyyyMMdd number is at most that of
        // the stored day moved forward by distance days. With distance 0 the event turns fresh
        // again once the local calendar day changes. A missing or zero stored value always counts
        // as fresh. The distance is added as calendar days to the stored date.
        long dateTimeLong = ShareData.getShareLongData(eventId);
        Calendar stored = Calendar.getInstance();
        stored.setTimeInMillis(dateTimeLong);
        stored.add(Calendar.DATE, distance);
        // yyyyMMdd integers sort in calendar order, so this compares days, not times. Example:
        // stored late on some day with distance 1 is not fresh that day or the next, and fresh
        // from the day after.
        if (0 < dateTimeLong && getDate(System.currentTimeMillis()) <= getDate(stored.getTimeInMillis())) {
            return false; // not fresh
        }
        return true;//fresh event
    }

    private static int getDate(long time) {
        // Uses the default time zone, so day boundaries follow the device's local clock.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        return Integer.parseInt(format.format(time));
    }

    public static void updateEventTime(String eventId) {
        // Storing now makes isFreshEvent return false for this id until the day window set by its
        // distance has passed.
        ShareData.setShareLongData(eventId, System.currentTimeMillis());
    }

    /**
     * 获取偏移若干天后 01:00:00 的时间戳
     *
     * @param distance
     * @return
     */
    public static long getOffsetDaysTimeInMillis(int distance) {
        Calendar c = GregorianCalendar.getInstance();
        // A negative distance moves into the past; 0 keeps today, so the result can already be
        // earlier than now.
        c.add(Calendar.DATE, distance);
        c.set(Calendar.HOUR_OF_DAY, 1);
        c.set(Calendar.MINUTE, 0);
        // The millisecond field is not set, so the result keeps the current millisecond part
        // within 01:00:00.
        c.set(Calendar.SECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * 埋点来自于模板化功能入口的点击行为
     *
     * @param userId     ：用户Id
     * @param loginState ：登录状态
     * @param action     ：操作行为
     * @param actionType ：被操作对象的类型
     * @param cotro      ：被操作对象的名
     */
    public static void BI_Report_Template_Function_Entrance_Click(String userId, String loginState, String action, String actionType, String cotro) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(TYPE, "3732C31AC9");
        hashMap.put("model", BI_DEVICE_TYPE_ANDROID);
        hashMap.put("HuanID", userId);//用户Id
        hashMap.put("LoginStatus", loginState);//登录状态
        hashMap.put("title", action);//操作行为
        hashMap.put("action_type", actionType);//被操作对象的类型
        hashMap.put("parameter", cotro);//被操作对象的名字
        // This and the following BI_Report_ builders use reportRightNow rather than custReport.
        reportRightNow(hashMap);
    }

    /**
     * 在线视频运营点击
     */
    public static void BI_Report_Online_Video_Detail_Operational_Click(String userId, String loginState, String catogery, String action, String cotro) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(TYPE, "36BB5555D1");
        hashMap.put("model", BI_DEVICE_TYPE_ANDROID);
        hashMap.put("HuanID", userId);
        hashMap.put("LoginStatus", loginState);
        hashMap.put("catogery", catogery);
        hashMap.put("action_type", action);
        hashMap.put("parameter", cotro);
        reportRightNow(hashMap);
    }


    /**
     * "Me"页面中的入口点击
     *
     * @param userId
     * @param loginState
     * @param action
     * @param actionType
     * @param cotro
     */
    public static void BI_Report_Me_Entrance_Click(String userId, String loginState, String action, String actionType, String cotro) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(TYPE, "3D338B41BE");
        hashMap.put("model", BI_DEVICE_TYPE_ANDROID);
        hashMap.put("HuanID", userId);//用户Id
        hashMap.put("LoginStatus", loginState);//登录状态
        hashMap.put("position", action);//操作行为
        hashMap.put("action_type", actionType);//被操作对象的类型
        hashMap.put("parameter", cotro);//被操作对象的名字
        reportRightNow(hashMap);
    }

    /**
     * 通过镜像模式同步电视信息的结果
     *
     * @param clientType
     * @param trigger
     * @param status
     */
    public static void BI_Report_MIRROR_RESULT(String clientType, String trigger, String status) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(TYPE, "38EA7201F1");
        hashMap.put("clientType", clientType);//电视型号
        hashMap.put("trigger", trigger);//触发方式
        hashMap.put("status", status);//状态
        reportRightNow(hashMap);
    }

    /**
     * 电视断开tcast-sdk框架中的错误
     *
     * @param errorCode
     * @param errorMessage
     * @param connectId
     */
    public static void BI_Report_TCast_Disconnect_Error(String errorCode, String errorMessage, String connectId) {
        HashMap<String, String> map = new HashMap<>();
        map.put(TYPE, "3A6D25FC2D");
        map.put("errorCode", errorCode);
        map.put("errorMessage", errorMessage);
        map.put("connectId", connectId);
        reportRightNow(map);
    }

    /**
     * AD广告加载
     *
     * @param eventType
     * @param adId
     */
    public static void BI_Report_AD_Load(String eventType, String adId) {
        HashMap<String, String> map = new HashMap<>();
        map.put(TYPE, "3683E7F44C");
        map.put("eventType", eventType);
        map.put("adId", adId);
        reportRightNow(map);
    }

    /**
     * 穿山甲广告加载统计
     * @param adEventType
     * @param adSlotId
     */
    public static void BI_Report_CSJ_SHORT_VIDEO_AD_Load(String adEventType, String adSlotId) {
        HashMap<String, String> map = new HashMap<>();
        map.put(TYPE, "3FF022856C");
        map.put("adEventType", adEventType);
        map.put("adSlotId", adSlotId);
        reportRightNow(map);
    }

    //baidu点击
    public static void BIReport_Baidu_Position_Operation(String position, String operation, String vipType) {
        HashMap<String, String> params = new HashMap<>();
        params.put(TYPE, "3JK3K6FJZ2");
        params.put("position", position);
        params.put("operation", operation);
        params.put("vipType", vipType);
        CommonUtil.custReport(params);
    }
    
    /**
     * 短剧展示曝光BI上报
     */
    public static void biReportShortDramaAppear(String pageTitle ,String deviceType ,String from) {
        HashMap<String, String> params = new HashMap<>();
        params.put(TYPE, "3JJGIOTW98");
        params.put("activityName", pageTitle);
        params.put("deviceType", deviceType);
        params.put("fromPackage", from);
        CommonUtil.custReport(params);
    }

    /**
     * 短剧内容点击埋点
     */
    public static void biReportShortDramaContentClick(String deviceType,String pageTitle, String columnTab,String tabTitle,String columnIndex,String columnTitle,String contentTitle, String contentCid) {
        HashMap<String, String> params = new HashMap<>();
        params.put(TYPE, "3JK3K6FJZ2");
        params.put("deviceType", deviceType);
        params.put("activityName", pageTitle);
        params.put("tabName", columnTab);
        params.put("columnName", tabTitle);
        params.put("columnIndex", columnIndex);
        params.put("position", columnTitle);
        // Title and cid are added only when non-empty, so those keys may be absent from the event.
        if(!TextUtils.isEmpty(contentTitle)){
            params.put("movieName",contentTitle);
        }
        if(!TextUtils.isEmpty(contentCid)){
            params.put("cid",contentCid);
        }
        CommonUtil.custReport(params);
    }

    /**
     * 短剧电影播放埋点
     */
    public static void biReportShortDramaPlay(String contentTitle, String contentCid, String vid, String from, String code, String isFee, String beginTime,String exitTime,String exitDuration,boolean isOtherPlatform) {
        HashMap<String, String> params = new HashMap<>();
        params.put(TYPE, "3425B54931");
        // Exactly one of the two field groups is sent: timing fields for the other-platform case,
        // content fields otherwise.
        if (isOtherPlatform){
            params.put("startTime",beginTime);
            params.put("endTime", exitTime);
            params.put("fullScreenDuration", exitDuration);
        }else {
            params.put("movieName", contentTitle);
            params.put("cid", contentCid);
            params.put("vid", vid);
            params.put("fromPackage", from);
            params.put("cp", code);
            params.put("isPayMovie", isFee);
        }
        CommonUtil.custReport(params);
    }

    /**
     * 短剧充值弹窗展示
     */
    public static void biReportShortDramaRechargeAppear(String rechargePos, String movieName, String cid, String vid, String fromPackage, String cp) {
        HashMap<String, String> params = new HashMap<>();
        params.put(TYPE, "3F802BFE6E");
        params.put("pageFrom", rechargePos);
        // Empty movieName, cid or vid are left out, while fromPackage and cp are always put, even
        // when null.
        if (!TextUtils.isEmpty(movieName)){
            params.put("movieName", movieName);
        }
        if (!TextUtils.isEmpty(cid)){
            params.put("cid", cid);
        }
        if (!TextUtils.isEmpty(vid)){
            params.put("vid", vid);
        }
        params.put("fromPackage", fromPackage);
        params.put("cp", cp);
        CommonUtil.custReport(params);
    }

    /**
     * 短剧充值结果BI上报
     */
    public static void biReportShortDramaRecharge(String rechargePos, String currentPrice, String payResult, String movieName, String cid, String vid, String fromPackage, String cp) {
        HashMap<String, String> params = new HashMap<>();
        params.put(TYPE, "3254FDADCF");
        params.put("pageFrom", rechargePos);
        params.put("selectPosition", currentPrice);
        params.put("payResult", payResult);
        // Same optional-field rule as the recharge popup report: empty title, cid and vid are
        // omitted.
        if(!TextUtils.isEmpty(movieName)){
            params.put("movieName",movieName);
        }
        if(!TextUtils.isEmpty(cid)){
            params.put("cid",cid);
        }
        if(!TextUtils.isEmpty(vid)){
            params.put("vid",vid);
        }
        params.put("fromPackage",fromPackage);
        params.put("cp",cp);
        CommonUtil.custReport(params);
    }

    public static void reportRightNow(HashMap<String, String> map) {
        // When DataReport is not yet initialized the event is logged and dropped; it is not queued
        // or retried.
        if (DataReport.isIsInitCompletly()) {
            // Writes into the caller's map, so the map passed in carries UNIQUE_ID afterwards.
            map.put(UNIQUE_ID, CA.of(MiddleWareApi.class).getUniqueId());
            DataReport.reportRightNow(map);
        } else {
            LogUtils.e(TAG, "reportRightNow bi report error!");
        }
    }

    public static void custReport(HashMap<String, String> map) {
        // Logs the map before UNIQUE_ID is added, so the log shows only the caller's fields.
        LogUtils.d(TAG, "custReport params: " + map);
        if (DataReport.isIsInitCompletly()) {
            // As in reportRightNow, the caller's map is changed in place, and an event sent before
            // initialization is lost.
            map.put(UNIQUE_ID, CA.of(MiddleWareApi.class).getUniqueId());
            DataReport.custReport(map);
        } else {
            LogUtils.e(TAG, "custReport bi report error!");
        }
    }
}
