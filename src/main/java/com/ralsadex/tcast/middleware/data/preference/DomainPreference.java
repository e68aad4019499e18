package com.ralsadex.tcast.middleware.data.preference;

import com.ralsadex.tcast.middleware.util.BasePreference;

/**
 * @Description Domain name information Preference class
 * store the domain name environment to be tested
 */
public class DomainPreference extends BasePreference {
    /**
     * Singleton store for one flag saying whether the test domain environment is selected.
     */
    private static final String PREFERENCE_NAME = "Domain";

    private static DomainPreference sInstance;

    private static final String IS_DOMAIN_TEST = "is_domain_test";

    /**
     * Private constructor for initialization
     */
    private DomainPreference() {
        super(PREFERENCE_NAME);
    }

    public static DomainPreference getInstance() {
        if (sInstance == null) {
            synchronized (DomainPreference.class) {
                if (sInstance == null) {
                    sInstance = new DomainPreference();
                }
            }
        }
        return sInstance;
    }

    /**
     * Store the domain name environment status.
     * @param isDomainTest Domain name environment status.
     */
    public void setDomainTest(boolean isDomainTest){
        // Persisted, so the choice survives app restarts until it is set again.
        spUtils.put(IS_DOMAIN_TEST, isDomainTest);
    }

    /**
     * Obtain the domain name environment status.
     * @return boolean status
     */
    public boolean getDomainTest() {
        // Reads false when never set, so the test environment is used only after an explicit
        // opt-in.
        return spUtils.getBoolean(IS_DOMAIN_TEST, false);
    }
}
