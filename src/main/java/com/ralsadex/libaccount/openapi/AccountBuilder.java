/*
 * Central entry point of the account library, kept as one lazily created shared instance. The
 * constructor builds the API objects, and init stores the config and application context and
 * passes the config on to ServiceApi. Callers fetch the API objects through getApi and leave login
 * and forgot-password callbacks here until they release them.
 */
package com.ralsadex.libaccount.openapi;

import android.content.Context;

import com.ralsadex.libaccount.callback.TclResult;
import com.ralsadex.libaccount.config.IEasy;
import com.ralsadex.libaccount.config.TclConfig;
import com.ralsadex.libaccount.utils.NetEaseQuickLoginReflectUtil;
import com.ralsadex.libaccount.utils.SpUtil;

public class AccountBuilder {
    public final String TAG = AccountBuilder.class.getSimpleName();

    private static volatile AccountBuilder mInstance;
    private TclConfig mConfig;
    private Context appContext;
    public boolean loginSuccess;
    private TclResult.LoginCallback mLoginCallback;
    private TclResult.LoginCallback mForgetCallback;
    private UiRouterApi uiRouterApi;
    private ServiceApi serviceApi;
    private ServiceApiV2 serviceApiV2;
    private WeChatApi weChatApi;


    private AccountBuilder() {
        // uiRouterApi gets this builder, and the V2 and WeChat objects wrap the same ServiceApi,
        // so they use the one that init configures.
        uiRouterApi = new UiRouterApi(this);
        serviceApi = new ServiceApi();
        serviceApiV2 = new ServiceApiV2(serviceApi);
        weChatApi = new WeChatApi(serviceApi);
    }


    public static AccountBuilder getInstance() {
        if (mInstance == null) {
            synchronized (AccountBuilder.class) {
                if (mInstance == null) {
                    mInstance = new AccountBuilder();
                }
            }
        }
        return mInstance;
    }

    /**
     * Must run before getConfig, initQuickLogin or any AccountApi request, since each of them
     * reads the config stored here. A second call replaces both the config and the context.
     */
    public void init(TclConfig config, Context applicationContext) {
        mConfig = config;
        appContext = applicationContext;
        serviceApi.init(config);
    }

    public TclConfig getConfig() {
        return mConfig;
    }


    /** The account service calls (the older pages' form of getApi). */
    public ITclApi getApi() {
        return serviceApi;
    }

    public <T extends IAccount> T getApi(Class<T> apiType) {
        IAccount classApi = serviceApi;
        // isAssignableFrom matches the class itself or any supertype of it, so the checks run in
        // order, and a shared supertype such as IAccount resolves to uiRouterApi. Unmatched types
        // fall back to serviceApi through an unchecked cast.
        if (apiType.isAssignableFrom(UiRouterApi.class)) {//界面接口相关
            classApi = uiRouterApi;
        } else if (apiType.isAssignableFrom(ServiceApiV2.class)) {
            classApi = serviceApiV2;
        } else if (apiType.isAssignableFrom(WeChatApi.class)) {
            classApi = weChatApi;
        } else if (apiType.isAssignableFrom(ServiceApi.class)) {
            classApi = serviceApi;
        }
        return (T) classApi;
    }

    public void initQuickLogin() {
        // Depends on init having run. If the config has no IEasy, quick login is left
        // uninitialised.
        final IEasy iEasy = getConfig().getIEasy();
        if (iEasy != null) {
            NetEaseQuickLoginReflectUtil.init(appContext, iEasy.getOnePassBusinessId(), iEasy.getMobileVerifyBusinessId(), iEasy.getIcon());
        }
    }

    public void saveLocalPhone(String phone) {
        SpUtil.getInstance().savePhone(phone);
    }

    public Context getAppContext() {
        return appContext;
    }

    public TclResult.LoginCallback getLoginCallback() {
        return mLoginCallback;
    }

    public void releaseLoginCallback() {
        // Setting the field to null drops this holder's reference to the callback once the flow is
        // done.
        mLoginCallback = null;
    }

    public void releaseForgetPwdCallback() {
        mForgetCallback = null;
    }


    public TclResult.LoginCallback getForgetPwdCallback() {
        return mForgetCallback;
    }

    public void setForgetPwdCallback(TclResult.LoginCallback forgetPwdCallback) {
        this.mForgetCallback = forgetPwdCallback;
    }

    public void setLoginCallback(TclResult.LoginCallback loginCallback) {
        this.mLoginCallback = loginCallback;
    }

    public String getVersion() {
        return "1.2.0";
    }
}
