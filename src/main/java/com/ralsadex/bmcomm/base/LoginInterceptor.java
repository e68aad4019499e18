/*
 * Gates routed navigation behind login. process reads the route's extras, and when the route is
 * flagged as needing login while the account is logged out, it records the tapped element and
 * starts login on the UI thread. The postcard then waits until a login callback either continues
 * or interrupts it. Every other route continues at once.
 */
package com.ralsadex.bmcomm.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.blankj.utilcode.util.ThreadUtils;
import com.ralsadex.bmcomm.sensors.ReportPageMap;
import com.ralsadex.bmcomm.utils.AccountHelper;
import com.ralsadex.bmcomm.utils.LoginDotReport;
import com.ralsadex.bmcomm.utils.WrapperPage;
import com.ralsadex.libaccount.bean.TclAccessInfo;
import com.ralsadex.libaccount.bean.TclError;
import com.ralsadex.libaccount.callback.TclResult;

/**
 * 需要登录的路由在未登录时先拉起登录
 */
public class LoginInterceptor implements IInterceptor {
    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        Bundle bundle = postcard.getExtras();
        // The flag arrives as a string extra. Boolean.parseBoolean returns true only for "true"
        // (any case), so a missing extra or any other value means no login is needed.
        boolean needLogin = Boolean.parseBoolean(bundle.getString("needLogin"));
        String fromMainPage = bundle.getString("fromMainPage");
        String fromChildPage = bundle.getString("fromChildPage");
        // pageName and fromMainPage are effectively final locals, which lets the Runnable below
        // capture them for login.
        String pageName = ReportPageMap.getPageName(fromMainPage, fromChildPage);
        if (needLogin) {
            if (!AccountHelper.getInstance().isLogin()) {
                String elementName = bundle.getString("element_name");
                if (!TextUtils.isEmpty(elementName)) {
                    // The element name is recorded only when present, so an empty extra leaves
                    // whatever LoginDotReport already holds.
                    LoginDotReport.getInstance().setElement(elementName);
                }
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        login(pageName,fromMainPage,callback,postcard);
                    }
                });
                // Returning without a callback call leaves the route suspended; only the login
                // callbacks resolve it.
                return;
            }
        }
        callback.onContinue(postcard);
    }


    private void login(String pageName, String from_page, InterceptorCallback callback, Postcard postcard) {
        // The WrapperPage passes both page names into the login request. On success the postponed
        // postcard proceeds. An error interrupts it with the server's message, and a cancel
        // interrupts it with "cancel page".
        AccountHelper.getInstance().from(new WrapperPage(pageName,from_page)).login(new TclResult.LoginSuperCallback() {
            @Override
            public void onSucceed(TclAccessInfo tclAccessInfo) {
                callback.onContinue(postcard);
            }

            @Override
            public void onError(TclError tclError) {
                callback.onInterrupt(new RuntimeException(tclError.message));
            }

            @Override
            public void onCancel() {
                callback.onInterrupt(new RuntimeException("cancel page"));
            }
        });
    }

    @Override
    public void init(Context context) {

    }
}
