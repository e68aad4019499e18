/*
 * Opens the account module's screens without a compile-time link to them: each method looks up an
 * activity class by name and, when it is not on the classpath, reports error "4000" to the
 * callback (or shows a toast) instead of failing. Before starting the activity, the caller's
 * callback is stored on the shared AccountBuilder, and page data goes in as Intent extras. When
 * the given Context is not an Activity, FLAG_ACTIVITY_NEW_TASK is added, which Android requires to
 * start an activity from outside an Activity. The two forgot-password methods store their callback
 * before the class lookup, while the login and register methods store it only once the class is
 * found.
 */
package com.ralsadex.libaccount.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ralsadex.libaccount.bean.TclError;
import com.ralsadex.libaccount.callback.TclResult;
import com.ralsadex.libaccount.toast.TclToastUtil;

/**
 * 关于跳转ui界面的router
 */
public class UiRouterApi implements IAccount {

    /**
     * Shared builder that receives the forgot-password and login callbacks handed in by the
     * methods below.
     */
    private AccountBuilder mAccountBuilder;

    public UiRouterApi(AccountBuilder accountBuilder) {
        mAccountBuilder = accountBuilder;
    }


    /**
     * 跳至忘记密码验证码页面
     * @param context
     * @param phone
     * @param callback
     */
    public void openForgerCheckVerCodeActivity(Context context, String phone, TclResult.LoginCallback callback) {
        // The callback is stored before the class lookup, so it stays set on the builder even when
        // the UI is missing and "4000" is reported.
        mAccountBuilder.setForgetPwdCallback(callback);
        Class<?> activityClass = null;
        try {
            // Lookup by string name keeps the UI component optional; a ClassNotFoundException just
            // leaves activityClass null for the check below.
            activityClass = Class.forName("com.ralsadex.libaccount.ui.vercode.SmsCodeActivity");
        } catch (ClassNotFoundException e) {
            // 未依赖ui组件
        }
        if (activityClass == null) {

            if (callback != null) {
                callback.onError(new TclError("4000", "没有依赖ui"));
            }
            return;
        }
        Intent intent = new Intent(context, activityClass);
        // With SINGLE_TOP and CLEAR_TOP, an existing SmsCodeActivity in the task is brought to the
        // top, with the activities above it cleared, instead of a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("phone", phone);
        intent.putExtra("businessType", "forgetPwd");
        // A non-Activity context, such as the application context, has no task to join, so
        // NEW_TASK is needed or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 免密登录 第一次设置密码
     * @param context
     * @param phone
     * @param callback
     */
    public void openSetPwdCheckVerCodeActivity(Context context, String phone, TclResult.LoginCallback callback) {
        mAccountBuilder.setForgetPwdCallback(callback);
        Class<?> activityClass = null;
        try {
            activityClass = Class.forName("com.ralsadex.libaccount.ui.vercode.SmsCodeActivity");
        } catch (ClassNotFoundException e) {
            // 未依赖ui组件
        }
        if (activityClass == null) {
            if (callback != null) {
                callback.onError(new TclError("4000", "没有依赖ui"));
            }
            return;
        }
        Intent intent = new Intent(context, activityClass);
        intent.putExtra("phone", phone);
        intent.putExtra("businessType", "forgetPwd");
        // Differs from the forgot-password path only by this extra and by not setting SINGLE_TOP
        // or CLEAR_TOP; businessType stays "forgetPwd".
        intent.putExtra("setPassword", true);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 跳转至tcl登陆页面  ----------- Loading
     * @param source
     * @param url
     * @param tclLoginCallback
     */
    public void launcherLogin(Context context, String source, String url, TclResult.LoginSuperCallback tclLoginCallback) {
        Class<?> activityClass = null;
        try {
            activityClass = Class.forName("com.ralsadex.libaccount.ui.login.LoadingActivity");
        } catch (ClassNotFoundException e) {
            // 未依赖ui组件
        }
        if (activityClass == null) {

            if (tclLoginCallback != null) {
                tclLoginCallback.onError(new TclError("4000", "没有依赖ui"));
            }
            return;
        }

        // Stored only after the class is found, so a missing UI leaves any earlier login callback
        // on the builder in place.
        mAccountBuilder.setLoginCallback(tclLoginCallback);

        Intent intent = new Intent(context, activityClass);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("sourcePageName", source);
        intent.putExtra("sourcePageUrl", url);
        context.startActivity(intent);
    }


    /**
     * 跳转至tcl登陆页面
     * @param source
     * @param url
     * @param tclLoginCallback
     */
    public void openTclLogin(Context context, String source, String url, TclResult.LoginSuperCallback tclLoginCallback) {
        // Alias that behaves exactly like openLoginHome.
        openLoginHome(context, source, url, tclLoginCallback);
    }

    public void openLoginHome(Context context, String source, String url, TclResult.LoginSuperCallback tclLoginCallback) {

        Class<?> activityClass = null;
        try {
            activityClass = Class.forName("com.ralsadex.libaccount.ui.home.LoginRegisterActivity");
        } catch (ClassNotFoundException e) {
            // 未依赖ui组件
        }

        if (activityClass == null) {

            if (tclLoginCallback != null) {
                tclLoginCallback.onError(new TclError("4000", "没有依赖ui"));
            }
            return;
        }

        mAccountBuilder.setLoginCallback(tclLoginCallback);

        Intent intent = new Intent(context, activityClass);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("sourcePageName", source);
        intent.putExtra("sourcePageUrl", url);
        context.startActivity(intent);
    }

    /**
     * 跳转至tcl注册页面
     * @param source
     * @param url
     * @param tclLoginCallback
     */
    public void openTclRegister(Context context, String source, String url, TclResult.LoginSuperCallback tclLoginCallback) {

        Class<?> activityClass = null;
        try {
            activityClass = Class.forName("com.ralsadex.libaccount.ui.register.RegisterTclActivity");
        } catch (ClassNotFoundException e) {
            // 未依赖ui组件
        }
        if (activityClass == null) {
            if (tclLoginCallback != null) {
                tclLoginCallback.onError(new TclError("4000", "没有依赖ui"));
            }
            return;
        }
        // As with login, the register screen shares the login callback slot on the builder, so the
        // most recent call decides which callback is stored.
        mAccountBuilder.setLoginCallback(tclLoginCallback);
        Intent intent = new Intent(context, activityClass);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("sourcePageName", source);
        intent.putExtra("sourcePageUrl", url);
        context.startActivity(intent);
    }

    //跳转重新设置密码页面
    public void openReSetPwd(String phone) {
        Class<?> activityClass = null;
        try {
            activityClass = Class.forName("com.ralsadex.libaccount.ui.setpwd.ReSetPwdActivity");
        } catch (ClassNotFoundException e) {
            // 未依赖ui组件
        }
        if (activityClass == null) {
            // This method takes no callback, so a missing UI component is reported only through a
            // toast.
            TclToastUtil.show("没有找到ReSetPwdActivity，请依赖ui组件");
            return;
        }

        // Uses the app context from the AccountBuilder singleton rather than the injected
        // mAccountBuilder; if that context is not an Activity, NEW_TASK is added below.
        Context context = AccountBuilder.getInstance().getAppContext();

        Intent intent = new Intent(context, activityClass);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("phone", phone);
        context.startActivity(intent);

    }


}
