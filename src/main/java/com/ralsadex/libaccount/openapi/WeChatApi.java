/*
 * Drives WeChat authorization through the WxApiManager singleton and, for the query and bind
 * flows, sends the returned code to ServiceApi with third-party type "3". Each flow that opens
 * WeChat first checks that the app is installed, then registers a WxLoginListener and only
 * afterwards calls openWx, so the result reaches the listener for this request. authorizeWeChat
 * returns the raw code as a String, queryWeChatInfo reports failures as "4000" and the bind flow
 * as "2000". Unbinding makes no WeChat call and goes straight to the server.
 */
package com.ralsadex.libaccount.openapi;

import android.content.Context;

import com.ralsadex.libaccount.bean.TclError;
import com.ralsadex.libaccount.bean.ThirdInfo;
import com.ralsadex.libaccount.bean.ThirdLoginBean;
import com.ralsadex.libaccount.callback.TclResult;
import com.ralsadex.libwechat.WxApiManager;
import com.ralsadex.libwechat.WxLoginListener;

/**
 * 微信相关 TCL统一登陆开放接口
 */
public class WeChatApi implements IAccount {

    /**
     * Used only after WeChat returns a code, and for unbinding.
     */
    private final ServiceApi mServiceApi;

    public WeChatApi(ServiceApi serviceApi) {

        this.mServiceApi = serviceApi;
    }

    /**
     * 用户授权微信
     * @param context
     * @param callback 成功返回微信code, 失败返回错误信息
     */
    public void authorizeWeChat(Context context, TclResult.TclApiCallback<String, String> callback) {

        // 检查是否安装微信app
        if (!WxApiManager.getInstance().isWXAppInstalled(context)) {
            if (callback != null) {
                callback.onError("未安装微信app");
            }
            return;
        }

        // The listener is registered on the shared singleton before openWx, so the code from this
        // authorization is delivered here.
        WxApiManager.getInstance().setWxLoginListener(new WxLoginListener() {
            @Override
            public void onSuccess(String code) {
                if (callback != null) {
                    // The code is returned as-is, with no server exchange; the caller decides what
                    // to do with it.
                    callback.onSucceed(code);
                }
            }

            @Override
            public void onFailure(String errMsg) {
                if (callback != null) {
                    callback.onError(errMsg);
                }
            }
        });

        WxApiManager.getInstance().openWx(context);
    }


    /**
     * 查询微信信息
     *
     * @param context 上下文
     */
    public void queryWeChatInfo(Context context, TclResult.TclApiCallback<ThirdInfo, TclError> callback) {

        // 检查是否安装微信app
        if (!WxApiManager.getInstance().isWXAppInstalled(context)) {
            if (callback != null) {
                callback.onError(new TclError("4000", "未安装微信app"));
            }
            return;
        }

        WxApiManager.getInstance().setWxLoginListener(new WxLoginListener() {
            @Override
            public void onSuccess(String code) {
                // The code is exchanged for third-party info with type "3"; the caller's callback
                // is passed straight through, so server errors reach it as ServiceApi reports
                // them.
                mServiceApi.queryThirdInfo("3", code, callback);
            }

            @Override
            public void onFailure(String errMsg) {
                if (callback != null) {
                    // WeChat-side failures are wrapped as code "4000" to match this method's
                    // TclError callback type.
                    callback.onError(new TclError("4000", errMsg));
                }
            }
        });
        WxApiManager.getInstance().openWx(context);
    }

    /**
     * 调起微信授权 绑定微信
     *
     * @param accessToken      当前账号token
     * @param context
     * @param apiTokenCallback
     */
    public void bindWeChat(Context context, String accessToken, TclResult.TclApiCallback<ThirdLoginBean, TclError> apiTokenCallback) {

        // 检查是否安装微信app
        if (!WxApiManager.getInstance().isWXAppInstalled(context)) {

            if (apiTokenCallback != null) {
                apiTokenCallback.onError(new TclError("2000", "未安装微信app"));
            }

            return;
        }

        // The install check is done here, so authorizeWxBind assumes WeChat is present and goes
        // straight to authorization.
        authorizeWxBind(context, accessToken, apiTokenCallback);
    }

    /**
     * 调起微信授权用户获取微信的code
     *
     * @param context
     * @param apiCallback
     */
    private void authorizeWxBind(Context context, String accessToken, TclResult.TclApiCallback<ThirdLoginBean, TclError> apiCallback) {
        WxApiManager.getInstance().setWxLoginListener(new WxLoginListener() {
            @Override
            public void onSuccess(String code) {
                // Links the WeChat account to the account identified by accessToken; the fourth
                // argument is passed as null.
                mServiceApi.bindThirdParty("3", code, accessToken, null, apiCallback);
            }

            @Override
            public void onFailure(String errMsg) {
                if (apiCallback != null) {
                    apiCallback.onError(new TclError("2000", errMsg));
                }
            }
        });
        WxApiManager.getInstance().openWx(context);
    }

    /**
     * 解绑微信
     *
     * @param accessToken 当前账号token
     * @param callback
     */
    public void unBindWeChat(String accessToken, TclResult.UnBindThirdCallback callback) {

        // No WeChat app or authorization is needed to unbind: only the current account token and
        // the type "3" are sent to the server.
        mServiceApi.unbindUser("3", accessToken, callback);
    }

}
