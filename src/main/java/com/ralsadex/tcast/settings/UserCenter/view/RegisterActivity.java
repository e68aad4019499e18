package com.ralsadex.tcast.settings.UserCenter.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixralor.main.R;
import com.ralsadex.tcast.me.usercenter.model.LoginResult;
import com.ralsadex.tcast.me.usercenter.model.RequestUserUtil;
import com.ralsadex.tcast.me.usercenter.util.LoginRespUtil;
import com.ralsadex.tcast.view.TitleItem;

import unnamed.AccountManager;

/**
 * Sign-up at the user centre with an email and a password: an invalid email or an empty password
 * is refused here; once the account is opened the sign-in screen opens.
 */
public class RegisterActivity extends InputMethodBaseActivity {
    private EditLayout usernameEdit;
    private EditLayout pwdEdit;
    private TextView errorText;
    private LoadingBtnLayout registerBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usercenter_register);
        ((TitleItem) findViewById(R.id.register_title)).setOnBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        usernameEdit = (EditLayout) findViewById(R.id.username_edit);
        pwdEdit = (EditLayout) findViewById(R.id.pwd_edit);
        errorText = (TextView) findViewById(R.id.register_error);
        registerBtn = (LoadingBtnLayout) findViewById(R.id.register_btn_layout);
        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String username = usernameEdit.getEditText().trim();
                String pwd = pwdEdit.getEditText();
                if (!AccountManager.isValidEmail(username)) {
                    showError(getString(R.string.email_no_available));
                } else if (TextUtils.isEmpty(pwd)) {
                    showError(getString(R.string.usercenter_pwd_notallow_empty));
                } else {
                    errorText.setVisibility(View.GONE);
                    registerBtn.startLoading();
                    RequestUserUtil.getInstance(RegisterActivity.this).register(username, pwd,
                            new RequestUserUtil.RequestDataCallback<LoginResult>() {
                                @Override
                                public void onSuccessResponse(LoginResult result) {
                                    registerBtn.stopLoading(getString(R.string.pl_sign_up));
                                    if (result != null && result.getStatus() == LoginRespUtil.LoginStatus.SUCCESS) {
                                        startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                                        finish();
                                    } else {
                                        int status = result == null ? LoginRespUtil.LoginStatus.LOGIN_FAILED : result.getStatus();
                                        showError(LoginRespUtil.getLoginResp(status, RegisterActivity.this));
                                    }
                                }

                                @Override
                                public void onErrorResponse() {
                                    registerBtn.stopLoading(getString(R.string.pl_sign_up));
                                    Toast.makeText(RegisterActivity.this, R.string.app_manager_tips_data_none, Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            }
        });
    }

    private void showError(String message) {
        errorText.setText(message);
        errorText.setVisibility(View.VISIBLE);
    }
}
