/*
 * Exposes user, login and screen-cast functions to a web page through @JavascriptInterface
 * methods. The hosting FragmentActivity is held between attach and detach, and the methods that
 * need it check it first with checkValid. Methods that change state hop to the UI thread, because
 * the WebView calls bridge methods on a background thread. Login results update UserCenter and
 * post login events. Third-party login goes through UmengOAuth and then loads a page URL. The
 * cast-connect flow reports back by calling TCastConnectBack in the page. The page exit request
 * goes to a native callback set with setOnUserPageExitCallback.
 */
package com.ralsadex.tcast.portal.base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.google.gson.JsonSyntaxException;
import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.core.event.AppEventManager;
import com.ralsadex.ff.component.core.event.LoginEvent;
import com.ralsadex.ff.component.rxresult.RxResult;
import com.ralsadex.ff.component.utils.common.GsonUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.webview.core.BaseJSObject;
import com.ralsadex.ff.component.webview.core.TWebView;
import com.ralsadex.tcast.TCastApi;
import com.ralsadex.tcast.portal.PortalApi;
import com.ralsadex.tcast.portal.base.data.BusinessConfigEntity;
import com.ralsadex.tcast.user.UserCenter;
import com.ralsadex.tcast.user.data.LoginEntity;

import java.io.Serializable;

public class UserJSObject extends BaseJSObject implements Serializable {
    public static final String JS_QUERY_USER_INFO_BACK = "TCastQueryUserInfoBack";
    public static final String JS_TCAST_CONNECT__BACK = "TCastConnectBack";

    public static final String JS_PRIFIX = "javascript:";
    public static final String PARENTHESES_LEFT = "(";
    public static final String PARENTHESES_RIGHT = ")";

    private static final String TAG = UserJSObject.class.getSimpleName();
    /**
     * Set in attach and cleared in detach and exitBrowser; every activity-dependent method checks
     * it through checkValid, so they do nothing once it is cleared.
     */
    FragmentActivity mActivity;
    /**
     * Decides the navigation after login and is returned to the page by getBusinessConfig.
     */
    private String businessId;

    private OnUserPageExitCallback mCallback;

    /**
     * Only the two-argument constructor sets this, so getUserParams returns null otherwise.
     */
    private String mUserInfoJson;

    public UserJSObject(String businessId) {
        this.businessId = businessId;
    }

    public UserJSObject(String businessId, String userParams) {
        this.businessId = businessId;
        mUserInfoJson = userParams;
    }

    @Override
    public void attach(Context mContext, TWebView tWebView) {
        super.attach(mContext, tWebView);
        // The host must be a FragmentActivity; any other Context throws ClassCastException here.
        mActivity = (FragmentActivity) mContext;
    }

    @Override
    public void detach() {
        super.detach();
        mActivity = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding is required so that QQ and WeChat logins started by QQLogin and WXLogin can
        // complete.
        UmengOAuth.get().onActivityResult(mActivity, requestCode, resultCode, data);
    }

    private boolean checkValid() {
        return mActivity != null && !mActivity.isFinishing();
    }

    // ======================== 登录状态相关 start =====================

    @JavascriptInterface
    public void exitBrowser() {
        LogUtils.d(TAG, "退出浏览器");
        if (checkValid()) {
            // After finishing, the activity is dropped so that later bridge calls fail checkValid
            // and do nothing.
            mActivity.finish();
            mActivity = null;
        }
    }

    @JavascriptInterface
    public void logout() {
        LogUtils.d(TAG, "退出登录");
        if (checkValid()) {
            // Bridge methods run on a WebView background thread, so the logout is posted to the UI
            // thread.
            mActivity.runOnUiThread(() -> {
                CA.of(PortalApi.class).logout(false);
            });
        }
    }

    @JavascriptInterface
    public void log(String data) {
        Log.i(TAG, "log = " + data);
    }

    @JavascriptInterface
    public void login(String data) {
        LogUtils.d(TAG, "登录信息:" + data);
        if (checkValid()) {
            mActivity.runOnUiThread(() -> {
                try {
                    // Only JsonSyntaxException is caught below, so a failure thrown by the later
                    // steps still propagates on the UI thread.
                    LoginEntity login = GsonUtils.getGson().fromJson(data, LoginEntity.class);
                    UserCenter.get().updateLoginInfo(login);
                    AppEventManager.getInstance().postLoginEvent(new LoginEvent(1));
                    // Only "06" and "07" lead anywhere: "06" opens the default remote cast route
                    // and "07" the one requested with true. "02", "03", "04" and any other value
                    // do nothing. A null route is skipped.
                    if (!TextUtils.isEmpty(businessId)) {
                        switch (businessId) {
                            case "02":

                                break;
                            case "03":

                                break;
                            case "04":
                                break;
                            case "06":
                                com.alibaba.android.arouter.facade.Postcard castRoute = CA.of(TCastApi.class).getRemoteCastRoute();
                                if (castRoute != null)
                                    castRoute.navigation();
                                break;
                            case "07":
                                castRoute = CA.of(TCastApi.class).getRemoteCastRoute(true);
                                if (castRoute != null)
                                    castRoute.navigation();
                                break;
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            });
        }
    }

    @JavascriptInterface
    public void updateUserInfo(String data) {
        LogUtils.d(TAG, "更新用户信息:" + data);
        if (checkValid()) {
            mActivity.runOnUiThread(() -> {
                try {
                    // Same parsing and storing as login, but it posts event 4 and does no
                    // navigation.
                    LoginEntity login = GsonUtils.getGson().fromJson(data, LoginEntity.class);
                    UserCenter.get().updateLoginInfo(login);
                    AppEventManager.getInstance().postLoginEvent(new LoginEvent(4));
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            });
        }
    }

    @JavascriptInterface
    public String getUserInfo() {
        // Returns synchronously on the bridge thread without checkValid, so it works even after
        // detach.
        return UserCenter.get().getLoginRawData();
    }

    @JavascriptInterface
    public String getBusinessConfig() {
        // For businessId "06" the page receives {"businessId":"06"}.
        return GsonUtils.toJson(new BusinessConfigEntity(businessId));
    }

    @JavascriptInterface
    public String getQQUnionId() {
        // Returns null when no QQ login has been stored.
        return UserCenter.get().getQQLogin() == null ? null : UserCenter.get().getQQLogin().unionid;
    }

    @JavascriptInterface
    public String getQQUserInfo() {
        return GsonUtils.toJson(UserCenter.get().getQQLogin());
    }

    @JavascriptInterface
    public void QQLogin(String url) {
        if (checkValid()) {
            // The page URL is loaded only when login emits true; cancel (false) and errors leave
            // the page as it is. The main-thread delivery from UmengOAuth lets loadUrl run here
            // directly.
            UmengOAuth.get().qqLogin(mActivity)
                    .subscribe(b -> {
                        if (b) {
                            getTWebView().getWebView().loadUrl(url);
                        }
                    }, throwable -> {
                    });
        }
    }

    @JavascriptInterface
    public String getWXUserInfo() {
        return GsonUtils.toJson(UserCenter.get().getWXLogin());
    }

    @JavascriptInterface
    public void WXLogin(String url) {
        if (checkValid()) {
            // Same flow as QQLogin, using the WeChat login.
            UmengOAuth.get().wxLogin(mActivity)
                    .subscribe(b -> {
                        if (b) {
                            getTWebView().getWebView().loadUrl(url);
                        }
                    }, throwable -> {
                    });
        }
    }

    @JavascriptInterface
    public String getWXUnionId() {
        // Returns null when no WeChat login has been stored.
        return UserCenter.get().getWXLogin() == null ? null : UserCenter.get().getWXLogin().unionid;
    }

    @JavascriptInterface
    public boolean isInstallWeChat() {
        // Reports false whenever there is no live activity, even if WeChat is installed.
        if (checkValid()) {

            return UmengOAuth.get().isInstallWeChat(mActivity);
        } else {

            return false;
        }
    }

    @JavascriptInterface
    public boolean isInstallAlipay() {
        if (checkValid()) {
            // Reports false whenever there is no live activity, even if Alipay is installed.
            return UmengOAuth.get().isInstallAlipay(mActivity);
        } else
            return false;
    }

    // ======================== 登录状态相关 end =====================

    // ======================== 云投屏相关 start =====================


    @SuppressLint("CheckResult")
    @JavascriptInterface
    public void navigateToTCastConnect() {
        if (checkValid()) {
            // Opens the connect-device page through RxResult, which is tied to this activity's
            // fragment manager.
            Postcard tCastRoute = CA.of(TCastApi.class).getConnectDevicePageRoute();
            RxResult rxResult = new RxResult(mActivity.getSupportFragmentManager());
            // Any result triggers TCastConnectBack() in the page with no argument; the returned
            // entity is ignored.
            rxResult.startForResult(tCastRoute).subscribe(entity -> getTWebView().getWebView().evaluateJavascript(JS_PRIFIX + JS_TCAST_CONNECT__BACK + PARENTHESES_LEFT + PARENTHESES_RIGHT, null));
        }
    }

    @JavascriptInterface
    public String getBasicInfo() {
        // Passes through the cast module's string unchanged.
        return CA.of(TCastApi.class).getTCastBasicInfo();
    }

    @JavascriptInterface
    public String getLastConnectedDeviceInfo() {
        return CA.of(TCastApi.class).getLastConnectedDeviceInfo();
    }

    // ========================  云投屏相关 end =====================

    /**
     * 构造时传入的用户参数
     *
     * @return 参数
     */
    @JavascriptInterface
    public String getUserParams() {
        return mUserInfoJson;
    }

    // ======================== 退出用户页面相关相关 start =====================
    @JavascriptInterface
    public void tcastExitPage() {
        LogUtils.d(TAG, "tcastExitPage");
        // Runs on the bridge's background thread with no UI-thread hop, so the callback must
        // switch threads itself before touching views.
        if (mCallback != null) {
            mCallback.onUserPageExit();
        }
    }

    public void setOnUserPageExitCallback(OnUserPageExitCallback callback) {
        this.mCallback = callback;
    }

    public interface OnUserPageExitCallback {
        void onUserPageExit();
    }

    // ======================== 退出用户页面相关相关 end =====================
}
