/*
 * Stores and reads the user's privacy-agreement flag through ShareData under one fixed key,
 * passing false as the fallback.
 */
package com.ralsadex.tcast.middleware.tcast.utils;

public class PrivacyUtil {

    private static final String AGREE_PRIVACY_TAG = "agree_privacy";

    public static boolean hasAgreePrivacy() {
        return ShareData.getShareBooleanData(AGREE_PRIVACY_TAG, false);
    }

    public static void setAgreePrivacy(boolean hasAgree) {
        ShareData.setShareBooleanData(AGREE_PRIVACY_TAG, hasAgree);
    }
}
