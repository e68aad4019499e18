/*
 * Holds MMKV paths, store ids and key names used across the app. The root directory is resolved
 * once, when the class is loaded, from the application's files directory, so AppGlobals must
 * already hold the application by then. The other constants are plain strings that act as
 * persistent identifiers.
 */
package com.ralsadex.bmcomm.mmkv;

import com.ralsadex.libcomm.global.AppGlobals;

public class MmkvConst {
    /**
     * Produces "<filesDir>/mmkv"; PROTECTED_DIR or UNPROTECTED_DIR is appended to it when MMKV is
     * initialized.
     */
    public static final String rootDir = AppGlobals.getApplication().getFilesDir().getAbsolutePath() + "/mmkv";

    /**
     * Id of the store that records each store's key version; the leading slash is part of the id.
     */
    public static final String BASE_MMKV = "/base_mmkv";

    /**
     * Appended directly to rootDir, so both subdirectories include their own leading slash.
     */
    public static final String PROTECTED_DIR = "/protected";
    public static final String UNPROTECTED_DIR = "/unprotected";

    /**
     * Values from here on are stored keys and store ids; changing a value leaves data saved under
     * the old string unreachable.
     */
    public static final String FINGER_AUTHENTICATE_SWITCH = "finger_authenticate_switch";//指纹验证开关key
    public static final String FACE_AUTHENTICATE_SWITCH = "face_authenticate_switch";//人脸验证开关key

    public static final String QQ_LOGIN_OPEN = "qq_login_open"; // qq登录开关
    public static final String WECHAT_LOGIN_OPEN = "wechat_login_open"; // 微信登录开关

    /**
     * The ids ending in _protected or _unprotected are store names passed to AppMmkv.get;
     * DeviceInfoHelper, for instance, opens IOT_DEVICE_INFO_PROTECTED with encryption on.
     */
    public static final String TCL_USER_INFO = "tcl_user_info";//账户用户信息
    public static final String TCL_ACCOUNT_INFO = "tcl_account_info";//帐号信息
    public static final String TCL_APP_INFO = "tcl_medal_info";//app本地信息
    public static final String NICK_NAME = "nick_name";//用户昵称
    public static final String USER_AVATAR = "user_avatar";//用户头像
    public static final String REFRESH_TOKEN = "refresh_token";//刷新Token
    public static final String SIGNIN_PROTECTED = "signin_protected";//用户签到控制详情
    /**
     * The trailing underscore marks a prefix that callers complete with a suffix to form the
     * actual key.
     */
    public static final String LAST_SIGNIN_SUCCESS_TIME = "last_signin_success_time_";//最后一次签到成功的时间
    public static final String USER_PROTECTED = "user_protected";
    public static final String LOGOUT_PROTECTED = "logout_protected";//退出登录识别码
    public static final String IOT_RN_STORAGE_PROTECTED = "iot_rn_storage_protected";
    public static final String IOT_SCENE_INFO_PROTECTED = "iot_scene_info_protected";
    public static final String IOT_VIRTUAL_INFO_PROTECTED = "iot_virtual_info_protected";
    public static final String IOT_PDF_INFO_PROTECTED = "iot_pdf_info_protected";
    public static final String IOT_WEATHER_INFO_PROTECTED = "iot_weather_info_protected";
    public static final String TEST_PROTECTED = "test_protected";//测试加密的mmkv
    public static final String TEST_UNPROTECTED = "test_unprotected";//测试非加密的mmkv
    public static final String PRODETAIL_UNPROTECTED = "prodetail_unprotected";//商品详情存储
    public static final String BACK_DOOR_PROTECTED = "backdoor_protected"; //后门配置
    public static final String IOT_DEVICE_INFO_PROTECTED = "iot_device_info_protected";//设备信息存储


    public static final String OPEN_WECHAT = "open_wechat";//打开微信

    public static final String BACK_DOOR_HOST_TYPE = "back_door_host_type";//后门host选择环境
    public static final String BACK_DOOR_LOG_SWITCH = "back_door_log_switch";//后门日志开关
    public static final String BACK_DOOR_BODY_LOG_SWITCH = "back_door_body_log_switch";//后门body日志开关
    public static final String BACK_DOOR_HOST_SETTED = "back_door_host_setted";//是否启动后门host设置
    public static final String BACK_DOOR_SENSORS_SWITCH = "back_door_sensors_switch";//后门sensors日志开关
    public static final String IS_BACK_DOOR_VERSION = "is_back_door_version";//是否后门版本
    public static final String LIB_PUSH_UUID = "lib_push_uuid";


    public static final String UPLOAD_SHARE_INTEGRAL = "upload_share_integral";//分享上传积分
    /**
     * Prefix key like LAST_SIGNIN_SUCCESS_TIME; used as is it would name a single shared entry.
     */
    public static final String GET_PUSH_POINT = "get_push_point_";//晒圈获取积分

    public static final String COUPON_ENTRANCE_FLAG = "couponEntranceFlag";//优惠券入口
    public static final String COUPON_ENTRANCE_FINISH = "couponEntranceFinish";//优惠券完成

    public static final String PAGE_CACHE_PROTECTED = "page_cache_protected";
    /**
     * Prefix for per-page entries; the matching store id is PAGE_CACHE_PROTECTED above.
     */
    public static final String PAGE_CACHE = "page_cache_";

    /**
     * These keys use camelCase rather than snake_case; the stored string is exactly as written, so
     * the styles must not be mixed when looking values up.
     */
    public static final String INVITE_FRONT_EXIST = "inviteFrontExistBean";//粉钻入口是否存在
    public static final String QQ_MUSIC_DATA = "qqMusicData";//qq音乐用户信息
    public static final String IS_FITST_ENTER = "isFirstEnter";//是否第一次进入首页
    public static final String AP_POP_MALL_SHOW = "adPopMallShowTime";//商城弹窗广告
    public static final String IS_ARTICLE_NEW = "isArticleNew";//文章红点字段
    public static final String IS_SHOW_NEW_COUPONS = "isShowNewCoupons";//新优惠券标识
    public static final String IS_SHOW_COUPON_DOT = "isShowCouponDot";//首页优惠券样式
    public static final String UPGRADE_DIALOG_TIME = "upgradeDialogTime"; //升级dialog展示时间
}
