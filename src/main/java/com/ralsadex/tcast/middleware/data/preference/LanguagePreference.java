/*
 * Stores the user's language and country as two independent strings in the "LANGUAGE" store
 * through a lazily created singleton.
 */
package com.ralsadex.tcast.middleware.data.preference;

import com.ralsadex.tcast.middleware.util.BasePreference;

public class LanguagePreference extends BasePreference {

    /**
     * These full key strings identify the entries; changing them makes earlier saved values
     * unreachable.
     */
    public static final String COUNTRY_PREFERENCE_KEY =
            "com.ralsadex.globalnscreen.settings.country";

    public static final String LANGUAGE_PREFERENCE_KEY =
            "com.ralsadex.globalnscreen.settings.mylanguage";

    /**
     * Data sharing name.
     */
    private static final String PREFERENCE_NAME = "LANGUAGE";

    private static LanguagePreference sInstance;

    private LanguagePreference() {
        super(PREFERENCE_NAME);
    }

    public static LanguagePreference getInstance() {
        if (sInstance == null) {
            synchronized (LanguagePreference.class) {
                if (sInstance == null) {
                    sInstance = new LanguagePreference();
                }
            }
        }
        return sInstance;
    }

    /**
     * @param language language
     */
    public void putLanguage(String language) {
        spUtils.put(LANGUAGE_PREFERENCE_KEY, language);
    }

    /**
     * Obtains the language.
     */
    public String getLanguage() {
        // No fallback is passed, so a missing entry yields whatever SPUtils.getString returns by
        // default.
        return spUtils.getString(LANGUAGE_PREFERENCE_KEY);
    }

    public void putCountry(String country) {
        // Country is written separately; putLanguage does not touch it, so the two values can
        // disagree.
        spUtils.put(COUNTRY_PREFERENCE_KEY, country);
    }

    public String getCountry() {
        return spUtils.getString(COUNTRY_PREFERENCE_KEY);
    }
}
