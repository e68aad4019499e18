/*
 * Singleton entry point that initializes ARouter with the application on first use and hands out
 * TclPostcard objects. build starts a postcard from a path. The from overloads start one that
 * carries source page names, taken either from a given string or from a View's Activity class and
 * enclosing Fragment class, and callers then chain TclPostcard.build.
 */
package com.ralsadex.bmcomm.router;

import android.app.Activity;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralsadex.bmbase.frame.BaseApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * @FileName: com.ralsadex.bmcomm.router.TclRouter
 */
public class TclRouter {

    /**
     * Runs once, when Holder is first loaded, so ARouter is initialized exactly once and before
     * any postcard is built through this router.
     */
    private TclRouter() {
        ARouter.init(BaseApplication.getInstance());
    }

    /**
     * <p>
     * 使用路由注解
     * @Autowired标签时使用
     */
    public void inject(Object object) {
        ARouter.getInstance().inject(object);
    }

    /**
     * Get instance of router.
     *
     * @return instance of router
     */
    public static TclRouter getInstance() {
        return Holder.HOLDER;
    }

    private static class Holder {
        /**
         * Class-holder idiom: the JVM loads Holder, and so constructs the router, lazily on the
         * first getInstance call and without extra locking.
         */
        private static TclRouter HOLDER = new TclRouter();
    }

    /**
     * 根据view，构造跳转入参
     */
    public TclPostcard from(View view) {
        TclPostcard tclPostcard = new TclPostcard();
        if(view != null) {
            Fragment fragment = null;
            try {
                // findFragment throws when the view is not inside a Fragment. The exception is
                // swallowed, so fromChildPage stays null and only the Activity name is sent.
                fragment = FragmentManager.findFragment(view);
            }catch (Exception e) {
            }
            tclPostcard.from(getFromMainPage(view), getFromChildPage(fragment));
        }
        return tclPostcard;
    }

    /**
     * 根据路由表查找路由
     */
    public TclPostcard build(String path) {
        return new TclPostcard().build(path);
    }

    public TclPostcard from(String fromMainPage) {
        TclPostcard tclPostcard = new TclPostcard();
        tclPostcard.from(fromMainPage, null);
        return tclPostcard;
    }

    private static String getFromChildPage(Fragment fragment) {
        return fragment != null ? fragment.getClass().getName() : null;
    }

    public static String getFromMainPage(View view) {
        // Activity is itself a ContextThemeWrapper, so this check must come first; otherwise the
        // branch below would return the Activity's base context class.
        if(view.getContext() instanceof Activity) {
            return view.getContext().getClass().getName();
        }else if (view.getContext() instanceof ContextThemeWrapper) {
            return ((ContextThemeWrapper) view.getContext()).getBaseContext().getClass().getName();
        }else if (view.getContext().getClass().getName().contains("com.android.internal.policy.DecorContext")) {
            // DecorContext 不是 Activity，通过其持有的 PhoneWindow 取回 Activity
            try {
                Field mField = view.getContext().getClass().getDeclaredField("mPhoneWindow");
                mField.setAccessible(true);
                Object mValue = mField.get(view.getContext());
                Method method = mValue.getClass().getMethod("getContext");
                Object mObject = method.invoke(mValue);
                return  ((Activity)mObject).getClass().getName();
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "UnknowActivity";
    }

    /**
     * 入口方法，必须在初始化方法中被调用
     */
    public boolean init() {
        // Calling TclRouter.getInstance().init() forces Holder to load, so ARouter.init runs at
        // that point; the return value is always true.
        return true;
    }
}
