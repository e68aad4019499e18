/*
 * Declares the account service's HTTP endpoints as a Retrofit interface. A Retrofit instance built
 * elsewhere turns each method into a request, and an RxJava Observable emits the parsed response.
 * The calls cover password, one-click, SMS-code, QR and third-party login, token refresh, profile
 * and avatar changes, binding, points history, account cancellation and file upload. Most calls
 * carry appId, tenantId and appSecret as query parameters. Nothing is sent until the Observable is
 * subscribed, and each new subscription sends the request again, which is what lets a retry
 * operator such as RetryWithDelay resend it.
 */
package com.ralsadex.libaccount.net;

import com.ralsadex.libaccount.bean.Agreement;
import com.ralsadex.libaccount.bean.BaseCodeResult;
import com.ralsadex.libaccount.bean.BaseObjectResult;
import com.ralsadex.libaccount.bean.ChangeInfoBody;
import com.ralsadex.libaccount.bean.ChangeResult;
import com.ralsadex.libaccount.bean.ForgetBody;
import com.ralsadex.libaccount.bean.LoginBody;
import com.ralsadex.libaccount.bean.PhoneBindBean;
import com.ralsadex.libaccount.bean.PointsFlowDetailBean;
import com.ralsadex.libaccount.bean.QRCodeBody;
import com.ralsadex.libaccount.bean.QrCodeLoginBean;
import com.ralsadex.libaccount.bean.ResetPwdBody;
import com.ralsadex.libaccount.bean.SmsCodeBean;
import com.ralsadex.libaccount.bean.TclAccessInfo;
import com.ralsadex.libaccount.bean.TclMnUserInfo;
import com.ralsadex.libaccount.bean.TclUserCancelInfo;
import com.ralsadex.libaccount.bean.TclUserInfo;
import com.ralsadex.libaccount.bean.ThirdBindBean;
import com.ralsadex.libaccount.bean.ThirdInfo;
import com.ralsadex.libaccount.bean.ThirdLoginBean;
import com.ralsadex.libaccount.bean.ThirdPartyOpen;
import com.ralsadex.libaccount.bean.UnBindThird;
import com.ralsadex.libaccount.bean.UploadBean;
import com.ralsadex.libaccount.bean.UserInfoChangeResult;
import com.ralsadex.libaccount.encrypt.ACEncrypt;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit generates the implementation at runtime, so only the annotation strings decide what
 * reaches the server; Java parameter names do not. The order of appId, appSecret and tenantId
 * differs between methods (appId, tenantId, appSecret here first; appId, appSecret, tenantId in
 * loginWithPwd), so callers must follow each signature exactly or values land under the wrong
 * query name.
 */
public interface InnerServiceApi {

    /**
     * The map is posted as the request body through whatever converter the Retrofit instance has,
     * and the app credentials go in the query string.
     */
    @POST("/auth/auth/checkAccountOffline")
    @ACEncrypt
    Observable<TclAccessInfo> checkAccountOffline(
            @Body Map<String, String> map,
            @Query("appId") String appId,
            @Query("tenantId") String tenantId,
            @Query("appSecret") String appSecret);

    @POST("/auth/auth/login")
    @ACEncrypt
    @Headers("Content-Type: application/json;charset=utf-8")
    Observable<TclAccessInfo> loginWithPwd(@Body LoginBody loginBody,
                                           @Query("appId") String appId,
                                           @Query("appSecret") String appSecret,
                                           @Query("tenantId") String tenantId,
                                           @Query("reportState") String reportState);

    /**
     * Unlike checkAccountOffline, which has the same parameter layout, this method carries no
     * ACEncrypt annotation.
     */
    @POST("/auth/auth/oneClickLogin")
    Observable<TclAccessInfo> oneClickLogin(
            @Body Map<String, String> map,
            @Query("appId") String appId,
            @Query("tenantId") String tenantId,
            @Query("appSecret") String appSecret);

    /**
     * The map body holds whatever fields the caller puts in it, so the request content is set by
     * the caller rather than this signature. The result is a BaseCodeResult, not access info.
     */
    @ACEncrypt
    @POST("/auth/auth/logout")
    Observable<BaseCodeResult> logout(
            @Body Map<String, String> map,
            @Query("appId") String appId,
            @Query("tenantId") String tenantId,
            @Query("appSecret") String appSecret);



    /**
     * 获取用户信息
     * @param accountId
     * @param mask
     * @return
     */

    @Deprecated
    @ACEncrypt
    @GET("/user/user/info")
    Observable<TclMnUserInfo> getUserInfo(
            @Query("accountId") String accountId,
            @Query("mask") String mask);

    /**
     * Finds the profile from the token in the authorization header instead of by account id. A
     * null token makes Retrofit omit the header entirely, so the request still goes out rather
     * than failing locally.
     */
    @ACEncrypt
    @GET("/user/user/getUserInfoByToken")
    Observable<TclMnUserInfo> getUserInfoByToken(
            @Query("appId") String appId,
            @Query("tenantId") String tenantId,
            @Query("appSecret") String appSecret,
            @Header("TCL-Authorization") String tclAuthorization);

    /**
     * Takes only the username; unlike the login calls, it sends no appId, tenantId or appSecret.
     */
    @ACEncrypt
    @GET("/auth/account/check/isExist/password")
    Observable<TclAccessInfo> checkHasPwd(@Query("username") String username);

    @ACEncrypt
    @POST("/auth/account/checkAccount")
    Observable<TclAccessInfo> checkAccount(@Query("username") String username);


    /**
     * 忘记密码
     * @param body
     * @param appId
     * @param appSecret
     * @param tenantId
     * @return
     */
    @ACEncrypt
    @Headers("Content-Type: application/json;charset=utf-8")
    @POST("/auth/account/updatePwdBySafeCode")
    Observable<TclAccessInfo> forgetPwd(
            @Body ForgetBody body,
            @Query("appId") String appId,
            @Query("appSecret") String appSecret,
            @Query("tenantId") String tenantId);

    /**
     * Sends the ResetPwdBody without the explicit JSON Content-Type header that forgetPwd
     * declares, so the converter alone sets the content type.
     */
    @ACEncrypt
    @POST("/auth/account/updatePwd")
    Observable<TclAccessInfo> resetPassword(@Body ResetPwdBody body,
                                            @Query("appId") String appId,
                                            @Query("appSecret") String appSecret,
                                            @Query("tenantId") String tenantId);

    /**
     * 获取验证码
     * @param bType
     * @param body
     * @param appId
     * @param appSecret
     * @param tenantId
     * @param mobile
     * @return
     */
    @Deprecated
    @ACEncrypt
    @POST("/captcha/captcha/smsCaptcha")
    Observable<SmsCodeBean> getSmsCode(
            @Header("bType") String bType,
            @Query("bType") String body,
            @Query("appId") String appId,
            @Query("appSecret") String appSecret,
            @Query("tenantId") String tenantId,
            @Query("mobile") String mobile);

    /**
     * The caller supplies timestamp, nonce and sign already computed; this method only places
     * them, with the other values, in the GET query string and derives nothing itself.
     */
    @ACEncrypt
    @GET("/captcha/captcha/new/smsCaptcha")
    Observable<SmsCodeBean> getSmsCodeV2(
            @Query("bType") String bType,
            @Query("appId") String appId,
            @Query("tenantId") String tenantId,
            @Query("appSecret") String appSecret,
            @Query("timestamp") String timestamp,
            @Query("nonce") String nonce,
            @Query("mobile") String mobile,
            @Query("sign") String sign);


    /**
     * 第三方查询是否 第一次登录
     * @param platformId
     * @param phone
     * @return
     */
    @ACEncrypt
    @GET("/auth/thirdParty/judgePhoneIsBeenBanded")
    Observable<PhoneBindBean> phoneIsBind(@Query("platformId") String platformId,
                                          @Query("phone") String phone);

    /**
     * 三方登录
     * @param platformId
     * @param code
     * @param tenantId
     * @param appId
     * @param appSecret
     * @return
     */
    @POST("/auth/thirdParty/loginByAuthCode")
    Observable<ThirdLoginBean> loginByAuthCode(@Query("platformId") String platformId,
                                               @Query("code") String code,
                                               @Query("tenantId") String tenantId,
                                               @Query("appId") String appId,
                                               @Query("appSecret") String appSecret);
    /**
     * Same path as loginByAuthCode with an extra deviceId query parameter. Passing null for
     * deviceId drops it from the URL, which makes the request identical to the one loginByAuthCode
     * sends.
     */
    @POST("/auth/thirdParty/loginByAuthCode")
    Observable<ThirdLoginBean> loginByAuthCodeDevice(@Query("platformId") String platformId,
                                               @Query("code") String code,
                                               @Query("deviceId") String deviceId,
                                               @Query("tenantId") String tenantId,
                                               @Query("appId") String appId,
                                               @Query("appSecret") String appSecret);
    /**
     * 绑定第三方
     * @param bType
     * @param platformId
     * @param phone
     * @param type
     * @param smsCode
     * @param appSecret
     * @param tenantId
     * @param appId
     * @return
     */
    @POST("/auth/thirdParty/bindUserByAuthCode")
    Observable<ThirdLoginBean> bindUserByAuthCode(@Query("bType") String bType,
                                                  @Query("type") int type,
                                                  @Query("platformId") String platformId,
                                                  @Query("phone") String phone,
                                                  @Query("token") String token,
                                                  @Query("smsCode") String smsCode,
                                                  @Query("appId") String appId,
                                                  @Query("tenantId") String tenantId,
                                                  @Query("appSecret") String appSecret);
    /**
     * 绑定第三方
     *
     * @param bType
     * @param platformId
     * @param phone
     * @param type
     * @param smsCode
     * @param appSecret
     * @param tenantId
     * @param appId
     * @return
     */
    @POST("/auth/thirdParty/bindUserByAuthCode")
    Observable<ThirdLoginBean> bindUserByAuthCodeDevice(@Query("bType") String bType,
                                                    @Query("type") int type,
                                                    @Query("platformId") String platformId,
                                                    @Query("phone") String phone,
                                                    @Query("token") String token,
                                                    @Query("smsCode") String smsCode,
                                                    @Query("deviceId") String deviceId,
                                                    @Query("appId") String appId,
                                                    @Query("tenantId") String tenantId,
                                                    @Query("appSecret") String appSecret);

    /**
     * 第三方token登录
     *
     * @param platformId
     * @param accessToken
     * @param openId
     * @param appId
     * @param appSecret
     * @param tenantId
     * @return
     */
    @POST("/auth/thirdParty/loginByToken")
    Observable<ThirdLoginBean> loginByToken(@Query("platformId") String platformId,
                                            @Query("accessToken") String accessToken,
                                            @Query("openId") String openId,
                                            @Query("appId") String appId,
                                            @Query("appSecret") String appSecret,
                                            @Query("tenantId") String tenantId);
    /**
     * 第三方token登录
     *
     * @param platformId
     * @param accessToken
     * @param openId
     * @param deviceId
     * @param appId
     * @param appSecret
     * @param tenantId
     * @return
     */
    @POST("/auth/thirdParty/loginByToken")
    Observable<ThirdLoginBean> loginByTokenDevice(@Query("platformId") String platformId,
                                            @Query("accessToken") String accessToken,
                                            @Query("openId") String openId,
                                            @Query("deviceId") String deviceId,
                                            @Query("appId") String appId,
                                            @Query("appSecret") String appSecret,
                                            @Query("tenantId") String tenantId);

    /**
     * Accepts both an authorization code and an openId/accessToken pair. Any of these passed as
     * null is left out of the query string, so this one signature also covers requests that carry
     * only some of them.
     */
    @POST("/auth/thirdParty/bindThirdParty")
    Observable<ThirdLoginBean> bindThirdParty(@Query("platformId") String platformId,
                                              @Query("code") String code,
                                              @Query("openId") String openId,
                                              @Query("accessToken") String accessToken,
                                              @Query("appId") String appId,
                                              @Query("tenantId") String tenantId,
                                              @Query("appSecret") String appSecret,
                                              @Query("reportState") String reportState);

    @ACEncrypt
    @POST("/auth/auth/quickLogin")
    @Headers("Content-Type: application/json;charset=utf-8")
    Observable<TclAccessInfo> quickLogin(@Query("bType") String bType,
                                                 @Query("appId") String appId,
                                                 @Query("appSecret") String appSecret,
                                                 @Query("tenantId") String tenantId,
                                                 @Query("username") String username,
                                                 @Query("validCode") String validCode,
                                                 @Query("reportState") String reportState);
    /**
     * Same request as quickLogin plus deviceId, placed just before reportState in the argument
     * list. A null deviceId produces exactly the quickLogin request.
     */
    @ACEncrypt
    @POST("/auth/auth/quickLogin")
    @Headers("Content-Type: application/json;charset=utf-8")
    Observable<TclAccessInfo> quickLoginDevice(@Query("bType") String bType,
                                         @Query("appId") String appId,
                                         @Query("appSecret") String appSecret,
                                         @Query("tenantId") String tenantId,
                                         @Query("username") String username,
                                         @Query("validCode") String validCode,
                                         @Query("deviceId") String deviceId,
                                         @Query("reportState") String reportState);


    /**
     *检测本机号码
     */
    @GET("/auth/auth/common/checkLocalPhone")
    Observable<TclAccessInfo> checkLocalPhone(@Query("token") String token,
                                              @Query("accessToken") String accessToken,
                                              @Query("phone") String phone,
                                              @Query("appId") String appId,
                                              @Query("tenantId") String tenantId,
                                              @Query("appSecret") String appSecret);

    /**
     * 同步三方帐号信息，全量数据
     */
    @ACEncrypt
    @GET("/auth/thirdParty/queryThirdPartyInfos")
    Observable<ThirdBindBean> queryThirdPartyInfos( @Query("appId") String appId,
                                            @Query("tenantId") String tenantId,
                                            @Query("appSecret") String appSecret,
                                            @Query("accountId") String accountId);


    /**
     * 解绑
     */
    @FormUrlEncoded
    @POST("/auth/thirdParty/unbindUser")
    Observable<UnBindThird> unbindUser(@Field("platformId") String platformId,
                                       @Field("accessToken") String accessToken);

    /**
     * Posts a ChangeInfoBody with no authorization header; updateUserInfoByToken sends the same
     * body type to a different path together with the token.
     */
    @ACEncrypt
    @POST("/user/mng/user")
    @Deprecated
    Observable<UserInfoChangeResult> changeUserInfo(@Body ChangeInfoBody body);

    /**
     * The token comes first as the authorization header and the changes follow as the body; these
     * are the only two values this request carries.
     */
    @ACEncrypt
    @POST("/user/mng/updateUserInfoByToken")
    Observable<UserInfoChangeResult> updateUserInfoByToken(@Header("TCL-Authorization") String tclAuthorization,
                                                           @Body ChangeInfoBody body);

    /**
     * The nested generic return type tells the converter to decode a list of PointsFlowDetailBean
     * inside the BaseObjectResult wrapper. opType, from and size are plain strings sent unchecked,
     * so any paging arithmetic is up to the caller.
     */
    @GET("/point/point/findPointsFlowDetailByToken")
    Observable<BaseObjectResult<List<PointsFlowDetailBean>>> findPointsFlowDetailByToken(@Header("TCL-Authorization") String token, @Query("opType")String opType, @Query("from") String from,
                                                                                          @Query("size") String size);

    /**
     * 修改用户修改头像
     */
    @ACEncrypt
    @POST("/user/user/updateavatar")
    Observable<UploadBean.ImageResult> updateAvatar(@Header("TCL-Authorization") String tclAuthorization,
                                                    @Query("accountId") String accountId,
                                                    @Query("avatar") String imagePath);

    /**
     * Sends only platformId, code and appId, with no tenantId, no appSecret and no ACEncrypt
     * annotation.
     */
    @GET("/auth/thirdParty/queryThirdParty")
    Observable<ThirdInfo> queryThirdInfo(@Query("platformId") String platformId,
                                         @Query("code") String code,
                                         @Query("appId") String appId);

    /**
     * A GET with no parameters; only the response type defines what is read back.
     */
    @GET("/auth/thirdParty/isOpen")
    Observable<ThirdPartyOpen> thirdPartyOpen();

    @GET
    Observable<Agreement> agreementList(@Url String url);

    /**
     * The QR login data travels only in the body; this signature adds no app credentials and no
     * token.
     */
    @ACEncrypt
    @POST("/auth/auth/authorQRCodeLogin")
    Observable<QrCodeLoginBean> authorQRCodeLogin(@Body QRCodeBody body);

    /**
     * The Java parameter names differ from the query names, and only the annotation strings such
     * as appId and tenantId reach the server. Renaming the parameters is harmless, but changing
     * those strings is not.
     */
    @ACEncrypt
    @GET("/auth/account/forget/check/verifyCode")
    Observable<TclAccessInfo> checkCaptcha(@Query("bType") String bType,
                                         @Query("key") String key,
                                         @Query("captcha") String captcha,
                                         @Query("appId") String tclAppId,
                                         @Query("appSecret") String appSecret,
                                         @Query("tenantId") String tclTenantId);
    /**
     * 注销
     * @param accountId
     * @param tclTenantId
     * @param tclAppId
     * @param appSecret
     * @return
     */
    @ACEncrypt
    @GET("/auth/account/cancel")
    Observable<TclUserCancelInfo> cancellation(@Query("accountId") String accountId,
                                               @Query("tenantId") String tclTenantId,
                                               @Query("appId") String tclAppId,
                                               @Query("appSecret") String appSecret);

    /**
     * Shares its parameters and result type with cancellation and cancelBack, and only the path
     * differs. Calling the wrong one of these three still compiles but triggers a different server
     * action.
     */
    @ACEncrypt
    @GET("/auth/account/cancelInfo")
    Observable<TclUserCancelInfo> cancelInfo(@Query("accountId") String accountId,
                                               @Query("tenantId") String tclTenantId,
                                               @Query("appId") String tclAppId,
                                               @Query("appSecret") String appSecret);

    /**
     * Same four query parameters and result type as cancellation, sent to its own path.
     */
    @ACEncrypt
    @GET("/auth/account/cancelBack")
    Observable<TclUserCancelInfo> cancelBack(@Query("accountId") String accountId,
                                               @Query("tenantId") String tclTenantId,
                                               @Query("appId") String tclAppId,
                                               @Query("appSecret") String appSecret);
    /**
     * 获取匹配的base64加密
     * GET /auth/common/publicKey
     */
    @GET("/auth/common/publicKey")
    Observable<ResponseBody> publicKey();


    /**
     * 刷新用户token
     * @param refreshToken
     * @param tclAccountId
     * @param appSecret
     * @param tclAppId
     * @param tclTenantId
     * @return
     */
    @ACEncrypt
    @GET("/auth/auth/refershToken")
    Observable<TclAccessInfo> refreshToken(@Header("refreshToken") String refreshToken,
                                            @Query("accountId") String tclAccountId,
                                            @Query("appSecret") String appSecret,
                                            @Query("appId") String tclAppId,
                                            @Query("tenantId") String tclTenantId );

    /**
     * 修改绑定信息
     * @return
     */
    @ACEncrypt
    @POST("/auth/account/changeBind")
    Observable<ChangeResult> changeBind(@Query("bType") String bType,
                                        @Query("username") String username,
                                        @Query("value") String value,
                                        @Query("validCode") String validCode,
                                        @Query("appId") String appId,
                                        @Query("appSecret") String appSecret,
                                        @Query("tenantId") String tenantId);

    /**
     * 绑定
     * @return
     */
    @ACEncrypt
    @POST("/auth/account/bindInfo")
    Observable<TclUserInfo> bindInfo(@Query("username") String username,
                                     @Query("value") String value,
                                     @Query("validCode") String validCode,
                                     @Query("password") String password,
                                     @Query("isPwdMd5") String isPwdMd5,
                                     @Query("appId") String appId,
                                     @Query("appSecret") String appSecret,
                                     @Query("tenantId") String tenantId);


    // 图片上传
    @POST("/file/file/batchUpload")
    Observable<UploadBean> batchUpload(@Header("TCL-Authorization") String tclAuthorization,
                                       @Body RequestBody file);


}
