/*
 * Wraps the Tencent QQ SDK to run a QQ login and then fetch the user's profile. init comes first:
 * it creates the shared Tencent instance and the auth listener. qqAuth then checks for that
 * instance and for an installed QQ before starting login. Results forwarded through
 * onActivityResultData reach the auth listener, which parses openid, token and expiry, applies
 * them to the instance and requests user info. Success ends in the callback from setQQAuthListener
 * as a QQInfoBean; every failure ends there as a TclError.
 */
package com.ralsadex.libaccount.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ralsadex.libaccount.bean.TclError;
import com.ralsadex.libaccount.callback.TclResult;
import com.ralsadex.libaccount.openapi.AccountBuilder;
import com.ralsadex.libaccount.utils.LogUtil;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * qq第三方登录的管理类
 */
public class TencentManager {
    private Context mAppContext;
    /**
     * The listener passed to onActivityResultData is the one that receives the login result, so
     * qqAuth and that method share this single object. It is null until init runs.
     */
    private IUiListener mAuthIUiListener;
    /**
     * Stays null if init was never called or createInstance threw; every public method here checks
     * for that.
     */
    private Tencent mTencent;

    /**
     * Read when a result arrives rather than captured in init, so it can be set before or after
     * init. While it is null, results are dropped.
     */
    private TclResult.TclApiCallback<QQInfoBean, TclError> tclApiCallback;

    public void setQQAuthListener(TclResult.TclApiCallback<QQInfoBean, TclError> tclApiCallback) {
        this.tclApiCallback = tclApiCallback;
    }

    /**
     * 初始化qq登录
     */
    public void init(Context context) {

        mAppContext = context.getApplicationContext();

        // The app id comes from the global AccountBuilder config, so that config has to exist
        // before init.
        String qqAppId = AccountBuilder.getInstance().getConfig().getQqAppId() ;   // qq appid

        try{
            // A failure here is only printed; mTencent stays null and later calls report an error
            // or skip instead of throwing.
            mTencent = Tencent.createInstance(qqAppId ,context.getApplicationContext()) ;
        }catch (Exception e){
            e.printStackTrace();
        }

        mAuthIUiListener = new IUiListener() {
            @Override
            public void onComplete(Object response) {

                QQTokenInfo qqTokenInfo = initOpenIdAndToken(response);  // 登录返回数据
                // A null token info means openid, access_token or expires_in was missing. The
                // session is applied to mTencent before getUserInfo because the user-info request
                // reads mTencent.getQQToken().
                if (qqTokenInfo != null && mTencent != null) {
                    mTencent.setOpenId(qqTokenInfo.openID);
                    mTencent.setAccessToken(qqTokenInfo.access_token, qqTokenInfo.expires);
                    getUserInfo(mAppContext,qqTokenInfo ,  tclApiCallback);
                } else {
                    if (tclApiCallback != null) {
                        tclApiCallback.onError(new TclError("4000", "获取qq授权信息失败"));
                    }
                }
            }

            @Override
            public void onError(UiError uiError) {
                if (tclApiCallback != null) {
                    tclApiCallback.onError(new TclError("4000", uiError.errorMessage));
                }
            }

            @Override
            public void onCancel() {
                if (tclApiCallback != null) {
                    tclApiCallback.onError(new TclError("4000", "取消授权"));
                }
            }
        };
    }

    public Tencent getTencent() {
        return mTencent;
    }

    /**
     *  解析qq登录成功后返回的数据
     */
    private QQTokenInfo initOpenIdAndToken(Object response) {
        QQTokenInfo tokenInfo = null ;
        try {
            // Any missing key throws JSONException, which is caught below, so the method returns
            // null rather than a partly filled object. For example, a response with openid and
            // access_token but no expires_in yields null.
            JSONObject jb = (JSONObject) response;
            String openId = jb.getString("openid");
            String access_token = jb.getString("access_token");
            String expires_in = jb.getString("expires_in");

            tokenInfo = new QQTokenInfo(openId ,access_token ,expires_in) ;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tokenInfo;
    }


    /**
     *  通过登录成功后返回的数据，结合qq的sdk获取用户信息
     */
    private void getUserInfo(Context context ,QQTokenInfo qqTokenInfo ,
                             TclResult.TclApiCallback<QQInfoBean, TclError> tclApiCallback) {

        // With no callback there is nobody to receive the profile, so the request is skipped
        // entirely.
        if (tclApiCallback == null || mTencent == null) return;
        // 登录成功后拿到的qqtoken
        QQToken qqToken = mTencent.getQQToken() ;
        // qq sdk 获取用户信息
        UserInfo info = new UserInfo(context, qqToken);
        info.getUserInfo(new IUiListener() {

            @Override
            public void onComplete(Object response) {
                JSONObject jb = (JSONObject) response;
                LogUtil.d( jb.toString() );
                try {
                    String nickname = jb.getString("nickname");
                    // A missing nickname or figureurl_qq_2 lands in the catch and becomes a 4000
                    // error carrying the exception message.
                    String figureurl = jb.getString("figureurl_qq_2");


                    QQInfoBean qqInfoBean = new QQInfoBean(nickname ,figureurl) ;
                    qqInfoBean.setQqTokenInfo(qqTokenInfo) ;
                    tclApiCallback.onSucceed(qqInfoBean) ;

                } catch (Exception e) {
                    e.printStackTrace();
                    tclApiCallback.onError(new TclError("4000", e.getMessage()));
                }
            }

            @Override
            public void onError(UiError uiError) {
                // Unlike the other failures, this one keeps the SDK's own error code instead of
                // 4000.
                tclApiCallback.onError(new TclError(String.valueOf(uiError.errorCode), uiError.errorMessage));
            }

            @Override
            public void onCancel() {
                tclApiCallback.onError(new TclError("4000", "取消授权"));
            }
        });
    }

    // 执行qq登录流程
    public void qqAuth(Activity activity, String api_scope) {
        // The checks run in this order so an uninitialised manager reports the init failure rather
        // than calling isQQInstalled on a null instance.
        if (mTencent == null) {
            if (tclApiCallback != null)
                tclApiCallback.onError(new TclError("4000", "qq登录初始化失败"));
            return;
        }
        if (!mTencent.isQQInstalled(activity)) {
            if (tclApiCallback != null)
                tclApiCallback.onError(new TclError("4000", "请先安装QQ"));
            return;
        }

        // The outcome arrives later at mAuthIUiListener, possibly via onActivityResultData.
        mTencent.login(activity, api_scope, mAuthIUiListener);
    }

    public void onActivityResultData(int requestCode, int resultCode, Intent data) {
        // qq登录的请求码
        if (requestCode == 11101) {
            // Other request codes are ignored, so a host can forward every activity result here.
            Tencent.onActivityResultData(requestCode, resultCode, data, mAuthIUiListener);
        }
    }

    /**
     * qq的小程序
     */
    public void startMiniApp(Activity activity, String appId, String miniProgramType, String miniProgramPath) {
        // Does nothing at all before a successful init.
        if (mTencent == null) return;
        mTencent.startMiniApp(activity, appId, miniProgramType, miniProgramPath);
    }


    /**
     * 检测手机上是否安装qq
     *
     * @return 已安装返回true, 未安装返回false。
     */
    public boolean checkQQInstalled(Context context) {
        Tencent tencent = getTencent();
        // Returns false whenever init has not produced an instance, not only when QQ is missing.
        return tencent != null && tencent.isQQInstalled(context);
    }

}
