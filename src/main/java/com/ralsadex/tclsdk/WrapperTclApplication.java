/*
 * Extends the main application so account setup also runs AccountSdkInit after the base setup, and
 * exposes initApp for attach as initMainApp.
 */
package com.ralsadex.tclsdk;

import com.ralsadex.bmmain.TclApplication;
import com.ralsadex.tclsdk.accsdk.AccountSdkInit;

public class WrapperTclApplication extends TclApplication {

    @Override
    public void initAccount() {
        super.initAccount();
        /**账户TclAccount配置*/
        AccountSdkInit.initAccountSdk(this);
    }

    public void initMainApp() {
        initApp();
    }

}
