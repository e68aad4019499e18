/*
 * Implements TclSdkApi over the app's account, routing, WeChat and offline components. It launches
 * WeChat mini programs, builds a route to the account-safety page, and starts login, adapting the
 * account library's callback to TclLoginCallback. attach must receive a WrapperTclApplication
 * before the account getters work: until then mApplication is null and they return false, empty
 * strings or null. Login state is read from the current value of UserInfoViewModel's account
 * LiveData, taken from the application's view-model provider. A main-looper Handler is created
 * lazily by runOnUI, and detach drops whatever it still has queued.
 */
package com.ralsadex.tclsdk;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.ralsadex.bmcomm.offline.OfflineManager;
import com.ralsadex.bmcomm.offline.OfflineManagerHook;
import com.ralsadex.bmcomm.utils.AccountHelper;
import com.ralsadex.bmcomm.utils.BackdoorBridge;
import com.ralsadex.bmcomm.utils.WrapperPage;
import com.ralsadex.bmcomm.viewmodel.UserInfoViewModel;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.libaccount.bean.TclAccessInfo;
import com.ralsadex.libaccount.bean.TclError;
import com.ralsadex.libaccount.callback.TclResult;
import com.ralsadex.libaccount.ui.home.LoginRegisterActivity;
import com.ralsadex.libwechat.WxApiManager;
import com.ralsadex.tcastsdk.util.LogUtils;
import com.ralsadex.tcastsdk.util.StringUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import me.jessyan.autosize.AutoSizeConfig;

public class TclSdkApiImpl implements TclSdkApi {

    /**
     * Used only as the log tag for login errors.
     */
    private static final String TAG = TclSdkApiImpl.class.getSimpleName();

    /**
     * Set only by attach and only for a WrapperTclApplication; every account read goes through it.
     */
    private WrapperTclApplication mApplication;

    /**
     * Stays null until runOnUI first runs; detach checks for that before clearing.
     */
    private Handler handler;

    private static final long delayMillis = 500L;

    /**
     * 跳转微信小程序
     *
     * @param path     小程序页面路径
     * @param userName 原始ID
     */
    @Override
    public void enterWxMiniProgram(String path, String userName) {
        // A new IWXAPI is created on each call, using the app id from WxApiManager.
        IWXAPI api = WXAPIFactory.createWXAPI(Utils.getApp(), WxApiManager.getWxAppId());
        // The install check comes first, so a device without WeChat gets that toast even when
        // userName is also empty.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort(Utils.getApp().getString(R.string.not_install_wx));
            return;
        }
        // An empty userName shows a toast and returns before any request is built or sent.
        if (StringUtils.isEmpty(userName)) {
            ToastUtils.showShort(Utils.getApp().getString(R.string.have_no_id));
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        req.path = path;            ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    @Override
    public Postcard getTclSdkAccountSafelyPageRoute() {
        // Only builds the Postcard; the caller must call navigation on it to open the page.
        return ARouter.getInstance().build("/tclsdk/AccountSafelyActivity");
    }

    @Override
    public void attach(Application app, Map<String, String> config) {
        // Any other Application type is ignored, leaving mApplication null so isLogin returns
        // false and the string getters return "" or null.
        if (app instanceof WrapperTclApplication) {
            mApplication = (WrapperTclApplication) app;
            // The main app is initialised before the login screen is excluded from AutoSize's
            // screen adaptation.
            mApplication.initMainApp();
            // 登录页 不适配
            AutoSizeConfig.getInstance().getExternalAdaptManager().addCancelAdaptOfActivity(LoginRegisterActivity.class);
        }
    }

    @Override
    public void detach() {
        if (null != handler) {
            // A null token removes every pending callback and message posted through runOnUI; the
            // handler itself is kept, so later runOnUI calls still post.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void login(View view) {
        // Starts login without any result callback.
        AccountHelper.getInstance().from(new WrapperPage(view)).login();
    }

    @Override
    public void login(View view, final TclLoginCallback loginCallback) {
        // Each library callback is forwarded only when loginCallback is non-null, so a null
        // callback simply discards the result.
        AccountHelper.getInstance().from(new WrapperPage(view)).login(new TclResult.LoginSuperCallback() {
            @Override
            public void onCancel() {
                if (null != loginCallback) {
                    loginCallback.onCancel();
                }
            }

            @Override
            public void onSucceed(TclAccessInfo info) {
                if (null != loginCallback) {
                    // Success is reported as the pair info.success() and info.code, not as the
                    // TclAccessInfo itself.
                    loginCallback.onSuccess(info.success(), info.code);
                }
            }

            @Override
            public void onError(TclError e) {
                // The error is logged even when no callback was given.
                LogUtils.d(TAG, "login onError message: " + e.message + " code: " + e.code);
                if (null != loginCallback) {
                    loginCallback.onError(e.message, e.code, e.getData());
                }
            }
        });
    }

    @Override
    public void switchEnv(Context context) {
        BackdoorBridge.openBackDoor(context);
    }

    @Override
    public boolean isLogin() {
        // Logged in means account data exists with a non-null accountId; for example, user data
        // present but accountId null gives false.
        if (mApplication == null) {
            return false;
        }
        TclAccessInfo userInfo = getTclAccessInfo();
        return userInfo != null
                && userInfo.getUserData() != null
                && userInfo.getUserData().accountId != null;
    }

    @Override
    public String getLoginPhone() {
        TclAccessInfo userInfo = getTclAccessInfo();
        // Falls back to "" only when info or user data is missing; a present user data whose phone
        // is null returns null.
        return userInfo != null
                && userInfo.getUserData() != null
                ? userInfo.getUserData().phone : "";
    }

    @Override
    public String getAccessToken() {
        TclAccessInfo userInfo = getTclAccessInfo();
        // The token is returned as stored and may be null if the field is.
        return userInfo != null
                ? userInfo.accessToken : "";
    }

    @Override
    public String getAccountId() {
        TclAccessInfo userInfo = getTclAccessInfo();
        // Same fallback rule as getLoginPhone: "" without user data, otherwise accountId as
        // stored.
        return userInfo != null
                && userInfo.getUserData() != null
                ? userInfo.getUserData().accountId : "";
    }

    private TclAccessInfo getTclAccessInfo() {
        if (mApplication == null) {
            return null;
        }
        // LiveData.getValue returns null until a value has been set, so before the account is
        // loaded this reads as not logged in.
        return mApplication.getAppViewModelProvider().get(UserInfoViewModel.class).getAccountLiveData().getValue();
    }

    @Override
    public void intercept() {
        // Each call installs a new hook, replacing whatever hook OfflineManager held before.
        OfflineManager.getInstance().setOfflineManagerHook(new OfflineManagerHook() {
            @Override
            public boolean postShowOfflineDialog(Context context) {
                // Returns true for every context, without inspecting it.
                return true;
            }

            @Override
            public boolean preShowOfflineDialog() {
                // Always returns false.
                return false;
            }
        });
    }

    /**
     * The delayMillis parameter shadows the static field of the same name, so the caller's delay
     * is the one used.
     */
    public void runOnUI(Runnable runnable, long delayMillis) {
        if (null == handler) {
            // Bound to the main looper, so runnables run on the UI thread whichever thread posts
            // them.
            handler = new Handler(Looper.getMainLooper());
        }
        handler.postDelayed(runnable, delayMillis);
    }

}
