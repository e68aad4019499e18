/*
 * Builds, for each account API call, an observer that turns the parsed server response into a call
 * on the caller's callback. Each method passes TargetObserver.newInstance three things: the
 * callback, a Consumer for the response, and an error Consumer. The response Consumer usually
 * checks the bean's own success flag, then calls onSucceed with the bean or onError with a
 * TclError built from the bean's code and message. In most methods the error Consumer comes from
 * the shared onError helper, which forwards the TclError unchanged. A few success paths also touch
 * shared state. Password, quick and one-click login set AccountBuilder's loginSuccess flag,
 * agreementList fills the caller's map and stores two URLs in SpUtil, and uploadUserHeadImg starts
 * a second request through ServiceApi.
 */
package com.ralsadex.libaccount.net;

import android.text.TextUtils;

import com.ralsadex.libaccount.bean.Agreement;
import com.ralsadex.libaccount.bean.BaseCodeResult;
import com.ralsadex.libaccount.bean.BaseObjectResult;
import com.ralsadex.libaccount.bean.ChangeResult;
import com.ralsadex.libaccount.bean.PhoneBindBean;
import com.ralsadex.libaccount.bean.PointsFlowDetailBean;
import com.ralsadex.libaccount.bean.QrCodeLoginBean;
import com.ralsadex.libaccount.bean.SmsCodeBean;
import com.ralsadex.libaccount.bean.TclAccessInfo;
import com.ralsadex.libaccount.bean.TclAccountAtt;
import com.ralsadex.libaccount.bean.TclError;
import com.ralsadex.libaccount.bean.TclMnUserInfo;
import com.ralsadex.libaccount.bean.TclUserCancelInfo;
import com.ralsadex.libaccount.bean.ThirdBindBean;
import com.ralsadex.libaccount.bean.ThirdInfo;
import com.ralsadex.libaccount.bean.ThirdLoginBean;
import com.ralsadex.libaccount.bean.ThirdPartyOpen;
import com.ralsadex.libaccount.bean.UnBindThird;
import com.ralsadex.libaccount.bean.UploadBean;
import com.ralsadex.libaccount.bean.UserInfoChangeResult;
import com.ralsadex.libaccount.callback.TclResult;
import com.ralsadex.libaccount.openapi.AccountBuilder;
import com.ralsadex.libaccount.openapi.ServiceApi;
import com.ralsadex.libaccount.utils.SpUtil;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Has no fields, so one instance can build observers for any number of requests without them
 * sharing state.
 */
public class DispatchResult {

    /**
     * Success is tested before expiry, so a bean reporting both still reaches onSucceed. An
     * expired code is reported with the fixed code 99999 instead of the bean's status. Any other
     * failure uses the status field as the code.
     */
    public TargetObserver<QrCodeLoginBean> authorQRCodeLogin(TclResult.TclApiCallback<QrCodeLoginBean, TclError> callback){
        return TargetObserver.newInstance(callback, new Consumer<QrCodeLoginBean>() {
            @Override
            public void accept(QrCodeLoginBean qrCodeLoginBean) throws Exception {
                if (qrCodeLoginBean.success()){
                    callback.onSucceed(qrCodeLoginBean);
                } else if (qrCodeLoginBean.expired()){
                    callback.onError(new TclError("99999", qrCodeLoginBean.getErrorMessage()));
                } else {
                    callback.onError(new TclError(qrCodeLoginBean.status, qrCodeLoginBean.getErrorMessage()));
                }
            }
        }, onError(callback));
    }

    /**
     * Only bindSucceed() decides the outcome, and on failure the bean's code field, not a status
     * field, becomes the error code.
     */
    public TargetObserver<ThirdLoginBean> loginByQQToken(TclResult.TclApiCallback<ThirdLoginBean, TclError> callback){
        return TargetObserver.newInstance(callback, new Consumer<ThirdLoginBean>() {
            @Override
            public void accept(ThirdLoginBean thirdLoginBean) throws Exception {
                if (thirdLoginBean.bindSucceed()){
                    callback.onSucceed(thirdLoginBean);
                } else {
                    callback.onError(new TclError(thirdLoginBean.code, thirdLoginBean.getErrorMessage()));
                }
            }
        }, onError(callback));
    }
    /**
     * A failed query is reported with the bean's code field and its getErrorMessage() text.
     */
    public TargetObserver<PhoneBindBean> queryPhoneIsBind(TclResult.TclApiCallback<PhoneBindBean, TclError> callback){
        return TargetObserver.newInstance(callback, new Consumer<PhoneBindBean>() {
            @Override
            public void accept(PhoneBindBean phoneBindBean) throws Exception {
                if (phoneBindBean.success()){
                    callback.onSucceed(phoneBindBean);
                } else {
                    callback.onError(new TclError(phoneBindBean.code, phoneBindBean.getErrorMessage()));
                }
            }
        }, onError(callback));
    }

    /**
     * The error text comes from the raw msg field rather than getErrorMessage(), paired with
     * status as the code.
     */
    public TargetObserver<ThirdInfo> queryThirdInfo(TclResult.TclApiCallback<ThirdInfo, TclError> callback){
        return TargetObserver.newInstance(callback, new Consumer<ThirdInfo>() {
            @Override
            public void accept(ThirdInfo thirdInfo) throws Exception {
                if (thirdInfo.success()){
                    callback.onSucceed(thirdInfo);
                } else {
                    callback.onError(new TclError(thirdInfo.status, thirdInfo.msg));
                }
            }
        }, onError(callback));
    }


    //获取验证码
    public TargetObserver<SmsCodeBean> getSmsCode(TclResult.SmsCodeCallback codeCallback){
        // Every smsSuccess() failure is reported with the fixed code 8000 and the bean's
        // failCause, so the server's own code is not passed on.
        return TargetObserver.newInstance(codeCallback, new Consumer<SmsCodeBean>() {
            @Override
            public void accept(SmsCodeBean smsCodeBean) throws Exception {
                if (smsCodeBean.smsSuccess()){
                    codeCallback.onSucceed(smsCodeBean);
                } else {
                    codeCallback.onError(new TclError("8000", smsCodeBean.failCause));
                }
            }
        }, onError(codeCallback));
    }

    /**
     *
     * 快速登录
     */
    public TargetObserver<TclAccessInfo> quickLogin(TclResult.LoginCallback loginCallback){
        // On failure the SmsCodeError carries the bean's errorCount along with code and message,
        // so the caller can read the count from the error it receives.
        return TargetObserver.newInstance(loginCallback, new Consumer<TclAccessInfo>() {
            @Override
            public void accept(TclAccessInfo tclAccessInfo) throws Exception {
                if (tclAccessInfo.success()){
                    // Set before onSucceed, so code run from the callback already sees the flag as
                    // true. A failed login leaves the flag as it was rather than clearing it.
                    AccountBuilder.getInstance().loginSuccess = true;
                    loginCallback.onSucceed(tclAccessInfo);
                }else {
                    loginCallback.onError(new TclError.SmsCodeError(tclAccessInfo.code, tclAccessInfo.getErrorMessage(), tclAccessInfo.errorCount));
                }
            }
        },onError(loginCallback));
    }


    //校验验证码
    public TargetObserver<TclAccessInfo> checkCaptcha(TclResult.LoginCallback checkCaptchaCallback){
        // Same success test and SmsCodeError shape as quickLogin, but loginSuccess is never
        // touched here, so passing this check does not mark the account as logged in.
        return TargetObserver.newInstance(checkCaptchaCallback, new Consumer<TclAccessInfo>() {
            @Override
            public void accept(TclAccessInfo tclAccessInfo) throws Exception {
                if (tclAccessInfo.success()){
                    checkCaptchaCallback.onSucceed(tclAccessInfo);
                }else{
                    checkCaptchaCallback.onError(new TclError.SmsCodeError(tclAccessInfo.code, tclAccessInfo.getErrorMessage(),tclAccessInfo.errorCount));
                }
            }
        },onError(checkCaptchaCallback));
    }

    //重置登录密码
    public TargetObserver<TclAccessInfo> resetPassword(TclResult.TclApiCallback<TclAccessInfo, TclError> infoResult){
        // Failure is a plain TclError, so unlike forgetPassword no errorCount reaches the caller.
        return TargetObserver.newInstance(infoResult, new Consumer<TclAccessInfo>() {
            @Override
            public void accept(TclAccessInfo tclAccessInfo) throws Exception {
                if (tclAccessInfo.success()){
                    infoResult.onSucceed(tclAccessInfo);
                }else {
                    infoResult.onError(new TclError(tclAccessInfo.code,tclAccessInfo.getErrorMessage()));
                }
            }
        },onError(infoResult));
    }

    //忘记密码
    public TargetObserver<TclAccessInfo> forgetPassword(TclResult.TclApiCallback<TclAccessInfo, TclError> forgetPswCallback) {
        // Failures arrive as SmsCodeError carrying errorCount, the same shape checkCaptcha and
        // quickLogin use.
        return TargetObserver.newInstance(forgetPswCallback, new Consumer<TclAccessInfo>() {
            @Override
            public void accept(TclAccessInfo tclAccessInfo) throws Exception {
                if (tclAccessInfo.success()) {
                    forgetPswCallback.onSucceed(tclAccessInfo);
                } else {
                    forgetPswCallback.onError(new TclError.SmsCodeError(tclAccessInfo.code, tclAccessInfo.getErrorMessage(),tclAccessInfo.errorCount));
                }
            }
        }, onError(forgetPswCallback));
    }

    /**
     * 检查账号
     */
    public TargetObserver<TclAccessInfo> checkAccount(TclResult.TclApiCallback<TclAccessInfo, TclError> checkCallback){
        // Every parsed response goes to onSucceed without calling success(), so the caller must
        // read the bean's fields to learn the outcome. onError is reached only through the error
        // Consumer.
        return TargetObserver.newInstance(checkCallback, new Consumer<TclAccessInfo>() {
            @Override
            public void accept(TclAccessInfo tclAccessInfo) throws Exception {
                checkCallback.onSucceed(tclAccessInfo);
            }
        },onError(checkCallback));
    }

    //密码登录
    public TargetObserver<TclAccessInfo> loginWithPwd(TclResult.LoginCallback callback){
        // Sets loginSuccess like quickLogin, but a failure is a plain TclError with no errorCount.
        return TargetObserver.newInstance(callback, new Consumer<TclAccessInfo>() {
            @Override
            public void accept(TclAccessInfo tclAccessInfo) throws Exception {
                if (tclAccessInfo.success()){
                    AccountBuilder.getInstance().loginSuccess = true;
                    callback.onSucceed(tclAccessInfo);
                }else{
                    callback.onError(new TclError(tclAccessInfo.code,tclAccessInfo.getErrorMessage()));
                }
            }
        },onError(callback));
    }

    //更换绑定手机
    public TargetObserver<ChangeResult> changeBind(TclResult.TclApiCallback<ChangeResult, TclError> changeBindCallback){
        // The test is changeSuccess(), and the SmsCodeError takes the errorCode field (not code)
        // together with errorCount.
        return TargetObserver.newInstance(changeBindCallback, new Consumer<ChangeResult>() {
            @Override
            public void accept(ChangeResult changeResult) throws Exception {
                if (changeResult.changeSuccess()){
                    changeBindCallback.onSucceed(changeResult);
                }else{
                    changeBindCallback.onError(new TclError.SmsCodeError(changeResult.errorCode, changeResult.getErrorMessage(),changeResult.errorCount));
                }
            }
        },onError(changeBindCallback));
    }

    /**
     * Tested with succeed(). The failure message is the raw failCause field, paired with status.
     */
    public TargetObserver<TclMnUserInfo> getUserInfo(TclResult.TclApiCallback<TclMnUserInfo, TclError> callback){
        return TargetObserver.newInstance(callback, new Consumer<TclMnUserInfo>() {
            @Override
            public void accept(TclMnUserInfo tclMnUserInfo) throws Exception {
                if (tclMnUserInfo.succeed()){
                    callback.onSucceed(tclMnUserInfo);
                }else {
                    callback.onError(new TclError(tclMnUserInfo.status, tclMnUserInfo.failCause));
                }
            }
        },onError(callback));
    }

    /**
     * 用户修改信息
     */
    public TargetObserver<UserInfoChangeResult> changeUserInfo(TclResult.TclApiCallback<UserInfoChangeResult, TclError> callback){
        // Failure pairs the status field with getErrorMessage().
        return TargetObserver.newInstance(callback, new Consumer<UserInfoChangeResult>(){
            @Override
            public void accept(UserInfoChangeResult userInfoChangeResult) throws Exception {
                if (userInfoChangeResult.succeed()){
                    callback.onSucceed(userInfoChangeResult);
                } else {
                    callback.onError(new TclError(userInfoChangeResult.status, userInfoChangeResult.getErrorMessage()));
                }
            }
        }, onError(callback));
    }

    /**
     * 上传头像, 成功后再更新头像地址
     * 结果回调给同一个callback
     */
    public TargetObserver<UploadBean> uploadUserHeadImg(String accountId, String token, TclResult.TclApiCallback<UploadBean.ImageResult, TclError> uploadCallback){
        // This observer only sees the upload response and never calls onSucceed itself. When the
        // response holds a non-empty first URL, it starts ServiceApi.updateAvatar with the same
        // accountId, token and callback, so any later result reaches the caller through that
        // second request.
        return TargetObserver.newInstance(uploadCallback, new Consumer<UploadBean>() {
            @Override
            public void accept(UploadBean uploadBean) throws Exception {
                // TextUtils.isEmpty treats both null and an empty string as missing, so either
                // one, like a null data block, routes to onError with the upload's status and
                // message.
                if (uploadBean.data != null && !TextUtils.isEmpty(uploadBean.data.getFirstUrl())){
                    AccountBuilder.getInstance().getApi(ServiceApi.class).updateAvatar(accountId, token, uploadBean.data.getFirstUrl(), uploadCallback);
                } else {
                    uploadCallback.onError(new TclError(uploadBean.status, uploadBean.getErrorMessage()));
                }
            }
        }, onError(uploadCallback));
    }

    /**
     * Same URL check as uploadUserHeadImg, but the chain ends here and the caller gets the whole
     * UploadBean.
     */
    public TargetObserver<UploadBean> uploadFile(TclResult.TclApiCallback<UploadBean, TclError> uploadCallback){
        return TargetObserver.newInstance(uploadCallback, new Consumer<UploadBean>() {
            @Override
            public void accept(UploadBean uploadBean) throws Exception {
                if (uploadBean.data != null && !TextUtils.isEmpty(uploadBean.data.getFirstUrl())){
                    uploadCallback.onSucceed(uploadBean);
                } else {
                    uploadCallback.onError(new TclError(uploadBean.status, uploadBean.getErrorMessage()));
                }
            }
        }, onError(uploadCallback));
    }

    /**
     * Its callback type matches the one uploadUserHeadImg takes, so one callback can be passed
     * through both steps of the avatar upload.
     */
    public TargetObserver<UploadBean.ImageResult> updateAvatar(TclResult.TclApiCallback<UploadBean.ImageResult, TclError> uploadCallback){
        return TargetObserver.newInstance(uploadCallback, new Consumer<UploadBean.ImageResult>() {
            @Override
            public void accept(UploadBean.ImageResult imageResult) throws Exception {
                if (imageResult.succeed()){
                    uploadCallback.onSucceed(imageResult);
                } else {
                    uploadCallback.onError(new TclError(imageResult.status, imageResult.getErrorMessage()));
                }
            }
        }, onError(uploadCallback));
    }

    /**
     * 获取协议列表
     */
    public TargetObserver<Agreement> agreementList(String type,TclResult.AgreementCallback callback, Map<String, Agreement.Pact> map){
        // A null map short-circuits to pact(null) without touching SpUtil. Otherwise the map gains
        // keys 1 to 6, each mapped to getTclPact of the same key, possibly null, overwriting
        // earlier entries. The callback then gets the entry for type; for example, type "2" yields
        // whatever getTclPact("2") returned.
        return TargetObserver.newInstance(callback, new Consumer<Agreement>() {
            @Override
            public void accept(Agreement agreement) throws Exception {
                if (map == null){
                    callback.pact(null);
                } else {
                    Agreement.Pact pact = agreement.getTclPact("1");
                    Agreement.Pact reg = agreement.getTclPact("3");
                    map.put("1", pact);
                    map.put("3", agreement.getTclPact("3"));
                    map.put("2", agreement.getTclPact("2"));
                    map.put("4", agreement.getTclPact("4"));
                    map.put("5", agreement.getTclPact("5"));
                    map.put("6", agreement.getTclPact("6"));
                    // Keys 3 and 1 are written to SpUtil only when the response has them. A
                    // missing pact leaves that stored URL as SpUtil already holds it.
                    if (reg!=null){
                        SpUtil.getInstance().setRegistrationUrl(agreement.getTclPact("3").jumpUrl);
                    }
                    if (pact!=null){
                        SpUtil.getInstance().setPrivacyPolicyUrl(agreement.getTclPact("1").jumpUrl);
                    }
                    // For a type the map holds no mapping for, Map.get gives null and the callback
                    // receives pact(null).
                    callback.pact(map.get(type));
                }
            }
        }, new Consumer<TclError>() {
            // Errors never reach an onError method here. They become pact(null), so a null pact is
            // the only failure signal the caller gets.
            @Override
            public void accept(TclError error) throws Exception {
                callback.pact(null);
            }
        });
    }

    /**
     * 判断账户是否设置了密码
     */
    public TargetObserver<TclAccessInfo> checkHasPwd(TclResult.TclApiCallback<Boolean, TclError> check){
        // The bean is reduced to its success() value. A false result is still delivered through
        // onSucceed(false), and only the error Consumer reaches onError.
        return TargetObserver.newInstance(check, new Consumer<TclAccessInfo>() {
            @Override
            public void accept(TclAccessInfo result) throws Exception {
                check.onSucceed(result.success());
            }
        }, onError(check));
    }

    /**
     * 刷新token
     */
    public TargetObserver<TclAccessInfo> refreshToken(TclResult.LoginCallback callback){
        // Failure replaces the server's code with the fixed code 1000.
        return TargetObserver.newInstance(callback, new Consumer<TclAccessInfo>() {
            @Override
            public void accept(TclAccessInfo tclAccessInfo) throws Exception {
                if (tclAccessInfo.success()){
                    callback.onSucceed(tclAccessInfo);
                }else {
                    callback.onError(new TclError("1000",tclAccessInfo.getErrorMessage()));
                }
            }
        }, new Consumer<TclError>() {
            // Written inline but does the same as the shared onError helper: it forwards the
            // TclError unchanged.
            @Override
            public void accept(TclError error) throws Exception {
                callback.onError(error);
            }
        });
    }

    /*
     * 解绑
     */
    public TargetObserver<UnBindThird> unbindUser(TclResult.UnBindThirdCallback callback){
        // onSucceed takes no argument, so the response is dropped on success. Failures carry the
        // fixed code 4000 with the bean's message.
        return TargetObserver.newInstance(callback, new Consumer<UnBindThird>() {
            @Override
            public void accept(UnBindThird unBindThird) throws Exception {
                if (unBindThird.unBindSuccess()){
                    callback.onSucceed();
                }else {
                    callback.onError(new TclError("4000",unBindThird.getErrorMessage()));
                }
            }
        }, onError(callback));
    }

    //绑定第三方账号
    public TargetObserver<ThirdLoginBean> bindThirdParty(TclResult.TclApiCallback<ThirdLoginBean, TclError> callback){
        // Handled the same way as loginByQQToken: bindSucceed() decides, and the code field
        // becomes the error code.
        return TargetObserver.newInstance(callback, new Consumer<ThirdLoginBean>() {
            @Override
            public void accept(ThirdLoginBean thirdLoginBean) throws Exception {
                if (thirdLoginBean.bindSucceed()){
                    callback.onSucceed(thirdLoginBean);
                }else {
                    callback.onError(new TclError(thirdLoginBean.code, thirdLoginBean.getErrorMessage()));
                }
            }
        }, onError(callback));
    }


    /**
     * 校验tcl账号
     */
    public TargetObserver<TclAccountAtt> checkTclAccount(TclResult.TclApiCallback<TclAccountAtt, TclError> accountAttCheck){
        // Passes every parsed response to onSucceed unchecked, so the caller reads the result from
        // the bean.
        return TargetObserver.newInstance(accountAttCheck, new Consumer<TclAccountAtt>() {
            @Override
            public void accept(TclAccountAtt tclAccountAtt) throws Exception {
                accountAttCheck.onSucceed(tclAccountAtt);
            }
        }, onError(accountAttCheck));
    }

    /**
     * 获取公钥
     */
    public TargetObserver<ResponseBody> publicKey(TclResult.PublicKeyCallback jwtPublicKey){
        // ResponseBody.string() reads the whole body and closes it, so the body can be read only
        // once. An exception thrown while reading is not caught here.
        return TargetObserver.newInstance(jwtPublicKey, new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                String  pubKey = responseBody.string();
                jwtPublicKey.onSuccess(pubKey);
            }
        }, onError(jwtPublicKey));
    }

    /**
     * Unlike quickLogin and loginWithPwd, success here does not set loginSuccess.
     */
    public TargetObserver<ThirdLoginBean> loginByAuthCode(TclResult.TclApiCallback<ThirdLoginBean, TclError> codeCallback){
        return TargetObserver.newInstance(codeCallback, new Consumer<ThirdLoginBean>() {
            @Override
            public void accept(ThirdLoginBean thirdPartyLoginBean) throws Exception {
                if (thirdPartyLoginBean.bindSucceed()){
                    codeCallback.onSucceed(thirdPartyLoginBean);
                }else {
                    codeCallback.onError(new TclError(thirdPartyLoginBean.code,thirdPartyLoginBean.getErrorMessage()));
                }
            }
        }, onError(codeCallback));
    }

    //通过验证码绑定手机
    public TargetObserver<ThirdLoginBean> bindUserByAuthCode(TclResult.TclApiCallback<ThirdLoginBean, TclError> callback){
        // Failure takes the count from getErrorCount() rather than a field and wraps it in a
        // SmsCodeError with code and message.
        return TargetObserver.newInstance(callback, new Consumer<ThirdLoginBean>() {
            @Override
            public void accept(ThirdLoginBean thirdPartyLoginBean) throws Exception {
                if (thirdPartyLoginBean.bindSucceed()){
                    callback.onSucceed(thirdPartyLoginBean);
                }else{
                    callback.onError(new TclError.SmsCodeError(thirdPartyLoginBean.code, thirdPartyLoginBean.getErrorMessage(),thirdPartyLoginBean.getErrorCount()));
                }
            }
        }, onError(callback));
    }


    /**
     * 绑定账号信息查询
     */
    public TargetObserver<ThirdBindBean> queryThirdPartyInfos(TclResult.TclApiCallback<ThirdBindBean, TclError> callback){
        // No success check: every parsed response goes to onSucceed.
        return TargetObserver.newInstance(callback, new Consumer<ThirdBindBean>() {
            @Override
            public void accept(ThirdBindBean thirdBindBean) throws Exception {
                callback.onSucceed(thirdBindBean);
            }
        }, onError(callback));
    }

    /**
     * Failure uses the two-argument SmsCodeError constructor with code and errorCode, and passes
     * neither getErrorMessage() nor an error count.
     */
    public TargetObserver<ThirdPartyOpen> thirdPartyOpen(TclResult.TclApiCallback<ThirdPartyOpen, TclError> callback){
        return TargetObserver.newInstance(callback, new Consumer<ThirdPartyOpen>() {
            @Override
            public void accept(ThirdPartyOpen thirdPartyOpen) throws Exception {
                if (thirdPartyOpen.success()){
                    callback.onSucceed(thirdPartyOpen);
                }else {
                    callback.onError(new TclError.SmsCodeError(thirdPartyOpen.code,thirdPartyOpen.errorCode));
                }
            }
        }, onError(callback));
    }

    /**
     * Each call makes a new Consumer bound to its callback. Because it takes
     * TclResult.OnError<TclError>, every callback type passed to it must extend that interface.
     */
    private Consumer<TclError> onError(final TclResult.OnError<TclError> callback){
        return new Consumer<TclError>() {
            @Override
            public void accept(TclError e) throws Exception {
                callback.onError(e);
            }
        };
    }


    //注销回调
    public TargetObserver<TclUserCancelInfo> cancellation(TclResult.CancellationCallback loginCallback) {
        // Failure yields a SmsCodeError with errorCode and errorCount. cancelInfo and cancelBack
        // instead use code in a plain TclError.
        return TargetObserver.newInstance(loginCallback, new Consumer<TclUserCancelInfo>() {
            @Override
            public void accept(TclUserCancelInfo userCancelInfo) throws Exception {
                if (userCancelInfo.success()) {
                    loginCallback.onSucceed(userCancelInfo);
                } else {
                    loginCallback.onError(new TclError.SmsCodeError(userCancelInfo.errorCode, userCancelInfo.getErrorMessage(),userCancelInfo.errorCount));
                }
            }
        }, onError(loginCallback));
    }

    //校验本机号码
    public TargetObserver<TclAccessInfo> checkLocalPhone(TclResult.TclApiCallback<TclAccessInfo, TclError> loginCallback) {
        // Failure pairs the code field with getErrorMessage() in a plain TclError.
        return TargetObserver.newInstance(loginCallback, new Consumer<TclAccessInfo>() {
            @Override
            public void accept(TclAccessInfo tclAccessInfo) throws Exception {
                if (tclAccessInfo.success()) {
                    loginCallback.onSucceed(tclAccessInfo);
                } else {
                    loginCallback.onError(new TclError(tclAccessInfo.code, tclAccessInfo.getErrorMessage()));
                }
            }
        }, onError(loginCallback));
    }

    //一键登录
    public TargetObserver<TclAccessInfo> oneClickLogin(TclResult.LoginCallback loginCallback){
        // When a failed response carries errorCode EC1024101003, neither onSucceed nor onError
        // runs, so this observer sends that callback nothing for the case. Other failures report
        // the code field, not errorCode.
        return TargetObserver.newInstance(loginCallback, new Consumer<TclAccessInfo>() {
            @Override
            public void accept(TclAccessInfo tclAccessInfo) throws Exception {
                if (tclAccessInfo.success()){
                    AccountBuilder.getInstance().loginSuccess = true;
                    loginCallback.onSucceed(tclAccessInfo);
                }else {
                    //该错误码不在这里回调错误
                    if (!"EC1024101003".equals(tclAccessInfo.errorCode)){
                        loginCallback.onError(new TclError(tclAccessInfo.code , tclAccessInfo.getErrorMessage()));
                    }
                }
            }
        },onError(loginCallback));
    }

    //注销回调
    public TargetObserver<TclUserCancelInfo> cancelInfo(TclResult.CancellationCallback loginCallback){
        // Plain TclError on failure, built from the code field, with no error count.
        return TargetObserver.newInstance(loginCallback, new Consumer<TclUserCancelInfo>() {
            @Override
            public void accept(TclUserCancelInfo userCancelInfo) throws Exception {
                if (userCancelInfo.success()){
                    loginCallback.onSucceed(userCancelInfo);
                }else{
                    loginCallback.onError(new TclError(userCancelInfo.code,userCancelInfo.getErrorMessage()));
                }
            }
        },onError(loginCallback));
    }

    //注销撤回回调
    public TargetObserver<TclUserCancelInfo> cancelBack(TclResult.CancellationCallback loginCallback){
        // Same handling as cancelInfo: success() decides, and failure gives code and message.
        return TargetObserver.newInstance(loginCallback, new Consumer<TclUserCancelInfo>() {
            @Override
            public void accept(TclUserCancelInfo userCancelInfo) throws Exception {
                if (userCancelInfo.success()){
                    loginCallback.onSucceed(userCancelInfo);
                }else{
                    loginCallback.onError(new TclError(userCancelInfo.code,userCancelInfo.getErrorMessage()));
                }
            }
        },onError(loginCallback));
    }

    //判断账号是否注销中
    public TargetObserver<TclAccessInfo> checkAccountOffline(TclResult.TclApiCallback<TclAccessInfo, TclError> callback) {
        // Unchecked pass-through: every parsed response goes to onSucceed and the caller inspects
        // the bean.
        return TargetObserver.newInstance(callback, new Consumer<TclAccessInfo>() {
            @Override
            public void accept(TclAccessInfo tclAccessInfo) throws Exception {
                callback.onSucceed(tclAccessInfo);
            }
        }, onError(callback));
    }

    //登出回调
    public TargetObserver<BaseCodeResult> logout(TclResult.TclApiCallback<BaseCodeResult, TclError> callback) {
        // Failure uses the raw msg field with code rather than getErrorMessage().
        return TargetObserver.newInstance(callback, new Consumer<BaseCodeResult>() {
            @Override
            public void accept(BaseCodeResult result) throws Exception {
                if (result.success()) {
                    callback.onSucceed(result);
                } else {
                    callback.onError(new TclError(result.code, result.msg));
                }
            }
        }, onError(callback));
    }


    /**
     * On isSuccess() the callback receives only getData(), the list itself rather than the
     * wrapper. Failure pairs respCode with failCause.
     */
    public TargetObserver<BaseObjectResult<List<PointsFlowDetailBean>>> findPointsFlowDetail(
            TclResult.TclApiCallback<List<PointsFlowDetailBean>, TclError> callback){
        return TargetObserver.newInstance(callback, new Consumer<BaseObjectResult<List<PointsFlowDetailBean>>>() {
            @Override
            public void accept(BaseObjectResult<List<PointsFlowDetailBean>> result) throws Exception {
                if (result.isSuccess()) {
                    callback.onSucceed(result.getData());
                } else {
                    callback.onError(new TclError(result.respCode, result.failCause));
                }
            }
        }, onError(callback));
    }


}
