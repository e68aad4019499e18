/*
 * Collects the string keys used between native code and React Native or H5 pages: bridge action
 * names, setDeviceState and getState field names, device type codes, push message fields, an icon
 * URL template and the bundle path and name. Nearly every field is a compile-time constant copied
 * into the classes that read it. The one method, isServiceRunning, asks the ActivityManager for
 * running services. It reports whether one of them has a fixed LocationService class name, logging
 * every name it checks.
 */
package com.ralsadex.bmcomm.constants;

import android.app.ActivityManager;
import android.content.Context;

import com.ralsadex.bmbase.frame.BaseApplication;
import com.ralsadex.liblog.TLog;

import java.util.List;

/**
 * 记录跨模块的常量
 */
public class RnConst {

    /**
     * Its value is "H5"; the H5 device type code is TYPE_H5, "0", a different string.
     */
    public static final String KEY_H5_URL = "H5";
    public static final String KEY_CHECK_SC = "checkSafetyCode";
    /**
     * A separate key from KEY_CHECK_SC: the values differ by the request prefix, so a handler
     * matching one does not match the other.
     */
    public static final String KEY_CHECK_SAFE_CODE = "requestCheckSafetyCode";
    public static final String KEY_CLOSE_MODAL = "closeModal";
    /**
     * Despite the field name, the value is the action name setHeight, not a height.
     */
    public static final String KEY_RN_VIEW_HEGHT = "setHeight";
    public static final String KEY_PARAMS = "params";
    public static final String KEY_VERSION = "version";
    public static final String KEY_BODY_FAT_SCALE_CANCEL_WEIGHT = "bodyFatScaleCancelWeight";
    public static final String KEY_BODY_FAT_SCALE_WEIGHT = "bodyFatScaleWeight";
    public static final String KEY_BODY_FAT_SCALE_INITIAL_PARAMS = "bodyFatScaleInitialParams";
    public static final String KEY_BODY_FAT_SCALE_HEAD_FILE_PATH = "headFilePath";
    public static final String KEY_HEAD_URL = "headUrl";
    public static final String KEY_ROOM_NAME = "roomName";
    public static final String KEY_START_LOCATION = "startLocation";
    public static final String KEY_VIDEO_CONTINUE_PLAY = "videoContinuePlay";//视频继续播放
    /**
     * Home page states held as strings: "-1" for the initial state, "0" when leaving and "1" when
     * entering, so compare them with equals.
     */
    public static final String KEY_HOME_INIT = "-1";
    public static final String KEY_OUT_HOME = "0";//离开首页
    public static final String KEY_IN_HOME = "1";//进入首页
    public static final String KEY_SHOW_MODAL = "showModal";
    //关闭当前ACTIVITY 的action
    public static final String KEY_TRIGGER_CLOSE_RN_ACTIVITY = "closeRNActivity";
    public static final String KEY_TRIGGER_START_ACTIVITY = "startActivity";
    /*----------------------------------RnBridge TSL2 setDeviceState Start----------------------------------*/
    //开启加载
    public static final String KEY_SET_STATE_LOAD_WINDOW = "loadWindow";
    //结束加载
    public static final String KEY_SET_STATE_STOP_WINDOW = "stopLoadWindow";
    //H5关闭
    public static final String KEY_SET_STATE_FINISHH5 = "finishH5";
    //数据配置,传url
    public static final String KEY_SET_STATE_SETTING_URL = "settingUrl";
    //关闭数据配置弹窗
    public static final String KEY_SET_STATE_SETRETURN = "setReturn";
    //打开UDP广播
    public static final String KEY_SET_STATE_UDP_BROADCAST = "UDPBroadcast";
    //隐藏title返回按钮
    public static final String KEY_SET_STATE_HIDETITLEBUTTON = "HideTitleButton";
    //RN 标题
    public static final String KEY_SET_STATE_TITLE = "title";
    //修改二级页面付费智能按钮
    public static final String KEY_SET_STATE_SUBDEVICESETTITLE = "subDeviceSetTitle";
    //电视大管家，获取设备id
    public static final String KEY_SET_STATE_DEVTID = "devTid";
    //电视大管家，通知刷新系统版本信息
    public static final String KEY_SET_STATE_ISREFRESH = "isRefresh";
    //接收模块上报uscId,giscId
    public static final String KEY_SET_STATE_PUSH_NOTICE_REC = "isReciveMqttPushNotice";

    //结束加载动画
    public static final String KEY_STOP_LOADING = "stopLoadingAnimation";
    /**
     * Action name for state info changes; it sits inside the setDeviceState group but has no
     * KEY_SET_STATE prefix.
     */
    public static final String KEY_STATE_INFO_CHANGE = "stateInfoChange";
    //语音机器人，配网页面通知
    public static final String KEY_SET_STATE_HINTVIBRATION = "HintVibration";
    //空气宝 标题是否透明
    public static final String KEY_SET_STATE_TITLE_BAR_TRANSPARENT = "titleBarTransparent";
    /*----------------------------------RnBridge TSL2 setDeviceState End----------------------------------*/

    public static final String KEY_BUSINESS_PARTY_TYPE = "businessPartyType";
    public static final String KEY_TIME_ZONE = "timeZone";

    //设备类型必须是小写!!!
    public static final String TYPE_H5 = "0";
    /**
     * Device types are the strings "0" for H5 and "1" to "3" for the React Native types, so a
     * check must use equals on the string. An int or a padded value such as "01" will not match.
     */
    public static final String TYPE_RN_MQTT = "1";
    public static final String TYPE_RN_XMPP = "2";
    //RN模块，根据TYPE可以分出，普通XMPP，TSL2
    public static final String TYPE_RN_TSL2 = "3";

    /**
     * Online and offline are sent as these words, while KEY_GETSTATE_ONLINE_STATUS documents
     * numeric codes; the two forms are not interchangeable.
     */
    public static final String ONLINE = "online";
    public static final String OFFLINE = "offline";

    public static final String SHAREDEVICE = "shareDevice";
    public static final String UNSHAREDEVICE = "unshareDevice";
    public static final String MODIFYDEVICENICK = "modifyDeviceNick";
    public static final String EXECUTESCENE = "executeScene";
    public static final String REFRESHSCENE = "refreshScene";
    public static final String ISNEWACINDEX = "isNewACIndex";
    public static final String ALTERSCENEINFO = "alterSceneInfo";
    public static final String DELSCENE = "delScene";
    public static final String ADDSCENE = "addScene";

    //AC
    public static final String KEY_FROM_EVENT = "fromEvent";//直接调用的扫一扫,不需要在首页添加设备
    public static final String KEY_FROM_DIALOG = "fromDialog";

    //设备绑定类型
    public static final String KEY_BIND_TYPE = "bindType";
    //设备绑定页状态判断
    public static final String DEVICE_BOUND = "deviceBound";
    /**
     * 开关面板
     */
    public static final String DEV_ID = "DEV_ID";
    /**
     * Same text as KEY_GETSTATE_DEVICEID, KEY_PUSH_DEVICE_ID and CommConst.DEVICE_ID, so all four
     * name one key. DEV_ID and KEY_DEVICE_ID hold their own names instead.
     */
    public static final String DEVICE_ID = "deviceId";

    //RN_IOT_DEVICE_ID
    public static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";
    public static final String KEY_MSGID = "msgId";
    public static final String KEY_POP_UP_TYPE = "popupType";

    /**
     * Int codes, 0 and 1, unlike the string codes elsewhere in this class.
     */
    public static final int TYPE_HIDE_DIALOG = 0;
    public static final int TYPE_SHOW_DIALOG = 1;

    public static final String KEY_OPEN_DISTURB = "openDisturb";
    public static final String KEY_PLAY_RING_TONE = "playRingTone";

    //设备mqtt模块状态
    public static final String KEY_MQTT_STATUS = "mqttStatus";
    /**
     * A separate key from KEY_MQTT_STATUS; the two are not aliases.
     */
    public static final String KEY_TCP_STATUS = "tcpStatus";
    //全局申请权限前传递的title，用于页面展示
    public static final String KEY_COMPANY = "company";
    public static final String KEY_CATEGORY = "category";//滚动上报
    public static final String KEY_IS_FROM_IOT = "isFromIot";

    //用于判断RN界面是否交互完毕可销毁的标志
    public static final String IS_RN_DESTROY = "isRNDestroy";


    ///////////////////////////////设备view跳转判断 START////////////////////////////
    public static final String DEVICES = "DEVICES";
    public static final String ADDDEVICE = "addDevice";
    /**
     * ADDDEVICE and DELDEVICE are camel-case action names; DEVICES above is the only value in this
     * group written all upper case.
     */
    public static final String DELDEVICE = "delDevice";
    ///////////////////////////////设备view跳转判断END ////////////////////////////


    ////////////////////////////////设备面板 START///////////////////////////////////
    //关闭二级界面页面
    public static final String KEY_CLOSE_ACTIVITY = "closeActivity";
    public static final String BINDDEVICE = "bindDevice";
    public static final String UNBINDDEVICE = "unbindDevice";
    public static final String RESETDEVICE = "resetDevice";

    ///////////////////////////////设备面板 END ////////////////////////////

    //For: 语音 配网
    public static final String CONFIG_NET = "configNet";
    //获取网络信息字段
    public static final String KEY_GET_STATE_NETSTATE = "NetState";
    //获取网络信息字段
    public static final String KEY_GET_STATE_NETTYPE = "NetType";
    //获取头部的标题
    public static final String KEY_GET_STATE_TITLE = "title";
    //获取当前房间信息
    public static final String KEY_GET_STATE_ROOMNAME = "curDevRoomName";
    //获取房间列表信息
    public static final String KEY_GET_STATE_ROOMLIST = "getBaseRoomList";
    public static final String KEY_GET_STATE_NICKNAME = "masterNickName";
    /*RN获取用户权限状态返回数据*/
    public static final String KEY_GET_STATE_IS_FIRST_ENTRY_H5 = "isFirstEntryH5";
    /**
     * The KEY_GETSTATE_ keys share a prefix, but their values are plain field names without it,
     * such as accessToken.
     */
    public static final String KEY_GETSTATE_TOKEN = "accessToken";//用户token
    public static final String KEY_GETSTATE_DEVICEID = "deviceId";//设备id
    public static final String KEY_GETSTATE_DEVICE_TYPE = "deviceType";//设备品类Id
    public static final String KEY_GETSTATE_DEVICENAME = "deviceName";//设备名
    public static final String KEY_GETSTATE_BRAND = "brand";//设备品牌
    public static final String KEY_GETSTATE_PRODUCTKEY = "productKey";//设设备productKey
    public static final String KEY_GETSTATE_ONLINE_STATUS = "deviceOnlineStatus";//设备网络状态(0:在线 1:离线 2:异常)
    public static final String KEY_GETSTATE_DEVICE_JSON = "deviceJson";//整个设备的数据信息字符串
    public static final String KEY_GETSTATE_IOT_SDK_VERSION = "sdkVersion";//sdk版本
    public static final String KEY_GETSTATE_USERID = "userId";//用户id（SDK多用户）
    public static final String KEY_GETSTATE_LANGUAGE = "appLanguage";//当前app语言
    public static final String KEY_GETSTATE_APP_VERSION = "appVersion";//当前app版本名（versionName）
    public static final String KEY_GETSTATE_APP_PACKAGE_NAME = "appPackageName";//当前app包名
    public static final String KEY_GETSTATE_LOCATION = "deviceLocation";//手机当前经度（亿亿分之一度）
    public static final String KEY_GETSTATE_NEW_FIRMWARE_VERSION = "newFirmwareVersionAvailable";//newFirmwareVersionAvailable
    public static final String KEY_GETSTATE_FIRMWARE_VERSION = "firmwareVersion";//固件版本
    public static final String KEY_GETSTATE_SYSTEM_VERSION = "systemVersion";//当前系统版本（ROM版本号）
    public static final String SHOW_TOAST = "showToast";//拓展语音打印日志
    public static final String KEY_GETSTATE_SERVERHOST = "serverHost";//当前环境服务描地址
    public static final String KEY_GETSTATE_NET_STATUS = "netStatus";//当前手机网络状态（0=WIFI，1=网线，2=4G，3=5G，4=蓝牙，5=未知，6=未连接）
    public static final String KEY_GETSTATE_MASTERID = "masterId";//主用户ID
    public static final String KEY_GET_STATE_SCREEN_RESOLUTION = "screenResolution";//屏幕分辨率

    /**
     * IotTimer Start
     */
    public static final String TIMER_EXECUTE = "timerExecute";
    //是否自动删除任务
    public static final String IS_HIDE_DEL = "isHideDel";

    //是否显示固件版本，为1显示，为0不显示
    public static final String IS_HIDE_FIRMWARE_VERSION = "isHideFirmwareVersion";
    //是否需要传递IOT String类型的sessionId,如果为否，则RN获取的是int类型实体输入的sessionId
    public static final String IS_NEED_SESSION_ID = "isNeedSessionId";

    public static final String SESSION_ID = "sessionId";
    /**
     * IotTimer End
     */

    /**
     * CarVersion Start
     */
    public static final String PARENT_DEVICE_ID = "parentDeviceId";
    /**
     * Same text as KEY_GETSTATE_PRODUCTKEY and CommConst.PRODUCT_KEY, so any of them names the
     * same key.
     */
    public static final String PRODUCT_KEY = "productKey";
    /**
     * CarVersion End
     */

    /**
     * 开启关闭照护TV横竖屏 Start
     */
    //RNKey  进入调用：portrait/  横屏调用：landscape/
    public static final String CARE_TV_ORIENTATION = "careTvOrientation";
    //RNkey 只有当任务失败错误提示框展示时调用closeErrorView
    public static final String CARE_TV_CLOSE_ERROR_VIEW = "closeErrorView";


    public static final String CARE_TV_LOOK_AT_FAMILY_SWITCH = "lookAtFamilySwitch";

    //RNKey用于判断是否点击的看护页面
    public static final String CARE_TV_IS_ON_RESUME = "isOnResume";

    /**
     * 开启关闭照护TV横竖屏 End
     */

    /**
     * RN进行静默升级
     */
    public static final String OTA_FINISH = "otaFinish";

    /**
     * 表明RNbridge接受到消息
     */
    public static final String RN_ON_REMOTE_MESSAGE = "onRemoteMessage";

    /**
     * content为整个push数据
     */
    public static final String RN_KEY_MSGBODY = "msgBody";

    /**
     * topic为mqtt topic
     */
    public static final String RN_KEY_TOPIC = "topic";

    /**
     * 与H5联通
     */
    public static final String SAFE_CODE_STATUS = "safeCodeStatus";
    public static final String RN_KEY_IS_VIRTUAL_DEVICE = "virtualDevice";
    /**
     * Unlike its neighbours, this is a topic path starting with a slash, not a field name.
     */
    public static final String KEY_PUSH_TOPIC = "/thing/push/notify";
    public static final String RN_KEY_CLICK_BUTTON = "clickButton";
    /**
     * RN_KEY_INIT_PROPERTY, RN_KEY_DEVICE and RN_KEY_APPINFO use snake case with a key_ prefix in
     * their values, while the other RN_KEY_ values are camel case, so the text must be copied
     * exactly.
     */
    public static final String RN_KEY_INIT_PROPERTY = "key_init_property";
    public static final String RN_KEY_OTHER_DATA = "otherData";
    public static final String RN_KEY_DEVICE = "key_device";
    public static final String RN_KEY_APPINFO = "key_appinfo";
    //RN静态常量
    public static final String KEY_PUSH_DEVICE_ID = "deviceId";
    public static final String KEY_PUSH_EXPIRE = "expire";
    public static final String KEY_PUSH_MSG_TIME = "msgTime";
    public static final String KEY_PUSH_TYPE = "pushType";

    /**
     * 设备图标模板
     */
    public static final String URL_DEVICE_ICON = "%s/v1/resource/pre/%s/img/%s.png";
    /**
     * 物模型对象资源请求
     */
    public static final String URL_DEVICE_ICON_MATERIAL = "material-object";

    /**
     * Returns true only when some entry in the running-service list has exactly the class name in
     * the literal below. A service that is not running, or not in the returned list, gives false.
     */
    public static boolean isServiceRunning() {
        // Stays false when no entry matches, including when the list is empty.
        boolean isRunning = false;
        // Uses the application context from BaseApplication, so callers need no Context of their
        // own.
        ActivityManager activityManager = (ActivityManager) BaseApplication.getInstance()
                .getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE is the largest count the list may hold, so this argument puts no
        // practical cap on it.
        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(Integer.MAX_VALUE);
        // No break on a match: the loop keeps going to log every service name, and a later
        // non-match never resets the flag.
        for (ActivityManager.RunningServiceInfo info : serviceList) {
            TLog.d("isServiceRunning", "service.service.getClassName() = " + info.service.getClassName());
            // Exact, case-sensitive match on the fully qualified name; calling equals on the
            // literal means a null name gives false, not an exception.
            if ("com.ralsadex.bmiot.service.LocationService".equals(info.service.getClassName())) {
                isRunning = true;
            }
        }
        // Logs the final result once, after the whole scan.
        TLog.d("isServiceRunning", "isRunning = " + isRunning);
        return isRunning;
    }

    /**
     * react native 模块下载地址，保持唯一，资源统一放到抽出来的模块中，便于继承
     */
    public static final String RN_DOWNLOAD_FILE_PATH = "/react_package/";

    /**
     * RN_DOWNLOAD_FILE_PATH above begins and ends with a slash, so it can sit between a base
     * directory and this file name without adding separators.
     */
    public static final String RN_BUNDLE_NAME = "main.jsbundle";

}
