/*
 * Singleton around the QuickLogin SDK that runs one-tap phone login for the account library. init
 * must come first, because it creates the SDK instance that the login, prefetch and page-closing
 * methods use. A token from doOnePass is exchanged through ServiceApi for access info and then for
 * the user profile; on success the phone is saved and the authorization page closes. Failures fall
 * back to the account library's own login page. State shared between calls includes the pending
 * callback, the source page, the registered loading Activity, the hasClick guard and a count of
 * started activities.
 */
package com.ralsadex.libonekey;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;
import com.ralsadex.libaccount.bean.TclAccessInfo;
import com.ralsadex.libaccount.bean.TclError;
import com.ralsadex.libaccount.bean.TclMnUserInfo;
import com.ralsadex.libaccount.callback.TclPreMobileListener;
import com.ralsadex.libaccount.callback.TclResult;
import com.ralsadex.libaccount.openapi.AccountBuilder;
import com.ralsadex.libaccount.openapi.ServiceApi;
import com.ralsadex.libaccount.openapi.UiRouterApi;
import com.ralsadex.libaccount.utils.LogUtil;
import com.ralsadex.libaccount.utils.SpUtil;
import com.tencent.mm.opensdk.utils.Log;

import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 一键登录工具类
 */
public enum NetEaseQuickLogin {
    INSTANCE;

    /**
     * While false, prefetchNumberAndLogin reports an error at once instead of asking the SDK; it
     * starts true and nothing in this class changes it.
     */
    public static boolean isDestroy = true;
    /**
     * Loading Activity set by register; finishLoading finishes and clears it, and unRegister only
     * clears it.
     */
    private Activity activity;
    /**
     * Set by init; openTclLogin launches with it, and savePhone does nothing while it is null.
     */
    private Context context;
    private boolean init;
    private String onePassId;
    public String icon;
    private QuickLogin quickLogin;
    /**
     * Number of activities started but not yet stopped, kept by the lifecycle listener; zero means
     * the app is in the background.
     */
    private int count = 0;
    /**
     * Callback handed to the fallback login page by openTclLogin, which then clears it; backFinish
     * reports cancellation to it while it is still set.
     */
    private TclResult.LoginSuperCallback mLoginCallback;
    private String sourcePageName;
    private String sourcePageUrl;
    /**
     * Set on the first token success so that repeated success callbacks are ignored until a
     * failure or the user-info result resets it.
     */
    private boolean hasClick = false;

    public TclResult.LoginSuperCallback getLoginCallback() {
        return mLoginCallback;
    }

    public void setLoginCallback(TclResult.LoginSuperCallback loginCallback) {
        this.mLoginCallback = loginCallback;
    }

    public String getSourcePageName() {
        return sourcePageName;
    }

    public void setSourcePageName(String sourcePageName) {
        this.sourcePageName = sourcePageName;
    }

    public String getSourcePageUrl() {
        return sourcePageUrl;
    }

    public void setSourcePageUrl(String sourcePageUrl) {
        this.sourcePageUrl = sourcePageUrl;
    }

    /**
     * 初始化
     *
     * @param onePassId     id
     * @param onePassSecret secret
     * @param icon          icon
     */
    public void init(Context context, String onePassId, String onePassSecret, String icon) {
        // Turns off SDK info upload before the SDK is initialised.
        QuickLogin.isAllowedUploadInfo = false;
        this.onePassId = onePassId;
        this.icon = icon;
        this.context = context;
        quickLogin = QuickLogin.getInstance();
        quickLogin.init(context, onePassId);
        // hasInit reports this flag, and the lifecycle listener calls backFinish only once it is
        // true.
        init = true;

    }

    /**
     * 设置一键登录布局样式
     *
     * @param activity    上下文
     * @param dialogStyle 是否弹框登录样式
     */
    public void initOnePass(Activity activity, boolean dialogStyle) {
        // quickLogin is null until init runs, so this needs init first. The dialog style builds
        // its UI config from the Activity, and the full-page style builds it from the Application.
        if (dialogStyle) {
            quickLogin.setUnifyUiConfig(QuickLoginUiConfig.getDialogUiConfig(activity));
        } else {
            quickLogin.setUnifyUiConfig(QuickLoginUiConfig.getUiConfig(activity.getApplication()));
        }
    }

    /**
     * 是否已经初始化
     *
     * @return true 表示已经初始化
     */
    public boolean hasInit() {
        return init;
    }

    /**
     * 预登录
     *
     * @param listener 回调
     */
    public void prefetchNumberAndLogin(TclPreMobileListener listener) {
        // Reports the refusal with an empty token and does not touch the SDK.
        if (!isDestroy) {
            listener.onGetMobileNumberError("", "页面还没销毁。。。");
            return;
        }
        QuickLoginPreMobileListener mobileListener = new QuickLoginPreMobileListener() {
            @Override
            public void onGetMobileNumberSuccess(String YDToken, final String mobileNumber) {
                if (listener != null) {
                    listener.onGetMobileNumberSuccess(YDToken, mobileNumber);
                    Log.d("NetEaseQuickLogin", "call onGetMobileNumberSuccess");
                } else {
                    Log.d("NetEaseQuickLogin", "listener == null，onGetMobileNumberSuccess");
                }
            }

            @Override
            public void onGetMobileNumberError(String YDToken, final String msg) {
                Log.d("NetEaseQuickLogin", "onGetMobileNumberError");
                if (listener != null) {
                    listener.onGetMobileNumberError(YDToken, msg);
                } else {
                    Log.d("NetEaseQuickLogin", "listener == null，onGetMobileNumberError");
                }
            }
        };

        // The SDK answers through mobileListener, which forwards to listener and only logs when
        // listener is null.
        quickLogin.prefetchMobileNumber(mobileListener);
    }

    /**
     * 一键登录
     */
    public void doOnePass(final TclResult.LoginSuperCallback callback) {
        quickLogin.onePass(new QuickLoginTokenListener() {
            @Override
            public void onGetTokenSuccess(String YDToken, final String accessCode) {
                Log.d("NetEaseQuickLogin", "msg onGetTokenSuccess");
                finishLoading();
                // Only the first success of a round goes on; hasClick stays true until
                // oneClickLogin or getUserInfo finishes.
                if (!hasClick) {
                    hasClick = true;
                    if (!TextUtils.isEmpty(YDToken) && !TextUtils.isEmpty(accessCode)) {
                        oneClickLogin(YDToken, accessCode, callback);
                    } else {
                        openTclLogin();
                        if (callback != null) {
                            TclError p = new TclError("-1", "一键登录失败！");
                            callback.onError(p);
                            finish();
                        }
                        hasClick = false;
                    }
                }
            }

            @Override
            public void onGetTokenError(String backCode, String msg) {
                Log.d("NetEaseQuickLogin", "msg = " + msg);
                finishLoading();
                openTclLogin();
                // The SDK message is parsed into a TokenError. The caller is told only when both
                // its code and its description are present, but the fallback page opens and
                // hasClick resets either way.
                TokenError error = TokenError.json2TokenError(msg);
                if (callback != null && !TextUtils.isEmpty(error.resultCode) && !TextUtils.isEmpty(error.resultDesc)) {
                    TclError p = new TclError(error.resultCode, error.resultDesc);
                    callback.onError(p);
                    finishLoading();
                    finish();
                }
                hasClick = false;
            }

            @Override
            public boolean onExtendMsg(JSONObject jsonObject) {
                return super.onExtendMsg(jsonObject);
            }

            @Override
            public void onCancelGetToken() {
                finishLoading();
                //防止重复回调
                boolean loginComplete = AccountBuilder.getInstance().loginSuccess;
                if (callback != null && !loginComplete) {
                    callback.onCancel();
                    // 释放回调
                    AccountBuilder.getInstance().releaseLoginCallback();
                }
            }
        });
    }

    /**
     * 一键登录接口
     */
    private void oneClickLogin(String YDToken, String accessCode, final TclResult.LoginCallback callback) {
        // Exchanges the SDK token and access code for access info. On failure the caller is told,
        // the guard resets, both pages close and the fallback login page opens.
        AccountBuilder.getInstance().getApi(ServiceApi.class).oneClickLogin(YDToken, accessCode, new TclResult.LoginCallback() {
            @Override
            public void onSucceed(TclAccessInfo info) {
                //成功获取token，请求用户信息
                getUserInfo(info, callback);
            }

            @Override
            public void onError(TclError e) {
                if (callback != null) {
                    callback.onError(e);
                }
                hasClick = false;
                INSTANCE.finish();
                INSTANCE.finishLoading();
                openTclLogin();
            }
        });
    }

    /**
     * 请求用户基本信息接口
     */
    private void getUserInfo(final TclAccessInfo info, final TclResult.LoginCallback callback) {
        ServiceApi api = AccountBuilder.getInstance().getApi(ServiceApi.class);
        api.getUserInfoByToken(info.accessToken, new TclResult.TclApiCallback<TclMnUserInfo, TclError>() {
            @Override
            public void onSucceed(TclMnUserInfo userInfo) {
                // The profile is attached to info before the callback, so the caller receives it
                // filled in.
                info.tclMnUserInfo = userInfo;
                if (callback != null) {
                    callback.onSucceed(info);
                }

                if (info != null && info.tclMnUserInfo != null && info.tclMnUserInfo.data != null) {
                    savePhone(info.tclMnUserInfo.data.phone);
                }

                // After success the authorization page closes, and both the account library's
                // callback and this class's callback are released, so later events reach neither.
                finish();
                AccountBuilder.getInstance().releaseLoginCallback();
                INSTANCE.setLoginCallback(null);
                hasClick = false;
            }

            @Override
            public void onError(TclError error) {
                if (callback != null) {
                    callback.onError(error);
                }
                // A profile failure reports the error but leaves the authorization page open.
                hasClick = false;
            }
        });
    }

    /**
     * 退出授权页面
     */
    public void finish() {
        if (quickLogin != null) {
            // Logs every frame of the calling stack under the quitActivity tag, then closes the
            // page; nothing happens before init.
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            for (StackTraceElement stackTraceElement : stackTrace) {
                Log.i("quitActivity", stackTraceElement.toString());
            }
            quickLogin.quitActivity();
        }
    }

    /**
     * 关闭授权页，回调取消
     */
    public void backFinish() {
        finish();
        finishLoading();
        //防止重复回调
        boolean loginComplete = AccountBuilder.getInstance().loginSuccess;
        // Cancellation goes to the stored callback only if one is still set and login has not
        // already succeeded; because openTclLogin clears it, no cancel follows a fallback.
        if (INSTANCE.getLoginCallback() != null && !loginComplete) {
            LogUtil.d("msg = onCancel");
            INSTANCE.getLoginCallback().onCancel();
            // 释放回调
            AccountBuilder.getInstance().releaseLoginCallback();
        }
    }


    /**
     * 打开登录页面
     */
    public void openTclLogin() {
        // Hands the stored source page and callback to the account library's login page, then
        // drops the callback so it is not reported a second time from here.
        AccountBuilder.getInstance().getApi(UiRouterApi.class).openTclLogin(context, INSTANCE.getSourcePageName(), INSTANCE.getSourcePageUrl(), INSTANCE.getLoginCallback());
        INSTANCE.setLoginCallback(null);
    }

    /**
     * 关闭Activity
     */
    public void finishLoading() {
        // Finishing and then nulling the Activity makes later calls do nothing until register is
        // called again.
        if (activity != null) {
            activity.finish();
            activity = null;
        }
    }

    /**
     * activity的需要注册一下
     *
     * @param act 上下文
     */
    public void register(Activity act) {
        this.activity = act;
    }

    /**
     * activity销毁的时候记得反注册
     */
    public void unRegister() {
        this.activity = null;
    }

    /**
     * 保存电话号码
     */
    public void savePhone(String phone) {
        // Saves only once init has set the context and only when the phone is non-empty.
        if (context != null && !TextUtils.isEmpty(phone)) {
            SpUtil.getInstance().savePhone(phone);
        }
    }

    /**
     * 注册ActivityLifecycleCallbacks 监听
     * 应用切到后台时关闭授权页
     */
    public void registerActivityLifecycleCallbacks() {
        Application context = getCurApplication();
        if (context != null) {
            // Each call adds another listener that updates the same count, so calling it more than
            // once moves count by more than one per activity.
            context.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {
                    if (count == 0) {
                        LogUtil.d(">>>>>>>>>>>>>>>>>>>切到前台  lifecycle");
                    }
                    count++;
                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {
                    // Example: A starts (1), B starts (2), A stops (1), B stops (0); that last
                    // stop counts as going to the background.
                    count--;
                    if (count == 0) {
                        LogUtil.d(">>>>>>>>>>>>>>>>>>>切到后台  lifecycle");
                        // backFinish closes the authorization page and the loading Activity and
                        // reports cancellation, but only after init has run.
                        if (init) {
                            backFinish();
                        }
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            });
        }

    }

    private Application getCurApplication() {
        Application app = null;
        try {
            // Looks up the Application by reflection through ActivityThread.currentApplication;
            // any exception leaves app null.
            Class<?> atClass = Class.forName("android.app.ActivityThread");
            Method method = atClass.getDeclaredMethod("currentApplication");
            method.setAccessible(true);
            app = (Application) method.invoke(null);
        } catch (Exception e) {
        }

        if (app != null) {
            return app;
        }

        try {
            // Falls back to AppGlobals.getInitialApplication in the same way; null from both means
            // registerActivityLifecycleCallbacks registers nothing.
            Class<?> atClass = Class.forName("android.app.AppGlobals");
            Method method = atClass.getDeclaredMethod("getInitialApplication");
            method.setAccessible(true);
            app = (Application) method.invoke(null);
        } catch (Exception e) {
        }
        return app;
    }
}
