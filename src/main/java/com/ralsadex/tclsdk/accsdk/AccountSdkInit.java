package com.ralsadex.tclsdk.accsdk;

import android.app.Application;

import com.ralsadex.libaccount.config.AccountEnv;
import com.ralsadex.libaccount.config.Easy;
import com.ralsadex.libaccount.config.TclConfig;
import com.ralsadex.libaccount.openapi.AccountBuilder;

/**
 * Sets up the account library for the app: the account server and the app's ids there. They come
 * from the settings account_host, account_app_id, account_app_secret and account_tenant_id (system
 * properties); the code holds only placeholders. The one-key (NetEase) login is set up too, with its
 * business ids from the settings netease_onepass_business_id and netease_mobile_verify_business_id.
 */
public final class AccountSdkInit {

    private AccountSdkInit() {
    }

    public static void initAccountSdk(Application app) {
        final String host = System.getProperty("account_host", "https://account.example");
        AccountEnv env = new AccountEnv() {
            @Override
            public String getBaseUrl() {
                return host;
            }

            @Override
            public String getAppId() {
                return System.getProperty("account_app_id", "YOUR_ACCOUNT_APP_ID");
            }

            @Override
            public String getAppSecret() {
                return System.getProperty("account_app_secret", "YOUR_ACCOUNT_APP_SECRET");
            }

            @Override
            public String getTenantId() {
                return System.getProperty("account_tenant_id", "YOUR_ACCOUNT_TENANT_ID");
            }

            @Override
            public String getServiceBaseUrl() {
                return host;
            }

            @Override
            public String getQqAppId() {
                return "";
            }

            @Override
            public String getWeChatAppId() {
                return System.getProperty("wechat_app_id", "");
            }
        };
        Easy easy = new Easy(System.getProperty("netease_onepass_business_id", ""),
                System.getProperty("netease_mobile_verify_business_id", ""), null);
        AccountBuilder.getInstance().init(new TclConfig().addAccountEnv(env).addIEasy(easy), app);
        AccountBuilder.getInstance().initQuickLogin();
    }
}
