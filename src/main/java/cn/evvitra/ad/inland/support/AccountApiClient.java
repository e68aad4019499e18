package cn.evvitra.ad.inland.support;

import android.content.Context;

import cn.evvitra.ad.inland.support.qa4;

import com.ralsadex.honghu.accountsdk.net.ServiceApiFacade;

/**
 * Thin wrapper that forwards each call to the shared ServiceApiFacade.INSTANCE. No method here
 * reads the four fields below; only applyConfig sets them.
 */
public final class AccountApiClient {
    public String clientId;
    public String clientSecret;
    public String serverUrl;
    public String domain;

    public final void deleteAccount(DeleteAccountBody deleteAccountBody, String token, ResultCallback callback) {
        qa4.k(deleteAccountBody, "deleteAccountBody");
        qa4.k(token, "token");
        qa4.k(callback, "callback");
        ServiceApiFacade.INSTANCE.deleteAccount(deleteAccountBody, token, callback);
    }

    public final void findPassword(FindPasswordBody findPasswordBody, ResultCallback callback) {
        qa4.k(findPasswordBody, "findPasswordBody");
        qa4.k(callback, "callback");
        ServiceApiFacade.INSTANCE.findPassword(findPasswordBody, callback);
    }

    public final void getUserInfo(ResultCallback callback) {
        qa4.k(callback, "callback");
        ServiceApiFacade.INSTANCE.getClientAndCountryInfo(callback);
    }

    public final void getDeviceInfo(ResultCallback callback) {
        qa4.k(callback, "callback");
        ServiceApiFacade.INSTANCE.getUserInfo(callback);
    }

    /**
     * The fields are assigned only after config.validate() returns, so if validate throws, all
     * four keep their earlier values.
     */
    public final void applyConfig(ConfigInfo config) {
        qa4.k(config, "config");
        config.validate();
        this.clientId = config.getAppId();
        this.clientSecret = config.getAppSecret();
        this.serverUrl = config.getTenantId();
        this.domain = config.getDeviceId();
    }

    /**
     * Unlike verifyCode, context is not passed to qa4.k here; it goes straight to the facade.
     */
    public final void login(LoginBody loginBody, Context context, ResultCallback callback) {
        qa4.k(loginBody, "loginBody");
        qa4.k(callback, "callback");
        ServiceApiFacade.INSTANCE.login(loginBody, context, callback);
    }

    public final void getAgreement(ResultCallback callback) {
        qa4.k(callback, "callback");
        ServiceApiFacade.INSTANCE.logout(callback);
    }

    public final void quickLogin(QuickLoginBody quickLoginBody, ResultCallback callback) {
        qa4.k(quickLoginBody, "quickLoginBody");
        qa4.k(callback, "callback");
        ServiceApiFacade.INSTANCE.quickLogin(quickLoginBody, callback);
    }

    public final void getPrivacyPolicy(ResultCallback callback) {
        qa4.k(callback, "callback");
        ServiceApiFacade.INSTANCE.refreshToken(callback);
    }

    /**
     * All three arguments go through qa4.k before the facade is called.
     */
    public final void verifyCode(VerifyCodeBody verifyCodeBody, Context context, ResultCallback callback) {
        qa4.k(verifyCodeBody, "verifyCodeBody");
        qa4.k(context, "context");
        qa4.k(callback, "callback");
        ServiceApiFacade.INSTANCE.sendVerifyCode(verifyCodeBody, context, callback);
    }
}
