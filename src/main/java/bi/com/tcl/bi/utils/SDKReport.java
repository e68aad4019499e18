/*
 * Sends two fixed SDK events through DataReport.custReport: a login event, and a periodic online
 * heartbeat that runs on its own timer thread.
 */
package bi.com.tcl.bi.utils;

import android.content.Context;

import bi.com.tcl.bi.DataReport;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class SDKReport {
    private static final long HEART_BEAT_PERIOD = 1800000; // 30分钟
    /*
     * 用户登录
     */
    public static void cusLogin(final int login) {
        // ifLoginOnOtherProcess skips the main-process test. AppUtil.ifMainProcess also returns
        // true when process info cannot be read.
        if (DataReport.ifLoginOnOtherProcess || AppUtil.ifMainProcess(DataReport.mContext)) {
            // 只允许从主进程发送事件 避免滥发 丢失数据
            // ifLoginOnOtherProcess 是否允许从其他进程发送数据
            final HashMap<String, String> map = new HashMap<String, String>();
            map.put("type", "1000000005");
            map.put("login", String.valueOf(login));
            DataReport.custReport(map);
        }
    }

    /*
     * 是否启动心跳 上报在线活跃用户
     */
    public static void startHeartBeat(final Context context) {

        // Each call starts a new Timer thread, so calling twice sends two heartbeats per period.
        final Timer timer = new Timer("heartBeat");
        // The process name is read once here and reused in every heartbeat.
        final String curProcessName = AppUtil.getCurProcessName(context);
        // 100毫秒后开始执行, 之后每隔HEART_BEAT_PERIOD重复执行
        timer.schedule(new TimerTask() {
            public void run() {
                // 30分钟上报一次
                // onlineUserCount = 1
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("type", "1000000010");
                map.put("onlineUserCount", "1");
                map.put("processName", curProcessName);

                DataReport.custReport(map);
            }
        }, 100, HEART_BEAT_PERIOD);
    }
}
