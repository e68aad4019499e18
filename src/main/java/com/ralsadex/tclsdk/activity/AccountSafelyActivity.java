package com.ralsadex.tclsdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralsadex.bmbase.frame.BaseApplication;
import com.ralsadex.bmcomm.viewmodel.UserInfoViewModel;
import com.ralsadex.bminvoice.ui.cancel.CancelAccountActivity;
import com.ralsadex.component.arch.CA;
import com.ralsadex.libaccount.openapi.AccountBuilder;
import com.ralsadex.libaccount.openapi.ServiceApi;
import com.ralsadex.libaccount.openapi.UiRouterApi;
import com.ralsadex.tclsdk.R;
import com.ralsadex.tclsdk.TclSdkApi;

/**
 * Account and security (/tclsdk/AccountSafelyActivity, the me tab's user row when signed in): the
 * signed-in account, and the account screens that act on it: change the password (the account
 * SDK's reset-password screens), cancel the account (the mall's cancellation pages) and log out.
 */
public class AccountSafelyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tclsdk_activity_account_safely);
        TclSdkApi api = CA.of(TclSdkApi.class);
        String phone = api.getLoginPhone();
        ((TextView) findViewById(R.id.tv_account)).setText(phone);

        findViewById(R.id.tv_change_pwd).setOnClickListener(v ->
                AccountBuilder.getInstance().getApi(UiRouterApi.class).openReSetPwd(phone));
        findViewById(R.id.tv_cancel_account).setOnClickListener(v ->
                startActivity(new Intent(this, CancelAccountActivity.class)));
        findViewById(R.id.bt_logout).setOnClickListener(v -> {
            // as the token manager logs out: the local account first, then the account service
            String accountId = api.getAccountId();
            BaseApplication.getInstance().getAppViewModelProvider().get(UserInfoViewModel.class).logout();
            AccountBuilder.getInstance().getApi(ServiceApi.class).logout(accountId, null);
            finish();
        });
    }
}
