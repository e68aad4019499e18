/*
 * Opens the account UI screens (SMS code check, login loading, login home, register and reset
 * password) by looking up their activity classes with Class.forName, so this library can run
 * without the UI module on the classpath. Each opener looks up its class first. If the lookup
 * fails, it reports a TclError with code 4000 to the callback, or shows a toast for the reset
 * screen. Otherwise it stores the callback on the ITclApi given to the constructor, builds an
 * Intent with extras and starts it. For an Application context, AopAspect is notified first with a
 * join point that the static initializer built.
 */
package com.ralsadex.libaccount.openapi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.ralsadex.libaccount.bean.TclError;
import com.ralsadex.libaccount.callback.TclResult;
import com.ralsadex.libaccount.toast.TclToastUtil;
import com.ralsadex.tracker.AopAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 跳转到登录注册中心的页面
 * <p>
 * 登录注册中心的页面都用反射的跳转，ui模块不存在时回调错误
 */
class UiRouter {

    /**
     * Receives the callback of each opener that takes one: the two SMS openers call
     * setForgetPwdCallback, and the login and register openers call setLoginCallback.
     */
    private final ITclApi iTclApi;

    public UiRouter(ITclApi iTclApi) {
        this.iTclApi = iTclApi;
    }

    /**
     * 跳转到应该发送验证码验证的页面用于验证
     *
     * @param phone    手机号码
     * @param callback 结果回调，回调需要在 存在ui模块才能使用
     */
    public void openForgerCheckVerCodeActivity(Context context,
                                               String phone,
                                               TclResult.LoginCallback callback) {
        // The callback is stored before the class lookup, so it is registered even when the UI
        // module is absent and onError is reported; the login and register openers register only
        // after the lookup succeeds.
        iTclApi.setForgetPwdCallback(callback);
        Class<?> clz = null;
        try {
            clz = Class.forName("com.ralsadex.libaccount.ui.vercode.SmsCodeActivity");
        } catch (ClassNotFoundException e) {
            // ui模块未依赖
        }
        // A null class means Class.forName threw ClassNotFoundException, so no screen is started
        // and the caller gets code 4000; with a null callback this is a silent return.
        if (clz == null) {
            if (callback != null)
                callback.onError(new TclError("4000", "没有依赖ui"));
            return;
        }
        Intent intent = new Intent(context, clz);
        // CLEAR_TOP with SINGLE_TOP reuses an SmsCodeActivity already in the task instead of
        // stacking a second one; openSetPwdCheckVerCodeActivity does not set these flags.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("phone", phone);
        // Both SMS openers send the same businessType value; the set-password flow differs only by
        // the setPassword extra added in openSetPwdCheckVerCodeActivity.
        intent.putExtra("businessType", "forgetPwd");
        // Android rejects startActivity from a context that is not an Activity, such as the
        // Application, unless FLAG_ACTIVITY_NEW_TASK is set.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Only Application contexts notify AopAspect, passing joinPoint0 with this router, the
        // context and the intent just before the start; Activity contexts skip the hook.
        if (context instanceof Application) {
            AopAspect.aspectOf().startActivityApplicationBefore(Factory.makeJP(joinPoint0, this, context, intent));
        }
        context.startActivity(intent);
    }

    /**
     * 跳转到应该发送验证码验证的页面用于设置密码
     *
     * @param phone    手机号码
     * @param callback 结果回调，回调需要在 存在ui模块才能使用
     */
    public void openSetPwdCheckVerCodeActivity(Context context,
                                               String phone,
                                               TclResult.LoginCallback callback) {
        iTclApi.setForgetPwdCallback(callback);
        Class<?> clz = null;
        try {
            clz = Class.forName("com.ralsadex.libaccount.ui.vercode.SmsCodeActivity");
        } catch (ClassNotFoundException e) {
            // ui模块未依赖
        }
        if (clz == null) {
            if (callback != null)
                callback.onError(new TclError("4000", "没有依赖ui"));
            return;
        }
        Intent intent = new Intent(context, clz);
        intent.putExtra("phone", phone);
        intent.putExtra("businessType", "forgetPwd");
        // Same screen, flags rule and businessType as the forget-password opener; this boolean
        // extra is the difference.
        intent.putExtra("setPassword", true);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (context instanceof Application) {
            AopAspect.aspectOf().startActivityApplicationBefore(Factory.makeJP(joinPoint1, this, context, intent));
        }
        context.startActivity(intent);
    }

    /**
     * Static descriptions of the startActivity call, one per opener in declaration order, from
     * joinPoint0 for openForgerCheckVerCodeActivity to joinPoint5 for openReSetPwd. They are
     * filled by initJoinPoints and combined with runtime arguments through Factory.makeJP.
     */
    private static JoinPoint.StaticPart joinPoint0;
    private static JoinPoint.StaticPart joinPoint1;
    private static JoinPoint.StaticPart joinPoint2;
    private static JoinPoint.StaticPart joinPoint3;
    private static JoinPoint.StaticPart joinPoint4;
    private static JoinPoint.StaticPart joinPoint5;
    //埋点
    static {
        // Runs once when the class is loaded, so every joinPoint field is set before any instance
        // method can pass it to Factory.makeJP.
        initJoinPoints();
    }
    private static void initJoinPoints() {
        // The Factory is bound to this class and a source file name. Each makeSJP call then builds
        // a method-call static part whose signature names Context.startActivity taking an Intent
        // and returning void.
        Factory factory = new Factory("UiRouter.java", UiRouter.class);
        //埋点实现时，第一个参数是埋点标签，第二个是方法签名字串，第三个参数是被埋点方法所在行数
        //joinPoint0标记第一个被埋点的方法，joinPoint1标记第二个被埋点的方法，以此类推
        joinPoint0 = factory.makeSJP("method-call", factory.makeMethodSig("401", "startActivity", "android.content.Context", "android.content.Intent", "arg0", "", "void"), 43);
        joinPoint1 = factory.makeSJP("method-call", factory.makeMethodSig("401", "startActivity", "android.content.Context", "android.content.Intent", "arg0", "", "void"), 74);
        joinPoint2 = factory.makeSJP("method-call", factory.makeMethodSig("401", "startActivity", "android.content.Context", "android.content.Intent", "arg0", "", "void"), 101);
        joinPoint3 = factory.makeSJP("method-call", factory.makeMethodSig("401", "startActivity", "android.content.Context", "android.content.Intent", "arg0", "", "void"), 135);
        joinPoint4 = factory.makeSJP("method-call", factory.makeMethodSig("401", "startActivity", "android.content.Context", "android.content.Intent", "arg0", "", "void"), 163);
        joinPoint5 = factory.makeSJP("method-call", factory.makeMethodSig("401", "startActivity", "android.content.Context", "android.content.Intent", "arg0", "", "void"), 190);
    }

    /**
     * 启动登录界面
     */
    public void launcherLogin(Context context,
                              String sourcePageName,String sourcePageUrl,
                              TclResult.LoginSuperCallback callback) {
        Class<?> clz = null;
        try {
            clz = Class.forName("com.ralsadex.libaccount.ui.login.LoadingActivity");
        } catch (ClassNotFoundException e) {
            // ui模块未依赖
        }

        if (clz == null) {
            if (callback != null)
                callback.onError(new TclError("4000", "没有依赖ui"));
            return;
        }
        // Unlike the SMS openers, the login callback is stored only after the UI class is found,
        // so a missing UI module registers nothing.
        iTclApi.setLoginCallback(callback);
        Intent intent = new Intent(context, clz);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Source page name and URL are passed through unchanged, nulls included, for the launched
        // screen to read.
        intent.putExtra("sourcePageName",sourcePageName);
        intent.putExtra("sourcePageUrl",sourcePageUrl);
        if (context instanceof Application) {
            AopAspect.aspectOf().startActivityApplicationBefore(Factory.makeJP(joinPoint2, this, context, intent));
        }
        context.startActivity(intent);
    }

    public void openTclLogin (Context context,
                              String sourcePageName,String sourcePageUrl,
                              TclResult.LoginSuperCallback callback){
        // Forwards every argument to openLoginHome, so both methods open LoginRegisterActivity
        // with the same extras and callback handling.
        openLoginHome(context,sourcePageName,sourcePageUrl,callback);
    }


    public void openLoginHome(Context context,
                              String sourcePageName,String sourcePageUrl,
                              TclResult.LoginSuperCallback callback){

        Class<?> clz = null;
        try {
            clz = Class.forName("com.ralsadex.libaccount.ui.home.LoginRegisterActivity");
        } catch (ClassNotFoundException e) {
            // ui模块未依赖
        }

        if (clz == null) {
            if (callback != null)
                callback.onError(new TclError("4000", "没有依赖ui"));
            return;
        }
        iTclApi.setLoginCallback(callback);
        Intent intent = new Intent(context, clz);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("sourcePageName",sourcePageName);
        intent.putExtra("sourcePageUrl",sourcePageUrl);
        if (context instanceof Application) {
            AopAspect.aspectOf().startActivityApplicationBefore(Factory.makeJP(joinPoint3, this, context, intent));
        }
        context.startActivity(intent);
    }

    public void openTclRegister(Context context,  String sourcePageName,String sourcePageUrl,
                                TclResult.LoginSuperCallback callback){
        Class<?> clz = null;
        try {
            clz = Class.forName("com.ralsadex.libaccount.ui.register.RegisterTclActivity");
        } catch (ClassNotFoundException e) {
            // ui模块未依赖
        }
        if (clz == null) {
            if (callback != null)
                callback.onError(new TclError("4000", "没有依赖ui"));
            return;
        }

        // Register uses the same setLoginCallback slot as launcherLogin and openLoginHome.
        iTclApi.setLoginCallback(callback);
        Intent intent = new Intent(context, clz);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("sourcePageName",sourcePageName);
        intent.putExtra("sourcePageUrl",sourcePageUrl);
        if (context instanceof Application) {
            AopAspect.aspectOf().startActivityApplicationBefore(Factory.makeJP(joinPoint4, this, context, intent));
        }
        context.startActivity(intent);
    }



    /**
     * Takes no callback, so a missing UI module is reported to the user with a toast instead of an
     * error object.
     */
    public void openReSetPwd(String phone) {
        Class<?> clz = null;
        try {
            clz = Class.forName("com.ralsadex.libaccount.ui.setpwd.ReSetPwdActivity");
        } catch (ClassNotFoundException e) {
            // ui模块未依赖
        }

        if (clz == null) {
            TclToastUtil.show("没有找到ReSetPwdActivity，请依赖ui组件");
            return;
        }
        // Uses the application context held by AccountBuilder rather than a caller's context. So
        // the intent normally gets FLAG_ACTIVITY_NEW_TASK, and the AopAspect hook runs when that
        // context is an Application.
        Context context = AccountBuilder.getInstance().getAppContext();
        Intent intent = new Intent(context, clz);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("phone", phone);
        if (context instanceof Application) {
            AopAspect.aspectOf().startActivityApplicationBefore(Factory.makeJP(joinPoint5, this, context, intent));
        }
        context.startActivity(intent);
    }
}
