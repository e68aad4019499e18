/*
 * Static helpers shared across the app: display unit conversion, returning to the welcome screen,
 * top-activity checks, Wi-Fi and status-bar queries, a signalling signature, process-name lookup,
 * and day-based expiry over timestamps kept in PreferenceStore. Most of the file is report
 * methods. Each one builds a fresh HashMap whose "type" entry selects the event and whose other
 * keys carry its fields, then hands it to ReportSettings.report, or to
 * ReportSettings.reportDirectly for a few. Several reporters read the connected device from
 * DeviceManager at call time and add its client type. isExpired depends on saveTimestamp having
 * stored a time under the same key earlier.
 */
package unnamed;

import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.ralsadex.tcast.NScreenApplication;
import com.ralsadex.tcast.WelcomeActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

public class CommonUtil {

    /**
     * Returns obj unchanged so the check can wrap an expression inline; a null argument throws
     * NullPointerException with a fixed message instead of failing later.
     */
    public static <T> T requireNonNull(T obj) {
        if (obj == null) {
            throw new NullPointerException("null reference");
        }
        return obj;
    }

    /**
     * Multiplies by the screen density and adds 0.5 before the int cast, which rounds positive
     * results to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, cast to 28 px.
     */
    public static int dpToPx(Context context, double dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5d);
    }

    /**
     * px(像素)转换为dp
     */
    public static int pxToDp(Context context, float pxValue) {
        // Same rounding in reverse: 28 px at density 2.75 gives about 10.18 + 0.5 = 10.68, cast to
        // 10 dp.
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void restartToWelcome(Context context) {
        // The application context must be an NScreenApplication, otherwise the cast throws
        // ClassCastException.
        NScreenApplication app = ((NScreenApplication) context.getApplicationContext());
        // All activities are finished and the managers reinitialised before the launch, so the
        // welcome screen starts against fresh state rather than on top of the old stack.
        app.finishAllActivities();
        app.reinitManagers();
        Intent intent = new Intent();
        intent.setClass(context, WelcomeActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing WelcomeActivity in its task
        // when one is still present.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * activity是否处于最顶部
     */
    public static boolean isActivityOnTop(Activity activity) {
        // A null activity yields false without querying the system; otherwise the activity's own
        // runtime class name is matched against the top of the current task.
        return activity != null && CommonUtil.isTopActivity(activity, activity.getClass().getName());
    }

    /**
     * 判断指定的Activity是否处于任务栈顶
     */
    public static boolean isTopActivity(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the most recent task is requested. Its topActivity is compared by fully qualified
        // class name, so a subclass or same-named class in another package does not match.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);

        return runningTaskInfos != null && runningTaskInfos.size() > 0 && className.equals(runningTaskInfos.get(0).topActivity.getClassName());

    }

    /**
     * 切换页面事件
     */
    public void reportTitle(String nameTitle) {
        // Unlike most reporters here this is an instance method, so callers need a CommonUtil
        // object; clienttype is put as null when DeviceManager has no connected device.
        HashMap<String, String> dataInfo = new HashMap<String, String>();
        dataInfo.put("type", "3JJGIR2881");
        TCLDeviceInfo connectedDevice = DeviceManager.getInstance().getConnectedDevice();
        String CLIENTTYPE = (null != connectedDevice) ? connectedDevice.getClientType() : null;
        dataInfo.put("clienttype", CLIENTTYPE);
        dataInfo.put("title", nameTitle);
        ReportSettings.report(dataInfo);
    }

    // BIReport_Page_Times 页面停留时间
    public void reportTitleTime(String nameTitle, String time) {
        // The time value is forwarded as the caller formatted it; no client type is attached to
        // this event.
        HashMap<String, String> datainfo = new HashMap<String, String>();
        datainfo.put("type", "3JQHW1G4A0");
        datainfo.put("title", nameTitle);
        datainfo.put("time", time);
        ReportSettings.report(datainfo);
    }

    // BIReport_Text_Style 字体样式
    public void reportStyleOperation(String style, String operation) {
        HashMap<String, String> datainfo = new HashMap<String, String>();
        datainfo.put("type", "3JQHW90DZ5");
        datainfo.put("style", style);
        datainfo.put("operation", operation);
        ReportSettings.report(datainfo);
    }

    // BIReport_PageView 页面切换事件
    public void reportTitleCategory(String nameTitle, String category) {
        HashMap<String, String> datainfo = new HashMap<String, String>();
        datainfo.put("type", "3JQHVN1340");
        TCLDeviceInfo connectedDevice = DeviceManager.getInstance().getConnectedDevice();
        String CLIENTTYPE = (null != connectedDevice) ? connectedDevice.getClientType() : null;
        datainfo.put("clienttype", CLIENTTYPE);
        datainfo.put("title", nameTitle);
        // The category goes under the key "catogery" exactly as spelt here, and reportMovieVideo
        // and reportHuanCategoryAction use the same key.
        datainfo.put("catogery", category);
        ReportSettings.report(datainfo);
    }

    /**
     * 页面相关事件上报
     */
    public static void reportTitleEvent(String nameTitle) {
        HashMap<String, String> dataInfo = new HashMap<String, String>();
        // Carries only the title, with no client type, unlike reportTitleClientType.
        dataInfo.put("type", "3JJGIOTW98");
        dataInfo.put("title", nameTitle);
        ReportSettings.report(dataInfo);
    }

    /**
     * 各种点击
     */
    public static void reportClick(String nameClick) {
        // Shortcut for reportPositionOperation with the operation text fixed to the Chinese word
        // for a click.
        reportPositionOperation(nameClick, "点击");
    }

    /**
     * 页面事件上报
     */
    public static void reportPositionOperation(String nameClick, String operation) {
        HashMap<String, String> dataInfo = new HashMap<String, String>();
        dataInfo.put("type", "3JK3K6FJZ2");
        dataInfo.put("position", nameClick);
        dataInfo.put("operation", operation);
        ReportSettings.report(dataInfo);
    }

    /**
     * 点击投屏区事件
     */
    public static void reportPosition(String nameClick) {
        HashMap<String, String> dataInfo = new HashMap<String, String>();
        // Same position field as reportPositionOperation but a different event type and no
        // operation entry.
        dataInfo.put("type", "3JK3KPEZB1");
        dataInfo.put("position", nameClick);
        ReportSettings.report(dataInfo);
    }

    /**
     * 遥控器操作
     */
    public static void reportRemoteControl(String remoteControlType) {
        HashMap<String, String> dataInfo = new HashMap<String, String>();
        dataInfo.put("type", "3JHRED6IT2");
        dataInfo.put("remoteControlType", remoteControlType);
        ReportSettings.report(dataInfo);
    }

    /**
     * 设备连接上报
     */
    public static void reportConnected() {
        // The event is built only when a device is connected; with none, nothing is reported or
        // logged.
        TCLDeviceInfo connectedDevice = DeviceManager.getInstance().getConnectedDevice();
        if (null != connectedDevice) {
            HashMap<String, String> datainfo = new HashMap<String, String>();
            datainfo.put("type", "3J8Y2A3XC1");
            datainfo.put("clienttype", connectedDevice.getClientType());
            datainfo.put("tvdnum", connectedDevice.getTvDeviceNum());
            ReportSettings.report(datainfo);
            Log.i("CommonUtil", "BBIReport_connected--clienttype=" + connectedDevice.getClientType() + ";tvdnum=" + connectedDevice.getTvDeviceNum());
        }
    }

    /**
     * 上报电影， 视频列表中电影，视频的点击推送数量
     * //title 电影视频名称 ，vid 电影视频id ，//CLIENTTYPE 电视类型,source ,视频来源(乐视盒子，搜狐盒子等）
     */
    public static void reportMoviePush(String title, String vid, String source) {
        HashMap<String, String> dataInfo = new HashMap<String, String>();
        dataInfo.put("type", "3J8Y2B8C65");
        dataInfo.put("title", title);
        dataInfo.put("vid", vid);
        String CLIENTTYPE = null;
        // The client type is read only after DeviceManager reports a connection; otherwise the map
        // holds clienttype mapped to null.
        if (DeviceManager.getInstance().isConnected()) {
            CLIENTTYPE = DeviceManager.getInstance().getConnectedDevice().getClientType();
        }
        dataInfo.put("clienttype", CLIENTTYPE);
        dataInfo.put("source", source);
        ReportSettings.report(dataInfo);
        Log.i("CommonUtil", "BIReport_Movie_Push--title =" + title + ":vid=" + vid + ":CLIENTTYPE = " + CLIENTTYPE);
    }

    /**
     * 操作页面时上报
     */
    public static void reportTitleClientType(String title) {
        HashMap<String, String> dataInfo = new HashMap<String, String>();
        dataInfo.put("type", "3JJGIW53D6");
        dataInfo.put("title", title);
        TCLDeviceInfo connectedDevice = DeviceManager.getInstance().getConnectedDevice();
        // A missing device gives a null client type, so the key is always present in the map.
        String clientType = null == connectedDevice ? null : connectedDevice.getClientType();
        dataInfo.put("clienttype", clientType);
        ReportSettings.report(dataInfo);
    }

    /**
     * 启动App上报
     */
    public static void reportAppName(String name) {
        HashMap<String, String> dataInfo = new HashMap<String, String>();
        dataInfo.put("type", "3JLRTKSYX8");
        dataInfo.put("name", name);
        ReportSettings.report(dataInfo);
    }

    /**
     * 榜单点击上报
     */
    public static void reportNameOperation(String name, String operate) {
        HashMap<String, String> dataInfo = new HashMap<String, String>();
        dataInfo.put("type", "3JLRTUZEO1");
        dataInfo.put("name", name);
        dataInfo.put("operation", operate);
        ReportSettings.report(dataInfo);
    }

    /**
     * 点击视频播放
     */
    public static void reportMovieVideo(String name, String video_type, String source, String catogery) {
        HashMap<String, String> dataInfo = new HashMap<String, String>();
        // Name, video type, source and category are forwarded as given, including nulls.
        dataInfo.put("type", "3JLRMWFOB3");
        dataInfo.put("name", name);
        dataInfo.put("video_type", video_type);
        dataInfo.put("source", source);
        dataInfo.put("catogery", catogery);
        ReportSettings.report(dataInfo);
    }

    /**
     * top操作 包括关于本app ，通知管理 ，免打扰，消息箱
     *
     * @param operation 操作行为， 分别为 “关于本app"|"通知管理"|”免打扰“|“消息箱”
     */
    public static void reportTitleVid(String nameTitle, String operation) {
        HashMap<String, String> datainfo = new HashMap<String, String>();
        datainfo.put("type", "3JJGIX4NG6");
        datainfo.put("title", nameTitle);
        // The operation text is stored under the key "vid", not "operation", so receivers find it
        // in the vid field.
        datainfo.put("vid", operation);
        TCLDeviceInfo connectedDevice = DeviceManager.getInstance().getConnectedDevice();
        String CLIENTTYPE = (null != connectedDevice) ? connectedDevice.getClientType() : null;
        datainfo.put("clienttype", CLIENTTYPE);
        ReportSettings.report(datainfo);
    }

    /**
     * app启动时点击、关闭数量。
     *
     * @param operationType 操作类型 clientAppClose-客户端App关闭 clientAppOpen-客户端App打开
     * @param appName 应用别名
     */
    public static void reportAppOperation(String operationType, String appName) {
        TCLDeviceInfo connectedDevice = DeviceManager.getInstance().getConnectedDevice();
        HashMap<String, String> datainfo = new HashMap<String, String>();
        datainfo.put("type", "3J8Y2CZUF4");
        // With no connected device, clienttype is left out of the map entirely, rather than mapped
        // to null as in the other reporters.
        if (null != connectedDevice) {
            datainfo.put("clienttype", connectedDevice.getClientType());
        }
        datainfo.put("operationType", operationType);
        datainfo.put("appName", appName);
        ReportSettings.report(datainfo);
        Log.i("CommonUtil", "BIReport_App_Operation--operationType=" + operationType + ";appName =" + appName);
    }

    /**
     * 搜索统计
     *
     * @param searchType 搜索类型 keyword-关键词 hotword-热词
     * @param searchKey 关键词/热词
     */
    public static void reportSearch(String searchType, String searchKey) {
        HashMap<String, String> datainfo = new HashMap<String, String>();
        // searchType is expected to be keyword or hotword per the parameter comment; the value is
        // not checked here.
        datainfo.put("type", "3J8Y2KGRM4");
        datainfo.put("searchType", searchType);
        datainfo.put("searchKey", searchKey);
        ReportSettings.report(datainfo);
        Log.i("CommonUtil", "BIReport_Search_Type--searchType=" + searchType + " ;searchKey=" + searchKey);
    }

    /**
     * diff上报数据
     *
     * @param activityName 事件名
     * @param timestamp 该次操作的日期
     * @param actionType 动作标识
     */

    public static void reportActivityStatus(String activityName, String timestamp, String actionType) {
        HashMap<String, String> datainfo = new HashMap<String, String>();
        datainfo.put("type", "3J8XW55KD1");
        datainfo.put("activityName", activityName);
        datainfo.put("timeStamp", timestamp);
        datainfo.put("actionType", actionType);
        // Sent through reportDirectly rather than report; apart from this method, only the three
        // reportHuan methods use it.
        ReportSettings.reportDirectly(datainfo);
        Log.i("CommonUtil", "BIReport_Activity_Status--activityName = " + activityName + " ;timestamp = " + timestamp + ";actionType = " + actionType);
    }

    /**
     * 上报APP启动渠道
     */
    public static void reportStartChannel(String channel) {
        Log.i("jdoe", "BIReport_App_Start_Channel channel=" + channel);
        HashMap<String, String> datainfo = new HashMap<String, String>();
        datainfo.put("type", "3JIU5KUIP2");
        // The channel string goes under the key launchInfo, not channel.
        datainfo.put("launchInfo", channel);
        ReportSettings.report(datainfo);
        Log.i("CommonUtil", "BIReport_App_Start_Channel--channel = " + channel);
    }

    /**
     * 上报按钮点击事件和所处的位置
     *
     * @param buttonName 按钮名称
     * @param name 按钮位置（如果没有就为null）
     */
    public static void reportButtonClick(String buttonName, String name) {
        HashMap<String, String> datainfo = new HashMap<String, String>();
        datainfo.put("type", "3J8Y2H8X85");
        datainfo.put("buttonName", buttonName);
        // A null or empty position name is sent as an empty string so the name key is always
        // present; the log line still prints the raw argument.
        if (!TextUtils.isEmpty(name)) {
            datainfo.put("name", name);
        } else {
            datainfo.put("name", "");
        }
        ReportSettings.report(datainfo);
        Log.i("CommonUtil", "BIReport_Button_Click--buttonName = " + buttonName + " ;name = " + name);
    }


    /**
     * 友盟统计事件上报方法
     */
    public static void reportUmengEvent(Context context, String eventId, HashMap params) {
        // A non-null params map goes to the MobclickAgent overload that takes attributes, and its
        // name entry is logged; null falls back to the event-only overload.
        if (null != params) {
            MobclickAgent.onEvent(context, eventId, params);
            Log.i("asmith", "name=" + params.get("name"));
        } else {
            MobclickAgent.onEvent(context, eventId);
        }


    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Only the Wi-Fi network entry is checked, so a device online through another transport
        // still gets false.
        return mWifi.getState() == NetworkInfo.State.CONNECTED;
    }

    /**
     * 获取状态栏的高度
     */
    public static int getStatusBarHeight(Context context) {
        // -1 is returned when the platform dimension is not found, so callers must treat a
        // negative result as unknown.
        int result = -1;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static void reportParam(String param) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", "3JIUA7LMD7");
        params.put("param", param);
        ReportSettings.report(params);

    }

    /**
     * 获取信令的签名
     */
    public static String buildSign(String appId, String secret, String tunnelId) {
        // The hash input is appId, then tunnelId, then secret; changing this order changes the
        // signature. The result has the form appId-digest, e.g. appId "a1" gives "a1-" followed by
        // the output of Md5Util.md5Sixteen.
        String tempAuth = appId + tunnelId + secret;
        String auth = Md5Util.md5Sixteen(tempAuth);
        return appId + "-" + auth;
    }

    /**
     * 获取进程名
     *
     * @param pid 进程号
     */
    public static String getProcessName(int pid) {
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            // cmdline separates arguments with NUL characters; readLine returns up to the first
            // newline and trim removes trailing characters up to space, which includes those NULs.
            fileReader = new FileReader("/proc/" + pid + "/cmdline");
            bufferedReader = new BufferedReader(fileReader);
            String processName = bufferedReader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // Both readers are closed in finally so the file handle is released on success and on
            // failure alike.
            try {
                if (fileReader != null) {
                    fileReader.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 根据降级时间距离降级时间的天数判断是否超过服务端设定的时间了 如果没有保存时间戳的sp的话就直接返回true
     */
    public static boolean isExpired(String key, int day) {
        // A stored value of zero or less means no timestamp was saved, which counts as expired, so
        // the first check before any saveTimestamp returns true.
        long m = PreferenceStore.getLong(key);
        if (m <= 0L) {
            return true;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(m);
        cal.add(Calendar.DATE, day);
        // Compares calendar days as yyyyMMdd integers, not elapsed time: saved on day D with day 3
        // gives D+3, which is expired only from D+4 onward, whatever the hour.
        return toDateInt(cal.getTimeInMillis()) < toDateInt(System.currentTimeMillis());
    }

    private static int toDateInt(long m) {
        // yyyyMMdd makes later days compare as larger integers; the format uses the default time
        // zone, so the day boundary follows the device setting.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        return Integer.parseInt(format.format(m));
    }

    public static  void saveTimestamp(String key) {
        // Stores the current wall-clock time under the key for a later isExpired call on the same
        // key.
        PreferenceStore.putLong(key, System.currentTimeMillis());
    }

    /**
     * 获取指定天数后当天1点的时间戳
     *
     * @param dayDiff 天数差
     * @return 当天1点的时间戳
     */
    public static long getDayStartMillis(int dayDiff) {
        // Shifts today by dayDiff days, which may be negative, then sets 01:00:00 in the default
        // time zone; milliseconds are not reset, so the result keeps the current
        // millisecond-of-second.
        Calendar cal = GregorianCalendar.getInstance();
        cal.add(Calendar.DATE, dayDiff);
        cal.set(Calendar.HOUR_OF_DAY, 1);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        return cal.getTimeInMillis();

    }


    /**
     * 欢视频电影、电视剧、综艺、动漫列表点进详情
     */
    public static void reportHuanTitleAction(String huanID, String LoginStatus, String title,
                                             String action_type, String parameter) {

        HashMap<String, String> datainfo = new HashMap<String, String>();
        datainfo.put("type", "3732C31AC9");
        // model is fixed to Android, and like the next two methods this one sends through
        // reportDirectly.
        datainfo.put("model", "Android");
        datainfo.put("HuanID", huanID);
        datainfo.put("LoginStatus", LoginStatus);
        datainfo.put("title", title);
        datainfo.put("action_type", action_type);
        datainfo.put("parameter", parameter);
        ReportSettings.reportDirectly(datainfo);
    }

    /**
     * 欢视频电影、电视剧、综艺、动漫点击列表中栏目
     */
    public static void reportHuanCategoryAction(String huanID, String LoginStatus, String category,
                                                String action_type, String parameter) {

        HashMap<String, String> datainfo = new HashMap<String, String>();
        datainfo.put("type", "36BB5555D1");
        datainfo.put("model", "Android");
        datainfo.put("HuanID", huanID);
        datainfo.put("LoginStatus", LoginStatus);
        datainfo.put("catogery", category);
        datainfo.put("action_type", action_type);
        datainfo.put("parameter", parameter);
        ReportSettings.reportDirectly(datainfo);
    }

    /**
     * 欢视频电影、电视剧、综艺、动漫点击列表中按钮等
     */
    public static void reportHuanPositionAction(String huanID, String LoginStatus, String position,
                                                String action_type, String parameter) {
        HashMap<String, String> datainfo = new HashMap<String, String>();
        datainfo.put("type", "3D338B41BE");
        datainfo.put("model", "Android");
        datainfo.put("HuanID", huanID);
        datainfo.put("LoginStatus", LoginStatus);
        datainfo.put("position", position);
        datainfo.put("action_type", action_type);
        datainfo.put("parameter", parameter);
        ReportSettings.reportDirectly(datainfo);

    }
}
