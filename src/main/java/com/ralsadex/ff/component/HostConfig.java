/*
 * Holds the app's service URLs and per-environment identifiers as public static strings, which
 * stay null until set() fills them. set("prd") or set("test") runs one of two private blocks, each
 * of which assigns every field; any other name leaves the fields as they were. After that, if the
 * system property ff_host exists, each URL field is rewritten to point at that server. Code that
 * reads these fields therefore needs set() to have run first, since nothing else assigns them.
 */
package com.ralsadex.ff.component;

public final class HostConfig {
    public static String UPGRADE_APP_ID;

    /**
     * Becomes "prd" or "test", matching the block that set() ran last.
     */
    public static String SERVER_ENV;

    // album
    public static String ALBUM_HOST,
            ALBUM_OSS_STS,
            ALBUM_OSS_END_POINT,
            ALBUM_OSS_CALLBACK,
            ALBUM_CONTRACT_H5,
            ALBUM_PRIVACY_H5,
            ALBUM_FEEDBACK_H5;

    // tcast
    public static String TCAST_HOST;
    /**
     * Base web address; the privacy, disclaimer and purchase page URLs are built from it in each
     * environment block.
     */
    public static String TCAST_H5;
    public static String TCAST_UPDATE;
    // the privacy policy and disclaimer pages (about screen)
    public static String NEW_PRIVACY_POLICY, DISCLAIMER;
    // the purchase terms of the overseas billing screen (no address given in the code: a page beside the privacy one)
    public static String BILLING_PRIVATE_POLICY;

    // video
    public static String VIDEO_HOST;
    /** The TV channel (waterfall layout) back end and the TV app store back end of the overseas pages. */
    public static String TCHANNEL_URL;
    public static String APPS_URL;
    public static String VIDEO_ACCOUNT_HOST;
    public static String GETUI_HOST;

    // 会员支付
    public static String MEMBER_HOST;
    /**
     * PAY_HOST holds a full page address, not a host root like NOTE_HOST.
     */
    public static String NOTE_HOST,PAY_HOST;
    // the IP-to-country service (overseas settings)
    public static String GEO_HOST;

    //短剧
    public static String AES_KEY_SHORT_DRAMA;


	/**
	 * Assigns every field its production value; set() calls it for the name "prd".
	 */
	private static void prd() {
        SERVER_ENV = "prd";

        ALBUM_HOST = "https://api1-prd.example/newtv-smartalbum/";
        ALBUM_OSS_STS = "https://api1-prd.example/newtv-smartalbum/album/stsServer";
        ALBUM_OSS_END_POINT = "http://oss-cn-hangzhou.aliyuncs.com/";
        ALBUM_OSS_CALLBACK = "https://api1-prd.example/newtv-smartalbum/v2.0/callback/ali/getUploadTokenCallBack";

        TCAST_HOST = "https://api2-prd.example/tcast/";
        GEO_HOST = "https://geo-prd.example/";
        TCAST_H5 = "https://web-prd.example/";
        TCAST_UPDATE = "http://update-prd.example/upgrade/upgradeApi/v1/getUpgradePlan";
        NEW_PRIVACY_POLICY = TCAST_H5 + "privacy/index.html";
        DISCLAIMER = TCAST_H5 + "privacy/disclaimer.html";
        BILLING_PRIVATE_POLICY = TCAST_H5 + "privacy/purchase.html";

        VIDEO_HOST = "https://api3-prd.example/";
        TCHANNEL_URL = "https://tchannel-prd.example/tchannel/";
        APPS_URL = "https://apps-prd.example/apps/";
        VIDEO_ACCOUNT_HOST = "https://api1-prd.example/newtv-base-service/account/";
        GETUI_HOST = "https://api4-prd.example/";
        MEMBER_HOST = "https://api5-prd.example/";
        NOTE_HOST = "https://api6-prd.example/";
        PAY_HOST = "https://api5-prd.example/h5/mobile/index.html";

        ALBUM_CONTRACT_H5 = "https://web-prd.example/album-help/agreement.html";
        ALBUM_PRIVACY_H5 = "https://web-prd.example/album-help/privacy.html";
        ALBUM_FEEDBACK_H5 = "https://web-prd.example/album-help/index.html";

        UPGRADE_APP_ID = "YOUR_UPGRADE_APP_ID_PRD";
        AES_KEY_SHORT_DRAMA="YOUR_AES_KEY_PRD";
	}

	/**
	 * Test counterpart of prd(); several hosts here are bare IP addresses with ports instead of
	 * domain names.
	 */
	private static void test() {
        SERVER_ENV = "test";

        ALBUM_HOST = "http://203.0.113.10:8989/newtv-smartalbum/";
        ALBUM_OSS_STS = "http://203.0.113.10:8989/newtv-smartalbum/album/stsServer";
        ALBUM_OSS_END_POINT = "http://oss-cn-hangzhou.aliyuncs.com/";
        ALBUM_OSS_CALLBACK = "http://203.0.113.10:8989/newtv-smartalbum/v2.0/callback/ali/getUploadTokenCallBack";

        TCAST_HOST = "http://api2-test.example/tcast/";
        GEO_HOST = "http://geo-test.example/";
        TCAST_H5 = "https://api2-test.example/";
        TCAST_UPDATE = "http://update-test.example/upgrade/upgradeApi/v1/getUpgradePlan";
        NEW_PRIVACY_POLICY = TCAST_H5 + "privacy/index.html";
        DISCLAIMER = TCAST_H5 + "privacy/disclaimer.html";
        BILLING_PRIVATE_POLICY = TCAST_H5 + "privacy/purchase.html";

        VIDEO_HOST = "http://203.0.113.10:8088/";
        TCHANNEL_URL = "http://tchannel-test.example/tchannel/";
        APPS_URL = "http://apps-test.example/apps/";
        VIDEO_ACCOUNT_HOST = "http://203.0.113.10:8989/newtv-base-service/account/";
        GETUI_HOST = "http://203.0.113.10:8090/";

        MEMBER_HOST = "http://api5-test.example/";
        NOTE_HOST = "https://api6-test.example/";

        PAY_HOST = "https://api5-test.example/h5/mobile/index.html";

        ALBUM_CONTRACT_H5 = "http://web-test.example/album-help/agreement.html";
        ALBUM_PRIVACY_H5 = "http://web-test.example/album-help/privacy.html";
        ALBUM_FEEDBACK_H5 = "http://web-test.example/album-help/index.html";

        UPGRADE_APP_ID = "YOUR_UPGRADE_APP_ID_TEST";
        AES_KEY_SHORT_DRAMA="YOUR_AES_KEY_TEST";
    }

    /**
     * Picks the environment by name, then applies the optional ff_host override. A null or unknown
     * env skips both blocks but still applies the override.
     */
    public static void set(String env) {
        // The two checks are independent ifs, but the names are exclusive, so at most one block
        // runs.
        if ("prd".equals(env)) {
            prd();
        }
        if ("test".equals(env)) {
            test();
        }
        // A run points every host of this family at one server: system property ff_host (e.g.
        // http://127.0.0.1:8700); each URL keeps its path.
        String host = System.getProperty("ff_host");
        if (host != null) {
            // getFields() lists only public fields, which here are all static, so f.get(null) and
            // f.set(null, ...) need no instance.
            for (java.lang.reflect.Field f : HostConfig.class.getFields()) {
                try {
                    if (f.get(null) instanceof String && !((String) f.get(null)).startsWith(host)) {
                        f.set(null, ((String) f.get(null)).replaceFirst("^https?://[^/]+", host));
                    }
                } catch (IllegalAccessException ignored) {
                    // the fields are public
                }
            }
        }
    }
}
