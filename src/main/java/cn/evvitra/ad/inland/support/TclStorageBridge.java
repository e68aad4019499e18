/*
 * Implements the credential store by delegating to shared storage objects, completing each
 * suspend-style call at once and ignoring the continuation. Loads return null for a missing or
 * empty value, and the other methods return Unit.
 */
package cn.evvitra.ad.inland.support;

import com.ralsadex.honghu.accountsdk.net.TokenManager;
import com.ralsadex.libmmkv.wapper.TclSDKMMKV;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class TclStorageBridge implements CredentialStore {

    @Override
    public Object loadRefreshToken(Continuation continuation) {
        CharSequence refreshToken = TclSDKMMKV.a.f();
        // An empty stored value counts as absent, so callers get null rather than an empty string.
        if (refreshToken == null || refreshToken.length() == 0) {
            return null;
        }
        return refreshToken;
    }

    @Override
    public Object saveAppConfig(AppConfig appConfig, Continuation continuation) {
        TclSDKMMKV.a.i(appConfig);
        return Unit.INSTANCE;
    }

    @Override
    public Object saveUserInfo(UserInfo userInfo, Continuation continuation) {
        TclSDKMMKV.a.n(userInfo);
        return Unit.INSTANCE;
    }

    @Override
    public Object loadToken(Continuation continuation) {
        // Same empty-as-absent rule as loadRefreshToken.
        CharSequence token = TclSDKMMKV.a.g();
        if (token == null || token.length() == 0) {
            return null;
        }
        return token;
    }

    @Override
    public Object updateTokens(String str, String str2, Continuation continuation) {
        // Token updates go through TokenManager rather than the storage object, with true as the
        // third argument.
        TokenManager.a.h(str, str2, true);
        return Unit.INSTANCE;
    }

    @Override
    public Object clearUserInfo(Continuation continuation) {
        TclSDKMMKV.a.a();
        return Unit.INSTANCE;
    }

    @Override
    public Object clearTokens(Continuation continuation) {
        TclSDKMMKV tclSDKMMKV = TclSDKMMKV.a;
        tclSDKMMKV.m("");
        tclSDKMMKV.l("");
        return Unit.INSTANCE;
    }
}
