package com.ralsadex.tclsdk;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.ralsadex.component.arch.annotation.Component;
import com.ralsadex.component.arch.core.IComponent;

/**
 * The account and mall component (TclSdkApiImpl): login state and the login screens, account
 * pages, the environment switch and WeChat mini programs.
 */
@Component(
        impl = "com.ralsadex.tclsdk.TclSdkApiImpl",
        initiatorName = "com.ralsadex.tclsdk:tclsdk"
)
public interface TclSdkApi extends IComponent {

    /** The answer of a login started by {@link #login(View, TclLoginCallback)}. */
    interface TclLoginCallback {
        void onSuccess(boolean success, String code);

        void onCancel();

        void onError(String message, String code, Object data);
    }

    void enterWxMiniProgram(String path, String userName);

    Postcard getTclSdkAccountSafelyPageRoute();

    void login(View view);

    void login(View view, TclLoginCallback loginCallback);

    void switchEnv(Context context);

    boolean isLogin();

    String getLoginPhone();

    String getAccessToken();

    String getAccountId();

    void intercept();
}
