package unnamed;

/**
 * Addresses of the older app's API and H5 pages. The hosts are settings (older_api_host,
 * older_html_host: the app's back end); a path is added to its base.
 */
public class ApiUrls {
    public static String apiBaseUrl = host("older_api_host");
    public static String htmlBaseUrl = host("older_html_host");

    public static final String memberPath = "member/index.html";
    public static final String userInfoPath = "user/info.html";
    public static final String loginPath = "user/login.html";
    public static final String myCardPath = "member/card.html";
    public static final String switchTvPath = "help/switch-tv.html";
    public static final String feedbackPath = "help/feedback.html";
    public static final String gameLobbyPath = "game/lobby.html";
    public static final String gameChannelPath = "game/v1/channels";
    public static final String gameDetailPath = "game/v1/detail";
    public static final String gameSearchPath = "game/v1/search";

    public static final String detailPath = "video/v1/detail";
    public static final String playlistPath = "video/v1/playlist";
    public static final String searchV1Path = "search/v1/videos";
    public static final String searchV2Path = "search/v2/videos";
    public static final String videoResourcePath = "video/v1/resources";
    public static final String searchRankPath = "search/v1/rank";
    public static final String suggestPath = "search/v1/suggest";
    public static final String appListPath = "app/v1/list";
    public static final String morePath = "video/v1/more";
    public static final String searchAppPath = "app/v1/search";
    public static final String appCategoryPath = "app/v1/categories";
    public static final String appDetailPath = "app/v1/detail";
    public static final String appSelectionPath = "app/v1/selection";
    public static final String translateInfoPath = "config/v1/translate?version=";
    public static final String websiteConfigPath = "config/v1/website?version=";
    public static final String tcastTasksPath = "config/v1/tasks?";
    public static final String promptPath = "config/v1/prompt";
    public static final String functionConfigPath = "config/v1/functions";
    public static final String feedbackApiPath = "feedback/v1/report";
    public static final String shortVideosPath = "short/v1/videos";
    public static final String shortSelectionPath = "short/v1/selection";
    public static final String shortRatePath = "short/v1/rate";
    public static final String selectionPath = "video/v1/selection";
    public static final String renewalPath = "member/v1/renewal";
    public static final String famousDetailPath = "video/v1/famous";
    public static final String presetPath = "config/v1/preset";
    public static final String activityPath = "activity/v1/list";
    public static final String liveSelectionPath = "live/v1/selection";
    public static final String liveCategoryListPath = "live/v1/categories";
    public static final String liveCategoryDetailPath = "live/v1/channels";
    public static final String epgListPath = "live/v1/epg";
    public static final String termsPath = "config/v1/terms";
    public static final String launchAdPath = "ad/v1/launch";
    public static final String popupPath = "ad/v1/popup";
    /** The upgrade check asks this address (the app's back end) instead of apiBaseUrl. */
    public static final String upgradePlanUrl = apiBaseUrl + "upgrade/v1/plan";

    public static final String PROMOTION_LIST = apiBaseUrl + "offer/v1/promotions";
    public static final String OFFER_CENTER_LIST = apiBaseUrl + "offer/v1/center";
    public static final String OFFER_DETAIL = apiBaseUrl + "offer/v1/detail";

    private static String host(String setting) {
        String host = System.getProperty(setting, "https://api.tcast.example/");
        return host.endsWith("/") ? host : host + "/";
    }
}
