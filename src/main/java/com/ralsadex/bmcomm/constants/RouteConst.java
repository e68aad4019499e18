/*
 * Collects page route paths as string constants, so code that moves between screens shares one
 * value per page instead of repeating literals. Each value starts with a slash and a first segment
 * that groups related pages, such as iot, vip, order or point, and that segment does not always
 * match the field name. The class has no state and no methods. Because the fields are compile-time
 * constant Strings, Java copies their values into every class that reads them, so a changed value
 * takes effect only once those classes are recompiled.
 */
package com.ralsadex.bmcomm.constants;

/**
 * 路由列表
 */
public class RouteConst {

    /** 1. 模块根路径，跳转模块的主页面 */
    public static final String APP_HOME = "/app/home";
    /**
     * The tab routes here end in /main, except the mall and point-mall homes, which end in
     * /homePage. Callers should take the constant rather than build the path from a pattern.
     */
    public static final String USER_FRAGMENT = "/user/main"; // 我的
    public static final String SERVICE_FRAGMENT = "/service/main"; // 服务
    public static final String SCENE_FRAGMENT = "/scene/main"; // 场景
    public static final String IOT_FRAGMENT = "/iot/main"; // IOT
    public static final String MALL_FRAGMENT = "/mall/homePage"; //商城
    public static final String POINT_MALL = "/point/homePage"; // 积分商城

    /** 2. 跳转其他模块的各自主页面 */
    //启动页
    public static final String SPLASH_PAGE = "/app/splash";
    /**
     * The message, security, privacy, about, feedback and account-cancellation pages use the my
     * group, while USER_FRAGMENT for the same area uses user. The route comes from the value, not
     * the field name.
     */
    public static final String MESSAGE_LIST_ACTIVITY = "/my/messageListActivity";
    public static final String MESSAGE_ACTIVITY = "/my/messageActivity";
    public static final String MESSAGE_SETTING_ACTIVITY = "/my/messageSetting";
    public static final String ACCOUNT_SECURITY_ACTIVITY = "/my/accountSecurity";
    public static final String PRIVACY_SETTING_ACTIVITY = "/my/privacySetting";
    /**
     * The avatar page is under user even though the pages around it are under my.
     */
    public static final String USER_DEFAULT_AVATAR_ACTIVITY = "/user/avatar";
    public static final String ABOUT_US_ACTIVITY = "/my/aboutUs";
    public static final String FEEDBACK_ACTIVITY = "/my/feedback";
    public static final String CANCELLATION_ACCOUNT_ACTIVITY = "/my/cancellationAccount";
    /**
     * The activity, ticket, coupon, article, level, privilege and rule pages share the vip group.
     * POINT_RULE resolves to /vip/rule, not to the point group.
     */
    public static final String ACTIVITY_LIST = "/vip/activityList";
    public static final String TICKET_LIST = "/vip/ticketList";
    public static final String COUPON_EXCHANGE = "/vip/couponDetail";
    public static final String COUPON_EXCHANGE_MOVIE = "/vip/videoCardCouponDetailToUse";
    public static final String COUPON_EXCHANGE_SHARE = "/vip/couponDetailToUse";
    public static final String COUPON_EXCHANGE_MOVIE_RESULT = "/vip/videoCardActiveResult";
    public static final String SERVICE_ARTICLE = "/vip/article";
    public static final String DEVICES_LIST = "/devices/list";
    public static final String DEVICES_MY = "/devices/my";
    public static final String VIP_LEVEL = "/vip/level";
    public static final String VIP_PRIVILEGE = "/vip/privilege";
    public static final String POINT_RULE = "/vip/rule";
    /**
     * NEW_ZONE is the only route in this list under the coupon group.
     */
    public static final String NEW_ZONE = "/coupon/newUserArea";
    public static final String USER_ADDRESS_LIST = "/my/addressList";
    public static final String ADD_RECEPRT_ADDRESS_ACTIVITY = "/my/addAddress";
    public static final String USER_INVOICE_LIST = "/my/taxNoteList";
    public static final String ADD_INVOICE_ACTIVITY = "/my/addTaxNote";
    /**
     * The address picker is under user with a snake_case segment, while the address list and
     * add-address pages above are camelCase under my. These are separate routes.
     */
    public static final String SELECT_ADDRESS_ACTIVITY = "/user/select_address_activity";
    /**
     * The three remote-care routes share their own synoTo group.
     */
    public static final String REMOTE_CARE_MAIN = "/synoTo/main";
    public static final String CARE_TV_ANSWERING = "/synoTo/answering";
    public static final String CARE_TV_HISTORY = "/synoTo/history";
    // iot相关页面
    public static final String RN_GENERAL_DEV_SET_ACTIVITY = "/iot/setting";
    public static final String GENERAL_DEV_SET_ACTIVITY = "/iot/settalk";
    public static final String IOT_CONTROL_DEVICE_RN_ACTIVITY = "/iot/detail";
    public static final String RN_MSG_BOX = "/iot/msg_box";
    public static final String DEV_PDF_ACTIVITY = "/iot/pdf_activity";
    public static final String DEV_SET_ACTIVITY = "/iot/generalset";
    public static final String DEV_INTRODUCTION_ACTIVITY = "/iot/specification";
    public static final String CONFIG_ACT_NET = "/config/configNet";
    /**
     * CONFIG_RESET_DEV and CONFIG_RESET_DEV2 differ only in reset_dev versus resetDev. They are
     * two distinct strings, so swapping one for the other changes the target page.
     */
    public static final String CONFIG_RESET_DEV = "/config/reset_dev";
    public static final String CONFIG_RESET_DEV2 = "/config/resetDev";
    public static final String CONFIG_RESET_ROUTER = "/config/reset_router";
    public static final String DEVICES_HUAWEI_BIND = "/devices/huawei";
    public static final String IOT_DASHBOARD_ACTIVITY = "/iot/dashboard";
    public static final String IOT_DEVICE_OTA_ACTIVITY = "/iot/device_ota";
    public static final String IOT_MAP_COORDINATE = "/iot/coordinate";
    public static final String IOT_MY_DEVICE = "/iot/myDevice";
    public static final String IOT_THIRD_DEVICE = "/iot/thirdDevice";
    /**
     * The segment is spelled safe_seting, and any literal compared against it must match that
     * exactly. Using the constant avoids the mismatch.
     */
    public static final String IOT_SAFE_SETTING_ACTIVITY = "/iot/safe_seting";
    public static final String IOT_SET_SAFE_CODE_ACTIVITY = "/iot/set_safe_code";
    public static final String IOT_SHARE_ACTIVITY = "/iot/share";
    public static final String IOT_SC_CHECK_ACTIVITY = "/iot/sc_check";
    public static final String IOT_ROOM_CREATE_ACTIVITY = "/iot/home_room_create";
    public static final String IOT_ROOM_DEVICES_ACTIVITY = "/iot/home_room_info";
    public static final String IOT_ROOM_ICON_SET_ACTIVITY = "/iot/home_room_icon_set";
    public static final String IOT_SCAN_ACTIVITY = "/iot/scan";
    /**
     * OPEN_WECHAT and SYSTEM_NET_SETTING sit among the iot entries but use their own open and
     * system groups.
     */
    public static final String OPEN_WECHAT = "/open/wechat";
    public static final String SYSTEM_NET_SETTING = "/system/net_setting";
    public static final String IOT_HOME_MANAGE_ACTIVITY = "/iot/home_manage";
    /**
     * The two hybrid routes differ in their last segment, hybird versus xmpph5_local.
     */
    public static final String IOT_HYBIRD_ACTIVITY = "/iot/hybird";
    public static final String LOCAL_HYBIRD_ACTIVITY = "/iot/xmpph5_local";
    public static final String SEARCH_MAIN = "/search/input";
    /**
     * SEARCH_RESULT_NOTHING is SEARCH_RESULT plus one more segment. A test such as
     * path.startsWith(SEARCH_RESULT) is true for both, so compare with equals.
     */
    public static final String SEARCH_RESULT_NOTHING="/search/result/nothing";
    public static final String SEARCH_RESULT = "/search/result";
    public static final String UIKIT_TANGRAM = "/uikit/tangram";
    public static final String CHOOSE_SALES_TYPE = "/afterSale/choose"; // 申请售后选择类型界面
    /**
     * The after-sale list sits under order, while the choose, apply and detail pages sit under
     * afterSale.
     */
    public static final String APPLY_SALES_LIST = "/order/afterSaleList"; // 售后列表页
    public static final String APPLY_SALES = "/afterSale/sales"; // 申请售后页
    public static final String APPLY_SALES_DETAIL = "/afterSale/detail";
    public static final String QQ_MUSIC_MAIN = "/qqMusic/main";//全局的QQ音乐
    public static final String QQ_MUSIC_MORE = "/qqMusic/more";//查看更多
    public static final String QQ_MUSIC_PLAYER = "/qqMusic/detail";//音乐详情页
    public static final String QQ_SONG_SHEET = "/qqMusic/songSheet";//查看歌单列表

    public static final String LOGISTICS_LIST = "/logistics/list";//物流列表
    public static final String LOGISTICS_DETAIL = "/logistics/detail";//物流状态页面

    /**
     * The presale, reserve and limit confirm routes each add a third segment to ORDER_CONFIRM,
     * giving one confirm route per order kind. A prefix test on /order/confirm matches all four.
     */
    public static final String PRESALE_ORDER_CONFIRM = "/order/confirm/presale"; // 预售订单确认页面
    public static final String RESERVE_ORDER_CONFIRM = "/order/confirm/reserve";
    public static final String LIMIT_ORDER_CONFIRM = "/order/confirm/limit";
    public static final String ORDER_CONFIRM = "/order/confirm"; // 订单确认页面

    public static final String ORDER_PAY = "/order/pay"; // 极速付确认页面
    public static final String ORDER_DETAIL = "/order/detail"; // 订单详情页面

    /**
     * These use a point2 group, separate from the point group used by the point-mall routes below.
     */
    public static final String INTEGRAL_EXCHANGE_ORDER = "/point2/exchangeGoods";
    public static final String INTEGRAL_EXCHANGE_SUCCESS = "/point2/exchangeSuccess";

    /** 3. 个人设置 */
    public static final String PERSONAL_SETTING_ACTIVITY = "/user/personalSetting";

    /** 4. 商城模块 */
    public static final String MALL_PROCATE_ACTIVITY = "/category/categoryList";
    public static final String MALL_SUBCATE = "/category/productList";
    public static final String MY_ORDER = "/order/myList";
    public static final String MALL_CART_ACTIVITY = "/cart/detail";
    public static final String MALL_GOODSDETAIL = "/mall/goodsDetail";
    /**
     * /mall/reserveOrder is a different route from RESERVE_ORDER_CONFIRM (/order/confirm/reserve).
     */
    public static final String MALL_RESERVE_ORDER_ACTIVITY = "/mall/reserveOrder";
    //支付成功
    public static final String MALL_PAY_SUCCESS_ACTIVITY = "/order/success";
    public static final String PROMOTION_DETAIL = "/promotion/detail";//商城促销活动入口页

    /**
     * This route is declared apart from the other iot routes but belongs to the same iot group.
     */
    public static final String IOT_DEV_LOCATION = "/iot/modify_location";

    public static final String POINT_DETAIL = "/point/detail"; //积分活动状态：活动结束，未开始，无活动

    /**
     * The two location pages share the location group.
     */
    public static final String SELECT_LOCATION_ACTIVITY = "/location/select";//选择地址
    public static final String SETTING_LOCATION_ACTIVITY = "/location/setting";//设置页面

    //积分商城
    public static final String POINT_EXCHANGE_LIST = "/point/exchangeList";
    public static final String POINT_EXCHANGE_DETAIL = "/point/exchangeDetail";
    public static final String POINT_MALL_DETAIL = "/point/goodsDetail";
    public static final String POINT_TASK_LIST = "/point/task";
    public static final String POINT_TASK_DETAIL = "/point/taskDetail";
    public static final String SCENE_INTERCONNECT = "/scene/interconnect";//场景智联


    //本项目各页面公用error页面
    public static final String SERVICE_ERROR_ACTIVITY = "/service/error";

    //扫码
    public static final String QECODE_SCAN = "/uikit/qrcodeScan";
    public static final String WEB_ACTIVITY = "/uikit/web";

    //二维码登录
    public static final String QR_LOGIN = "/qr/login";

    //登录
    public static final String USER_LOGIN = "/user/login";
    public static final String ACCOUNT_LOGIN = "/account/login";
    public static final String SWITCH_LOGIN = "/authenticate/switch_login";
    //认证
    public static final String FINGERPRINT_AUTHENTICATE = "/authenticate/fingerprint_authenticate";
    public static final String FACE_AUTHENTICATE = "/authenticate/face_authenticate";
    public static final String AUTHENTICATE_RESULT = "/authenticate/authenticate_result";

    //领券弹窗
    public static final String DIALOG_COUPON_GET = "/dialog/couponGet";

}
