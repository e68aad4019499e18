/*
 * Acts as the account SDK's client facade. init copies app credentials and an optional device id
 * from a TclConfig and gets the InnerServiceApi service. Most methods then build a request from
 * those credentials plus caller arguments, obtain an Observable from InnerServiceApi, apply a
 * scheduler transformer, and subscribe with an observer from the shared DispatchResult, which
 * delivers the outcome to the caller's callback. Login and binding calls switch to a "Device"
 * endpoint variant when a device id was configured. Agreement texts are cached per type in an
 * in-memory map. init must run first, because the service reference and credentials stay null
 * until then.
 */
package com.ralsadex.libaccount.openapi;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.ralsadex.libaccount.bean.Agreement;
import com.ralsadex.libaccount.bean.BaseCodeResult;
import com.ralsadex.libaccount.bean.ChangeInfoBody;
import com.ralsadex.libaccount.bean.ChangeResult;
import com.ralsadex.libaccount.bean.ForgetBody;
import com.ralsadex.libaccount.bean.LoginBody;
import com.ralsadex.libaccount.bean.PhoneBindBean;
import com.ralsadex.libaccount.bean.PointsFlowDetailBean;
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
import com.ralsadex.libaccount.net.DispatchResult;
import com.ralsadex.libaccount.net.InnerServiceApi;
import com.ralsadex.libaccount.utils.DeviceUtil;
import com.ralsadex.libaccount.utils.JWTHelper;
import com.ralsadex.libaccount.utils.RSAUtilV1;
import com.ralsadex.libaccount.utils.SignUtil;
import com.ralsadex.libaccount.utils.SpUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.BiFunction;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ServiceApi implements IAccount, ITclApi {

    /**
     * Set only in init and sent with most requests, either as separate arguments or as multipart
     * form fields.
     */
    private String appId;
    private String appSecret;
    private String tenantId;
    /**
     * May be empty; several login and bind methods test it to choose between the plain endpoint
     * and the one that also carries deviceId.
     */
    private  String deviceId;
    /**
     * Keyed by agreement type string, such as "1", "2" or "3" from the getters below.
     * getAgreementForType reads it and passes this same map to agreementList on a miss.
     */
    private final Map<String, Agreement.Pact> agreementMapCache = new ArrayMap<>();
    /**
     * One instance serves every request; each call asks it for a fresh observer bound to that
     * call's callback.
     */
    private final DispatchResult dispatchResult = new DispatchResult();
    private InnerServiceApi mInnerServiceApi;

    @Override
    public void init(TclConfig config) {
        config.checkLegitimacy();
        appId = config.getTclAppId();
        appSecret = config.getAppSecret();
        tenantId = config.getTenantId();
        deviceId= config.getDeviceId();
        // Until this runs, any request method dereferences a null mInnerServiceApi and throws
        // NullPointerException.
        mInnerServiceApi = AccountApi.getService(InnerServiceApi.class);
    }


    @Deprecated
    @Override
    public void getSmsCode(String mobile, String bType, TclResult.SmsCodeCallback callback) {
        // Older unsigned variant: the credentials travel as plain parameters and no timestamp,
        // nonce or signature is added.
        mInnerServiceApi.getSmsCode(bType, bType, appId, appSecret, tenantId, mobile)
                .compose(transformer())
                .subscribeWith(dispatchResult.getSmsCode(callback));
    }

    @Override
    public void getSmsCodeV2(String mobile, String bType, TclResult.SmsCodeCallback callback) {
        // The timestamp and the "02"-prefixed random nonce are both signed, so each request
        // carries a fresh signature.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String nonce = "02" + SignUtil.getSaltString(8);
        HashMap<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appSecret", appSecret);
        params.put("tenantId", tenantId);
        params.put("mobile", mobile);
        params.put("bType", bType);
        params.put("timestamp", timestamp);
        params.put("nonce", nonce);
        // The signature covers all seven entries of the map and is keyed with the secret that
        // publicKey or refreshPublicKey stores through JWTHelper.setSecret. Any value sent below
        // must match its map entry, or the signature will not verify.
        String sign = SignUtil.getSign(params, JWTHelper.getSecret());
        mInnerServiceApi.getSmsCodeV2(bType, appId, tenantId, appSecret,
                        timestamp, nonce, mobile, sign)
                .compose(transformer())
                .subscribeWith(dispatchResult.getSmsCode(callback));
    }

    @Override
    public void quickLogin(String mobile, String code, String captcha, TclResult.LoginCallback callback) {
        // A device description is built for every quick login and sent with both endpoint
        // variants.
        String deviceJson = DeviceUtil.INSTANCE.createDeviceJson();
        // An empty deviceId selects quickLogin. Otherwise quickLoginDevice also sends the
        // configured id. Both results go through the same dispatcher handler.
        if(TextUtils.isEmpty(deviceId)){
            mInnerServiceApi.quickLogin(mobile, appId, appSecret, tenantId, code, captcha, deviceJson)
                    .compose(transformer())
                    .subscribeWith(dispatchResult.quickLogin(callback));
        }else{
            mInnerServiceApi.quickLoginDevice(mobile, appId, appSecret, tenantId, code, captcha, deviceId, deviceJson)
                    .compose(transformer())
                    .subscribeWith(dispatchResult.quickLogin(callback));
        }
    }

    @Override
    public void cancellation(String accountId,TclResult.CancellationCallback callback){
        mInnerServiceApi.cancellation(accountId,tenantId,appId,appSecret)
                .compose(transformer())
                .subscribeWith(dispatchResult.cancellation(callback));
    }

    @Override
    public void cancelInfo(String accountId,TclResult.CancellationCallback callback){
        mInnerServiceApi.cancelInfo(accountId,tenantId,appId,appSecret)
                .compose(transformer())
                .subscribeWith(dispatchResult.cancelInfo(callback));
    }

    @Override
    public void cancelBack(String accountId,TclResult.CancellationCallback callback){
        // Calls the cancelBack endpoint but reuses the cancelInfo handler, so its result reaches
        // the callback the same way a cancelInfo result does.
        mInnerServiceApi.cancelBack(accountId,tenantId,appId,appSecret)
                .compose(transformer())
                .subscribeWith(dispatchResult.cancelInfo(callback));
    }

    @Override
    public void checkCaptcha(String mobile, String captcha, String key, String type, TclResult.LoginCallback callback){
        mInnerServiceApi.checkCaptcha(mobile, captcha, key, appId, appSecret,tenantId)
                .compose(transformer())
                .subscribeWith(dispatchResult.checkCaptcha(callback));
    }

    @Override
    public void resetPassword(ResetPwdBody resetPwdBody, TclResult.TclApiCallback<TclAccessInfo, TclError> callback){
        mInnerServiceApi.resetPassword(resetPwdBody, appId, appSecret, tenantId)
                .compose(transformer())
                .subscribeWith(dispatchResult.resetPassword(callback));
    }

    @Override
    public void forgetPassword(ForgetBody forgetBody, TclResult.TclApiCallback<TclAccessInfo, TclError> callback) {
        // The only local check is for an empty new password. In that case the call stops without a
        // request and reports code "4000" with a message saying the password does not meet the
        // rules. A null callback makes the call return silently.
        if(TextUtils.isEmpty(forgetBody.newPassword)){
            if(null!=callback){
                callback.onError(new TclError("4000", "密码规则不符合"));
            }
            return;
        }
        mInnerServiceApi.forgetPwd(forgetBody, appId,appSecret,tenantId)
                .compose(transformer())
                .subscribeWith(dispatchResult.forgetPassword(callback));
    }

    @Override
    public void checkAccount(String account, TclResult.TclApiCallback<TclAccessInfo, TclError> callback) {
        mInnerServiceApi.checkAccount(account)
                .compose(transformer())
                .subscribeWith(dispatchResult.checkAccount(callback));
    }

    @Override
    public void loginWithPwd(LoginBody loginBody, TclResult.LoginCallback callback) {
        // Overwrites the caller's LoginBody in place when a device id is configured; with no
        // configured id, whatever deviceId the body already held is sent.
        if(!TextUtils.isEmpty(deviceId))
            loginBody.deviceId=deviceId;
        String deviceJson =DeviceUtil.INSTANCE.createDeviceJson();
        mInnerServiceApi.loginWithPwd(loginBody,appId,appSecret,tenantId,deviceJson)
                .compose(transformer())
                .subscribeWith(dispatchResult.loginWithPwd(callback));
    }

    @Override
    public void changeBind(String originMobile, String newMobile, String captcha, TclResult.TclApiCallback<ChangeResult, TclError> callback){
        // The business type is fixed to "CHANGE_BIND" for every number change.
        mInnerServiceApi.changeBind("CHANGE_BIND", originMobile, newMobile, captcha,appId,appSecret,tenantId)
                .compose(transformer())
                .subscribeWith(dispatchResult.changeBind(callback));
    }

    /**
     * 已废弃的getUserInfo接口
     * @param accountId  账号的accountId
     * @param callback  请求回调
     */
    @Deprecated
    @Override
    public void getUserInfo(String accountId, TclResult.TclApiCallback<TclMnUserInfo, TclError> callback) {
        mInnerServiceApi.getUserInfo(accountId, "1").compose(transformer())
                .subscribeWith(dispatchResult.getUserInfo(callback));
    }

    @Override
    public void getUserInfoByToken(String accessToken, TclResult.TclApiCallback<TclMnUserInfo, TclError> callback) {
        // Uses the same dispatcher handler as the deprecated accountId-based lookup, so both
        // deliver a TclMnUserInfo.
        mInnerServiceApi.getUserInfoByToken(appId,tenantId,appSecret,accessToken).compose(transformer())
                .subscribeWith(dispatchResult.getUserInfo(callback));
    }


    @Deprecated
    @Override
    public void changeUserInfo(ChangeInfoBody nowChangeInfo, TclResult.TclApiCallback<UserInfoChangeResult, TclError> callback) {
        mInnerServiceApi.changeUserInfo(nowChangeInfo).compose(transformer())
                    .subscribeWith(dispatchResult.changeUserInfo(callback));
    }

    @Override
    public void updateUserInfoByToken(String accessToken, ChangeInfoBody nowChangeInfo, TclResult.TclApiCallback<UserInfoChangeResult, TclError> callback) {
        // Shares the changeUserInfo handler with the deprecated method above; only the endpoint
        // and its access-token parameter differ.
        mInnerServiceApi.updateUserInfoByToken(accessToken,nowChangeInfo).compose(transformer())
                .subscribeWith(dispatchResult.changeUserInfo(callback));
    }

    @Override
    public void uploadUserHeadImg(String accessToken, String accountId, String filePath, TclResult.TclApiCallback<UploadBean.ImageResult, TclError> callback) {
        // The file is validated before any network call, and failures are reported through the
        // callback with code "4000".
        File file = new File(filePath);
        if (!file.exists()) {
            if (null != callback) {
                callback.onError(new TclError("4000", "文件不存在"));
            }
            return;
        }
        // The limit is 100 * 1024 = 102400 bytes: a file of 102400 bytes is uploaded, while one of
        // 102401 bytes is rejected.
        if (file.length() > 100 * 1024) {
            if (null != callback) {
               callback.onError(new TclError("4000", "文件超过 100kb "));
            }
            return;
        }
        // Passes accountId where uploadFile passes bizType. The dispatcher handler also receives
        // accessToken and accountId, which the upload request itself does not carry.
        mInnerServiceApi.batchUpload(accountId, buildRequestBody(file))
                .compose(transformer())
                .subscribeWith(dispatchResult.uploadUserHeadImg(accessToken,accountId,callback));
    }

    @Override
    public void uploadFile(String bizType, String filePath, TclResult.TclApiCallback<UploadBean,TclError> callback) {
        File file = new File(filePath);
        if (!file.exists()) {
            if (null != callback) {
                callback.onError(new TclError("4000", "文件不存在"));
            }
            return;
        }
        if (file.length() > 100 * 1024) {
            if (null != callback) {
                callback.onError(new TclError("4000", "文件超过 100kb "));
            }
            return;
        }
        // Goes to the same batchUpload endpoint and multipart body as the head-image upload, so
        // the form still declares type IMAGE.
        mInnerServiceApi.batchUpload(bizType, buildRequestBody(file))
                .compose(transformer())
                .subscribeWith(dispatchResult.uploadFile(callback));
    }
    @Override
    public void updateAvatar(String accessToken, String accountId, String avatar, TclResult.TclApiCallback<UploadBean.ImageResult, TclError> callback){
        // The service method takes accountId before accessToken, the reverse of this method's
        // parameter order.
        mInnerServiceApi.updateAvatar(accountId,accessToken, avatar)
                .compose(transformer())
                .subscribeWith(dispatchResult.updateAvatar(callback));
    }

    @Override
    public void checkHasPwd(String account, TclResult.TclApiCallback<Boolean,TclError> callback){
        mInnerServiceApi.checkHasPwd(account)
                .compose(transformer())
                .subscribeWith(dispatchResult.checkHasPwd(callback));
    }

    @Override
    public void agreementList(String type, TclResult.AgreementCallback agreement, Map<String, Agreement.Pact> agreementMapCache) {
        // The map parameter shadows the field of the same name. The request fetches the whole
        // configure list from getServiceUrl, and the type and map are handed to the dispatcher,
        // which resolves the wanted entry.
        mInnerServiceApi.agreementList(getServiceUrl())
                .compose(transformer())
                .subscribeWith(dispatchResult.agreementList(type, agreement, agreementMapCache));
    }


    @Override
    public void checkTclAccount(String account, TclResult.TclApiCallback<TclAccountAtt,TclError> callback) {
        // zip subscribes to both checks and emits one result after each has produced a response.
        // If either request errors, the combined stream errors and no TclAccountAtt is built.
        Observable.zip(mInnerServiceApi.checkHasPwd(account), mInnerServiceApi.checkAccount(account), new BiFunction<TclAccessInfo, TclAccessInfo, TclAccountAtt>() {
            @Override
            public TclAccountAtt apply(TclAccessInfo hasPwd, TclAccessInfo isExist) throws Exception {
                TclAccountAtt att = new TclAccountAtt();
                // Each flag is just success() of its response. For example, a failed password
                // check and a successful existence check give hasPwd=false and exist=true.
                att.hasPwd = hasPwd.success();
                att.exist = isExist.success();
                return att;
            }
        }).compose(transformer())
                .subscribeWith(dispatchResult.checkTclAccount(callback));
    }

    @Override
    public void publicKey() {
        // No caller callback is involved: on success the key becomes the signing secret in
        // JWTHelper, used by getSmsCodeV2, and is persisted through SpUtil. Only onSuccess is
        // overridden here.
        mInnerServiceApi.publicKey().compose(transformer()).subscribeWith(dispatchResult.publicKey(new TclResult.PublicKeyCallback() {
            @Override
            public void onSuccess(String rsa) {
                JWTHelper.setSecret(rsa);
                SpUtil.getInstance().savePublicKey(rsa);
            }
        }));
    }

    @Override
    public void refreshPublicKey(final TclResult.PublicKeyCallback callBack) {
        // Stores the key the same way as publicKey, then forwards success or error to the caller;
        // a null callBack is allowed.
        mInnerServiceApi.publicKey().compose(transformer()).subscribeWith(dispatchResult.publicKey(new TclResult.PublicKeyCallback() {
            @Override
            public void onSuccess(String rsa) {
                JWTHelper.setSecret(rsa);
                SpUtil.getInstance().savePublicKey(rsa);
                if (null != callBack) callBack.onSuccess(rsa);
            }

            @Override
            public void onError(TclError tclError) {
                if (null != callBack) callBack.onError(tclError);
            }
        }));
    }

    @Override
    public void loginByAuthCode(String openId, String type, TclResult.TclApiCallback<ThirdLoginBean, TclError> callback) {
        // Same device-id switch as quickLogin: the Device endpoint adds deviceId and otherwise has
        // the same arguments.
        if(TextUtils.isEmpty(deviceId)){
            mInnerServiceApi.loginByAuthCode(openId, type, tenantId,appId, appSecret)
                    .compose(transformer())
                    .subscribeWith(dispatchResult.loginByAuthCode(callback));
        }else{
            mInnerServiceApi.loginByAuthCodeDevice(openId, type, deviceId,tenantId,appId, appSecret)
                    .compose(transformer())
                    .subscribeWith(dispatchResult.loginByAuthCode(callback));
        }
    }

    @Override
    public void bindUserByAuthCode(int type, String openId, String code, String shareStamp,
                                   String nickName, TclResult.TclApiCallback<ThirdLoginBean, TclError> callback) {
        // The fixed "BINDING" action is sent in both variants; only the Device variant adds
        // deviceId.
        if(TextUtils.isEmpty(deviceId)) {
            mInnerServiceApi.bindUserByAuthCode("BINDING", type, openId, code, shareStamp, nickName, appId,tenantId, appSecret)
                    .compose(transformer())
                    .subscribeWith(dispatchResult.bindUserByAuthCode(callback));
        }else{
            mInnerServiceApi.bindUserByAuthCodeDevice("BINDING", type, openId, code, shareStamp, nickName,deviceId, appId,tenantId, appSecret)
                    .compose(transformer())
                    .subscribeWith(dispatchResult.bindUserByAuthCode(callback));
        }
    }

    @Override
    public void queryThirdPartyInfos(String accessToken, TclResult.TclApiCallback<ThirdBindBean, TclError> callback) {
        mInnerServiceApi.queryThirdPartyInfos(appId,tenantId,appSecret,accessToken).compose(transformer())
                .subscribeWith(dispatchResult.queryThirdPartyInfos(callback));
    }

    @Override
    public void bindThirdParty(String type, String openId, String accessToken, String unionId, TclResult.TclApiCallback<ThirdLoginBean, TclError> callback) {
        String wxUid;
        String appUid = null;
        // For type "2", unionId is sent as wxUid and openId as appUid. For any other type, openId
        // is sent as wxUid and appUid stays null, so unionId is not sent.
        if("2".equals(type)){
            wxUid = unionId;
            appUid = openId;
        }else{
            wxUid = openId;
        }
        mInnerServiceApi.bindThirdParty(type, wxUid,appUid,accessToken,appId,tenantId, appSecret, DeviceUtil.INSTANCE.createDeviceJson())
                .compose(transformer())
                .subscribeWith(dispatchResult.bindThirdParty(callback));
    }

    @Override
    public void unbindUser(String type, String accessToken, TclResult.UnBindThirdCallback callback) {
        mInnerServiceApi.unbindUser(type, accessToken).compose(transformer())
                .subscribeWith(dispatchResult.unbindUser(callback));
    }

    @Override
    public void refreshToken(String refreshToken, String accountId, TclResult.LoginCallback callback) {
        // Uses transformerIO, which applies AccountApi.applySchedulers instead of
        // applySchedulersOnUI, unlike the other requests.
        mInnerServiceApi.refreshToken(accountId, refreshToken, appSecret, appId, tenantId)
                .compose(transformerIO())
                .subscribeWith(dispatchResult.refreshToken(callback));
    }

    @Override
    public void queryThirdInfo(String accountId, String type, TclResult.TclApiCallback<ThirdInfo, TclError> callback) {
        mInnerServiceApi.queryThirdInfo(accountId, type, appId).compose(transformer())
                .subscribeWith(dispatchResult.queryThirdInfo(callback));
    }

    @Override
    public void queryPhoneIsBind(String mobile, String type, TclResult.TclApiCallback<PhoneBindBean, TclError> callback) {
        mInnerServiceApi.phoneIsBind(mobile,type).compose(transformer())
                .subscribeWith(dispatchResult.queryPhoneIsBind(callback));
    }

    @Override
    public void loginByQQToken(String qqToken, String qqOpenId, TclResult.TclApiCallback<ThirdLoginBean, TclError> callback) {
        // Both variants send the literal type "2" along with the token and openId; the Device
        // variant adds the configured id.
        if(TextUtils.isEmpty(deviceId)){
            mInnerServiceApi.loginByToken("2", qqToken, qqOpenId, appId, appSecret,tenantId)
                    .compose(transformer())
                    .subscribeWith(dispatchResult.loginByQQToken(callback));
        }else{
            mInnerServiceApi.loginByTokenDevice("2", qqToken, qqOpenId, deviceId, appId, appSecret,tenantId)
                    .compose(transformer())
                    .subscribeWith(dispatchResult.loginByQQToken(callback));
        }
    }

    @Override
    public void authorQRCodeLogin(QRCodeBody qrCodeBody, TclResult.TclApiCallback<QrCodeLoginBean, TclError> callback) {
        mInnerServiceApi.authorQRCodeLogin(qrCodeBody).compose(transformer())
                .subscribeWith(dispatchResult.authorQRCodeLogin(callback));
    }

    @Override
    public void thirdPartyOpen(TclResult.TclApiCallback<ThirdPartyOpen, TclError> callback) {
        mInnerServiceApi.thirdPartyOpen().compose(transformer())
                .subscribeWith(dispatchResult.thirdPartyOpen(callback));
    }

    /**
     * The login and forget-password callbacks are held by the AccountBuilder singleton, not by
     * this class; these four methods only delegate to it.
     */
    @Override
    public void setLoginCallback(TclResult.LoginCallback callback) {
        AccountBuilder.getInstance().setLoginCallback(callback);
    }

    @Override
    public void setForgetPwdCallback(TclResult.LoginCallback callback) {
        AccountBuilder.getInstance().setForgetPwdCallback(callback);
    }

    @Override
    public TclResult.LoginCallback getForgetPwdCallback() {
        return AccountBuilder.getInstance().getForgetPwdCallback();
    }

    @Override
    public void releaseForgetPwdCallback() {
        AccountBuilder.getInstance().releaseForgetPwdCallback();
    }

    @Override
    public void checkLocalPhone(String encryptedData, String iv, String code,
                                TclResult.TclApiCallback<TclAccessInfo, TclError> callback) {
        mInnerServiceApi.checkLocalPhone(encryptedData, iv, code, appId, tenantId, appSecret)
                .compose(transformer())
                .subscribeWith(dispatchResult.checkLocalPhone(callback));
    }

    @Override
    public void oneClickLogin(String token, String accessToken, TclResult.LoginCallback callback) {
        // The configured deviceId is put in the map even when empty or null.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("accessToken", accessToken);
        params.put("deviceId", deviceId);
        mInnerServiceApi.oneClickLogin(params, appId, tenantId, appSecret)
                .compose(transformer())
                .subscribeWith(dispatchResult.oneClickLogin(callback));
    }

    @Override
    public void checkAccountOffline(String accountId, String deviceId, TclResult.TclApiCallback<TclAccessInfo, TclError> callback) {
        // The deviceId parameter shadows the field, so the caller's value is sent, not the
        // configured one.
        HashMap<String, String> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("deviceId", deviceId);
        // oldDeviceId comes from the builder's current config, not from the config given to init.
        // It is added only when non-empty, so the key is otherwise absent from the request.
        String oldDeviceId = AccountBuilder.getInstance().getConfig().getDeviceId13();
        if (!TextUtils.isEmpty(oldDeviceId)) {
            params.put("oldDeviceId", oldDeviceId);
        }
        mInnerServiceApi.checkAccountOffline(params, appId, tenantId, appSecret)
                .compose(transformer())
                .subscribeWith(dispatchResult.checkAccountOffline(callback));
    }

    @Override
    public void logout(String accountId, TclResult.TclApiCallback<BaseCodeResult,TclError> callback) {
        // Only accountId is sent in the body; the credentials go as separate arguments.
        HashMap<String, String> params = new HashMap<>();
        params.put("accountId", accountId);
        mInnerServiceApi.logout(params, appId, tenantId, appSecret).compose(transformer())
                .subscribeWith(dispatchResult.logout(callback));
    }

    @Override
    public void findPointsFlowDetail(String tclToken, String startTime, String endTime, String rewardType,
                                     TclResult.TclApiCallback<List<PointsFlowDetailBean>, TclError> callback){
        // The token is passed through RSAUtilV1.encodePKCS1Padding before sending. Unlike most
        // calls, no appId, tenantId or appSecret is sent.
        mInnerServiceApi.findPointsFlowDetailByToken(RSAUtilV1.encodePKCS1Padding(tclToken),startTime,endTime,rewardType)
                .compose(transformer())
                .subscribeWith(dispatchResult.findPointsFlowDetail(callback));
    }

    /**
     * Reads the base URL from the builder's config on every call, so a null base URL throws here.
     */
    private String getServiceUrl() {
        String url = AccountBuilder.getInstance().getConfig().getServiceBaseUrl();
        // Exactly one trailing slash is removed. For example, "base/" becomes
        // "base/member/link/configure/list", while "base//" still ends up as
        // "base//member/link/configure/list".
        if (url.endsWith("/")) {
            url = url.substring(0, url.lastIndexOf("/"));
        }
        url += "/member/link/configure/list";
        return url;
    }

    @Override
    public String getRegistrationUrl() {
        // Both URLs are read from the SpUtil store on each call; this class never writes them.
        return SpUtil.getInstance().getRegistrationUrl();
    }

    @Override
    public String getPrivacyPolicyUrl() {
        return SpUtil.getInstance().getPrivacyPolicyUrl();
    }

    @Override
    public void getServiceAgreement(TclResult.AgreementCallback callback) {
        // The three getters differ only in the type key they look up: service "2", register "3",
        // privacy "1".
        String type = "2";
        getAgreementForType(type, callback);
    }

    @Override
    public void getRegisterAgreement(TclResult.AgreementCallback callback) {
        String type = "3";
        getAgreementForType(type, callback);
    }

    @Override
    public void getPrivacyPolicyAgreement(TclResult.AgreementCallback callback) {
        String type = "1";
        getAgreementForType(type, callback);
    }

    private void getAgreementForType(String type, TclResult.AgreementCallback callback) {
        // With no callback there is nothing to deliver, so no cache lookup or request happens.
        if (null == callback) return;
        Agreement.Pact pact = agreementMapCache.get(type);
        // A cache hit answers synchronously on the calling thread. A miss sends a request, and two
        // misses in a row for the same type each send one.
        if (pact != null) {
            callback.pact(pact);
        } else {
            agreementList(type, callback, agreementMapCache);
        }
    }

    @Override
    public void getTclPact(String type, TclResult.AgreementCallback callback) {
        getAgreementForType(type, callback);
    }

    /**
     * Both upload methods use this form: fixed thumb=false and type=IMAGE fields, the three
     * credentials, and the file under the part name "files" with its own file name.
     */
    private RequestBody buildRequestBody(File file) {
        return new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("thumb", "false")
                .addFormDataPart("type", "IMAGE")
                .addFormDataPart("appId", appId)
                .addFormDataPart("appSecret", appSecret)
                .addFormDataPart("tenantId", tenantId)
                .addFormDataPart("files", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file))
                .build();
    }

    /**
     * Generic so each call site infers its element type; the transformer itself comes from
     * AccountApi.applySchedulersOnUI.
     */
    public <T> ObservableTransformer<T, T> transformer() {
        return AccountApi.getInstance().applySchedulersOnUI();
    }

    /**
     * Used only by refreshToken in this class.
     */
    public <T> ObservableTransformer<T, T> transformerIO() {
        return AccountApi.getInstance().applySchedulers();
    }

}
