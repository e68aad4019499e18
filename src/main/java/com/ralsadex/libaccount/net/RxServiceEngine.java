/*
 * Wraps the account HTTP endpoints of mServiceApi as callback-style methods on one shared
 * instance. Most public methods add the appId, appSecret and tenantId read from the config at
 * construction to the request arguments. Each call then runs through transformer(), so the request
 * runs on the io scheduler and results arrive on the Android main thread. An observer from
 * DispatchResult maps the response onto the given TclResult callback, and the subscription is
 * handed to addSubscribe from DisposableService. Some methods check input locally and report a
 * "4000" TclError to the callback without sending any request.
 */
package com.ralsadex.libaccount.net;

import android.text.TextUtils;

import com.ralsadex.libaccount.bean.Agreement;
import com.ralsadex.libaccount.bean.BaseCodeResult;
import com.ralsadex.libaccount.bean.ChangeInfoBody;
import com.ralsadex.libaccount.bean.ChangeResult;
import com.ralsadex.libaccount.bean.ForgetBody;
import com.ralsadex.libaccount.bean.LoginBody;
import com.ralsadex.libaccount.bean.PhoneBindBean;
import com.ralsadex.libaccount.bean.QRCodeBody;
import com.ralsadex.libaccount.bean.QrCodeLoginBean;
import com.ralsadex.libaccount.bean.ResetPwdBody;
import com.ralsadex.libaccount.bean.TclAccessInfo;
import com.ralsadex.libaccount.bean.TclAccountAtt;
import com.ralsadex.libaccount.bean.TclError;
import com.ralsadex.libaccount.bean.TclMnUserInfo;
import com.ralsadex.libaccount.bean.ThirdBindBean;
import com.ralsadex.libaccount.bean.ThirdInfo;
import com.ralsadex.libaccount.bean.ThirdLoginBean;
import com.ralsadex.libaccount.bean.ThirdPartyOpen;
import com.ralsadex.libaccount.bean.UploadBean;
import com.ralsadex.libaccount.bean.UserInfoChangeResult;
import com.ralsadex.libaccount.callback.TclResult;
import com.ralsadex.libaccount.config.TclConfig;
import com.ralsadex.libaccount.openapi.AccountBuilder;
import com.ralsadex.libaccount.utils.JWTHelper;
import com.ralsadex.libaccount.utils.SignUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Http 接口调用
 */
public class RxServiceEngine extends DisposableService {

    /**
     * Must stay volatile so that the double-checked locking in getInstance never hands another
     * thread a reference to a partly built engine.
     */
    private static volatile RxServiceEngine mInstance;
    /**
     * These four values are copied from TclConfig only once, in the constructor, so later changes
     * to the config are not seen here. getServiceUrl and checkAccountOffline read the config again
     * on each call.
     */
    private final String appId;
    private final String appSecret;
    private final String tenantId;
    /**
     * An empty deviceId selects the plain endpoints in quickLogin, loginByAuthCode,
     * bindUserByAuthCode and loginByQQToken. A non-empty one selects the Device variants.
     */
    private final String deviceId;
    /**
     * One DispatchResult serves every request; each method asks it for the observer that matches
     * its own callback type.
     */
    private final DispatchResult dispatchResult;

    private RxServiceEngine() {
        TclConfig config = AccountBuilder.getInstance().getConfig();
        // Runs before any value is read. If it throws, the assignment in getInstance never happens
        // and mInstance stays null, so the next getInstance call tries again.
        config.checkLegitimacy();
        appId = config.getTclAppId();
        appSecret = config.getAppSecret();
        tenantId = config.getTenantId();
        deviceId = config.getDeviceId();
        dispatchResult = new DispatchResult();
    }

    public static RxServiceEngine getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from building two engines.
        if (mInstance == null) {
            synchronized (RxServiceEngine.class) {
                if (mInstance == null) {
                    mInstance = new RxServiceEngine();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取短信验证码
     */
    public void getSmsCode(String bType, final String mobile, TclResult.SmsCodeCallback callback) {
        // The timestamp is the current epoch time in milliseconds, as a decimal string.
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The nonce is "02" followed by the eight characters returned by
        // SignUtil.getSaltString(8).
        String nonce = "02" + SignUtil.getSaltString(8);
        HashMap<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appSecret", appSecret);
        params.put("tenantId", tenantId);
        params.put("mobile", mobile);
        params.put("bType", bType);
        params.put("timestamp", timestamp);
        params.put("nonce", nonce);
        // The sign covers all seven map entries, appSecret included, and is keyed with
        // JWTHelper.getSecret(). The request below passes the same timestamp and nonce strings
        // that went into the sign, so they must not be regenerated between the two steps.
        String sign = SignUtil.getSign(params, JWTHelper.getSecret());
        addSubscribe(mServiceApi.getSmsCodeV2(
                bType,
                appId,
                tenantId,
                appSecret,
                timestamp,
                nonce,
                mobile,
                sign)
                .compose(transformer()).subscribeWith(dispatchResult.getSmsCode(callback)));
    }

    /**
     * 快捷登录
     */
    public void quickLogin(String mobile, String verifyCode, String bType, TclResult.LoginCallback callback) {
        // Both branches report through the same quickLogin observer; they differ only in the
        // endpoint and the extra deviceId argument.
        if (TextUtils.isEmpty(deviceId)) {
            addSubscribe(mServiceApi
                    .quickLogin(mobile, appId, appSecret, tenantId, verifyCode, bType)
                    .compose(transformer())
                    .subscribeWith(dispatchResult.quickLogin(callback)));
        } else {
            addSubscribe(mServiceApi
                    .quickLoginDevice(mobile, appId, appSecret, tenantId, verifyCode,
                            bType, deviceId)
                    .compose(transformer())
                    .subscribeWith(dispatchResult.quickLogin(callback)));
        }
    }

    /**
     * 注销
     */
    public void cancellation(String account, TclResult.CancellationCallback callback) {
        addSubscribe(mServiceApi.cancellation(account, tenantId, appId, appSecret)
                .compose(transformer())
                .subscribeWith(dispatchResult.cancellation(callback)));
    }

    /**
     * 注销信息
     */
    public void cancelInfo(String account, TclResult.CancellationCallback callback) {
        addSubscribe(mServiceApi.cancelInfo(account, tenantId, appId, appSecret)
                .compose(transformer())
                .subscribeWith(dispatchResult.cancelInfo(callback)));
    }

    /**
     * 注销撤回
     */
    public void cancelBack(String txId, TclResult.CancellationCallback callback) {
        // Takes the txId rather than an account, and reports through the same cancelInfo observer
        // as cancelInfo.
        addSubscribe(mServiceApi.cancelBack(txId, tenantId, appId, appSecret)
                .compose(transformer())
                .subscribeWith(dispatchResult.cancelInfo(callback)));
    }

    /*使用手机号和运营商提供的token 检查并登录 */
    public void checkCaptcha(String token, String capabilityId, String capability, String supplier, TclResult.LoginCallback callback) {
        addSubscribe(mServiceApi.checkCaptcha(token, capabilityId, capability, appId, appSecret, tenantId)
                .compose(transformer())
                .subscribeWith(dispatchResult.checkCaptcha(callback)));
    }


    /**
     * 重设密码
     */
    public void resetPassword(ResetPwdBody body, TclResult.TclApiCallback<TclAccessInfo, TclError> callback) {
        addSubscribe(mServiceApi.resetPassword(body,
                appId, appSecret, tenantId)
                .compose(transformer())
                .subscribeWith(dispatchResult.resetPassword(callback)));
    }

    /**
     * 忘记密码
     */
    public void forgetPassword(ForgetBody forgetBody, TclResult.TclApiCallback<TclAccessInfo, TclError> callback) {
        // A null or empty newPassword fails at once with code "4000" and sends nothing. The error
        // is delivered synchronously on the caller's thread, not on the main thread.
        if (TextUtils.isEmpty(forgetBody.newPassword)) {
            if (callback != null)
                callback.onError(new TclError("4000", "密码规则不符合"));
            return;
        }

        addSubscribe(mServiceApi.forgetPwd(forgetBody, appId, appSecret, tenantId)
                .compose(transformer())
                .subscribeWith(dispatchResult.forgetPassword(callback)));
    }

    /**
     * 使用手机号码或者邮箱检查是否有账户
     */
    public void checkAccount(String account, TclResult.TclApiCallback<TclAccessInfo, TclError> callback) {
        // Unlike most calls here, only the account is sent, with no appId, appSecret or tenantId.
        addSubscribe(mServiceApi.checkAccount(account)
                .compose(transformer())
                .subscribeWith(dispatchResult.checkAccount(callback)));
    }

    /**
     * 使用密码登陆
     */
    public void loginWithPwd(LoginBody loginBody, TclResult.LoginCallback callback) {
        // This writes into the caller's LoginBody, so the same object keeps deviceId after the
        // call. An empty engine deviceId leaves whatever the body already held.
        if (!TextUtils.isEmpty(deviceId)) {
            loginBody.deviceId = deviceId;
        }
        addSubscribe(mServiceApi.loginWithPwd(loginBody, appId, appSecret, tenantId)
                .compose(transformer())
                .subscribeWith(dispatchResult.loginWithPwd(callback)));
    }


    /**
     * 邮箱手机绑定
     */
    public void changeBind(String token, final String loginName, String password, TclResult.TclApiCallback<ChangeResult, TclError> callback) {
        // The operation name is fixed, so this method only ever performs the CHANGE_BIND operation
        // on the endpoint.
        String opt = "CHANGE_BIND";
        addSubscribe(mServiceApi.changeBind(opt, token, loginName, password, appId, appSecret, tenantId)
                .compose(transformer())
                .subscribeWith(dispatchResult.changeBind(callback)));
    }


    /**
     * 获取用户信息
     */
    public void getUserInfo(String accountId, TclResult.TclApiCallback<TclMnUserInfo, TclError> callback) {
        addSubscribe(mServiceApi.getUserInfoByToken(appId, tenantId, appSecret, accountId)
                .compose(transformer())
                .subscribeWith(dispatchResult.getUserInfo(callback)));
    }

    /**
     * 更新用户信息
     */
    public void changeUserInfo(ChangeInfoBody changeInfoBody, TclResult.TclApiCallback<UserInfoChangeResult, TclError> callback) {
        addSubscribe(mServiceApi.changeUserInfo(changeInfoBody)
                .compose(transformer())
                .subscribeWith(dispatchResult.changeUserInfo(callback)));
    }

    /**
     * 上传用户头像
     */
    public void uploadUserHeadImg(String accountId, String attName, String filePath, TclResult.TclApiCallback<UploadBean.ImageResult, TclError> callback) {

        // The existence and size checks fail synchronously through the callback, which may be
        // null. In that case the method just returns.
        File file = new File(filePath);
        if (!file.exists()) {
            if (callback != null) {
                callback.onError(new TclError("4000", "文件不存在"));
            }
            return;
        }
        // The limit is 1024 * 100 = 102400 bytes, so a 102400-byte file is uploaded and a
        // 102401-byte file is rejected.
        if (file.length() > 1024 * 100) {
            if (callback != null) {
                callback.onError(new TclError("4000", "文件超过 100kb "));
            }
            return;
        }
        // accountId and attName also go to the observer, which is the only difference from
        // uploadFile besides the result type.
        addSubscribe(mServiceApi.batchUpload(attName, buildRequestBody(file))
                .compose(transformer())
                .subscribeWith(dispatchResult.uploadUserHeadImg(accountId, attName, callback)));
    }

    /**
     * Runs the same existence and 100 KB checks and the same multipart upload as
     * uploadUserHeadImg, but its observer yields the whole UploadBean.
     */
    public void uploadFile(String attName, String filePath, TclResult.TclApiCallback<UploadBean, TclError> callback) {
        File file = new File(filePath);
        if (!file.exists()) {
            if (callback != null) {
                callback.onError(new TclError("4000", "文件不存在"));
            }
            return;
        }
        if (file.length() > 1024 * 100) {
            if (callback != null) {
                callback.onError(new TclError("4000", "文件超过 100kb "));
            }
            return;
        }
        addSubscribe(mServiceApi.batchUpload(attName, buildRequestBody(file))
                .compose(transformer())
                .subscribeWith(dispatchResult.uploadFile(callback)));
    }


    /**
     * 更新用户头像
     */
    public void updateAvatar(String accountId, String token, String attName, TclResult.TclApiCallback<UploadBean.ImageResult, TclError> callback) {
        addSubscribe(mServiceApi.updateAvatar(token, accountId, attName)
                .compose(transformer())
                .subscribeWith(dispatchResult.updateAvatar(callback)));
    }

    /**
     * 验证用户是否设过密码
     */
    public void checkHasPwd(String account, TclResult.TclApiCallback<Boolean, TclError> callback) {
        addSubscribe(mServiceApi.checkHasPwd(account)
                .compose(transformer())
                .subscribeWith(dispatchResult.checkHasPwd(callback)));
    }

    public void agreementList(String package_name, TclResult.AgreementCallback callback, Map<String, Agreement.Pact> policies) {
        // The full URL is rebuilt from the config on every call, so it follows the current service
        // base URL, not the one in use at construction.
        addSubscribe(mServiceApi.agreementList(getServiceUrl())
                .compose(transformer())
                .subscribeWith(dispatchResult.agreementList(package_name, callback, policies)));
    }

    public void checkTclAccount(String account, TclResult.TclApiCallback<TclAccountAtt, TclError> callback) {
        // Both requests run, and zip pairs their single results. hasPwd takes the success() of the
        // checkHasPwd reply and exist takes the success() of the checkAccount reply. An error from
        // either request ends the zipped stream with that error instead.
        addSubscribe(Observable.zip(mServiceApi.checkHasPwd(account),
                mServiceApi.checkAccount(account), new BiFunction<TclAccessInfo, TclAccessInfo, TclAccountAtt>() {
                    @Override
                    public TclAccountAtt apply(TclAccessInfo hasPwdInfo, TclAccessInfo accountInfo) throws Exception {
                        TclAccountAtt att = new TclAccountAtt();
                        att.hasPwd = hasPwdInfo.success();
                        att.exist = accountInfo.success();
                        return att;
                    }
                })
                .compose(transformer())
                .subscribeWith(dispatchResult.checkTclAccount(callback)));
    }

    public void publicKey(TclResult.PublicKeyCallback callback) {
        // retryWhen comes after compose, so each resubscription repeats the request on the io
        // scheduler. RetryWithDelay is given a count of 3 and a delay of 100 milliseconds.
        addSubscribe(mServiceApi.publicKey()
                .compose(transformer())
                .retryWhen(new RetryWithDelay(3, 100, TimeUnit.MILLISECONDS))
                .subscribeWith(dispatchResult.publicKey(callback)));
    }

    /**
     * 第三方登录，使用 authCode
     */
    public void loginByAuthCode(String authCode, String authType, TclResult.TclApiCallback<ThirdLoginBean, TclError> callback) {
        if (TextUtils.isEmpty(deviceId)) {
            addSubscribe(mServiceApi.loginByAuthCode(authCode, authType, tenantId, appId, appSecret)
                    .compose(transformer())
                    .subscribeWith(dispatchResult.loginByAuthCode(callback)));
        } else {
            addSubscribe(mServiceApi.loginByAuthCodeDevice(authCode, authType, deviceId, tenantId, appId, appSecret)
                    .compose(transformer())
                    .subscribeWith(dispatchResult.loginByAuthCode(callback)));
        }
    }

    /**
     * 绑定登录用户的用户
     */
    public void bindUserByAuthCode(int openType, String ytUserId, String openId, String appId, String unionId,
                                   TclResult.TclApiCallback<ThirdLoginBean, TclError> callback) {
        // The appId parameter is the third-party one passed by the caller; this.appId is the
        // engine's configured value. Both are sent, so the two must not be swapped.
        if (TextUtils.isEmpty(deviceId)) {
            addSubscribe(mServiceApi.bindUserByAuthCode("BINDING", openType, ytUserId, openId, appId, unionId, this.appId, tenantId, appSecret)
                    .compose(transformer())
                    .subscribeWith(dispatchResult.bindUserByAuthCode(callback)));
        } else {
            addSubscribe(mServiceApi.bindUserByAuthCodeDevice("BINDING", openType, ytUserId, openId, appId, unionId, deviceId, this.appId, tenantId, appSecret)
                    .compose(transformer())
                    .subscribeWith(dispatchResult.bindUserByAuthCode(callback)));
        }
    }

    /**
     * 得到 第三方的 账户信息
     */
    public void queryThirdPartyInfos(String authCode, TclResult.TclApiCallback<ThirdBindBean, TclError> callback) {
        addSubscribe(mServiceApi.queryThirdPartyInfos(appId, tenantId, appSecret, authCode)
                .compose(transformer())
                .subscribeWith(dispatchResult.queryThirdPartyInfos(callback)));
    }

    /**
     * 绑定 第三方账户
     */
    public void bindThirdParty(String authType, String openId, String unionId, String authCode, TclResult.TclApiCallback<ThirdLoginBean, TclError> callback) {
        // For authType "2" the values move. With openId "A" and authCode "C", the openId slot gets
        // "C" and openIdTarget gets "A". For any other type, openIdTarget stays null and openId is
        // sent unchanged.
        String openIdTarget = null;
        if ("2".equals(authType)) {
            openIdTarget = openId;
            openId = authCode;
        }
        addSubscribe(mServiceApi.bindThirdParty(authType,
                openId, openIdTarget, unionId,
                appId, tenantId, appSecret)
                .compose(transformer())
                .subscribeWith(dispatchResult.bindThirdParty(callback)));
    }

    /**
     * 解绑 第三方账号
     */
    public void unbindUser(String accountId, String openType, TclResult.UnBindThirdCallback callback) {
        addSubscribe(mServiceApi.unbindUser(accountId, openType)
                .compose(transformer())
                .subscribeWith(dispatchResult.unbindUser(callback)));
    }

    /**
     * 更新Token
     */
    public void refreshToken(String refreshToken, String accessToken, TclResult.LoginCallback callback) {
        addSubscribe(mServiceApi.refreshToken(accessToken, refreshToken, appSecret, appId, tenantId)
                .compose(transformer())
                .subscribeWith(dispatchResult.refreshToken(callback)));
    }

    /**
     * 查询 第三方 账号信息
     */
    public void queryThirdInfo(String authId, String authType, TclResult.TclApiCallback<ThirdInfo, TclError> callback) {
        addSubscribe(mServiceApi.queryThirdInfo(authId, authType, appId)
                .compose(transformer())
                .subscribeWith(dispatchResult.queryThirdInfo(callback)));
    }

    /**
     * 手机绑定
     */
    public void queryPhoneIsBind(String mobile, String intlCode, TclResult.TclApiCallback<PhoneBindBean, TclError> callback) {
        addSubscribe(mServiceApi.phoneIsBind(mobile, intlCode)
                .compose(transformer())
                .subscribeWith(dispatchResult.queryPhoneIsBind(callback)));
    }


    public void loginByQQToken(String accessToken, String openId, TclResult.TclApiCallback<ThirdLoginBean, TclError> callback) {
        if (TextUtils.isEmpty(deviceId)) {
            // The type is fixed at "2" for this login, and deviceId again picks the plain or
            // Device endpoint.
            addSubscribe(mServiceApi.loginByToken("2", accessToken, openId, appId, appSecret, tenantId)
                    .compose(transformer())
                    .subscribeWith(dispatchResult.loginByQQToken(callback)));
        } else {
            addSubscribe(mServiceApi.loginByTokenDevice("2", accessToken, openId, deviceId, appId, appSecret, tenantId)
                    .compose(transformer())
                    .subscribeWith(dispatchResult.loginByQQToken(callback)));
        }
    }

    /**
     * 授权扫码登录
     */
    public void authorQRCodeLogin(QRCodeBody qrCodeBody, TclResult.TclApiCallback<QrCodeLoginBean, TclError> callback) {
        addSubscribe(mServiceApi.authorQRCodeLogin(qrCodeBody)
                .compose(transformer())
                .subscribeWith(dispatchResult.authorQRCodeLogin(callback)));
    }

    /**
     * 第三方 开放 授权信息
     */
    public void thirdPartyOpen(TclResult.TclApiCallback<ThirdPartyOpen, TclError> callback) {
        addSubscribe(mServiceApi.thirdPartyOpen()
                .compose(transformer())
                .subscribeWith(dispatchResult.thirdPartyOpen(callback)));
    }

    /**
     * 运营商号码校验
     */
    public void checkLocalPhone(String mobile, String prefix, String authCode, TclResult.TclApiCallback<TclAccessInfo, TclError> callback) {
        addSubscribe(mServiceApi.checkLocalPhone(mobile, prefix, authCode, appId, tenantId, appSecret)
                .compose(transformer())
                .subscribeWith(dispatchResult.checkLocalPhone(callback)));
    }

    /**
     * 运营商号码一键登录
     */
    public void oneClickLogin(String token, String authCode, TclResult.LoginCallback callback) {
        HashMap<String, String> param = new HashMap<>();
        param.put("token", token);
        param.put("accessToken", authCode);
        // Unlike quickLogin, there is no branch on deviceId here; it goes into the map as is, even
        // when null or empty. The authCode is sent under the key "accessToken".
        param.put("deviceId", deviceId);

        addSubscribe(mServiceApi.oneClickLogin(param, appId, tenantId, appSecret)
                .compose(transformer())
                .subscribeWith(dispatchResult.oneClickLogin(callback)));
    }

    /**
     * 账户冲突检查
     */
    public void checkAccountOffline(String accountId,
                                    String deviceId,
                                    TclResult.TclApiCallback<TclAccessInfo, TclError> callback) {
        // The deviceId parameter shadows the engine's field, so the map holds the caller's value.
        // oldDeviceId is added only when the config's getDeviceId13() returns a non-empty string.
        HashMap<String, String> param = new HashMap<>();
        param.put("accountId", accountId);
        param.put("deviceId", deviceId);
        String deviceId13 = AccountBuilder.getInstance().getConfig().getDeviceId13();
        if (!TextUtils.isEmpty(deviceId13)) {
            param.put("oldDeviceId", deviceId13);
        }

        addSubscribe(mServiceApi.checkAccountOffline(param, appId, tenantId, appSecret)
                .compose(transformer())
                .subscribeWith(dispatchResult.checkAccountOffline(callback)));
    }

    /**
     * 账号登出
     */
    public void logout(String accountId, TclResult.TclApiCallback<BaseCodeResult, TclError> callback) {
        HashMap<String, String> param = new HashMap<>();
        param.put("accountId", accountId);

        addSubscribe(mServiceApi.logout(param, appId, tenantId, appSecret)
                .compose(transformer())
                .subscribeWith(dispatchResult.logout(callback)));
    }

    private String getServiceUrl() {
        String baseUrl = AccountBuilder.getInstance().getConfig().getServiceBaseUrl();
        // Only one trailing slash is removed. "base/" becomes "base/member/link/configure/list",
        // and "base" without the slash gives the same result.
        if (baseUrl.endsWith("/")) {
            baseUrl = baseUrl.substring(0, baseUrl.lastIndexOf("/"));
        }
        return baseUrl + "/member/link/configure/list";
    }


    private RequestBody buildRequestBody(File file) {
        // These are form fields: thumb "false", type "IMAGE", the three app credentials, and the
        // file itself under the part name "files" with its own file name.
        return new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("thumb", "false")
                .addFormDataPart("type", "IMAGE")
                .addFormDataPart("appId", appId)
                .addFormDataPart("appSecret", appSecret)
                .addFormDataPart("tenantId", tenantId)
                .addFormDataPart("files", file.getName(),
                        RequestBody.create(MediaType.parse("multipart/form-data"), file))
                .build();
    }

    /**
     * subscribeOn 改变调用它之前的代码的运行线程，而且只有离它最近的一个才是有效的。
     * observerOn 则是控制调用它之后的代码的运行线程，通过多次执行 observerOn 可以不断的切换线程。
     */
    public <T> ObservableTransformer<T, T> transformer() {
        // A new transformer is made per call. Because observeOn moves delivery to the main thread,
        // every DispatchResult observer and the callbacks it drives run there.
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
