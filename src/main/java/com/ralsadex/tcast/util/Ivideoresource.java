/*
 * Holds the app's server endpoints as public static strings and builds request URLs from them.
 * Three kinds of base, the media domain, the cast web-app domain and the app-store hosts, feed
 * fields composed at class initialization. The get...URL methods instead compose query strings at
 * call time from the current media base and DEFAULT_SOURCEID. A composed field is a string built
 * once, so changing a base never reaches it by itself: updateDomainUrl re-derives the media
 * fields, and updateTestMode switches the web-app, upgrade, app-store and feedback fields between
 * test and release hosts. The URL fields are shared and class-wide, so the last update run decides
 * what callers read.
 */
package com.ralsadex.tcast.util;

import android.content.Context;

import com.ralsadex.tcast.middleware.data.preference.DomainPreference;

/*
 * This class is used to manage the video resource domain url
 */
public abstract class Ivideoresource {
    private static final String TAG = "Ivideoresource";
    /**
     * Base for the media API: the VIDEO_SOURCE_* fields, the live, all-net and JS-data fields and
     * the getters from getLicenceURL to getReCommendURL all start with it. updateDomainUrl
     * replaces it and re-derives the fields listed in that method.
     */
    public static String VIDEO_SOURCE_DOMAIN_URL = "https://media.api.vendor.example/tmop-api/";
    /**
     * Release base of the cast web-app; updateTestMode composes the config, player-type, prompt,
     * preset, selection and *_V2 fields from it or from the test base below.
     */
    public static String TCAST_SOURCE_DOMAIN_URL = "https://webapp.api.vendor.example/cast-webapp/";
    public static String TCAST_SOURCE_DOMAIN_URL_TEST = "http://testwebapp.api.vendor.example/cast-webapp/";
    /**
     * Feedback page that replaces FEEDBACK_URL's release value when updateFeedBackURL(true) runs.
     */
    private static final String TEST_FEEDBACK_URL = "http://203.0.113.10/feedback/feedback.html";
    public static String APP_STORE_URL = "http://appstore.api.vendor.example/appstore/";
    /**
     * Second app-store base, on the same host as the web-app release base; it feeds the carousel,
     * recommend, category and game URLs, while APP_STORE_URL feeds only the app list.
     */
    public static String APP_STORE = "http://webapp.api.vendor.example/cast-webapp/";
    /**
     * Composed once at class load from the value of APP_STORE_URL above, since Java runs these
     * initializers in textual order. Reassigning a base later leaves this string unchanged, which
     * is why updateAppStoreTestUrl rebuilds it.
     */
    public static String APP_STORE_APPLIST_URL = APP_STORE_URL + "storeAppApi/a1/applist";
    public static String APP_STORE_CAROUSEL_URL = APP_STORE + "v1/appstore/carousel";
    public static String APP_STORE_RECOMMEND_URL = APP_STORE + "v1/appstore/recommend";
    public static String APP_STORE_CATEGORY_URL = APP_STORE + "v1/appstore/category";
    public static String APP_STORE_GAME_URL = APP_STORE + "v1/appstore/game";
    public static String VIDEO_SOURCE_REFERENCE_URL = VIDEO_SOURCE_DOMAIN_URL + "v1/recommend";
    public static String FEEDBACK_URL = "http://portal.vendor.example/feedback.html";
    public static String VIDEO_SOURCE_CHANNEL_URL = VIDEO_SOURCE_DOMAIN_URL + "v1/channelcfg";
    public static String UPDATE_CHECK_URL = "http://upgrade.api.vendor.example/upgrade/upgradeApi/v1/getUpgradePlan";
    /**
     * Kept final; updateTestMode copies it into UPDATE_CHECK_URL in test mode and writes the
     * release value back otherwise.
     */
    public static final String UPDATE_CHECK_URL_TEST = "http://testupgrade.api.vendor.example/upgrade/upgradeApi/v1/getUpgradePlan";

    public static String VIDEO_SOURCE_SEARCH_URL = VIDEO_SOURCE_DOMAIN_URL + "v1/search";
    public static String VIDEO_SOURCE_LICENCE_URL = VIDEO_SOURCE_DOMAIN_URL + "v1/licence";
    public static String VIDEO_SOURCE_CATEGORY_URL = VIDEO_SOURCE_DOMAIN_URL + "v1/category";
    public static String VIDEO_SOURCE_YEAR_URL = VIDEO_SOURCE_DOMAIN_URL + "v1/yearrange";
    public static String VIDEO_SOURCE_REGION_URL = VIDEO_SOURCE_DOMAIN_URL + "v1/region";
    public static String VIDEO_SOURCE_DETAIL_URL = VIDEO_SOURCE_DOMAIN_URL + "v1/detail";
    public static String VIDEO_SOURCE_RANK_URL = VIDEO_SOURCE_DOMAIN_URL + "v1/searchrank";
    public static String VIDEO_SOURCE_CAROUSEL_URL = VIDEO_SOURCE_DOMAIN_URL + "v1/carousel";
    public static String VIDEO_SOURCE_SELECTION_URL = VIDEO_SOURCE_DOMAIN_URL + "v1/selection";
    public static String VIDEO_SOURCE_REFERENCE_KEY_URL = VIDEO_SOURCE_DOMAIN_URL + "v1/suggest";
    public static String VIDEO_SOURCE_COLUMN_URL = VIDEO_SOURCE_DOMAIN_URL + "v1/album";
    public static String VIDEO_SOURCE_RECOMMEND_URL = VIDEO_SOURCE_DOMAIN_URL + "v1/recommend";
    /* personal recommendation urls */
    public static String VIDEO_SOURCE_SHAKE_URL = VIDEO_SOURCE_DOMAIN_URL + "v2/getInfo";
    public static String VIDEO_SOURCE_GETTYPE_URL = VIDEO_SOURCE_DOMAIN_URL + "v2/getType";
    public static String VIDEO_SOURCE_SETPREFER_URL = VIDEO_SOURCE_DOMAIN_URL + "v2/setPrefer";
    public static String VIDEO_SOURCE_PERSONAL_URL = VIDEO_SOURCE_DOMAIN_URL + "v2/recommendVideo";

    public static String VIDEO_SOURCE_LIVE_URL = VIDEO_SOURCE_DOMAIN_URL + "tcast/live/metvEpgApi/getMetvEpg";

    /* all net: vod web site info and error report urls */
    public static String ALL_NET_HOST_URL = VIDEO_SOURCE_DOMAIN_URL + "tcast/v1/websiteInfo?model=android&appVer=";
    public static String ALL_NET_FEED_BACK_URL = VIDEO_SOURCE_DOMAIN_URL + "tcast/v1/failReport";
    /**
     * Like ALL_NET_HOST_URL, this ends with "appVer=", so callers append the version; the V2 forms
     * on the web-app domain share this shape.
     */
    public static String JS_DATA_URL = VIDEO_SOURCE_DOMAIN_URL + "tcast/v1/translateInfo?model=android&appVer=";
    /**
     * Query fragment that begins with "&", so it can only follow a URL that already has a "?";
     * getChannelURL appends it after sourceId.
     */
    public static final String APPID_URL = "&appId=APP_ID_PLACEHOLDER";


    /**
     * Read through getPlayTypeURL, so callers of that getter see the host that updateTestMode last
     * chose.
     */
    public static String SRC_PLAYERTYPE_URL = TCAST_SOURCE_DOMAIN_URL + "v1/videoresource";
    public static String CONFIG_URL = TCAST_SOURCE_DOMAIN_URL + "v2/config/region";
    public static String FUNCTION_CONFIG_URL = TCAST_SOURCE_DOMAIN_URL + "/v1/config/function";
    public static String VOICE_TIPS_URL = TCAST_SOURCE_DOMAIN_URL + "v1/prompt";

    /**
     * Source id put into the query by getChannelURL, getCategoryURL, getYearURL, getRegionURL,
     * getSearchURL, getCarouselURL, getRankURL, getReferenceKeyURL and getReCommendURL;
     * updateSourceId replaces it, and those getters use the new value from their next call.
     * getDetailURL, getReferenceURL and getColumnURL take the id as an argument instead.
     */
    public static String DEFAULT_SOURCEID = "9";
    /**
     * The Twitch source. The first commit gives this id no value: "57" is the source id that
     * VideoCommonFun.getTwitchScrPlayerInfo gives the built-in Twitch player (as "41" is YouTube's,
     * the default of getScrPlayerInfo and of the overseas config).
     */
    public static final String SOURCEID_TWITCH = "57";
    /** The YouTube source: "41", the id of the built-in YouTube player (SourceConfigUtil). */
    public static final String sourceId_youtube = "41";
    /** The ARRE source: the code gives its id no number; this name matches no id of the other sources. */
    public static final String sourceId_arre = "arre";
    public static String HELP_URL = "http://portal.vendor.example/help.html";
    public static String SEARCH_TIPS_URL1 = TCAST_SOURCE_DOMAIN_URL + "v1/preset";
    public static String VIDEO_RECOMMEND_LIST = TCAST_SOURCE_DOMAIN_URL + "v1/selection";

    /**
     * These V2 fields carry the same paths as their VIDEO_SOURCE counterparts but on the web-app
     * domain, so updateTestMode moves them to the test host while updateDomainUrl leaves them
     * alone.
     */
    public static String VIDEO_SOURCE_CAROUSEL_URL_V2 = TCAST_SOURCE_DOMAIN_URL + "v1/carousel";
    public static String ALL_NET_HOST_URL_V2 = TCAST_SOURCE_DOMAIN_URL + "tcast/v1/websiteInfo?model=android&appVer=";
    public static String JS_DATA_URL_V2 = TCAST_SOURCE_DOMAIN_URL + "tcast/v1/translateInfo?model=android&appVer=";
    public static String VIDEO_SOURCE_CHANNEL_URL_V2 = TCAST_SOURCE_DOMAIN_URL + "v1/channelcfg";
    public static String VIDEO_SOURCE_RANK_URL_V2 = TCAST_SOURCE_DOMAIN_URL + "v1/searchrank";

    /*video player config*/
    public static String getLicenceURL() {
        // Built from the domain at call time rather than read from VIDEO_SOURCE_LICENCE_URL; both
        // give the same string once updateDomainUrl has run.
        return VIDEO_SOURCE_DOMAIN_URL + "v1/licence";
    }

    public static String getPlayTypeURL() {
        return SRC_PLAYERTYPE_URL;
    }

    /**
     * The countryCode key is always written, so a null country leaves an empty "countryCode="
     * value; each other argument is added only when non-null, in fixed order. Example: ("IN",
     * null, null, "1", "tv") yields CONFIG_URL + "?countryCode=IN&functionCode=1&clientType=tv".
     */
    public static String getConfigURL(String countryCode, String latitude, String longitude, String functionCode, String clientType) {
        String url = CONFIG_URL + "?countryCode=";
        if (countryCode != null) {
            url += countryCode;
        }
        if (latitude != null) {
            url += "&latitude=" + latitude;
        }
        if (longitude != null) {
            url += "&longitude=" + longitude;
        }
        if (functionCode != null) {
            url += "&functionCode=" + functionCode;
        }
        if (clientType != null) {
            url += "&clientType=" + clientType;
        }
        return url;
    }

    public static String getVoiceTipsURL(String language) {
        // A null language becomes the text "null" through Java string concatenation.
        return VOICE_TIPS_URL + "?language=" + language;
    }
    /*video source config*/

    public static String getChannelURL() {
        return VIDEO_SOURCE_DOMAIN_URL + "v1/channelcfg?sourceId=" + DEFAULT_SOURCEID + APPID_URL;
    }

    public static String getCategoryURL(String channelId) {
        // channelId is appended without a check, so a null channelId puts "channelId=null" in the
        // URL; getYearURL and getRegionURL behave the same way.
        return VIDEO_SOURCE_DOMAIN_URL + "v1/category?sourceId=" + DEFAULT_SOURCEID + "&channelId=" + channelId;
    }

    public static String getYearURL(String channelId) {
        return VIDEO_SOURCE_DOMAIN_URL + "v1/yearrange?sourceId=" + DEFAULT_SOURCEID + "&channelId=" + channelId;
    }

    public static String getRegionURL(String channelId) {
        return VIDEO_SOURCE_DOMAIN_URL + "/v1/region?sourceId=" + DEFAULT_SOURCEID + "&channelId=" + channelId;
    }

    public static String getDetailURL(String sourceId, String channelId, String vid) {
        // sourceId and vid are always written; channelId is optional and comes last.
        String url = VIDEO_SOURCE_DOMAIN_URL + "v1/detail?sourceId=" + sourceId + "&vid=" + vid;
        if (channelId != null) {
            url += "&channelId=" + channelId;
        }
        return url;
    }

    public static String getReferenceURL(String sourceId, String vid, int num) {
        // num goes out unchanged as reqNum, zero or negative included.
        return VIDEO_SOURCE_DOMAIN_URL + "v1/recommend?sourceId=" + sourceId + "&vid=" + vid + "&reqNum=" + num;
    }

    /**
     * Optional filters are appended in fixed order, each only when non-null; pageNo is sent only
     * when positive, and pageSize is always 18. Example: with DEFAULT_SOURCEID "9", ("1", null,
     * null, "2020", null, "hot", 0) yields the domain +
     * "v1/search?sourceId=9&channelId=1&year=2020&orderby=hot&pageSize=18".
     */
    public static String getSearchURL(String channelId, String cateId, String regionId,
            String year, String keyword, String orderby, int pageNo) {
        String url = VIDEO_SOURCE_DOMAIN_URL + "v1/search?sourceId=" + DEFAULT_SOURCEID;

        if (keyword != null) {
            url += "&keyword=" + keyword;
        }

        if (channelId != null) {
            url += "&channelId=" + channelId;
        }

        if (cateId != null) {
            url += "&cateId=" + cateId;
        }

        if (regionId != null) {
            url += "&regionId=" + regionId;
        }

        if (year != null) {
            url += "&year=" + year;
        }

        if (orderby != null) {
            url += "&orderby=" + orderby;
        }

        if (pageNo > 0) {
            url += "&pageNo=" + pageNo;
        }

        return url + "&pageSize=18";
    }

    public static String getColumnURL(String channelId, String sourceId, String vid) {
        // sourceId is always written; vid and then channelId are added only when non-null.
        String url = VIDEO_SOURCE_DOMAIN_URL + "v1/album?sourceId=" + sourceId;

        if (vid != null) {
            url += "&vid=" + vid;
        }

        if (channelId != null) {
            url += "&channelId=" + channelId;
        }

        return url;
    }

    public static String getCarouselURL() {
        return VIDEO_SOURCE_DOMAIN_URL + "v1/carousel?sourceId=" + DEFAULT_SOURCEID;
    }

    public static String getRankURL() {
        return VIDEO_SOURCE_DOMAIN_URL + "v1/searchrank?sourceId=" + DEFAULT_SOURCEID;
    }

    public static String getReferenceKeyURL(String key) {
        return VIDEO_SOURCE_DOMAIN_URL + "v1/suggest?sourceId=" + DEFAULT_SOURCEID + "&keyword=" + key;
    }

    public static String getReCommendURL(String channelId, int num) {
        // num is sent as channelNum.
        return VIDEO_SOURCE_DOMAIN_URL + "v1/selection?sourceId=" + DEFAULT_SOURCEID + "&channelId=" + channelId
                + "&channelNum=" + num;
    }


    /**
     * The new base is stored first and each listed field is then re-derived from it; the order
     * matters because every later line reads VIDEO_SOURCE_DOMAIN_URL. Paths are appended without a
     * leading slash, so a base such as ".../tmop-api/" gives ".../tmop-api/v1/search". The getters
     * need none of these assignments, since they read the base on every call.
     */
    public static void updateDomainUrl(Context context, String url) {
        VIDEO_SOURCE_DOMAIN_URL = url;

        VIDEO_SOURCE_SEARCH_URL = VIDEO_SOURCE_DOMAIN_URL + "v1/search";
        VIDEO_SOURCE_LICENCE_URL = VIDEO_SOURCE_DOMAIN_URL + "v1/licence";
        VIDEO_SOURCE_CATEGORY_URL = VIDEO_SOURCE_DOMAIN_URL + "v1/category";
        VIDEO_SOURCE_YEAR_URL = VIDEO_SOURCE_DOMAIN_URL + "v1/yearrange";
        VIDEO_SOURCE_REGION_URL = VIDEO_SOURCE_DOMAIN_URL + "/v1/region";
        VIDEO_SOURCE_DETAIL_URL = VIDEO_SOURCE_DOMAIN_URL + "v1/detail";
        VIDEO_SOURCE_RANK_URL = VIDEO_SOURCE_DOMAIN_URL + "v1/searchrank";
        VIDEO_SOURCE_CAROUSEL_URL = VIDEO_SOURCE_DOMAIN_URL + "v1/carousel";
        VIDEO_SOURCE_SELECTION_URL = VIDEO_SOURCE_DOMAIN_URL + "v1/selection";
        VIDEO_SOURCE_REFERENCE_KEY_URL = VIDEO_SOURCE_DOMAIN_URL + "v1/suggest";
        VIDEO_SOURCE_COLUMN_URL = VIDEO_SOURCE_DOMAIN_URL + "v1/album";
        VIDEO_SOURCE_RECOMMEND_URL = VIDEO_SOURCE_DOMAIN_URL + "v1/recommend";

        VIDEO_SOURCE_SHAKE_URL = VIDEO_SOURCE_DOMAIN_URL + "v2/getInfo";
        VIDEO_SOURCE_GETTYPE_URL = VIDEO_SOURCE_DOMAIN_URL + "v2/getType";
        VIDEO_SOURCE_SETPREFER_URL = VIDEO_SOURCE_DOMAIN_URL + "v2/setPrefer";
        VIDEO_SOURCE_PERSONAL_URL = VIDEO_SOURCE_DOMAIN_URL + "v2/recommendVideo";


        VIDEO_SOURCE_LIVE_URL = VIDEO_SOURCE_DOMAIN_URL + "tcast/live/metvEpgApi/getMetvEpg";
        /* all net: vod web site info and error report urls */
        ALL_NET_HOST_URL = VIDEO_SOURCE_DOMAIN_URL + "tcast/v1/websiteInfo?model=android&appVer=";
        ALL_NET_FEED_BACK_URL = VIDEO_SOURCE_DOMAIN_URL + "tcast/v1/failReport";
        JS_DATA_URL = VIDEO_SOURCE_DOMAIN_URL + "tcast/v1/translateInfo?model=android&appVer=";

        VIDEO_SOURCE_CHANNEL_URL = VIDEO_SOURCE_DOMAIN_URL + "v1/channelcfg";
    }

    /**
     * Reads the test flag from DomainPreference and points each field composed from the web-app
     * base, the upgrade check, the app-store set and the feedback page at the test hosts when it
     * is set, or back at the release hosts otherwise. Both branches write the same twelve fields,
     * so calling it again after the flag changes switches every one of them over. The media-domain
     * fields are left untouched.
     */
    public static void updateTestMode(Context context) {
        // The test-domain flag that the about screen (AboutSettingsActivity) toggles.
        if (DomainPreference.getInstance().getDomainTest()) {
            /** tcast test domain urls **/
            CONFIG_URL = TCAST_SOURCE_DOMAIN_URL_TEST + "v2/config/region";
            SRC_PLAYERTYPE_URL = TCAST_SOURCE_DOMAIN_URL_TEST + "v1/videoresource";
            // In test mode the upgrade check uses the final test constant.
            UPDATE_CHECK_URL = UPDATE_CHECK_URL_TEST;
            VOICE_TIPS_URL = TCAST_SOURCE_DOMAIN_URL_TEST + "v1/prompt";
            FUNCTION_CONFIG_URL = TCAST_SOURCE_DOMAIN_URL_TEST + "/v1/config/function";
            VIDEO_RECOMMEND_LIST = TCAST_SOURCE_DOMAIN_URL_TEST + "v1/selection";
            SEARCH_TIPS_URL1 = TCAST_SOURCE_DOMAIN_URL_TEST + "v1/preset";
            VIDEO_SOURCE_CHANNEL_URL_V2 = TCAST_SOURCE_DOMAIN_URL_TEST + "v1/channelcfg";
            VIDEO_SOURCE_CAROUSEL_URL_V2 = TCAST_SOURCE_DOMAIN_URL_TEST + "v1/carousel";
            ALL_NET_HOST_URL_V2 = TCAST_SOURCE_DOMAIN_URL_TEST + "tcast/v1/websiteInfo?model=android&appVer=";
            JS_DATA_URL_V2 = TCAST_SOURCE_DOMAIN_URL_TEST + "tcast/v1/translateInfo?model=android&appVer=";
            VIDEO_SOURCE_RANK_URL_V2 = TCAST_SOURCE_DOMAIN_URL_TEST + "v1/searchrank";

            // The same flag is passed on so that the app-store and feedback URLs follow the
            // web-app ones.
            updateAppStoreTestUrl(true);
            updateFeedBackURL(true);
        } else {
            /** tcast release domain urls **/
            CONFIG_URL = TCAST_SOURCE_DOMAIN_URL + "v2/config/region";
            SRC_PLAYERTYPE_URL = TCAST_SOURCE_DOMAIN_URL + "v1/videoresource";
            // Restores the literal that initializes UPDATE_CHECK_URL.
            UPDATE_CHECK_URL = "http://upgrade.api.vendor.example/upgrade/upgradeApi/v1/getUpgradePlan";
            VOICE_TIPS_URL = TCAST_SOURCE_DOMAIN_URL + "v1/prompt";
            FUNCTION_CONFIG_URL = TCAST_SOURCE_DOMAIN_URL + "/v1/config/function";
            VIDEO_RECOMMEND_LIST = TCAST_SOURCE_DOMAIN_URL + "v1/selection";
            SEARCH_TIPS_URL1 = TCAST_SOURCE_DOMAIN_URL + "v1/preset";
            VIDEO_SOURCE_CHANNEL_URL_V2 = TCAST_SOURCE_DOMAIN_URL + "v1/channelcfg";
            VIDEO_SOURCE_CAROUSEL_URL_V2 = TCAST_SOURCE_DOMAIN_URL + "v1/carousel";
            ALL_NET_HOST_URL_V2 = TCAST_SOURCE_DOMAIN_URL + "tcast/v1/websiteInfo?model=android&appVer=";
            JS_DATA_URL_V2 = TCAST_SOURCE_DOMAIN_URL + "tcast/v1/translateInfo?model=android&appVer=";
            VIDEO_SOURCE_RANK_URL_V2 = TCAST_SOURCE_DOMAIN_URL + "v1/searchrank";

            updateAppStoreTestUrl(false);
            updateFeedBackURL(false);
        }
    }

    /**
     * Switches only FEEDBACK_URL; the release value written here matches the field's initial
     * value, so a call with false undoes an earlier call with true.
     */
    public static void updateFeedBackURL(final boolean isDebug) {
        if (isDebug) {
            FEEDBACK_URL = TEST_FEEDBACK_URL;
        } else {
            FEEDBACK_URL = "http://portal.vendor.example/feedback.html";
        }
    }

    /**
     * Each branch sets the two bases first and then rebuilds the five composed fields from them;
     * the app list uses APP_STORE_URL, while the other four use APP_STORE.
     */
    public static void updateAppStoreTestUrl(final boolean isDebug) {
        if (isDebug) {
            APP_STORE_URL = "http://testappstore.api.vendor.example/appstore/";
            APP_STORE = "http://testwebapp.api.vendor.example/cast-webapp/";
            APP_STORE_APPLIST_URL = APP_STORE_URL + "storeAppApi/a1/applist";
            APP_STORE_CAROUSEL_URL = APP_STORE + "v1/appstore/carousel";
            APP_STORE_RECOMMEND_URL = APP_STORE + "v1/appstore/recommend";
            APP_STORE_CATEGORY_URL = APP_STORE + "v1/appstore/category";
            APP_STORE_GAME_URL = APP_STORE + "v1/appstore/game";
        } else {
            APP_STORE_URL = "http://appstore.api.vendor.example/appstore/";
            APP_STORE = "http://webapp.api.vendor.example/cast-webapp/";
            APP_STORE_APPLIST_URL = APP_STORE_URL + "storeAppApi/a1/applist";
            APP_STORE_CAROUSEL_URL = APP_STORE + "v1/appstore/carousel";
            APP_STORE_RECOMMEND_URL = APP_STORE + "v1/appstore/recommend";
            APP_STORE_CATEGORY_URL = APP_STORE + "v1/appstore/category";
            APP_STORE_GAME_URL = APP_STORE + "v1/appstore/game";
        }

    }

    /**
     * Replaces the id used by the getters that take no source id, starting with their next call; a
     * null id would put "sourceId=null" in those URLs.
     */
    public static void updateSourceId(String sourceId) {
        DEFAULT_SOURCEID = sourceId;
    }


}
