package com.ralsadex.libwechat;

import android.content.Context;
import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's link to WeChat (WeChat OpenSDK): registration, the installed check, login by an auth
 * request, web page and mini-program shares and launches, payment; WeChat returns its answers to the
 * app's WeChat entries, which hand them to onResp (the pay entry to the pay listener).
 */
public final class WxApiManager {
    private static final WxApiManager INSTANCE = new WxApiManager();
    private static String sWxAppId;
    private static IWXAPI sApi;
    private WxLoginListener mWxLoginListener;
    private WxShareListener mWxShareListener;
    private WxPayListener mPayListener;
    private int mShareScene;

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

    public void setWxShareListener(WxShareListener listener) {
        mWxShareListener = listener;
    }

    /** A bitmap as PNG bytes (a share thumbnail); recycles the bitmap when asked. */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        byte[] bytes = ImageUtils.bitmap2Bytes(bmp, Bitmap.CompressFormat.PNG, 100);
        if (needRecycle) {
            bmp.recycle();
        }
        return bytes;
    }

    /**
     * Shares a mini-program card to a WeChat chat. miniProgramType: 0 release, 1 test, 2 preview;
     * webpageUrl is the page shown by WeChat versions without mini programs.
     */
    public void shareMiniProgram(Context context, int miniProgramType, String userName, String webpageUrl,
                                 String path, String title, String description, byte[] thumbData) {
        WXMiniProgramObject program = new WXMiniProgramObject();
        program.webpageUrl = webpageUrl;
        program.miniprogramType = miniProgramType;
        program.userName = userName;
        program.path = path;
        WXMediaMessage message = new WXMediaMessage(program);
        message.title = title;
        message.description = description;
        message.thumbData = thumbData;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "miniProgram" + System.currentTimeMillis();
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        mShareScene = req.scene;
        if (!api(context).sendReq(req) && mWxShareListener != null) {
            mWxShareListener.onFailure();
        }
    }

    /** Shares a web page to a WeChat scene (SendMessageToWX.Req.WXSceneSession or WXSceneTimeline). */
    public void shareWebpage(Context context, int scene, String webpageUrl, String title, String description,
                             byte[] thumbData) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        message.thumbData = thumbData;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        mShareScene = scene;
        if (!api(context).sendReq(req) && mWxShareListener != null) {
            mWxShareListener.onFailure();
        }
    }

    /** Shares an image to a WeChat scene; thumbData is the preview, or null for none. */
    public void shareImage(Context context, int scene, Bitmap bmp, byte[] thumbData) {
        WXMediaMessage message = new WXMediaMessage(new com.tencent.mm.opensdk.modelmsg.WXImageObject(bmp));
        message.thumbData = thumbData;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        mShareScene = scene;
        if (!api(context).sendReq(req) && mWxShareListener != null) {
            mWxShareListener.onFailure();
        }
    }

    public void setPayListener(WxPayListener listener) {
        mPayListener = listener;
    }

    /** The listener of the payment in progress; the pay entry answers it. */
    public WxPayListener getOrderListener() {
        return mPayListener;
    }

    /** Hands the order to WeChat; the pay entry answers the listener, or it fails at once if WeChat refuses it. */
    public void pay(Context context, PayReq req, WxPayListener listener) {
        mPayListener = listener;
        if (!api(context).sendReq(req)) {
            mPayListener = null;
            TclPayResult result = new TclPayResult();
            result.code = "wx_999999";
            result.message = "WeChat did not take the order";
            listener.onFailure(result);
        }
    }

    /** Opens a mini program (userName: its original id) at path; miniProgramType as for sharing. */
    public void openMiniProgram(Context context, String userName, String path, int miniProgramType) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = miniProgramType;
        api(context).sendReq(req);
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
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX && mWxShareListener != null) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                mWxShareListener.onSuccess(mShareScene);
            } else {
                mWxShareListener.onFailure();
            }
            return;
        }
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
