package com.ralsadex.libaccount.config;

/** One account server environment: its hosts and the app's ids and secret there. */
public interface AccountEnv {
    String getBaseUrl();

    String getAppId();

    String getAppSecret();

    String getTenantId();

    String getServiceBaseUrl();

    String getQqAppId();

    String getWeChatAppId();
}
