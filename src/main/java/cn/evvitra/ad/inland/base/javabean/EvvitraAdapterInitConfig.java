package cn.evvitra.ad.inland.base.javabean;

/**
 * A network's own app credentials, from the slot strategy.
 */
public final class EvvitraAdapterInitConfig {

    private final String appId;
    private final String appKey;
    private final String appSecret;
    private final boolean initPlatformEach;

    public EvvitraAdapterInitConfig(String appId, String appKey, String appSecret, boolean initPlatformEach) {
        this.appId = appId;
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.initPlatformEach = initPlatformEach;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public boolean isInitPlatformEach() {
        return initPlatformEach;
    }
}
