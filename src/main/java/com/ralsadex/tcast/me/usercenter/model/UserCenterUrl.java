package com.ralsadex.tcast.me.usercenter.model;

import android.text.TextUtils;

/**
 * The user center's domain: the production or the test one (the stored domain flag), or the one
 * that the region config names. The system property "usercenter_host" points it elsewhere.
 */
public class UserCenterUrl {
    private static final String DOMAIN_PRD = "https://usercenter.example";
    private static final String DOMAIN_TEST = "https://usercenter-test.example";
    private static final UserCenterUrl sInstance = new UserCenterUrl();

    private String mDomainUrl = DOMAIN_PRD;

    public static UserCenterUrl getInstance() {
        return sInstance;
    }

    public void updateUserCenterDomain(boolean isDomainTest) {
        mDomainUrl = isDomainTest ? DOMAIN_TEST : DOMAIN_PRD;
    }

    public void setDomainUrl(String domainUrl) {
        if (!TextUtils.isEmpty(domainUrl)) {
            mDomainUrl = domainUrl;
        }
    }

    public String getDomainUrl() {
        String host = System.getProperty("usercenter_host");
        return TextUtils.isEmpty(host) ? mDomainUrl : host;
    }
}
