/*
 * Forwards account operations such as login, logout, token refresh, verification codes and account
 * deletion to the ServiceApiFacade singleton. Each outcome is delivered asynchronously through the
 * supplied ResultCallback rather than as a return value. Each method first null-checks its
 * parameters through Kotlin's Intrinsics, so a null argument fails before anything is dispatched.
 * applyConfig is the only method that changes this object's state, and none of the shown methods
 * read the four public fields it fills.
 */
package cn.evvitra.ad.inland.support;

import android.content.Context;

import com.ralsadex.honghu.accountsdk.openapi.ResultCallback;

import kotlin.jvm.internal.Intrinsics;

import com.ralsadex.honghu.accountsdk.net.ServiceApiFacade;

public final class AccountApiClient {
    /**
     * These four fields stay null until applyConfig or outside code assigns them.
     */
    public String clientId;
    public String clientSecret;
    public String serverUrl;
    public String domain;

    public final void deleteAccount(DeleteAccountBody deleteAccountBody, String token, ResultCallback callback) {
        Intrinsics.checkNotNullParameter(deleteAccountBody, "deleteAccountBody");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(callback, "callback");
        ServiceApiFacade.INSTANCE.dispatchDeleteAccount(deleteAccountBody, token, callback);
    }

    public final void findPassword(FindPasswordBody findPasswordBody, ResultCallback callback) {
        Intrinsics.checkNotNullParameter(findPasswordBody, "findPasswordBody");
        Intrinsics.checkNotNullParameter(callback, "callback");
        ServiceApiFacade.INSTANCE.dispatchFindPassword(findPasswordBody, callback);
    }

    public final void loadConfig(ResultCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        ServiceApiFacade.INSTANCE.dispatchGetClientAndCountryInfo(callback);
    }

    public final void fetchUserInfo(ResultCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        ServiceApiFacade.INSTANCE.dispatchGetUserInfo(callback);
    }

    public final void applyConfig(ConfigInfo config) {
        Intrinsics.checkNotNullParameter(config, "config");
        // Validation runs before any field is written, so if validate throws, all four fields keep
        // their previous values.
        config.validate();
        this.clientId = config.getAppId();
        this.clientSecret = config.getAppSecret();
        this.serverUrl = config.getTenantId();
        this.domain = config.getDeviceId();
    }

    public final void login(LoginBody loginBody, Context context, ResultCallback callback) {
        Intrinsics.checkNotNullParameter(loginBody, "loginBody");
        // Context is not null-checked here, unlike in sendVerifyCode, so a null context is passed
        // straight through to dispatchLogin.
        Intrinsics.checkNotNullParameter(callback, "callback");
        ServiceApiFacade.INSTANCE.dispatchLogin(loginBody, context, callback);
    }

    public final void logout(ResultCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        ServiceApiFacade.INSTANCE.dispatchLogout(callback);
    }

    public final void quickLogin(QuickLoginBody quickLoginBody, ResultCallback callback) {
        Intrinsics.checkNotNullParameter(quickLoginBody, "quickLoginBody");
        Intrinsics.checkNotNullParameter(callback, "callback");
        ServiceApiFacade.INSTANCE.dispatchQuickLogin(quickLoginBody, callback);
    }

    public final void refreshToken(ResultCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        ServiceApiFacade.INSTANCE.dispatchRefreshToken(callback);
    }

    public final void sendVerifyCode(VerifyCodeBody verifyCodeBody, Context context, ResultCallback callback) {
        Intrinsics.checkNotNullParameter(verifyCodeBody, "verifyCodeBody");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(callback, "callback");
        ServiceApiFacade.INSTANCE.dispatchSendVerifyCode(verifyCodeBody, context, callback);
    }
}
