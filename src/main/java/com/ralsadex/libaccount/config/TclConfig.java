/*
 * Collects the library's global settings through setters, many of which return this for chaining.
 * addAccountEnv copies URLs, app credentials, tenant id and the social app ids out of an
 * AccountEnv, and checkLegitimacy then rejects a configuration missing any of four required values
 * and fills a default service URL. addLogger and addDataReport forward to shared singletons
 * instead of storing anything here. The result beans read the error-code table back through
 * getErrorCode.
 */
package com.ralsadex.libaccount.config;

import android.text.TextUtils;

import com.ralsadex.libaccount.callback.ViewClickInterceptor;
import com.ralsadex.libaccount.log.ILogger;
import com.ralsadex.libaccount.statistics.DataReport;
import com.ralsadex.libaccount.statistics.DataReportInstance;
import com.ralsadex.libaccount.toast.IToast;
import com.ralsadex.libaccount.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class TclConfig {

    /**
     * 全局的请求地址
     */
    private String serviceBaseUrl;
    private String baseUrl;
    private String appSecret;
    private String tclAppId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    private String tenantId;

    /**
     * 埋点使用
     */
    private String deviceId;

    /**
     * 版本设备唯一标识
     */
    private String deviceId_13;

    /**
     * 微信权限
     */
    private boolean weChatCanUse;

    /**
     * *QQ权限
     */
    private boolean qqCanUse;

    /**
     * 微信appid
     */
    private String wxAppId;

    /**
     * QQappid
     */
    private String qqAppId;

    /**
     * 便捷登录
     */
    private IEasy iEasy;

    private IToast iToast;

    /**
     * Last environment passed to addAccountEnv; null until then.
     */
    private AccountEnv env;

    /**
     * Backs isOpenLog and openLog; this class only stores the flag.
     */
    private boolean isDebug;

    /**
     * 默认为true
     */
    private boolean isEncrypt = true;

    /**
     * Caller-supplied map from error code to display text; null until addErrorCode is called.
     */
    private Map<String, String> errorCode;

    private ViewClickInterceptor mViewClickInterceptor;


    /**
     * Stored and returned only; this class never invokes it.
     */
    public ViewClickInterceptor getViewClickInterceptor() {
        return mViewClickInterceptor;
    }

    public void setViewClickInterceptor(ViewClickInterceptor mViewClickInterceptor) {
        this.mViewClickInterceptor = mViewClickInterceptor;
    }

    public String getDeviceId13() {
        return deviceId_13;
    }

    public void setDeviceId13(String deviceId_13) {
        this.deviceId_13 = deviceId_13;
    }

    public boolean isEncrypt() {
        return isEncrypt;
    }

    public TclConfig setEncrypt(boolean encrypt) {
        // Encryption stays on unless turned off here.
        isEncrypt = encrypt;
        return this;
    }

    public Map<String, String> getErrorCode() {
        // A fresh empty map is returned when none was set, so callers can call get without a null
        // check; anything put into that map is lost.
        if (errorCode == null) {
            return new HashMap<>();
        }
        return errorCode;
    }

    public TclConfig addErrorCode(Map<String, String> errorCode) {
        // Replaces any previous table entirely rather than merging, and keeps the caller's map by
        // reference.
        this.errorCode = errorCode;
        return this;
    }

    public TclConfig setWeChatCanUse(boolean weChatCanUse) {
        this.weChatCanUse = weChatCanUse;
        return this;
    }

    public TclConfig setQQCanUse(boolean qqCanUse) {
        this.qqCanUse = qqCanUse;
        return this;
    }

    /**
     * loading页面
     */
    private LoadingFactory loadingFactory;

    public TclConfig addLoadingFactory(LoadingFactory loadingFactory) {
        this.loadingFactory = loadingFactory;
        return this;
    }

    public LoadingFactory getLoadingFactory() {
        return loadingFactory;
    }

    public boolean getWeChatCanUse() {
        return weChatCanUse;
    }


    public String getServiceBaseUrl() {
        return serviceBaseUrl;
    }

    public boolean isOpenLog() {
        return isDebug;
    }

    /**
     * 是否开启Log
     *
     * @param isDebug 是否开启
     * @return TclConfig
     */
    public TclConfig openLog(boolean isDebug) {
        this.isDebug = isDebug;
        return this;
    }


    /**
     * 设置微信appid
     *
     * @param wxAppId s
     * @return TclConfig
     */
    public TclConfig setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
        return this;
    }

    /**
     * 设置QQ appid
     *
     * @param qqAppId s
     * @return TclConfig
     */
    public TclConfig setQqAppId(String qqAppId) {
        this.qqAppId = qqAppId;
        return this;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getQqAppId() {
        return qqAppId;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getTclAppId() {
        return tclAppId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getTenantId() {
        return tenantId;
    }


    public TclConfig addLogger(ILogger logger) {
        // Registers the logger with LogUtil rather than storing it in this object.
        LogUtil.addLogger(logger);
        return this;
    }


    /**
     * 设置环境
     *
     * @return TclConfig
     */
    public TclConfig addAccountEnv(AccountEnv accountEnv) {
        // Overwrites app ids set earlier with setWxAppId or setQqAppId, so call those afterwards
        // to override them. A null accountEnv throws NullPointerException at the first getter
        // call.
        env = accountEnv;
        baseUrl = env.getBaseUrl();
        tclAppId = env.getAppId();
        appSecret = env.getAppSecret();
        tenantId = env.getTenantId();
        serviceBaseUrl = env.getServiceBaseUrl();
        qqAppId = env.getQqAppId();
        wxAppId = env.getWeChatAppId();
        return this;
    }

    public AccountEnv getAccountEnvByHostType(int hostType) {
        return env;
    }

    /**
     * 添加便捷登陆配置
     *
     * @param easy easy
     * @return TclConfig
     */
    public TclConfig addIEasy(IEasy easy) {
        iEasy = easy;
        return this;
    }

    public IEasy getIEasy() {
        return iEasy;
    }

    /**
     * 添加埋点
     *
     * @param dataReport DataReport
     * @return TclConfig
     */
    public TclConfig addDataReport(DataReport dataReport) {
        // Stored in DataReportInstance's singleton, not in this config.
        DataReportInstance.getInstance().setDataReport(dataReport);
        return this;
    }

    /**
     * ToastUtil
     *
     * @param iToast iToast
     * @return TclConfig
     */
    public TclConfig addToast(IToast iToast) {
        this.iToast = iToast;
        return this;
    }


    /**
     * 校验官网框架初始化合法性
     */
    public void checkLegitimacy() {
        // Checks run in the order tenantId, appSecret, tclAppId, baseUrl, and only the first
        // missing one is reported; with both appSecret and baseUrl empty, the message names
        // appSecret. Call after addAccountEnv, which fills these fields.
        if (TextUtils.isEmpty(tenantId)) {
            throw new IllegalArgumentException("tenantId is empty");
        } else if (TextUtils.isEmpty(appSecret)) {
            throw new IllegalArgumentException("appSecret is empty");
        } else if (TextUtils.isEmpty(tclAppId)) {
            throw new IllegalArgumentException("tclAppId is empty");
        } else if (TextUtils.isEmpty(baseUrl)) {
            throw new IllegalArgumentException("baseUrl is empty");
        }
        // Unlike the four required fields, an empty service URL is not an error: it is replaced
        // with a built-in default.
        if (TextUtils.isEmpty(serviceBaseUrl)) {
            serviceBaseUrl = "https://account-service.example";
        }
    }

    public IToast getToast() {
        return iToast;
    }

    public boolean getQQCanUse() {
        return qqCanUse;
    }
}
