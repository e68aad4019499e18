/*
 * Persists a global configuration as one plus-separated string and parses it into a GlobalConfig
 * on each read, so every getter reflects the latest stored string. The country code and manual URL
 * are held only in fields of the singleton and are not persisted.
 */
package com.ralsadex.tcast.middleware.data.preference;

import com.ralsadex.tcast.middleware.data.entity.GlobalConfig;
import com.ralsadex.tcast.middleware.util.BasePreference;

public class GlobalConfigPreference extends BasePreference {

    private static final String PREFERENCE_NAME = "GlobalConfig";

    private static final String GLOBAL_CONFIG_STR = "source_config";

    private static GlobalConfigPreference sInstance;

    private String mCountryCode;
    private String eManualUrl;

    private GlobalConfigPreference() {
        super(PREFERENCE_NAME);
    }

    public static GlobalConfigPreference getInstance() {
        if (sInstance == null) {
            synchronized (GlobalConfigPreference.class) {
                if (sInstance == null) {
                    sInstance = new GlobalConfigPreference();
                }
            }
        }
        return sInstance;
    }

    public void setGlobalConfigStr(String globalConfigStr) {
        spUtils.put(GLOBAL_CONFIG_STR, globalConfigStr);
    }

    public String getGlobalConfigStr() {
        // When nothing is stored, this falls back to the toString of a fresh GlobalConfig, which
        // then goes through the same parsing as stored text.
        return spUtils.getString(GLOBAL_CONFIG_STR, new GlobalConfig().toString());
    }

    /**
     * globalConfigStr to GlobalConfig
     */
    public GlobalConfig toGlobalConfig(String globalConfigStr) {
        GlobalConfig globalConfig = new GlobalConfig();

        // A null argument throws here; an empty string, or one with fewer than six fields, yields
        // the unfilled GlobalConfig.
        if (!globalConfigStr.isEmpty()) {
            // The brackets make the plus a literal in the regex. split also drops trailing empty
            // fields, so "US+12+host+1080+720+" gives five parts and sets nothing, while
            // "US+12+host+1080+720+en" sets all six in order; fields past the sixth are ignored.
            String[] globalConfig1 = globalConfigStr.split("[+]");
            if (globalConfig1.length >= 6) {
                globalConfig.setCountryCode(globalConfig1[0]);//CountryCode
                globalConfig.setSourceId(globalConfig1[1]);//sourceId
                globalConfig.setDomainName(globalConfig1[2]);
                globalConfig.setSelectionResolution(globalConfig1[3]);
                globalConfig.setOtherResolution(globalConfig1[4]);
                globalConfig.setLanguage(globalConfig1[5]);
            }
        }

        return globalConfig;
    }

    public GlobalConfig getGlobalConfig() {
        return toGlobalConfig(getGlobalConfigStr());
    }

    public String getSourceId() {
        return getGlobalConfig().getSourceId();
    }

    public String getSelectionResolution() {
        return getGlobalConfig().getSelectionResolution();
    }

    public String getRegionCode() {
        return getGlobalConfig().getCountryCode();
    }



    public String getOtherResolution() {
        return getGlobalConfig().getOtherResolution();
    }

    /**
     * Unrelated to getRegionCode, which reads the stored string; this returns only what
     * setCountryCode last set, or null.
     */
    public String getCountryCode() {
        return mCountryCode;
    }

    public void setCountryCode(String countryCode) {
        mCountryCode = countryCode;
    }

    public String getEManualUrl() {
        return eManualUrl;
    }

    public void setEManualUrl(String url) {
        eManualUrl = url;
    }
}
