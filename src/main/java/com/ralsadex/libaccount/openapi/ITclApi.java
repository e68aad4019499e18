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

/**
 * The account service calls of the library (ServiceApi is their implementation; AccountBuilder.getApi()
 * hands it out).
 */
public interface ITclApi {
    void init(TclConfig config);

    void getSmsCode(String mobile, String bType, TclResult.SmsCodeCallback callback);

    void getSmsCodeV2(String mobile, String bType, TclResult.SmsCodeCallback callback);

    void quickLogin(String mobile, String code, String captcha, TclResult.LoginCallback callback);

    void cancellation(String accountId,TclResult.CancellationCallback callback);

    void cancelInfo(String accountId,TclResult.CancellationCallback callback);

    void cancelBack(String accountId,TclResult.CancellationCallback callback);

    void checkCaptcha(String mobile, String captcha, String key, String type, TclResult.LoginCallback callback);

    void resetPassword(ResetPwdBody resetPwdBody, TclResult.TclApiCallback<TclAccessInfo, TclError> callback);

    void forgetPassword(ForgetBody forgetBody, TclResult.TclApiCallback<TclAccessInfo, TclError> callback);

    void checkAccount(String account, TclResult.TclApiCallback<TclAccessInfo, TclError> callback);

    void loginWithPwd(LoginBody loginBody, TclResult.LoginCallback callback);

    void changeBind(String originMobile, String newMobile, String captcha, TclResult.TclApiCallback<ChangeResult, TclError> callback);

    void getUserInfo(String accountId, TclResult.TclApiCallback<TclMnUserInfo, TclError> callback);

    void getUserInfoByToken(String accessToken, TclResult.TclApiCallback<TclMnUserInfo, TclError> callback);

    void changeUserInfo(ChangeInfoBody nowChangeInfo, TclResult.TclApiCallback<UserInfoChangeResult, TclError> callback);

    void updateUserInfoByToken(String accessToken, ChangeInfoBody nowChangeInfo, TclResult.TclApiCallback<UserInfoChangeResult, TclError> callback);

    void uploadUserHeadImg(String accessToken, String accountId, String filePath, TclResult.TclApiCallback<UploadBean.ImageResult, TclError> callback);

    void uploadFile(String bizType, String filePath, TclResult.TclApiCallback<UploadBean,TclError> callback);

    void updateAvatar(String accessToken, String accountId, String avatar, TclResult.TclApiCallback<UploadBean.ImageResult, TclError> callback);

    void checkHasPwd(String account, TclResult.TclApiCallback<Boolean,TclError> callback);

    void agreementList(String type, TclResult.AgreementCallback agreement, Map<String, Agreement.Pact> agreementMapCache);

    void checkTclAccount(String account, TclResult.TclApiCallback<TclAccountAtt,TclError> callback);

    void publicKey();

    void refreshPublicKey(final TclResult.PublicKeyCallback callBack);

    void loginByAuthCode(String openId, String type, TclResult.TclApiCallback<ThirdLoginBean, TclError> callback);

    void bindUserByAuthCode(int type, String openId, String code, String shareStamp, String nickName, TclResult.TclApiCallback<ThirdLoginBean, TclError> callback);

    void queryThirdPartyInfos(String accessToken, TclResult.TclApiCallback<ThirdBindBean, TclError> callback);

    void bindThirdParty(String type, String openId, String accessToken, String unionId, TclResult.TclApiCallback<ThirdLoginBean, TclError> callback);

    void unbindUser(String type, String accessToken, TclResult.UnBindThirdCallback callback);

    void refreshToken(String refreshToken, String accountId, TclResult.LoginCallback callback);

    void queryThirdInfo(String accountId, String type, TclResult.TclApiCallback<ThirdInfo, TclError> callback);

    void queryPhoneIsBind(String mobile, String type, TclResult.TclApiCallback<PhoneBindBean, TclError> callback);

    void loginByQQToken(String qqToken, String qqOpenId, TclResult.TclApiCallback<ThirdLoginBean, TclError> callback);

    void authorQRCodeLogin(QRCodeBody qrCodeBody, TclResult.TclApiCallback<QrCodeLoginBean, TclError> callback);

    void thirdPartyOpen(TclResult.TclApiCallback<ThirdPartyOpen, TclError> callback);

    /** The callback of the login pages, which the page that opens them registers. */
    void setLoginCallback(TclResult.LoginCallback callback);

    /** The callback of the forgotten-password pages, which the page that opens them registers. */
    void setForgetPwdCallback(TclResult.LoginCallback callback);

    TclResult.LoginCallback getForgetPwdCallback();

    void releaseForgetPwdCallback();

    void checkLocalPhone(String encryptedData, String iv, String code, TclResult.TclApiCallback<TclAccessInfo, TclError> callback);

    void oneClickLogin(String token, String accessToken, TclResult.LoginCallback callback);

    void checkAccountOffline(String accountId, String deviceId, TclResult.TclApiCallback<TclAccessInfo, TclError> callback);

    void logout(String accountId, TclResult.TclApiCallback<BaseCodeResult,TclError> callback);

    void findPointsFlowDetail(String tclToken, String startTime, String endTime, String rewardType, TclResult.TclApiCallback<List<PointsFlowDetailBean>, TclError> callback);

    String getRegistrationUrl();

    String getPrivacyPolicyUrl();

    void getServiceAgreement(TclResult.AgreementCallback callback);

    void getRegisterAgreement(TclResult.AgreementCallback callback);

    void getPrivacyPolicyAgreement(TclResult.AgreementCallback callback);

    void getTclPact(String type, TclResult.AgreementCallback callback);
}
