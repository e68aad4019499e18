package com.ralsadex.bmcomm.utils.login;

import android.content.Context;

import com.ralsadex.bmcomm.utils.AccountHelper;
import com.ralsadex.bmcomm.utils.WrapperPage;
import com.ralsadex.libaccount.bean.TclAccessInfo;
import com.ralsadex.libaccount.bean.TclError;
import com.ralsadex.libaccount.callback.TclResult;
import com.ralsadex.libaccount.openapi.AccountBuilder;
import com.ralsadex.libaccount.openapi.UiRouterApi;

/**
 * The mall's way into the account screens: {@link #from(WrapperPage)} names the page that asks,
 * and {@link TclLogin#login()} opens the account library's login (quick login where it can, else
 * the TCL login screen). A login that succeeds is handed to {@link AccountHelper#loginSuccess}, so
 * the whole app sees the account, then to the caller's callback.
 */
public class WrapperLogin {

    /** The page of the latest login request; AccountHelper asks again from it when a session ends. */
    public static WrapperPage mWrapperPage;

    public TclLogin from(WrapperPage pageObject) {
        mWrapperPage = pageObject;
        return new TclLogin(pageObject);
    }

    public static class TclLogin {

        private final WrapperPage page;

        TclLogin(WrapperPage page) {
            this.page = page;
        }

        /** Login answered to the callback set on AccountHelper, if any. */
        public void login() {
            login(AccountHelper.getInstance().getLoginCallback());
        }

        public void login(final TclResult.LoginSuperCallback callback) {
            Context context = AccountBuilder.getInstance().getAppContext();
            AccountBuilder.getInstance().getApi(UiRouterApi.class).launcherLogin(context, pageName(), pageUrl(),
                    answer(callback));
        }

        /** Login on the platform's own screen (TCL: the TCL account login, no quick login). */
        public void login(final TclResult.LoginSuperCallback callback, LoginPlatform platform) {
            Context context = AccountBuilder.getInstance().getAppContext();
            AccountBuilder.getInstance().getApi(UiRouterApi.class).openTclLogin(context, pageName(), pageUrl(),
                    answer(callback));
        }

        private String pageName() {
            return page == null ? "" : page.getSourcePageName();
        }

        private String pageUrl() {
            return page == null ? "" : page.getSourcePageUrl();
        }

        private TclResult.LoginSuperCallback answer(final TclResult.LoginSuperCallback callback) {
            return new TclResult.LoginSuperCallback() {
                @Override
                public void onSucceed(TclAccessInfo accessInfo) {
                    AccountHelper.getInstance().loginSuccess(accessInfo);
                    if (callback != null) {
                        callback.onSucceed(accessInfo);
                    }
                }

                @Override
                public void onCancel() {
                    if (callback != null) {
                        callback.onCancel();
                    }
                }

                @Override
                public void onError(TclError error) {
                    if (callback != null) {
                        callback.onError(error);
                    }
                }
            };
        }
    }
}
