/*
 * Runs each account login through the lower-level ServiceApi and then fetches the user's profile
 * before answering the caller, so a successful result always arrives as a TclAccessInfo with
 * tclMnUserInfo filled in. Each public method hands mServiceApi an anonymous callback; on a token
 * result it builds or forwards a TclAccessInfo to getUserInfoByAccount, which checks
 * getUserInfo(), calls getUserInfoByToken with the access token and stores the profile on that
 * same object. Errors from the login step or the profile step are passed to the caller's callback
 * unchanged. Third-party results without a usable login become error "1111" carrying the bean's
 * token as data. A null callback is allowed and simply drops every result.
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
 * 账户接口V2版
 * 登录成功后会获取用户信息 ,返回TclAccessInfo 资料在TclAccessInfo.tclMnUserInfo
 */
public class ServiceApiV2 implements IAccount {

    /**
     * Delegate for every network request made here; set once in the constructor and shared by all
     * login flows.
     */
    private final ServiceApi mServiceApi;

    public ServiceApiV2(ServiceApi serviceApi) {
        this.mServiceApi = serviceApi;
    }

    /**
     * 密码登录
     * @param bodyLogin       邮箱/手机号/唯一码 , 账号密码
     * @param callback        返回用户信息
     */
    public void loginWithPassWordV2(LoginBody bodyLogin, TclResult.LoginCallback callback) {
        // The token result is not returned directly: success goes on to the profile fetch, so if
        // that fetch fails the caller gets onError even though the password login itself
        // succeeded.
        mServiceApi.loginWithPwd(bodyLogin, new TclResult.LoginCallback() {
            @Override
            public void onSucceed(TclAccessInfo info) {
                getUserInfoByAccount(info, callback);
            }

            @Override
            public void onError(TclError tclError) {
                // Login failures skip the profile step and reach the caller as the original
                // TclError; the null check lets callers pass no callback.
                if (callback != null) {
                    callback.onError(tclError);
                }
            }
        });
    }


    /**
     * 手机验证码登录
     * @param phone         手机号
     * @param verifyCode    验证码
     * @param channelCode   渠道码
     * @param callback      返回用户信息
     */
    public void quickLoginV2(String phone, String verifyCode, String channelCode, TclResult.LoginCallback callback) {
        // Same two-step chain as the password login: the verification-code token is only reported
        // after getUserInfoByAccount has loaded the profile.
        mServiceApi.quickLogin(phone, verifyCode, channelCode, new TclResult.LoginCallback() {
            @Override
            public void onSucceed(TclAccessInfo info) {
                getUserInfoByAccount(info, callback);
            }

            @Override
            public void onError(TclError tclError) {
                if (callback != null) {
                    callback.onError(tclError);
                }
            }
        });
    }

    /**
     * 第三方登录
     * @param authCode      授权码
     * @param thirdType     第三方类型
     * @param callback      返回用户信息, 未绑定手机号时返回错误码 1111 并带上 token
     */
    public void loginByAuthCodeV2(String authCode, String thirdType, TclResult.LoginCallback callback) {
        mServiceApi.loginByAuthCode(authCode, thirdType, new TclResult.TclApiCallback<ThirdLoginBean, TclError>() {
            @Override
            public void onSucceed(ThirdLoginBean data) {
                // When isLogin() is false no tokens are used; the caller instead gets error "1111"
                // whose data is data.token, the value a later binding step would need.
                if (data.isLogin()) {
                    TclAccessInfo info = new TclAccessInfo();
                    info.setRefreshToken(data.refreshToken);
                    info.setAccessToken(data.accessToken);
                    // Only this flow attaches the raw ThirdLoginBean to the result; the QQ and
                    // bind flows leave thirdLoginBean unset.
                    info.thirdLoginBean = data;
                    getUserInfoByAccount(info, callback);
                } else {
                    if (callback != null) {
                        TclError tclError = new TclError("1111", "需要绑定手机号");
                        tclError.setData(data.token);
                        callback.onError(tclError);
                    }
                }
            }

            @Override
            public void onError(TclError tclError) {

                if (callback != null) {
                    callback.onError(tclError);
                }

            }
        });
    }

    /**
     * 第三方绑定
     * @param type           绑定方式
     * @param token          授权码
     * @param counter        绑定账号
     * @param phoneCode      手机验证码
     * @param channelCode    绑定类型
     * @param callback       有 accessToken 时返回用户信息, 否则返回错误码 1111 并带上 token
     */
    public void bindUserByAuthCodeV2(int type, String token, String counter, String phoneCode, String channelCode, TclResult.LoginCallback callback) {

        mServiceApi.bindUserByAuthCode(type, token, counter, phoneCode, channelCode, new TclResult.TclApiCallback<ThirdLoginBean, TclError>() {
            @Override
            public void onSucceed(ThirdLoginBean data) {
                // Binding decides on a non-empty accessToken rather than isLogin(): a null or
                // empty accessToken yields error "1111" with data.token attached instead of a
                // profile fetch.
                if (!TextUtils.isEmpty(data.accessToken)) {
                    TclAccessInfo info = new TclAccessInfo();
                    info.setRefreshToken(data.refreshToken);
                    info.setAccessToken(data.accessToken);
                    getUserInfoByAccount(info, callback);
                } else {
                    if (callback != null) {
                        TclError tclError = new TclError("1111", "token 为空");
                        tclError.setData(data.token);
                        callback.onError(tclError);
                    }
                }
            }

            @Override
            public void onError(TclError tclError) {
                if (callback != null) {
                    callback.onError(tclError);
                }
            }
        });
    }

    /**
     * QQ 第三方登录
     * @param openId
     * @param token
     * @param callback      返回用户信息, 未绑定手机号时返回错误码 1111 并带上 token
     */
    public void loginByQQTokenV2(String openId, String token, TclResult.LoginCallback callback) {

        mServiceApi.loginByQQToken(openId, token, new TclResult.TclApiCallback<ThirdLoginBean, TclError>() {
            @Override
            public void onSucceed(ThirdLoginBean data) {
                // Same branching as loginByAuthCodeV2, but the resulting TclAccessInfo carries
                // only the two tokens, not the ThirdLoginBean.
                if (data.isLogin()) {
                    TclAccessInfo info = new TclAccessInfo();
                    info.setRefreshToken(data.refreshToken);
                    info.setAccessToken(data.accessToken);
                    getUserInfoByAccount(info, callback);
                } else {
                    if (callback != null) {
                        TclError tclError = new TclError("1111", "需要绑定手机号");
                        tclError.setData(data.token);
                        callback.onError(tclError);
                    }
                }
            }

            @Override
            public void onError(TclError tclError) {
                if (callback != null) {
                    callback.onError(tclError);
                }
            }
        });
    }

    /**
     * Shared last step of every login: when info is null or getUserInfo() returns null, it reports
     * "4000" at once with no network call; otherwise it requests the profile with info.accessToken
     * and, on success, completes the caller with the same info object it was given.
     */
    private void getUserInfoByAccount(final TclAccessInfo info, final TclResult.LoginCallback callback) {
        if (info == null || info.getUserInfo() == null) {
            if (callback != null) {
                callback.onError(new TclError("4000", "token 解析失败"));
            }
            return;
        }


        /// 获取个人资料
        mServiceApi.getUserInfoByToken(info.accessToken, new TclResult.TclApiCallback<TclMnUserInfo, TclError>() {
            @Override
            public void onSucceed(TclMnUserInfo data) {
                if (callback != null) {
                    // The profile is written onto the caller-visible info before onSucceed, so the
                    // callback sees both tokens and tclMnUserInfo; with a null callback info is
                    // left unchanged.
                    info.tclMnUserInfo = data;
                    callback.onSucceed(info);
                }
            }

            @Override
            public void onError(TclError tclError) {
                if (callback != null) {
                    /// 获取数据异常信息
                    callback.onError(tclError);
                }
            }
        });
    }
}
