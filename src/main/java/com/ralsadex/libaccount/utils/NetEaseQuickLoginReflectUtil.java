/*
 * Bridges to an optional quick-login module that is looked up by class name at runtime, so this
 * library needs no compile-time dependency on it. getNetEaseQuickLogin finds the module's enum
 * singleton and caches it in a static field. Every other method fetches that instance, looks up a
 * public method by name and parameter types, and invokes it. Errors from lookup or invocation are
 * logged and swallowed, so callers get a no-op or false instead of an exception.
 */
package com.ralsadex.libaccount.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ralsadex.libaccount.callback.TclPreMobileListener;
import com.ralsadex.libaccount.callback.TclResult;

import java.lang.reflect.Method;

/**
 * 通过反射调用一键登录模块
 */
public class NetEaseQuickLoginReflectUtil {
    /**
     * Cached enum constant. It stays null while the module can't be found, so each call tries the
     * class lookup again.
     */
    private static Object mNetEaseQuickLogin;

    public static Object getNetEaseQuickLogin() {
        if (mNetEaseQuickLogin != null) {
            return mNetEaseQuickLogin;
        }
        try {
            Class<?> tclOneKeyLogin = Class.forName("com.ralsadex.libonekey.NetEaseQuickLogin");
            // getEnumConstants returns null when the class is not an enum, and that case is
            // treated as no module.
            Object[] constants = tclOneKeyLogin.getEnumConstants();
            if (constants == null) {
                return null;
            }
            for (Object constant : constants) {
                // Accepts only the constant named INSTANCE whose class has this simple name. An
                // enum constant's toString is its name unless the enum overrides it.
                if (TextUtils.equals("NetEaseQuickLogin", constant.getClass().getSimpleName())
                        && TextUtils.equals(constant.toString(), "INSTANCE")) {
                    mNetEaseQuickLogin = constant;
                    return mNetEaseQuickLogin;
                }
            }
        } catch (Exception e) {
            // A ClassNotFoundException, raised when the module is not packaged, ends here and is
            // only logged.
            LogUtil.e(e.toString());
        }
        return null;
    }

    public static void init(Context context, String CSCode, String CSProvider, String platformApi) {
        // When the module is absent, the getClass call below throws inside the try, and the error
        // is only logged.
        Object netEaseQuickLogin = getNetEaseQuickLogin();
        try {
            // getMethod matches public methods by exact parameter types, so the module's init must
            // declare Context followed by three Strings.
            Method method = netEaseQuickLogin.getClass().getMethod("init", Context.class, String.class, String.class, String.class);
            method.invoke(netEaseQuickLogin, context, CSCode, CSProvider, platformApi);
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
    }

    public static void setLoginCallback(TclResult.LoginSuperCallback loginSuperCallback) {
        Object netEaseQuickLogin = getNetEaseQuickLogin();
        if (netEaseQuickLogin == null) {
            return;
        }
        try {
            // The module's method must declare exactly this callback type as its parameter, or
            // getMethod fails and the error is logged.
            Method method = netEaseQuickLogin.getClass().getMethod("setLoginCallback", TclResult.LoginSuperCallback.class);
            method.invoke(netEaseQuickLogin,loginSuperCallback);
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
    }

    public static void setSourcePageName(String pageName) {
        Object netEaseQuickLogin = getNetEaseQuickLogin();
        if (netEaseQuickLogin == null) {
            return;
        }
        try {
            Method method = netEaseQuickLogin.getClass().getMethod("setSourcePageName", String.class);
            method.invoke(netEaseQuickLogin,pageName);
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
    }

    public static void setSourcePageUrl(String pageUrl) {
        Object netEaseQuickLogin = getNetEaseQuickLogin();
        if (netEaseQuickLogin == null) {
            return;
        }
        try {
            Method method = netEaseQuickLogin.getClass().getMethod("setSourcePageUrl", String.class);
            method.invoke(netEaseQuickLogin,pageUrl);
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
    }

    public static void register(Activity activity){
        Object netEaseQuickLogin = getNetEaseQuickLogin();
        if (netEaseQuickLogin == null) {
            return;
        }
        try {
            Method method = netEaseQuickLogin.getClass().getMethod("register", Activity.class);
            method.invoke(netEaseQuickLogin,activity);
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
    }

    public static void unRegister(){
        Object netEaseQuickLogin = getNetEaseQuickLogin();
        if (netEaseQuickLogin == null) {
            return;
        }
        try {
            Method method = netEaseQuickLogin.getClass().getMethod("unRegister");
            method.invoke(netEaseQuickLogin);
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
    }

    public static void openTclLogin(){
        Object netEaseQuickLogin = getNetEaseQuickLogin();
        if (netEaseQuickLogin == null) {
            return;
        }
        try {
            Method method = netEaseQuickLogin.getClass().getMethod("openTclLogin");
            method.invoke(netEaseQuickLogin);
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
    }

    /**
     * Synchronized on the class, so concurrent prefetch requests are started one at a time. The
     * lock is held only until invoke returns.
     */
    public synchronized static void prefetchNumberAndLogin(TclPreMobileListener tclPreMobileListener) {
        Object netEaseQuickLogin = getNetEaseQuickLogin();
        if (netEaseQuickLogin == null) {
            return;
        }
        try {
            Method method = netEaseQuickLogin.getClass().getMethod("prefetchNumberAndLogin", TclPreMobileListener.class);
            method.invoke(netEaseQuickLogin, tclPreMobileListener);
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
    }

    public static void doOnePass(TclResult.LoginSuperCallback loginSuperCallback){
        Object netEaseQuickLogin = getNetEaseQuickLogin();
        if (netEaseQuickLogin == null) {
            return;
        }
        try {
            Method method = netEaseQuickLogin.getClass().getMethod("doOnePass", TclResult.LoginSuperCallback.class);
            method.invoke(netEaseQuickLogin, loginSuperCallback);
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
    }

    public static boolean hasInit() {
        // Any failure, including a missing module, reads as not initialized.
        Object netEaseQuickLogin = getNetEaseQuickLogin();
        if(netEaseQuickLogin==null){
            return false;
        }
        try {
            Method method = netEaseQuickLogin.getClass().getMethod("hasInit");
            // Unboxing a null result throws inside the try, so that case also ends as false.
            return (Boolean) method.invoke(netEaseQuickLogin);
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
        return false;
    }

    /**
     * Returns true only when the reflective call finished without throwing. Whatever the module
     * does afterwards does not change this result.
     */
    public static boolean initOnePass(final Activity applicationContext, final boolean isLogOpen) {
        Object netEaseQuickLogin = getNetEaseQuickLogin();
        if (netEaseQuickLogin == null) {
            LogUtil.e("netEaseQuickLogin null");
            return false;
        }
        try {
            Method method = netEaseQuickLogin.getClass().getMethod("initOnePass", Activity.class, boolean.class);
            method.invoke(netEaseQuickLogin, applicationContext, isLogOpen);
            return true;
        } catch (Exception e) {
            LogUtil.e("netEaseQuickLogin initOnePass fail");
            LogUtil.e(e.toString());
        }
        return false;
    }

    public static void registerActivityLifecycleCallbacks(){
        Object netEaseQuickLogin = getNetEaseQuickLogin();
        if (netEaseQuickLogin == null) {
            return;
        }
        try {
            Method method = netEaseQuickLogin.getClass().getMethod("registerActivityLifecycleCallbacks");
            method.invoke(netEaseQuickLogin);
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
    }
}
