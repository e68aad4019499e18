/*
 * Defines analytics event-name constants and sends events to Firebase Analytics only when two
 * flags allow it: the stored boolean "vibration_switch", which counts as true when unset, and the
 * dynamic control "analytics_sdk". Both logEvent overloads read these flags on every call, then
 * look up the application through Utils.getApp, and drop the event silently when either flag is
 * false or no application is available. The String overload wraps one value in a new Bundle; the
 * Bundle overload forwards the caller's Bundle as given. The gating code is repeated in both
 * overloads, so a change to the conditions must be made in each.
 */
package com.ralsadex.tcast.util;

import android.app.Application;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.tcast.middleware.data.preference.DynamicControlPreference;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;

public class FirebaseUtil {
    private static final String TAG = "FirebaseUtil";
    /**
     * Each constant below holds a string identical to its own name.
     */
    public static final String SHOW_WATER_FALL = "SHOW_WATER_FALL"; //首页瀑布流展示
    public static final String CLICK_WATER_FALL_CAST_BUTTON = "CLICK_WATER_FALL_CAST_BUTTON"; //瀑布流投放按钮（首页）
    public static final String CLICK_SEND_DATA_PARA = "CLICK_SEND_DATA_PARA";//点击发送数据参数
    public static final String STATUS_TCL_LOGIN_SUCCESS = "STATUS_TCL_LOGIN_SUCCESS";  //TCL登录状态成功
    public static final String STATUS_TCL_LOGIN_FAILURE = "STATUS_TCL_LOGIN_FAILURE"; //TCL登录状态失败
    public static final String STATUS_FIRST_CONNECT_SUCCESS = "STATUS_FIRST_CONNECT_SUCCESS"; //第一次连接成功
    public static final String CLICK_MIRRORING_TOOL = "CLICK_MIRRORING_TOOL"; //点击镜像工具（首页）
    public static final String CLICK_TWITCH_CAST_BUTTON = "CLICK_TWITCH_CAST_BUTTON"; //twitch投屏按钮(首页)
    public static final String CLICK_GIFT_CODE_ICON = "CLICK_GIFT_CODE_ICON"; //点击礼品图标(首页)
    public static final String CLICK_REMINDER_ICON = "CLICK_REMINDER_ICON"; //点击提醒图标(首页)
    public static final String CLICK_E_MANUAL_ENTRANCE = "CLICK_E_MANUAL_ENTRANCE";//点击电子操作手册底部入口
    public static final String REMOTE_CONTROL_COUNT_BUTTON_PAGE = "REMOTE_CONTROL_COUNT_BUTTON_PAGE"; //遥控器按钮（遥控器页面）
    public static final String REMOTE_CONTROL_COUNT_INPUT_KEY_CLICK = "REMOTE_CONTROL_COUNT_INPUT_KEY_CLICK";// 进入遥控器的指定页面
    public static final String SHOW_RATE_DIALOG = "SHOW_RATE_DIALOG"; //评分弹窗展示
    public static final String CLICK_RATE_DIALOG_RATE = "CLICK_RATE_DIALOG_RATE"; //评分弹窗评价
    public static final String CLICK_RATE_DIALOG_FEEDBACK = "CLICK_RATE_DIALOG_FEEDBACK"; //评分弹窗反馈
    public static final String STATUS_APP_RECOMMEND_SUCCESS = "STATUS_APP_RECOMMEND_SUCCESS"; //推荐应用成功
    public static final String STATUS_APP_RECOMMEND_FAILURE = "STATUS_APP_RECOMMEND_FAILURE"; //推荐应用失败
    public static final String CLICK_APP_SELECTED_INSTALL = "CLICK_APP_SELECTED_INSTALL"; //精选（优选应用）安装点击
    public static final String SHOW_APP_SELECTED = "SHOW_APP_SELECTED"; //优选应用精选展示
    public static final String SHOW_APP_MANAGER = "SHOW_APP_MANAGER"; //应用管理展示
    public static final String CLICK_APP_OPEN = "CLICK_APP_OPEN"; //精选（优选应用）打开点击
    public static final String CLICK_HOTSPOT_SETUP_BUTTON = "CLICK_HOTSPOT_SETUP_BUTTON"; //第一次热点设置再来一次按钮
    public static final String CLICK_FIND_DEVICE_HOTSPOT_STEP1 = "CLICK_FIND_DEVICE_HOTSPOT_STEP1";//step1热点寻找电视步骤
    public static final String CLICK_ENABLE_HOTSPOT_STEP2 = "CLICK_ENABLE_HOTSPOT_STEP2"; //第二步热点开启点击
    public static final String CLICK_CHOOSE_HOTSPOT_PWD_STEP3 = "CLICK_CHOOSE_HOTSPOT_PWD_STEP3"; //第三步热点密码选择点击
    public static final String CLICK_HOTSPOT_FINISH_BUTTON = "CLICK_HOTSPOT_FINISH_BUTTON"; //第四步设置点击热点完成
    public static final String LIST_APP_RECOMMEND_COUNTRY = "LIST_APP_RECOMMEND_COUNTRY"; //统计应用推荐对应国家

    /**
     * Advertising-related event names; as above, each value repeats its constant name.
     */
    public static final String ADS_OPEN_AD_SLOT1_FAIL_REQUEST_D5= "ADS_OPEN_AD_SLOT1_FAIL_REQUEST_D5"; //首次加载广告使用来源-D5激活
    public static final String ADS_MAIN_OPEN_REQUEST_SUCCESS_FB_NO_GP = "ADS_MAIN_OPEN_REQUEST_SUCCESS_FB_NO_GP"; //使用D5加载广告，GP无该应用
    public static final String ADS_OPEN_NEW_SUCCESSFUL_REQUEST_U5 = "ADS_OPEN_NEW_SUCCESSFUL_REQUEST_U5"; //进入到使用换源功能
    public static final String ADS_OPEN_DISPLAY = "ADS_OPEN_DISPLAY"; //展示开屏到开屏点击（未查看详情时）间隔
    public static final String ADS_OPEN_SUCCESS = "ADS_OPEN_SUCCESS"; //开屏展示率
    public static final String ADS_OPEN_COUNT_DISPLAY_FAILED = "ADS_OPEN_COUNT_DISPLAY_FAILED"; //开屏展示错误

    /**
     * Builds a one-entry Bundle whose parameter name is the event name itself:
     * logEvent(SHOW_RATE_DIALOG, "a") sends event SHOW_RATE_DIALOG carrying parameter
     * SHOW_RATE_DIALOG = "a". The Bundle is built even when the flags then stop the send.
     */
    public static void logEvent(String key,String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);

        // Both flags are read fresh on each call, so toggling either one takes effect on the next
        // event.
        boolean vibrationSwitchState = ShareData.getShareBooleanData("vibration_switch", true);
        boolean analyticsSdk = DynamicControlPreference.getInstance().getDynamicControl("analytics_sdk");
        LogUtils.d(TAG, "logEvent: analyticsSdk = " + analyticsSdk);
        if (vibrationSwitchState && analyticsSdk) {
            Application app = Utils.getApp();
            // A null application means the event is dropped with nothing logged beyond the flag
            // line above.
            if (app != null) {
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(app);
                mFirebaseAnalytics.logEvent(key, bundle);
            }
        }
    }
    /**
     * Sends the caller's Bundle unchanged under the given event name, so the caller chooses
     * parameter names and types; gating is the same as in the String overload.
     */
    public static void logEvent(String key,Bundle bundle) {
        boolean vibrationSwitchState = ShareData.getShareBooleanData("vibration_switch", true);
        boolean analyticsSdk = DynamicControlPreference.getInstance().getDynamicControl("analytics_sdk");
        LogUtils.d(TAG, "logEvent: analyticsSdk = " + analyticsSdk);
        if (vibrationSwitchState && analyticsSdk) {
            Application app = Utils.getApp();
            if (app != null) {
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(app);
                mFirebaseAnalytics.logEvent(key, bundle);
            }
        }
    }
}
