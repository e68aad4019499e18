/*
 * Adapts the V2 login entry points to ITclApi. Each method makes one ITclApi login or bind call,
 * turns its success data into a TclAccessInfo, then chains into getUserInfoByAccount, so the
 * caller's LoginCallback receives the access info with user info attached. Errors from either step
 * are passed on unchanged when a callback is present, and a null callback silences every result.
 * Third-party flows report code 1111 with the response token as data when the response yields no
 * login; a null access info or null access token gives code 4000.
 */
package com.ralsadex.libaccount.openapi;

import android.text.TextUtils;

import com.ralsadex.libaccount.bean.LoginBody;
import com.ralsadex.libaccount.bean.TclAccessInfo;
import com.ralsadex.libaccount.bean.TclError;
import com.ralsadex.libaccount.bean.TclMnUserInfo;
import com.ralsadex.libaccount.bean.ThirdLoginBean;
import com.ralsadex.libaccount.callback.TclResult;

/**
 * 适配以前旧的用户账号v2
 */
class V2Adapter {


    /**
     * Performs every network call; this class only orders them and reshapes the results.
     */
    private final ITclApi iTclApi;

    public V2Adapter(ITclApi iTclApi) {
        this.iTclApi = iTclApi;
    }

    /**
     * 使用用户号和密码登录
     * 成功后，会调用 getUserInfoByAccount() 函数获取用户信息
     */
    public void loginWithPassWordV2(LoginBody loginBody,
                                    final TclResult.LoginCallback callback) {
        iTclApi.loginWithPwd(loginBody, new TclResult.LoginCallback() {
            @Override
            public void onSucceed(TclAccessInfo tclAccessInfo) {
                // Login success is only the first step; the caller's onSucceed fires after the
                // user info request also succeeds.
                getUserInfoByAccount(tclAccessInfo, callback);
            }

            @Override
            public void onError(TclError tclError) {
                if (callback != null)
                    callback.onError(tclError);
            }
        });
    }

    /**
     * 快速一键登录V2接口
     */
    public void quickLoginV2(String authType,
                             String type,
                             String loginToken,
                             final TclResult.LoginCallback callback) {
        iTclApi.quickLogin(authType, type, loginToken, new TclResult.LoginCallback() {
            @Override
            public void onSucceed(final TclAccessInfo tclAccessInfo) {
                getUserInfoByAccount(tclAccessInfo, callback);
            }

            @Override
            public void onError(TclError tclError) {
                if (callback != null)
                    callback.onError(tclError);
            }
        });
    }

    /**
     * 第三方授权码登录，未绑定手机号时回调错误并带上token
     *
     * @param authCode 授权码
     * @param platform 平台类型
     */
    public void loginByAuthCodeV2(final String authCode,
                                  String platform,
                                  final TclResult.LoginCallback callback) {
        iTclApi.loginByAuthCode(authCode, platform, new TclResult.TclApiCallback<ThirdLoginBean, TclError>() {
            @Override
            public void onSucceed(ThirdLoginBean loginData) {
                // isLogin decides between finishing the login and returning an error that asks the
                // caller to bind a phone number.
                if (loginData.isLogin()) {
                    TclAccessInfo tclAccessInfo = new TclAccessInfo();
                    tclAccessInfo.accessToken = loginData.accessToken;
                    tclAccessInfo.refreshToken = loginData.refreshToken;
                    // Only this path keeps the whole ThirdLoginBean on the access info; the QQ and
                    // bind paths copy just the two tokens.
                    tclAccessInfo.thirdLoginBean = loginData;
                    getUserInfoByAccount(tclAccessInfo, callback);
                } else if (callback != null) {
                    String message = "需要绑定手机号";
                    TclError tError = new TclError("1111", message);
                    // Attaches the response token as error data, so a caller receiving code 1111
                    // can read it from the error.
                    tError.setData(loginData.token);
                    callback.onError(tError);
                }
            }

            @Override
            public void onError(TclError tclError) {
                if (callback != null)
                    callback.onError(tclError);
            }
        });
    }

    /**
     * 使用第三方数据绑定用户，成功后获取用户信息
     */
    public void bindUserByAuthCodeV2(int needKeep,
                                     String authCode, String openId,
                                     String firstName, String password,
                                     final TclResult.LoginCallback callback) {
        iTclApi.bindUserByAuthCode(needKeep, authCode, openId, firstName, password,
                new TclResult.TclApiCallback<ThirdLoginBean, TclError>() {
                    @Override
                    public void onSucceed(ThirdLoginBean loginData) {
                        // Here success depends on a non-empty access token rather than isLogin.
                        // TextUtils.isEmpty counts both null and zero length as empty, and either
                        // one gives error 1111 with the response token.
                        if (!TextUtils.isEmpty(loginData.accessToken)) {
                            TclAccessInfo tclAccessInfo = new TclAccessInfo();
                            tclAccessInfo.refreshToken = loginData.refreshToken;
                            tclAccessInfo.accessToken = loginData.accessToken;
                            getUserInfoByAccount(tclAccessInfo, callback);
                        } else if (callback != null) {
                            String message = "token 为空";
                            TclError tError = new TclError("1111", message);
                            tError.setData(loginData.token);
                            callback.onError(tError);
                        }
                    }

                    @Override
                    public void onError(TclError tclError) {
                        if (callback != null)
                            callback.onError(tclError);
                    }
                });
    }

    /**
     * 使用openId和acceess Token登录
     *
     * @param openId      通过qq授权登录后获得的openid
     * @param accessToken 通过qq授权登录后获得的accessToken
     */
    public void loginByQQTokenV2(String openId, String accessToken,
                                 final TclResult.LoginCallback callback) {
        iTclApi.loginByQQToken(openId, accessToken, new TclResult.TclApiCallback<ThirdLoginBean, TclError>() {
            @Override
            public void onSucceed(ThirdLoginBean loginData) {
                // Same branch rule as loginByAuthCodeV2, but thirdLoginBean is left unset on the
                // access info.
                if (loginData.isLogin()) {
                    TclAccessInfo tclAccessInfo = new TclAccessInfo();
                    tclAccessInfo.accessToken = loginData.accessToken;
                    tclAccessInfo.refreshToken = loginData.refreshToken;
                    getUserInfoByAccount(tclAccessInfo, callback);
                } else if (callback != null) {
                    String message = "需要绑定手机号";
                    TclError tError = new TclError("1111", message);
                    tError.setData(loginData.token);
                    callback.onError(tError);
                }
            }

            @Override
            public void onError(TclError tclError) {
                if (callback != null)
                    callback.onError(tclError);
            }
        });
    }

    /**
     * 用access token获取用户信息，成功后连同登录信息一起回调
     */
    private void getUserInfoByAccount(TclAccessInfo loginData, final TclResult.LoginCallback callback) {
        // Only null is rejected here, so an empty access token is still sent to getUserInfo; a
        // null TclAccessInfo from loginWithPwd or quickLogin also ends in code 4000.
        if (loginData == null || loginData.accessToken == null) {
            if (callback != null)
                callback.onError(new TclError("4000", "token 解析失败"));
            return;
        }

        iTclApi.getUserInfo(loginData.accessToken, new TclResult.TclApiCallback<TclMnUserInfo, TclError>() {
            @Override
            public void onSucceed(TclMnUserInfo userInfo) {
                // The user info is attached by changing the same TclAccessInfo that came from the
                // login step, and only when a callback exists to receive it.
                if (callback != null) {
                    loginData.tclMnUserInfo = userInfo;
                    callback.onSucceed(loginData);
                }
            }

            @Override
            public void onError(TclError error) {
                if (callback != null)
                    callback.onError(error);
            }
        });
    }
}
