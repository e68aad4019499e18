package com.ralsadex.libwechat;

import android.content.Context;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's link to WeChat (WeChat OpenSDK): registration, the installed check, and login by an
 * auth request whose answer WeChat returns to the app's WeChat entry, which hands it to onResp.
 */
public final class WxApiManager {
    private static final WxApiManager INSTANCE = new WxApiManager();
    private static String sWxAppId;
    private static IWXAPI sApi;
    private WxLoginListener mWxLoginListener;

    private WxApiManager() {
    }

    public static WxApiManager getInstance() {
        return INSTANCE;
    }

    public static void regToWx(Context context, String wxAppId) {
        sWxAppId = wxAppId;
        sApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), wxAppId, true);
        sApi.registerApp(wxAppId);
    }

    public static String getWxAppId() {
        return sWxAppId;
    }

    public static void recycle() {
        if (sApi != null) {
            sApi.detach();
            sApi = null;
        }
    }

    private IWXAPI api(Context context) {
        if (sApi == null) {
            sApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), sWxAppId, true);
        }
        return sApi;
    }

    public boolean isWXAppInstalled(Context context) {
        return api(context).isWXAppInstalled();
    }

    public void setWxLoginListener(WxLoginListener listener) {
        mWxLoginListener = listener;
    }

    /** Asks WeChat for a login auth code. */
    public void openWx(Context context) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        if (!api(context).sendReq(req) && mWxLoginListener != null) {
            mWxLoginListener.onFailure("WeChat did not take the login request");
        }
    }

    /** Opens the WeChat app. */
    public void openWechat(Context context) {
        api(context).openWXApp();
    }

    /** WeChat's answer to a login request, handed on by the WeChat entry activity. */
    public void onResp(BaseResp resp) {
        WxLoginListener listener = mWxLoginListener;
        if (listener == null || resp.getType() != ConstantsAPI.COMMAND_SENDAUTH) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            listener.onSuccess(((SendAuth.Resp) resp).code);
        } else {
            listener.onFailure(resp.errStr != null ? resp.errStr : String.valueOf(resp.errCode));
        }
    }
}
