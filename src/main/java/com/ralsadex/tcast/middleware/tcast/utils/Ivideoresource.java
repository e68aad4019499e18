/*
 * Holds the server endpoints: base domains for the API and for web pages, an update-check URL, and
 * many relative paths for video, game, app store, live, account and page resources. updateTestMode
 * reads a boolean preference, picks production or test values for the three mutable URLs, and
 * tells HostConfig which environment is active. setDomaintest flips that preference and reapplies
 * it. Until updateTestMode runs, the statics hold production values.
 */
package com.ralsadex.tcast.middleware.tcast.utils;

import android.content.Context;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.utils.common.LogUtils;

public abstract class Ivideoresource {
    private static final String HTML_DOMAIN_URL = "https://pages.service.example/";
    public static final String TCAST_SOURCE_DOMAIN_URL = "https://content.service.example/tcast/";
    private static final String HTML_DOMAIN_URL_TEST = "https://staging.service.example/";
    public static final String TCAST_SOURCE_DOMAIN_URL_TEST = "http://staging.service.example/tcast/";
    public static final String UPDATE_CHECK_URL_TEST = "http://updates-staging.service.example/upgrade/upgradeApi/v1/getUpgradePlan";
    /**
     * Mutable: readers see production until updateTestMode switches it, and copies taken earlier
     * are not updated afterward.
     */
    public static String sourceDomain = TCAST_SOURCE_DOMAIN_URL;
    public static String htmlDomain = HTML_DOMAIN_URL;

    /**
     * Not final, because updateTestMode swaps it. The production literal is written again in that
     * method, so both copies must change together.
     */
    public static String UPDATE_CHECK_URL = "https://updates.service.example/upgrade/upgradeApi/v1/getUpgradePlan";
    public static String VIDEO_SOURCE_FILTER_URL = "v1/terms";
    public static String VIDEO_SOURCE_SEARCH_URL = "v1/search";
    public static String VIDEO_SOURCE_REFERENCE_KEY_URL = "v1/suggest";
    public static String SEARCH_TIPS_URL1 = "v1/preset";
    public static String VIDEO_SOURCE_RANK_URL_V2 = "v1/searchrank";
    /**
     * 游戏
     */
    public static String GAME_CENTER_URL_V2 = "game-lobby/index.html";
    public static String GAME_DETAIL_API = "game/v1/detail";
    public static String GAME_CHANNEL_API = "game/v1/channel";
    public static String GAME_SEARCH_API = "game/v1/search";

    /**
     * 视频源
     */
    public static String VIDEO_SOURCE_CHANNEL_DATA_URL = "v2/search";
    public static String VIDEO_DETAIL_URL = "v3/detail";
    public static String VIDEO_DETAIL_EXISTS = "v3/playlist";

    /**
     * Ends with "appVer=", so a caller must append the app version; WEB_RULE_URL follows the same
     * pattern.
     */
    public static String JS_DATA_URL_V2 = "v1/translateInfo?model=android&appVer=";
    public static String WEB_RULE_URL = "v1/websiteConfig?model=android&appVer=";
    public static String SRC_PLAYERTYPE_URL = "v1/videoresource";

    //app商店
    public static String APP_STORE_APPLIST_URL = "v2/appstore/applist";
    public static String APP_STORE_CATEGORY_URL = "v2/appstore/category";
    public static String APP_DETAIL_URL = "v2/appstore/detail";
    public static String APP_SEARCH_URL = "v2/appstore/search";

    //语音链接
    public static String VOICE_TIPS_URL = "v1/prompt";

    public static String ALL_NET_URL = "website/index.html";
    public static String ALL_NET_REPORT = "v2/feedback";

    public static String HELP_URL = "feedback/index.html";
    public static String KEYBORAD_HELP_URL = "remote-guide/index.html";

    public static final String LOGIN = "tcastAccount/v1/userInfo";

    public static final String VIP_PROMOTION_URL = "tcastAccount/v1/vipOperate";
    public static String ACCOUT_USER_INFO = "usercenter/userInfo/index.html";
    public static String ACCOUT = "usercenter/login/login.html";
    public static String TV_MEMBER = "usercenter/member/index.html";

    //购物商城
    public static String SHOPPING_MALL = "store/";

    //帮助与协议页面
    public static String CONNECT_HELP ="/remote-guide/switchTv.html";
    public static String MY_VIP ="usercenter/myCard/index.html";
    public static String USER_AGREEMENT ="/privacy/userAgreement.html";
    public static String PRIVACY_POLICY ="privacy/index.html";
    public static String DISCLAIMER ="privacy/disclaimer.html";
    public static String GUIDELINES_FOR_COPYRIGHT_PROTECTION_COMPLAINTS ="/privacy/copyrightGuide.html";

    //启动弹窗
    public static final String STARTUP_POP="message/v1/startup";

    //活动配置
    public static String ACTIVITY_CONFIG_URL = "v1/getTcastTasks?";

    public static String MEDIA_ACTOR_DETAIL = "v1/getFamousDetail";

    /**
     * 广电视频列表
     */
    public static String COMMON_VIDEO_LIST = "v3/selection";

    /**
     * 精选直播
     */
    public static String TV_LIVE_SELECTION_URL = "v3/liveSelection";

    /**
     * 精选短视频
     */
    public static String SHORT_VIDEO_SELECTION = "shortVideo/v1/selection";
    /**
     * 广电直播列表
     */
    public static String TV_LIVE_CHANNEL_LIST_URL = "live/v1/category/detail";

    /**
     * 广电直播分类列表
     */
    public static String TV_LIVE_CATEGORY_LIST_URL = "live/v1/category/list";

    /**
     * 广电直播频道单日节目列表
     */
    public static String TV_LIVE_EPG_LIST_URL = "live/v1/epg/list";

    /**
     * App安装应用列表
     */
    public static String APP_SELECT_LIST = "v3/appSelection";

    /**
     * 必备应用
     */
    public static String NECESSARY_APP_LIST = "v3/more";

    /**
     * 短视频列表
     */
    public static String SHORT_VIDEO_LIST = "shortVideo/v1/videos";

    /**
     * 短视频点赞
     */
    public static String SHORT_VIDEO_DIANZAN = "shortVideo/v1/rate";

    public static String LAUNCH_AD_STRATEGY = "v3/config/launchAd";

    /**
     * 置换片源
     */
    public static String REPLACE_VIDEO_LIST = "v3/renewal";

    /**
     * 活动列表
     */
    public static String GET_ACTIVITY_LIST_URL = "message/v1/activity";

    /**
     * 弹窗-手机端卡片促销
     */
    public static String PHONE_CARD_PROMOTION = "message/v1/popup";

    /**
     * Preference key: true selects the test environment,
     * false the production environment.
     */
    public static final String DOMAINTEST = "is_domain_test";

    /**
     * Reads the preference on each call and overwrites all three URLs plus HostConfig, so repeated
     * calls without a change leave the same state. Call it before building requests and after the
     * flag changes.
     */
    public static void updateTestMode(Context context) {
        LogUtils.v("updateTestMode:");
        if (IsDomainTest(context)) {
            sourceDomain = TCAST_SOURCE_DOMAIN_URL_TEST;
            htmlDomain = HTML_DOMAIN_URL_TEST;
            UPDATE_CHECK_URL = UPDATE_CHECK_URL_TEST;
            // The same choice reaches HostConfig as "test" here, or "prd" in the other branch.
            HostConfig.set("test");
        } else {
            sourceDomain = TCAST_SOURCE_DOMAIN_URL;
            htmlDomain = HTML_DOMAIN_URL;
            UPDATE_CHECK_URL = "https://updates.service.example/upgrade/upgradeApi/v1/getUpgradePlan";
            HostConfig.set("prd");
        }
    }

    /**
     * @return true if the test environment is selected, false for production
     */
    public static boolean IsDomainTest(Context context) {
        // Falls back to false, so without a stored value production is used.
        return ShareData.getShareBooleanData(DOMAINTEST, false);
    }

    /**
     * Toggles between the test and production environment and applies it.
     */
    public static void setDomaintest(Context context) {
        if (IsDomainTest(context)) {
            ShareData.setShareBooleanData(DOMAINTEST, false);
        } else {
            ShareData.setShareBooleanData(DOMAINTEST, true);
        }
        // Applies the new flag at once: for example, false becomes true, and the test domains and
        // "test" host config are set before this method returns.
        updateTestMode(context);
    }

}
